/*
 * A divider line inflated from view_divide, given the divide_line colour at creation, with setters
 * to recolour it and to inset it horizontally with margins.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;

public class DivideView extends LinearLayout {
    public Context context;
    public LayoutInflater inflater;
    public ImageView divideView;

    public DivideView(Context context) {
        super(context);
        this.context=context;
        initView();
    }


    public DivideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public DivideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public final void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout divide_root = (LinearLayout) inflater.inflate(R.layout.view_divide,this);
        divideView = divide_root.findViewById(R.id.iv_divide);
        // This default colour is applied once; setDivideColor replaces it later.
        divideView.setBackgroundColor(context.getColor(R.color.divide_line));
    }


    /**
     * Takes a colour int, not a resource id.
     */
    public void setDivideColor(int color) {
        divideView.setBackgroundColor(color);
    }

    public void setDividePaddingLeft(int padding) {
        // Insets with margins, in pixels, and relies on iv_divide's layout params being
        // LinearLayout.LayoutParams for the cast; the right margin is set to 0, clearing any inset
        // from setDividePadding.
        LayoutParams layoutParams = (LayoutParams) divideView.getLayoutParams();
        layoutParams.setMargins(padding, 0, 0, 0);
        divideView.setLayoutParams(layoutParams);
    }

    public void setDividePadding(int padding) {
        LayoutParams layoutParams = (LayoutParams) divideView.getLayoutParams();
        // Applies the same pixel inset on both sides.
        layoutParams.setMargins(padding, 0, padding, 0);
        divideView.setLayoutParams(layoutParams);
    }
}
