/*
 * Holds typed references to the two children of R.layout.activity_bathtub_setting, a RecyclerView
 * and the title bar as a nested binding. inflate builds the tree and passes the root to bind,
 * which checks both children in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathtubSettingBinding {
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;
    public final CustomTitleBinding titlebar;

    private ActivityBathtubSettingBinding(LinearLayout rootView, RecyclerView recyclerView, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static ActivityBathtubSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityBathtubSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bathtub_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the recycler view first, then the title bar. A null from either lookup falls
     * through to the throw, and the root is cast to LinearLayout.
     */
    public static ActivityBathtubSettingBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar != null) {
                CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);
                // The nested title binding is created just before this constructor call and can
                // throw on its own if the title layout lacks one of its views.
                return new ActivityBathtubSettingBinding((LinearLayout) rootView, recyclerView, binding_titlebar);
            }
        }
        // If the recycler view is missing, id is still R.id.recyclerView; if only the title bar is
        // missing, it is R.id.titlebar, and that ID's resource name is the one reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
