/*
 * A list entry that inflates item_device_param into itself and exposes setters for the title's
 * text, size and colour and for the visibility of a selected marker; DeviceParamListView creates
 * these entries and restyles them when the selection changes.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;

public class DeviceParamItemView extends LinearLayout {
    public Context context;
    public LinearLayout container;
    public LayoutInflater inflater;

    public TextView titleView;
    public ImageView selectedIcon;

    public DeviceParamItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DeviceParamItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DeviceParamItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public final void initView(){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a non-null root attaches the layout under this view and returns this
        // view, so container is this object itself.
        container = (LinearLayout) inflater.inflate(R.layout.item_device_param, this);
        titleView=container.findViewById(R.id.tv_param_item_title);
        selectedIcon=container.findViewById(R.id.iv_param_item_selected);
    }

    public void setSelectedIndicator(boolean isShow){
        // GONE rather than INVISIBLE, so a hidden marker takes no space in the row.
        selectedIcon.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitleTextSize(int titleSize) {
        // The size is read as sp, so it scales with the user's font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize); // size单位为sp
    }

    /**
     * Takes a resolved colour int, not a resource id; callers pass context.getColor(...).
     */
    public void setTitleTextColor(@ColorInt int colorId) {
        titleView.setTextColor(colorId);
    }

    public void setTitleText(String title){
        titleView.setText(title);
    }
}
