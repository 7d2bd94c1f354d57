/*
 * Shows a list of plain strings in the shared item layout, with the icon always hidden and the
 * divider always shown. Rows are 50 dp tall and the title wraps its text. The first row is drawn
 * in color S when its text equals string resource b2, and every other row uses color X.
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
import com.elvenia.axentbathbleconnect.view.DivideView;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
    public Context context;
    public List items;

    public TextListAdapter(Context context, List<String> items) {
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
        TextViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.f1, viewGroup, false);
            DisplayUtil displayUtil = new DisplayUtil(context);
            // Inflating with the parent and attachToRoot false gives the row layout params, so
            // getLayoutParams is not null here; only the height is changed, to 50 dp.
            convertView.getLayoutParams().height = displayUtil.dp2px(50.0F);
            viewHolder = new TextViewHolder();
            viewHolder.divider = convertView.findViewById(R.id.K3);
            viewHolder.titleView = convertView.findViewById(R.id.T3);
            viewHolder.iconView = convertView.findViewById(R.id.L3);

            // The cast requires the title's parent to be a RelativeLayout; only the width is
            // changed, keeping any rules from the layout file.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.titleView.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText((CharSequence) items.get(i));
        // The highlight needs both position 0 and a match with b2, so the same text at any other
        // position stays X. The else branch resets a recycled row that was last drawn in S.
        if (i == 0 && ((String)items.get(i)).equals(context.getResources().getString(R.string.b2))) {
            viewHolder.titleView.setTextColor(context.getColor(R.color.S));
        } else {
            viewHolder.titleView.setTextColor(context.getColor(R.color.X));
        }
        viewHolder.iconView.setVisibility(View.GONE);
        viewHolder.divider.setVisibility(View.VISIBLE);
        return convertView;
    }

    public static class TextViewHolder {
        public DivideView divider;
        public TextView titleView;
        public ImageView iconView;
    }
}
