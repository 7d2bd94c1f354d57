/*
 * Shows a titled row of eight color radio buttons plus a value label, with the chosen button
 * marked by a stroke. selectedIndex, which starts at 6, is the single piece of state.
 * checkSelectedButton maps it to a button id for the RadioGroup, and updateSelectionStroke
 * rebuilds every button's drawable from the color resources before stroking the child at that
 * position. User checks run the reverse mapping in the RadioGroup callback and forward the index
 * to OnColorCheckedListener, while setSelectIndex applies an index from code. Ids and child
 * positions are used interchangeably, so child order in the layout has to follow the rb_color id
 * order.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

/**
 * 多彩单选按钮框自定义类
 */
public class ColorRadioGroupView extends LinearLayout {
    /**
     * Position of the checked button, 0 to 7; it is also the child index that
     * updateSelectionStroke strokes.
     */
    public int selectedIndex;
    public RadioGroup radioGroup;
    public TextView titleView, valueView;
    public Context context;
    public OnColorCheckedListener checkedListener;

    public interface OnColorCheckedListener {
        void onColorChecked(int index);
    }

    public ColorRadioGroupView(Context context) {
        super(context);
        this.selectedIndex = 6;
        initView(context);
    }

    public ColorRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedIndex = 6;
        initView(context);
    }

    public ColorRadioGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.selectedIndex = 6;
        initView(context);
    }

    public ColorRadioGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.selectedIndex = 6;
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_color_radio_group, this);
        titleView = findViewById(R.id.tv_color_title);
        valueView = findViewById(R.id.tv_color_value);
        radioGroup = findViewById(R.id.rg_colors);

        //设置当前已经选中的状态
        checkSelectedButton();
        // 应用颜色描边和默认样式
        updateSelectionStroke();

        // The initial check and styling above run before this listener exists, so construction
        // never reports a selection.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the eight, such as the -1 reported after clearCheck, leaves
                // selectedIndex unchanged, so the restyle below keeps the previous selection.
                if (checkedId == R.id.rb_color_0) selectedIndex = 0;
                else if (checkedId == R.id.rb_color_1) selectedIndex = 1;
                else if (checkedId == R.id.rb_color_2) selectedIndex = 2;
                else if (checkedId == R.id.rb_color_3) selectedIndex = 3;
                else if (checkedId == R.id.rb_color_4) selectedIndex = 4;
                else if (checkedId == R.id.rb_color_5) selectedIndex = 5;
                else if (checkedId == R.id.rb_color_6) selectedIndex = 6;
                else if (checkedId == R.id.rb_color_7) selectedIndex = 7;

                // 描边和颜色样式更新
                updateSelectionStroke();

                if (checkedListener != null) {
                    checkedListener.onColorChecked(selectedIndex);
                }
            }

        });
    }

    public final void applyColors() {
        // One color per child position, so the loop below expects at most eight children.
        int[] colors = new int[]{
                context.getColor(R.color.color_option_0),
                context.getColor(R.color.color_option_1),
                context.getColor(R.color.color_option_2),
                context.getColor(R.color.color_option_3),
                context.getColor(R.color.color_option_4),
                context.getColor(R.color.color_option_5),
                context.getColor(R.color.color_option_6),
                context.getColor(R.color.color_option_7),
        };

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            int strokeColor = 0; // 默认透明描边

            // 应用颜色和描边
            styleButton(i, colors[i], strokeColor);
        }
    }

    public final void updateSelectionStroke() {
        // 确保默认背景颜色逻辑
        applyColors();

        // 选中项：加描边
        RadioButton selectedButton = (RadioButton) radioGroup.getChildAt(selectedIndex);
        // applyColors has just given this child a fresh drawable, so the 4 px stroke lands on that
        // one, while every other child keeps the 2 px stroke set by styleButton.
        LayerDrawable layerDrawable = (LayerDrawable) selectedButton.getButtonDrawable();
        GradientDrawable drawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.layer_stroke);

        // 设置选中描边颜色
        drawable.setStroke(4, context.getColor(R.color.color_option_selected_stroke));

        // 重新应用 Drawable 设置
        selectedButton.setButtonDrawable(layerDrawable);
    }

    // 统一设置按钮样式(描边+背景)
    public final void styleButton(int index, int fillColor, int strokeColor) {
        RadioButton button = (RadioButton) radioGroup.getChildAt(index);
        LayerDrawable drawable;
        // 初始化绘制器
        if (index == radioGroup.getChildCount() - 1) {
            drawable = (LayerDrawable) context.getDrawable(R.drawable.bg_color_radio_custom);
        } else {
            drawable = (LayerDrawable) context.getDrawable(R.drawable.bg_color_radio);
        }

        //描边层
        GradientDrawable drawableClip = (GradientDrawable) drawable.findDrawableByLayerId(R.id.layer_stroke);
        drawableClip.setStroke(2, strokeColor); // 描边

        if (index<radioGroup.getChildCount() -1 ) {
            GradientDrawable drawable2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.layer_fill);
            drawable2.setColor(fillColor); // 背景色
        }


        // A newly loaded drawable replaces the old one on every call, so repeated styling does not
        // stack strokes.
        button.setButtonDrawable(drawable);
    }

    public void setOnCheckedChangedListener(OnColorCheckedListener listener) {
        this.checkedListener = listener;
    }

    public void setSelectIndex(int index) {
        // The RadioGroup check and the stroke follow the index; checkedListener is not notified.
        this.selectedIndex = index;
        // clearCheck and check fire the RadioGroup callback. With checkedListener cleared, those
        // calls still restyle but reach no outside listener.
        OnColorCheckedListener listener = checkedListener;
        checkedListener = null;
        checkSelectedButton();
        checkedListener = listener;
        // index must be a valid child position, because updateSelectionStroke casts and strokes
        // that child.
        updateSelectionStroke();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public final void checkSelectedButton() {
        // Clearing first makes the check below fire a change even when the same id was already
        // checked; a value outside 0 to 7 leaves nothing checked.
        radioGroup.clearCheck();
        switch (selectedIndex) {
            case 0:
                radioGroup.check(R.id.rb_color_0);
                break;
            case 1:
                radioGroup.check(R.id.rb_color_1);
                break;
            case 2:
                radioGroup.check(R.id.rb_color_2);
                break;
            case 3:
                radioGroup.check(R.id.rb_color_3);
                break;
            case 4:
                radioGroup.check(R.id.rb_color_4);
                break;
            case 5:
                radioGroup.check(R.id.rb_color_5);
                break;
            case 6:
                radioGroup.check(R.id.rb_color_6);
                break;
            case 7:
                radioGroup.check(R.id.rb_color_7);
                break;
        }
    }


}
