package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.databinding.DialogTimeBottomBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for picking a heating duration in steps of 15 minutes, from 15 to 120 (the eight
 * gears of the heater). Finish hands the chosen number of minutes to the listener.
 */
public class DurationPickerDialog {

  public interface OnDurationSetListener {
    void onDurationSet(int minute);
  }

  public static final int STEP_MINUTES = 15;
  public static final int STEP_COUNT = 8;

  public Context context;
  public Dialog dialog;
  public DialogTimeBottomBinding binding;
  public List<String> labels = new ArrayList<>();
  public OnDurationSetListener listener;

  public DurationPickerDialog(Context context, String title) {
    this.context = context;

    binding = DialogTimeBottomBinding.inflate(LayoutInflater.from(context));
    dialog = TimePickerDialog.bottomDialog(context, binding, title);

    for (int i = 1; i <= STEP_COUNT; i++) {
      // Label i (1-based) is i * 15 minutes, so wheel index 0 shows 15 and index 7 shows 120.
      labels.add(context.getString(R.string.dlg_minutes, i * STEP_MINUTES));
    }
    // Only the middle wheel is used; the day and minute wheels of the shared layout stay hidden.
    binding.wheelview1.setVisibility(View.GONE);
    binding.wheelview3.setVisibility(View.GONE);
    // Not cyclic, so the wheel stops at 15 and at 120 instead of wrapping around.
    binding.wheelview2.setCyclic(false);
    binding.wheelview2.setAdapter(new ArrayWheelAdapter<>(labels));

    binding.finishBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
          // Wheel index back to minutes: index 3 gives (3 + 1) * 15 = 60.
          listener.onDurationSet((binding.wheelview2.getCurrentItem() + 1) * STEP_MINUTES);
        }
      }
    });
  }

  /** Turns the wheel to the step holding the given minutes (rounded down to a step). */
  public void setDuration(int minute) {
    // Integer division rounds down. For example, 50 gives 50 / 15 - 1 = 2, the 45 step. Anything
    // under 30 gives index 0 or less and shows 15, and anything above 120 shows 120.
    int index = minute / STEP_MINUTES - 1;
    binding.wheelview2.setCurrentItem(Math.max(0, Math.min(STEP_COUNT - 1, index)));
  }

  public void setOnDurationSetListener(OnDurationSetListener listener) {
    this.listener = listener;
  }

  /** Shows the drawable left of the title. */
  public void setTitleIcon(Drawable drawable) {
    TimePickerDialog.setTitleIcon(context, binding, drawable);
  }

  public void showPicker() {
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
