/*
 * A round icon button with a label that swaps its background drawable on press and release and
 * calls performClick on release, so clicks reach listeners set with setOnClickListener. Its icon
 * and label come from the iconResId and textResId XML attributes, or from defaults.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

public class IconCircleButton extends LinearLayout {
    public LinearLayout buttonLayout; // 外层容器，用于切换按下背景
    public TextView textView;
    public ImageView iconView;

    /**
     * These defaults remain when the XML attributes are absent.
     */
    public int iconResId = R.drawable.ic_circle_button_default; // 默认图标资源ID
    public int textResId = R.string.circle_button_default_text; // 默认文字资源ID
    /**
     * Tracks press state in onTouchEvent; the background swap is what shows it on screen.
     */
    public boolean isPressed = false; // 是否按下标志

    public IconCircleButton(Context context) {
        super(context);
        initView(context);
    }

    public IconCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        // 读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconCircleButton);
        // The attributes are read before initView so that initView applies them.
        iconResId = typedArray.getResourceId(R.styleable.IconCircleButton_iconResId, R.drawable.ic_circle_button_default);
        textResId = typedArray.getResourceId(R.styleable.IconCircleButton_textResId, R.string.circle_button_default_text);
        // The TypedArray is recycled once its values are read.
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_icon_circle_button, this, true);
        buttonLayout = findViewById(R.id.ll_icon_circle_button);
        textView = findViewById(R.id.tv_icon_circle_button);
        iconView = findViewById(R.id.iv_icon_circle_button);
        iconView.setImageResource(iconResId);
        // textResId must name a string resource, since it is resolved with getString.
        textView.setText(context.getString(textResId));
    }

    // 空实现，点击通过 performClick 传递
    public void setListener(OnIconClickListener listener) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true, so this view keeps the whole gesture once it is pressed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                buttonLayout.setBackgroundResource(R.drawable.bg_icon_circle_pressed);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                buttonLayout.setBackgroundResource(R.drawable.bg_icon_circle_normal);
               // Only ACTION_UP clicks; ACTION_CANCEL restores the normal background without
               // clicking.
               if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick(); // 手动触发点击效果
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }


    // 单击事件接口
    public interface OnIconClickListener {
    }

    public void setText(String text) {
        // Replaces the text taken from textResId with a plain string.
        this.textView.setText(text);
    }

    public void setIcon(int iconResId) {
        this.iconView.setImageResource(iconResId);
    }

}
