/*
 * Draws cell borders over a GridView. After the children are drawn, it walks each attached child
 * and strokes lines along chosen edges. The edges depend on the child's row and column, worked out
 * from its index and the column count, so that neighbouring cells share lines and the outer frame
 * is closed.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.elvenia.axentbathbleconnect.R;

public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View localView = getChildAt(0);
        // gridview的列数
        int columnWidth = getNumColumns();
        // 得到字view的总数
        int mChildCount = getChildCount();
        System.out.println("子view的总数childCount==" + mChildCount);
        Paint localPaint;
        localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);
        // A new stroke paint is built on each draw pass.
        localPaint.setColor(getContext().getResources().getColor(R.color.N));
        for (int i = 0; i < mChildCount; i++) {
            View childRect = getChildAt(i);
            // An index below the column count means the first row, which gets a top edge.
            if (i < columnWidth) {
                // 1、第一行顶部
                canvas.drawLine(childRect.getLeft(), childRect.getTop(), childRect.getRight(), childRect.getTop(), localPaint);
            }
            if (i % columnWidth == 0) {
                // 2、每行最左侧
                canvas.drawLine(childRect.getLeft(), childRect.getTop(), childRect.getLeft(), childRect.getBottom(), localPaint);
            }
            // Example with 3 columns and 7 children: indexes 2 and 5 end a row and draw bottom and
            // right edges. Since 7 % 3 is 1, the last row starts after index 5, so index 6 takes
            // the last-row branch, and the rest take the final branch.
            if ((i + 1) % columnWidth == 0) {
                // 3、一行最右侧
                canvas.drawLine(childRect.getLeft(), childRect.getBottom(), childRect.getRight(), childRect.getBottom(), localPaint);
                canvas.drawLine(childRect.getRight(), childRect.getTop(), childRect.getRight(), childRect.getBottom(), localPaint);
            } else if ((i + 1) > (mChildCount - (mChildCount % columnWidth))) {
                // 4、最后一行
                canvas.drawLine(childRect.getRight(), childRect.getTop(), childRect.getRight(), childRect.getBottom(), localPaint);
                canvas.drawLine(childRect.getLeft(), childRect.getBottom(), childRect.getRight(), childRect.getBottom(), localPaint);
            } else {
                // 5、其他每一列右侧和底部
                canvas.drawLine(childRect.getRight(), childRect.getTop(), childRect.getRight(), childRect.getBottom(), localPaint);
                canvas.drawLine(childRect.getLeft(), childRect.getBottom(), childRect.getRight(), childRect.getBottom(), localPaint);
            }
        }
    }
}
