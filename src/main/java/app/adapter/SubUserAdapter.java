/*
 * Lists sub-user bathroom entries with a name and an authorization switch. Tapping the switch
 * flips the entry's isAuthorized value in place, and callers read the edited entries back through
 * getItems, which returns that same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.SubUserBean;

import java.util.ArrayList;
import java.util.List;

public class SubUserAdapter extends BaseAdapter {
    public Context context;
    public List<SubUserBean.DataBean.SubUserBathroomsBean> items = new ArrayList<>();

    public SubUserAdapter(Context context, List<SubUserBean.DataBean.SubUserBathroomsBean> items) {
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
        SubUserViewHolder h = null;
        if (view == null) {
            // A fresh row is inflated and its holder cached in the tag only when there is no view
            // to recycle.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.T0, viewGroup, false);
            h = new SubUserViewHolder();
            h.nameText = view.findViewById(R.id.j5);
            h.authorizedSwitch = view.findViewById(R.id.x);
            view.setTag(h);
        } else {
            h = (SubUserViewHolder) view.getTag();
        }

        h.nameText.setText(items.get(position).getName());
        // Only the value 1 shows as on; any other value, e.g. 2, shows off.
        h.authorizedSwitch.setChecked(items.get(position).getIsAuthorized() == 1);
        // The switch moves itself on click, and the handler only updates the bean, mapping 1 to 0
        // and every other value to 1, so a 2 becomes 1 and switch and bean agree afterwards.
        h.authorizedSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int checked = items.get(position).getIsAuthorized();
                items.get(position).setIsAuthorized(checked == 1 ? 0 : 1);
            }
        });

        return view;
    }

    public List<SubUserBean.DataBean.SubUserBathroomsBean> getItems() {
        return items;
    }

    public static class SubUserViewHolder {
        public TextView nameText;
        public SwitchCompat authorizedSwitch;
    }
}
