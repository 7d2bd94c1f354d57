/*
 * Inflates the item switch layout into this row, labels it from android:text and relays switch
 * changes to one optional listener. The CompoundButton listener is installed once in initView and
 * forwards each change to whatever stateListener holds at that moment. setSwitchChecked and
 * getSwitchState work directly on the switch, so programmatic changes reach the listener just as
 * user taps do.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.databinding.ItemSwitchBinding;

/**
 * Settings row built from the item switch layout: a label (android:text in the layout) and a
 * switch. Every change of the switch, by the user or by setSwitchChecked, goes to the state
 * listener.
 */
public class ItemSwitchLayout extends RelativeLayout {

    /**
     * Receives the new switch state after each change; there is room for only one listener at a
     * time.
     */
    public interface OnSwitchStateListener {
        void onStateChanged(boolean isChecked);
    }

    public Context context;
    public ItemSwitchBinding binding;
    /**
     * Null until setStateListener is called; changes made before then are not reported to anyone.
     */
    public OnSwitchStateListener stateListener;

    public ItemSwitchLayout(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public ItemSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public ItemSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        binding = ItemSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemSwitchLayout);
        binding.itemText.setText(a.getText(R.styleable.ItemSwitchLayout_android_text));
        a.recycle();
        // Installed once for the row's lifetime; swapping stateListener changes who is told
        // without touching this inner listener.
        binding.itemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (stateListener != null) {
                    stateListener.onStateChanged(isChecked);
                }
            }
        });
    }

    public void setStateListener(OnSwitchStateListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        stateListener = listener;
    }

    /**
     * CompoundButton calls its listener only when the state actually changes, so setting the
     * current value again reports nothing, while a real change reaches stateListener; a caller
     * reflecting device state here must clear the listener first to avoid an echo.
     */
    public void setSwitchChecked(boolean checked) {
        binding.itemSwitch.setChecked(checked);
    }

    /**
     * Reads the switch itself, so it includes changes made by the user that the listener also saw.
     */
    public boolean getSwitchState() {
        return binding.itemSwitch.isChecked();
    }
}
