/*
 * Shows messages in an editable list in which each row has a title, a time, the text, an unread
 * marker and a checkbox. The checkbox is bound to the MessageEditBean's checked flag. A toggle
 * writes the new state into the bean first and then calls SelectionListener with the row position,
 * so the listener can read the current selection straight from the list. Rows are recycled through
 * a MessageEditViewHolder kept in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.MessageEditBean;

import java.util.List;

public class MessageEditAdapter extends BaseAdapter {
    public Context context;
    public List<MessageEditBean> items;
    public SelectionListener listener;

    public MessageEditAdapter(Context context, List<MessageEditBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // For a position past the end of the list, the recycled view is returned untouched, which
        // may be null.
        if (items != null && items.size() > i) {
            final MessageEditBean item = items.get(i);
            MessageEditViewHolder holder;

            if (convertView == null) {
                // Inflating with a null parent means the root's layout attributes from the layout
                // file are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.g1, null);
                holder = new MessageEditViewHolder();
                holder.titleView = convertView.findViewById(R.id.X4);
                holder.timeView = convertView.findViewById(R.id.W4);
                holder.contentView = convertView.findViewById(R.id.T4);
                holder.unreadView = convertView.findViewById(R.id.U4);
                holder.checkBox = convertView.findViewById(R.id.N0);
                convertView.setTag(holder);
            } else {
                holder = (MessageEditViewHolder) convertView.getTag();
            }

            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getCreateTime());
            holder.contentView.setText(item.getMsg());
            // Only an isRead value of 0 shows the unread marker. Any other value hides it, which
            // also clears a marker left on a recycled row.
            if (item.getIsRead() == 0) {
                // 未读
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }

            // The previous row's listener is cleared before setChecked, so on a recycled view it
            // does not write this state into that row's bean.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isChecked());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    item.setChecked(isChecked);
                    if (listener != null) {
                        listener.onSelected(i);
                    }
                }
            });
            return convertView;
        } else {
            return convertView;
        }
    }

    public static class MessageEditViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;
        public TextView unreadView;
        public CheckBox checkBox;
    }

    public interface SelectionListener {
        void onSelected(int position);
    }
}
