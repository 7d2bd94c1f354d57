/*
 * Wraps a SeekBar with a title and a value label so callers can work in their own range. setRange
 * stores the lower limit and shifts the bar so its progress starts at 0, and setProgress subtracts
 * that same limit.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

public class MySeekBar extends LinearLayout {
    private SeekBar seekBar;
    private TextView titleView;
    private TextView valueView;
    private Context context;

    private int maxValue;
    private int minValue;
    private int progress;

    public MySeekBar(Context context) {
        super(context);
        initView(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaches the layout to this view, so the finds below search its children.
        LayoutInflater.from(context).inflate(R.layout.a2, this);
        this.seekBar = (SeekBar) findViewById(R.id.T6);
        this.titleView = (TextView) findViewById(R.id.p8);
        this.valueView = (TextView) findViewById(R.id.n9);
    }

    // set the min, max and current value
    public void setRange(int min, int max, int cur) {
        this.minValue = min;
        this.maxValue = max;
        this.progress = cur;
        // the max is set first so the progress is not clamped to the old max
        seekBar.setMax(max - minValue);
        // Example: min 10, max 40, cur 25 give a bar max of 30 and a progress of 15.
        seekBar.setProgress(cur - minValue);
    }

    // set the seekbar listener
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // The listener receives the bar's raw 0-based progress, so add the minimum to get the real
        // value.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    // set the progress
    public void setProgress(int progress) {
        this.progress = progress;
        // Uses minValue from the last setRange; before any such call it is 0, so the value is used
        // unchanged.
        seekBar.setProgress(progress - minValue);
    }

    // set the title
    public void setTitle(String title) {
        titleView.setText(title);
    }

    // set the value
    public void setValue(String value) {
        // Changes the text only; it does not move the bar.
        valueView.setText(value);
    }

}
