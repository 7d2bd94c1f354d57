/*
 * Holds typed references to the views of R.layout.activity_bathburger. These are a gear label, two
 * grid views, a frame layout, a knob view with its surrounding layout, and the title bar as a
 * nested binding. The inflate methods build the tree and pass its root to bind, which resolves
 * each child by ID and throws a NullPointerException naming the first one that is missing. After
 * construction the object only exposes those references.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.KnobView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathburgerBinding {
    public final TextView gearTv;
    public final GridView gridView;
    public final FrameLayout replaceFragment;
    public final KnobView runTimeKnobView;
    public final LinearLayout runTimeLayout;
    public final CustomTitleBinding titlebar;
    public final GridView topGridView;
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one, or a
     * ClassCastException results.
     */
    private final LinearLayout rootView;

    private ActivityBathburgerBinding(LinearLayout rootView, TextView gearTv, GridView gridView, FrameLayout replaceFragment, KnobView runTimeKnobView, LinearLayout runTimeLayout, CustomTitleBinding titlebar, GridView topGridView) {
        this.rootView = rootView;
        this.gearTv = gearTv;
        this.gridView = gridView;
        this.replaceFragment = replaceFragment;
        this.runTimeKnobView = runTimeKnobView;
        this.runTimeLayout = runTimeLayout;
        this.titlebar = titlebar;
        this.topGridView = topGridView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to place the returned root.
     */
    public static ActivityBathburgerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Attaching is done here by addView rather than by the inflater, and it needs a non-null
     * parent when attachToParent is true.
     */
    public static ActivityBathburgerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bathburger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run gear label, grid, frame, knob, knob layout, title bar, top grid. The title bar's
     * nested binding is built before topGridView is looked up, so a fault inside the title layout
     * is reported before a missing top grid.
     */
    public static ActivityBathburgerBinding bind(View rootView) {
        // id is overwritten before each lookup, so at the throw it names whichever view was being
        // sought when the chain stopped.
        int id = R.id.gearTv;
        TextView gearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (gearTv != null) {
            id = R.id.gridView;
            GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView != null) {
                id = R.id.replaceFragment;
                FrameLayout replaceFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (replaceFragment != null) {
                    id = R.id.runTimeKnobView;
                    KnobView runTimeKnobView = (KnobView) ViewBindings.findChildViewById(rootView, id);
                    if (runTimeKnobView != null) {
                        id = R.id.runTimeLayout;
                        LinearLayout runTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (runTimeLayout != null) {
                            id = R.id.titlebar;
                            View titlebar = ViewBindings.findChildViewById(rootView, id);
                            if (titlebar != null) {
                                // May throw on its own when the title layout lacks one of its
                                // required views, before this method checks topGridView.
                                CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);
                                id = R.id.topGridView;
                                GridView topGridView = (GridView) ViewBindings.findChildViewById(rootView, id);
                                if (topGridView != null) {
                                    return new ActivityBathburgerBinding((LinearLayout) rootView, gearTv, gridView, replaceFragment, runTimeKnobView, runTimeLayout, binding_titlebar, topGridView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null. For example, with gridView absent, id is
        // still R.id.gridView, and that ID's resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
