package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.elvenia.axentbathbleconnect.R;

/**
 * KnobView is a circular knob, which supports rotation and click interaction
 */
public class KnobView extends View {

    private static final String TAG = "KnobView";

    public int viewWidth;
    public int viewHeight;
    public int minSize;
    public Paint ringPaint;
    public PaintFlagsDrawFilter drawFilter;
    public Paint bitmapPaint;
    public Bitmap buttonBitmap;
    public Bitmap buttonShadowBitmap;
    public int radius;
    public int ringStrokeWidth = dpToPx(4); // Ring stroke width

    public ClickListener clickListener; // Click event listener
    public GearChangeListener gearChangeListener; // Gear change event listener

    public int ringSelectedColor = Color.RED; // Color when the ring is selected (active gear)
    public int ringColor = Color.GRAY; // Color when the ring is not selected
    public int disabledRingColor = 0x00000000; // Color when the ring is disabled
    public int disabledRingSelectedColor = 0x00000000; // Color when the ring is selected but disabled
    public int gear = 2; // Current gear position
    public int gearCount = 5; // Number of gears
    public boolean touching; // Whether the user is touching the knob
    public boolean moved; // Whether the user has moved the knob
    public float sweepAngle = 280; // Total sweep angle of the ring
    public float startAngle = 142; // Start angle of the ring (bottom-left, 0 degrees is east, angles grow clockwise on screen)
    public float lastTouchAngle; // Last touch angle, used to calculate rotation
    public float gearAngleStep = sweepAngle / gearCount; // Angle step for each gear (sweepAngle / gearCount)
    public float rotateAngle; // Angle for knob rotation
    public int buttonInset = dpToPx(15); // Inset offset for the button
    public boolean disabled = false; // Whether the knob is disabled
    public boolean canRotate = false; // Whether the knob supports rotation (if not, only click events are triggered)
    public boolean zeroAtMinGear;

    public KnobView(Context context) {
        this(context, null);
    }

    public KnobView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnobView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaints();
    }

    /**
     * Initialize attributes, such as startAngle and sweepAngle.
     *
     * @param context Context
     * @param attrs   AttributeSet containing custom attributes
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KnobView);
        startAngle = typedArray.getFloat(R.styleable.KnobView_startAngle, startAngle);
        sweepAngle = typedArray.getFloat(R.styleable.KnobView_sweepAngle, sweepAngle);
        gearAngleStep = sweepAngle / gearCount;
        typedArray.recycle();
    }

    /**
     * Initialize paints for ring and button.
     */
    public final void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(ringStrokeWidth);

        bitmapPaint = new Paint();
        drawFilter = new PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
        );

        // Use default button images
        buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.knob_button);
        buttonShadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.knob_button_shadow);

        disabledRingColor = getResources().getColor(R.color.knob_ring_disabled);
        disabledRingSelectedColor = getResources().getColor(R.color.knob_ring_selected_disabled);
    }

    /**
     * Calculate the angle between a point and the view's center.
     *
     * @param x Touch point x coordinate
     * @param y Touch point y coordinate
     * @return Angle in degrees, measured clockwise on screen: 0 degrees is east, 90 degrees is south,
     * 180 degrees is west, 270 degrees is north (-90 when straight above the center).
     */
    public final float calcAngle(float x, float y) {
        double radian = 0;

        float mCenterX = viewWidth / 2f;
        float mCenterY = viewHeight / 2f;
        x = x - mCenterX;
        y = y - mCenterY;
        // When x is zero the tangent would divide by zero, so the vertical directions are handled
        // separately below.
        if (0 != x) {
            float tan = Math.abs(y / x);
            if (x > 0) {
                if (y >= 0) {
                    radian = Math.atan(tan);
                } else {
                    radian = 2 * Math.PI - Math.atan(tan);
                }
            } else {
                if (y >= 0) {
                    radian = Math.PI - Math.atan(tan);
                } else {
                    radian = Math.PI + Math.atan(tan);
                }
            }
            Log.d(TAG, "calcAngle: x=" + x + ",y=" + y + ",radian=" + radian);
        } else {
            if (y > 0) {
                radian = Math.PI / 2;
            } else {
                // Straight above the center gives -90 rather than 270, so callers see both ranges
                // near north.
                radian = -Math.PI / 2;
            }
        }
        double angle = (radian * 180 / Math.PI);
        return (float) angle;
    }

    /**
     * Get the current gear based on the angle of the touch point.
     *
     * @param curAngle Current touch angle in degrees
     * @return Gear number; in the gap between the end and the start of the ring the current gear
     * (or 0 when zeroAtMinGear is set); 0 if no gear matches
     */
    public final int getGearByAngle(float curAngle) {
        // The gap between the ring's end and its start is the arc the ring does not cover; with
        // the defaults the ring ends at 142 + 280 - 360 = 62 degrees, so any angle from 62 to 142
        // falls in the gap and keeps the current gear.
        if (curAngle >= (startAngle + sweepAngle - 360) && (curAngle <= startAngle)) {
            return zeroAtMinGear ? 0 : gear;
        }
        // Gear i spans (startAngle + (i-1) * step, startAngle + i * step]; with defaults step is
        // 56, so gear 1 covers 142 to 198 and gear 4 covers 310 to 366.
        for (int i = 1; i <= gearCount; i++) {
            float min = startAngle + (i - 1) * gearAngleStep;
            float max = startAngle + i * gearAngleStep;
            Log.d(TAG, "curAngle: " + curAngle + ",min=" + min + ",max=" + max);
            // A segment that crosses east wraps past 360, so it is split into (min, 360] and (0,
            // max - 360]; for gear 4 that is 310 to 360 plus 0 to 6.
            if (min < 360 && max > 360) {
                max = max - 360;
                Log.d(TAG, "angleOneMax: " + max);
                if ((curAngle > min && curAngle <= 360) || (curAngle > 0 && curAngle <= max)) {
                    return i;
                }
            } else if (min > 360) {
                min = min - 360;
                max = max - 360;
                Log.d(TAG, "min=" + min + ",max=" + max);
            }
            if (curAngle > min && curAngle <= max) {
                return i;
            }
        }
        // Reached for angles no segment covers, such as -90 straight above the center when no
        // segment is shifted to cover it.
        return 0;
    }

    /**
     * Add rotation angle when the user rotates the circular handle.
     *
     * @param rotation Rotation angle
     */
    public final void addRotation(float rotation) {
        rotateAngle += rotation;
    }

    /**
     * Draw the gear segments of the ring.
     *
     * @param canvas Canvas to draw on
     */
    public final void drawRing(Canvas canvas) {
        canvas.save();
        // Move to view center and rotate to start angle
        canvas.translate(viewWidth / 2f, viewHeight / 2f);
        canvas.rotate(startAngle);
        // Draw the unselected gear segments
        ringPaint.setColor(disabled ? disabledRingColor : ringColor);
        // Segments from the current gear up to gearCount are unselected; drawing is relative to
        // startAngle because the canvas was rotated to it.
        for (int i = gear; i < gearCount; i++) {
            RectF rectF = new RectF(-radius, -radius, radius, radius);
            // Each segment is inset 3 degrees on each side, leaving a 6 degree gap; with step 56
            // the arc is 50 degrees long.
            canvas.drawArc(rectF, gearAngleStep * i + 3f, gearAngleStep - 6f, false, ringPaint);
        }

        // Without rotation support the selected segments keep the unselected color, so the ring
        // shows no active gear.
        if (canRotate) {
            // Draw selected part (active gear and below)
            ringPaint.setColor(disabled ? disabledRingSelectedColor : ringSelectedColor);
        }
        Log.d(TAG, "temperature: " + gear);
        // Segments 1 through gear are drawn last so the selected color covers them; gear 0 draws
        // none.
        for (int i = 1; i <= gear; i++) {
            // Start side 3 degrees inside, length 6 degrees less than gear angle step
            RectF rectF = new RectF(-radius, -radius, radius, radius);
            canvas.drawArc(rectF, gearAngleStep * (i - 1) + 3f, gearAngleStep - 6f, false, ringPaint);
        }
        canvas.restore();
    }

    /**
     * Draw the center button and its rotating handle icon.
     *
     * @param canvas Canvas to draw on
     */
    public final void drawButton(Canvas canvas) {
        int buttonWidth = buttonBitmap.getWidth();
        int buttonHeight = buttonBitmap.getHeight();
        int buttonShadowWidth = buttonShadowBitmap.getWidth();
        int buttonShadowHeight = buttonShadowBitmap.getHeight();
        Log.d(TAG, "buttonWidth: " + buttonWidth + ", buttonHeight: " + buttonHeight);
        Log.d(TAG, "buttonShadowWidth: " + buttonShadowWidth + ", buttonShadowHeight: " + buttonShadowHeight);
        Log.d(TAG, "width: " + viewWidth + ", height: " + viewHeight);

        // The scale fits the shadow's shorter side to the view minus stroke and inset, so the
        // button stays inside the ring.
        float scale = (buttonShadowWidth > buttonShadowHeight)
                ? (viewHeight - (ringStrokeWidth + buttonInset)) / (float) buttonShadowHeight
                : (viewWidth - (ringStrokeWidth + buttonInset)) / (float) buttonShadowWidth;

        Log.d(TAG, "scale: " + scale);

        //ToDo: 优化此处drawBitmap
        canvas.drawBitmap(
                scaleBitmap(buttonShadowBitmap, scale),
                (viewWidth - minSize + ringStrokeWidth + buttonInset) / 2f,
                (viewHeight - minSize + ringStrokeWidth + buttonInset) / 2f,
                bitmapPaint
        );

        // Draw the icon on the button, which needs to rotate with the handle
        Matrix matrix = new Matrix();
        matrix.setTranslate(
                (viewWidth - minSize + ringStrokeWidth + buttonInset) / 2f,
                (viewHeight - minSize + ringStrokeWidth + buttonInset) / 2f
        );
        float degrees = rotateAngle;
        Log.d(TAG, "degrees: " + degrees + ", rotateAngle = " + rotateAngle);
        // The rotation of the entire view's canvas is startAngle,
        // subtract it here to restore to 0 degree position
        matrix.postRotate(degrees - startAngle, viewWidth / 2f, viewHeight / 2f);
        // This bitmap is decoded on every draw, even when it is not the one shown.
        Bitmap selected = BitmapFactory.decodeResource(getResources(), R.drawable.knob_button_disabled);
        canvas.drawBitmap(scaleBitmap(disabled ? selected : buttonBitmap, scale),
                matrix, bitmapPaint);
    }

    // Scale the bitmap by the given factor
    public static Bitmap scaleBitmap(Bitmap bitmap, double scale) {
        // Each call creates a new bitmap; onDraw calls this twice per frame.
        Matrix matrix = new Matrix();
        matrix.postScale((float) scale, (float) scale); // 长和宽放大缩小的比例
        Bitmap bitmapss = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return bitmapss;
    }

    /**
     * Set the custom images for the center button and its shadow through code.
     *
     * @param buttonBitmapId           Image ID for the center button
     * @param buttonShadowBitmapId     Image ID for the button shadow
     */
    public void setButtonImages(int buttonBitmapId, int buttonShadowBitmapId) {
        buttonBitmap = BitmapFactory.decodeResource(getResources(), buttonBitmapId);
        buttonShadowBitmap = BitmapFactory.decodeResource(getResources(), buttonShadowBitmapId);
        invalidate();
    }

    /**
     * Set the color of the non-selected part of the ring.
     *
     * @param color Color value
     */
    public void setOutRingColor(int color) {
        ringColor = color;
        invalidate();
    }

    /**
     * Set the color of the selected part of the ring.
     *
     * @param color Color value
     */
    public void setOutRingSelectedColor(int color) {
        ringSelectedColor = color;
        invalidate();
    }

    /**
     * Set the current gear for the knob.
     *
     * @param curGear Target gear
     */
    public void setCurGear(int curGear) {
        gear = curGear;
        // Values above gearCount are clamped; values below zero are kept as given.
        if (gear > gearCount) {
            gear = gearCount;
        }
        if (zeroAtMinGear && gear == 0) {
            // Gear 0 has no segment, so the handle is parked at a fixed -15 degrees just before
            // the first segment.
            rotateAngle = -15;
        } else {
            // Places the handle in the middle of the gear's segment; with step 56, gear 2 gives 2
            // * 56 - 28 = 84 degrees.
            rotateAngle = gear * gearAngleStep - gearAngleStep / 2;
        }
        invalidate();
    }

    /**
     * Set the gear configuration for the knob, such as gear count, initial gear, and whether 0 is included.
     *
     * @param gearCount       Number of gears
     * @param defaultGear     Default gear position
     * @param zeroAtMinGear   Whether gear 0 should be at the minimum position
     */
    public void setGearConfig(int gearCount, int defaultGear, boolean zeroAtMinGear) {
        this.gearCount = gearCount;
        this.gear = defaultGear;
        if (defaultGear > gearCount) {
            this.gear = gearCount;
        }
        // The step must be recomputed whenever gearCount changes, because the field initializer
        // used the default count; a zero gearCount makes the step infinite.
        this.gearAngleStep = sweepAngle / gearCount;
        this.zeroAtMinGear = zeroAtMinGear;
        if (zeroAtMinGear && gear == 0) {
            rotateAngle = -15;
        } else {
            rotateAngle = gear * gearAngleStep - gearAngleStep / 2;
        }
        invalidate();
    }

    /**
     * Set whether the knob supports rotation. If true, drag events trigger rotation and gear changes. If false, tap events are triggered.
     *
     * @param canRotate Whether the knob can be rotated
     */
    public void setCanRotate(boolean canRotate) {
        this.canRotate = canRotate;
        invalidate();
    }

    /**
     * Set whether the knob is disabled (not interactive).
     *
     * @param disabled Whether the knob is disabled
     */
    public void setDisable(boolean disabled) {
        this.disabled = disabled;
        invalidate();
    }

    /**
     * Set the gear change listener, which is triggered when the gear changes after dragging.
     *
     * @param listener Gear change listener
     */
    public void setOnGearChangeListener(GearChangeListener listener) {
        this.gearChangeListener = listener;
    }

    /**
     * Set the click event listener.
     *
     * @param listener Click event listener
     */
    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public boolean getCanRotate() {
        return canRotate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
        drawButton(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        minSize = Math.min(h, w);
        Log.d(TAG, "onSizeChanged: width = " + viewWidth);
        // The stroke is subtracted so the ring's outer edge stays inside the smaller side of the
        // view.
        radius = minSize / 2 - ringStrokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming events while disabled stops them from reaching parent views.
        if (disabled) {
            return true;
        }
        // Without rotation every event, including down and move, reports a click, so one tap may
        // call the listener several times.
        if (!canRotate) {
            if (clickListener != null) {
                clickListener.onClick(gear);
            }
            return super.onTouchEvent(event);
        }
        float nowAngle;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nowAngle = calcAngle(event.getX(), event.getY());
                lastTouchAngle = nowAngle;
                gear = getGearByAngle(nowAngle);
                // Only a gesture that began with a down in this view applies the result; a stray
                // up or cancel is ignored.
                if (touching) {
                    Log.d(TAG, "isMove: " + moved);
                    Log.d(TAG, "mCurGear: " + gear);
                    if (gear > 0) {
                        rotateAngle = gear * gearAngleStep - gearAngleStep / 2;
                        invalidate();
                    } else if (zeroAtMinGear) {
                        // 档位0时将手柄固定在-15度
                        rotateAngle = -15;
                        invalidate();
                    }
                    // A gesture with any nonzero angle change counts as a drag and reports a gear
                    // change; otherwise it counts as a tap.
                    if (moved) { // 判断是否刚才有无滑动改变，优化点击事件与滑动事件错乱
                        if (gearChangeListener != null) {
                            gearChangeListener.onGearChanged(gear);
                        }
                        moved = false;
                    } else {
                        if (clickListener != null) {
                            clickListener.onClick(gear);
                        }
                    }
                    touching = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastTouchAngle = calcAngle(event.getX(), event.getY());
                Log.d(TAG, "down-currentAngle: " + lastTouchAngle);
                break;
            case MotionEvent.ACTION_MOVE:
                nowAngle = calcAngle(event.getX(), event.getY());
                gear = getGearByAngle(nowAngle);
                float increment = nowAngle - lastTouchAngle;
                Log.d(TAG, "angleIncreased: " + increment);
                if (increment != 0) {
                    moved = true;
                }
                // Crossing east makes the raw difference jump by about 360, such as 5 - 355 =
                // -350, which is corrected to 10 so the handle turns smoothly.
                if (increment < -sweepAngle) { //处理从0度滑到355度的跳变
                    increment = 360 + increment;
                } else if (increment > sweepAngle) { //处理从360度滑到5度的跳变
                    increment = increment - 360;
                }

                addRotation(increment);
                lastTouchAngle = nowAngle;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Convert dp to px.
     *
     * @param dp Value in dp
     * @return Value in px
     */
    public int dpToPx(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    public interface GearChangeListener {
        void onGearChanged(int curGear);
    }

    public interface ClickListener {
        void onClick(int curGear);
    }
}
