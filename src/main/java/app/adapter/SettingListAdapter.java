/*
 * Shows FunctionSettingInfo entries as a plain list of titled rows, using the same item layout as
 * the settings adapter. Each row shows its title and hides the divider on the last row. The icon
 * is shown only when the entry's state is true. Rows are recycled through a SettingViewHolder kept
 * in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.view.DivideView;

import java.util.List;

public class SettingListAdapter extends BaseAdapter {
    public Context context;
    public List items;

    public SettingListAdapter(Context context, List<FunctionSettingInfo> items) {
        this.context = context;
        this.items = items;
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
        SettingViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.f1, viewGroup, false);
            viewHolder = new SettingViewHolder();
            viewHolder.divider = convertView.findViewById(R.id.K3);
            viewHolder.titleView = convertView.findViewById(R.id.T3);
            // The title gets fresh RelativeLayout params: wrap-content width, 50 dp height and 20
            // dp side margins. Fresh params carry no alignment rules, so any rules from the layout
            // file are dropped; the title's parent must be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            DisplayUtil displayUtil = new DisplayUtil(context);
            layoutParams.height = displayUtil.dp2px(50.0F);
            layoutParams.setMargins(displayUtil.dp2px(20.0F), 0, displayUtil.dp2px(20.0F), 0);
            viewHolder.titleView.setLayoutParams(layoutParams);
            viewHolder.titleView.setTextColor(context.getColor(R.color.X));
            viewHolder.iconView = convertView.findViewById(R.id.L3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SettingViewHolder) convertView.getTag();
        }

        // Both cases are set because a recycled row may have been the last one before.
        if (i == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.titleView.setText(((FunctionSettingInfo) items.get(i)).getTitle());
        // A false state hides the icon and a true state shows it; this is reset on every call for
        // recycled rows.
        if (!((FunctionSettingInfo) items.get(i)).getState()) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class SettingViewHolder {
        public DivideView divider;
        public TextView titleView;
        public ImageView iconView;
    }
}
