/*
 * Shows a web page whose URL and title come from the intent, with a progress dialog while each
 * page loads. webViewClient opens the dialog on page start and closes it on finish through
 * createLoadingDialog and dismissLoadingDialog. Both share progressDialog, so at most one dialog
 * exists at a time. The title-bar back button and the hardware Back key both step back through the
 * web history before closing the screen.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

import app.ui.ActivityHelper;
import app.util.LogUtil;

public class PrivacyActivity extends BaseActivity {

    public ProgressDialog progressDialog = null;
    public android.webkit.WebView webView;

    public final void dismissLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so the next page start creates a fresh dialog instead of being blocked by
            // the guard in createLoadingDialog.
            progressDialog = null;
        }
    }

    public final void createLoadingDialog() {
        // Repeated page starts, such as redirects, reuse the open dialog instead of stacking new
        // ones.
        if (progressDialog != null) {
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.prompt);
        progressDialog.setMessage("加载中");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Records this screen as the application's current activity.
        MyApplication.getInstance().currentActivity = this;

        String title = getIntent().getStringExtra("title");
        ActivityHelper.initTitleBar((MyApplication) getApplication(), this, title, false);

        ActivityHelper.setBackListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView = findViewById(R.id.privacy_web_view);

        webView.setBackgroundColor(Color.TRANSPARENT); // WebView的背景
        webView.getBackground().setAlpha(0);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        String url = getIntent().getStringExtra("url");
        // A timestamp query is placed before the fragment to keep the page from being served from
        // a cache. For example "page.html#terms" becomes "page.html?t=<current millis>#terms". A
        // URL without "#" is loaded unchanged.
        String[] temp = url.split("#");
        if (temp.length > 1) {
            url = temp[0] + "?t=" + System.currentTimeMillis() + "#" + temp[1];
        }

        LogUtil.logInfo("PrivacyActivity", "url:" + url);

        webView.loadUrl(url);
        // The webViewClient field is set by its initializer when the activity object is built, so
        // it is already non-null here.
        webView.setWebViewClient(webViewClient);
        WebSettings mWebSettings = webView.getSettings(); // 获取页面的设置工具
        mWebSettings.setJavaScriptEnabled(true); // 设置支持js交互，默认关闭
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setSupportZoom(true); // 支持网页缩放
        mWebSettings.setBuiltInZoomControls(true); // 设置页面显示缩放按钮
        mWebSettings.setDisplayZoomControls(false); // 隐藏WebView缩放按钮
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one, and only then to the default
        // handling that closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * WebView Client
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap arg2) {
            // No dialog is opened on a screen that is already closing.
            if (isFinishing()) {
                return;
            }
            createLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

    };
}
