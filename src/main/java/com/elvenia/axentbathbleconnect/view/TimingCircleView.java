/*
 * Dial of 24 pie wedges around the view centre, numbered 1 to 24 along arcs, with the wedge at
 * selectIndex in a highlight colour and a centre disc carrying two lines of label text.
 * onSizeChanged takes the outer radius from the smaller side and sets the inner radius to half of
 * it; drawing and hit tests both read these. A tap whose down point lies outside the inner square
 * bounds but inside the outer ones is turned into an angle by angleOf, then into a wedge index.
 * That index becomes selectIndex and triggers a redraw.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.elvenia.axentbathbleconnect.R;

public class TimingCircleView extends View {
    public Paint arcPaint; //画扇形的画笔
    public Paint tickPaint; //画表数数字的画笔
    public Paint titlePaint; // 画中间表盘文字的画笔
    public int outerRadius; // 半径
    public int innerRadius; // 内圆半径
    public int padding = dpToPx(10);
    /**
     * Zero-based: index 0 highlights the wedge labelled 1, so the default highlights wedge 2.
     */
    public int selectIndex = 1;

    public interface OnTempChangeListener {
    }

    public interface OnSelectListener{
    }


    /**
     * Every constructor sets context before initPaints, which reads colours through it; the
     * shorter constructors chain to the three-argument one, so initPaints runs again here.
     */
    public TimingCircleView(Context context) {
        this(context,null);
        this.context = context;
        initPaints();
    }

    public TimingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initPaints();
    }

    public TimingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public Context context;
    public int viewWidth;
    public int viewHeight;


    public void setOnTempChangeListener(OnTempChangeListener listener) {
    }


    // 用户触摸处理
    public boolean touchDown;//是否是用户点击 *
    public float touchX;
    public float touchY;

    /**
     * arcPaint's colour and STROKE style are replaced in drawTicks before use.
     */
    public final void initPaints() {
        // 扇形的画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);              // 消除锯齿
        arcPaint.setStrokeWidth(dpToPx(2));   // 设置画笔的宽度 2dp
        arcPaint.setStyle(Paint.Style.STROKE);    // 设置空心

        // 刻度文字的画笔
        tickPaint = new Paint();
        tickPaint.setTextSize(spToPx(16));      // 设置文字字体大小 16sp
        tickPaint.setColor(context.getColor(R.color.timing_text));       // 设置文字颜色
        tickPaint.setAntiAlias(true);               // 消除锯齿

        // 中间表盘文字的画笔
        titlePaint = new Paint();
        titlePaint.setTextSize(spToPx(20));       // 设置文字字体大小 20sp
        titlePaint.setColor(context.getColor(R.color.timing_text));         // 设置文字颜色
    }




    /**
     * A 600 by 800 view gives an outer radius of 300 and an inner radius of 150.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 控件的高宽等于实际的高宽
        viewWidth = w;
        viewHeight = h;
        // 长半径等于高宽最小值的一半
        outerRadius = (w > h ? h : w) / 2;
        // 表盘的半径等于长半径的一半
        innerRadius = outerRadius / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        drawCenterLabel(canvas);
    }


    public final float angleOf(float x, float y) {
        double rad = 0;
        x = x - (viewWidth / 2);
        y = y - (viewHeight / 2);

        // Each quadrant maps atan(|y/x|) into degrees growing clockwise on screen: a point to the
        // right is 0, below is 90, left is 180 and above is 270.
        if (x != 0) {
            float tan = Math.abs(y / x);
            if (x > 0) {
                if (y >= 0) {
                    rad = Math.atan(tan);
                } else {
                    rad = Math.PI * 2 - Math.atan(tan);
                }
            } else {
                if (y >= 0) {
                    rad = Math.PI - Math.atan(tan);
                } else {
                    rad = Math.PI + Math.atan(tan);
                }
            }
        } else {
            if (y > 0) {
                rad = Math.PI / 2;
            } else {
                // A point straight above, or at the centre, yields -90 instead of 270; after the
                // +90 offset in onTouchEvent, both give 0.
                rad = Math.PI / (-2);
            }
        }
        float angle = (float) (rad * 180 / Math.PI);
        return angle;

    }




    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * 画刻度
     *
     * @param canvas
     */
    public final void drawTicks(Canvas canvas) {
        // Translating to the centre and rotating by -90 puts angle 0 at the top with angles
        // growing clockwise, the same frame onTouchEvent builds with its 90-degree offset.
        canvas.save();

        // 将画布坐标系以View中心为坐标原点
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.rotate(-90);



        arcPaint.setColor(getContext().getColor(R.color.timing_arc));
        arcPaint.setStyle(Paint.Style.FILL);

        int outerL = outerRadius;
        RectF  tickrig = new RectF(-outerL,-outerL,outerL,outerL);

        // Text radius is the inner radius plus 20 dp plus half the ring width; with radii 300 and
        // 150 at density 2, that is 150 + 40 + 75 = 265.
        int innerL = innerRadius+dpToPx(20)+(outerRadius-innerRadius)/2;
        RectF  textrig = new RectF(-innerL,-innerL,innerL,innerL);

        for (int i = 1; i < 25; i++) {
            // 画弧形
            float startAngle = 14*(i-1)+i;
            float sweepAngle = 14;

            // selectIndex is zero-based, while i starts at 1.
            if (i-1==selectIndex){
                arcPaint.setColor(getContext().getColor(R.color.timing_arc_selected));
            }else{
                arcPaint.setColor(getContext().getColor(R.color.timing_arc));
            }
            // useCenter true draws filled pie slices from the centre; drawCenterLabel runs
            // afterwards and covers their inner part.
            canvas.drawArc(tickrig,startAngle,sweepAngle,true,arcPaint);// 360度分成24格


            // 设置文字
            Path topPath = new Path();
            topPath.addArc(textrig,startAngle,sweepAngle);


            String digit = i + "";
            int middle = innerL/2;
            float textWidth = tickPaint.measureText(digit);
            // The horizontal offset is a quarter of the 14-degree arc's length of pi * innerL * 14
            // / 180, so each number starts a quarter of the way along its wedge; the vertical
            // offset is innerL / 8.
            double arcLength=Math.PI*innerL*(sweepAngle*1.0/360/2);

            // 画刻度文字
            canvas.drawTextOnPath(digit,topPath,(float) arcLength,middle/4,tickPaint);
        }
        canvas.restore();
    }

    /**
     * 画中间的表盘
     *
     * @param canvas
     */
    public final void drawCenterLabel(Canvas canvas) {
        canvas.save();

        canvas.translate(getWidth() / 2, getHeight() / 2);
        // 画白色外圈
        Paint outlinePaint = new Paint();
        outlinePaint.setColor(0xffffffff);
        canvas.drawCircle(0, 0, innerRadius+20, outlinePaint);

        // 画中间圆
        outlinePaint.setColor(getContext().getColor(R.color.timing_center));
        canvas.drawCircle(0,0,innerRadius,outlinePaint);

        String  qualityText = "加热时间";
        float quality = titlePaint.measureText(qualityText);
        // y方向居中
        float baseline = -(titlePaint.ascent() + titlePaint.descent()) / 2;
        canvas.drawText(qualityText, -quality / 2, baseline - 25, titlePaint);


        qualityText = "(小时)";
        quality = titlePaint.measureText(qualityText);
        canvas.drawText(qualityText, -quality / 2, baseline + 25, titlePaint);

        canvas.restore();

    }
    /**
     * Truncates toward zero, so fractions of a pixel are dropped.
     */
    public int dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * sp转px
     *
     * @param sp
     * @return
     */
    public final int spToPx(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        return (int) px;
    }
    /**
     * Tests the square that bounds the inner circle, with strict bounds, not the circle itself; a
     * point near a corner of that square counts as inside.
     */
    public final boolean isInInnerRing(float x, float y) {
        int right = viewWidth / 2 + innerRadius;
        int left = viewWidth / 2 - innerRadius;
        int bottom = viewHeight / 2 + innerRadius;
        int top = viewHeight / 2 - innerRadius;
        return x < right && x > left && y < bottom && y > top;
    }

    public final boolean isInOuterRing(float x, float y) {
        int right = viewWidth / 2 + outerRadius;
        int left = viewWidth / 2 - outerRadius;
        int bottom = viewHeight / 2 + outerRadius;
        int top = viewHeight / 2 - outerRadius;
        return x < right && x > left && y < bottom && y > top;
    }
    /**
     * Only the ACTION_DOWN point is used: on ACTION_UP or ACTION_CANCEL the selection comes from
     * where the finger went down. A down point at angleOf 30 becomes 120 after the offset and
     * index 8, the wedge labelled 9 drawn from 121 to 135 degrees. Returning true keeps the whole
     * gesture here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchDown = true;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchDown) {
                    if (!isInInnerRing(touchX, touchY)) {
                        if(isInOuterRing(touchX,touchY)) {
                            float offset = 90;    // 起始偏移了90度
                            float angle = angleOf(touchX, touchY);  // 相对X轴的角度
                            angle = (angle + offset) % 360;
                            int index = (int) (angle / 15);

                            Log.d("xx", "timeIndex=" + index);

                            selectIndex = index;
                            invalidate();
                        }
                    }
                    touchDown = false;
                }
                break;
        }
        return true;
    }

    /**
     * No range check: values outside 0 to 23 leave every wedge in the normal colour.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setOnClickListener(OnSelectListener listener) {
    }
}
