/*
 * Shows the shower screen: a knob, a label naming the spray outlets for mode 2, and a one-row list
 * holding the shower water switch, whose toggles go straight to the device. onCreate reads the
 * switch state from app.modeStateSync, builds the views, registers with EventBus and asks the
 * device for its timer status; onDestroy unregisters. Later "SHOWER_SYNC" events re-read the state
 * and update the switch row.
 */
package com.elvenia.axentbathbleconnect.shower;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.view.KnobView;

import app.adapter.FunctionListAdapter;
import app.ui.ActivityHelper;
import app.util.BathCommands2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowerMainActivity extends BaseActivity {
    private KnobView knobView;
    private TextView modeLabel;
    private GridView gridView;

    private FunctionListAdapter functionAdapter;
    private MyApplication app;

    /**
     * onGetSerialMessage compares the current time against this value and refreshes only when more
     * than 5000 ms have passed.
     */
    private long lastSyncTime = 0;
    private boolean showerWaterOn = false; // 喷水开关
    /**
     * Spray mode shown by modeLabel; 2 maps to the handheld and top sprays.
     */
    private int mode = 2;
    /**
     * Modes 1 to 3 name the active sprays in Chinese; any other value gives an empty string.
     */
    private String getModeDescription(int mode) {
        String sp = "";
        switch (mode) {
            case 1:
                sp = "手持";
                break;
            case 2:
                sp = "手持、顶喷";
                break;
            case 3:
                sp = "手持、顶喷、肩喷水";
                break;
        }
        return sp;
    }

    private void loadShowerWaterState() {
        showerWaterOn = app.modeStateSync.isShowerWaterOn();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.h0);
        app = (MyApplication)getApplication();
        ActivityHelper.initTitleBar(app, this, getString(R.string.h5), false);
        loadShowerWaterState();
        initViews();
        // Registered after initViews, because a SHOWER_SYNC event calls refreshShowerState, which
        // uses functionAdapter.
        EventBus.getDefault().register(this);
        BathCommands2.requestTimerStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initKnob() {
        knobView = findViewById(R.id.W9);
        knobView.setButtonImages(R.drawable.D, R.drawable.B);
        knobView.setOutRingColor(getColor(R.color.x));
        knobView.setOutRingSelectedColor(getColor(R.color.d0));
        knobView.setGearConfig(3, 2, false);
        knobView.setCanRotate(true);
        knobView.setDisable(true);
    }

    /**
     * The single row's switch starts open or closed from showerWaterOn, so loadShowerWaterState
     * has to run before this.
     */
    public List buildFunctionList() {
        List infos = new ArrayList();

        SubDeviceFuncInfo d = new SubDeviceFuncInfo();
        d.setFunctionKey("func_key_shower_pre");
        d.setImageId(R.drawable.W1);
        d.setTextId(R.string.l5);
        d.setSelected(true);
        d.setShowSwitchImg(true);
        d.setOpen(showerWaterOn);
        infos.add(d);
        return infos;
    }

    public void initViews() {
        initKnob();
        modeLabel = findViewById(R.id.n3);
        modeLabel.setText(getModeDescription(mode));
        gridView = findViewById(R.id.r3);
        gridView.setNumColumns(1);
        functionAdapter = new FunctionListAdapter(this);
        functionAdapter.setItems(buildFunctionList());
        functionAdapter.setMode(1);
        functionAdapter.setListener(new FunctionListAdapter.FunctionSelectListener() {
            @Override
            public void onItemToggled(int position, boolean isOn) {
                if (isOn) {
                    BathCommands2.setShowerTemperatureAdjust(1); // 喷水开
                } else {
                    BathCommands2.setShowerTemperatureAdjust(0); // 喷水关
                }
            }
        });
        gridView.setAdapter(functionAdapter);
    }

    public void refreshShowerState() {
        showerWaterOn  =  app.modeStateSync.isShowerWaterOn();
        // Position 0 is the only row that buildFunctionList creates.
        functionAdapter.setItemSelected(showerWaterOn, 0);
    }

    /**
     * Runs on the main thread, so the adapter can be updated here; messages other than
     * "SHOWER_SYNC" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("SHOWER_SYNC")) {
            if (System.currentTimeMillis()  - lastSyncTime >  5000 ) {
                refreshShowerState();
            }
        }
    }

}
