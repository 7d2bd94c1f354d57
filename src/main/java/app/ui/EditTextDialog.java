/*
 * Shows a centered dialog with a message, a text field and two buttons as soon as it is
 * constructed. The confirm button closes it and hands the field's text to the listener set through
 * setListener; the other button only closes it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

public class EditTextDialog {
	public interface ConfirmListener {
		void onConfirm(String result);
	}
	public EditText inputField;
	public View contentView;
	public Context context;
	public EditTextDialog.ConfirmListener listener;

	public EditTextDialog(Context ctx, String msg) {
		context = ctx;
		Dialog dialog = new Dialog(ctx, R.style.a);
		contentView = View.inflate(ctx, R.layout.I0, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		MyApplication app = MyApplication.getInstance();
		// The width is four fifths of app.screenHeight, not of the screen width.
		params.width = (int) (app.screenHeight / 5 * 4);
		params.gravity = Gravity.CENTER;

		dialog.getWindow().setAttributes(params);
		// The dialog is shown inside the constructor, and no field keeps it, so callers have no
		// handle to dismiss it themselves.
		dialog.show();
		((TextView) dialog.findViewById(R.id.b)).setText(msg);
		inputField = dialog.findViewById(R.id.J2);
		dialog.findViewById(R.id.u5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The listener field is read at tap time, so setListener may be called after
				// construction; with none set, confirm just closes the dialog.
				if (listener != null)
					listener.onConfirm(inputField.getText().toString());
			}
		});
		dialog.findViewById(R.id.F0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
