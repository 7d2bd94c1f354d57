/*
 * Binds the layout activity_wifi_network, rooted at a LinearLayout, to two buttons, two text
 * views, a text field and a nested title bar binding. Either inflate overload builds the tree and
 * calls bind. bind looks up finish_btn, skip_tv, summary_tv, titlebar, wifi_name_tv and
 * wifi_pwd_et in that order, and builds the object only if all of them are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

/**
 * 设备连接网络
 */
public final class ActivityWifiNetworkBinding {
    private final LinearLayout rootView;

    public final Button finishBtn;

    /**
     * Declared as a Button, so in bind a view with id skip_tv that is of some other class fails
     * with ClassCastException.
     */
    public final Button skipTv;

    public final TextView summaryTv;

    public final CustomTitleBinding titlebar;

    public final TextView wifiNameTv;

    /**
     * The binding holds only a reference to this view; any text typed into the field lives in the
     * EditText itself.
     */
    public final EditText wifiPwdEt;

    private ActivityWifiNetworkBinding(LinearLayout rootView, Button finishBtn, Button skipTv,
            TextView summaryTv, CustomTitleBinding titlebar, TextView wifiNameTv,
            EditText wifiPwdEt) {
        this.rootView = rootView;
        this.finishBtn = finishBtn;
        this.skipTv = skipTv;
        this.summaryTv = summaryTv;
        this.titlebar = titlebar;
        this.wifiNameTv = wifiNameTv;
        this.wifiPwdEt = wifiPwdEt;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static ActivityWifiNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWifiNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // without attaching it; attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_wifi_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWifiNetworkBinding bind(View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.finish_btn;
            Button finishBtn = ViewBindings.findChildViewById(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = R.id.skip_tv;
            Button skipTv = ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            id = R.id.summary_tv;
            TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
            if (summaryTv == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Wraps the title bar view in its own binding before the last two lookups run, so the
            // titlebar field exposes that binding rather than the raw view.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            id = R.id.wifi_name_tv;
            TextView wifiNameTv = ViewBindings.findChildViewById(rootView, id);
            if (wifiNameTv == null) {
                break missingId;
            }

            id = R.id.wifi_pwd_et;
            EditText wifiPwdEt = ViewBindings.findChildViewById(rootView, id);
            if (wifiPwdEt == null) {
                break missingId;
            }

            return new ActivityWifiNetworkBinding((LinearLayout) rootView, finishBtn, skipTv,
                    summaryTv, binding_titlebar, wifiNameTv, wifiPwdEt);
        }
        // Example: if only wifi_pwd_et is absent, every earlier lookup succeeds, id still holds
        // R.id.wifi_pwd_et, and the message ends with id/wifi_pwd_et.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
