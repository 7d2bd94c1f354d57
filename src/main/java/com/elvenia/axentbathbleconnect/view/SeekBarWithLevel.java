/*
 * Discrete slider that draws a rounded track, a filled part up to the current level, a white tick
 * at each of maxValue positions, and a thumb bitmap; progress holds the selected tick index from 0
 * to maxValue - 1. layoutGeometry turns the view width into tick x positions and the thumb's
 * top-left corner; it runs once from construction with zero size and again in onLayout. A touch on
 * the thumb starts a drag in which the thumb follows the finger between the first and last tick,
 * and release snaps it to the tick found by getTickIndex; a tap on another tick jumps there
 * instead. Both paths notify the LevelChangeListener, while setProgress does not, and a bound
 * ScrollView is told not to intercept while the finger is down.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.elvenia.axentbathbleconnect.R;

import app.util.DisplayUtil;

public class SeekBarWithLevel extends View {

    public Context context;
    public int barHeight = 20; //滑动条高度
    public int thumbRegion = 40;
    public Bitmap thumbBitmap = null;
    public int maxValue=5;
    /**
     * Index of the selected tick, from 0 to maxValue - 1; layoutGeometry and setProgress index
     * thumbPositions with it.
     */
    public int progress = 2;
    /**
     * Right end of the filled part, recomputed on every draw.
     */
    public float progressX;
    public int progressPercent;
    /**
     * Top-left corner of the thumb bitmap, as x then y.
     */
    public float[] thumbPosition = {0,0};
    public int centerY;
    public Boolean dragging = false;
    public float touchX;
    /**
     * Replaced with the real view size by layoutGeometry.
     */
    public int seekbarHeight = 765;
    public int seekbarWidth = 240;
    public LevelChangeListener seekBarChangeListener;
    /**
     * Tick hit on ACTION_DOWN when the thumb itself was missed; -1 when there is none.
     */
    public int pressedIndex = -1;
    /**
     * X of each tick centre, one entry per level.
     */
    public float[] thumbPositions;
    public int trackWidth;
    public ScrollView scrollView;

    public int tickHeight = 2, tickWidth = 2; //刻度高度和宽度
    public int thumbBitmapWidth = 18, thumbBitmapHeight = 26; //进度条滑动键尺寸
    public final int colorRed = 0xffd1b792;
    public final int colorBlue = 0xff60584e;
    public final int colorGray = 0xffcbcbcb;
    public int progressColor = colorRed;
    public int trackColor = colorBlue;
    public int padding=0;
    public boolean enabled = true;
    public boolean gradient = false;//是否设置渐变颜色
    public int startColor;
    public int endColor;

    public Paint paint = new Paint();
    public interface LevelChangeListener{
        void onLevelChanged(SeekBarWithLevel seekbar, int progress);
    }

    /**
     * Chains to the two-argument constructor with null attrs, which skips attributes and already
     * runs initialize on the field defaults. The sizes are then reset in dp, and initialize runs
     * again so the bitmap is rescaled. At a density of 3, barHeight is 90 px, so the thumb is 100
     * px high and 100 * 9 / 13 = 69 px wide.
     */
    public SeekBarWithLevel(Context context){
        this(context,null);
        this.context = context;
        barHeight = DisplayUtil.dp2px(context, 30);
        thumbRegion = DisplayUtil.dp2px(context,35);
        padding = DisplayUtil.dp2px(context,10+30);
        tickHeight = barHeight/2;
        tickWidth = DisplayUtil.dp2px(context,4);

        thumbBitmapWidth = (barHeight+10)*9/13;
        thumbBitmapHeight = (barHeight+10);
        initialize();

    }

    public SeekBarWithLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initialize();
    }

    public SeekBarWithLevel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initialize();
    }

    public SeekBarWithLevel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(attrs);
        initialize();
    }

    /**
     * Decodes the thumb and scales it to thumbBitmapWidth by thumbBitmapHeight; this must run
     * before layoutGeometry, which reads the bitmap width.
     */
    private void setThumbImage(boolean pressed){
        if(pressed) {
            thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.seekbar_thumb);
        }
        else {
            thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.seekbar_thumb);
        }
        thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, thumbBitmapWidth, thumbBitmapHeight, true);

    }

    /**
     * Returns true only for a point inside the bitmap's rectangle at thumbPosition. Otherwise it
     * still scans for a thumb-sized box centred on a tick at centerY and stores the first match in
     * pressedIndex, so ACTION_UP can jump there even though no drag starts.
     */
    public boolean hitThumb(float x, float y){
        float currentThumbPosition = thumbPosition[0];
        if(x >= currentThumbPosition && x <= currentThumbPosition + thumbBitmap.getWidth()){
            float currentThumbPositionY = thumbPosition[1];
            if(y >= currentThumbPositionY && y <= currentThumbPositionY +thumbBitmap.getHeight()){
                return true;
            }
        }
        for (int i = 0; i < thumbPositions.length; i++){
            if(y >= centerY - thumbBitmap.getHeight()/2 && y <= centerY + thumbBitmap.getHeight()/2
                    &&
                    x >= thumbPositions[i] - thumbBitmap.getWidth()/2&& x <= thumbPositions[i] + thumbBitmap.getWidth()/2){
                pressedIndex = i;
                break;
            }
        }
        return false;
    }

    public void releaseThumb(float x, float y, Boolean dragging){
        if(dragging){
            // getTickIndex picks the tick at or to the left of x, not the nearest one: with ticks
            // at 90, 180, 300, 420 and 510, releasing at 290 gives index 1 and the thumb snaps
            // back to 180.
            progress = getTickIndex(x,y);
            this.thumbPosition[0] = thumbPositions[progress] - this.thumbBitmap.getWidth()/2;
            this.dragging = false;
            if(seekBarChangeListener != null){
                seekBarChangeListener.onLevelChanged(this,getProgress());
            }
        }else if(pressedIndex!=-1){
            this.thumbPosition[0] = thumbPositions[pressedIndex] - this.thumbBitmap.getWidth()/2;
            int index = pressedIndex;
            pressedIndex = -1;
            if(index!=-1){
                progress =index;
                if(seekBarChangeListener!=null){
                    seekBarChangeListener.onLevelChanged(this,getProgress());
                }
            }
        }
        invalidate();
    }

    public void dragThumb(float x, float y, Boolean dragging){
        if(dragging){
            // The thumb moves only when x lies strictly between the first and last tick; beyond
            // them it stays where the last accepted move left it.
            if(x>thumbPositions[0]&&x<thumbPositions[thumbPositions.length - 1]){
                this.thumbPosition[0] = x - this.thumbBitmap.getWidth()/2;
                this.progress = getTickIndex(x,y);
                // While dragging, onDraw ends the fill at touchX.
                this.touchX = x;
                invalidate();
            }
        }
    }

    /**
     * Returns the last index once x reaches the last tick; otherwise the first j with x between
     * ticks j and j + 1; otherwise 0.
     */
    public final int getTickIndex(float x, float y){
        int r=0;
        for(int j=0;j<=thumbPositions.length-1;j++){
            if(x>=thumbPositions[thumbPositions.length - 1]){
                r = thumbPositions.length - 1;
                break;
            }
            if(x>=thumbPositions[j]&&x<=thumbPositions[j+1]){
                r=j;
                break;
            }
        }
        return r;
    }

    public final void initialize(){
        setThumbImage(false);
        layoutGeometry();
    }

    public final void layoutGeometry(){
        seekbarHeight = getHeight();
        seekbarWidth = getWidth();
        // Same formula as in onDraw; this is the fill's length at 100 percent.
        trackWidth = seekbarWidth - thumbBitmap.getWidth() - padding*2;
        centerY = seekbarHeight/2;
        thumbPositions = new float[maxValue];
        for(int i = 0;i<maxValue;i++){
            // With width 600, a 60 px thumb, padding 30 and maxValue 5, trackWidth is 480 and the
            // ticks fall at 90, 180, 300, 420 and 510. The middle formula alone would put the ends
            // at 60 and 540, so both end ticks sit half a thumb further in. trackWidth * i /
            // (maxValue - 1) uses integer division.
            if(i==0){
                thumbPositions[i] = thumbBitmap.getWidth()+padding;// 第一个滑动键位置
            }else if(i==maxValue-1){
                thumbPositions[i] = seekbarWidth - thumbBitmap.getWidth() - padding; //最后一个滑动键位置
            }else{
                //中间滑动键位置
                thumbPositions[i] = thumbBitmap.getWidth()/2+ padding + trackWidth * i / (maxValue-1);
            }
        }
        // Centres the thumb on the tick of the current progress, which must be below maxValue.
        thumbPosition[0] = this.thumbPositions[this.progress] - this.thumbBitmap.getWidth()/2;
        thumbPosition[1] = centerY - thumbBitmap.getHeight()/2;
    }

    public final void readAttributes(AttributeSet attrs){
        if(attrs == null)
            return;
        // Uses the context field, so every constructor assigns it before calling this.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarWithLevel);
        if(a == null)
            return;
        maxValue = a.getInt(R.styleable.SeekBarWithLevel_maxValue,5);
        progress = a.getInt(R.styleable.SeekBarWithLevel_progress, 0);
        barHeight = a.getDimensionPixelSize(R.styleable.SeekBarWithLevel_barHeight,  DisplayUtil.dp2px(context, 30));
        tickHeight = a.getDimensionPixelSize(R.styleable.SeekBarWithLevel_tickHeight,barHeight/2);
        // The defaults for tickWidth (4) and padding (10) are raw pixels, while barHeight's
        // default is converted from 30 dp.
        tickWidth = a.getDimensionPixelSize(R.styleable.SeekBarWithLevel_tickWidth,4);
        padding =  a.getDimensionPixelSize(R.styleable.SeekBarWithLevel_padding,10);
        trackColor = a.getColor(R.styleable.SeekBarWithLevel_trackColor, getResources().getColor(R.color.seekbar_track));
        progressColor = a.getColor(R.styleable.SeekBarWithLevel_progressColor, getResources().getColor(R.color.seekbar_progress));
        enabled = a.getBoolean(R.styleable.SeekBarWithLevel_enabled,true);
        thumbBitmapWidth = a.getDimensionPixelSize(R.styleable.SeekBarWithLevel_thumbWidth,(barHeight+10)*9/13);
        thumbBitmapHeight = a.getDimensionPixelSize(R.styleable.SeekBarWithLevel_thumbHeight,(barHeight+10));
        gradient = a.getBoolean(R.styleable.SeekBarWithLevel_gradient,false);
        startColor = a.getColor(R.styleable.SeekBarWithLevel_startColor, getResources().getColor(R.color.seekbar_gradient_start));
        endColor = a.getColor(R.styleable.SeekBarWithLevel_endColor,getResources().getColor(R.color.seekbar_gradient_end));

        a.recycle();
    }

    /**
     * Lets a bound ScrollView stop intercepting, so a drag on the bar is not taken over by
     * vertical scrolling; does nothing when none is set.
     */
    public void requestParentDisallowIntercept(boolean disable){
        if(scrollView != null){
            scrollView.requestDisallowInterceptTouchEvent(disable);
        }
    }

    @Override
    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(thumbBitmap != null){

            // Integer percent: progress 2 with maxValue 5 gives 2 * 100 / 4 = 50.
            progressPercent = progress*100/(maxValue-1);
            //灰色轨道
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(barHeight);
            paint.setColor(0xff60584e);

            // The track runs from half a thumb plus padding to the mirror point on the right, so
            // its length equals trackWidth.
            float startX = thumbBitmap.getWidth()/2f+padding;
            float endX = seekbarWidth- thumbBitmap.getWidth()/2f-padding;
            RectF rectF = new RectF(startX,centerY-barHeight/2,endX,centerY+barHeight/2);
            // With a gradient, the whole track gets the shader on the shared paint field and no
            // separate fill is drawn; otherwise the track uses the local paint and the fill path
            // below is drawn.
            if(gradient) {
                float[] position = {0f, 1f};
                LinearGradient linearGradient = new LinearGradient(startX, centerY - barHeight / 2, endX, centerY + barHeight / 2,
                        new int[]{startColor, endColor}, position, Shader.TileMode.CLAMP);
                this.paint.setShader(linearGradient);
                canvas.drawRoundRect(rectF, barHeight, barHeight, this.paint);
            }else{
                canvas.drawRoundRect(rectF, barHeight, barHeight, paint);
            }
            // 进度条背景
            paint.setColor(0xffd1b792);
            trackWidth = seekbarWidth - thumbBitmap.getWidth() - padding*2;
            if(dragging){
                progressX = touchX;
            }else{
                // With startX 60, trackWidth 480 and 50 percent, the fill ends at 60 + 240 = 300,
                // the centre tick in the layout example; integer math truncates.
                progressX = startX + trackWidth*progressPercent/100;
            }
            RectF rectSelect = new RectF(startX,centerY-barHeight/2,progressX,centerY+barHeight/2);
            if(!gradient) {//进度条背景色 单一颜色
                // 将选中进度参数封装成path类对象，调用canvas.drawPath，主要是可以设置onCornerRadius参数
                Path path = new Path();
                // Only the left end is rounded, with radius barHeight / 2; the right end is a
                // square edge at progressX.
                float onCornerRadius = barHeight / 2;
                path.reset();
                path.moveTo(rectSelect.left + onCornerRadius, rectSelect.top);
                path.lineTo(rectSelect.right, rectSelect.top);
                path.lineTo(rectSelect.right, rectSelect.bottom);
                path.lineTo(rectSelect.left + onCornerRadius, rectSelect.bottom);
                // 弧线既矩形左下角
                path.arcTo(rectSelect.left, rectSelect.bottom -
                                onCornerRadius * 2, //bottom-2r
                        rectSelect.left + onCornerRadius * 2, //right = left+2r
                        rectSelect.bottom, //bottom
                        90, 90, false); //（指的是角度，不是弧度）90-90-180
                // 弧线既矩形左上角
                path.arcTo(rectSelect.left, //left
                        rectSelect.top, //top
                        rectSelect.left + onCornerRadius * 2, //right ==left+2r
                        rectSelect.top + onCornerRadius * 2, //bottom = top+2r
                        180, 90, false); //180-90
                path.close();
                canvas.drawPath(path, paint);
            }
            //画刻度， 白色
            Paint tickpaint = new Paint();
            tickpaint.setStrokeWidth(tickWidth);
            tickpaint.setStyle(Paint.Style.FILL);
            tickpaint.setColor(0xffffffff);
            // White marks tickHeight tall at each tick centre, drawn over the track and under the
            // thumb.
            for(int i = 0; i < maxValue; i++){
                canvas.drawLine(thumbPositions[i],centerY-tickHeight/2,thumbPositions[i],centerY+tickHeight/2,tickpaint);
            }
            Bitmap bmp = this.thumbBitmap;

            Paint paint1 = new Paint();
            //绘制可拖动定位点
            canvas.drawBitmap(bmp, thumbPosition[0],thumbPosition[1],paint1);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The geometry must be rebuilt once the real size is known, since the constructor ran it
        // with width and height 0.
        super.onLayout(changed, left, top, right, bottom);
        layoutGeometry();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar still consumes touches but never moves.
        if(!enabled){
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Asked before the hit test, so the parent cannot take over the gesture.
                requestParentDisallowIntercept(true);
                dragging = hitThumb(x,y);
                if(dragging){
                    setThumbImage(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragThumb(x,y,dragging);
                break;
            case MotionEvent.ACTION_UP:
                releaseThumb(x,y,dragging);
                // Cleared after releaseThumb, which reads the value passed in.
                dragging = false;
                setThumbImage(false);
                requestParentDisallowIntercept(false);
                break;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabeld){
        // Enabling also re-decodes the thumb bitmap.
        super.setEnabled(enabeld);
        this.enabled = enabeld;
        if(enabeld){
            this.progressColor = colorRed;
            this.trackColor = colorBlue;
            setThumbImage(false);
        }else{
            this.progressColor = colorGray;
            this.trackColor = colorGray;
        }
    }

    public int getMax(){
        return maxValue;
    }

    public int getProgress(){
        return progress;
    }

    public LevelChangeListener getSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    public int getSeekbarHeight() {
        return seekbarHeight;
    }

    public int getSeekbarWidth() {
        return seekbarWidth;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public void setMax(int max){
        this.maxValue = max;
        // Rebuilds the tick array; the current progress must stay below the new maximum, because
        // layoutGeometry indexes with it.
        layoutGeometry();
    }

    public void setOnSeekBarChangeListener(LevelChangeListener l){
        this.seekBarChangeListener = l;
    }

    /**
     * Stores the index, moves the thumb to its tick and redraws. The listener is
     * not called.
     */
    public void setProgress(int progress){
        if(this.progress != progress){
            this.progress = progress;
            // thumbPositions[progress] needs progress within 0 to maxValue - 1.
            this.thumbPosition[0] = thumbPositions[progress] - this.thumbBitmap.getWidth()/2;
            invalidate();
        }
    }

    public void setScrollView(ScrollView view){
        scrollView = view;
    }

    public void setSeekbarHeight(int seekbarHeight) {
        this.seekbarHeight = seekbarHeight;
    }

    public void setSeekbarWidth(int seekbarWidth) {
        this.seekbarWidth = seekbarWidth;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getStartColor() {
        return startColor;
    }

}
