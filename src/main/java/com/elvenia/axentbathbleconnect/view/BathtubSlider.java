/*
 * Draws a ring with a thumb that the user drags around it, and reports the dragged position in
 * degrees to an OnSliderMovedListener. onSizeChanged fits the ring into the view and builds any
 * sweep gradient. onTouchEvent starts a drag near the ring and passes each touch point to
 * updateAngle, which turns it into a radian angle for drawing and a degree value relative to
 * startAngle for the listener. onDraw places the thumb from that angle, and setPosition moves it
 * from code without notifying the listener. Styled attributes set the angles, sizes and colours at
 * construction.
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
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvenia.axentbathbleconnect.R;

import app.util.LogUtil;

import java.util.Arrays;

public class BathtubSlider extends View {

    public static final String TAG = "BathtubSlider";

    public OnSliderMovedListener listener;
    public Drawable thumbImage;
    public SweepGradient gradient;

    public Paint paint;
    public int centerX;
    public int centerY;
    public int thumbX;
    public int thumbY;
    public int radius;
    public int diameter;

    public int[] gradientColors;
    /**
     * Angles are in radians, counterclockwise from the view's positive x axis; degrees holds the
     * last computed value relative to startAngle.
     */
    public double startAngle;
    public double angle;
    public double degrees;
    public double lastDegrees;

    public int borderThickness;
    public int borderColor;
    public int padding;
    public int thumbSize;
    public int thumbColor;

    // True if the user is moving the picker
    public boolean dragging = false;
    public boolean wasDragging = false;
    public boolean rotateDisabled = false;

    public BathtubSlider(Context context) {
        this(context, null);
    }

    public BathtubSlider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BathtubSlider(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint = new Paint();

        // startAngle is still 0 here, so angle starts at 0 until initAttributes applies bts_angle.
        angle = startAngle;

        initAttributes(context, attributeSet, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BathtubSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint();

        angle = startAngle;

        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BathtubSlider,
                defStyle, 0);

        // Defaults are π/2 radians for both angles, a 50 px thumb, a 20 px red border and a grey
        // thumb.
        float attrAngle = typedArray.getFloat(R.styleable.BathtubSlider_bts_angle, (float) (Math.PI / 2));
        float attrStartAngle = typedArray.getFloat(R.styleable.BathtubSlider_bts_startAngle, (float) (Math.PI / 2));
        int attrThumbSize = typedArray.getDimensionPixelSize(R.styleable.BathtubSlider_bts_thumbSize, 50);
        int attrThumbColor = typedArray.getColor(R.styleable.BathtubSlider_bts_thumbColor, Color.GRAY);
        int attrBorderSize = typedArray.getDimensionPixelSize(R.styleable.BathtubSlider_bts_borderSize, 20);
        int attrBorderColor = typedArray.getColor(R.styleable.BathtubSlider_bts_borderColor, Color.RED);
        String attrBorderColors = typedArray.getString(R.styleable.BathtubSlider_bts_borderColors);
        Drawable attrImage = typedArray.getDrawable(R.styleable.BathtubSlider_bts_thumbImage);

        // Set the angle, start angle, thickness and color of the border
        setStartAngle(attrStartAngle);
        setAngle(attrAngle);
        setBorderThickness(attrBorderSize);
        setBorderColor(attrBorderColor);

        if (attrBorderColors != null) {
            // Colours are separated by semicolons, so "#FF0000;#0000FF" gives two stops.
            // Color.parseColor throws IllegalArgumentException on an entry it cannot read.
            String strArray[] = attrBorderColors.split(";");
            setBorderGradientColors(strArray);
        }

        // Set the size, image, and color of the thumb
        setThumbSize(attrThumbSize);
        setThumbImage(attrImage);
        setThumbColor(attrThumbColor);

        // Equal paddings in every side: the average of all paddings
        setPadding((getPaddingLeft() + getPaddingRight()
                + getPaddingBottom() + getPaddingTop()
                + getPaddingEnd() + getPaddingStart()) / 6);

        // Recycle this TypedArray to be reused later
        typedArray.recycle();
    }

    /**
     * dY is flipped so that up is positive, and acos gives the unsigned angle from the x axis in
     * 0..π. Below the centre, angle is negated for drawing and degrees becomes 360 minus both
     * angles in degrees. With startAngle π/2, straight up gives 0, straight left 90, straight down
     * 360 − (90 + 90) = 180, and 10° below the right horizontal gives 360 − (10 + 90) = 260. A
     * touch exactly at the centre divides 0 by 0, so both values become NaN.
     */
    public final void updateAngle(int x, int y) {
        final double dX = x - centerX;
        final double dY = centerY - y;
        //angle to the x axis of the view
        angle = Math.acos(dX / Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2)));

        LogUtil.logInfo(TAG, "onSliderMoved=>mAngleToDegrees=" + Math.toDegrees(angle) + ", mStartAngleToDegrees=" + Math.toDegrees(startAngle));

        if (dY < 0) {
            // Under View.x axis
            degrees = 180 - (Math.toDegrees(angle) + Math.toDegrees(startAngle)) + 180;
            angle = -angle;
        } else {
            degrees = Math.toDegrees(angle) - Math.toDegrees(startAngle);
        }

        LogUtil.logInfo(TAG, "mDegrees=" + degrees);
        // Inside this band, for example at 260, the drag ends, so later MOVE events are ignored
        // until a new ACTION_DOWN. The value is still reported with isAction true, and this branch
        // calls no invalidate.
        if(degrees > 255 && degrees < 315) {
            if(dragging) {
                dragging = false;
            }
            if(listener != null) {
                listener.onSliderMoved(degrees, true);
            }
        } else {
            if(dragging) {
                invalidate();
            }
            if(listener != null) {
                lastDegrees = degrees;
                // lastDegrees is written only here, and only when a listener is set.
                listener.onSliderMoved(degrees, !dragging);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing the border
        paint.setColor(borderColor);
        // Stroke style draws just the ring outline, borderThickness wide and centred on radius.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderThickness);
        paint.setAntiAlias(true);

        // gradient colors
        if (gradient != null) {
            paint.setShader(gradient);
        }

        // Drawing the circle
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Translate the angle into a XY position
        thumbX = (int) (centerX + (radius * Math.cos(angle)));
        // y is subtracted because screen y grows downward. An angle of π/2 puts the thumb at
        // (centerX, centerY − radius), the top of the ring, and a negative angle puts it below the
        // centre.
        thumbY = (int) (centerY - (radius * Math.sin(angle)));

        // Drawing the image in the thumb, if there is any
        if (thumbImage != null) {
            // The image is centred on the thumb point in a thumbSize square, while the fallback
            // circle below uses thumbSize as its radius.
            thumbImage.setBounds(thumbX - thumbSize / 2, thumbY - thumbSize / 2, thumbX + thumbSize / 2, thumbY + thumbSize / 2);
            thumbImage.draw(canvas);
        } else {
            // Draws the little circle
            paint.setColor(thumbColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(thumbX, thumbY, thumbSize, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Fits the ring into the largest centred square. For a 400×300 view the side is 300, left
        // 50, right 350 and bottom 300, so centerX = 175 + 25 = 200 and centerY = 150 + 0 = 150.
        // With the default 20 px border and no padding, radius = 150 − 10 − 0 = 140, which keeps
        // the stroke inside the square.
        final int smallerDimension = w > h ? h : w;
        diameter = smallerDimension;
        final int left = (w - smallerDimension) / 2;
        final int top = (h - smallerDimension) / 2;
        final int right = left + smallerDimension;
        final int bottom = top + smallerDimension;

        // Recalculate the parameters
        centerX = (right / 2 + (w - right) / 2);
        centerY = (bottom / 2 + (h - bottom) / 2);
        radius = ((right - left) / 2) - (borderThickness / 2) - padding;

        if (gradientColors != null) {
            // The gradient centre is the ring's centre (centerX, centerY).
            gradient = new SweepGradient(centerX, centerY, gradientColors, null);
        }

        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While rotation is disabled, touches are consumed but ignored, so the thumb stays where
        // it is.
        if(rotateDisabled) {
            return true;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // A drag starts only inside a square box of half-width radius + thumbSize around
                // the centre. With centre (200,150), radius 140 and thumb 50, x must lie in
                // (10,390) and y in (−40,340), so touches in the ring's middle also start a drag.
                if ((x < (centerX + radius + thumbSize) && x > (centerX - radius - thumbSize)
                        && (y < (centerY + radius + thumbSize) && y > (centerY - radius - thumbSize)))) {
                    dragging = true;
                    updateAngle(x, y);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateAngle(x, y);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // dragging is cleared before the final updateAngle, so that call reports
                    // isAction true and does not invalidate.
                    dragging = false;
                    updateAngle(x, y);
                    wasDragging = false;
                }

                break;
            default:

        }
        // Returning true in every case keeps the MOVE and UP events of a gesture coming to this
        // view.
        return true;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderGradientColors(String[] colors) {
        // Only stores the parsed colours; unlike the int[] overload it builds no gradient and
        // leaves that to onSizeChanged.
        gradientColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            gradientColors[i] = Color.parseColor(colors[i]);
        }
    }

    public void setBorderGradientColors(int[] colors) {
        if (colors == null) {
            gradientColors = null;
            gradient = null;
        } else {
            // The array is copied, so later changes to the caller's array do not affect the ring.
            gradientColors = Arrays.copyOf(colors, colors.length);
            // Uses the current centre, so a gradient set before layout is centred at (0,0) until
            // onSizeChanged rebuilds it.
            gradient = new SweepGradient(centerX, centerY, gradientColors, null);
        }
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }

    public void setDisableRotate(boolean disableRotate) {
        rotateDisabled = disableRotate;
    }

    public void setOnSliderMovedListener(OnSliderMovedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores one inset that is used only in the radius calculation, so it takes effect at the next
     * onSizeChanged and leaves the view's own padding unchanged.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPosition(double degrees) {
        // Takes degrees counterclockwise from the x axis, with no startAngle applied. Values above
        // 180 map to their negative equivalent, so 270 becomes −90° and puts the thumb at the
        // bottom. No listener is called.
        if(degrees > 180) {
            angle = Math.toRadians(-(180 - (degrees - 180)));
        } else {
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
        thumbImage = drawable;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    public interface OnSliderMovedListener {
        void onSliderMoved(double degrees, boolean isAction);
    }
}
