/*
 * A transparent Activity that handles WeChat login in two roles. When started through start with
 * from set to 2, it sends an authorization request to the WeChat app. Otherwise it passes its
 * intent to the SDK, which calls back onReq or onResp, and closes. onResp posts the returned code,
 * or a failure message, on the default EventBus and finishes. If the WeChat app is missing, a
 * failure message is posted and the activity closes at once.
 */
package com.elvenia.axentbathbleconnect.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.WXLoginMessage;
import com.elvenia.axentbathbleconnect.data.WxLoginEventMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.ToastUtil;
import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * IWXAPI 是第三方app和微信通信的openApi接口
     */
    public IWXAPI api;
    /**
     * Set once by readFromIntent; only 2 selects the auth-request branch.
     */
    public int fromType;

    /**
     * The value 2 for "from" is the only one that makes onCreate send an auth request; any other
     * or missing value (default 0) hands the intent to the API and closes the activity.
     */
    public static void start(Activity from) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, WXEntryActivity.class);
        intent.putExtra("from", 2);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this precedes the content setup below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LogUtil.logDebug(TAG, "onCreate");
        // An empty, fully transparent layout means the activity shows nothing over the previous
        // screen.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.parseColor("#00000000"));
        linearLayout.setFitsSystemWindows(true);
        setContentView(linearLayout);
        // Order matters: fromType must be read before the branch below, and the API must be
        // registered before checkWxInstalled uses it.
        readFromIntent();
        registerWxApi(this);
        if (!checkWxInstalled()) {
            closeActivity();
            EventBus.getDefault().post(new WXLoginMessage("WECHAT_LOGIN_FAIL", true));
            return;
        }
        if (fromType == 2) {
            // In this branch the activity stays open; a later callback intent delivered to this
            // same instance arrives through onNewIntent.
            sendAuthRequest();
        } else {
            handleIntent(getIntent());
            closeActivity();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logDebug(TAG, "onNewIntent");
        // setIntent makes later getIntent calls return this newer intent rather than the launch
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    public final void readFromIntent() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("from", 0);

        fromType = type;
    }

    public final void closeActivity() {
        finish();
    }

    public final void registerWxApi(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public final boolean checkWxInstalled() {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showById(this, R.string.f5);
            return false;
        }
        return true;
    }

    public final void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the given prefix followed by the current millisecond time, for example
        // "sampleapp" and 12345 give "sampleapp12345"; a null prefix gives the time alone.
        req.state = buildState("sampleapp");
        api.sendReq(req);
    }

    public final String buildState(String state) {
        if (state == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return state + System.currentTimeMillis();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.logDebug(TAG, "onResp");
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.logDebug(TAG, "onResp");
        boolean ok = true;
        // A null response just closes without posting any event.
        if (resp == null) {
            closeActivity();
            return;
        }

        LogUtil.logDebug(TAG, "error_code: " + resp.errCode);
        // Only ERR_OK counts as success; every other code, including a cancel or a denial, takes
        // the failure path. A successful response that is not an auth response, or that carries an
        // empty code, posts nothing and simply closes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (resp instanceof SendAuth.Resp) {

                    // The cast is made only when the response is an auth response.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    if (!TextUtils.isEmpty(code)) {
                        EventBus.getDefault().post(new WxLoginEventMessage(code));
                    }
                }
                break;
            default:
                ok = false;
                //登录失败
                break;
        }
        if (!ok) {
            LogUtil.logDebug(TAG, "error_str: " + resp.errStr);
            ToastUtil.showText(this, "微信登录失败");
            EventBus.getDefault().post(new WXLoginMessage("WECHAT_LOGIN_FAIL", true));
        }
        // Every non-null response finishes the activity, whether it succeeded or failed.
        closeActivity();
    }
}
