/*
 * Binds SubDeviceFuncInfo rows as selectable function entries, each with a tinted icon and an
 * optional switch. Selection and switch state live on each info object. selectItem leaves exactly
 * one row selected, setItemSelected changes a single flag, and both rebind the list. getView
 * colours each row by its selected flag and wires the switch so a tap flips the open flag, swaps
 * the switch image in place and reports the position and new state to FunctionSelectListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;

import app.util.DeviceResources;

import java.util.ArrayList;
import java.util.List;

public class FunctionListAdapter extends BaseAdapter {

    public Context context;
    public List items = new ArrayList<>();
    public FunctionSelectListener listener;
    public int screenHeight = 0;
    public int screenWidth = 0;

    public interface FunctionSelectListener {
        void onItemToggled(int position, boolean isOn);
    }

    public int mode = 2;
    /**
     * Requires an Activity context because of the cast that reads the display metrics.
     */
    public FunctionListAdapter(Context ctx) {
        context = ctx;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        screenHeight = metric.heightPixels; // 屏幕高度（像素）
    }

    /**
     * Sets only this row's flag without clearing the others, so several rows can be selected at
     * once; selectItem gives a single selection.
     */
    public void setItemSelected(boolean selected, int position) {
        ((SubDeviceFuncInfo)items.get(position)).setSelected(selected);
        notifyDataSetChanged();
    }

    public List getItems()
    {
        return items;
    }

    /**
     * Keeps the caller's list reference and rebinds all rows; elements must be SubDeviceFuncInfo
     * for the casts in getView and selectItem.
     */
    public void setItems(List data) {
        items = data;
        notifyDataSetChanged();
    }



    public void setMode(int type) {
        mode = type;
        notifyDataSetChanged();
    }

    public void setListener(FunctionSelectListener listener) {
        this.listener = listener;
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
        FunctionViewHolder holder;
        // Only three child views are cached; a recycled row reuses the tagged holder.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.r1, parent, false);
            holder = new FunctionViewHolder();
            holder.nameView = convertView.findViewById(R.id.i5);
            holder.iconView = convertView.findViewById(R.id.w3);
            holder.switchIcon = convertView.findViewById(R.id.d6);
            convertView.setTag(holder);
        } else {
            holder = (FunctionViewHolder) convertView.getTag();
        }

        SubDeviceFuncInfo funcInfo = (SubDeviceFuncInfo) items.get(position);

        int deviceRes = DeviceResources.getDeviceIcon(funcInfo.getImageId());
        Drawable drawable = context.getResources().getDrawable(deviceRes).mutate();
        holder.iconView.setImageDrawable(drawable);

        holder.nameView.setText(funcInfo.getTextId());
        holder.iconView.setImageResource(funcInfo.getImageId());

        holder.iconView.setColorFilter(context.getColor(R.color.d0));
        // Selected and unselected rows differ in text colour, icon tint and background, and the
        // tint set just above is replaced in both cases.
        if(funcInfo.isSelected())
        {
            holder.nameView.setTextColor(context.getColor(R.color.d0));
            holder.iconView.setColorFilter(context.getColor(R.color.d0),android.graphics.PorterDuff.Mode.SRC_IN);
            convertView.setBackgroundResource(R.drawable.W0);
        }
        else
        {
            holder.nameView.setTextColor(context.getColor(R.color.h));
            holder.iconView.setColorFilter(context.getColor(R.color.h),android.graphics.PorterDuff.Mode.SRC_IN);
            convertView.setBackgroundResource(R.drawable.V0);
        }

        if(funcInfo.isShowSwitchImg())
        {
            holder.switchIcon.setVisibility(View.VISIBLE);
        }else  holder.switchIcon.setVisibility(View.GONE);


        if (funcInfo.isOpen()) {
            holder.switchIcon.setImageResource(R.drawable.x1);
        } else {
            holder.switchIcon.setImageResource(R.drawable.w1);
        }


        // A new listener is set on every bind, so it always captures this row's position and info.
        holder.switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state comes from the info captured at bind time. The image is swapped
                // directly without notifyDataSetChanged, so the row's selection styling is not
                // redrawn.
                boolean isOpen = funcInfo.isOpen();
                boolean newState = !isOpen;
                ((SubDeviceFuncInfo) items.get(position)).setOpen(newState);

                if (isOpen) {
                        holder.switchIcon.setImageResource(R.drawable.w1);;
                    } else {
                        holder.switchIcon.setImageResource(R.drawable.x1);
                    }

                // The model and the image are updated even when no listener is set.
                if (listener == null) return;
                listener.onItemToggled(position, newState);
            }
        });

        return convertView;
    }

    public static class FunctionViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView switchIcon;
    }

    /**
     * Clears every flag before setting the one at index. An out-of-range index throws
     * IndexOutOfBoundsException after all flags are cleared and before any rebind.
     */
    public void selectItem(int index) {
        for (SubDeviceFuncInfo item : (List<SubDeviceFuncInfo>) items) {
            item.setSelected(false);
        }
        ((SubDeviceFuncInfo) items.get(index)).setSelected(true);
        notifyDataSetChanged();
    }
}
