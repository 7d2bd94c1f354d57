/*
 * Draws a vertical curtain control made of three layers: a framed background bitmap, a curtain
 * bitmap shifted upward according to a draggable round slider, and the slider itself with up and
 * down arrows. The slider's y position and openRatio (1 means the slider is at the top, 0 at the
 * bottom) are kept in step by updateSliderFromRatio and updateOpenRatio, within the minY..maxY
 * range that onSizeChanged computes. Dragging moves the slider and reports each ratio to the
 * listener. On release the slider snaps to an end if it is within 10dp of it. setOpenRatio changes
 * the ratio from code, optionally through one shared ValueAnimator that any new animation or drag
 * cancels first.
 */
package com.elvenia.axentbathbleconnect.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.elvenia.axentbathbleconnect.R;

public class CurtainControlView extends View {

    //预设样式参数
    public int frameColor = Color.parseColor("#D8D8D8"); // 边框颜色
    public int highlightColor = Color.WHITE; // 高光颜色
    public int blindCount = 20; // 横叶片数量
    public int sliderColor = Color.WHITE; // 滑块颜色

    // 控件尺寸
    public int viewWidth;      // 控件宽度
    public int viewHeight;     // 控件高度

    //窗帘尺寸位置
    public float edgePadding;   // 滑块上下滑动的顶部边距
    public float maxLength;
    public float minGap;
    public float leftEdge;      // 窗帘左边边距
    public float rightEdge;     // 窗帘右边边距
    public float topEdge;       // 窗帘顶部边距
    public float bottomEdge;    // 窗帘底部边距

    // 滑块属性
    public float sliderX;       // 滑块x位置
    public float sliderY;       // 滑块y位置
    public float sliderRadius;  // 滑块半径
    /**
     * Set only by startDrag and endDrag; while true, ACTION_MOVE moves the slider and drawSlider
     * adds a dark overlay.
     */
    public boolean isDragging = false; // 是否正在拖动滑块


    // 绘制工具
    public Paint paint;         // 画笔
    public Paint bitmapPaint;   // 位图绘制画笔
    public Path path;           // 路径
    public Bitmap curtainBitmap; // 窗帘图片
    public Bitmap backgroundBitmap; // 背景图片
    /**
     * Reset to the slider's bounding square on every drawSlider call.
     */
    public RectF sliderBounds;


    // 拖动状态
    public float touchStartY;     // 上一次触摸的Y坐标
    /**
     * The default of 0.5 puts the slider at the middle of its travel once the view is first sized.
     */
    public float openRatio = 0.5f;           // 展开比例 (0-1)
    public float minY;          // 滑块最小y坐标（完全打开）
    public float maxY;          // 滑块最大y坐标（完全关闭）

    /**
     * A single animator is shared by the ratio animation and the snap animation; each starter
     * cancels a running one, and startDrag cancels it too.
     */
    public ValueAnimator animator;//动画
    public OnCurtainChangeListener listener;//侦听

    //构造
    public CurtainControlView(Context context) {
        super(context);
        // All three constructors run the same initView, so every field set there exists before
        // layout or drawing.
        initView();
    }

    public CurtainControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public CurtainControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // 初始化视图
    public final void initView() {
        // 初始化画笔和路径
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        sliderBounds = new RectF();

        // Converted once with the display density; at density 2, edgePadding is 24px and
        // sliderRadius is 40px.
        edgePadding = dpToPx(12);
        maxLength = dpToPx(300);
        minGap = dpToPx(5);
        sliderRadius = dpToPx(20);

        // 加载位图
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.curtain_frame_bg);//框的背图
        curtainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.curtain_blind);//窗帘图


        // 设置控件可点击
        setClickable(true);


    }

    // 尺寸变化处理
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // The curtain area keeps 5dp at left, right and bottom and edgePadding at top; the travel
        // is inset by the radius so the circle stays inside (density 2, h=600: topEdge 24,
        // bottomEdge 590, minY 64, maxY 550).
        leftEdge = dpToPx(5);
        rightEdge = viewWidth - dpToPx(5);
        topEdge = edgePadding;
        bottomEdge = viewHeight - dpToPx(5);


        sliderX = w/2;
        // This centre value is replaced at once by updateSliderFromRatio, so a ratio set before
        // layout decides the real position.
        sliderY = h/2;
        minY = topEdge + sliderRadius;
        maxY = bottomEdge - sliderRadius;

        // With openRatio 0.5 and the range 64..550, sliderY becomes 64 + 0.5 * 486 = 307.
        updateSliderFromRatio();
    }


    // dp转px工具方法
    public final float dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    // 绘制滑块
    public final void drawSlider(Canvas canvas) {
        // 滑块主体
        sliderBounds.set(sliderX - sliderRadius,
                sliderY - sliderRadius,
                sliderX + sliderRadius,
                sliderY + sliderRadius);

        paint.setColor(sliderColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(sliderX, sliderY, sliderRadius, paint);

        drawArrows(canvas, sliderX, sliderY);

        // 绘制拖动状态下的圆
        if (isDragging) {
            paint.setColor(Color.parseColor("#40000000")); // 半透明黑色
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(sliderX, sliderY, sliderRadius, paint);
        }
    }




    //绘制箭头
    public final void drawArrows(Canvas canvas, float cx, float cy) {
        // All arrow sizes follow the radius: a 40px radius gives arrowHeight 16, width 22.4 and a
        // gap of 3.2 from the centre for each chevron.
        float arrowHeight = sliderRadius * 0.4f;
        float arrowWidth = arrowHeight * 1.4f;
        float arrowGap = arrowHeight * 0.2f;
        // The path is reused across frames, so reset clears the previous frame's chevrons.
        path.reset();

        // 上箭头 - 向上指的V形
        float upArrowY = cy - arrowHeight - arrowGap;
        path.moveTo(cx - arrowWidth / 2, upArrowY + arrowHeight);
        path.lineTo(cx, upArrowY);
        path.lineTo(cx + arrowWidth / 2, upArrowY + arrowHeight);

        // 下箭头 - 向下指的V形
        float downArrowY = cy + arrowGap;
        path.moveTo(cx - arrowWidth / 2, downArrowY);
        path.lineTo(cx, downArrowY + arrowHeight);
        path.lineTo(cx + arrowWidth / 2, downArrowY);


        // 绘制箭头
        paint.setColor(Color.GRAY);
        // Each chevron is an open polyline drawn with FILL, so the fill closes it along its base
        // and it renders as a solid triangle.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(1));
        canvas.drawPath(path, paint);
    }
    //绘制窗帘 根据滑块位置绘制对应的部分
    public final void drawCurtain(Canvas canvas) {
        // 获取图片实际尺寸
        int originalWidth = curtainBitmap.getWidth();
        int originalHeight = curtainBitmap.getHeight();
        int backgroundWidth = backgroundBitmap.getWidth();
        int backgroundHeight = backgroundBitmap.getHeight();
        // The background is scaled uniformly by the width ratio, so its drawn height follows its
        // own aspect ratio.
        float scaleX = viewWidth / (float)backgroundWidth;

        // 绘制背景图（按控件宽度缩放）

        Bitmap BScaedBmp = scaleBitmap(backgroundBitmap, scaleX);
        canvas.drawBitmap(BScaedBmp, 0, 0, bitmapPaint);

        // 计算窗帘的垂直偏移（滑块相对最底位置的距离）
        float curtainHeight = sliderY - maxY;

        // sliderY - maxY is 0 when the slider is fully closed and negative above that, so the
        // curtain moves up by the slider's distance from the bottom; fully open with range
        // 64..550, it shifts up 486px.
        Matrix matrix = new Matrix();
        matrix.setTranslate(0, curtainHeight);

        // The curtain is scaled to the view width like the background and drawn from x 0.
        float scaleRatio = viewWidth / (float)originalWidth;
        Bitmap scaledBitmap = scaleBitmap(curtainBitmap, scaleRatio);

        // 绘制缩放后的图片
        canvas.drawBitmap(scaledBitmap, matrix, bitmapPaint);
    }



    public static Bitmap scaleBitmap(Bitmap origin, double ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) ratio, (float) ratio);
        // The matrix scales the whole source; filter=false means sampling without bilinear
        // smoothing.
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
    }

    //触摸滑块
    public final boolean isTouchOnSlider(float x, float y) {
        float distance = (float) Math.sqrt(
                Math.pow(x - sliderX, 2) + Math.pow(y - sliderY, 2));
        // Uses Euclidean distance with an inclusive bound, so a touch exactly on the rim counts as
        // on the slider.
        return distance <= sliderRadius;
    }


    public void setOnCurtainChangeListener(OnCurtainChangeListener listener) {
        this.listener = listener;
    }

    public void setBlindCount(int count) {
        this.blindCount = count;
        invalidate();
    }

    public float getOpenRatio() {
        return openRatio;
    }

    public void setCurtainDrawable(int resId) {
        curtainBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }


    /**
     * minY and maxY keep the values from the last onSizeChanged until the next one.
     */
    public void setSliderRadius(float dp) {
        this.sliderRadius = dpToPx(dp);
        invalidate();
    }

    // 窗帘状态变化回调
    public interface OnCurtainChangeListener {
        /**
         * onOpenRatioChanged fires during drags, on snaps and from setOpenRatio; onTouchingChanged
         * is true at drag start and false on release.
         */
        void onOpenRatioChanged(float ratio);
        void onTouchingChanged(boolean isTouching); // 触摸状态回调
    }

    // 更新比例值（基于当前滑块位置）
    public final void updateOpenRatio() {
        // 计算滑块移动的总范围
        float totalRange = maxY- minY;

        // 计算滑块当前位置相对于最小Y的偏移量
        float offset = sliderY - minY;

        // 计算比例（值应该在0-1之间）
        this.openRatio = 1.0f - (offset / totalRange);

        // 确保比例在0-1之间
        this.openRatio = Math.max(0, Math.min(1, openRatio));
    }

    // 根据openRatio更新sliderY位置
    public final void updateSliderFromRatio() {
        // 计算可移动的Y轴范围
        float totalRange = maxY - minY;

        // 根据当前openRatio计算滑块位置
        // 注意：这里我们反转了比例，使得openRatio=1时滑块在顶部，openRatio=0时滑块在底部
        this.sliderY = minY + (1 - openRatio) * totalRange;
    }

    // 平滑设置比例值
    public void setOpenRatio(float ratio, boolean animate) {
        Log.d("CurtainControlView","setOpenRatio: " + ratio + ", animate:" + animate);
        // 确保比例在0-1之间
        float clampedRatio = Math.max(0, Math.min(1, ratio));

        // A change of 0.001 or less does nothing at all, including no listener call.
        if (Math.abs(clampedRatio - openRatio) > 0.001f) {
            // When animating, openRatio is left for the animator to move from its current value
            // to the target.
            if (animate) {
                animateOpenRatioTo(clampedRatio);
            } else {
                openRatio = clampedRatio;
                updateSliderFromRatio();
                invalidate(); // 触发重绘
            }

            // 通知监听器
            if (listener != null) {
                // The listener gets the target ratio at once, even when animation has only just
                // begun.
                listener.onOpenRatioChanged(clampedRatio);
            }
        }
    }

    // 平滑动画调整比例值
    public final void animateOpenRatioTo(float targetRatio) {
        // Cancelling first keeps two animators from writing openRatio at the same time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Starts from the current openRatio, so retargeting during an animation continues from
        // where it was.
        animator = ValueAnimator.ofFloat(openRatio, targetRatio);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the slider from the ratio but makes no listener calls.
                openRatio = (float) animation.getAnimatedValue();
                updateSliderFromRatio();
                invalidate();
            }
        });
        animator.start();
    }

    //滑块触摸抬起
    private void endDrag() {
        // Snapping runs before the touching-false callback, so the listener hears any snapped
        // ratio first.
        isDragging = false;

        // 根据滑块位置吸附到最近的边缘
        snapToEdge();

        if (listener != null) {
            listener.onTouchingChanged(false);
        }

        // 启动平滑动画
        animateSliderToSnap();

        invalidate();
    }

    // 滑块吸附动画
    public final void animateSliderToSnap() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // The end position is computed from openRatio, which snapToEdge has set to 1 or 0, or
        // which the drag left matching sliderY.
        float endY = minY + (1 - openRatio) * (maxY - minY);

        // The animation runs for 200ms from the slider's current position.
        animator = ValueAnimator.ofFloat(sliderY, endY);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sliderY = (float) animation.getAnimatedValue();
                // The ratio is derived from sliderY on each frame; the listener is told about
                // snapped values in snapToEdge.
                updateOpenRatio(); // 更新比例
                invalidate();
            }
        });
        animator.start();
    }
    // 靠近顶部或底部时吸附到边缘
    public final void snapToEdge() {
        // 10dp is 20px at density 2: with range 64..550, a release above y 84 snaps open and below
        // y 530 snaps closed; in between nothing changes and no listener call is made.
        float threshold = dpToPx(10);
        if (sliderY < minY + threshold) {
            sliderY = minY;
            openRatio = 1;
            if (listener != null) {
                listener.onOpenRatioChanged(openRatio);
            }
        } else if (sliderY > maxY - threshold) {
            sliderY = maxY ;
            openRatio = 0;
            if (listener != null) {
                listener.onOpenRatioChanged(openRatio);
            }
        }
    }

    //拖动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the circle starts a drag; returning true ensures the
                // following MOVE and UP events arrive here.
                if (isTouchOnSlider(touchX, touchY)) {
                    startDrag(touchY);
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // Moves by the change since the last event, so the slider keeps its offset
                    // from the finger instead of jumping under it.
                    float dy = touchY - touchStartY;
                    touchStartY= touchY;
                    sliderY += dy;
                    // Clamped to the travel range so the ratio computed next stays within 0..1.
                    sliderY = Math.max(minY, Math.min(maxY, sliderY));
                    updateOpenRatio();
                    // 通知位置变化
                    if (listener != null) {
                        listener.onOpenRatioChanged(openRatio);
                    }
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            // A cancelled gesture is treated like a release, including the snap.
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    endDrag();
                }
                break;
        }
        // Presses that miss the slider and other events go to the default View handling.
        return super.onTouchEvent(event);
    }

    //开始拖动
    private void startDrag(float y) {
        isDragging = true;

        // 通知外部开始拖动
        if (listener != null) {
            listener.onTouchingChanged(true);
        }

        touchStartY = y;

        // 中断当前动画
        if (animator != null && animator.isRunning()) {
            // Stops an ongoing snap or ratio animation so it cannot move the slider while the
            // finger does.
            animator.cancel();
        }

        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The curtain is drawn first so the slider paints on top of it.
        drawCurtain(canvas);
        drawSlider(canvas);
    }

}
