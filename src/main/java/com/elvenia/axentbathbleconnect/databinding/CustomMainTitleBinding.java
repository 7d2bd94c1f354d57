/*
 * Turns the custom_main_title layout into typed references to its three views. inflate loads the
 * layout without attaching it, optionally adds it to the given parent, then hands the root to
 * bind. bind looks the child ids up in a fixed order, and the first one missing stops the lookup
 * and raises a NullPointerException naming that id, so a layout edit that drops or renames a view
 * fails here and not later.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * Binding for the main screen's title bar: the add icon, the title text and the more-menu icon
 * inside a RelativeLayout (app.ui.BathroomMenus works on these views).
 */
public final class CustomMainTitleBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView addMenu;

    public final TextView title;

    public final ImageView moreMenu;

    private CustomMainTitleBinding(RelativeLayout rootView, ImageView addMenu, TextView title,
            ImageView moreMenu) {
        this.rootView = rootView;
        this.addMenu = addMenu;
        this.title = title;
        this.moreMenu = moreMenu;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CustomMainTitleBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and its layout params
        // are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static CustomMainTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand just below, so bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.custom_main_title, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomMainTitleBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id it was
        // looking for, so the exception below names exactly the missing view.
        missingId:
        {
            id = R.id.r0;
            ImageView addMenu = ViewBindings.findChildViewById(rootView, id);
            if (addMenu == null) {
                break missingId;
            }
            id = R.id.r8;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.t0;
            ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreMenu == null) {
                break missingId;
            }
            // Casts the root, so a layout whose top element is not a RelativeLayout fails here
            // with a ClassCastException.
            return new CustomMainTitleBinding((RelativeLayout) rootView, addMenu, title, moreMenu);
        }
        // Converts the numeric id to its resource name so the message identifies the view, for
        // example the add icon if its id vanished from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
