/*
 * Lists ModeEditBean modes, each with a tinted icon and a title. The main mode shows only a label.
 * Every other mode shows its running or closed status in an action area that opens a small popup
 * with start and close choices. Choosing one updates the status text, the bean's status flag and
 * then OnModeStatusListener, in that order, all addressed by list position. The context must be an
 * Activity, since the constructor and the popup code cast it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.ModeEditBean;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount works before setItems is called.
     */
    public List<ModeEditBean> items = new ArrayList<>();
    public Context context;
    public int screenWidth = 0;//屏宽度
    public OnModeStatusListener listener;

    public ModeAdapter(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        //获取宽高
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public List<ModeEditBean> getItems() {
        return items;
    }

    /**
     * Replaces the list reference without notifying; the list view shows the new items only after
     * notifyDataSetChanged.
     */
    public void setItems(List<ModeEditBean> items) {
        this.items = items;
    }

    public void setListener(OnModeStatusListener listener) {
        this.listener = listener;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ModeViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.i1, viewGroup, false);
            viewHolder = new ModeViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.T3);
            viewHolder.iconView = convertView.findViewById(R.id.L3);
            viewHolder.statusView = convertView.findViewById(R.id.P3);
            viewHolder.mainLabel = convertView.findViewById(R.id.U3);
            viewHolder.arrowView = convertView.findViewById(R.id.u);
            viewHolder.actionLayout = convertView.findViewById(R.id.O3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ModeViewHolder) convertView.getTag();
        }

        final ModeEditBean item = items.get(i);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.iconView.setImageResource(item.getIconRes());
        viewHolder.iconView.setColorFilter(context.getColor(R.color.d0));

        // Both branches set every affected visibility, since a recycled row may have held the
        // other kind of mode.
        if (item.isMain()) {
            viewHolder.mainLabel.setVisibility(View.VISIBLE);
            viewHolder.actionLayout.setVisibility(View.GONE);
        } else {
            viewHolder.actionLayout.setVisibility(View.VISIBLE);
            // The status text is rebuilt from the bean on each bind: running for true, closed for
            // false.
            viewHolder.statusView.setText(item.isStatus() ? "运行" : "关闭");
            viewHolder.mainLabel.setVisibility(View.GONE);

            // The click opens the popup against this row's status view and its position as bound
            // now; the listener is replaced on every bind of a non-main row.
            viewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStatusPopup((Activity) context, viewHolder.statusView, i);
                }
            });
        }
        return convertView;
    }

    /**
     * Builds a focusable wrap-content popup and wires its two choices. It then fixes the size at
     * 180 by 100 dp with a transparent background and shows it 20 px to the left of and 20 px
     * below the status view.
     */
    public final void showStatusPopup(Activity context, final TextView statusView, final int position) {
        // 显示窗口
        View popupView = LayoutInflater.from(context).inflate(R.layout.J1, null);  //设置布局文件
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch reported as outside the popup dismisses it and is consumed; other
                // touches pass on to the popup's views.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        LinearLayout startLayout = popupView.findViewById(R.id.H6);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                statusView.setText("运行");
                // Writes the new state into the bean before notifying, so a listener that reads
                // the list already sees it.
                items.get(position).setStatus(true);
                if (listener != null) {
                    listener.onStatusChanged(position, true);
                }
            }
        });

        LinearLayout closeLayout = popupView.findViewById(R.id.b1);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                statusView.setText("关闭");
                // Mirrors the start choice with false; the status text changes even when no
                // listener is set.
                items.get(position).setStatus(false);
                if (listener != null) {
                    listener.onStatusChanged(position, false);
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        DisplayUtil displayUtil = new DisplayUtil(context);
        popupWindow.setWidth(displayUtil.dp2px(180.0F));
        popupWindow.setHeight(displayUtil.dp2px(100.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // setOutsideTouchable and setFocusable run after the popup is shown; focus was already set
        // by the constructor's true argument.
        popupWindow.showAsDropDown(statusView, -20, 20);
        //设置窗口以外区域可以点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public interface OnModeStatusListener {
        void onStatusChanged(int position, boolean state);
    }

    public static class ModeViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView statusView;
        public TextView mainLabel;
        public ImageView arrowView;
        public LinearLayout actionLayout;
    }
}
