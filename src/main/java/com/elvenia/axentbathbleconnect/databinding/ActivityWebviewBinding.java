/*
 * Binds the layout activity_webview, whose root must be a RelativeLayout, to a title bar binding
 * and a WebView. Either inflate overload builds the tree and calls bind, which looks up titlebar
 * and then webView, wraps the title bar in a CustomTitleBinding, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding {
    private final RelativeLayout rootView;

    public final CustomTitleBinding titlebar;

    public final WebView webView;

    private ActivityWebviewBinding(RelativeLayout rootView, CustomTitleBinding titlebar, WebView webView) {
        this.rootView = rootView;
        this.titlebar = titlebar;
        this.webView = webView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; any attaching is done by addView below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. Because
            // titlebar is checked before webView, the message names titlebar when both are
            // missing.
            return new ActivityWebviewBinding((RelativeLayout) rootView, binding_titlebar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
