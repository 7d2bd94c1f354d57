/*
 * Builds a settings row by inflating item_layout into itself and filling it from android:src and
 * android:text on the element. Each constructor stores the context and then calls initView, so the
 * binding exists from construction on. An absent icon is hidden rather than left blank, and
 * setRightText updates only the right-hand value, leaving the label from the layout untouched.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.databinding.ItemLayoutBinding;

/**
 * Clickable settings row built from item_layout: an optional icon, a label (android:text in the
 * layout), a value on the right and an arrow, with a divider below.
 */
public class ItemLayout extends RelativeLayout {
    public Context context;
    public ItemLayoutBinding binding;

    public ItemLayout(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        // Attaches the inflated views under this RelativeLayout, so the row adds one more level to
        // the view tree.
        binding = ItemLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // With null attrs, as from the single-argument constructor, the array holds no values, so
        // the icon is hidden and the label stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        Drawable icon = a.getDrawable(R.styleable.ItemLayout_android_src);
        CharSequence label = a.getText(R.styleable.ItemLayout_android_text);
        // Recycled only after both values are read; reading afterwards would throw.
        a.recycle();
        if (icon != null) {
            binding.icon.setImageDrawable(icon);
        } else {
            // GONE rather than INVISIBLE, so the missing icon takes no layout space.
            binding.icon.setVisibility(View.GONE);
        }
        binding.itemText.setText(label);
    }

    public void setRightText(String text) {
        binding.itemRightText.setText(text);
    }
}
