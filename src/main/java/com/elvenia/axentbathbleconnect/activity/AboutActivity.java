/*
 * Settings screen that shows the installed version name and opens web pages through
 * PrivacyActivity. It also starts a manual upgrade check through the upgrade SDK. Each of the four
 * document items starts PrivacyActivity with its own "url" and "title" extras, the title taken
 * from a string resource. The record item hands its page to any app that handles ACTION_VIEW. The
 * update item runs checkForUpdate, whose callback ends in one of three ways: an upgrade dialog, a
 * failure toast or a no-update toast.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemLayout;
import com.tencent.upgrade.bean.UpgradeStrategy;

import app.util.ToastUtil;

import app.ui.ActivityHelper;

import k6.UpgradeCallback;
import k6.UpgradeSdk;

public class AboutActivity extends BaseActivity {

    public MyApplication app2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        this.app2 = MyApplication.getInstance();
        // The title bar is set up with the shared application object and the literal title.
        ActivityHelper.initTitleBar(this.app2, this, "\u5173\u4e8e", false);
        this.setupClickListeners();
    }

    private void setupClickListeners() {
        TextView tvAppVersion = (TextView) this.findViewById(R.id.o9);
        // If the package lookup fails, getVersionName returns an empty string and the label reads
        // just "Version ".
        tvAppVersion.setText("Version " + getVersionName());

        (findViewById(R.id.x3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW lets whatever installed app handles the URI open it, usually a
                // browser.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
                AboutActivity.this.startActivity(intent);
            }
        });

        ItemLayout userAgreementItem = (ItemLayout) this.findViewById(R.id.j9);
        userAgreementItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PrivacyActivity reads the "url" and "title" extras; the four items differ only
                // in these two values.
                Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
                intent.putExtra("url", "https://docs.example/web/dist/index.html#/terms/user-agreement");
                intent.putExtra("title", AboutActivity.this.getResources().getString(R.string.l6));
                AboutActivity.this.startActivity(intent);
            }
        });

        ItemLayout privacyPolicyItem = (ItemLayout) this.findViewById(R.id.g6);
        privacyPolicyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
                intent.putExtra("url", "https://docs.example/web/dist/index.html#/terms/privacy-policy");
                intent.putExtra("title", AboutActivity.this.getResources().getString(R.string.v4));
                AboutActivity.this.startActivity(intent);
            }
        });

        ItemLayout personalInfoItem = (ItemLayout) this.findViewById(R.id.R5);
        personalInfoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
                intent.putExtra("url", "https://docs.example/web/dist/index.html#/terms/personal-info");
                intent.putExtra("title", AboutActivity.this.getResources().getString(R.string.n4));
                AboutActivity.this.startActivity(intent);
            }
        });

        ItemLayout sharedInfoItem = (ItemLayout) this.findViewById(R.id.S5);
        sharedInfoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
                intent.putExtra("url", "https://docs.example/web/dist/index.html#/terms/shared-info");
                intent.putExtra("title", AboutActivity.this.getResources().getString(R.string.o4));
                AboutActivity.this.startActivity(intent);
            }
        });

        ItemLayout updateItem = (ItemLayout) this.findViewById(R.id.e9);
        updateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.checkForUpdate();
            }
        });
    }

    public final void checkForUpdate() {
        // Three callbacks are handled: onFail shows a failure toast after the base handling runs,
        // onReceiveStrategy passes the strategy to the callback's own showUpgradeDialog, and
        // onReceivedNoStrategy shows a no-update toast.
        UpgradeSdk upgradeManager = UpgradeSdk.getInstance();
        upgradeManager.checkUpgrade(true, (UpgradeStrategy) null, new UpgradeCallback() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                ToastUtil.show(AboutActivity.this, AboutActivity.this.getString(R.string.g6));
            }

            @Override
            public void onReceiveStrategy(UpgradeStrategy strategy) {
                // Here this is the callback object, not the activity, so the dialog is shown by
                // the callback's inherited method.
                this.showUpgradeDialog(strategy);
            }

            @Override
            public void onReceivedNoStrategy() {
                ToastUtil.show(AboutActivity.this, AboutActivity.this.getString(R.string.w5));
            }
        });
    }

    /**
     * Looks up this app's own PackageInfo; on NameNotFoundException the trace is printed and "" is
     * returned.
     */
    public final String getVersionName() {
        String versionName = "";

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
