/*
 * Inflates the lighting test layout and keeps one shared LightingInfo in step with a device-type
 * radio group and three LightingTestView children for light, color and switch. Picking a radio
 * button stores device type 1, 2 or 3 and shows only the matching children. Value and spinner
 * changes in a child are written into the info, and the whole info is passed to the outer
 * listener. A confirm in a child skips the info and sends a byte message instead. setData must run
 * before any of these callbacks fire, because they all read or write info with no null check.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.LightingInfo;

public class LightingTestLayout extends LinearLayout {

    public LightingTestView lightView;

    public LightingTestView colorView;

    public LightingTestView switchView;

    public RadioGroup deviceTypeGroup;

    public LightingInfo info;

    public OnLightingChangeListener listener;

    public LightingTestLayout(Context context) {
        super(context);
        initView(context);
    }

    public LightingTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LightingTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from each constructor after super(), when channelListener has already been set by its
     * field initializer, so the children below get a non-null listener.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_lighting_test, this, true);

        deviceTypeGroup = findViewById(R.id.rg_dev_type);
        // The handler uses the child views assigned further down; this is fine because no check
        // happens inside initView, only later, for example from setData.
        deviceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button to the device type: 1 shows only the light view, 2 shows
                // light and color, 3 shows only the switch view.
                if (i == R.id.rb_dev_type_light) {
                    info.setDevType(1);
                    lightView.setVisibility(VISIBLE);
                    colorView.setVisibility(GONE);
                    switchView.setVisibility(GONE);
                } else if (i == R.id.rb_dev_type_light_color) {
                    info.setDevType(2);
                    lightView.setVisibility(VISIBLE);
                    colorView.setVisibility(VISIBLE);
                    switchView.setVisibility(GONE);
                } else if (i == R.id.rb_dev_type_switch) {
                    info.setDevType(3);
                    lightView.setVisibility(GONE);
                    colorView.setVisibility(GONE);
                    switchView.setVisibility(VISIBLE);
                }

                if (listener != null) {
                    listener.onLightingChanged(LightingTestLayout.this, info);
                }
            }
        });

        lightView = findViewById(R.id.light_test_view);
        lightView.setListener(channelListener);

        colorView = findViewById(R.id.color_test_view);
        colorView.setListener(channelListener);

        switchView = findViewById(R.id.switch_test_view);
        switchView.setListener(channelListener);
    }

    public void setData(LightingInfo info) {
        // Stored before check() below, because check() fires onCheckedChanged, which writes the
        // type into this info and notifies the listener. If the button is already checked,
        // RadioGroup fires no callback.
        this.info = info;

        if (info.getDevType() == 1) {
            deviceTypeGroup.check(R.id.rb_dev_type_light);
        } else if (info.getDevType() == 2) {
            deviceTypeGroup.check(R.id.rb_dev_type_light_color);
        } else if (info.getDevType() == 3) {
            deviceTypeGroup.check(R.id.rb_dev_type_switch);
        }

        // The info holds 1-based channels and the spinners use 0-based positions, so channel 1
        // selects position 0.
        lightView.setSpinnerSelectPos(info.getLightChannel() - 1);
        lightView.setCurValue(info.getLightValue());

        colorView.setSpinnerSelectPos(info.getColorChannel() - 1);
        colorView.setCurValue(info.getColorValue());

        switchView.setSpinnerSelectPos(info.getSwitchChannel() - 1);
        switchView.setCurValue(info.getSwitchValue());
    }

    public void setListener(OnLightingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLightingChangeListener {
        void onLightingChanged(View view, LightingInfo info);
        void onValueChanged(View view, byte type, byte channel, byte onoff, byte value);
    }

    /**
     * Each child callback finds its source by view id, so only the three ids in the layout are
     * handled; other views are ignored.
     */
    public LightingTestView.OnValueChangeListener channelListener = new LightingTestView.OnValueChangeListener() {
        @Override
        public void onValueChanged(View view, int value) {
            Log.d("LightingTestLayout", "onEditTextChange: " + value);
            if (view.getId() == R.id.light_test_view) {
                info.setLightValue(value);
            } else if (view.getId() == R.id.color_test_view) {
                info.setColorValue(value);
            } else if (view.getId() == R.id.switch_test_view) {
                info.setSwitchValue(value);
            }
            if (listener != null){
                listener.onLightingChanged(LightingTestLayout.this, info);
            }
        }

        @Override
        public void onPositionSelected(View view, int position) {
            Log.d("LightingTestLayout", "onSpinnerClick: " + position);
            if (view.getId() == R.id.light_test_view) {
                // Turns the 0-based spinner position back into a 1-based channel, so position 2
                // becomes channel 3.
                info.setLightChannel(position + 1);
            } else if (view.getId() == R.id.color_test_view) {
                info.setColorChannel(position + 1);
            } else if (view.getId() == R.id.switch_test_view) {
                info.setSwitchChannel(position + 1);
            }
            if (listener != null){
                listener.onLightingChanged(LightingTestLayout.this, info);
            }
        }

        @Override
        public void onConfirm(View view, int channel, int value) {
            // Confirm changes no state, so with no listener there is nothing to do.
            if (listener == null){
                return;
            }
            if (view.getId() == R.id.light_test_view) {
                // The second byte names the child that confirmed (1 light, 2 color, 3 switch), and
                // the third carries that child's channel. The byte casts keep only the low 8 bits,
                // so a value of 200 arrives as -56.
                listener.onValueChanged(LightingTestLayout.this, (byte) info.getDevType(), (byte) 1, (byte) channel, (byte) value);
            } else if (view.getId() == R.id.color_test_view) {
                listener.onValueChanged(LightingTestLayout.this, (byte) info.getDevType(), (byte) 2, (byte) channel, (byte) value);
            } else if (view.getId() == R.id.switch_test_view) {
                listener.onValueChanged(LightingTestLayout.this, (byte) info.getDevType(), (byte) 3, (byte) channel, (byte) value);
            }
        }
    };

}
