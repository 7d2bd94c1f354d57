/*
 * Draws a downward-pointing arrow that fills the drawable's bounds. It caches the Path and
 * rebuilds it only when the width or height differs from the last draw.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import graphics.BaseDrawable;

/**
 * 绘制尖端朝下的箭头形状的 Drawable。
 */
public class ArrowDrawable extends BaseDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();

        // The zero starting sizes force a build on the first nonzero draw. For 225x300 bounds, b
        // is 30 (integer division), d is about 21.2, h2 is about 42.4, and the shaft runs from y 0
        // down to about 242.6.
        if(lastWidth != w || lastHeight != h) { // 尺寸变化时重建路径
            /*箭杆宽度*/
            int b = w *30/225;
            /*45度角，直角边长*/
            float d = b*0.70710677f;
            /*45度角，斜边长*/
            float h2 = b/0.70710677f;
            path.reset();
            path.moveTo(w/2f, h);
            path.lineTo(0, h/2f);
            path.lineTo(d, h/2f - d);
            path.lineTo(w/2f - b / 2f, h - h2 - b / 2f);
            path.lineTo(w/2f - b / 2f, 0);
            path.lineTo(w/2f + b / 2f, 0);
            path.lineTo(w/2f + b / 2f, h - h2 - b / 2f);
            path.lineTo(w - d, h/2f - d);
            path.lineTo(w, h/2f);
            path.close();//内部会执行封闭自动添加一根线
            lastWidth = w;
            lastHeight = h;
        }
        canvas.drawPath(path, paint);
    }
}
