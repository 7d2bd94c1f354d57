/*
 * Shows a web page whose URL arrives in the "url" intent extra. onCreate inflates the layout and
 * looks up the WebView into the public field. It then applies the settings in initWebView and only
 * then loads the URL, so the first load already uses JavaScript, DOM storage and the no-cache
 * mode.
 */
package com.tencent.upgrade.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvenia.axentbathbleconnect.R;

import app.util.LogUtil;

/**
 * 升级活动页加载的Activity
 */
public class UpgradeActiveActivity extends Activity {

    /**
     * Assigned in onCreate; initWebView dereferences it, so it must run after the lookup.
     */
    public WebView webView;

    /**
     * 初始化WebView的api
     */
    public void initWebView() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js
        // 设置支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);//支持可以使用html的<meta>标签
        webSettings.setLoadWithOverviewMode(true);//网页适应屏幕
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSettings.setLoadsImagesAutomatically(true);//加载所有图片
        webSettings.setDefaultTextEncodingName("utf-8");//统一语言编码
        // Every load goes to the network instead of using cached copies of the page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启Dom Storage 默认缓存和本地存储空间, localStorage，sessionStore
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        // Removes these named JavaScript interfaces from the WebView before any page is loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");//安全考虑，移除api
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //设置远程调试Web
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_active);
        String url = getIntent().getStringExtra("url");
        LogUtil.log("UpgradeActiveActivity","onCreate url = "+url);
        webView = (WebView) findViewById(R.id.upgrade_web_view);
        // Settings are applied before loadUrl so the very first request uses them.
        initWebView();
        webView.loadUrl(url);
    }
}
