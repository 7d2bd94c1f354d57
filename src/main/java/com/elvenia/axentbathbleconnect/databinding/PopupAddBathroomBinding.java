/*
 * Binds the popup_add_bathroom layout, a LinearLayout root with two LinearLayout items, addItem
 * and scanItem, to typed fields. Either inflate overload builds the tree and passes its root to
 * bind. bind finds addItem, then scanItem, and throws for the first one that is absent.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class PopupAddBathroomBinding {

    private final LinearLayout rootView;

    public final LinearLayout addItem;

    public final LinearLayout scanItem;

    private PopupAddBathroomBinding(LinearLayout rootView, LinearLayout addItem,
            LinearLayout scanItem) {
        this.rootView = rootView;
        this.addItem = addItem;
        this.scanItem = scanItem;
    }

    public static PopupAddBathroomBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.addItem;
            LinearLayout addItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addItem != null) {
                id = R.id.scanItem;
                LinearLayout scanItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (scanItem != null) {
                    return new PopupAddBathroomBinding((LinearLayout) rootView, addItem, scanItem);
                }
            }
        }
        // This is reached only on a failed lookup. If addItem is present but scanItem is missing,
        // id holds R.id.scanItem and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PopupAddBathroomBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root is neither given container layout parameters nor attached;
        // callers that need either use the three-argument overload.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static PopupAddBathroomBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_add_bathroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
