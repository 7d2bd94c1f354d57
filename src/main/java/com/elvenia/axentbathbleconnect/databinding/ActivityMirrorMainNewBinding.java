/*
 * Gives typed access to the activity_mirror_main_new layout, which holds a grid view and an
 * included title bar exposed as its own nested binding. inflate builds the layout and passes its
 * root to bind. bind resolves both required views by ID and throws a NullPointerException naming
 * the first missing one.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityMirrorMainNewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final GridView gridView;

    /**
     * Nested binding for the included title bar, built from the titlebar view by
     * CustomTitleBinding.bind.
     */
    public final CustomTitleBinding titlebar;

    private ActivityMirrorMainNewBinding(LinearLayout rootView, GridView gridView,
                                         CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.titlebar = titlebar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMirrorMainNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMirrorMainNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated without attaching so that the layout's own root is returned. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mirror_main_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMirrorMainNewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.grid_view;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.titlebar;
            // Looked up as a plain View and wrapped by CustomTitleBinding.bind only after this
            // null check passes, so the nested bind never receives null.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            return new ActivityMirrorMainNewBinding((LinearLayout) rootView, gridView,
                    binding_titlebar);
        }
        // id holds the last ID tried. For example, if the grid is missing, id is R.id.grid_view
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
