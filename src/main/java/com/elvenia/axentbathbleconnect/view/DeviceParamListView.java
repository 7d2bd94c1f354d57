/*
 * A horizontally scrolling row of text options with one selected entry. setData rebuilds one
 * DeviceParamItemView per string, styling the entry at currentIndex as selected (selected colour,
 * 18sp, marker shown) and the others as normal (14sp). A tap stores the entry's index through
 * setCurrentParam, which restyles every child, and then reports the index to OnParamClickListener.
 * currentIndex survives setData, so the selection carries across reloads.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

import java.util.List;

public class DeviceParamListView extends HorizontalScrollView {
    public Context context;
    public HorizontalScrollView rootView;
    public MyApplication app;
    public LinearLayout itemContainer;
    /**
     * Holds the list from the last setData, or null.
     */
    public List data;
    public OnParamClickListener clickListener;
    /**
     * Defaults to 0, so the first entry is selected on the first setData.
     */
    public int currentIndex = 0;

    public DeviceParamListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DeviceParamListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DeviceParamListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate with this as root returns this view, so rootView is the list itself.
        rootView = (HorizontalScrollView) inflater.inflate(R.layout.view_device_param_list, this);
        itemContainer= rootView.findViewById(R.id.ll_param_list_container);
        app = MyApplication.getInstance();
    }


    public void setData(List<String> data) {
        this.data = data;
        // Old entries are removed before the null check, so setData(null) leaves an empty row.
        itemContainer.removeAllViews();
        if (data == null) return;

        for (int i = 0; i < data.size(); i++) {
            DeviceParamItemView itemView = new DeviceParamItemView(context);
            itemView.setTitleText(data.get(i));

            // 根据选中状态设置字号和颜色，默认选中第index个
            if (i == currentIndex) {
                itemView.setTitleTextColor(context.getColor(R.color.param_selected_text));
                itemView.setTitleTextSize(18);
                itemView.setSelectedIndicator(true);
            } else {
                itemView.setTitleTextColor(context.getColor(R.color.param_normal_text));
                itemView.setTitleTextSize(14);
                itemView.setSelectedIndicator(false);
            }

            // The tag carries the position so the click handler can recover the index by casting
            // it back.
            itemView.setTag(i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index=(int)v.getTag();
                    // The UI is restyled before the listener is called, so the listener sees the
                    // new selection already shown.
                    setCurrentParam(index);
                    if (clickListener != null) {
                        clickListener.onParamClick(index);
                    }
                }
            });
            itemContainer.addView(itemView);
        }
    }

    //更新界面UI
    public void setCurrentParam(int index) {
        // An index outside the children leaves every entry in normal style; this method does not
        // call clickListener, so code can change the selection without a click callback.
        currentIndex = index;
        for (int j = 0; j < itemContainer.getChildCount(); j++) {
            // The cast holds because setData adds only DeviceParamItemView children to this
            // container.
            DeviceParamItemView v_child = (DeviceParamItemView) itemContainer.getChildAt(j);
            if (j == index) {
                v_child.setTitleTextColor(context.getColor(R.color.param_selected_text));
                v_child.setTitleTextSize(18);
                v_child.setSelectedIndicator(true);
            } else {
                v_child.setTitleTextColor(context.getColor(R.color.param_normal_text));
                v_child.setTitleTextSize(14);
                v_child.setSelectedIndicator(false);
            }
        }
    }

    public void setClickListener(OnParamClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface OnParamClickListener {
        void onParamClick(int index);
    }


}
