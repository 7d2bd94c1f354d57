/*
 * Binds FunctionSettingInfo entries into a RecyclerView settings list, where each entry's type
 * chooses the row: type 1 is a switch row, and other types use a plain item row with an optional
 * summary and icon. onCreateViewHolder receives the type from getItemViewType, so the holder cast
 * in each bind branch matches the layout made for it. Each bind sets the title, colors,
 * visibilities and divider, then routes row taps and switch toggles to a FunctionSettingListener
 * by position. The listener field is read only when an event fires, so setListener may be called
 * after rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.view.DivideView;

import java.util.List;

public class FunctionSettingAdapter extends RecyclerView.Adapter {
    public static final String TAG = "i";
    public Context context;
    public List items;
    public FunctionSettingListener listener;

    public FunctionSettingAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passes types 0 to 4 through unchanged and maps every other value to -1. onCreateViewHolder
     * only tells 1 apart, so 0, 2, 3, 4 and -1 all get the plain item row.
     */
    @Override
    public int getItemViewType(int i) {
        if (((FunctionSettingInfo) items.get(i)).getType() == 0) {
            return 0;
        } else if (((FunctionSettingInfo) items.get(i)).getType() == 1) {
            return 1;
        } else if (((FunctionSettingInfo) items.get(i)).getType() == 2) {
            return 2;
        } else if (((FunctionSettingInfo) items.get(i)).getType() == 3) {
            return 3;
        } else if (((FunctionSettingInfo) items.get(i)).getType() == 4) {
            return 4;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogUtil.logInfo(TAG, "onBindViewHolder=>position:" + i);
        // Branches on the raw type, which matches getItemViewType for 0 to 4. Type 4 and any value
        // outside 0 to 4 match no branch and get only the click listener below.
        int itemViewType = ((FunctionSettingInfo) items.get(i)).getType();
        Log.d(TAG, "type: " + itemViewType);
        if (itemViewType == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.titleView.setText(((FunctionSettingInfo) items.get(i)).getTitle());
            itemViewHolder.titleView.setTextColor(context.getColor(R.color.X));
            itemViewHolder.summaryView.setVisibility(View.GONE);
            itemViewHolder.iconView.setVisibility(View.GONE);
            // The last row hides its divider; the else branch is needed because a recycled holder
            // may have been bound to the last row before.
            if (i == items.size() -1) {
                itemViewHolder.divider.setVisibility(View.GONE);
            } else {
                itemViewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else if (itemViewType == 1) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) viewHolder;
            switchViewHolder.titleView.setText(((FunctionSettingInfo) items.get(i)).getTitle());
            switchViewHolder.titleView.setTextColor(context.getColor(R.color.X));
            // Clearing the listener first keeps setChecked on a recycled holder from firing the
            // previous binding's listener and reporting this state for that old position.
            switchViewHolder.switchView.setOnCheckedChangeListener(null);
            switchViewHolder.switchView.setChecked(((FunctionSettingInfo) items.get(i)).getState());
            // The reported position is the one from this bind call, so it holds only until the
            // list changes and the row is bound again.
            switchViewHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (listener != null) {
                        listener.onSwitchChanged(i, isChecked);
                    }
                }
            });
            if (i == items.size() -1) {
                switchViewHolder.divider.setVisibility(View.GONE);
            } else {
                switchViewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else if (itemViewType == 2) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.titleView.setText(((FunctionSettingInfo) items.get(i)).getTitle());
            itemViewHolder.titleView.setTextColor(context.getColor(R.color.X));
            // Type 2 shows both summary and icon, type 3 only the icon, and type 0 neither. Each
            // branch sets both visibilities because item holders are shared across these types.
            itemViewHolder.summaryView.setVisibility(View.VISIBLE);
            itemViewHolder.summaryView.setText(((FunctionSettingInfo) items.get(i)).getSummary());
            itemViewHolder.summaryView.setTextColor(context.getColor(R.color.X));
            itemViewHolder.iconView.setVisibility(View.VISIBLE);
            itemViewHolder.iconView.setColorFilter(context.getColor(R.color.X));
            if (i == items.size() -1) {
                itemViewHolder.divider.setVisibility(View.GONE);
            } else {
                itemViewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else if (itemViewType == 3) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.titleView.setText(((FunctionSettingInfo) items.get(i)).getTitle());
            itemViewHolder.titleView.setTextColor(context.getColor(R.color.X));
            itemViewHolder.summaryView.setVisibility(View.GONE);
            itemViewHolder.iconView.setVisibility(View.VISIBLE);
            itemViewHolder.iconView.setColorFilter(context.getColor(R.color.X));
            if (i == items.size() -1) {
                itemViewHolder.divider.setVisibility(View.GONE);
            } else {
                itemViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        // Set for every row type, including switch rows, and replaced on each bind so a recycled
        // holder reports its new position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only view type 1 gets the switch layout; every other value, including -1, gets the plain
        // item layout that ItemViewHolder expects.
        if (i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.u1, viewGroup, false);
            return new SwitchViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.f1, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Holds the item layout's views; the divider and title ids are shared with the switch layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public DivideView divider;
        public ImageView iconView;
        public TextView summaryView;
        public TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            MyApplication.getInstance();
            divider = view.findViewById(R.id.K3);
            titleView = view.findViewById(R.id.T3);
            summaryView = view.findViewById(R.id.N3);
            iconView = view.findViewById(R.id.L3);
        }
    }

    public static class SwitchViewHolder extends RecyclerView.ViewHolder {
        public DivideView divider;
        public TextView titleView;
        public SwitchCompat switchView;

        public SwitchViewHolder(View view) {
            super(view);
            MyApplication.getInstance();
            divider = view.findViewById(R.id.K3);
            titleView = view.findViewById(R.id.T3);
            switchView = view.findViewById(R.id.R3);
        }
    }

    public void setListener(FunctionSettingListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick fires for a tap on any row; onSwitchChanged fires only from type 1 rows, with
     * the switch's new checked state.
     */
    public interface FunctionSettingListener {
        void onItemClick(int position);
        void onSwitchChanged(int position, boolean state);
    }
}
