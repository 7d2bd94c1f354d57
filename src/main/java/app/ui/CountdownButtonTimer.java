/*
 * Runs a countdown on a TextView button. Each tick shows the remaining time with a fixed suffix on
 * a plain background; when time runs out, the button is re-enabled with a restart label in one of
 * two styles chosen by highlighted.
 */
package app.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountdownButtonTimer extends CountDownTimer {
	public TextView codeButton;
	public Context context;
	public boolean highlighted = false; //use the highlighted style when finished

	public CountdownButtonTimer(Context context, long millisInFuture, long countDownInterval, TextView codeButton, boolean highlight) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.codeButton = codeButton;
		highlighted = highlight;
	}

	public final String formatTime(long millis) {
		long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
		// Seconds are what is left after the whole minutes; e.g. 75000 ms gives 1 minute and 15
		// seconds, shown as 01:15, while 42000 ms gives 0 minutes and shows only 42.
		long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
		return minutes != 0 ? String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds) : String.format(Locale.getDefault(), "%02d", seconds);
	}

	@Override
	public void onFinish() {
		codeButton.setText("重新获取");
		// This is the only place in the class that changes the button's enabled state.
		codeButton.setEnabled(true);
		if (highlighted) {
			codeButton.setBackgroundResource(R.drawable.j);
			codeButton.setTextColor(context.getResources().getColor(R.color.c));
		} else {
			codeButton.setBackgroundResource(R.color.c0);
			codeButton.setTextColor(context.getResources().getColor(R.color.d0));
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		codeButton.setBackgroundResource(R.color.c0);
		codeButton.setTextColor(context.getResources().getColor(R.color.b));
		codeButton.setText(formatTime(millisUntilFinished) + "秒后重新获取");
	}
}
