/*
 * Builds a bottom-anchored dialog with one radio button per entry in colors, each drawn as a
 * colored circle, and reports the user's choice by index. The constructor creates and wires
 * everything. highlightSelected repaints all buttons through setButtonColor and then outlines the
 * chosen one, and show() displays the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

public class ColorSelectDialog {

	public MyApplication app = MyApplication.getInstance();

	public Dialog dialog;
	public Context context;
	public TextView titleTv;
	public ImageView icon;
	public TextView confirmBtn;
	public RadioGroup radioGroup;
	/**
	 * These are color resource ids, not color values; each one is resolved with context.getColor
	 * when it is painted.
	 */
	public int[] colors;
	public View contentView;

	public interface ItemSelectListener {
		void onSelected(int index);
	}

	public ColorSelectDialog(Context ctx, String msg, int[] colors, int selectedIndex, ItemSelectListener listener) {
		this.context = ctx;
		this.colors = colors;
		dialog = new Dialog(ctx, R.style.a);
		contentView = View.inflate(ctx, R.layout.F0, null);
		contentView.setBackgroundResource(R.drawable.a);
		dialog.setContentView(contentView);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(false);

		// Set the window display style
		Window w = dialog.getWindow();
		w.setGravity(Gravity.BOTTOM);
		w.setWindowAnimations(R.style.c);
		w.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		radioGroup = dialog.findViewById(R.id.q6);

		for (int i = 0; i < colors.length; i++) {
			RadioButton radioButton = new RadioButton(ctx);
			// Each button's id equals its index, so the checkedId the group reports can be used
			// directly as an index into colors and into the group's children.
			radioButton.setId(i);
			radioButton.setBackground(null);
			radioButton.setPadding(5, 0, 5, 0);
			radioGroup.addView(radioButton);
		}

		// Default selection
		if (selectedIndex > colors.length - 1)
			selectedIndex = 0;
		// Because of the check above, an index past the end selects the first color; e.g.
		// selectedIndex 5 with 4 colors becomes 0.
		radioGroup.check(selectedIndex);
		highlightSelected(selectedIndex);
		radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			// The listener gets the index on every change, and the outline is redrawn only inside
			// this branch, when a listener is present.
			if (listener != null) {
				listener.onSelected(checkedId);
				highlightSelected(checkedId);
			}
		});
		titleTv = dialog.findViewById(R.id.b2);
		titleTv.setText(msg);

		icon = dialog.findViewById(R.id.s2);
		confirmBtn = dialog.findViewById(R.id.F0);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm only closes the dialog; the choice has already been delivered through
				// the listener.
				dialog.dismiss();
			}
		});
		// The confirm button's shape drawable is filled with a fixed color before it is set as the
		// button's background.
		GradientDrawable drawable = (GradientDrawable) ctx.getDrawable(R.drawable.c);
		drawable.setColor(ctx.getColor(R.color.w));
		confirmBtn.setBackground(drawable);
	}

	public final void highlightSelected(int selectedIndex) {
		for (int i = 0; i < radioGroup.getChildCount(); i++)
			setButtonColor(i, context.getColor(colors[i]), Color.TRANSPARENT);
		RadioButton radioButton = (RadioButton) radioGroup.getChildAt(selectedIndex);
		LayerDrawable drawable = (LayerDrawable) radioButton.getButtonDrawable();
		GradientDrawable top = (GradientDrawable) drawable.findDrawableByLayerId(R.id.c7);
		// Then the selected button's top layer gets a 2 px outline; setButtonColor built that
		// drawable in the loop above, so the cast to LayerDrawable holds.
		top.setStroke(2, context.getColor(R.color.s));
		radioButton.setButtonDrawable(drawable);
	}

	public final void setButtonColor(int index, int color, int strokeColor) {
		RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
		// mutate() gives this button its own drawable state, so changing its layers does not
		// affect other buttons built from the same resource.
		LayerDrawable drawable = (LayerDrawable) context.getDrawable(R.drawable.D1).mutate();
		GradientDrawable top = (GradientDrawable) drawable.findDrawableByLayerId(R.id.c7);
		top.setStroke(2, strokeColor);
		GradientDrawable oval = (GradientDrawable) drawable.findDrawableByLayerId(R.id.b7);
		oval.setColor(color);
		radioButton.setButtonDrawable(drawable);
	}

	public void show() {
		dialog.show();
	}
}
