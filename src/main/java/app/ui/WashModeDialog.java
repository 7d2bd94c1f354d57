/*
 * Builds and immediately shows a modal dialog for picking one of "wash", "bidet", "dry" or "flush"
 * from a RadioGroup. The mode field starts as the first element of args and is rewritten by the
 * group listener on each change. Confirm hands mode to confirmListener, hides that option's button
 * and closes the dialog. Each change first resets all four icons with applyIcons, then selectMode
 * tints the chosen one and checks it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import app.util.DisplayUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

import java.util.List;

public class WashModeDialog {

  public interface OnConfirmListener {
    void onConfirm(String mode);
  }

  public Context context;
  public Dialog dialog;
  public View root;
  public TextView title;
  public RadioGroup group;
  public RadioButton washButton;
  public RadioButton dryButton;
  public RadioButton bidetButton;
  public RadioButton flushButton;
  public ImageView icon;
  public TextView confirmButton;
  public TextView cancelButton;
  public String mode = "wash";

  /**
   * args must hold at least one element, since args.get(0) supplies the starting mode; the names
   * it contains decide which buttons are made visible.
   */
  public WashModeDialog(Context context,
                        String title,
                        List<String> args,
                        OnConfirmListener confirmListener,
                        OnConfirmListener cancelListener) {
    this.context = context;

    dialog = new Dialog(context, R.style.a);
    root = View.inflate(context, R.layout.K0, null);
    dialog.setContentView(root);
    dialog.setCanceledOnTouchOutside(false);

    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    // Integer division happens first: a screenHeight of 1920 gives 1536 pixels, and 1923 gives the
    // same.
    lp.width = MyApplication.getInstance().screenHeight / 5 * 4;
    lp.gravity = Gravity.CENTER;
    dialog.getWindow().setAttributes(lp);
    dialog.show();

    group = (RadioGroup)dialog.findViewById(R.id.q6);

    this.title = (TextView)dialog.findViewById(R.id.b2);
    this.title.setText(title);

    washButton = (RadioButton)dialog.findViewById(R.id.C9);
    dryButton = (RadioButton)dialog.findViewById(R.id.z2);
    bidetButton = (RadioButton)dialog.findViewById(R.id.Q);
    flushButton = (RadioButton)dialog.findViewById(R.id.a3);

    applyIcons();
    // This runs before the listener is attached, so the setChecked inside selectMode does not call
    // back. A first element outside the four names checks nothing but is still kept as mode.
    selectMode(mode = args.get(0));

    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int id) {
        applyIcons();

        // An id that matches no button, such as -1 after the group is cleared, leaves mode at its
        // previous value.
        if (id == dryButton.getId()) mode = "dry";
        if (id == washButton.getId()) mode = "wash";
        if (id == bidetButton.getId()) mode = "bidet";
        if (id == flushButton.getId()) mode = "flush";

        selectMode(mode);
      }
    });

    // These lines only show buttons; a name absent from args leaves its button with whatever
    // visibility the layout gives it.
    if (args.contains("wash")) washButton.setVisibility(View.VISIBLE);
    if (args.contains("bidet")) bidetButton.setVisibility(View.VISIBLE);
    if (args.contains("dry")) dryButton.setVisibility(View.VISIBLE);
    if (args.contains("flush")) flushButton.setVisibility(View.VISIBLE);

    confirmButton = (TextView)dialog.findViewById(R.id.u5);
    confirmButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // An empty mode shows a toast and keeps the dialog open without calling the listener.
        if (mode.isEmpty()) {
          Toast.makeText(context, "请先选择需要添加的功能", Toast.LENGTH_SHORT).show();
          return;
        }

        // Hiding comes before the callback and the dismissal, so the confirmed option stays gone
        // if this same dialog object is shown again.
        hideOption(mode);

        if (confirmListener != null) {
          confirmListener.onConfirm(mode);
        }

        dialog.dismiss();
      }
    });

    cancelButton = (TextView)dialog.findViewById(R.id.F0);
    cancelButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    icon = (ImageView)dialog.findViewById(R.id.s2);
    cancelButton.setTextColor(context.getColor(R.color.i));
    confirmButton.setTextColor(context.getColor(R.color.j));
    this.title.setTextColor(context.getColor(R.color.j));
  }

  /**
   * A mode that matches no case hides nothing.
   */
  public void hideOption(String mode) {
    switch (mode) {
      case "wash":
        washButton.setVisibility(View.GONE);
        break;

      case "bidet":
        bidetButton.setVisibility(View.GONE);
        break;

      case "dry":
        dryButton.setVisibility(View.GONE);
        break;

      case "flush":
        flushButton.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * One Drawable object is shared by all four buttons and sized to a 30 dp square through
   * DisplayUtil.dp2px, so changing its bounds or state changes every button at once.
   */
  public final void applyIcons() {
    Drawable drawable = context.getDrawable(R.drawable.F1);
    DisplayUtil du = new DisplayUtil(context);
    drawable.setBounds(0, 0, du.dp2px(30.0F), du.dp2px(30.0F));
    washButton.setCompoundDrawables(null, null, drawable, null);
    dryButton.setCompoundDrawables(null, null, drawable, null);
    bidetButton.setCompoundDrawables(null, null, drawable, null);
    flushButton.setCompoundDrawables(null, null, drawable, null);
  }

  public final void selectMode(String mode) {
    Drawable drawable = context.getDrawable(R.drawable.G1);
    DrawableCompat.setTint(drawable, context.getColor(R.color.P));
    DisplayUtil du = new DisplayUtil(context);
    drawable.setBounds(0, 0, du.dp2px(30.0F), du.dp2px(30.0F));

    // Child positions are hard-coded as wash 0, bidet 1, dry 2 and flush 3, so the RadioGroup's
    // children must keep that order. A mode that matches none of the branches changes nothing.
    if (mode.equals("dry")) {
      dryButton.setCompoundDrawables(null, null, drawable, null);
      ((RadioButton)group.getChildAt(2)).setChecked(true);
    } else if (mode.equals("wash")) {
      washButton.setCompoundDrawables(null, null, drawable, null);
      ((RadioButton)group.getChildAt(0)).setChecked(true);
    } else if (mode.equals("bidet")) {
      bidetButton.setCompoundDrawables(null, null, drawable, null);
      ((RadioButton)group.getChildAt(1)).setChecked(true);
    } else if (mode.equals("flush")) {
      flushButton.setCompoundDrawables(null, null, drawable, null);
      ((RadioButton)group.getChildAt(3)).setChecked(true);
    }
  }

}
