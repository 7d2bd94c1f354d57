/*
 * Binds the layout ble_dual_activator_dialog, rooted at a LinearLayout, to two Material
 * TextInputEditText fields, etPwd and etSsid. Either inflate overload builds the tree and calls
 * bind. bind looks up etPwd before etSsid and throws a NullPointerException naming the first id it
 * does not find; this layout has no title bar binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class BleDualActivatorDialogBinding {
    private final LinearLayout rootView;

    public final TextInputEditText etPwd;

    public final TextInputEditText etSsid;

    private BleDualActivatorDialogBinding(LinearLayout rootView, TextInputEditText etPwd,
            TextInputEditText etSsid) {
        this.rootView = rootView;
        this.etPwd = etPwd;
        this.etSsid = etSsid;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static BleDualActivatorDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BleDualActivatorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ble_dual_activator_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BleDualActivatorDialogBinding bind(View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // These id resources are spelled in camel case, so the lookups use R.id.etPwd and
            // R.id.etSsid exactly as named.
            id = R.id.etPwd;
            TextInputEditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.etSsid;
            TextInputEditText etSsid = ViewBindings.findChildViewById(rootView, id);
            if (etSsid == null) {
                break missingId;
            }

            // Both fields are non-null at this point, but a root of any class other than
            // LinearLayout still fails here with ClassCastException.
            return new BleDualActivatorDialogBinding((LinearLayout) rootView, etPwd, etSsid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
