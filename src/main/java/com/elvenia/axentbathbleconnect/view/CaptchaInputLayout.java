/*
 * Collects a six-character code typed into one EditText and mirrors it across six TextView boxes.
 * Construction inflates the layout and finds the views, then posts attachListeners so the text
 * watcher and the box click handlers are registered on a later message. From then on each text
 * change runs updateDigits to refill and restyle the boxes. When the text reaches exactly six
 * characters it is passed to the registered InputCompleteListener, and clicking any box brings up
 * the keyboard for the EditText.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import app.util.LogUtil;

public class CaptchaInputLayout extends LinearLayout {
	public final int codeLength = 6;
	public EditText input;
	public TextView[] digitViews;
	public InputCompleteListener completeListener;
	public Context context;

	public CaptchaInputLayout(Context context) {
		this(context, null);
	}

	public CaptchaInputLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CaptchaInputLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);
	}

	/**
	 * Resets the EditText and redraws the boxes directly; the explicit updateDigits call also
	 * covers the time before the posted watcher is attached.
	 */
	public void clear() {
		input.setText("");
		updateDigits("");
	}

	public final void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_captcha_input, this, true);
		input = findViewById(R.id.et_captcha);
		input.requestFocus();
		// The six ids fill the array in order, so box i always shows character i of the text.
		digitViews = new TextView[codeLength];
		digitViews[0] = findViewById(R.id.tv_captcha_1);
		digitViews[1] = findViewById(R.id.tv_captcha_2);
		digitViews[2] = findViewById(R.id.tv_captcha_3);
		digitViews[3] = findViewById(R.id.tv_captcha_4);
		digitViews[4] = findViewById(R.id.tv_captcha_5);
		digitViews[5] = findViewById(R.id.tv_captcha_6);
		// 使用 post 将监听器的注册延后执行
		input.post(new Runnable() {
			@Override
			public void run() {
				attachListeners();
			}
		});
	}

	public final void attachListeners() {
		// 输入监听
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtil.logInfo("CaptchaInputLayout", "text: " + s.toString());
				updateDigits(s.toString());
				// Fires on every change that leaves exactly six characters, so deleting and
				// retyping the last character reports the code again.
				if (s.length() == 6 && completeListener != null) {
					completeListener.onComplete(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 点击每个验证码框时唤起键盘
		for (TextView tv : digitViews) {
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showKeyboard(input);
				}
			});
		}
	}

	public final void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			view.requestFocus();
			// toggleSoftInput switches the keyboard's state, so a click while the keyboard is
			// already showing may hide it.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	// 手动更新输入的字符,或者背景
	public void updateDigits(String text) {
		// Example: text "12" fills boxes 0 and 1 with '1' and '2' and the filled background, and
		// boxes 2 to 5 are blanked with the empty background; characters past the sixth are not
		// shown.
		for (int i = 0; i < digitViews.length; i++) {
			if (i < text.length()) {
				digitViews[i].setText(String.valueOf(text.charAt(i)));
				digitViews[i].setBackgroundResource(R.drawable.bg_captcha_filled);
			} else {
				digitViews[i].setText("");
				digitViews[i].setBackgroundResource(R.drawable.bg_captcha_empty);
			}
		}
	}

	public void setOnInputCompleteListener(InputCompleteListener listener) {
		this.completeListener = listener;
	}

	public interface InputCompleteListener {
		void onComplete(String code);
	}
}
