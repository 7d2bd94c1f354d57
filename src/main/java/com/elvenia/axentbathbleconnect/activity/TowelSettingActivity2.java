/*
 * Edits the temperature level and heat time for either the towel mode or the bath-towel mode,
 * chosen by the isTowel extra (towel by default). The values are written back to app.modeSetting
 * only when the confirm icon is tapped; leaving any other way discards them.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import app.ui.ActivityHelper;

public class TowelSettingActivity2 extends BaseActivity {

    public MyApplication app;
    public boolean isBathTowelMode = true;

    public SeekBarWithLevel seekBar;
    public TextView tempLabel;
    public boolean isTowel = true;
    /**
     * A 1-based level, not degrees; the label shows 30 + (level - 1) * 5. For example, the default
     * 5 shows "50℃".
     */
    public int temperature = 5;

    /**
     * Read from the chosen mode and capped at 24 in onCreate; this screen never changes it, so
     * confirming writes back the capped value.
     */
    public int heatTime = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = MyApplication.getInstance();
        // Registers this screen as the application's current activity.
        app.currentActivity = this;
        setContentView(R.layout.activity_towel_setting);

        isTowel = this.getIntent().getBooleanExtra("isTowel", true);
        ActivityHelper.initTitleBar(app, this, getString(isTowel ? R.string.towel_setting : R.string.bath_towel_setting), false);
        ActivityHelper.setLeftImage(this, R.drawable.ic_back);
        ActivityHelper.setRightImage(this, R.drawable.ic_confirm);
        ActivityHelper.setRightClickListener(this, confirmListener);

        if (isTowel) {
            temperature = app.modeSetting.getTowelTemperature();
            heatTime = app.modeSetting.getTowelHeatTime();
        }
        else {
            temperature = app.modeSetting.getBathTowelTemperature();
            heatTime = app.modeSetting.getBathTowelHeatTime();
        }
        // Stored heat times above 24 are lowered to 24; for example, 30 becomes 24 and is saved
        // that way on confirm.
        if (heatTime > 24) {
            heatTime = 24;
        }

        initViews();
    }

    private void initViews() {
        seekBar = (SeekBarWithLevel) findViewById(R.id.temperature_seek_bar);
        // The seek bar is 0-based while the stored level is 1-based, so level 5 sets progress 4.
        seekBar.setProgress(temperature - 1);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        TextView tempName = (TextView) findViewById(R.id.setting_name);
        tempName.setText("温度");
        tempLabel = (TextView) findViewById(R.id.setting_value);
        tempLabel.setText(30 + (temperature - 1) * 5 + "℃");
    }

    /**
     * Writes both values to the settings of whichever mode this screen was opened for, then closes
     * it.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            if (isTowel)
            {
                app.modeSetting.setTowelTemperature(temperature);
                app.modeSetting.setTowelHeatTime(heatTime);
            } else {
                app.modeSetting.setBathTowelTemperature(temperature);
                app.modeSetting.setBathTowelHeatTime(heatTime);
            }
            finish();
        }
    };

    public SeekBarWithLevel.LevelChangeListener seekBarListener = new SeekBarWithLevel.LevelChangeListener() {
        @Override
        public void onLevelChanged(SeekBarWithLevel seekBar, int level)
        {
            // Converts the 0-based bar level back to the stored 1-based value and refreshes the
            // label; for example, bar level 3 stores 4 and shows "45℃".
            temperature = level + 1;
            tempLabel.setText(30 + level * 5 + "℃");
        }
    };
}
