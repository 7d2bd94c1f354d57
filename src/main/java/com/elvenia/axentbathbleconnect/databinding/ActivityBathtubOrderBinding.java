/*
 * Holds typed references to the views of R.layout.activity_bathtub_order. These are a circular
 * temperature area, delete and edit labels, an order button, a time row, a value view for
 * temperature, and the title bar as a nested binding. The root of this layout is a RelativeLayout,
 * not a LinearLayout. The inflate methods build the tree and pass it to bind, which verifies every
 * child and throws if one is absent.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathtubOrderBinding {
    public final LinearLayout circleTempView;
    public final TextView deleteBtn;
    public final TextView editBtn;
    public final Button orderBtn;
    public final ItemLayout orderTimeLayout;
    public final DeviceParamValueView tempValueView;
    public final CustomTitleBinding titlebar;
    /**
     * A RelativeLayout here, so bind casts the root to that type, and a layout with a different
     * top element fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    private ActivityBathtubOrderBinding(RelativeLayout rootView, LinearLayout circleTempView, TextView deleteBtn, TextView editBtn, Button orderBtn, ItemLayout orderTimeLayout, DeviceParamValueView tempValueView, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.circleTempView = circleTempView;
        this.deleteBtn = deleteBtn;
        this.editBtn = editBtn;
        this.orderBtn = orderBtn;
        this.orderTimeLayout = orderTimeLayout;
        this.tempValueView = tempValueView;
        this.titlebar = titlebar;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Returns RelativeLayout, so callers can use relative positioning on the root without a cast;
     * getRoot returns the same object as a View.
     */
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static ActivityBathtubOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is told not to attach, so parent only supplies layout parameters; with
     * attachToParent true, a null parent throws in addView.
     */
    public static ActivityBathtubOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bathtub_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves, in order, the temperature area, delete label, edit label, order button, time row,
     * temperature value view and title bar. A null at any step skips straight to the throw.
     */
    public static ActivityBathtubOrderBinding bind(View rootView) {
        // id always names the lookup in progress, so the exception identifies the view that
        // failed.
        int id = R.id.circleTempView;
        LinearLayout circleTempView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (circleTempView != null) {
            id = R.id.deleteBtn;
            TextView deleteBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn != null) {
                id = R.id.editBtn;
                TextView editBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (editBtn != null) {
                    id = R.id.orderBtn;
                    Button orderBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (orderBtn != null) {
                        id = R.id.orderTimeLayout;
                        ItemLayout orderTimeLayout = (ItemLayout) ViewBindings.findChildViewById(rootView, id);
                        if (orderTimeLayout != null) {
                            id = R.id.tempValueView;
                            DeviceParamValueView tempValueView = (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
                            if (tempValueView != null) {
                                id = R.id.titlebar;
                                View titlebar = ViewBindings.findChildViewById(rootView, id);
                                if (titlebar != null) {
                                    // The nested title binding can throw by itself if the title
                                    // layout lacks one of its own required views.
                                    CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);
                                    return new ActivityBathtubOrderBinding((RelativeLayout) rootView, circleTempView, deleteBtn, editBtn, orderBtn, orderTimeLayout, tempValueView, binding_titlebar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if editBtn is absent, id is still R.id.editBtn, and its full resource name
        // closes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
