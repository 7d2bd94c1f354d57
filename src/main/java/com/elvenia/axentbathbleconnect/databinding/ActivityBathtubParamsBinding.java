/*
 * Holds typed references to the views of R.layout.activity_bathtub_params. These are a circular
 * temperature area, a color knob with its layout, a device parameter value view, a massage frame,
 * and the title bar as a nested binding. The inflate methods create the tree and pass its root to
 * bind, which looks up each child by ID and throws a NullPointerException naming the first one
 * missing. After that the object only exposes the stored references.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathtubParamsBinding {
    public final LinearLayout circleTempView;
    public final KnobView colorKnobView;
    public final LinearLayout colorLayout;
    public final DeviceParamValueView deviceParamValueView;
    public final FrameLayout massageLayout;
    public final CustomTitleBinding titlebar;
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be of that type.
     */
    private final LinearLayout rootView;

    private ActivityBathtubParamsBinding(LinearLayout rootView, LinearLayout circleTempView, KnobView colorKnobView, LinearLayout colorLayout, DeviceParamValueView deviceParamValueView, FrameLayout massageLayout, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.circleTempView = circleTempView;
        this.colorKnobView = colorKnobView;
        this.colorLayout = colorLayout;
        this.deviceParamValueView = deviceParamValueView;
        this.massageLayout = massageLayout;
        this.titlebar = titlebar;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static ActivityBathtubParamsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Attaching is done by addView after inflation, so parent must be non-null when attachToParent
     * is true.
     */
    public static ActivityBathtubParamsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bathtub_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run temperature area, color knob, color layout, value view, massage frame, title
     * bar. The chain stops at the first null result.
     */
    public static ActivityBathtubParamsBinding bind(View rootView) {
        // id is reassigned before each lookup so the throw can report which one failed.
        int id = R.id.circleTempView;
        LinearLayout circleTempView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (circleTempView != null) {
            id = R.id.colorKnobView;
            KnobView colorKnobView = (KnobView) ViewBindings.findChildViewById(rootView, id);
            if (colorKnobView != null) {
                id = R.id.colorLayout;
                LinearLayout colorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (colorLayout != null) {
                    id = R.id.deviceParamValueView;
                    DeviceParamValueView deviceParamValueView = (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
                    if (deviceParamValueView != null) {
                        id = R.id.massageLayout;
                        FrameLayout massageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (massageLayout != null) {
                            id = R.id.titlebar;
                            View titlebar = ViewBindings.findChildViewById(rootView, id);
                            if (titlebar != null) {
                                // The title bar's typed wrapper is built last and may throw by
                                // itself if the title layout lacks one of its own views.
                                CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);
                                return new ActivityBathtubParamsBinding((LinearLayout) rootView, circleTempView, colorKnobView, colorLayout, deviceParamValueView, massageLayout, binding_titlebar);
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing massageLayout leaves id at R.id.massageLayout, and its resource
        // name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
