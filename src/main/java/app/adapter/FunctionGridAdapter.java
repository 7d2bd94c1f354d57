/*
 * Fills a three-column grid with FunctionInfo entries, each cell an icon over a title. The
 * constructor reads the screen size and two dimension resources once. getView uses them with the
 * fixed gap to size each cell and its icon, then tints the icon by the entry's selected flag and
 * type. The context must be an Activity, since both the constructor and getView cast it. Cells are
 * recycled through a GridViewHolder kept in the view's tag, so each item's icon, tint and title
 * are set again on every call.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.FunctionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能九宫格的adapter
 */
public class FunctionGridAdapter extends BaseAdapter {
    public Context context;
    public MyApplication application;
    public List<FunctionInfo> items;//数据源
    private List<FunctionInfo> item = new ArrayList<>();
    /**
     * Five sixths of the screen height, with the integer division done first: 1920 px gives 1920 /
     * 6 * 5 = 1600.
     */
    public int itemHeight = 0;
    public int screenWidth = 0;//屏宽度
    /**
     * Pixel gap that getView subtracts four times from the screen width and three times from the
     * parent height before dividing by three.
     */
    public int gridGap;

    public int imageSize = 0;
    public int cellMargin = 0;

    /**
     * Keeps the given list reference and reads display metrics through the Activity's window
     * manager; a context that is not an Activity fails at the cast.
     */
    public FunctionGridAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        Activity activity = (Activity) context;
        application = (MyApplication) activity.getApplication();

        DisplayMetrics dm = new DisplayMetrics();
        //获取宽高
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        imageSize = (int) context.getResources().getDimension(R.dimen.d);
        cellMargin = (int) context.getResources().getDimension(R.dimen.c);

        screenWidth = dm.widthPixels;
        itemHeight = dm.heightPixels / 6 * 5;

        gridGap = 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.c1, viewGroup, false);
            viewHolder = new GridViewHolder();
            viewHolder.iconView = convertView.findViewById(R.id.L3);
            viewHolder.titleView = convertView.findViewById(R.id.T3);
            MyApplication.getInstance();
            viewHolder.titleView.setTextColor(context.getColor(R.color.V));
            // 缩放图标的大小
            DisplayUtil.setViewSize((Activity) context, viewHolder.iconView, imageSize, cellMargin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }
        // 设置功能按钮背景
        convertView.setBackgroundResource(R.drawable.o0);
        //item的宽度和高度
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                (screenWidth - gridGap * 4) / 3, (viewGroup.getHeight() - gridGap * 3) / 3));
        // 改变图标的大小
        int iconWidth = (screenWidth - gridGap * 4) / 3 / 2;
        // With a 1080 px screen and a 3 px gap, each cell is (1080 - 12) / 3 = 356 px wide and the
        // icon becomes a 356 / 2 = 178 px square. The cell height is the parent's current height
        // minus 9, divided by 3. The cast requires the icon's parent in the cell layout to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = iconWidth;
        viewHolder.iconView.setLayoutParams(layoutParams);

        viewHolder.iconView.setImageResource(items.get(i).getImageId());

        // Only a selected entry of type 0 or 1 gets color P; unselected entries and selected
        // entries of any other type keep X. The filter is set on every call, so a recycled icon
        // never keeps the previous entry's tint.
        boolean selected = items.get(i).getSelected();
        int type = items.get(i).getType();
        int color = context.getColor(R.color.X);
        if (selected && type == 1) {
            // 选中时更改图标颜色
            color = context.getColor(R.color.P);
        } else if (selected && type == 0) {
            // 选中时更改图标颜色
            color = context.getColor(R.color.P);
        }
        viewHolder.iconView.setColorFilter(color);

        int textId = items.get(i).getTextId();//取标题名称
        String txt = context.getResources().getString(textId);//根据id标题
        viewHolder.titleView.setText(txt);//设置标题
        return convertView;
    }

    /**
     * Caches the two child views so recycled cells skip the findViewById lookups.
     */
    public static class GridViewHolder {
        public ImageView iconView;
        public TextView titleView;
    }
}
