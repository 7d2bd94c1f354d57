/*
 * Builds a modal notice for a running device action from dlg_action, inside the shared centred
 * window. The back key and outside touches cannot close it, so the button is the only way out
 * unless the owner calls dismiss. The listener runs after the dialog has closed.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

/**
 * Centred dialog shown while a device action runs: an icon, a title, a message and one button.
 * The button closes the dialog and tells the listener, which ends the action.
 */
public class ActionDialog {

    public interface ActionListener {
        void onAction();
    }

    public Context context;
    public Dialog dialog;
    public View rootView;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public TextView subtitleView;
    public TextView actionButton;
    public ActionListener listener;

    public ActionDialog(Context context, String title, String message) {
        this.context = context;

        rootView = View.inflate(context, R.layout.dlg_action, null);
        dialog = ConfirmDialog.centredDialog(context, rootView);
        // Blocks the back key; centredDialog already ignores touches outside.
        dialog.setCancelable(false);

        iconView = rootView.findViewById(R.id.dlg_icon);
        titleView = rootView.findViewById(R.id.dlg_title);
        titleView.setText(title);
        messageView = rootView.findViewById(R.id.dlg_message);
        messageView.setText(message);
        subtitleView = rootView.findViewById(R.id.dlg_subtitle);
        actionButton = rootView.findViewById(R.id.dlg_action_btn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and a click closes it even when no
                // listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public void setSubtitle(String subtitle) {
        // Also made visible, because setting the text alone would not show a hidden subtitle;
        // nothing in this class hides it again.
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(View.VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Does the same as setIcon.
     */
    public void setIconDrawable(Drawable drawable) {
        setIcon(drawable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
