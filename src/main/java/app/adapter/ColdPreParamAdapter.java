/*
 * Shows a checklist of ShowerColdPreParamsInfo items in a RecyclerView, where each row has a
 * title, a check box and a divider. onCreateViewHolder inflates layout p1, and CheckViewHolder
 * keeps its three views. onBindViewHolder fills those views from the item at the position and
 * connects both the check box and the whole row to the one OnItemCheckListener given through
 * setListener. A change is reported as a position and a new state; the adapter itself never writes
 * that state back into the items.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.ShowerColdPreParamsInfo;
import com.elvenia.axentbathbleconnect.view.DivideView;

import java.util.List;

public class ColdPreParamAdapter extends RecyclerView.Adapter<ColdPreParamAdapter.CheckViewHolder>{
    private Context context;
    /**
     * Raw list; every element is cast to ShowerColdPreParamsInfo when bound, so it must hold only
     * that type.
     */
    private List items;
    /**
     * May stay null; both click handlers check it before calling it.
     */
    private OnItemCheckListener listener;

    private static final String TAG = "r";

    public ColdPreParamAdapter(Context context, List items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColdPreParamAdapter.CheckViewHolder holder, int position) {
        Log.d(TAG,"onBindViewHolder: "+((ShowerColdPreParamsInfo)items.get(position)).getTitle());
        holder.titleText.setText(((ShowerColdPreParamsInfo) items.get(position)).getTitle());
        holder.titleText.setTextColor(context.getColor(R.color.X));

        // Only the last row hides its divider, so with 3 items positions 0 and 1 show one and
        // position 2 does not.
        if(position == items.size()-1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);

        // The old listener is cleared before the checked state is set, so a recycled holder does
        // not report a change here with the old position.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(((ShowerColdPreParamsInfo) items.get(position)).isChecked());

        // The position captured here is the one this bind was made for; the next bind of the
        // holder replaces this listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                holder.checkBox.setChecked(b);
                if(listener!=null)
                    listener.onItemChecked(position, b);
            }
        });

        // A tap anywhere on the row flips the item's stored state, not the box's, pushes it to the
        // box and then reports it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked =  !((ShowerColdPreParamsInfo) items.get(position)).isChecked();
                holder.checkBox.setChecked(checked);
                if(listener!=null)
                    listener.onItemChecked(position, checked);
            }
        });
    }

    @NonNull
    @Override
    public ColdPreParamAdapter.CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.p1, parent, false);
        ColdPreParamAdapter.CheckViewHolder holder = new ColdPreParamAdapter.CheckViewHolder(view);
        return holder;
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.H3);
            titleText = (TextView) itemView.findViewById(R.id.T3);
            divider = (DivideView) itemView.findViewById(R.id.K3);
        }
        private TextView titleText;
        private CheckBox checkBox;
        private DivideView divider;
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }
}
