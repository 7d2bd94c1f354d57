/*
 * Holds typed references to the views of R.layout.activity_bathtub_main. These are a back button,
 * a control grid, a divider image, a no-order label, an order list, a title label and a welcome
 * label. Unlike the other layouts here, the back button and title label are direct children rather
 * than a nested title bar binding. The inflate methods build the tree and pass its root to bind,
 * which checks every child and throws if any is absent.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathtubMainBinding {
    public final ImageButton backBtn;
    public final GridView controlGridview;
    public final ImageView divider1Iv;
    public final TextView noOrderTv;
    public final ListView orderList;
    public final TextView titleTv;
    public final TextView welcome;
    /**
     * The root must be a LinearLayout, because bind casts the given view to that type.
     */
    private final LinearLayout rootView;

    private ActivityBathtubMainBinding(LinearLayout rootView, ImageButton backBtn, GridView controlGridview, ImageView divider1Iv, TextView noOrderTv, ListView orderList, TextView titleTv, TextView welcome) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.controlGridview = controlGridview;
        this.divider1Iv = divider1Iv;
        this.noOrderTv = noOrderTv;
        this.orderList = orderList;
        this.titleTv = titleTv;
        this.welcome = welcome;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static ActivityBathtubMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater never attaches; when attachToParent is true the root is added to parent here,
     * which then must not be null.
     */
    public static ActivityBathtubMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bathtub_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups in a fixed order: back button, control grid, divider, no-order label, order
     * list, title label, welcome label. There is no nested binding, so each failure comes from
     * this method alone.
     */
    public static ActivityBathtubMainBinding bind(View rootView) {
        // id tracks the current lookup so the exception below can name the view that was not
        // found.
        int id = R.id.backBtn;
        ImageButton backBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (backBtn != null) {
            id = R.id.controlGridview;
            GridView controlGridview = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (controlGridview != null) {
                id = R.id.divider1Iv;
                ImageView divider1Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (divider1Iv != null) {
                    id = R.id.noOrderTv;
                    TextView noOrderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (noOrderTv != null) {
                        id = R.id.orderList;
                        ListView orderList = (ListView) ViewBindings.findChildViewById(rootView, id);
                        if (orderList != null) {
                            id = R.id.titleTv;
                            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleTv != null) {
                                id = R.id.welcome;
                                TextView welcome = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (welcome != null) {
                                    // Every reference passed here has been checked for null on the
                                    // way down.
                                    return new ActivityBathtubMainBinding((LinearLayout) rootView, backBtn, controlGridview, divider1Iv, noOrderTv, orderList, titleTv, welcome);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if orderList is absent, id is R.id.orderList when the chain stops, and its
        // resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
