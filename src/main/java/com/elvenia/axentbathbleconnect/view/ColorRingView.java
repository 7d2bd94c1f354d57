/*
 * Draws a square color swatch: a stroked ring near the edge and, inside it, a filled disc of half
 * the radius, both painted with the same color or shader. setSolidColor switches both paints to
 * one flat color and turns gradient mode off. Otherwise onDraw rebuilds a radial or diagonal
 * linear shader from the colors and positions fields on each pass. onMeasure keeps the view square
 * so both circles fit.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 灯颜色选择盘自定义控件类
 */
public class ColorRingView extends View {
    public Context context;

    public Paint strokePaint;
    public Paint fillPaint;
    /**
     * Stroke width in px; drawRing also insets the ring by twice this value.
     */
    public final int borderWidth = 4;

    public int[] colors;
    /**
     * Stop offsets matching colors; null lets the gradient space the colors evenly.
     */
    public float[] positions;
    public boolean useGradient = true;
    public int gradientType = 0; // 1=RADIAL, 其他=LINEAR

    public ColorRingView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public ColorRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public ColorRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    //纯色
    public void setSolidColor(int color) {
        // After this call onDraw no longer rebuilds a shader, and clearing the shaders lets the
        // flat color show.
        useGradient = false;
        strokePaint.setColor(color);
        fillPaint.setColor(color);
        strokePaint.setShader(null);
        fillPaint.setShader(null);
        invalidate();
    }

    //纯色重载
    public void setSolidColor(String colorStr) {
        try {
            int color = Color.parseColor(colorStr); // 将字符串转为 int
            setSolidColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    //保持正方形
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: specs of 300 by 500 px measure as 300 by 300.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    //应用渐变着色器
    public final void applyGradient() {
        // With fewer than two colors no shader is installed, and the paints keep whatever color or
        // shader they last had.
        if (!useGradient || this.colors == null || this.colors.length < 2) return;

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = Math.min(centerX, centerY);

        Shader shader;


        if (gradientType == 1) {
            shader = new RadialGradient(centerX, centerY, radius, this.colors, this.positions, Shader.TileMode.CLAMP);
        } else {
            // Linear mode runs diagonally from the top-left corner to the bottom-right corner.
            shader = new LinearGradient(0, 0, getWidth(), getHeight(), this.colors, this.positions, Shader.TileMode.CLAMP);
        }

        strokePaint.setShader(shader);
        fillPaint.setShader(shader); // 填充也使用相同着色器
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 更新控件着色器
        if (useGradient) {
            applyGradient();
        }

        // 绘制环和内圆
        drawRing(canvas);
        drawInnerCircle(canvas);
    }

    // 控件内部一个圆环
    public final void drawRing(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Example: a 200 px view has center 100 and ring radius 100 - 8 = 92, with the 4 px stroke
        // spanning 90 to 94; the inner disc radius is 50.
        int radius = Math.min(centerX, centerY) - borderWidth * 2;
        canvas.drawCircle(centerX, centerY, radius, strokePaint);
    }

    //圆环内填充在绘制一个小圆
    public final void drawInnerCircle(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int innerRadius = Math.min(centerX, centerY) / 2;
        canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);
    }
}
