/*
 * Shows a centered loading dialog whose icon can spin. The three-argument constructor shows it at
 * once with the given message, spinning or static as flag says. The one-argument constructor
 * prepares a spinning dialog and leaves it to show(), isShowing() and dismiss().
 * buildRotationAnimation builds the rotation that the spinning paths start.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog {
	public View rootView;
	public Dialog dialog;
	public Context context;
	public ImageView loadingIcon;
	public AnimationSet rotationSet;

	public LoadingDialog(Context ctx, String msg, boolean flag) {
		context = ctx;
		dialog = new Dialog(ctx, com.elvenia.axentbathbleconnect.R.style.a);
		rootView = View.inflate(ctx, com.elvenia.axentbathbleconnect.R.layout.H0, null);
		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The division happens before the multiplication: a 1080 px wide display gives 1080 / 4 *
		// 3 = 810 px.
		params.width = (int) (dm.widthPixels / 4 * 3);

		params.gravity = Gravity.CENTER;

		dialog.getWindow().setAttributes(params);
		dialog.show();

		((TextView) dialog.findViewById(com.elvenia.axentbathbleconnect.R.id.Y4)).setText(msg);
		loadingIcon = dialog.findViewById(com.elvenia.axentbathbleconnect.R.id.s4);
		TextView stopLoading = dialog.findViewById(com.elvenia.axentbathbleconnect.R.id.C0);
		if (flag) {//init animation
			// The animation is built only when it is about to be started, so with flag false
			// rotationSet stays null.
			buildRotationAnimation();
			//Perform rotation
			loadingIcon.setVisibility(View.VISIBLE);
			loadingIcon.startAnimation(rotationSet);
			stopLoading.setText(context.getResources().getString(com.elvenia.axentbathbleconnect.R.string.d0));
		} else {
			//stop rotate
			loadingIcon.setVisibility(View.GONE);
			loadingIcon.clearAnimation();
			// The stop button gets a different text when nothing spins.
			stopLoading.setText(context.getResources().getString(com.elvenia.axentbathbleconnect.R.string.I3));
		}
		stopLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * A spinning loading dialog that stays hidden until show(); it can be shown again after
	 * dismiss().
	 */
	public LoadingDialog(Context ctx) {
		context = ctx;
		dialog = new Dialog(ctx, com.elvenia.axentbathbleconnect.R.style.a);
		rootView = View.inflate(ctx, com.elvenia.axentbathbleconnect.R.layout.H0, null);
		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Width comes from the resource display metrics rather than an activity's window manager,
		// so any Context works here; it is three quarters of the width with the same integer
		// rounding as above.
		params.width = ctx.getResources().getDisplayMetrics().widthPixels / 4 * 3;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(params);

		((TextView) rootView.findViewById(com.elvenia.axentbathbleconnect.R.id.Y4)).setText(ctx.getString(com.elvenia.axentbathbleconnect.R.string.dlg_loading));
		loadingIcon = rootView.findViewById(com.elvenia.axentbathbleconnect.R.id.s4);
		TextView stopLoading = rootView.findViewById(com.elvenia.axentbathbleconnect.R.id.C0);
		stopLoading.setText(ctx.getString(com.elvenia.axentbathbleconnect.R.string.d0));
		stopLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The animation is built once here so that show() can start it on every call, including
		// after a dismiss.
		buildRotationAnimation();
	}

	public void show() {
		dialog.show();
		// Each call restarts the rotation from 0 degrees.
		loadingIcon.setVisibility(View.VISIBLE);
		loadingIcon.startAnimation(rotationSet);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public final void buildRotationAnimation() {
		// With true, the set shares its interpolator with its children, so the linear interpolator
		// set below applies to the rotation.
		rotationSet = new AnimationSet(true);
		Animation rotation = new RotateAnimation(
				0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// -1 is Animation.INFINITE: the icon turns once every 1000 ms around its own center (0.5,
		// 0.5 of its size) until the animation is cleared.
		rotation.setRepeatCount(-1);
		rotation.setStartOffset(0);
		rotation.setDuration(1000);
		Interpolator inter = new LinearInterpolator();
		// Linear timing keeps the speed constant, so the repeated turns join without easing at
		// each 360 degrees.
		rotationSet.setInterpolator(inter);
		rotationSet.addAnimation(rotation);
	}
}
