/*
 * Builds the dialog from the dlg_multi_select layout and inflates one row binding per item into
 * its container. Each binding is kept in rows, so confirm can read the checkbox states back in
 * item order. Tapping a row only flips its own checkbox; nothing reaches the listener until
 * confirm. With no listener set, confirm just closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.databinding.ItemBottomMulChoiceBinding;

import java.util.ArrayList;
import java.util.List;

import dialog.ConfirmDialog;

/**
 * Centred dialog with one checkbox row per item, checked as the given states say. Confirm hands
 * the new states (one per item, in item order) to the listener; cancel drops the changes.
 */
public class MultiSelectDialog {

  public interface OnSelectListener {
    void onSelect(List<Boolean> states);
  }

  public Context context;
  public Dialog dialog;
  public View rootView;
  public TextView titleView;
  public LinearLayout itemContainer;
  /**
   * Index i of this list is the row for items.get(i); confirm builds its result by walking this
   * list, so the two orders must stay the same.
   */
  public List<ItemBottomMulChoiceBinding> rows = new ArrayList<>();
  public OnSelectListener listener;

  public MultiSelectDialog(Context context, String title, List<String> items, List<Boolean> states) {
    this.context = context;

    rootView = View.inflate(context, R.layout.dlg_multi_select, null);
    dialog = ConfirmDialog.centredDialog(context, rootView);

    titleView = rootView.findViewById(R.id.dlg_title);
    titleView.setText(title);
    itemContainer = rootView.findViewById(R.id.dlg_items);

    LayoutInflater inflater = LayoutInflater.from(context);
    for (int i = 0; i < items.size(); i++) {
      final ItemBottomMulChoiceBinding row = ItemBottomMulChoiceBinding.inflate(inflater, itemContainer, true);
      row.itemText.setText(items.get(i));
      // A states list shorter than items leaves the extra rows unchecked, and so does a null
      // entry. For example, three items with states [true] give checked, unchecked, unchecked.
      row.itemCheckbox.setChecked(i < states.size() && Boolean.TRUE.equals(states.get(i)));
      // Only the last row hides its divider, so no line is drawn under the final item.
      row.itemDivide.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
      row.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // row is a fresh final binding on each pass, so every listener toggles the checkbox of
          // its own row.
          row.itemCheckbox.toggle();
        }
      });
      rows.add(row);
    }

    rootView.findViewById(R.id.dlg_cancel_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    rootView.findViewById(R.id.dlg_confirm_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
          // The list always has rows.size() entries, one per item, however long the states passed
          // in were.
          List<Boolean> newStates = new ArrayList<>();
          for (ItemBottomMulChoiceBinding row : rows) {
            newStates.add(row.itemCheckbox.isChecked());
          }
          listener.onSelect(newStates);
        }
      }
    });
  }

  public void setListener(OnSelectListener listener) {
    this.listener = listener;
  }

  public void show() {
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
