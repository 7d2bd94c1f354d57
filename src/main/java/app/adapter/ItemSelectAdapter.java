/*
 * Shows a list of text labels, each with a checkbox whose state is read from and written back to
 * the caller's checked list at the same index, so that list holds the result once the user is
 * done. A tap on the checkbox or anywhere on the row flips that entry. The divider is hidden only
 * on the last row.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;

import java.util.List;

public class ItemSelectAdapter extends BaseAdapter {
    public Context context;
    public List<String> labels;
    /**
     * Must be mutable and at least as long as labels, with no null entries, because getView calls
     * get and set on the same index and unboxes each value.
     */
    public List<Boolean> checked;
    public int checkColor = Color.BLACK;
    public int accentColor;

    public void setTint(int tint) {
        this.tint = tint;
    }

    /**
     * Stays 0, which as a color int is fully transparent, until setTint is called; it is applied
     * to the checkbox on every bind.
     */
    public int tint;

    public ItemSelectAdapter(Context context, List<String> labels, List<Boolean> checked) {
        this.context = context;
        this.labels = labels;
        this.checked = checked;

        accentColor = context.getColor(R.color.u);
    }



    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemViewHolder h;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.X0, viewGroup, false);

            h = new ItemViewHolder();
            h.divider = view.findViewById(R.id.K3);
            h.labelText = view.findViewById(R.id.T3);
            h.checkBox = view.findViewById(R.id.I3);
            view.setTag(h);
        } else {
            h = (ItemViewHolder) (view.getTag());
        }

        // With 3 labels only position 2 hides the divider; the else branch restores it when a
        // recycled last row is reused at another position.
        if(position == labels.size() - 1) {
            h.divider.setVisibility(View.GONE);
        }else {
            h.divider.setVisibility(View.VISIBLE);
        }

        h.labelText.setText(labels.get(position));
        h.checkBox.setChecked(checked.get(position));

        final ItemViewHolder finalH = h;
        // The box toggles itself on click, and the handler then sets it from the flipped list
        // value, so list and box stay in step; e.g. false becomes true in both.
        h.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checked.set(position, !checked.get(position));
                finalH.checkBox.setChecked(checked.get(position));
            }
        });
        h.checkBox.setButtonTintList(ColorStateList.valueOf(tint));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checked.set(position, !checked.get(position));
                finalH.checkBox.setChecked(checked.get(position));
            }
        });

        return view;
    }




    public static class ItemViewHolder {
        public TextView labelText;
        public CheckBox checkBox;
        public DivideView divider;
    }
}
