/*
 * Shows the device model name and three entry points: the ONE settings screen, function settings
 * and maintenance. The ONE row is shown, and given a click listener, only when the current model's
 * more-settings flags report oneSet.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;

import app.ui.ActivityHelper;
import app.util.DeviceModelUtil;

public class MoreSettingsActivity extends BaseActivity {

    public MyApplication application;

    public TextView infoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R);

        // Gets the application by casting getApplication(); currentFunction is read from it below.
        application = (MyApplication) getApplication();
        ActivityHelper.initTitleBar(application, this, R.string.e5, false);

        initViews();
    }

    private void initViews() {

        infoView = (TextView)findViewById(R.id.G3);
        // DeviceModelUtil supplies the model name shown at the top.
        String modeName = DeviceModelUtil.getModelName(this);
        infoView.setText(modeName);

        //ONE设置项
        LinearLayout oneLayout = findViewById(R.id.y5);
        // When oneSet is false, the row is removed from layout with GONE, and no click listener is
        // attached.
        if (!application.currentFunction.getMoreSetting().isOneSet() ) {
            oneLayout.setVisibility(View.GONE);
        } else {
            oneLayout.setVisibility(View.VISIBLE);
            oneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MoreSettingsActivity.this, OneSetActivity.class);
                    startActivity(intent);
                }
            });
        }

        //功能设置按钮
        findViewById(R.id.k3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the function settings screen as a new activity each time it is tapped.
                Intent intent = new Intent(MoreSettingsActivity.this, FunctionSettingActivity.class);
                startActivity(intent);
            }
        });

        //维护
        findViewById(R.id.M7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MaintainActivity, which builds its rows from the same currentFunction
                // data.
                Intent intent = new Intent(MoreSettingsActivity.this, MaintainActivity.class);
                startActivity(intent);
            }
        });
    }
}
