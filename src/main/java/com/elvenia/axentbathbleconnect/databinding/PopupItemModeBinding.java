/*
 * Binds the popup_item_mode layout, a LinearLayout root holding two LinearLayout items, closeItem
 * and runItem. bind checks closeItem before runItem, so when both are absent the error names
 * closeItem. Both inflate overloads go through bind.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class PopupItemModeBinding {

    private final LinearLayout rootView;

    public final LinearLayout closeItem;

    public final LinearLayout runItem;

    private PopupItemModeBinding(LinearLayout rootView, LinearLayout closeItem,
            LinearLayout runItem) {
        this.rootView = rootView;
        this.closeItem = closeItem;
        this.runItem = runItem;
    }

    public static PopupItemModeBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.closeItem;
            LinearLayout closeItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (closeItem != null) {
                id = R.id.runItem;
                LinearLayout runItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (runItem != null) {
                    // The root is cast to LinearLayout only after both lookups succeed; a root of
                    // another class throws ClassCastException.
                    return new PopupItemModeBinding((LinearLayout) rootView, closeItem, runItem);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PopupItemModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static PopupItemModeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters but is not attached to here; attaching happens
        // below through addView only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.popup_item_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
