/*
 * A light-mode picker whose radio buttons stand for modes 1 to 8 in app.currentMode, with the
 * selected button expected at child index mode minus one. Building from XML inflates the layout,
 * reads the mode into selectedIndex, checks and outlines the matching button, and sets the
 * indicator image. When the user checks a button, the listener writes both selectedIndex and
 * app.currentMode and tints the indicator with that mode's entry of Constants.ICON_COLOR_ARRAY.
 * For the last entry it shows an untinted image instead, and then it redraws the outline.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.Constants;

public class BathLightView extends LinearLayout {
    public RadioGroup radioGroup;
    public ImageView indicatorImage;
    public MyApplication app;
    /**
     * Default index 6, which is mode 7. It is kept when app.currentMode is outside 1 to 8.
     */
    public int selectedIndex = 6;
    public LinearLayout rootLayout;
    public RelativeLayout containerLayout;
    public LinearLayout titleLayout;
    public LayoutInflater inflater;
    public Context context;

    public BathLightView(Context context) {
        // Only the superclass is set up here. context, app and the child views stay null, so the
        // other methods need one of the attribute constructors.
        super(context);
    }

    public BathLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public BathLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    /**
     * Mode n becomes index n - 1 for modes 1 to 8, so mode 4 gives index 3. Any other mode leaves
     * the index unchanged.
     */
    public final void syncIndexFromApp() {
        int selectStyle = app.currentMode;
        switch (selectStyle) {
            case 1:
                selectedIndex = 0;
                break;
            case 2:
                selectedIndex = 1;
                break;
            case 3:
                selectedIndex = 2;
                break;
            case 4:
                selectedIndex = 3;
                break;
            case 5:
                selectedIndex = 4;
                break;
            case 6:
                selectedIndex = 5;
                break;
            case 7:
                selectedIndex = 6;
                break;
            case 8:
                selectedIndex = 7;
                break;
        }
    }

    public final void initView(AttributeSet attrs) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (LinearLayout) inflater.inflate(R.layout.S1, this);
        app = MyApplication.getInstance();

        indicatorImage = findViewById(R.id.w3);

        TextView sceneText = findViewById(R.id.K2);
        sceneText.setTextColor(context.getColor(R.color.V));
        TextView customText = findViewById(R.id.h5);
        customText.setTextColor(context.getColor(R.color.V));
        titleLayout = (LinearLayout) findViewById(R.id.N);
        titleLayout.setBackgroundResource(R.drawable.P0);

        containerLayout = (RelativeLayout) findViewById(R.id.e7);
        containerLayout.setBackgroundResource(R.color.Y);

        radioGroup = findViewById(R.id.m1);
        // Runs before the listener below is registered, so the initial check neither writes
        // app.currentMode nor repaints through the listener.
        updateIndicator();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("xx", "onCheckedChanged=" + checkedId);
                // At index -1 only the default colors are redrawn, and nothing is written back.
                if (selectedIndex == -1) {
                    refreshColorButtons();
                    return;
                }
                // Each button id maps to a mode here, the same index that checkSelectedButton
                // checks it for.
                if (checkedId == R.id.v6) {
                    selectedIndex = 0;
                    app.currentMode = 1;
                } else if (checkedId == R.id.wa) {
                    selectedIndex = 3;
                    app.currentMode = 4;
                } else if (checkedId == R.id.Y5) {
                    selectedIndex = 5;
                    app.currentMode = 6;
                } else if (checkedId == R.id.m6) {
                    selectedIndex = 4;
                    app.currentMode = 5;
                } else if (checkedId == R.id.d0) {
                    selectedIndex = 2;
                    app.currentMode = 3;
                } else if (checkedId == R.id.q3) {
                    selectedIndex = 1;
                    app.currentMode = 2;
                } else if (checkedId == R.id.X2) {
                    selectedIndex = 6;
                    app.currentMode = 7;
                } else if (checkedId == R.id.o1) {
                    app.currentMode = 8;
                    selectedIndex = 7;
                }
                // When clearCheck fires this listener with no checked id, no branch matches and
                // the previous index is used for the color and outline. The index must lie inside
                // ICON_COLOR_ARRAY, and the last entry gets an untinted image instead of a tint.
                int selectColor = context.getColor(Constants.ICON_COLOR_ARRAY[selectedIndex]);
                if (selectedIndex < Constants.ICON_COLOR_ARRAY.length - 1) {
                    indicatorImage.setImageResource(R.drawable.o1);
                    indicatorImage.setColorFilter(selectColor);
                } else {
                    indicatorImage.setImageResource(R.drawable.O);
                    indicatorImage.clearColorFilter();
                }
                highlightSelectedButton();
            }
        });
    }

    /**
     * clearCheck and check both fire the listener above. That listener sets selectedIndex and
     * app.currentMode again from the checked button, to the same values.
     */
    public final void checkSelectedButton() {
        radioGroup.clearCheck();
        syncIndexFromApp();
        Log.e("xx", "selectIndex=" + selectedIndex);
        switch (selectedIndex) {
            case 0:
                radioGroup.check(R.id.v6);
                break;
            case 1:
                radioGroup.check(R.id.q3);
                break;
            case 2:
                radioGroup.check(R.id.d0);
                break;
            case 3:
                radioGroup.check(R.id.wa);
                break;
            case 4:
                radioGroup.check(R.id.m6);
                break;
            case 5:
                radioGroup.check(R.id.Y5);
                break;
            case 6:
                radioGroup.check(R.id.X2);
                break;
            case 7:
                radioGroup.check(R.id.o1);
                break;
            default:
                radioGroup.clearCheck();
                break;
        }
    }

    /**
     * Resets every button to its unselected look first. It then outlines the child at index
     * selectedIndex with a 2-pixel stroke, so the radio group's child order must match the index
     * order.
     */
    public final void highlightSelectedButton() {
        refreshColorButtons();
        if (selectedIndex != -1) {
            RadioButton selectedRdBtn = (RadioButton) radioGroup.getChildAt(selectedIndex);
            LayerDrawable selectBgLayer = (LayerDrawable) selectedRdBtn.getButtonDrawable();
            GradientDrawable selectShape = (GradientDrawable) selectBgLayer.findDrawableByLayerId(R.id.c7);
            selectShape.setStroke(2, context.getColor(R.color.u));
            selectedRdBtn.setButtonDrawable(selectBgLayer);
        }
    }

    /**
     * Every child but the last gets its ICON_COLOR_ARRAY color as fill and stroke color 0, which
     * is fully transparent. The last child is drawn by styleLastButton.
     */
    public final void refreshColorButtons() {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (i == radioGroup.getChildCount() - 1) {
                styleLastButton();
            } else {
                styleButton(i, context.getColor(Constants.ICON_COLOR_ARRAY[i]), 0);
            }
        }
    }

    public final void styleLastButton() {
        RadioButton selectedRdBtn = (RadioButton) radioGroup.getChildAt(radioGroup.getChildCount() - 1);
        // The last button gets a red, green and blue gradient fill and a transparent stroke
        // instead of a single color.
        LayerDrawable selectBgLayer = (LayerDrawable) context.getDrawable(R.drawable.P);
        GradientDrawable selectShape = (GradientDrawable) selectBgLayer.findDrawableByLayerId(R.id.c7);
        selectShape.setStroke(2, 0);
        GradientDrawable selectShape2 = (GradientDrawable) selectBgLayer.findDrawableByLayerId(R.id.b7);
        int[] selectOlors = {Color.RED, Color.GREEN, Color.BLUE};
        selectShape2.setColors(selectOlors);
        selectedRdBtn.setButtonDrawable(selectBgLayer);
    }

    public final void styleButton(int index, int bgColor, int strokeColor) {
        RadioButton rdBtn = (RadioButton) radioGroup.getChildAt(index);
        // Looks up the stroke and fill layers by layer id in the button drawable and sets their
        // colors before assigning it to the button.
        LayerDrawable layerDrawable = (LayerDrawable) context.getDrawable(R.drawable.D1);
        GradientDrawable strokeShape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.c7);
        strokeShape.setStroke(2, strokeColor);
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.b7);
        gradientDrawable.setColor(bgColor);
        rdBtn.setButtonDrawable(layerDrawable);
    }

    /**
     * Uses the same image rule as the check listener: a tinted image for every index but the last,
     * an untinted one for the last, and no change for a negative index.
     */
    public void updateIndicator() {
        checkSelectedButton();
        highlightSelectedButton();
        if (selectedIndex >= 0) {
            if (selectedIndex != Constants.ICON_COLOR_ARRAY.length - 1) {
                indicatorImage.setImageResource(R.drawable.o1);
                indicatorImage.setColorFilter(context.getColor(Constants.ICON_COLOR_ARRAY[selectedIndex]));
            } else {
                indicatorImage.setImageResource(R.drawable.O);
                indicatorImage.clearColorFilter();
            }
        }
    }

    public void setOnCheckedChangeListener(LightSelectListener listener) {
    }

    public interface LightSelectListener {
    }

}
