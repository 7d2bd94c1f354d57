/*
 * Binds user records of type SubUserBean.DataBean into rows that show an alias and a phone number.
 * The list comes from the constructor or from setItems. getView recycles rows through a tagged
 * holder and reads both fields on each bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.SubUserBean;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    public Context context;
    public List items = new ArrayList<>();


    /**
     * The list is stored as given; a null list makes getCount throw, so an empty list is needed
     * when there are no users.
     */
    public UserListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setItems(List items) {
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.t1, parent, false);

            holder = new UserViewHolder();
            holder.nameView = convertView.findViewById(R.id.T3);
            holder.phoneView = convertView.findViewById(R.id.N3);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }


        SubUserBean.DataBean dataBean = (SubUserBean.DataBean) items.get(position);
        String aliasName = dataBean.getAlias();
        // A null or empty alias falls back to a fixed default label, so the name is never blank.
        holder.nameView.setText((aliasName != null && !aliasName.isEmpty()) ? aliasName : "用户");
        // The phone text is set exactly as returned, with no fallback.
        holder.phoneView.setText(((SubUserBean.DataBean) items.get(position)).getPhone());

        return convertView;
    }

    public static class UserViewHolder {

        public TextView nameView;

        public TextView phoneView;
    }
}
