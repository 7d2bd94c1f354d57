/*
 * Lays out a horizontal, vertically centred row by inflating view_ota_version_item into itself and
 * caching its label and value TextViews. The label comes once from android:text in the layout; the
 * value is set and read through setText and getText at run time. Each constructor stores the
 * context before initView, which needs it for inflating and reading attributes.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

/**
 * Row of the firmware screen: a label on the left (android:text in the layout) and the version
 * text on the right, which may run over several lines, one per module.
 */
public class ItemOtaVersionLayout extends LinearLayout {
    public Context context;
    public TextView labelView;
    public TextView textView;

    public ItemOtaVersionLayout(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public ItemOtaVersionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public ItemOtaVersionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        // Orientation and gravity are set in code, so the inflated layout's own root attributes do
        // not decide how this row arranges its children.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaches the inflated children directly to this view, which is why findViewById on this
        // view finds them just below.
        LayoutInflater.from(context).inflate(R.layout.view_ota_version_item, this, true);
        labelView = findViewById(R.id.ota_version_label);
        textView = findViewById(R.id.ota_version_text);
        // A null attrs set from the first constructor yields no value, leaving the label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemOtaVersionLayout);
        labelView.setText(a.getText(R.styleable.ItemOtaVersionLayout_android_text));
        a.recycle();
    }

    /**
     * Returns the current value text as a String, so callers can compare versions without touching
     * the TextView.
     */
    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Changes only the label colour; the value text keeps its own colour.
     */
    public void setLeftTextColor(int color) {
        labelView.setTextColor(color);
    }
}
