package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BurgerWindBean;
import com.elvenia.axentbathbleconnect.data.ModeSettingBean;
import com.elvenia.axentbathbleconnect.databinding.ActivityBurgerSettingBinding;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;

import app.ui.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the bath heater's part of a personal scene: the blow mode (cold, warm or smart wind) with
 * its duration, and the air change with its duration. Values are saved only on confirm.
 */
public class BurgerSettingActivity extends BaseActivity {

    public ActivityBurgerSettingBinding binding;

    /** 吹风模式：1 冷风，2 暖风，3 智能；0 不吹风 */
    public int blowMode = ModeSettingBean.WARM_WIND;
    /** 吹风时长，分钟 */
    public int blowDuration = 30;
    /** 换气时长，分钟 */
    public int changeDuration = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.currentActivity = this;
        binding = ActivityBurgerSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActivityHelper.initTitleBar(app, this, getString(R.string.burger), false);
        ActivityHelper.setLeftImage(this, R.drawable.t0);
        ActivityHelper.setRightImage(this, R.drawable.C0);
        ActivityHelper.setRightClickListener(this, confirmListener);

        blowMode = app.modeSetting.getBathBurgerBlow();
        blowDuration = app.modeSetting.getBlowDuration();
        changeDuration = app.modeSetting.getChangeDuration();
        initViews();
    }

    private void initViews() {
        // 吹风
        boolean fanOn = blowMode != ModeSettingBean.CLOSE;
        binding.fanSwitchLayout.setSwitchChecked(fanOn);
        binding.fanSwitchLayout.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isOn) {
                showFanViews(isOn);
            }
        });

        List<BurgerWindBean> winds = new ArrayList<>();
        winds.add(new BurgerWindBean("cold_wind", R.string.cold_wind_text, R.drawable.fan_icon, R.drawable.fan_icon, blowMode == ModeSettingBean.CODE_WIND));
        winds.add(new BurgerWindBean("warm_wind", R.string.warm_wind_text, R.drawable.fan_icon, R.drawable.fan_icon, blowMode == ModeSettingBean.WARM_WIND));
        winds.add(new BurgerWindBean("smart_wind", R.string.smart_wind_text, R.drawable.fan_icon, R.drawable.fan_icon, blowMode == ModeSettingBean.SMART));
        binding.fanView.setGridView(winds);
        binding.fanView.setTitle("吹风模式");
        // A scene stored without a blow mode starts on warm wind once the switch is turned on.
        if (!fanOn) {
            blowMode = ModeSettingBean.WARM_WIND;
            binding.fanView.selectItem(blowMode - 1);
        }
        binding.fanView.setValue(getString(winds.get(blowMode - 1).getTextId()));
        binding.fanView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                blowMode = position + 1;
                binding.fanView.selectItem(position);
                binding.fanView.setValue(getString(binding.fanView.getList().get(position).getTextId()));
            }
        });
        binding.fanTimeET.setText(String.valueOf(blowDuration));
        showFanViews(fanOn);

        // 换气
        boolean changeOn = app.modeSetting.getBathBurgerChange() == 1;
        binding.changeSwitchLayout.setSwitchChecked(changeOn);
        binding.changeSwitchLayout.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isOn) {
                showChangeViews(isOn);
            }
        });
        binding.changeTimeET.setText(String.valueOf(changeDuration));
        showChangeViews(changeOn);
    }

    public final void showFanViews(boolean on) {
        binding.fanView.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.fanTimeET.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.fanDivide.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    public final void showChangeViews(boolean on) {
        binding.changeTimeLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.changeDivide.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * The frame keeps each duration in one byte, so a typed value outside 1..255 minutes keeps
     * the previous one.
     */
    public final int readMinutes(String text, int previous) {
        if (TextUtils.isEmpty(text)) {
            return previous;
        }
        try {
            int minutes = Integer.parseInt(text.trim());
            return (minutes >= 1 && minutes <= 255) ? minutes : previous;
        } catch (NumberFormatException e) {
            return previous;
        }
    }

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean fanOn = binding.fanSwitchLayout.getSwitchState();
            app.modeSetting.setBathBurgerBlow(fanOn ? blowMode : ModeSettingBean.CLOSE);
            app.modeSetting.setBlowDuration(readMinutes(binding.fanTimeET.getText().toString(), blowDuration));
            app.modeSetting.setBathBurgerChange(binding.changeSwitchLayout.getSwitchState() ? 1 : 0);
            app.modeSetting.setChangeDuration(readMinutes(binding.changeTimeET.getText().toString(), changeDuration));
            finish();
        }
    };
}
