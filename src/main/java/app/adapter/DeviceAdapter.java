/*
 * Renders BleDeviceInfo entries in a RecyclerView as rows of name and address, giving the row at
 * selectedPosition the z icon and every other row the y icon. setDevices and setSelectedPosition
 * both trigger a full rebind. A tap only reports the row position to the OnDeviceClickListener;
 * the adapter never moves the selection itself, so the listener must call setSelectedPosition to
 * do that.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BleDeviceInfo;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    public static final String TAG = "b";

    public Context context;
    public List<BleDeviceInfo> devices;
    public boolean selectable;
    /**
     * -1 matches no position, since bound positions start at 0, so no row is marked until
     * setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    /**
     * Stays null until setListener is called; taps on rows are ignored while it is null.
     */
    public OnDeviceClickListener listener;

    public DeviceAdapter(Context context, List<BleDeviceInfo> devices, boolean selectable) {
        this.context = context;
        this.devices = devices;
        this.selectable = selectable;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself once the holder is
        // returned.
        View convertView = LayoutInflater.from(context).inflate(R.layout.W0, viewGroup, false);

        return new DeviceViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder viewHolder, final int position) {
        LogUtil.logInfo(TAG, "onBindViewHolder=>position:" + position);

        String deviceName = devices.get(position).getDeviceName();
        // Cuts the name at its first NUL character, e.g. "Tub\0\0" becomes "Tub" and a leading NUL
        // gives an empty name; a null name goes to setText unchanged.
        if(deviceName != null) {
            int i = deviceName.indexOf("\0");
            if (i > -1) {
                deviceName = deviceName.substring(0, i);
            }
        }
        String deviceAddr = devices.get(position).getDeviceAddr();
        viewHolder.nameText.setText(deviceName);
        viewHolder.addressText.setText(deviceAddr);
        // Background, icon and click handler are set on every bind because holders are recycled
        // and would otherwise keep another row's state.
        viewHolder.itemView.setBackgroundResource(R.drawable.Q0);

        if(selectedPosition == position) {
            viewHolder.iconView.setImageResource(R.drawable.z);
        }else {
            viewHolder.iconView.setImageResource(R.drawable.y);
        }

        // The handler captures the position at bind time; setDevices and setSelectedPosition
        // rebind every row, which replaces it with the current one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return devices.size();
    }


    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView addressText;
        public ImageView iconView;

        public DeviceViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.T3);
            addressText = v.findViewById(R.id.Q3);
            iconView = v.findViewById(R.id.Q0);

            addressText.setTextColor(Color.WHITE);
            nameText.setTextColor(Color.WHITE);
        }
    }

    public void setDevices(List<BleDeviceInfo> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Any int is accepted; a value outside 0 to getItemCount()-1, such as -1, leaves every row
     * with the y icon.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceClickListener {
        void onItemClick(int position);
    }
}
