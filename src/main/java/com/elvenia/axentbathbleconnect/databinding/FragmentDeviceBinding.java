/*
 * Binds the device screen layout, whose root is a RelativeLayout rather than the LinearLayout used
 * by the dialog bindings. inflate builds the tree from R.layout.fragment_device and passes it to
 * bind. bind checks eight children: a connect button, a grid, icon and tip images, two tip texts
 * and two nested LinearLayouts. The result only holds references; showing or hiding noDeviceLl or
 * tipsLayout is left to callers.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDeviceBinding {

    public final Button connectBtn;

    public final GridView gridView;

    public final ImageView iconIv;

    /**
     * A LinearLayout child found by id, distinct from the root; callers can toggle it as a whole
     * instead of its individual views.
     */
    public final LinearLayout noDeviceLl;

    private final RelativeLayout rootView;

    public final ImageView tipIv;

    public final TextView tipTv;

    public final TextView tipTv2;

    public final LinearLayout tipsLayout;

    /**
     * Parameter order follows the lookups in bind. Pairs of the same type, such as the two
     * ImageViews, two TextViews and two LinearLayouts, would compile if swapped, but the fields
     * would then point at the wrong views.
     */
    private FragmentDeviceBinding(RelativeLayout relativeLayout, Button button, GridView gridView, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootView = relativeLayout;
        this.connectBtn = button;
        this.gridView = gridView;
        this.iconIv = imageView;
        this.noDeviceLl = linearLayout;
        this.tipIv = imageView2;
        this.tipTv = textView;
        this.tipTv2 = textView2;
        this.tipsLayout = linearLayout2;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Eight nested lookups, each run only if the previous one succeeded, with id holding the
     * current entry. If everything through tip_tv is present but tip_tv2 is missing, the exception
     * names tip_tv2 and tips_layout is skipped. The root is cast to RelativeLayout, so a root of
     * another type throws ClassCastException instead.
     */
    public static FragmentDeviceBinding bind(View view) {
        int id = R.id.connect_btn;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.grid_view;
            GridView gridView = (GridView) ViewBindings.findChildViewById(view, id);
            if (gridView != null) {
                id = R.id.icon_iv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.no_device_ll;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.tip_iv;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.tip_tv;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tip_tv2;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tips_layout;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        return new FragmentDeviceBinding((RelativeLayout) view, button, gridView, imageView, linearLayout, imageView2, textView, textView2, linearLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentDeviceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout for callers needing its layout
     * params or rules.
     */
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached, then adds to viewGroup only when attachToParent is true, so bind
        // always gets the fragment root. That path requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_device, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
