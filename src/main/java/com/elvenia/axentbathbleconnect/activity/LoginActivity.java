/*
 * Runs the login screen, which has three ways forward. A phone number that passes the checks opens
 * the captcha screen. The WeChat button shows a spinner and starts WXEntryActivity; the code comes
 * back as a WxLoginEventMessage and is posted to the server through loader 46. Its answer either
 * asks for phone binding (1019) or completes the login (200) through onLoggedIn, which stores the
 * session and picks the next screen. A guest choice, after a confirmation dialog, opens
 * MainActivity without logging in.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cn.jpush.android.api.JPushInterface;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.LoginResultBean;
import com.elvenia.axentbathbleconnect.data.WXLoginMessage;
import com.elvenia.axentbathbleconnect.data.WxLoginEventMessage;
import com.elvenia.axentbathbleconnect.wxapi.WXEntryActivity;

import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;
import app.util.NetworkUtil;
import app.util.PhoneValidator;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.LoadingDialog;
import dialog.ConfirmDialog;

public class LoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public MyApplication app;
    public EditText phoneInput;
    public Button loginButton;
    public CheckBox agreeCheck;
    public TextView noAccountLink;
    public String wxCode;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate and setContentView, because
        // requestWindowFeature fails once content has been set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        app = (MyApplication) getApplication();
        initViews();
        // Registered after the views exist, since the subscribers touch the spinner and start the
        // loader.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(WXLoginMessage mde) {
        // Only the failure message is handled, and it only closes the spinner opened by the WeChat
        // button.
        if (mde.getMsg().equals("WECHAT_LOGIN_FAIL")) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(WxLoginEventMessage mde) {
        // Null or empty codes are ignored. The code is kept in a field because a 1019 answer
        // forwards it to BindPhoneActivity.
        String wxCodeStr = mde.getWxCode();
        if (wxCodeStr != null && !wxCodeStr.isEmpty()) {
            this.wxCode = wxCodeStr;
            requestWxLogin(wxCodeStr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen, for example from the WeChat screen, closes any spinner still
        // showing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone_edit);
        agreeCheck = (CheckBox) findViewById(R.id.check_agree);
        findViewById(R.id.text_private_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                intent.putExtra("url", "https://terms.example/web/dist/index.html#/terms/user-agreement");
                intent.putExtra("title", getResources().getString(R.string.user_agreement));
                startActivity(intent);
            }
        });

        findViewById(R.id.text_private_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                intent.putExtra("url", "https://terms.example/web/dist/index.html#/terms/privacy-policy");
                intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
            }
        });

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both login buttons do nothing while the application's sendingBusy flag is set.
                if (app.sendingBusy) {
                    return;
                }
                if (!agreeCheck.isChecked()) {
                    ToastUtil.show(LoginActivity.this, R.string.please_agree_terms);
                    return;
                }

                // Checks run in order: empty, format, then network. Only a number that passes all
                // three opens the captcha screen with type "login".
                String phone = phoneInput.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.show(LoginActivity.this, R.string.phone_empty);
                } else if (!PhoneValidator.isValid(phone)) {
                    ToastUtil.show(LoginActivity.this, R.string.phone_invalid);
                } else if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(LoginActivity.this, R.string.network_unavailable);
                } else {
                    Intent intent = new Intent(LoginActivity.this, PhotoCaptchaActivity.class);
                    intent.putExtra("type", "login");
                    intent.putExtra("phoneNumber", phone);
                    startActivity(intent);
                }
            }
        });
        ImageButton wxImageButton = findViewById(R.id.wx_login_button);
        wxImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.sendingBusy) {
                    return;
                }
                if (!agreeCheck.isChecked()) {
                    ToastUtil.show(LoginActivity.this, R.string.please_agree_terms);
                    return;
                }
                loadingDialog = new LoadingDialog(LoginActivity.this);
                loadingDialog.show();
                // The spinner is also closed after 10 seconds whatever happens, so it does not
                // stay up if no result arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 10000);
                WXEntryActivity.start(LoginActivity.this);
            }
        });
        noAccountLink = (TextView) findViewById(R.id.no_account_link);
        // The guest path brings MainActivity to the front, reusing an existing instance, and
        // finishes this screen.
        noAccountLink.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this, "提示", "没有账号，将无法使用APP中的部分功能");
            dialog.setConfirmText("继续体验");
            dialog.build();
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    finish();
                }
            });
            dialog.showDialog();
        });
    }

    public void requestWxLogin(String wxCode) {
        // Without a network only a toast appears; the spinner stays until its timeout or onResume.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.network_unavailable);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("loader_parameter",
                    RequestParams2.wxCodeBody(wxCode));
            // 46 is the id of the WeChat login loader
            getSupportLoaderManager().initLoader(46, bundle,
                    this);
        }
    }

    public void handleLoginResult(Loader loader, LoadResult result) {
        // Status 2 is treated as a failure: the spinner closes, the message is shown, and the
        // loader is destroyed before the method returns.
        if (result.status == 2) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            MyApplication.getInstance().showToastMessage(LoginActivity.this, result.errorMessage);
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        // A code other than 1019 or 200 only closes the spinner.
        if (loader.getId() == 46) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            LoginResultBean loginResultBean = (LoginResultBean) result.data;
            // 1019: the WeChat account still has to be bound to a phone number
            if (loginResultBean.getCode() == 1019) {
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("wxCode", wxCode);
                startActivity(intent);
            } else if (loginResultBean.getCode() == 200) {
                onLoggedIn(this, app, loginResultBean);
            }
        }
        // Destroying the loader after every outcome lets the next code start a fresh loader.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Any id other than 46 gets no loader.
        Loader result = null;
        if (id == 46) {
            result = new DeviceLoader(this,
                    (HashMap) args.getSerializable("loader_parameter"));
        }
        return result;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoginResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /** Stores the session a successful login answer carries and opens the next screen. */
    static void onLoggedIn(Activity activity, MyApplication app, LoginResultBean bean) {
        // Every session value is stored before the next screen starts.
        SpHelper.getInstance().putValue("isLogin", true);
        SpHelper.getInstance().putValue("user_id", bean.getData().getUser().getUserId());
        SpHelper.getInstance().putValue("user_phone", bean.getData().getUser().getPhone());
        // The push alias is the user id turned into a string.
        JPushInterface.setAlias(activity, 6, "" + bean.getData().getUser().getUserId());
        app.scanResultList = bean.getData().getBathrooms();
        SpHelper.getInstance().putValue("token", bean.getData().getToken());
        SpHelper.getInstance().putValue("refresh_token", bean.getData().getRefresh_token());
        // A user with no bathrooms goes to PanelNameEditActivity with activityFlag "main";
        // otherwise MainActivity opens. The login screen finishes either way.
        if (app.scanResultList.size() == 0) {
            Intent intent = new Intent(activity, PanelNameEditActivity.class);
            intent.putExtra("activityFlag", "main");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
        activity.finish();
    }
}
