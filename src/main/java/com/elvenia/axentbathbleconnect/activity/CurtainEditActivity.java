package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.databinding.ActivityCurtainEditBinding;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import app.ui.ActivityHelper;

/**
 * Edits the curtain's part of a personal scene: how far the curtain closes. The slider has five
 * levels, 0% to 100% in steps of 25; the value is saved only on confirm.
 */
public class CurtainEditActivity extends BaseActivity {

    public ActivityCurtainEditBinding binding;
    public int closeRatio = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.currentActivity = this;
        binding = ActivityCurtainEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActivityHelper.initTitleBar(app, this, getString(R.string.curtain), false);
        ActivityHelper.setLeftImage(this, R.drawable.t0);
        ActivityHelper.setRightImage(this, R.drawable.C0);
        ActivityHelper.setRightClickListener(this, confirmListener);

        closeRatio = app.modeSetting.getCurtainCloseRatio();
        if (closeRatio < 0 || closeRatio > 100) {
            closeRatio = 0;
        }
        initViews();
    }

    private void initViews() {
        binding.titleView.setText("窗帘关闭比例");
        binding.valueView.setText(closeRatio + "%");
        binding.curtainSeekBar.setProgress(closeRatio / 25);
        binding.curtainSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            app.modeSetting.setCurtainCloseRatio(closeRatio);
            finish();
        }
    };

    public SeekBarWithLevel.LevelChangeListener seekBarListener = new SeekBarWithLevel.LevelChangeListener() {
        @Override
        public void onLevelChanged(SeekBarWithLevel seekBar, int level) {
            closeRatio = level * 25;
            binding.valueView.setText(closeRatio + "%");
        }
    };
}
