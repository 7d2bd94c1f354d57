/*
 * Binds a phone number to the login that supplied wxCode. Tapping the send-code text first opens a
 * captcha page. If it returns OK, loader 47 requests the SMS code and a 60-second countdown starts
 * on that text. Submit validates the inputs, and loader 48 then sends the phone, the code and
 * wxCode. Both loaders report to handleLoginResult. On a successful bind it stores the login data
 * and routes to the bathroom naming page or the main page. Every finished loader is destroyed, so
 * the next request with the same id is built afresh.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.ui.ActivityHelper;
import app.ui.CountdownButtonTimer;
import app.util.NetworkUtil;
import app.util.PhoneValidator;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import cn.jpush.android.api.JPushInterface;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.LoginResultBean;

import java.util.HashMap;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public MyApplication app;

    public EditText     phoneInput;  // 手机号输入框
    public EditText     codeInput;   // 验证码输入框
    public Button       submitButton; // 提交按钮
    public TextView     sendCodeText; // 获取验证码文本

    public CountdownButtonTimer countDownTimer; // 倒计时定时器

    /**
     * Taken from the launching intent and sent with the phone and code in the bind request; it is
     * null if the extra was not supplied.
     */
    public String  wxCode; // 由 Intent 传入的 wxCode

    /**
     * 初始化控件和交互逻辑
     */
    private void bindViews() {
        phoneInput   = findViewById(R.id.W5);
        codeInput    = findViewById(R.id.c1);
        submitButton = findViewById(R.id.W);
        submitButton.setOnClickListener(this::onSubmitClick);

        sendCodeText = findViewById(R.id.p3);
        sendCodeText.setOnClickListener(this::onSendCodeClick);
    }

    /**
     * 启动修改用户名页面
     * @param context 上下文
     */
    public static void startModifyUserName(final Activity context) {
        // A null context returns without starting anything.
        if (context == null)
            return ;

        Intent intent = new Intent(context, ModifyUserNameActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点击提交按钮
     * @param view 视图
     */
    public final void onSubmitClick(View view) {
        String phone = phoneInput.getText().toString();
        String vCode = codeInput.getText().toString();
        // Emptiness is checked before format, so a blank phone shows the missing-input message
        // rather than the invalid-number one.
        if (phone.isEmpty() || vCode.isEmpty()) {
            ToastUtil.show(this, R.string.w2);
        } else if (!PhoneValidator.isValid(phone)) {
            ToastUtil.show(this, R.string.x2);

        } else {
            bindPhone(phoneInput.getText().toString(),
                    codeInput.getText().toString());
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Both loaders report here; the cast assumes the loader delivered a LoadResult.
        handleLoginResult(loader, (LoadResult)data);
    }

    /**
     * 点击获取验证码
     * @param view 视图
     */
    public final void onSendCodeClick(View view) {
        String phone = phoneInput.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.show(this, R.string.u2);
        } else {
            // The SMS code is not requested directly: the captcha page runs first, and its result
            // returns to onActivityResult under request code 0x65.
            Intent intent = new Intent(this, PhotoCaptchaActivity.class);
            intent.putExtra("type", "bind");
            intent.putExtra("phoneNumber", phone);
            startActivityForResult(intent, 0x65);
        }
    }

    /**
     * 处理登录/绑定结果
     * @param loader 加载器
     * @param result 加载结果
     */
    public void handleLoginResult(Loader loader, LoadResult result) {
        // Status 2 marks a failed load: the error text is shown and the loader is destroyed, so a
        // retry with the same id starts fresh.
        if (result.status == 2) {
            MyApplication.getInstance().showToastMessage(this, result.errorMessage);
            getSupportLoaderManager().destroyLoader(loader.getId());
            return ;
        }

        final int loaderId = loader.getId();
        // Only the bind loader (48) is acted on; a finished code request (47) just falls through
        // to destroyLoader.
        if (loaderId == 48) {
            final LoginResultBean loginBean =
                    (LoginResultBean) result.data;
            int code = loginBean.getCode();
            if (code == 200) {
                // On code 200 the login flag, user id, phone, tokens and bathroom list are stored
                // before navigating; any other code leaves the page open with no message.
                SpHelper.getInstance().putValue("isLogin",
                        Boolean.TRUE);
                SpHelper.getInstance().putValue("user_id",
                        loginBean.getData().getUser().getUserId());
                SpHelper.getInstance().putValue("user_phone",
                        loginBean.getData().getUser().getPhone());

                // The push alias is the user id as a string, with 6 as the sequence number.
                JPushInterface.setAlias(BindPhoneActivity.this, 6, "" + loginBean.getData().getUser().getUserId());

                app.scanResultList = loginBean.getData().getBathrooms();

                SpHelper.getInstance().putValue("token",
                        loginBean.getData().getToken());
                SpHelper.getInstance().putValue("refresh_token",
                        loginBean.getData().getRefresh_token());

                // An account with no bathrooms goes to the panel naming page, flagged as coming
                // from main; otherwise it goes straight to MainActivity.
                if (app.scanResultList.size() == 0) {
                    Intent intent = new Intent(BindPhoneActivity.this, PanelNameEditActivity.class);
                    intent.putExtra("activityFlag", "main");
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }

                finish();
            }
        }
        // This is needed because initLoader reuses an existing loader with the same id instead of
        // building one with new parameters, so without it a second submit would not send the new
        // phone or code.
        getSupportLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * 提交绑定手机号
     * @param phoneNumber 手机号
     * @param vCode 验证码
     */
    public void bindPhone(String phoneNumber,
                          String vCode) {
        // With no network, a toast is shown and no request is made.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return ;
        }

        Bundle params = new Bundle();
        params.putSerializable("loader_parameter",
                RequestParams2.phoneCodeWx(phoneNumber, vCode,
                        wxCode));
        // The request map reaches onCreateLoader inside this Bundle under the key
        // loader_parameter.
        getSupportLoaderManager().initLoader(48, params, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x65:
                // Only a successful captcha triggers the code request and the countdown of 60000
                // ms, ticking every 1000 ms, with the send text disabled.
                if (resultCode == RESULT_OK) {
                    String verifyParam = data.getStringExtra("captchaVerifyParam");
                    requestBindCaptcha(phoneInput.getText().toString(),
                            verifyParam);

                    CountdownButtonTimer timer = new CountdownButtonTimer(this, 60000L, 1000L, sendCodeText, false);
                    countDownTimer = timer;
                    timer.start();
                    sendCodeText.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n);
        app = MyApplication.getInstance();

        ActivityHelper.initTitleBar(app, this, R.string.T, false);

        wxCode =
                getIntent().getStringExtra("wxCode");

        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a captcha round has succeeded; here it is stopped and its
        // finish callback is invoked directly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * 请求绑定验证码
     * @param phoneNumber 手机号
     * @param captchaVerifyParam 图形验证码参数
     */
    public void requestBindCaptcha(String phoneNumber, String captchaVerifyParam){
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return ;
        }

        Bundle params = new Bundle();
        // The same bind purpose given to the captcha page is sent with this verification request.
        params.putSerializable("loader_parameter", RequestParams2.phoneVerify(phoneNumber, captchaVerifyParam, "bind"));
        getSupportLoaderManager().initLoader(47, params, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle params) {
        // Ids 47 and 48 both build a DeviceLoader over the request map; any other id yields null.
        if (id == 48) {
            return new DeviceLoader(this, (HashMap) params
                    .getSerializable("loader_parameter"));
        }
        if (id == 47) {
            return new DeviceLoader(this, (HashMap) params
                    .getSerializable("loader_parameter"));
        }
        return null;
    }
}
