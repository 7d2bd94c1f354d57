/*
 * Builds the sheet through bottomDialog, which DurationPickerDialog also uses with the same
 * binding, so both share the title, cancel and window setup. Three label lists feed the wheels,
 * and the wheels start on today and the current hour and minute. Finish turns the wheel positions
 * back into text by indexing the hours and minutes lists, so each list's order fixes the time
 * string. setTime moves the wheels the other way, from a stored string.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.databinding.DialogTimeBottomBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.TimeFormat;

/**
 * Bottom dialog for picking an appointment time: a day wheel (today, tomorrow), an hour wheel and
 * a minute wheel. Finish hands the day index (0 today, 1 tomorrow) and the time as "HH:mm" to the
 * listener.
 */
public class TimePickerDialog {

  public interface OnTimeSetListener {
    void onTimeSet(int dayIndex, String time);
  }

  public Context context;
  public Dialog dialog;
  public DialogTimeBottomBinding binding;
  public List<String> days = new ArrayList<>();
  public List<String> hours = new ArrayList<>();
  public List<String> minutes = new ArrayList<>();
  public OnTimeSetListener listener;

  public TimePickerDialog(Context context, String title) {
    this.context = context;

    binding = DialogTimeBottomBinding.inflate(LayoutInflater.from(context));
    dialog = bottomDialog(context, binding, title);

    days.add(context.getString(R.string.dlg_today));
    days.add(context.getString(R.string.dlg_tomorrow));
    // The labels are zero-padded, so position i shows the number i (index 7 is "07"). Both setTime
    // and the current-time setup rely on this, since they use the number directly as the wheel
    // position.
    for (int i = 0; i < 24; i++) {
      hours.add(String.format("%02d", i));
    }
    for (int i = 0; i < 60; i++) {
      minutes.add(String.format("%02d", i));
    }
    // The day wheel is set non-cyclic so scrolling cannot wrap from tomorrow back to today.
    binding.wheelview1.setCyclic(false);
    binding.wheelview1.setAdapter(new ArrayWheelAdapter<>(days));
    binding.wheelview2.setAdapter(new ArrayWheelAdapter<>(hours));
    binding.wheelview3.setAdapter(new ArrayWheelAdapter<>(minutes));

    Calendar now = Calendar.getInstance();
    binding.wheelview1.setCurrentItem(0);
    // HOUR_OF_DAY (0-23) and MINUTE (0-59) line up with the hour and minute list indexes, so they
    // can be used as wheel positions unchanged.
    binding.wheelview2.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
    binding.wheelview3.setCurrentItem(now.get(Calendar.MINUTE));

    binding.finishBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
          // With the hour wheel at 9 and the minute wheel at 5 this gives "09:05".
          String time = hours.get(binding.wheelview2.getCurrentItem()) + ":"
              + minutes.get(binding.wheelview3.getCurrentItem());
          listener.onTimeSet(binding.wheelview1.getCurrentItem(), time);
        }
      }
    });
  }

  /**
   * Turns the wheels to a time given as "HH:mm", "HH:mm:ss" or with the date in front
   * ("date HH:mm:ss"); a date equal to TimeFormat.getTomorrow() selects tomorrow.
   */
  public void setTime(String time) {
    // Splits on single spaces and treats the last token as the clock. For example, "<date>
    // 08:30:00" gives clock "08:30:00" and parts 08, 30 and 00, so the wheels go to 8 and 30 and
    // the seconds are ignored. A string with no date leaves the day wheel where it is.
    String[] dateAndTime = time.trim().split(" ");
    String clock = dateAndTime[dateAndTime.length - 1];
    if (dateAndTime.length > 1) {
      binding.wheelview1.setCurrentItem(dateAndTime[0].equals(TimeFormat.getTomorrow()) ? 1 : 0);
    }
    String[] parts = clock.split(":");
    // Text without a colon leaves the hour and minute wheels unchanged.
    if (parts.length < 2) {
      return;
    }
    try {
      // The hour is set before the minute is parsed, so a bad minute still leaves the hour wheel
      // moved.
      binding.wheelview2.setCurrentItem(Integer.parseInt(parts[0]));
      binding.wheelview3.setCurrentItem(Integer.parseInt(parts[1]));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  public void setOnTimeSetListener(OnTimeSetListener listener) {
    this.listener = listener;
  }

  /**
   * The bottom sheet of the wheel layout, full width, titled; a touch outside or cancel closes it.
   */
  static Dialog bottomDialog(Context context, DialogTimeBottomBinding binding, String title) {
    Dialog dialog = new Dialog(context, R.style.a);
    dialog.setContentView(binding.getRoot());
    dialog.setCanceledOnTouchOutside(true);

    // The window attributes are changed after setContentView so the sheet spans the full width and
    // sits at the bottom of the screen.
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.BOTTOM;
    dialog.getWindow().setAttributes(params);

    binding.title.setText(title);
    binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    return dialog;
  }

  /** Shows the drawable left of the title. */
  public void setTitleIcon(Drawable drawable) {
    setTitleIcon(context, binding, drawable);
  }

  static void setTitleIcon(Context context, DialogTimeBottomBinding binding, Drawable drawable) {
    binding.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    // Turns 8 dp into pixels, truncating the result: at density 2.0 the padding is 16 px.
    binding.title.setCompoundDrawablePadding((int) (8 * context.getResources().getDisplayMetrics().density));
  }

  /**
   * Same as setTitleIcon.
   */
  public void setIcon(Drawable drawable) {
    setTitleIcon(drawable);
  }

  public void show() {
    dialog.show();
  }

  /**
   * Same as show.
   */
  public void showPicker() {
    show();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
