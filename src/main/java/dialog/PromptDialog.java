/*
 * Shows a one-line text prompt from the dlg_prompt layout. The constructor sets the title and hint
 * and wires both buttons; the caller then sets a listener and calls show. Confirm reads the field
 * when tapped, so the listener receives whatever was typed or set by setInputText before then. The
 * four setter names all store the same single listener, and the last call wins.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

/**
 * Centred dialog with a title and one line of input; the hint is shown in the empty field.
 * Confirm closes the dialog and hands the entered text to the listener, cancel only closes it.
 */
public class PromptDialog {

    public interface OnPromptConfirmListener {
        void onConfirm(String text);
    }

    public Context context;
    public Dialog dialog;
    public View rootView;
    public TextView titleView;
    public EditText inputView;
    public TextView cancelButton;
    public TextView confirmButton;
    public OnPromptConfirmListener listener;

    public PromptDialog(Context context, String title, String hint) {
        this.context = context;

        rootView = View.inflate(context, R.layout.dlg_prompt, null);
        dialog = ConfirmDialog.centredDialog(context, rootView);

        titleView = rootView.findViewById(R.id.dlg_title);
        titleView.setText(title);
        inputView = rootView.findViewById(R.id.dlg_input);
        inputView.setHint(hint);
        cancelButton = rootView.findViewById(R.id.dlg_cancel_btn);
        confirmButton = rootView.findViewById(R.id.dlg_confirm_btn);

        // Cancel neither reads the field nor calls the listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read after dismissing. An empty field yields an empty string, not
                // the hint.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm(inputView.getText().toString());
                }
            }
        });
    }

    /** Fills the field, e.g. with the name being edited. */
    public void setInputText(String text) {
        inputView.setText(text);
        // Skipped for null, where length() would throw. Otherwise the cursor goes to the end, e.g.
        // position 4 for "Bath".
        if (text != null) {
            inputView.setSelection(text.length());
        }
    }

    public void setOnConfirmListener(OnPromptConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setOnConfirmListener, as are setListener and setInputListener.
     */
    public void setConfirmListener(OnPromptConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setListener(OnPromptConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setInputListener(OnPromptConfirmListener listener) {
        setOnConfirmListener(listener);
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
