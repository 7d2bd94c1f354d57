/*
 * Backs a list of ErrorBean entries, filling each row's two text views with the entry's code and
 * message after fixed label prefixes. Recycled rows keep their looked-up views in an
 * ErrorViewHolder stored as the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.ErrorBean;

import java.util.ArrayList;
import java.util.List;

public class ErrorAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so
     * getCount follows changes made to that list.
     */
    public List<ErrorBean> items = new ArrayList<>();

    public ErrorAdapter(Context context, List<ErrorBean> items) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ErrorViewHolder h = null;
        // A null view means nothing can be recycled, so the row is inflated and its holder created
        // once; otherwise the holder comes from the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.a1, viewGroup, false);
            h = new ErrorViewHolder();
            h.codeText = view.findViewById(R.id.R8);
            h.messageText = view.findViewById(R.id.S8);
            view.setTag(h);
        } else {
            h = (ErrorViewHolder) view.getTag();
        }

        h.codeText.setText("异常代码：" + items.get(position).getCode());
        h.messageText.setText("原因：" + items.get(position).getMessage());

        return view;
    }

    public static class ErrorViewHolder {
        public TextView codeText;
        public TextView messageText;
    }

}
