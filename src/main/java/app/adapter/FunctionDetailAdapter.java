/*
 * Binds SubDeviceFuncInfo rows that show a function's name and tinted icon, plus an optional
 * on/off switch, value text, check mark and divider. getView recycles rows through a tagged holder
 * and styles each one from its info object. Rows with a switch get a container click handler that
 * flips the info's open flag, redraws that row directly and then reports the position and new
 * state to FunctionDetailListener. indexOfFunctionKey lets callers find a row by its key before
 * changing it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;

import app.util.DeviceResources;

import java.util.ArrayList;
import java.util.List;

public class FunctionDetailAdapter extends BaseAdapter {

    public Context context;
    public List<SubDeviceFuncInfo> items = new ArrayList<>();
    public FunctionDetailListener listener;
    public int heightPixels = 0;
    public int widthPixels = 0;

    public interface FunctionDetailListener {
        void onItemToggled(int position, boolean isOn);
    }

    public int mode = 2;
    /**
     * Requires an Activity context because of the cast that reads the display metrics.
     */
    public FunctionDetailAdapter(Context ctx) {
        context = ctx;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels; // 屏幕宽度（像素）
        heightPixels = metric.heightPixels; // 屏幕高度（像素）
    }

    public List<SubDeviceFuncInfo> getItems()
    {
        return items;
    }

    /**
     * A linear scan returning the first row whose key matches, or -1 if none does. The key must be
     * non-null, since equals is called on it.
     */
    public int indexOfFunctionKey(String key) {
        for (int i = 0; i < items.size(); i++) {
            SubDeviceFuncInfo funItem = (SubDeviceFuncInfo) items.get(i);
            if (key.equals(funItem.getFunctionKey())) {
                return i;
            }
        }
        return -1;
    }



    /**
     * Stores the caller's list itself and rebinds all rows; elements must be SubDeviceFuncInfo for
     * the casts in getView.
     */
    public void setItems(List data) {
        items = data;
        notifyDataSetChanged();
    }



    public void setMode(int type) {
        mode = type;
        notifyDataSetChanged();
    }

    public void setListener(FunctionDetailListener listener) {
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
        FunctionDetailViewHolder holder;
        // A new row inflates and caches its seven child views; a recycled row reuses the tagged
        // holder.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.s1, parent, false);
            holder = new FunctionDetailViewHolder();
            holder.nameView = convertView.findViewById(R.id.i5);
            holder.iconView = convertView.findViewById(R.id.w3);
            holder.switchIcon = convertView.findViewById(R.id.d6);
            holder.container = convertView.findViewById(R.id.e6);
            holder.resIcon = convertView.findViewById(R.id.f1);
            holder.valueView = convertView.findViewById(R.id.s7);
            holder.divider = convertView.findViewById(R.id.l4);
            convertView.setTag(holder);
        } else {
            holder = (FunctionDetailViewHolder) convertView.getTag();
        }

        SubDeviceFuncInfo funcInfo = (SubDeviceFuncInfo) items.get(position);

        int deviceRes = DeviceResources.getDeviceIcon(funcInfo.getImageId());
        Drawable drawable = context.getResources().getDrawable(deviceRes).mutate();
        holder.iconView.setImageDrawable(drawable);

        // The text and icon are given as resource ids from the info object.
        holder.nameView.setText(funcInfo.getTextId());
        holder.iconView.setImageResource(funcInfo.getImageId());

        holder.iconView.setColorFilter(context.getColor(R.color.d0));

        // An effectively final copy of the row view, so the click handler below can change its
        // background.
        View finalConvertView = convertView;


        if(funcInfo.isShowSwitchImg())
        {
            holder.switchIcon.setVisibility(View.VISIBLE);
            // Only switchable rows get a container listener. A recycled view from a switchable row
            // has its old listener cleared when it is rebound to a row without a switch.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the state from the info captured at bind time, then writes the flipped
                    // state to the element now at position. The switch and background are redrawn
                    // here without notifyDataSetChanged, so other rows are not rebound.
                    boolean isOpen = funcInfo.isOpen();
                    boolean newState = !isOpen;
                    ((SubDeviceFuncInfo) items.get(position)).setOpen(newState);

                    // These images match the bind-time choice further down: open shows x1 on S0,
                    // closed shows w1 on T0.
                    if (!isOpen) {
                        holder.switchIcon.setImageResource(R.drawable.x1);
                        finalConvertView.setBackgroundResource(R.drawable.S0);
                    } else {
                        holder.switchIcon.setImageResource(R.drawable.w1);
                        finalConvertView.setBackgroundResource(R.drawable.T0);
                    }

                    // The row is redrawn even when no listener is set; the listener only learns of
                    // the change.
                    if (listener == null) return;
                    listener.onItemToggled(position, newState);
                }
            });
        }else
        {
            holder.switchIcon.setVisibility(View.GONE);
            // setOnClickListener leaves a view clickable even when given null, hence the explicit
            // setClickable(false).
            holder.container.setOnClickListener(null);
            holder.container.setClickable(false);
        }


        String funcValue = funcInfo.getFunctionValue();
        int functionRes = funcInfo.getFunctionRes();

        //加载分割线
        if(funcValue == null &&  (functionRes == 0))
        {
            // The divider is hidden only when there is neither a value nor a check mark. For
            // example, an empty-string value with resource 0 still shows it.
            holder.divider.setVisibility(View.GONE);
        }else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }

        //加载功能值
        if(funcValue == null || funcValue.isEmpty())
        {
            // An empty string counts as no value here, unlike in the divider test above.
            holder.valueView.setVisibility(View.GONE);
        }else
        {
            holder.valueView.setVisibility(View.VISIBLE);
            holder.valueView.setText(funcInfo.getFunctionValue());
        }

        //加载对钩
        if(functionRes == 0)
        {
            // functionRes is compared with a colour and used as a tint, so it holds a colour int;
            // 0 means no check mark.
            holder.resIcon.setVisibility(View.GONE);
        } else if(functionRes == context.getColor(R.color.c ))
        {
            // When it equals that one resource colour, the check mark keeps its own colours and
            // any filter is removed. Any other value tints it using SRC_IN.
            holder.resIcon.setVisibility(View.VISIBLE);
            holder.resIcon.setColorFilter(null);
        }else
        {
            holder.resIcon.setVisibility(View.VISIBLE);
            holder.resIcon.setColorFilter(functionRes,android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // The switch image and background are set for every row, including rows whose switch is
        // hidden.
        if (funcInfo.isOpen()) {
            holder.switchIcon.setImageResource(R.drawable.x1);;
            convertView.setBackgroundResource(R.drawable.S0);
        } else {
            holder.switchIcon.setImageResource(R.drawable.w1);
            convertView.setBackgroundResource(R.drawable.T0);
        }
        return convertView;
    }

    /**
     * Caches one row's child views, kept as the row's tag.
     */
    public static class FunctionDetailViewHolder {
        public TextView nameView;
        public TextView valueView;
        public ImageView iconView;
        public ImageView switchIcon;
        public ImageView resIcon;
        public LinearLayout container;
        public View divider;
    }
}
