/*
 * Maps the custom_title layout onto typed fields for its back icon, title text and right-hand
 * icon. The two-argument inflate loads the layout detached, adds it to the parent only when asked,
 * and passes the root to bind. bind finds the three children in turn and throws a
 * NullPointerException naming the first one absent, so all three ids must stay in the layout even
 * on screens that hide the right icon.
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
 * Binding for the title bar included by most screens: back icon on the left, title text in the
 * middle and an optional action icon on the right, inside a RelativeLayout.
 */
public final class CustomTitleBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView titleBack;

    public final TextView titleName;

    public final ImageView titleRight;

    private CustomTitleBinding(RelativeLayout rootView, ImageView titleBack, TextView titleName,
            ImageView titleRight) {
        this.rootView = rootView;
        this.titleBack = titleBack;
        this.titleName = titleName;
        this.titleRight = titleRight;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CustomTitleBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, giving a free-standing root the caller must
        // add itself.
        return inflate(inflater, null, false);
    }

    public static CustomTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached on purpose; the addView below attaches it, so the returned root is
        // always the layout root, never the parent.
        View root = inflater.inflate(R.layout.custom_title, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomTitleBinding bind(View rootView) {
        int id;
        // A break from this block skips the constructor and falls through to the throw, with id
        // left on the view that was not found.
        missingId:
        {
            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }
            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }
            id = R.id.title_right;
            ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
            // Required even though the icon may be unused on a given screen; removing it from the
            // layout makes every bind fail.
            if (titleRight == null) {
                break missingId;
            }
            // The cast assumes the layout root is a RelativeLayout; changing the root type makes
            // this throw a ClassCastException.
            return new CustomTitleBinding((RelativeLayout) rootView, titleBack, titleName,
                    titleRight);
        }
        // Looks up the resource name for the missing id so the error reads as a view name instead
        // of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
