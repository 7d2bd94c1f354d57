/*
 * Binds a list of text labels, each with an indicator view, and highlights one row. selectedIndex,
 * 0 by default, picks the highlighted row; setSelectedIndex changes it and rebinds. Each row tap
 * goes to TextItemClickListener with the row's position, and the adapter never changes
 * selectedIndex by itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter2 extends BaseAdapter {

    public Context context;
    /**
     * Elements are cast to CharSequence when bound.
     */
    public List items = new ArrayList<>();
    public TextItemClickListener listener;
    public int selectedIndex = 0;

    public TextListAdapter2(Context ctx) {
        context = ctx;
    }

    public void setItems(List data) {
        items = data;
        notifyDataSetChanged();
    }

    public void setListener(TextItemClickListener l) {
        listener = l;
    }

    /**
     * There is no range check; an index outside the list leaves every row unhighlighted after the
     * rebind.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.v1, parent, false);
            holder = new TextViewHolder();
            holder.labelView = convertView.findViewById(R.id.i3);
            holder.indicator = convertView.findViewById(R.id.b9);

            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        holder.labelView.setText((CharSequence) items.get(position));
        // A fresh listener is set on every bind, so a recycled view reports the position it is
        // currently showing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;

                listener.onItemClick(v, position);
            }
        });

        // A one-item list always gets the highlighted text colour with the plain indicator colour,
        // whatever selectedIndex is. With two or more items, only the row at selectedIndex gets
        // the highlighted text and indicator.
        if(items.size() == 1)
        {
            holder.labelView.setTextColor(context.getColor(R.color.d0));
            holder.indicator.setBackgroundColor(context.getColor(R.color.c0));
        }else if (selectedIndex == position) {
            holder.labelView.setTextColor(context.getColor(R.color.d0));
            holder.indicator.setBackgroundColor(context.getColor(R.color.d0));
        } else {
            holder.labelView.setTextColor(context.getColor(R.color.h));
            holder.indicator.setBackgroundColor(context.getColor(R.color.c0));
        }
        // Applies the one-item styling again after the branch above, so it is the final state for
        // a single-row list.
        if(items.size() == 1)
        {
            holder.labelView.setTextColor(context.getColor(R.color.d0));
            holder.indicator.setBackgroundColor(context.getColor(R.color.c0));
        }
        return convertView;
    }

    public interface TextItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Caches one row's label and indicator, kept as the row's tag.
     */
    public static class TextViewHolder {
        public TextView labelView;
        public ImageView indicator;
    }
}
