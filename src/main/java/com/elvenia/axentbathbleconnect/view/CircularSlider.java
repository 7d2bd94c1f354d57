/*
 * Draws a ring with a draggable thumb and reports the thumb's position in degrees. XML attributes
 * are read once at construction into the public fields. onSizeChanged then derives the center and
 * radius from the view's size, and onDraw places the thumb on the ring from the current angle in
 * radians. Touches that start inside the ring's bounding box drive updateAngleFromTouch, which
 * recomputes angle and degrees, holds back positions inside the band chosen by gearType, and
 * notifies the SliderMovedListener. setPosition moves the thumb from code without notifying the
 * listener.
 */
package com.elvenia.axentbathbleconnect.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvenia.axentbathbleconnect.R;

import app.util.LogUtil;

import java.util.Arrays;

/**
 * 圆形滑动控件
 */
public class CircularSlider extends View {
    public final static String LOG_TAG = CircularSlider.class.getSimpleName();

    // UI related
    public int borderColor;
    public int[] gradientColors;
    public SweepGradient gradient;
    public int thumbColor;
    public Drawable thumbDrawable;
    public int borderThickness;
    public int thumbSize;
    public int padding;

    // Touch related
    public boolean dragging = false;
    /**
     * True between an accepted ACTION_DOWN and the next ACTION_UP; it gates move handling and
     * decides both the redraw and the fromUser flag in updateAngleFromTouch.
     */
    public boolean touched = false;
    public double startAngle;
    /**
     * Last degrees value sent to the listener from outside the gear band; it is sent again while a
     * touch sits inside the band.
     */
    public double lastDegrees;

    // Geometry related
    public int centerX;
    public int centerY;
    public int circleSize;
    public int radius;
    public int thumbX;
    public int thumbY;
    public Paint paint;
    /**
     * Thumb position in radians, counter-clockwise from the positive x axis, because onDraw adds
     * cos for x and subtracts sin for y.
     */
    public double angle = startAngle;

    /**
     * Chooses which degrees band, for values 1 to 4, updateAngleFromTouch holds back; any other
     * value holds back none.
     */
    public int gearType = 1;
    public double degrees;

    public SliderMovedListener sliderListener;
    public boolean disableRotate = false;

    public interface SliderMovedListener {
        void onSliderMoved(double degrees, boolean fromUser);
    }

    // 共用一套 XML 属性
    public CircularSlider(Context context) {
        this(context, null);
    }

    public CircularSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CircularSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr);
    }


    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // 初始化画笔
        paint = new Paint();

        // 获取属性值
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircularSlider, defStyleAttr, 0);

        // Both angles are read as radians; the default π/2 puts zero degrees at the top of the
        // ring.
        float startAngle = a.getFloat(R.styleable.CircularSlider_startAngle, (float) Math.PI / 2f);
        float angle = a.getFloat(R.styleable.CircularSlider_angle, (float) Math.PI / 2f);

        int thumbSize = a.getDimensionPixelSize(R.styleable.CircularSlider_thumbSize, 50);
        int thumbColor = a.getColor(R.styleable.CircularSlider_thumbColor, Color.GRAY); // 默认颜色为灰色
        int borderThickness = a.getDimensionPixelSize(R.styleable.CircularSlider_borderThickness, 20);
        int borderColor = a.getColor(R.styleable.CircularSlider_borderColor, Color.RED); // 默认颜色为红色
        String borderGradientColors = a.getString(R.styleable.CircularSlider_borderGradientColors);
        Drawable thumbDrawable = a.getDrawable(R.styleable.CircularSlider_thumbDrawable);

        // 应用属性
        setStartAngle(startAngle);
        setAngle(angle);



        LogUtil.logInfo(LOG_TAG, "startAngle1=" + startAngle);
        LogUtil.logInfo(LOG_TAG, "angle1=" + angle);
        setBorderThickness(borderThickness);
        setBorderColor(borderColor);
        if (borderGradientColors != null) {
            setBorderGradientColors(borderGradientColors.split(";"));
        }
        setThumbSize(thumbSize);
        setThumbImage(thumbDrawable);
        setThumbColor(thumbColor);

        // 默认 padding
        int padding = (getPaddingLeft() + getPaddingRight() + getPaddingBottom() + getPaddingTop() + getPaddingEnd() + getPaddingStart()) / 6;
        // The padding computed above is the average of all six paddings, e.g. all six at 12 px
        // give 72 / 6 = 12; this inset shrinks the ring radius in onSizeChanged.
        setPadding(padding);

        a.recycle();
    }


    // 核心角度更新与绘制逻辑
    public final void updateAngleFromTouch(int x, int y) {
        double xDelta = x - centerX;
        // The y difference is flipped so that up is positive, matching the convention onDraw uses
        // to place the thumb.
        double yDelta = centerY - y;

        // acos only returns 0 to π and cannot tell above from below, so the yDelta sign check
        // below restores the lower half by negating angle.
        angle = Math.acos(xDelta / Math.sqrt(Math.pow(xDelta, 2) + Math.pow(yDelta, 2)));

        LogUtil.logInfo(LOG_TAG, "onSliderMoved=>mAngleToDegrees=" + Math.toDegrees(angle)
                + ", mStartAngleToDegrees=" + Math.toDegrees(startAngle));

        // With the default startAngle π/2, a touch straight above gives 0, straight left gives 90
        // and straight right gives -90. Straight below gives acos 90°, so 180 - (90 - 90) + 180 =
        // 360, and lower-left gives 180 - (135 - 90) + 180 = 315.
        if (yDelta < 0) {
            degrees = 180 - (Math.toDegrees(angle) - Math.toDegrees(startAngle)) + 180;
            angle = -angle;
        } else {
            degrees = Math.toDegrees(angle) - Math.toDegrees(startAngle);
        }

        LogUtil.logInfo(LOG_TAG, "mDegrees=" + degrees);

        // 档位限制判断
        if ((gearType == 1 && degrees > 240 && degrees < 330) ||
                (gearType == 2 && degrees > 205 && degrees < 330) ||
                (gearType == 3 && degrees > 240 && degrees < 350) ||
                (gearType == 4 && degrees > 190 && degrees < 350)) {

            // Reached when degrees falls inside the band for gearType: the listener gets the
            // previous lastDegrees again and no redraw is requested. For example, gearType 1 with
            // a lower-left touch at 315 lies between 240 and 330.
            if (sliderListener != null) {
                sliderListener.onSliderMoved(lastDegrees, true);
            }

        } else {
            // During a drag touched is true, so the view redraws and fromUser is false. On
            // ACTION_UP touched is already cleared, so the final report carries fromUser true and
            // skips the redraw.
            if (touched) invalidate();
            if (sliderListener != null) {
                sliderListener.onSliderMoved(lastDegrees = degrees, !touched);
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制边框圆环
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderThickness);
        paint.setAntiAlias(true);

        // Once a sweep gradient exists it takes precedence over borderColor for the ring stroke.
        if (gradient != null) {
            paint.setShader(gradient);
        }

        canvas.drawCircle(centerX, centerY, radius, paint);

        // 绘制 thumb（圆点）
        thumbX = (int) (centerX + radius * Math.cos(angle));
        thumbY = (int) (centerY - radius * Math.sin(angle));

        // thumbSize is the full width of the drawable's bounds here but the radius of the fallback
        // circle below.
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(
                    thumbX - thumbSize / 2,
                    thumbY - thumbSize / 2,
                    thumbX + thumbSize / 2,
                    thumbY + thumbSize / 2);
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(thumbColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(thumbX, thumbY, thumbSize, paint);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 取宽、高中较小的一边作为圆盘尺寸
        circleSize = w > h ? h : w;
        // 计算圆盘的坐标
        int ml = (w - circleSize) / 2;
        int mt = (h - circleSize) / 2;
        int mr = ml + circleSize;
        int mb = mt + circleSize;

        // Example: w 400 and h 300 give circleSize 300, ml 50, mt 0, mr 350 and mb 300, so centerX
        // is 175 + 25 = 200 and centerY is 150. With borderThickness 20 and padding 0, radius is
        // 150 - 10 - 0 = 140.
        centerX = mr / 2 + (w - mr) / 2; // 中心点横坐标centerX
        centerY = mb / 2 + (h - mb) / 2; // 中心点纵坐标centerY
        radius = circleSize / 2 - borderThickness / 2 - padding;

        
        LogUtil.logInfo(LOG_TAG, "mCircleCenterX=" + centerX + ", mCircleCenterY=" + centerY);

        // Gradient colors from XML become a shader only here, once the radius is known.
        if (this.gradientColors != null) {
            gradient = new SweepGradient(radius, radius, gradientColors, null);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        LogUtil.logInfo(LOG_TAG, "====>MotionEvent=" + event.getAction() + ",x=" + event.getX() + ",y=" + event.getY());
        
        // While rotation is disabled the gesture is still consumed, but the thumb stays where it
        // is.
        if(disableRotate) {
            return true;
        }

        // 需要判断触摸的位置
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // checking if the touch is inside the circle's bounding box
                if (x < centerX + radius + thumbSize && x > centerX - radius - thumbSize && y < centerY + radius + thumbSize
                        && y > centerY - radius - thumbSize) {
                    // The hit box is the ring's square bounds widened by thumbSize on every side;
                    // a press outside it leaves touched false, so the rest of that gesture is
                    // ignored.
                    touched = true;
                    updateAngleFromTouch(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched) {
                    updateAngleFromTouch(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touched) {
                    touched = false;
                    updateAngleFromTouch(x, y);
                    dragging = false;
                }
                break;
        }

        // Always returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setAngle(double pangle) {
        angle = pangle;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderGradientColors(String[] pColors) {
        this.gradientColors = new int[pColors.length];
        for (int i = 0; i < pColors.length; i++) {
            // Color.parseColor throws IllegalArgumentException on an unparseable entry; this
            // overload builds no shader and leaves that to onSizeChanged.
            this.gradientColors[i] = Color.parseColor(pColors[i]);
        }
    }

    public void setBorderGradientColors(int[] mColors) {
        if(mColors == null) {
            this.gradientColors = null;
            this.gradient = null;
        } else {
            // The array is copied, so later changes to the caller's array do not reach the ring;
            // the shader uses the current radius, which is zero until onSizeChanged has run.
            this.gradientColors = Arrays.copyOf(mColors, mColors.length);
            gradient = new SweepGradient(radius, radius, gradientColors, null);

        }
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }

    public void setDisableRotate(boolean disableRotate) {
        this.disableRotate = disableRotate;
    }

    public void setGearType(int gearType) {
        this.gearType = gearType;
    }

    public void setOnSliderMovedListener(SliderMovedListener listener) {
        this.sliderListener = listener;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    // 按角度设置滑块位置
    public void setPosition(double degrees) {
        // Degrees here count from the positive x axis with no startAngle offset. Example: 270
        // becomes 180 - 90 = 90, so angle is -π/2 and the thumb is drawn at the bottom, while 90
        // gives π/2, the top.
        if(degrees > 180) {
            degrees = 180 - (degrees - 180);
            angle = Math.toRadians(-degrees);
        }else {
            angle = Math.toRadians(degrees);
        }
        invalidate();
    }


    public void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
    }

    public void setThumbImage(Drawable drawable) {
        this.thumbDrawable = drawable;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

}
