/*
 * Backs a list of MotoValue items, each shown as an AmountView with a title and an amount above a
 * divider, inflated from layout k1. getView reuses rows through ValueHolder and hands the item's
 * own change listener to the AmountView, so edits go to the listener that item carries. setValueAt
 * changes only the model; a shown row picks up the new value the next time getView binds it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.MotoValue;
import com.elvenia.axentbathbleconnect.view.AmountView;
import com.elvenia.axentbathbleconnect.view.DivideView;

import java.util.List;

import app.util.LogUtil;

public class ValueAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element is cast to MotoValue wherever it is read, so the list must hold only that type.
     */
    private List items;

    private static final String TAG = "p";

    public ValueAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does not notify the list, so the owner must trigger a redraw for the change to show.
     */
    public void setValueAt(int position,int value) {
        ((MotoValue)items.get(position)).setValue(value);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ValueHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.k1, viewGroup, false);
            holder = new ValueHolder();
            holder.divider = (DivideView) view.findViewById(R.id.K3);
            holder.amountView = (AmountView) view.findViewById(R.id.t);
            view.setTag(holder);
        } else
            holder = (ValueHolder) view.getTag();
        // The item's listener is attached on every bind, so a recycled row reports to the item it
        // now shows; an item without a listener leaves the row's previous one in place.
        if(((MotoValue)items.get(i)).listener!=null) {
            holder.amountView.setOnAmountChangeListener(((MotoValue) items.get(i)).listener);
        }

        LogUtil.logInfo(TAG,((MotoValue)items.get(i)).getTitle()+",pos="+i);
        // Only the final row hides its divider; with 4 items that is position 3.
        if (i == items.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);

        // Title and amount are set on every bind, so a recycled row never keeps the previous
        // item's numbers.
        holder.amountView.setText(((MotoValue)items.get(i)).getTitle());
        holder.amountView.setAmount(((MotoValue)items.get(i)).getValue());
        return view;
    }

    private static class ValueHolder {
        private DivideView divider;
        private AmountView amountView;
    }
}
