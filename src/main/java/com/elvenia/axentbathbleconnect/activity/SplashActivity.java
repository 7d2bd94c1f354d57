/*
 * Decides where the app goes at launch. It first checks stored privacy consent, can then read a
 * device name and address from an NFC tag, and finally routes to the login, main or panel-naming
 * screen. Persistent flags come from SpHelper (isFirstOpen, isLogin, refresh_token,
 * isRejectPrivacy), and the rejection flag is copied into app.sendingBusy. When a network is
 * available and the user is logged in, loader 9 runs first and, if it returns data, loader 17
 * loads the bathroom list. onLoadFinished routes by loader id, and the NFC fields deviceName and
 * deviceAddr decide whether the tagged device counts as already registered.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import cn.jpush.android.api.JPushInterface;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.tencent.bugly.crashreport.CrashReport;

import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import dialog.ConfirmDialog;

import java.util.HashMap;

public class SplashActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public static final String TAG = SplashActivity.class.getSimpleName();

    public MyApplication app;
    /**
     * Boxed Boolean; navigation code null-checks it, though everything shown here sets it to true
     * or false.
     */
    public Boolean isLoggedIn = false;
    public boolean isFirstOpen = true;

    /**
     * Set only from an NFC payload; null means the launch did not come from a tag carrying a name
     * and address.
     */
    public String deviceAddr;
    public String deviceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate, since a window
        // feature must be requested before content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Splash screen API is installed only on Android 12 and later; the exit listener only
            // removes the splash view, so the system animation is not customised.
            SplashScreen.installSplashScreen(this).setOnExitAnimationListener(SplashActivity::removeSplashView);
            // The splash theme is applied only on API 31 and above, together with the
            // splash-screen install.
            setTheme(R.style.SplashTheme);
        }

        super.onCreate(savedInstanceState);
        app = MyApplication.getInstance();

        isFirstOpen = (Boolean) SpHelper.getInstance().getValue("isFirstOpen", true);

        Boolean b = (Boolean) SpHelper.getInstance().getValue("isLogin", false);
        String token = (String) SpHelper.getInstance().getValue("refresh_token", "");
        isLoggedIn = b;
        // A stored login without a refresh token is treated as logged out and the stored flag is
        // cleared, so later launches skip the refresh attempt too.
        if (isLoggedIn && (token == null || token.isEmpty())) {
            // 如果没有有效 token，强制设为未登录
            isLoggedIn = false;
            SpHelper.getInstance().putValue("isLogin", false);
        }

        // app.sendingBusy holds whether the user previously rejected the privacy terms; a missing
        // value means not rejected.
        app.sendingBusy = (Boolean) SpHelper.getInstance().getValue("isRejectPrivacy", false);
        // A first launch without a login always shows the consent dialog and stops here;
        // navigation resumes only from the dialog callbacks. A later launch after a rejection
        // shows the rejection dialog instead, and push and crash reporting are started only when
        // neither dialog is needed.
        if (isFirstOpen && !isLoggedIn) {
            showPrivacyDialog();
            return;
        } else {

            if (app.sendingBusy) {
                // 不同意用户协议和隐私政策，不收集数据
                showRejectPrivacyDialog();
                return;
            } else {
                // 初始化极光推送 JPush
                JPushInterface.init(this);
                // Bugly
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            }
        }


        //从NFC启动APP时
        if (!app.hasNfcFeature(this)) {
            // Devices without NFC go straight to normal routing. With NFC, only an NDEF_DISCOVERED
            // launch intent takes the tag path, and if the default adapter is null no navigation
            // is started.
            navigateAfterLaunch();
        } else if (getIntent().getAction() != null
                && getIntent().getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
            if (adapter != null) {
                Intent intent = getIntent();
                String action = intent.getAction();
                if (action != null && action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
                    handleNfcIntent(intent);
                }
            }
        } else {
            navigateAfterLaunch();
        }
    }


    /**
     * Without a network the user goes to MainActivity even when not logged in. With a login,
     * routing continues asynchronously through the refresh-token loader; otherwise LoginActivity
     * opens. Both direct routes finish the splash.
     */
    public final void navigateAfterLaunch() {
        if (!NetworkUtil.isNetworkAvailable()) {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else if (isLoggedIn != null && isLoggedIn) {
            requestRefreshToken();
        } else {
            Intent i = new Intent(this, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logInfo(TAG, "onNewIntent: " + intent.getAction());
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) ||
                NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            handleNfcIntent(intent);
        }
    }

    public final void handleNfcIntent(Intent intent) {
        LogUtil.logInfo(TAG, "getNdefMessage=" + intent.getAction());
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            // An intent without NDEF message extras is ignored.
            Parcelable[] parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (null == parcelables) {
                return;
            }
            NdefMessage[] ndefMsgs;
            LogUtil.logInfo(TAG, "length=" + parcelables.length);
            ndefMsgs = new NdefMessage[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                ndefMsgs[i] = (NdefMessage) parcelables[i];
                byte[] payload = ndefMsgs[0].getRecords()[0].getPayload();
                LogUtil.logInfo(TAG, "payload=" + HexUtils.bytesToHex(payload));
                // The payload is decoded with the platform default charset; the language-code
                // check below then decides whether to strip the three header characters.
                String msg = new String(payload);
                // Text record with the "en" language code: skip the status byte and language code
                if (HexUtils.bytesToHex(payload).startsWith("02656E")) {
                    msg = msg.substring(3);
                }
                LogUtil.logInfo(TAG, "1-nfc message=" + msg);
                // The message is read as "name,address". For example, "A,B" sets deviceName to "A"
                // and deviceAddr to "B" and copies both into app. A message with no comma leaves
                // the earlier values unchanged, and any text after a second comma is ignored.
                String[] split = msg.split(",");
                if (split.length >= 2) {
                    deviceName = split[0];
                    deviceAddr = split[1];
                    app.deviceName = deviceName;
                    app.bleAddress = deviceAddr;
                }
                // Routing is started once per NDEF message in the array.
                if (isLoggedIn != null && isLoggedIn) {
                    requestRefreshToken();
                } else {
                    navigateAfterLaunch();
                }
            }
        }
    }


    @Override
    public Loader onCreateLoader(int id, Bundle loaderParameters) {
        // Both the refresh-token loader (9) and the bathroom-list loader (17) are DeviceLoaders
        // built from the HashMap stored under "loader_parameter"; any other id gets no loader.
        if (id == 9 ||
                id == 17) {
            HashMap hashMap = (HashMap) loaderParameters.getSerializable("loader_parameter");
            return new DeviceLoader(this, hashMap);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        LoadResult result = (LoadResult) data;
        handleLoadResult(loader, result);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleLoadResult(Loader loader, LoadResult result) {
        // A result with status 2 shows its error message, if any, and routes to MainActivity when
        // logged in or LoginActivity otherwise. It returns before destroyLoader, so that loader is
        // kept.
        if (result.status == 2) {
            if (result.errorMessage != null) {
                MyApplication.getInstance().showToastMessage(this, result.errorMessage);
            }
            if (isLoggedIn) {
                //自动登陆, 直接进入主页
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            return;
        }
        if (loader.getId() == 9) {
            LogUtil.logDebug("xx", "REFRESH_TOKEN");
            // The bathroom list is requested only when the refresh returned data; otherwise the
            // splash stays open after the loader is destroyed below.
            if (result.data != null) {
                loadBathroomList();
            }
        } else if (loader.getId() == 17) {
            BathroomInfoBean infoBean = (BathroomInfoBean) result.data;
            if (infoBean == null) {
                ToastUtil.showTextToast(this, "网络异常");
                return;
            }

            if (infoBean.getCode() != 200) {
                ToastUtil.showTextToast(this, infoBean.getMsg());
                return;
            }

            // The returned list is kept in app.scanResultList even when it is empty, replacing any
            // earlier list.
            app.scanResultList = infoBean.getData();
            if (infoBean.getData() == null || infoBean.getData().size() == 0) {

                // With no bathrooms saved, a device read from NFC goes to PanelNameEditActivity
                // with its address and name, and without one the user goes to MainActivity.
                if (deviceAddr != null) {
                    Intent intent = new Intent(this, PanelNameEditActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("deviceAddr", deviceAddr);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                finish();
                return;
            }

            if (infoBean.getData().size() > 0) {
                if (deviceAddr != null) {
                boolean hadRegistered = false;
                // The tagged device counts as registered when any entry's suite device has a MAC
                // address exactly equal to deviceAddr, which is case-sensitive; entries without a
                // suite device are skipped.
                for (BathroomInfoBean.DataBean bean : app.scanResultList) {
                    BathroomInfoBean.DataBean.SuiteListBean suitDevice = bean.getSuitDevice();
                    if (suitDevice != null) {
                        if (suitDevice.getMacAddress().equals(deviceAddr)) {
                            hadRegistered = true;
                            break;
                        }
                    }
                }
                if (hadRegistered) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("deviceAddr", deviceAddr);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, PanelNameEditActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("deviceAddr", deviceAddr);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                }
                finish();
                return;
                } else {
                    // Without an NFC address, a non-empty list opens MainActivity with no extras.
                    // This path does not return, so it reaches destroyLoader below.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }
            }
        }
        // Reached for loader 9 and for the no-address case of loader 17. initLoader returns an
        // existing loader with the same id and its last result, so destroying it lets a later
        // request start a fresh load.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /**
     * Removes the system splash view as soon as the exit callback fires.
     */
    public static void removeSplashView(SplashScreenViewProvider result) {
        result.remove();
    }

    public void loadBathroomList() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showResToast(this, R.string.network_unavailable);
            return;
        }

        Bundle param = new Bundle();
        // Both requests use fresh parameters from RequestParams2.newParams(); only the loader id
        // decides which request onCreateLoader builds.
        param.putSerializable("loader_parameter", RequestParams2.newParams());
        getSupportLoaderManager().initLoader(17, param, this);
    }

    public void requestRefreshToken() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showResToast(this, R.string.network_unavailable);
            return;
        }

        Bundle param = new Bundle();
        param.putSerializable("loader_parameter", RequestParams2.newParams());
        getSupportLoaderManager().initLoader(9, param, this);
    }

    public void showPrivacyDialog() {
        String text = getString(R.string.privacy_dialog_content);
        SpannableString spannableString = new SpannableString(text);

        // Each span covers the first occurrence of the agreement or policy title inside the dialog
        // text, from its index to index plus its length.
        int startIndex1 = text.indexOf(getString(R.string.user_agreement));
        int endIndex1 = startIndex1 + getString(R.string.user_agreement).length();

        int startIndex2 = text.indexOf(getString(R.string.privacy_policy));
        int endIndex2 = startIndex2 + getString(R.string.privacy_policy).length();

        spannableString.setSpan(userAgreementSpan, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.privacy_dialog_title), "");
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                SpHelper.getInstance().putValue("isFirstOpen", false);
                SpHelper.getInstance().putValue("isRejectPrivacy", false);
                app.sendingBusy = false;
                // 初始化极光推送 JPush
                JPushInterface.init(SplashActivity.this);
                navigateAfterLaunch();
            }
        });

        dialog.setOnCancelListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Declining does not close the app; it shows the second-chance rejection dialog.
                showRejectPrivacyDialog();
            }
        });

        dialog.setConfirmText(getString(R.string.agree));
        dialog.setCancelText(getString(R.string.disagree));
        dialog.setContentTextSize(16);
        dialog.setContent(spannableString);
        dialog.show();
    }

    /**
     * This dialog links only the privacy policy; agreeing here has the same effect as agreeing in
     * the first dialog.
     */
    public void showRejectPrivacyDialog() {
        String text = getString(R.string.reject_privacy_content);
        SpannableString spannableString = new SpannableString(text);

        int startIndex2 = text.indexOf(getString(R.string.privacy_policy));
        int endIndex2 = startIndex2 + getString(R.string.privacy_policy).length();

        spannableString.setSpan(privacyPolicySpan, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.reject_privacy_title), "");
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                SpHelper.getInstance().putValue("isFirstOpen", false);
                SpHelper.getInstance().putValue("isRejectPrivacy", false);
                app.sendingBusy = false;
                // 初始化极光推送 JPush
                JPushInterface.init(SplashActivity.this);
                navigateAfterLaunch();
            }
        });

        dialog.setOnCancelListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                //弹框退出app，不收集信息
                app.sendingBusy = true;
                SpHelper.getInstance().putValue("isFirstOpen", false);
                SpHelper.getInstance().putValue("isRejectPrivacy", true);
                finish();
            }
        });

        dialog.setConfirmText(getString(R.string.agree));
        dialog.setCancelText(getString(R.string.disagree));
        dialog.setContentTextSize(16);
        dialog.setContent(spannableString);
        dialog.show();
    }

    /**
     * Draws the term as a blue underlined link; a tap opens PrivacyActivity with the page address
     * and the term title as extras.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Intent intent1 = new Intent(SplashActivity.this, PrivacyActivity.class);
            intent1.putExtra("url", "https://suite.example/web/dist/index.html#/terms/user-agreement");
            intent1.putExtra("title", getResources().getString(R.string.user_agreement));
            startActivity(intent1);
        }
    };

    /**
     * Same link style and behaviour as userAgreementSpan, but it opens the privacy-policy page.
     */
    public ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Intent intent1 = new Intent(SplashActivity.this, PrivacyActivity.class);
            intent1.putExtra("url", "https://suite.example/web/dist/index.html#/terms/privacy-policy");
            intent1.putExtra("title", getResources().getString(R.string.privacy_policy));
            startActivity(intent1);
        }
    };
}
