/*
 * Binds the layout bathtub_knob_operation, rooted at a RelativeLayout, to three ImageViews and one
 * BathtubSlider from the app's view package. The inflate overloads build the tree and delegate to
 * bind. bind finds circular_bg, circular_bg_bottom, circular_bg_top and circular_slider in that
 * order, and throws a NullPointerException naming the first one that is absent. This layout has no
 * title bar binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.BathtubSlider;

import androidx.viewbinding.ViewBindings;

public final class BathtubKnobOperationBinding {
    private final RelativeLayout rootView;

    public final ImageView circularBg;

    public final ImageView circularBgBottom;

    public final ImageView circularBgTop;

    /**
     * Typed as BathtubSlider, so the view with id circular_slider must be that class or a
     * subclass, or bind fails with ClassCastException at its lookup.
     */
    public final BathtubSlider circularSlider;

    private BathtubKnobOperationBinding(RelativeLayout rootView, ImageView circularBg,
            ImageView circularBgBottom, ImageView circularBgTop, BathtubSlider circularSlider) {
        this.rootView = rootView;
        this.circularBg = circularBg;
        this.circularBgBottom = circularBgBottom;
        this.circularBgTop = circularBgTop;
        this.circularSlider = circularSlider;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static BathtubKnobOperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BathtubKnobOperationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root itself, which bind then
        // casts to RelativeLayout.
        View root = inflater.inflate(R.layout.bathtub_knob_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BathtubKnobOperationBinding bind(View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.circular_bg;
            ImageView circularBg = ViewBindings.findChildViewById(rootView, id);
            if (circularBg == null) {
                break missingId;
            }

            id = R.id.circular_bg_bottom;
            ImageView circularBgBottom = ViewBindings.findChildViewById(rootView, id);
            if (circularBgBottom == null) {
                break missingId;
            }

            id = R.id.circular_bg_top;
            ImageView circularBgTop = ViewBindings.findChildViewById(rootView, id);
            if (circularBgTop == null) {
                break missingId;
            }

            id = R.id.circular_slider;
            BathtubSlider circularSlider = ViewBindings.findChildViewById(rootView, id);
            if (circularSlider == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. The root cast comes last and
            // throws ClassCastException if the root is not a RelativeLayout.
            return new BathtubKnobOperationBinding((RelativeLayout) rootView, circularBg,
                    circularBgBottom, circularBgTop, circularSlider);
        }
        // getResourceName turns the failed numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
