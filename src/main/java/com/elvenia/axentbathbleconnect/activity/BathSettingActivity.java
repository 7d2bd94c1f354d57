/*
 * Binds and saves the bathtub settings (water temperature, massage level, light colour, and the
 * massage, light and drain switches) held in the application's modeSetting. onCreate first runs
 * loadBathSettings, which copies the stored temperature, colour and massage level into fields and
 * range-checks them. It then runs initViews, which seeds each control from those fields and from
 * modeSetting's enable flags. The listeners update the fields and show or hide the dependent
 * panels. Only the title bar's right button writes the values back and closes the page, so changes
 * are kept only when that button is pressed.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ColorRadioGroupView;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;
import com.elvenia.axentbathbleconnect.view.MySeekBar;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import app.ui.ActivityHelper;
import app.util.ColorCodec;

/**
 * 浴室设置页：水温、按摩、浴缸灯、注水/排水等
 */
public class BathSettingActivity extends BaseActivity {

    /**
     * Application instance cast in onCreate; its modeSetting is the store every setting here is
     * read from and, on confirm, written back to.
     */
    public MyApplication app;

    public MySeekBar temperatureSeekBar;
    /**
     * Warning row that is shown only while the chosen temperature is above 40 °C; initViews and
     * the temperature listener keep it in step.
     */
    public LinearLayout highTempLayout;

    public ItemSwitchLayout massageSwitch;
    public View massagePanel;
    public RelativeLayout massageLevelLayout;
    public TextView massageLevelText;
    public SeekBarWithLevel massageSeekBar;

    public ItemSwitchLayout lightSwitch;
    public View colorPanel;
    public ColorRadioGroupView colorGroup;

    public ItemSwitchLayout drainSwitch;

    /** 水温，摄氏度 */
    public int waterTemperature = 38;
    /** 按摩档位，1~5 */
    public int massageLevel = 2;
    /** 灯光颜色索引，1~8 */
    public int lightColor = -1;

    /**
     * 初始化控件与交互
     */
    private void initViews() {
        // Requires loadBathSettings to have run first, because the range, labels and selections
        // below are seeded from the fields it fills.
        temperatureSeekBar = findViewById(R.id.X7);
        temperatureSeekBar.setTitle("水温");
        // Progress is offset by 15, matching the listener: progress 23 shows 38℃.
        temperatureSeekBar.setRange(15, 46, waterTemperature);
        temperatureSeekBar.setValue(waterTemperature + "℃");
        temperatureSeekBar.setOnSeekBarChangeListener(temperatureListener);

        highTempLayout = findViewById(R.id.R7);
        highTempLayout.setVisibility(waterTemperature > 40 ? View.VISIBLE : View.GONE);

        massageSwitch = findViewById(R.id.z4);
        // Enable flags are ints where only 1 means on; any other stored value leaves the switch
        // and its panels off.
        boolean massageOn = app.modeSetting.getBathtubMassageEnable() == 1;
        massageSwitch.setSwitchChecked(massageOn);
        // The three massage views are assigned further down; this listener reads them only when
        // the switch changes, which is after initViews has finished.
        massageSwitch.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean on) {
                massagePanel.setVisibility(on ? View.VISIBLE : View.GONE);
                massageLevelLayout.setVisibility(on ? View.VISIBLE : View.GONE);
                massageSeekBar.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });

        massagePanel = findViewById(R.id.x4);
        massagePanel.setVisibility(massageOn ? View.VISIBLE : View.GONE);

        massageLevelLayout = findViewById(R.id.A4);
        massageLevelLayout.setVisibility(massageOn ? View.VISIBLE : View.GONE);
        TextView massageLabel = findViewById(R.id.B4);
        massageLabel.setText("按摩强度");
        massageLevelText = findViewById(R.id.C4);
        massageLevelText.setText(massageLevel + "档");

        massageSeekBar = findViewById(R.id.y4);
        massageSeekBar.setVisibility(massageOn ? View.VISIBLE : View.GONE);
        // The slider is zero-based while the level is 1-based: level 2 sets progress 1, and the
        // listener adds the 1 back.
        massageSeekBar.setProgress(massageLevel - 1);
        massageSeekBar.setOnSeekBarChangeListener(massageLevelListener);

        lightSwitch = findViewById(R.id.e4);
        boolean lightOn = app.modeSetting.getBathtubLightEnable() == 1;
        lightSwitch.setSwitchChecked(lightOn);
        lightSwitch.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean on) {
                colorGroup.setVisibility(on ? View.VISIBLE : View.GONE);
                colorPanel.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });

        colorGroup = findViewById(R.id.e1);
        // Selection is deferred with post so it is applied on a later UI-thread pass, after the
        // group is attached; a stored colour 3 selects index 2.
        colorGroup.post(new Runnable() {
            @Override
            public void run() {
                colorGroup.setSelectIndex(lightColor - 1);
            }
        });
        colorPanel = findViewById(R.id.c4);

        // Colour controls start hidden when the light is off; the switch listener shows them again
        // when the light is turned on.
        if (!lightOn) {
            colorGroup.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
        }

        colorGroup.setValue(ColorCodec.colorForIndex(lightColor - 1));
        colorGroup.setOnCheckedChangedListener(new ColorRadioGroupView.OnColorCheckedListener() {
            @Override
            public void onColorChecked(int index) {
                // 本地记录为 1-based 索引
                lightColor = index + 1;
                colorGroup.setValue(ColorCodec.colorForIndex(index));
            }
        });

        drainSwitch = findViewById(R.id.w2);
        // Drain has only an on/off switch; the flag is read here and saved from the switch state
        // on confirm.
        drainSwitch.setSwitchChecked(app.modeSetting.getBathtubDrainEnable() == 1);
    }

    /**
     * 初始化本地配置与页面
     * @param savedInstanceState 恢复状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        setContentView(R.layout.g);

        ActivityHelper.initTitleBar(app, this, getString(R.string.B), false);
        ActivityHelper.setLeftImage(this, R.drawable.t0);
        ActivityHelper.setRightImage(this, R.drawable.C0);
        ActivityHelper.setRightClickListener(this, confirmListener);
        // Loading must come before initViews, otherwise the controls would be seeded with the
        // field defaults instead of the stored settings.
        loadBathSettings();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 确认并保存设置
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The massage level and colour are written even when their switches are off, and
            // inject is always saved as 1.
            app.modeSetting.setWaterTemperature(waterTemperature);
            app.modeSetting.setBathtubMassage(massageLevel);
            // 用本地1-based的值保存
            app.modeSetting.setBathtubLightColor(lightColor);
            app.modeSetting.setBathtubLightEnable(lightSwitch.getSwitchState() ? 1 : 0);
            app.modeSetting.setBathtubInjectEnable(1);
            app.modeSetting.setBathtubDrainEnable(drainSwitch.getSwitchState() ? 1 : 0);
            app.modeSetting.setBathtubMassageEnable(massageSwitch.getSwitchState() ? 1 : 0);
            finish();
        }
    };

    /**
     * 按摩档位变化监听
     */
    public SeekBarWithLevel.LevelChangeListener massageLevelListener = new SeekBarWithLevel.LevelChangeListener() {
        @Override
        public void onLevelChanged(SeekBarWithLevel seekBarWithLevel, int level) {
            // The level from the slider is 0-based: level 0 stores and shows 1档, and level 4
            // stores 5档.
            massageLevel = level + 1;
            massageLevelText.setText(massageLevel + "档");
        }
    };

    /**
     * 水温调整监听
     */
    public SeekBar.OnSeekBarChangeListener temperatureListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 26 gives 41℃, which reveals the high-temperature row; progress 25 gives 40℃
            // and hides it.
            waterTemperature = progress + 15;
            temperatureSeekBar.setValue(waterTemperature + "℃");
            highTempLayout.setVisibility(waterTemperature > 40 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /** 读取当前配置并做范围校验 */
    public final void loadBathSettings() {
        // Temperatures outside 15 to 46 fall back to 38; for example, a stored 50 becomes 38.
        waterTemperature = app.modeSetting.getWaterTemperature();
        if (waterTemperature < 15 || waterTemperature > 46) {
            waterTemperature = 38;
        }

        lightColor = app.modeSetting.getBathtubLightColor();
        // Colours outside 1 to 8 are reset to 0; for example, a stored 9 becomes 0.
        if (lightColor <= 0 || lightColor > 8) {
            lightColor = 0;
        }

        massageLevel = app.modeSetting.getBathtubMassage();
        // Massage levels outside 1 to 5 fall back to level 2.
        if (massageLevel <= 0 || massageLevel > 5) {
            massageLevel = 2;
        }
    }
}
