/*
 * Gives typed access to the views of the activity_message_edit layout. inflate creates the layout
 * and passes its root to bind, or a caller hands an existing root to bind directly. bind looks up
 * the eight required child views by ID and throws a NullPointerException naming the first one it
 * cannot find. The resulting object holds the root and every child view in final fields, which
 * never change after construction.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityMessageEditBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to RelativeLayout, so the layout's root must
     * be of that type or a ClassCastException is thrown.
     */
    private final RelativeLayout rootView;

    public final LinearLayout bottomTabBar;

    public final CheckBox checkBox;

    public final ImageView ivClear;

    public final GridView listView;

    public final RelativeLayout titleBar;

    public final TextView tvDelete;

    public final TextView tvExit;

    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind, which calls this only after all eight lookups
     * returned non-null.
     */
    private ActivityMessageEditBinding(RelativeLayout rootView, LinearLayout bottomTabBar,
                                       CheckBox checkBox, ImageView ivClear, GridView listView,
                                       RelativeLayout titleBar, TextView tvDelete, TextView tvExit,
                                       TextView tvTitle) {
        this.rootView = rootView;
        this.bottomTabBar = bottomTabBar;
        this.checkBox = checkBox;
        this.ivClear = ivClear;
        this.listView = listView;
        this.titleBar = titleBar;
        this.tvDelete = tvDelete;
        this.tvExit = tvExit;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMessageEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityMessageEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent. Attaching happens on the next line instead, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_message_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMessageEditBinding bind(View rootView) {
        // Holds the ID currently being looked up, so the exception below can name exactly the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block. Only the return at its end avoids
        // the exception after it.
        missingId: {
            id = R.id.bottom_tab_bar;
            LinearLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabBar == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.listView;
            GridView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityMessageEditBinding((RelativeLayout) rootView, bottomTabBar, checkBox,
                    ivClear, listView, titleBar, tvDelete, tvExit, tvTitle);
        }
        // Example: if check_box is absent, bottom_tab_bar was found, id still holds
        // R.id.check_box, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
