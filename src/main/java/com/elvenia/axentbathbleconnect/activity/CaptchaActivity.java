package com.elvenia.axentbathbleconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.ui.CountdownButtonTimer;
import app.ui.LoadingDialog;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;


import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.LoginResultBean;
import com.elvenia.axentbathbleconnect.data.URLResultBean;
import com.elvenia.axentbathbleconnect.databinding.ActivityCaptchaBinding;
import com.elvenia.axentbathbleconnect.view.CaptchaInputLayout;

import java.util.HashMap;

/**
 * 短信验证码登录页面。PhotoCaptchaActivity 通过图形验证后带着 captchaVerifyParam 和 phoneNumber
 * 打开此页：先请求短信验证码（loader 47），输入六位验证码后登录（loader 1）。
 */
public class CaptchaActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public ActivityCaptchaBinding binding;

    public String phoneNumber;
    public String captchaVerifyParam;

    public CountdownButtonTimer countDownTimer;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptchaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        captchaVerifyParam = getIntent().getStringExtra("captchaVerifyParam");

        initViews();
        requestSmsCode(captchaVerifyParam);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvPhoneNumberTips.setText("验证码已发送至 " + phoneNumber);
        // 重新获取需要重新通过图形验证，取回新的 captchaVerifyParam
        binding.tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CaptchaActivity.this, PhotoCaptchaActivity.class);
                intent.putExtra("type", "resend");
                intent.putExtra("phoneNumber", phoneNumber);
                startActivityForResult(intent, 0x65);
            }
        });
        binding.captchaInputLayout.setOnInputCompleteListener(new CaptchaInputLayout.InputCompleteListener() {
            @Override
            public void onComplete(String code) {
                login(code);
            }
        });
    }

    /**
     * 请求短信验证码，并开始60秒倒计时
     * @param verifyParam 图形验证码参数
     */
    public void requestSmsCode(String verifyParam) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }

        Bundle params = new Bundle();
        params.putSerializable("loader_parameter", RequestParams2.phoneVerify(phoneNumber, verifyParam, "login"));
        getSupportLoaderManager().initLoader(47, params, this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownButtonTimer(this, 60000L, 1000L, binding.tvResend, false);
        countDownTimer.start();
        binding.tvResend.setEnabled(false);
    }

    /**
     * 手机号 + 短信验证码登录
     * @param code 六位验证码
     */
    public void login(String code) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        Bundle params = new Bundle();
        params.putSerializable("loader_parameter", RequestParams2.phoneCaptcha(phoneNumber, code));
        getSupportLoaderManager().initLoader(1, params, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x65 && resultCode == RESULT_OK && data != null) {
            captchaVerifyParam = data.getStringExtra("captchaVerifyParam");
            binding.captchaInputLayout.clear();
            requestSmsCode(captchaVerifyParam);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        if (id == 1 || id == 47) {
            return new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoaderResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleLoaderResult(Loader loader, LoadResult result) {
        final int loaderId = loader.getId();
        if (loaderId == 47) {
            URLResultBean bean = (URLResultBean) result.data;
            if (result.status != 1 || bean == null || bean.getCode() != 200) {
                String msg = bean != null ? bean.getMsg() : result.errorMessage;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(this, msg);
                } else {
                    ToastUtil.showResource(this, R.string.net_err);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }
        } else if (loaderId == 1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            LoginResultBean loginBean = (LoginResultBean) result.data;
            if (result.status != 1 || loginBean == null) {
                if (!TextUtils.isEmpty(result.errorMessage)) {
                    MyApplication.getInstance().showToastMessage(this, result.errorMessage);
                } else {
                    ToastUtil.showResource(this, R.string.net_err);
                }
                binding.captchaInputLayout.clear();
            } else if (loginBean.getCode() == 200) {
                LoginActivity.onLoggedIn(this, app, loginBean);
            } else {
                ToastUtil.showText(this, loginBean.getMsg());
                binding.captchaInputLayout.clear();
            }
        }
        getSupportLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
