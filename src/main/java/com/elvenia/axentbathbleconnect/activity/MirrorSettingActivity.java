/*
 * Edits the mirror light and defogging settings held in app.modeSetting, and writes them back only
 * when the title-bar right button is clicked. onCreate loads the stored fog duration, as a count
 * of 5-minute steps, and the light mode into fogStep and lightMode. initViews then builds two
 * matching sections, each with a switch whose listener shows or hides that section's panel,
 * container and seek bar, and a seek bar whose listener updates the field and its label.
 * saveClickListener copies both switch states, lightMode and fogStep * 5 back into modeSetting and
 * finishes. Until that click nothing is written.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import app.ui.ActivityHelper;
import app.util.ColorCodec;

public class MirrorSettingActivity extends BaseActivity {

    public String windowType;
    public ItemSwitchLayout switchLight;
    public View lightPanel;
    public TextView lightLabel;
    public SeekBarWithLevel lightSeekBar;
    public ItemSwitchLayout frogSwitch;
    public View frogPanel;
    public RelativeLayout fogContainer;
    public TextView fogLabel;
    public SeekBarWithLevel fogSeekBar;
    public RelativeLayout lightContainer;
    /**
     * Fog duration counted in 5-minute steps; the default 5 means 25 minutes, but onCreate
     * overwrites it.
     */
    public int fogStep = 5;
    /**
     * Light mode 0 to 3 as labelled in updateLightLabel; ColorCodec converts it to and from the
     * seek bar position.
     */
    public int lightMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        app.currentActivity = this;
        setContentView(R.layout.m0);
        // 标题
        ActivityHelper.initTitleBar(app, this, getString(R.string.T2), false);
        // 标题栏左按钮
        ActivityHelper.setLeftImage(this, R.drawable.t0);
        ActivityHelper.setRightImage(this, R.drawable.C0);
        // 标题栏右按钮
        ActivityHelper.setRightClickListener(this, saveClickListener);
        // 获取界面类型
        windowType = getIntent().getStringExtra("windowType");
        // Integer division rounds the duration down. A stored 23 becomes 4 steps, so the screen
        // shows and saves 20 minutes.
        fogStep = app.modeSetting.getMirrorFogDuration() / 5;
        lightMode = app.modeSetting.getMirrorLight();
        initViews();
    }

    // 保存
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //灯光开关
            boolean switchState = switchLight.getSwitchState();
            // Enable flags are stored as 1 or 0, matching the == 1 checks in initViews.
            app.modeSetting.setMirrorLightEnable(switchState ? 1 : 0);
            //除雾开关
            boolean fogSwitchState = frogSwitch.getSwitchState();
            app.modeSetting.setMirrorFrogEnable(fogSwitchState ? 1 : 0);
            //更新镜灯模式
            app.modeSetting.setMirrorLight(lightMode);
            //除雾时长
            app.modeSetting.setMirrorFogDuration(fogStep * 5);
            // The screen closes only after every value has been written to modeSetting.
            finish();
        }
    };

    private void initViews() {
        //灯光模块
        switchLight = (ItemSwitchLayout) findViewById(R.id.e4);
        boolean switchEnable = app.modeSetting.getMirrorLightEnable() == 1 ? true : false;
        //灯光开关
        switchLight.setSwitchChecked(switchEnable);
        // The listener uses lightPanel, lightContainer and lightSeekBar, which are assigned
        // further down. For that reason the starting visibility is set directly from switchEnable
        // below rather than through this callback.
        switchLight.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isOn) {
                // Hiding the controls leaves lightMode untouched, so the chosen mode is still
                // saved while the light is switched off.
                lightPanel.setVisibility(isOn ? View.VISIBLE : View.GONE);
                lightContainer.setVisibility(isOn ? View.VISIBLE : View.GONE);
                lightSeekBar.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
        });
        //灯光模式选项
        lightPanel = findViewById(R.id.c4);
        lightPanel.setVisibility(switchEnable ? View.VISIBLE : View.GONE);
        lightContainer = (RelativeLayout) findViewById(R.id.f4);
        lightContainer.setVisibility(switchEnable ? View.VISIBLE : View.GONE);
        TextView lightTitle = (TextView) findViewById(R.id.g4);
        lightTitle.setText("色温");
        lightLabel = (TextView) findViewById(R.id.h4);
        updateLightLabel(lightMode);
        //灯光滑块
        lightSeekBar = (SeekBarWithLevel) findViewById(R.id.d4);
        lightSeekBar.setVisibility(switchEnable ? View.VISIBLE : View.GONE);
        // lightSeekListener maps the bar position back to a mode with the reverse ColorCodec call.
        lightSeekBar.setProgress(ColorCodec.toProgress(lightMode));
        lightSeekBar.setOnSeekBarChangeListener(lightSeekListener);


        //除雾模块
        frogSwitch = (ItemSwitchLayout) findViewById(R.id.F1);
        boolean frogSwitchEnable = app.modeSetting.getMirrorFrogEnable() == 1 ? true : false;
        frogSwitch.setSwitchChecked(frogSwitchEnable);
        frogSwitch.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isOn) {
                frogPanel.setVisibility(isOn ? View.VISIBLE : View.GONE);
                fogContainer.setVisibility(isOn ? View.VISIBLE : View.GONE);
                fogSeekBar.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
        });
        frogPanel = findViewById(R.id.D1);
        frogPanel.setVisibility(frogSwitchEnable ? View.VISIBLE : View.GONE);
        fogContainer = (RelativeLayout) findViewById(R.id.G1);
        fogContainer.setVisibility(frogSwitchEnable ? View.VISIBLE : View.GONE);
        TextView fogTitle = (TextView) findViewById(R.id.H1);
        fogTitle.setText("除雾时间");
        fogLabel = (TextView) findViewById(R.id.I1);
        fogLabel.setText(fogStep * 5 + "分钟");
        fogSeekBar = (SeekBarWithLevel) findViewById(R.id.E1);
        fogSeekBar.setVisibility(frogSwitchEnable ? View.VISIBLE : View.GONE);
        // Bar level is one less than fogStep, so fogStep 5 puts the bar at level 4, shown as 25
        // minutes.
        fogSeekBar.setProgress(fogStep - 1);
        fogSeekBar.setOnSeekBarChangeListener(fogSeekListener);
    }

    public SeekBarWithLevel.LevelChangeListener fogSeekListener = new SeekBarWithLevel.LevelChangeListener() {
        @Override
        public void onLevelChanged(SeekBarWithLevel seekBar, int level) {
            // Adding 1 makes the lowest level mean one step of 5 minutes; level 2 gives fogStep 3
            // and the label 15分钟.
            fogStep = level + 1;
            fogLabel.setText(fogStep * 5 + "分钟");
        }
    };

    public SeekBarWithLevel.LevelChangeListener lightSeekListener = new SeekBarWithLevel.LevelChangeListener() {
        @Override
        public void onLevelChanged(SeekBarWithLevel seekBar, int level) {
            // Only the field and label change here; modeSetting is updated when the user saves.
            lightMode = ColorCodec.toLightMode(level);
            updateLightLabel(lightMode);
        }
    };

    public final void updateLightLabel(int mode) {
        // A mode outside 0 to 3 matches no case and leaves the label text unchanged.
        switch (mode) {
            case 0:
                lightLabel.setText(getString(R.string.p0));
                break;
            case 1:
                lightLabel.setText("暖光");
                break;
            case 2:
                lightLabel.setText("白光");
                break;
            case 3:
                lightLabel.setText("暖白光");
                break;
        }
    }
}
