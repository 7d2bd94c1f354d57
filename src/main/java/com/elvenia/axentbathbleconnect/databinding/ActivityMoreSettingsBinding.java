/*
 * Gives typed access to activity_more_settings: three ItemLayout rows, two LinearLayout
 * containers, an included device-info block and an included title bar, with the last two wrapped
 * in nested bindings. inflate builds the layout and hands its root to bind. bind resolves seven
 * required IDs in a fixed order and throws a NullPointerException naming the first one missing.
 * Fields are final and set once in the private constructor.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

public final class ActivityMoreSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Nested binding for the included device-info block, built by LayoutDeviceInfoBinding.bind
     * from the device_info view.
     */
    public final LayoutDeviceInfoBinding deviceInfo;

    public final ItemLayout functionSetting;

    public final LinearLayout listLayout;

    public final ItemLayout oneSet;

    public final LinearLayout onesetLayout;

    public final ItemLayout systemMaintenance;

    public final CustomTitleBinding titlebar;

    /**
     * Private, so only bind creates instances, after every required view has been found.
     */
    private ActivityMoreSettingsBinding(LinearLayout rootView, LayoutDeviceInfoBinding deviceInfo,
                                        ItemLayout functionSetting, LinearLayout listLayout,
                                        ItemLayout oneSet, LinearLayout onesetLayout,
                                        ItemLayout systemMaintenance, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.deviceInfo = deviceInfo;
        this.functionSetting = functionSetting;
        this.listLayout = listLayout;
        this.oneSet = oneSet;
        this.onesetLayout = onesetLayout;
        this.systemMaintenance = systemMaintenance;
        this.titlebar = titlebar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMoreSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMoreSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root. Attaching happens next
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_more_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMoreSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.device_info;
            // Looked up as a plain View and wrapped only after the null check, so
            // LayoutDeviceInfoBinding.bind never receives null.
            View deviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfo == null) {
                break missingId;
            }
            LayoutDeviceInfoBinding binding_deviceInfo = LayoutDeviceInfoBinding.bind(deviceInfo);

            id = R.id.function_setting;
            ItemLayout functionSetting = ViewBindings.findChildViewById(rootView, id);
            if (functionSetting == null) {
                break missingId;
            }

            id = R.id.list_layout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.oneSet;
            ItemLayout oneSet = ViewBindings.findChildViewById(rootView, id);
            if (oneSet == null) {
                break missingId;
            }

            id = R.id.oneset_layout;
            LinearLayout onesetLayout = ViewBindings.findChildViewById(rootView, id);
            if (onesetLayout == null) {
                break missingId;
            }

            id = R.id.system_maintenance;
            ItemLayout systemMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (systemMaintenance == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            // The cast requires the layout root to be a LinearLayout. Otherwise a
            // ClassCastException is thrown rather than the missing-view error.
            return new ActivityMoreSettingsBinding((LinearLayout) rootView, binding_deviceInfo,
                    functionSetting, listLayout, oneSet, onesetLayout, systemMaintenance,
                    binding_titlebar);
        }
        // id holds the ID whose lookup failed. For example, it is R.id.system_maintenance if the
        // five views before it were found but that row was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
