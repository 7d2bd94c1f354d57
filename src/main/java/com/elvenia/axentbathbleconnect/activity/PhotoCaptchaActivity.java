/*
 * Shows a captcha page from the app's assets in a WebView and delivers the token the page
 * produces. onCreate shows a loading dialog and schedules a 10-second check through mHandler, then
 * initWebView configures the WebView, registers CaptchaJsBridge as "AndroidBridge" and loads the
 * page. The load callbacks set isLoadSuccess or isFinish, and the delayed check reads those flags
 * to close the screen if the page never loaded. When the page calls the bridge with a result, type
 * decides between opening CaptchaActivity with the token and phone number or returning the token
 * to the caller with RESULT_OK.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvenia.axentbathbleconnect.R;

import app.ui.LoadingDialog;
import app.util.LogUtil;
import app.util.ToastUtil;

import org.json.JSONException;

public class PhotoCaptchaActivity extends Activity {
    public final String TAG = "PhotoCaptchaActivity";

    /**
     * Used here as the message code for the load-timeout check, not for any scan.
     */
    public final int SCAN_REQUEST_CODE = 1011;
    public String phoneNumber;
    public String type;
    public LoadingDialog mLoadingDialog;
    /**
     * isFinish is set on a main-frame load error, and isLoadSuccess when the page finishes within
     * CHECK_TIMEOUT. The delayed check in mHandler reads both.
     */
    public boolean isFinish = false;
    public boolean isLoadSuccess = false;
    /**
     * Limit in milliseconds between onPageStarted and onPageFinished for a load to count as
     * successful.
     */
    public final int CHECK_TIMEOUT = 5000;
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_REQUEST_CODE:
                    if (!isFinishing() ){
                        // 超时检查：加载出错或尚未加载成功则退出
                        if (isFinish || !isLoadSuccess) {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            ToastUtil.showResource(PhotoCaptchaActivity.this, R.string.net_err);
                            finish();
                        }
                    }
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });
    public final void initWebView() {
        WebView webView = findViewById(R.id.photo_captcha_webView);
        webView.setBackgroundColor(Color.TRANSPARENT); // WebView的背景
        WebSettings webSettings = webView.getSettings();
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // 启用支持wide viewport设置
        webSettings.setUseWideViewPort(true);
        // 启用加载页面时适应屏幕的设置
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用JavaScript执行
        webSettings.setJavaScriptEnabled(true);
        // 设置DOM存储
        webSettings.setDomStorageEnabled(true);

        // Page scripts reach the bridge methods through this "AndroidBridge" name, so the name and
        // method names must match what the page calls.
        webView.addJavascriptInterface(new CaptchaJsBridge(), "AndroidBridge");

        // 设置 WebViewClient 来拦截 URL 请求
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;  // 返回 true 表示我们已经处理了 URL
            }
        });

        // 加载您的 H5 页面
        webView.loadUrl("file:///android_asset/index.html");

        webView.evaluateJavascript("(function() { return document.readyState; })();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String readyState) {
                // 检查 DOM 的加载状态
                checkReadyState(readyState);
            }

            private void checkReadyState(String readyState) {
                // 这里可以根据 readyState 的值来判断页面的加载状态
                if ("complete".equals(readyState)) {
                    LogUtil.logInfo(TAG, "DOM 加载完成");
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The dialog is hidden one second after progress reaches 100. The isFinishing
                // check covers the screen closing during that second.
                if (progress == 100) {
                    // 页面加载完成，隐藏加载动画
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟1秒后处理
                            if (!isFinishing()) {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }

                                }
                            }
                        }
                    }, 1000); // 延迟1秒
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            private long pageStartTime; // 记录页面开始加载的时间
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 计算加载时间
                long loadTime = System.currentTimeMillis() - pageStartTime;
                LogUtil.logInfo(TAG, "onPageFinished="+url+"loadTime="+loadTime);
                if (loadTime < CHECK_TIMEOUT) {
                    //webview加载成功
                    isLoadSuccess = true;
                } else {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtil.showResource(PhotoCaptchaActivity.this, R.string.net_err);
                    finish();
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageStartTime = System.currentTimeMillis(); // 页面开始加载时记录时间
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logInfo(TAG, "onReceivedError="+error.getDescription());
                // Failures of sub-resources such as images or scripts are only logged. Only a
                // failed main document closes the screen.
                if (!request.isForMainFrame()) {
                    return;
                }
                // 加载出错时的处理
                isFinish = true;
                if (!isFinishing()) {
                    ToastUtil.showResource(PhotoCaptchaActivity.this, R.string.net_err);
                    finish();
                }
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.logInfo(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode());
                // HTTP 错误的处理
                if (errorResponse.getStatusCode() >= 400 && request.isForMainFrame() && !isFinishing()) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtil.showResource(PhotoCaptchaActivity.this, R.string.net_err);
                    finish();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_captcha);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        type = getIntent().getStringExtra("type");
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        // Scheduled before the load starts, so the 10 000 ms limit covers the whole page load.
        mHandler.sendEmptyMessageDelayed(SCAN_REQUEST_CODE, 10 * 1000);
        initWebView();
    }

    // JavaScript 接口类
    public class CaptchaJsBridge {
        @JavascriptInterface
        public void getCaptchaVerifyParamError(String msg) {
            LogUtil.logDebug(TAG, "getCaptchaVerifyParamError: " + " msg=" + msg);
            // 处理错误信息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()){
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        ToastUtil.showResource(PhotoCaptchaActivity.this, R.string.net_err);
                        finish();
                    }                }
            });
        }

        @JavascriptInterface
        public void getCaptchaVerifyParam(final String captchaVerifyParam) throws JSONException {
            // 处理成功返回的验证码数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 将 captchaVerifyParam 传递给短信验证码界面
                    Log.d(TAG,"captchaVerifyParam=" + captchaVerifyParam+ "type=" + type);
                    // "login" forwards the token and phone number to CaptchaActivity. Any other
                    // type returns the token to the activity that started this one.
                    if (type.equals("login")) {
                        Intent intent = new Intent(PhotoCaptchaActivity.this, CaptchaActivity.class);
                        intent.putExtra("captchaVerifyParam", captchaVerifyParam);
                        intent.putExtra("phoneNumber", phoneNumber);
                        startActivity(intent);
                        // Finishing here means Back from CaptchaActivity skips the captcha page.
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("captchaVerifyParam", captchaVerifyParam);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });
        }

        @JavascriptInterface
        public void closeView() throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closing from the page sets no result, so the caller receives the Activity
                    // default, RESULT_CANCELED.
                    finish();
                }
            });
        }
    }

}
