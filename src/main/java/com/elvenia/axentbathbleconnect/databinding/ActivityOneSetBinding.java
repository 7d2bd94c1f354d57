/*
 * Gives typed access to activity_one_set: two Buttons, a bottom LinearLayout, a FrameLayout, and
 * an included title bar wrapped as a nested binding. inflate builds the layout and passes the root
 * to bind. bind resolves five required IDs in a fixed order and throws a NullPointerException
 * naming the first one missing. The root must be a RelativeLayout for the cast in bind to succeed.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityOneSetBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button bidetSet;

    public final LinearLayout bottomLayout;

    public final FrameLayout content;

    public final CustomTitleBinding titlebar;

    public final Button washSet;

    /**
     * Private, so every instance comes from bind once all five lookups have returned non-null.
     */
    private ActivityOneSetBinding(RelativeLayout rootView, Button bidetSet,
                                  LinearLayout bottomLayout, FrameLayout content,
                                  CustomTitleBinding titlebar, Button washSet) {
        this.rootView = rootView;
        this.bidetSet = bidetSet;
        this.bottomLayout = bottomLayout;
        this.content = content;
        this.titlebar = titlebar;
        this.washSet = washSet;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOneSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOneSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. The root is added to parent
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_one_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOneSetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bidetSet;
            Button bidetSet = ViewBindings.findChildViewById(rootView, id);
            if (bidetSet == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // R here is the app's own resource class, so this is the layout's content ID, not the
            // platform's android.R.id.content.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Built only after the null check, so the nested bind never sees null. A later miss on
            // washSet still throws.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            id = R.id.washSet;
            Button washSet = ViewBindings.findChildViewById(rootView, id);
            if (washSet == null) {
                break missingId;
            }

            return new ActivityOneSetBinding((RelativeLayout) rootView, bidetSet, bottomLayout,
                    content, binding_titlebar, washSet);
        }
        // id holds the failed lookup. For example, it is R.id.washSet if all four earlier views
        // were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
