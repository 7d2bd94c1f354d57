/*
 * Gives typed access to activity_nfc: an ItemLayout row, a top LinearLayout and an included title
 * bar wrapped as a nested binding. inflate creates the layout and passes its root to bind. bind
 * checks the three required IDs in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

public final class ActivityNfcBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ItemLayout nfcWrite;

    public final CustomTitleBinding titlebar;

    public final LinearLayout topLayout;

    private ActivityNfcBinding(LinearLayout rootView, ItemLayout nfcWrite, CustomTitleBinding titlebar,
                               LinearLayout topLayout) {
        this.rootView = rootView;
        this.nfcWrite = nfcWrite;
        this.titlebar = titlebar;
        this.topLayout = topLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNfcBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityNfcBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNfcBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nfc_write;
            ItemLayout nfcWrite = ViewBindings.findChildViewById(rootView, id);
            if (nfcWrite == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Built only after titlebar passed its null check. If top_layout is then missing, this
            // nested binding is dropped.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            return new ActivityNfcBinding((LinearLayout) rootView, nfcWrite, binding_titlebar,
                    topLayout);
        }
        // Example: a layout without top_layout leaves id at R.id.top_layout, and the message ends
        // with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
