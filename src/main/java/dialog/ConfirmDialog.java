/*
 * Builds a two-button prompt from dlg_confirm inside the window made by centredDialog, which
 * ActionDialog also uses. The constructor stores the title and message, looks up the views and
 * calls initViews, so the dialog is ready to show as soon as it is created. The click handlers
 * read the listener fields only when pressed, so listeners, button texts and colours can be set
 * any time before a click. Hiding either button goes through updateButtonBar, which removes the
 * bar only when both buttons are gone.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

/**
 * Centred dialog with a title, a message and a cancel and a confirm button. Either button closes
 * the dialog and then tells its listener.
 */
public class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public Context context;
    public Dialog dialog;
    public View rootView;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    public View buttonDivider;
    public View buttonBar;
    public View barDivider;
    public String title;
    public CharSequence message;
    public ConfirmListener confirmListener;
    public ConfirmListener cancelListener;

    public ConfirmDialog(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        // Kept in fields because initViews reads them, including when it runs again from prepare
        // or build.
        this.message = message;

        rootView = View.inflate(context, R.layout.dlg_confirm, null);
        dialog = centredDialog(context, rootView);

        titleView = rootView.findViewById(R.id.dlg_title);
        messageView = rootView.findViewById(R.id.dlg_message);
        cancelButton = rootView.findViewById(R.id.dlg_cancel_btn);
        confirmButton = rootView.findViewById(R.id.dlg_confirm_btn);
        buttonDivider = rootView.findViewById(R.id.dlg_button_divider);
        buttonBar = rootView.findViewById(R.id.dlg_button_bar);
        barDivider = rootView.findViewById(R.id.dlg_bar_divider);
        initViews();
    }

    /**
     * The app's centred dialog around content: four fifths of the screen wide; a touch outside
     * leaves it open.
     */
    public static Dialog centredDialog(Context context, View content) {
        Dialog dialog = new Dialog(context, R.style.a);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, a screen 1080 px wide gives 1080 * 4 / 5 = 864 px; integer division drops
        // any fraction.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Puts the title and message into their views and wires both buttons. Running it again only
     * repeats the same work.
     */
    public void initViews() {
        titleView.setText(title);
        // A null or empty title hides the title row instead of leaving a blank line.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers close the dialog first and then call their listener if one is set.
                // The cancel listener is also a ConfirmListener, so cancelling arrives through its
                // onConfirm.
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onConfirm();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * prepare and build only run initViews again: the texts are set again and new click handlers
     * replace the old ones.
     */
    public void prepare() {
        initViews();
    }

    public void build() {
        initViews();
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void display() {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * setOnConfirmListener, setListener and setPositiveListener all set the confirm listener; the
     * on-cancel and negative forms set the cancel listener.
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        setConfirmListener(listener);
    }

    public void setListener(ConfirmListener listener) {
        setConfirmListener(listener);
    }

    public void setPositiveListener(ConfirmListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelListener(ConfirmListener listener) {
        cancelListener = listener;
    }

    public void setOnCancelListener(ConfirmListener listener) {
        setCancelListener(listener);
    }

    public void setNegativeListener(ConfirmListener listener) {
        setCancelListener(listener);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setConfirmColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancelButton.setTextColor(color);
    }

    /**
     * Replaces the message; clickable spans in the text stay clickable.
     */
    public void setContent(CharSequence content) {
        message = content;
        messageView.setText(content);
        // Without a movement method, clickable spans in the text would not react to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Text size of the message, in sp. */
    public void setContentTextSize(int size) {
        // Uses sp units, so a size of 14 follows the user's font scale.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Leaves only the confirm button. */
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        // The divider between the buttons is hidden along with either button.
        buttonDivider.setVisibility(View.GONE);
        updateButtonBar();
    }

    /** Leaves only the cancel button. */
    public void hideConfirmButton() {
        confirmButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        updateButtonBar();
    }

    public void setSingleButton() {
        hideCancelButton();
    }

    /** Only the confirm button closes the dialog: no cancel button, and the back key is ignored. */
    public void disableCancel() {
        hideCancelButton();
        // Also blocks the back key; touches outside were already blocked by centredDialog.
        dialog.setCancelable(false);
    }

    private void updateButtonBar() {
        // Example: hideCancelButton alone keeps the bar for the confirm button; hideCancelButton
        // followed by hideConfirmButton hides the bar and its divider.
        boolean none = cancelButton.getVisibility() == View.GONE && confirmButton.getVisibility() == View.GONE;
        buttonBar.setVisibility(none ? View.GONE : View.VISIBLE);
        barDivider.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
