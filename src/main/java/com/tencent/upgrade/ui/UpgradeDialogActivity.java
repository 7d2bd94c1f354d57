/*
 * Shows an upgrade prompt as a dialog-sized activity for an UpgradeStrategy passed in the intent.
 * The action button works as a two-step state machine driven by currentAction. A first tap
 * (ACTION_UPGRADE) downloads at once on Wi-Fi; otherwise it switches the texts to a mobile-data
 * warning and sets ACTION_OK, and a second tap then downloads. Downloading and cancelling are
 * delegated to UpgradeSdk, and either path finishes the activity. The UI is only built on a fresh
 * launch with an initialized SDK; otherwise the activity finishes immediately.
 */
package com.tencent.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.upgrade.bean.UpgradeStrategy;

import com.elvenia.axentbathbleconnect.R;

import java.util.HashMap;
import java.util.Map;

import k6.UpgradeSdk;

import app.util.DisplayUtil;
import app.util.LogUtil;
import app.util.NetworkUtil;

/**
 * 升级对话框activity
 */
public class UpgradeDialogActivity extends Activity implements View.OnClickListener {

    private static final String KEY_STRATEGY = "key_strategy";
    private static final String TAG = "UpgradeDialogActivity";
    private static final int ACTION_UPGRADE = 0;
    private static final int ACTION_OK = 2;
    public TextView actionButton;
    public TextView messageView;
    public UpgradeStrategy strategy;
    public ImageView closeButton;
    public TextView titleView;
    /**
     * Raw map from action code (boxed Integer) to button label. It is filled in bindData, so
     * lookups before that return null.
     */
    public Map buttonLabels = new HashMap();
    /**
     * Decides what a tap on the action button does; it starts as ACTION_UPGRADE and can only move
     * to ACTION_OK.
     */
    public int currentAction;

    public static void start(Context context, UpgradeStrategy strategy) {
        Intent intent = new Intent(context, UpgradeDialogActivity.class);
        intent.putExtra(KEY_STRATEGY, strategy);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service or application
        // context, launch this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Must run before bindData and setListeners, which use the view fields it assigns.
     */
    public final void initViews() {
        setContentView(R.layout.upgrade_dialog);
        closeButton = findViewById(R.id.upgrade_close);
        titleView = findViewById(R.id.upgrade_title);
        messageView = findViewById(R.id.upgrade_message);
        actionButton = findViewById(R.id.upgrade_action);
    }

    public final void cancelUpgrade() {
        UpgradeSdk.getInstance().cancelUpgrade();
        finish();
    }

    public final void showNonWifiWarning() {
        // On Wi-Fi the warning step is skipped and the download starts straight away.
        if(NetworkUtil.isWifiConnected()) {
            startDownload();
        } else {
            titleView.setText("检测到当前在非Wifi环境");
            messageView.setText("非Wifi环境下载需要消耗流量,是否继续下载?");
            currentAction = ACTION_OK;
            actionButton.setText((String)buttonLabels.get(ACTION_OK));
        }
    }

    public final void bindData() {
        buttonLabels.put(ACTION_UPGRADE, "立即更新");
        buttonLabels.put(ACTION_OK, "确定");
        // The strategy is read back from the same extra that start() wrote; its client info
        // supplies the title and description.
        strategy = (UpgradeStrategy) getIntent().getSerializableExtra(KEY_STRATEGY);
        currentAction = ACTION_UPGRADE;
        titleView.setText(strategy.getClientInfo().getTitle());
        messageView.setText(strategy.getClientInfo().getDescription());
        actionButton.setText((String)buttonLabels.get(currentAction));
    }

    public final void setListeners() {
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void startDownload() {
        LogUtil.log(TAG,"start download");
        UpgradeSdk.getInstance().startDownload();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View v) {
        // Ignores taps that arrive after startDownload or cancelUpgrade has already called finish,
        // for example a quick double tap.
        if(isFinishing()) {
            LogUtil.log(TAG,"activity is Finishing,onClick return");
            return;
        }
        int buttonId = v.getId();
        if(R.id.upgrade_close == buttonId) {
            cancelUpgrade();
        } else if(R.id.upgrade_action == buttonId) {
            // Any other action value falls through the switch without doing anything.
            switch(currentAction) {
                case ACTION_OK:
                    startDownload();
                    break;
                case ACTION_UPGRADE:
                    showNonWifiWarning();
                    break;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean sdkInitialed = UpgradeSdk.getInstance().isInitialized();
        LogUtil.log(TAG,"onCreate savedInstanceState = "+savedInstanceState+",sdkInitialed = "+sdkInitialed);
        // A recreated activity (non-null saved state) or an uninitialized SDK closes the dialog
        // instead of rebuilding it.
        if (savedInstanceState == null && sdkInitialed) {
            // The transparent background only applies until onStart replaces it with the dialog
            // drawable.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(R.layout.upgrade_dialog);
            initViews();
            bindData();
            setListeners();
        } else {
            finish();
        }
    }

    public void onStart() {
        Window dialogWindow = getWindow();
        if(dialogWindow != null) {
            // A width of 270 dp is converted to pixels. The -2 passed below is WRAP_CONTENT, so
            // the height follows the content, and this is applied again each time the activity
            // starts.
            int dialogWidth = DisplayUtil.dp2px(this, 270.0F);
            dialogWindow.setBackgroundDrawableResource(R.drawable.upgrade_dialog_background);
            dialogWindow.setLayout(dialogWidth, -2);
        }
        super.onStart();
    }
}
