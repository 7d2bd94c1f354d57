/*
 * Shows bathrooms as a horizontally scrolling strip with one BathroomItemView per list entry,
 * added in list order so child index and list index match. The selected entry comes from the
 * shared MyApplication.selectedIndex. It gets the highlighted background and title colour, a
 * subtitle when its owner id differs from the stored user id, and an icon only when the device and
 * connection checks below allow it. setData builds the strip, a click moves the highlight through
 * setCurrentBathroom, and updateCurrentBathroom refreshes the selected item. Taps and long presses
 * reach an OnBathroomClickListener by index.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;

import app.util.LogUtil;
import app.util.SpHelper;

import java.util.List;

public class BathroomListView extends HorizontalScrollView {

    public Context context;
    public MyApplication app;
    public List<BathroomInfoBean.DataBean> dataList;
    public HorizontalScrollView rootView;
    public LinearLayout itemContainer;

    public OnBathroomClickListener listener;
    
    public BathroomListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BathroomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BathroomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root returns this view, so rootView is the scroll view itself;
        // the items live in list_item_container.
        rootView = (HorizontalScrollView) inflater.inflate(R.layout.view_bathroom_list, this);
        itemContainer = rootView.findViewById(R.id.list_item_container);
        app = MyApplication.getInstance();
    }

    /**
     * Refreshes only the selected item's subtitle and icon and leaves its colours alone. It
     * returns without change when no data is set or when selectedIndex has no matching child.
     */
    public void updateCurrentBathroom() {
        if(dataList == null || dataList.size() == 0) {
            return;
        }
        BathroomItemView itemView = (BathroomItemView) itemContainer.getChildAt(app.selectedIndex);
        if(itemView == null) {
            return;
        }
        BathroomInfoBean.DataBean dataBean = dataList.get(app.selectedIndex);
        LogUtil.logInfo("TopFuncSwitchView", "updateCurrentBathroom myApp.selectPanelIndex=" + app.selectedIndex);
        if(dataBean == null) {
            return;
        }
        // The user id comes from SpHelper with 0 as the default, so with no stored id any item
        // whose owner id is non-zero shows its subtitle.
        int uid = (int) SpHelper.getInstance().getValue("user_id", 0);
        itemView.setSubtitleVisible(dataBean.getOwnerId() != uid);
        // The icon shows only when all of these hold: a suit device is set, storage exists and is
        // not active, and a BLE connection exists without a connected GATT. Each null check comes
        // before its method call, so the short-circuit never dereferences null.
        if(dataBean.getSuitDevice() == null
                || app.storage == null
                || app.storage.isActive()
                || app.bleConnection == null
                || app.bleConnection.isGattConnected()) {
            itemView.setIconVisible(false);
        } else {
            itemView.setIconVisible(true);
        }
    }

    public void setClickListener(OnBathroomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets every item to the normal colours with icon and subtitle hidden, then highlights index
     * with the drawable background. It does not write app.selectedIndex. It needs setData to have
     * run with index inside the list, since dataList.get throws otherwise. With three items and
     * index 1, items 0 and 2 stay plain and item 1 is drawn as selected.
     */
    public void setCurrentBathroom(int index) {
        BathroomInfoBean.DataBean dataBean = dataList.get(index);
        for(int i = 0; i < itemContainer.getChildCount(); i ++) {
            BathroomItemView itemView = (BathroomItemView) itemContainer.getChildAt(i);
            itemView.setItemColor(context.getResources().getColor(R.color.item_bg_normal));
            itemView.setTitleTextColor(context.getResources().getColor(R.color.item_title_normal));
            itemView.setIconVisible(false);
            itemView.setSubtitleVisible(false);
        }
        BathroomItemView itemView = (BathroomItemView) itemContainer.getChildAt(index);
        itemView.setItemResource(R.drawable.bg_rect_w5_f6);
        itemView.setTitleTextColor(context.getResources().getColor(R.color.item_title_selected));

        int uid = (int) SpHelper.getInstance().getValue("user_id", 0);
        itemView.setSubtitleVisible(dataBean.getOwnerId() != uid);
        if(dataBean.getSuitDevice() == null
                || app.storage == null
                || app.storage.isActive()
                || app.bleConnection == null
                || app.bleConnection.isGattConnected()) {
            itemView.setIconVisible(false);
        } else {
            itemView.setIconVisible(true);
        }
    }

    /**
     * Keeps the caller's list reference and rebuilds every child; views are cleared before the
     * null check, so passing null empties the strip.
     */
    public void setData(List<BathroomInfoBean.DataBean> list) {
        dataList = list;
        itemContainer.removeAllViews();
        if(list == null) {
            return;
        }
        for(int i = 0; i < list.size(); i ++) {
            BathroomInfoBean.DataBean dataBean = list.get(i);
            BathroomItemView itemView = new BathroomItemView(context);
            itemView.setTitle(dataBean.getName());
            // The highlight follows app.selectedIndex at build time, so calling setData after that
            // index changes moves the selection without a click.
            if(i == app.selectedIndex) {
                itemView.setItemResource(R.drawable.bg_rect_w5_f6);
                itemView.setTitleTextColor(context.getResources().getColor(R.color.item_title_selected));

                int uid = (int) SpHelper.getInstance().getValue("user_id", 0);
                itemView.setSubtitleVisible(dataBean.getOwnerId() != uid);
                if(dataBean.getSuitDevice() == null
                        || app.storage == null
                        || app.storage.isActive()
                        || app.bleConnection == null
                        || app.bleConnection.isGattConnected()) {
                    itemView.setIconVisible(false);
                } else {
                    itemView.setIconVisible(true);
                }
            } else {
                itemView.setItemColor(context.getResources().getColor(R.color.item_bg_normal));
                itemView.setTitleTextColor(context.getResources().getColor(R.color.item_title_normal));
                itemView.setIconVisible(false);
                itemView.setSubtitleVisible(false);
            }
            // The tag carries the list position, which both handlers read back to report which
            // item was pressed.
            itemView.setTag(i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // The highlight moves before the listener is called, so the strip already
                    // shows the new selection when the callback runs.
                    setCurrentBathroom(index);
                    if(listener != null) {
                        listener.onBathroomClick(index);
                    }
                }
            });
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = (int) v.getTag();
                    if(listener != null) {
                        listener.onBathroomLongClick(index);
                    }
                    // Returning true consumes the long press, so no click, and so no highlight
                    // change, follows it.
                    return true;
                }
            });
            itemContainer.addView(itemView);
        }

    }

    /**
     * Both callbacks receive the position in the list given to setData.
     */
    public interface OnBathroomClickListener {
        void onBathroomClick(int index);
        void onBathroomLongClick(int index);
    }

}
