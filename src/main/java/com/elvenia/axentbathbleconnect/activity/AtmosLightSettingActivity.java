/*
 * Edits the ambient light colour and brightness stored in the shared modeSetting. Both values are
 * copied into fields in onCreate, changed by the seek bar and colour group, and written back only
 * when the right title-bar button is tapped, so leaving another way discards them. Brightness is a
 * percentage in steps of 10 tied to a zero-based bar level. The colour index is stored one-based
 * but shown zero-based, which is why each exchange with the view adds or subtracts 1.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ColorRadioGroupView;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import app.util.ColorCodec;

import app.ui.ActivityHelper;

public class AtmosLightSettingActivity extends BaseActivity {

    public MyApplication app3;
    public SeekBarWithLevel brightnessBar;
    public TextView brightnessText;
    public ColorRadioGroupView colorGroup;
    public int colorIndex = 0;
    /**
     * Percentage in steps of 10; level L on the bar stands for (L + 1) * 10 percent.
     */
    public int brightness = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        MyApplication application = (MyApplication) this.getApplication();
        this.app3 = application;
        ActivityHelper.initTitleBar(application, this, this.getString(R.string.h), false);
        ActivityHelper.setLeftImage(this, R.drawable.t0);
        ActivityHelper.setRightImage(this, R.drawable.C0);
        ActivityHelper.setRightClickListener(this, this.confirmListener);
        // The extra is read but its value is discarded.
        this.getIntent().getIntExtra("modeIndex", 0);
        this.colorIndex = this.app3.modeSetting.getAtmosLightColor();
        this.brightness = this.app3.modeSetting.getAtmosLightBrightness();
        this.initViews();
    }

    private void initViews() {
        this.brightnessBar = (SeekBarWithLevel) this.findViewById(R.id.l0);
        // Converts the percentage back to a level: 50 gives 50 / 10 - 1 = 4, and 10 gives level 0.
        this.brightnessBar.setProgress(this.brightness / 10 - 1);
        ((TextView) this.findViewById(R.id.m0)).setText(this.getString(R.string.b0));
        this.brightnessText = (TextView) this.findViewById(R.id.n0);
        this.brightnessText.setText(this.brightness + "%");
        this.brightnessBar.setOnSeekBarChangeListener(this.brightnessChangeListener);
        this.colorGroup = (ColorRadioGroupView) this.findViewById(R.id.e1);
        // colorIndex is one-based while ColorCodec and the group use zero-based indexes, so stored
        // colour 3 becomes index 2 here.
        this.colorGroup.setValue(ColorCodec.getColor(this.colorIndex - 1));
        // The selection is posted to the view's queue, so it runs after onCreate returns rather
        // than while the group is still being set up.
        this.colorGroup.post(new Runnable() {
            @Override
            public void run() {
                AtmosLightSettingActivity.this.colorGroup.setSelectIndex(AtmosLightSettingActivity.this.colorIndex - 1);
            }
        });
        this.colorGroup.setOnCheckedChangedListener(new ColorRadioGroupView.OnColorCheckedListener() {
            @Override
            public void onColorChecked(int index) {
                // The group reports a zero-based index, so index 2 is stored as colour 3.
                AtmosLightSettingActivity.this.colorIndex = index + 1;
                AtmosLightSettingActivity.this.colorGroup.setValue(ColorCodec.getColor(index));
            }
        });
    }

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both edited values are copied back before finish; nothing is written to modeSetting
            // before this tap.
            AtmosLightSettingActivity.this.app3.modeSetting.setAtmosLightBrightness(AtmosLightSettingActivity.this.brightness);
            AtmosLightSettingActivity.this.app3.modeSetting.setAtmosLightColor(AtmosLightSettingActivity.this.colorIndex);
            AtmosLightSettingActivity.this.finish();
        }
    };
    public SeekBarWithLevel.LevelChangeListener brightnessChangeListener = new SeekBarWithLevel.LevelChangeListener() {
        @Override
        public void onLevelChanged(SeekBarWithLevel seekBar, int level) {
            // Example: level 4 gives (4 + 1) * 10 = 50, shown as "50%".
            AtmosLightSettingActivity.this.brightness = (level + 1) * 10;
            AtmosLightSettingActivity.this.brightnessText.setText(AtmosLightSettingActivity.this.brightness + "%");
        }
    };

}
