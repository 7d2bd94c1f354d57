/*
 * Displays a title, a value and two alternative unit labels, one for temperature and one for
 * percent, from view_device_param_value. Individual setters change one label's text or sp size.
 * setValues fills the title and value together and decides which unit label shows the unit string.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvenia.axentbathbleconnect.R;

public class DeviceParamValueView extends ConstraintLayout {

    public Context context;
    public ConstraintLayout rootView;
    public LayoutInflater inflater;

    public TextView titleView;
    public TextView valueView;
    public TextView tempUnitView;
    public TextView percentUnitView;

    public DeviceParamValueView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public DeviceParamValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public DeviceParamValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }


    public final void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate with this as root returns this view, so rootView is this layout and the lookups
        // search its inflated children.
        rootView = (ConstraintLayout) inflater.inflate(R.layout.view_device_param_value, this);
        titleView = (TextView) rootView.findViewById(R.id.tv_param_value_title);
        valueView = (TextView)rootView.findViewById(R.id.tv_param_value);
        tempUnitView = (TextView) rootView.findViewById(R.id.tv_param_temp_unit);
        percentUnitView = (TextView)rootView.findViewById(R.id.tv_param_percent_unit);

    }


    public void setTitleTextSize(int titleSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize); // size单位为sp
    }

    public void setTitleTextColor(@ColorInt int colorId) {
        titleView.setTextColor(colorId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setValueTextSize(int valueSize) {
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize); // size单位为sp
    }

    public void setValueText(String value) {
        valueView.setText(value);
    }

    /**
     * Like the other size setters this uses sp; the temperature and percent unit labels are sized
     * separately.
     */
    public void setTempUintTextSize(int tempSize) {
        tempUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tempSize); // size单位为sp

    }

    public void setPercentUintTextSize(int percentSize) {
        percentUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, percentSize); // size单位为sp
    }

    public void setTitleShow(boolean isShow){
        // GONE removes the title from layout, and views constrained to it in the ConstraintLayout
        // reposition.
        titleView.setVisibility(isShow ? VISIBLE : GONE);
    }


    /**
     * The same unit string goes to each label whose flag is true: both flags true shows it twice,
     * both false shows no unit. For example, ("Temp","38","°C",true,false) shows °C in the
     * temperature label and hides the percent label.
     */
    public void setValues(String title,String value,String unit,boolean isTempUint,boolean isPercentUnit){
        titleView.setText(title);
        valueView.setText(value);
        percentUnitView.setVisibility(isPercentUnit ? VISIBLE : GONE);
        if (isTempUint){
            tempUnitView.setText(unit);
            tempUnitView.setVisibility(VISIBLE);
        } else {
            tempUnitView.setVisibility(GONE);
        }
        if (isPercentUnit){
            percentUnitView.setText(unit);
            percentUnitView.setVisibility(VISIBLE);
        } else {
            percentUnitView.setVisibility(GONE);
        }
    }

}
