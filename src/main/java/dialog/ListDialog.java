/*
 * Builds a single-choice dialog from the dlg_list layout. The constructor fills the radio group
 * with one row per item and wires every row and the cancel button; the caller then sets a listener
 * and calls show. The item list is read only during construction. The listener field is read when
 * a row is tapped, so it may be set at any time before that. The paired setters and show methods
 * are aliases.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import java.util.List;

/**
 * Centred single-choice dialog: one row per item, the row at the given index checked (none for
 * -1). Tapping a row closes the dialog and hands that row's index to the listener.
 */
public class ListDialog {

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    public Context context;
    public Dialog dialog;
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public RadioGroup itemGroup;
    public List<String> items;
    /**
     * Starts as the constructor argument. Any value outside 0 to size-1, such as -1, leaves every
     * row unchecked.
     */
    public int selectedIndex;
    public ItemSelectListener listener;

    public ListDialog(Context context, String title, List<String> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;

        rootView = View.inflate(context, R.layout.dlg_list, null);
        dialog = ConfirmDialog.centredDialog(context, rootView);

        titleView = rootView.findViewById(R.id.dlg_title);
        titleView.setText(title);
        subtitleView = rootView.findViewById(R.id.dlg_subtitle);
        itemGroup = rootView.findViewById(R.id.dlg_items);

        // 48 dp in pixels, truncated by the cast: density 1.5 gives 72, and density 1.33 gives 63.
        int rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // The click listener captures this final copy because it cannot capture the changing
            // loop variable i.
            final int index = i;
            RadioButton row = new RadioButton(context);
            // Distinct ids let the radio group tell its rows apart when it tracks the checked one.
            row.setId(View.generateViewId());
            row.setText(items.get(i));
            row.setTextSize(16);
            row.setChecked(i == selectedIndex);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the callback, so a listener that reads selectedIndex sees the
                    // tapped row.
                    ListDialog.this.selectedIndex = index;
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
            itemGroup.addView(row, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }

        rootView.findViewById(R.id.dlg_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** A line of explanation under the title. */
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(View.VISIBLE);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        setItemSelectListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
