/*
 * Builds one bathroom row by inflating item_main_bathroom into itself, then keeps references to
 * its title, icon and subtitle views so the setters below can change text, colours, background and
 * visibility. Every constructor stores the context first, because initView reads it.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

public class BathroomItemView extends LinearLayout {

    public Context context;
    public LayoutInflater inflater;

    public LinearLayout container;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public BathroomItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BathroomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BathroomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The inflate call with this as root attaches the layout and returns this view, so container
     * is the item itself and the background setters colour the whole row.
     */
    public final void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(R.layout.item_main_bathroom, this);
        titleView = container.findViewById(R.id.txt_title);
        // Caps the title at 40% of the screen width: a 1080 px wide screen gives a max width of
        // 432 px, and the cast drops any fraction.
        int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.4);
        titleView.setMaxWidth(width);
        iconView = container.findViewById(R.id.img_icon);
        subtitleView = container.findViewById(R.id.txt_subtitle);
    }

    public void setIconVisible(boolean visible) {
        // GONE removes the icon from layout, so neighbouring views close the gap; the subtitle
        // setter below works the same way.
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubtitleVisible(boolean visible) {
        subtitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemColor(int color) {
        container.setBackgroundColor(color);
    }

    public void setItemResource(int resource) {
        container.setBackgroundResource(resource);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

}
