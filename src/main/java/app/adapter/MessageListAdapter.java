/*
 * Shows received messages as read-only rows of title, time, text and an unread marker, the same
 * row content as the edit list without the checkbox. The adapter keeps the list reference passed
 * to its constructor. addMessages and clearMessages change that list in place before asking the
 * view to redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.MessageListBean;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    public Context context;
    public List<MessageListBean.DataBean> messages;

    public MessageListAdapter(Context context, List messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * A null batch is ignored without a redraw. Otherwise the items are appended after the
     * existing ones, so 20 shown plus 10 loaded gives 30 rows.
     */
    public void addMessages(List<MessageListBean.DataBean> items) {
        if (items == null) {
            return;
        }
        messages.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws; the null check only guards the clear.
     */
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A position past the end returns the recycled view untouched, which may be null.
        if (messages != null && messages.size() > i) {
            final MessageListBean.DataBean item = messages.get(i);
            MessageViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.h1, null);
                holder = new MessageViewHolder();
                holder.titleView = convertView.findViewById(R.id.X4);
                holder.timeView = convertView.findViewById(R.id.W4);
                holder.contentView = convertView.findViewById(R.id.T4);
                holder.unreadView = convertView.findViewById(R.id.U4);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }

            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getCreateTime());
            holder.contentView.setText(item.getMsg());
            // Only an isRead of 0 shows the marker; setting GONE otherwise clears one left on a
            // recycled row.
            if (item.getIsRead() == 0) {
                // 未读
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
            return convertView;
        } else {
            return convertView;
        }
    }

    public static class MessageViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;
        public TextView unreadView;
    }
}
