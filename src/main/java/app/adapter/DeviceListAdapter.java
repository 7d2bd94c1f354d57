/*
 * Binds a list of SubDeviceBean objects into fixed-size grid cells that show a device's name,
 * tinted icon, power button and a status line. getView inflates or recycles a cell and sizes it
 * from the screen width read once in the constructor. It then styles the cell from the bean's
 * power and online flags, the shared MyApplication connection flag, and the data lists checked by
 * hasDataForType. A power tap is reported to the DeviceActionListener before the model is touched,
 * and the model only flips when connected or for the four types listed in the click handler. A
 * cell tap either opens ErrorActivity or asks the listener for details, depending on that same
 * state.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.ErrorActivity;
import com.elvenia.axentbathbleconnect.data.SubDeviceBean;

import app.util.DeviceResources;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Holds SubDeviceBean elements; getView casts each item, so any other element type fails when
     * its row is bound.
     */
    public List items = new ArrayList<>();
    public DeviceActionListener listener;
    public int columns = 3;
    public int screenHeight = 0;
    public int screenWidth = 0;
    public MyApplication app;
    /**
     * Returns the held list itself, so changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public List getItems()
    {
        return items;
    }
    /**
     * The context must be an Activity because of the cast below. The screen size is read only
     * here, so cells keep the size measured at construction.
     */
    public DeviceListAdapter(Context ctx) {
        context = ctx;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        screenHeight = metric.heightPixels; // 屏幕高度（像素）
        app =  MyApplication.getInstance();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every visible cell.
     */
    public void setItems(List data) {
        items = data;
        notifyDataSetChanged();
    }
    /**
     * Callbacks for the hosting screen. onPowerToggled gets the device type and the requested
     * state; onDetailClicked carries no row information.
     */
    public interface DeviceActionListener {
        void onPowerToggled(int deviceType, boolean isOn);
        void onDetailClicked();
    }
    public void setListener(DeviceActionListener listener) {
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
        // The id is the position itself, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;

        // Inflation, holder lookups and sizing run only for a new cell; a recycled cell reuses its
        // tagged holder and its existing size.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.q1, parent, false);

            holder = new DeviceViewHolder();
            holder.nameView = convertView.findViewById(R.id.i5);
            holder.iconView = convertView.findViewById(R.id.v3);
            holder.warnIcon = convertView.findViewById(R.id.C3);
            holder.powerIcon = convertView.findViewById(R.id.f6);
            holder.statusView = convertView.findViewById(R.id.D3);
            holder.container = convertView.findViewById(R.id.M2);

            // 设置GridView item大小 参考比列
            int padding = (int) context.getResources().getDimension(R.dimen.b);

            // 计算每个 grid item 的宽度
            int itemWidth = (screenWidth - padding * 3) / 2;
            // Two columns share the width left after three padding widths, and the height keeps a
            // 130:166 ratio. For a 1080-pixel screen with 30-pixel padding: width (1080-90)/2 =
            // 495, height 130*495/166 = 387 after integer division, and the icon below is 495/4 =
            // 123.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, 130 * itemWidth / 166));

            // 设置设备图标的宽度和高度
            int imageSize = itemWidth / 4;
            // 获取设备图标的布局参数
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            holder.iconView.setLayoutParams(params);

            // The holder is stored on the view so recycled cells skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        SubDeviceBean device = (SubDeviceBean) items.get(position);
        int type = device.getDeviceType();

        holder.nameView.setText(device.getName());

        // mutate gives this icon its own drawable state, so the tint applied below is not shared
        // with other drawables loaded from the same resource.
        Drawable deviceIcon = context.getResources().getDrawable(DeviceResources.getDeviceIcon(type)).mutate();
        holder.iconView.setImageDrawable(deviceIcon);

        //开关控制图标
        if(!device.isShowPowerImg())
        {
            // A cell without a power button gets the same background and tint as the off state.
            convertView.setBackgroundResource(R.drawable.V0);
            holder.nameView.setTextColor(context.getColor(R.color.h));
            // 使用 setColorFilter 方法来改变 ImageView 的颜色
            holder.iconView.setColorFilter(context.getColor(R.color.h), PorterDuff.Mode.SRC_IN);

            holder.powerIcon.setVisibility(View.GONE);
        }else
        {
           // With a power button, off and on differ only in background and tint; the button is
           // visible in both.
           if(!device.isOpen())
            {
                holder.powerIcon.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.drawable.V0);
                holder.nameView.setTextColor(context.getColor(R.color.h));
                // 使用 setColorFilter 方法来改变 ImageView 的颜色
                holder.iconView.setColorFilter(context.getColor(R.color.h), PorterDuff.Mode.SRC_IN);
            }else
            {
                holder.powerIcon.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.drawable.W0);
                holder.nameView.setTextColor(context.getColor(R.color.d0));
                holder.iconView.setColorFilter(context.getColor(R.color.d0), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

        // The bound state is stored on the button, and the click handler derives the new state
        // from this tag rather than re-reading the bean.
        holder.powerIcon.setTag(Boolean.valueOf(device.isOpen()));
        holder.powerIcon.setImageResource(device.isOpen() ? device.getPowerIconSelRes() : device.getPowerIconRes());

        holder.powerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newState = !(Boolean) v.getTag();


                // The type is read from items at click time, using the position captured when the
                // cell was bound.
                int deviceType = ((SubDeviceBean)items.get(position)).getDeviceType();
                // The listener is told first, so it hears every tap even when the local state
                // below stays unchanged.
                if (listener != null) {
                    listener.onPowerToggled(deviceType, newState);
                }

                // 未连接时仅部分设备类型可直接切换开关状态
                if(!(app.connecting) && (deviceType !=0x02 && deviceType!=0x07 && deviceType !=0x05 && deviceType!=0x15))
                {
                    // Returning here leaves the bean, the tag and the drawn icon as they were. For
                    // example, a type 0x03 device tapped while disconnected reports the request
                    // but keeps showing its old state.
                    return;
                }

                ((SubDeviceBean) items.get(position)).setOpen(newState);
                // Keeps the tag in step with the bean until notifyDataSetChanged rebinds the cell.
                v.setTag(Boolean.valueOf(newState));
                notifyDataSetChanged();
            }
        });

        // 已连接或为部分设备类型时显示告警或在线状态，否则显示未连接提示
        int type2 = device.getDeviceType();
        if(app.connecting || (type2 ==0x02 || type2 ==0x07 || type2 ==0x05 || type2 ==0x15))
        {
            // Pending data for the type takes priority over the online flag: the cell shows the
            // warning text and icon and becomes tappable.
            if (hasDataForType(type2)) {
                holder.warnIcon.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.i1);
                holder.statusView.setTextColor(context.getResources().getColor(R.color.f));
                holder.warnIcon.setImageResource(R.drawable.L0);
                holder.warnIcon.setColorFilter(context.getResources().getColor(R.color.f));
                // The warning tap handler is only set on this branch. The online/offline branch
                // clears the container listener so a recycled cell does not keep it.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent warnIntent = new Intent(context, ErrorActivity.class);
                        // ErrorActivity receives the device type under the "deviceType" extra.
                        warnIntent.putExtra("deviceType", type2);
                        context.startActivity(warnIntent);
                    }
                });
            }else
            {
                holder.container.setOnClickListener(null);
                // setOnClickListener makes a view clickable even when given null, so clickability
                // is cleared afterwards to stop the container taking taps.
                holder.container.setClickable(false);
                // An offline device shows only the status text; an online one hides both the
                // warning icon and the status text.
                if(!(device.isOnline()))
                {
                    holder.warnIcon.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(R.string.a1);
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.h));
                }
                else
                {
                    holder.warnIcon.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                }
            }

        }else
        {
            // In this branch a container tap is forwarded to onDetailClicked. For these same
            // devices, a power tap is reported to the listener but does not flip the local state.
            holder.warnIcon.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(R.string.h4);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.h));
            holder.warnIcon.setImageResource(R.drawable.J1);
            holder.warnIcon.setColorFilter(context.getResources().getColor(R.color.h));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetailClicked();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 检查 MyApplication 中是否包含指定类型的数据。
     * @param type 要检查的类型。
     * @return 如果存在返回 true，否则返回 false。
     */
    public final boolean hasDataForType(int type) {
        // Reads the shared application instance on every call. Only types 0x01, 0x02 and 0x03 map
        // to a list, each true when that list is non-empty. Because getView only calls this when
        // connected or for 0x02, 0x05, 0x07 or 0x15, the types 0x05, 0x07 and 0x15 always fall
        // through to the online/offline styling.
        MyApplication application = MyApplication.getInstance();
        switch (type) {
            case 0x01:
                return !application.settingList.isEmpty();
            case 0x02:
                return !application.deviceStateList.isEmpty();
            case 0x03:
                return !application.statusList.isEmpty();
            default:
                return false; // 如果没有找到对应的类型，默认返回 false
        }
    }


    /**
     * Caches one cell's child views; one instance per inflated cell, kept as the cell's tag.
     */
    public static class DeviceViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView warnIcon;
        public ImageView powerIcon;
        public TextView statusView;
        public LinearLayout container;
    }
}
