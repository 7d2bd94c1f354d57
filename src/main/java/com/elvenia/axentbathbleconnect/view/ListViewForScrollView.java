/*
 * A ListView that flags whether it is between measure and layout, and that can set its own height
 * to fit every adapter row so the whole list shows without inner scrolling.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {

    /**
     * True from the start of onMeasure until the next onLayout.
     */
    public boolean isMeasuring = false;

    public ListViewForScrollView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isMeasuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isMeasuring = false;// 设置标志位，表示已经测量完毕
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 調整高度
     */
    public void adjustHeight() {
        Adapter adapter = this.getAdapter();
        if (null == adapter) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, this);
            // measure(0, 0) passes unspecified specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // Needs layout params, so call this once the view has a parent.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 4 = 154.
        params.height = totalHeight + (getDividerHeight() * (adapter.getCount() - 1));
        this.setLayoutParams(params);
    }
}
