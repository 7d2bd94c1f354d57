/*
 * Holds typed references to the views of R.layout.activity_bathtub_main_new: an abnormal-tip view,
 * a grid view, and the title bar as a nested binding. inflate builds the tree and passes the root
 * to bind, which resolves the three children in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.AbnormalTipView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathtubMainNewBinding {
    public final AbnormalTipView abnormalTipView;
    public final GridView gridView;
    /**
     * bind casts the given root to LinearLayout, so the layout must have one on top.
     */
    private final LinearLayout rootView;
    public final CustomTitleBinding titlebar;

    private ActivityBathtubMainNewBinding(LinearLayout rootView, AbnormalTipView abnormalTipView, GridView gridView, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.abnormalTipView = abnormalTipView;
        this.gridView = gridView;
        this.titlebar = titlebar;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static ActivityBathtubMainNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * A non-null parent is needed only when attachToParent is true, since attaching is done by
     * addView after inflation.
     */
    public static ActivityBathtubMainNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bathtub_main_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the abnormal-tip view, then the grid, then the title bar; the title bar's own binding
     * runs last and can throw for a fault inside that layout.
     */
    public static ActivityBathtubMainNewBinding bind(View rootView) {
        int id = R.id.abnormalTipView;
        AbnormalTipView abnormalTipView = (AbnormalTipView) ViewBindings.findChildViewById(rootView, id);
        if (abnormalTipView != null) {
            id = R.id.gridView;
            GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView != null) {
                id = R.id.titlebar;
                View titlebar = ViewBindings.findChildViewById(rootView, id);
                if (titlebar != null) {
                    // Builds the title bar's typed wrapper from the found view, so its inner views
                    // are reached through titlebar.
                    CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);
                    return new ActivityBathtubMainNewBinding((LinearLayout) rootView, abnormalTipView, gridView, binding_titlebar);
                }
            }
        }
        // For example, a missing gridView leaves id at R.id.gridView, and that ID's resource name
        // is put in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
