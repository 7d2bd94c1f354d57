/*
 * Gives typed access to the activity_mirror_params layout: two DeviceParamValueView widgets, a
 * KnobView, a LinearLayout, a FrameLayout and an included title bar. inflate creates the layout
 * and passes its root to bind. bind checks six required IDs in a fixed order, wraps the title bar
 * in a nested CustomTitleBinding, and throws a NullPointerException naming the first ID it cannot
 * find. All references are final and fixed after construction.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

public final class ActivityMirrorParamsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another type
     * causes a ClassCastException instead of a binding.
     */
    private final LinearLayout rootView;

    public final DeviceParamValueView colorTempParamValueView;

    public final KnobView defogTimeKnobView;

    public final LinearLayout defogTimeLayout;

    public final DeviceParamValueView defogTimeParamValueView;

    public final FrameLayout replaceFragment;

    public final CustomTitleBinding titlebar;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityMirrorParamsBinding(LinearLayout rootView,
                                        DeviceParamValueView colorTempParamValueView,
                                        KnobView defogTimeKnobView,
                                        LinearLayout defogTimeLayout,
                                        DeviceParamValueView defogTimeParamValueView,
                                        FrameLayout replaceFragment, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.colorTempParamValueView = colorTempParamValueView;
        this.defogTimeKnobView = defogTimeKnobView;
        this.defogTimeLayout = defogTimeLayout;
        this.defogTimeParamValueView = defogTimeParamValueView;
        this.replaceFragment = replaceFragment;
        this.titlebar = titlebar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMirrorParamsBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityMirrorParamsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself. If attachToParent is
        // true, the root is added to parent next, so parent must not be null.
        View root = inflater.inflate(R.layout.activity_mirror_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMirrorParamsBinding bind(View rootView) {
        int id;
        // A break leaves this labeled block, skips the return and falls through to the exception.
        // id then tells which lookup failed.
        missingId: {
            id = R.id.color_temp_param_value_view;
            DeviceParamValueView colorTempParamValueView = ViewBindings.findChildViewById(rootView, id);
            if (colorTempParamValueView == null) {
                break missingId;
            }

            id = R.id.defog_time_knob_view;
            KnobView defogTimeKnobView = ViewBindings.findChildViewById(rootView, id);
            if (defogTimeKnobView == null) {
                break missingId;
            }

            id = R.id.defog_time_layout;
            LinearLayout defogTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (defogTimeLayout == null) {
                break missingId;
            }

            id = R.id.defog_time_param_value_view;
            DeviceParamValueView defogTimeParamValueView = ViewBindings.findChildViewById(rootView, id);
            if (defogTimeParamValueView == null) {
                break missingId;
            }

            id = R.id.replace_fragment;
            FrameLayout replaceFragment = ViewBindings.findChildViewById(rootView, id);
            if (replaceFragment == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Reached only once the titlebar view exists, so the nested binding is never built
            // from null.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            return new ActivityMirrorParamsBinding((LinearLayout) rootView,
                    colorTempParamValueView, defogTimeKnobView, defogTimeLayout,
                    defogTimeParamValueView, replaceFragment, binding_titlebar);
        }
        // Example: if replace_fragment is missing, the four earlier lookups succeeded, id is
        // R.id.replace_fragment, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
