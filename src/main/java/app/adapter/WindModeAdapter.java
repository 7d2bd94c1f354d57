/*
 * Shows BurgerWindBean modes as icon-and-label cells, picking each icon from the bean's selected
 * or unselected image id. selectItem enforces a single selection by clearing every flag before
 * setting one, then refreshing the list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BurgerWindBean;

import java.util.ArrayList;
import java.util.List;

public class WindModeAdapter extends BaseAdapter {
    public Context context;
    public MyApplication app;

    public List<BurgerWindBean> items = new ArrayList<>();

    public WindModeAdapter(List<BurgerWindBean> items, Context context) {
        this.items = items;
        this.context = context;
        // The context must be an Activity whose application is a MyApplication, or these casts
        // throw ClassCastException.
        app = (MyApplication) (((Activity) context).getApplication());

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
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
        WindViewHolder h;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.c1, viewGroup, false);
            h = new WindViewHolder();
            h.iconView = view.findViewById(R.id.L3);
            h.labelText = view.findViewById(R.id.T3);
            MyApplication.getInstance();
            // The label color is set once, on inflation, and is the same for every cell.
            h.labelText.setTextColor(context.getColor(R.color.V));
            view.setTag(h);
        } else {
            h = (WindViewHolder) view.getTag();
        }
        // Set on every bind, recycled cells included.
        view.setBackgroundResource(R.drawable.o0);

        BurgerWindBean item = items.get(position);
        if(item.isSelected()) {
            h.iconView.setImageResource(item.getImageSelectId());
        }else {
            h.iconView.setImageResource(item.getImageId());
        }

        // getTextId must name a string resource; getString throws Resources.NotFoundException
        // otherwise.
        int textId = item.getTextId();
        h.labelText.setText(context.getResources().getString(textId));

        return view;
    }

    public List<BurgerWindBean> getItems() {
        return items;
    }

    /**
     * Does not refresh the list by itself; callers using it alone must call notifyDataSetChanged.
     */
    public void clearSelection() {
        for(int i = 0; i < items.size(); i ++) {
            items.get(i).setSelected(false);
        }
    }

    /**
     * With item 1 selected, selectItem(2) leaves only item 2 selected; an invalid position throws
     * only after every flag has been cleared, with no refresh.
     */
    public void selectItem(int position) {
        clearSelection();
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public static class WindViewHolder {
        public ImageView iconView;
        public TextView labelText;
    }
}
