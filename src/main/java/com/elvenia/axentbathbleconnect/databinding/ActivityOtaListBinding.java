/*
 * Gives typed access to activity_ota_list: a ListView and an included title bar wrapped as a
 * nested binding. inflate builds the layout and passes its root to bind. bind checks both required
 * IDs and throws a NullPointerException naming the first missing one.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityOtaListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ListView listview1;

    public final CustomTitleBinding titlebar;

    private ActivityOtaListBinding(LinearLayout rootView, ListView listview1,
                                   CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.listview1 = listview1;
        this.titlebar = titlebar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOtaListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOtaListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_ota_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOtaListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.listview1;
            ListView listview1 = ViewBindings.findChildViewById(rootView, id);
            if (listview1 == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Reached only once the titlebar view is non-null.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityOtaListBinding((LinearLayout) rootView, listview1, binding_titlebar);
        }
        // If listview1 is absent, id is still R.id.listview1 and the message names it. titlebar is
        // then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
