/*
 * Builds a lighting test row with a title, a target spinner of eight entries (S1 to S8), a
 * read-only number field, and minus, plus and confirm buttons. The value lives in curValue. The
 * buttons step it, clamp it to minValue..maxValue and copy it into the field, and the field's
 * focus-loss handler resets bad text to the default. Every change, spinner pick and confirm goes
 * to the single OnValueChangeListener when one is set. The two-argument constructor reads limits,
 * step, default and title from XML attributes before initView runs.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elvenia.axentbathbleconnect.R;

public class LightingTestView extends LinearLayout {
    private static final String TAG = LightingTestView.class.getSimpleName();
    private TextView titleView;
    private Spinner spinner;        // S1-S8
    private EditText valueEdit;     // current value
    private TextView minusButton;
    private TextView plusButton;
    private TextView confirmButton;
    private ArrayAdapter spinnerAdapter;

    private String title;       // title
    private int minValue;       // min value
    private int maxValue;       // max value
    private int step;           // step
    private int defaultValue;   // default value
    /**
     * Shared by every handler below; after each change the field text is set to match it.
     */
    private int curValue;       // current value

    /**
     * Fixed eight targets: setSpinnerSelectPos accepts only indexes 0 to 7 of this array, and
     * onConfirm reports the index plus one.
     */
    private final String[] spinnerItems = {"S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8"};
    private OnValueChangeListener listener;

    /**
     * onPositionSelected receives the 0-based spinner index, while onConfirm receives it 1-based,
     * so S1 arrives as 0 in one and as 1 in the other.
     */
    public interface OnValueChangeListener {
        void onValueChanged(View view, int value);

        void onConfirm(View view, int targeId, int value);

        void onPositionSelected(View view, int position);
    }

    /**
     * Reads no attributes, so title stays null and the limits, step and default stay 0 here.
     */
    public LightingTestView(Context context) {
        super(context);
        initView(context);
    }

    public LightingTestView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get the attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.H);
        title = typedArray.getString(R.styleable.H_title);
        // Defaults when an attribute is absent: value 5, range 4 to 10, step 1.
        defaultValue = typedArray.getInteger(R.styleable.H_defaultValue, 5);
        curValue = defaultValue;

        minValue = typedArray.getInteger(R.styleable.H_minValue, 4);
        maxValue = typedArray.getInteger(R.styleable.H_maxValue, 10);
        step = typedArray.getInteger(R.styleable.H_step, 1);
        // Recycling hands the array back to the framework, so every read has to happen before this
        // call.
        typedArray.recycle();

        // Runs last because initView shows title and curValue, which only the reads above set.
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout becomes this view's children, so the finds below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.Z1, this, true);
        titleView = (TextView) findViewById(R.id.s8);
        titleView.setText(title);

        spinner = (Spinner) findViewById(R.id.S0);
        spinnerAdapter = new ArrayAdapter(context, R.layout.P1, spinnerItems);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // get the select item
                Log.d(TAG, "onItemSelected: " + position);
                // The spinner also reports its initial selection once laid out; if no listener is
                // set yet, that report is dropped.
                if (listener != null) {
                    listener.onPositionSelected(LightingTestView.this, position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
        valueEdit = (EditText) findViewById(R.id.h2);
        // The field is disabled and nothing here re-enables it, so the value changes only through
        // the buttons or setCurValue.
        valueEdit.setEnabled(false);
        valueEdit.setText(String.valueOf(curValue));
        valueEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field. With limits 4 to 10 and
                // default 5, text 12 fails the range test, shows the range toast and falls back to
                // 5.
                if (hasFocus) {
                    // do nothing

                } else {
                    // loss the focus
                    if (valueEdit.getText().toString().isEmpty()) {
                        // show an toast
                        String tip = "输入的值需要在" + String.valueOf(minValue) + "与" + String.valueOf(maxValue) + "之间";
                        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                        curValue = defaultValue;
                        valueEdit.setText(String.valueOf(curValue));
                    } else {
                        curValue = Integer.parseInt(valueEdit.getText().toString());
                        if (curValue > maxValue || curValue < minValue) {
                            // show a toast
                            String tip = "输入的值需要在" + String.valueOf(minValue) + "与" + String.valueOf(maxValue) + "之间";
                            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                            curValue = defaultValue;
                            valueEdit.setText(String.valueOf(curValue));
                        }
                    }
                    // Fires on every focus loss, valid or not, with the value after any reset.
                    if (listener != null)
                        listener.onValueChanged(LightingTestView.this, curValue);
                }
            }
        });

        minusButton = (TextView) findViewById(R.id.C7);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // subtract a step
                curValue -= step;
                // Lower clamp: with min 4 and step 1, a value of 4 drops to 3 and is raised back
                // to 4, and the listener still hears 4.
                if (curValue < minValue) {
                    curValue = minValue;
                }
                valueEdit.setText(String.valueOf(curValue));
                if (listener != null)
                    listener.onValueChanged(LightingTestView.this, curValue);
            }
        });

        plusButton = (TextView) findViewById(R.id.r);
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // add a step
                curValue += step;
                // Upper clamp: 10 plus step 1 becomes 10 again.
                if (curValue > maxValue) {
                    curValue = maxValue;
                }
                valueEdit.setText(String.valueOf(curValue));
                if (listener != null)
                    listener.onValueChanged(LightingTestView.this, curValue);
            }
        });

        confirmButton = (TextView) findViewById(R.id.V6);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // send the selected target and the current value
                if (listener != null) {
                    // Sends the 1-based target (S3 gives 3) with the current value; nothing here
                    // checks the value against the limits.
                    listener.onConfirm(LightingTestView.this,
                            spinner.getSelectedItemPosition() + 1,
                            curValue);
                }
            }
        });
    }

    // set the value
    public void setCurValue(int value) {
        // Sets the value and the field directly, with no clamping and no listener call.
        this.curValue = value;
        valueEdit.setText(String.valueOf(value));
    }

    // set the listener
    public void setListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    // get the spinner position
    public int getSpinnerSelectPos() {
        return spinner.getSelectedItemPosition();
    }

    // set the spinner position
    public void setSpinnerSelectPos(int pos) {
        // Positions outside 0 to 7 are ignored and the selection stays as it was.
        if (pos >= 0 && pos <= spinnerItems.length - 1)
            spinner.setSelection(pos);
    }

    // get the cur value
    public int getCurValue() {
        return curValue;
    }
}
