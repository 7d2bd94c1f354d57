/*
 * Binds the views of activity_towel_params into typed fields: a DeviceParamListView, two KnobView
 * and two DeviceParamValueView children, two LinearLayout children and the shared title bar.
 * Either inflate overload inflates the layout and passes its root to bind, and bind can also be
 * given a root inflated elsewhere. bind resolves each id in order and wraps the title bar in its
 * own binding. It reaches the private constructor only when every view exists; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamListView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import androidx.viewbinding.ViewBindings;

public final class ActivityTowelParamsBinding {
  /**
   * Returned by getRoot; it is the cast root view, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceParamListView bottomFuncSwitchView;

  @NonNull
  public final KnobView runTimeKnobView;

  @NonNull
  public final LinearLayout runTimeLayout;

  @NonNull
  public final DeviceParamValueView runTimeParamValueView;

  @NonNull
  public final KnobView tempKnobView;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final DeviceParamValueView tempParamValueView;

  /**
   * Nested binding; callers reach the title bar's children through it.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  /**
   * Two KnobView and two DeviceParamValueView parameters share types, so the argument order in
   * bind must match this list.
   */
  private ActivityTowelParamsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceParamListView bottomFuncSwitchView,
      @NonNull KnobView runTimeKnobView, @NonNull LinearLayout runTimeLayout,
      @NonNull DeviceParamValueView runTimeParamValueView, @NonNull KnobView tempKnobView,
      @NonNull LinearLayout tempLayout, @NonNull DeviceParamValueView tempParamValueView,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.bottomFuncSwitchView = bottomFuncSwitchView;
    this.runTimeKnobView = runTimeKnobView;
    this.runTimeLayout = runTimeLayout;
    this.runTimeParamValueView = runTimeParamValueView;
    this.tempKnobView = tempKnobView;
    this.tempLayout = tempLayout;
    this.tempParamValueView = tempParamValueView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTowelParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTowelParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_towel_params, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTowelParamsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.bottom_func_switch_view;
      DeviceParamListView bottomFuncSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFuncSwitchView == null) {
        break missingId;
      }

      id = R.id.run_time_knob_view;
      KnobView runTimeKnobView = ViewBindings.findChildViewById(rootView, id);
      if (runTimeKnobView == null) {
        break missingId;
      }

      id = R.id.run_time_layout;
      LinearLayout runTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (runTimeLayout == null) {
        break missingId;
      }

      id = R.id.run_time_param_value_view;
      DeviceParamValueView runTimeParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (runTimeParamValueView == null) {
        break missingId;
      }

      id = R.id.temp_knob_view;
      KnobView tempKnobView = ViewBindings.findChildViewById(rootView, id);
      if (tempKnobView == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.temp_param_value_view;
      DeviceParamValueView tempParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (tempParamValueView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Read as a plain View; only the CustomTitleBinding built from it is kept.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTowelParamsBinding((LinearLayout) rootView, bottomFuncSwitchView,
          runTimeKnobView, runTimeLayout, runTimeParamValueView, tempKnobView, tempLayout,
          tempParamValueView, binding_titlebar);
    }
    // Example: with bottom_func_switch_view and run_time_knob_view found but run_time_layout
    // absent, id here is R.id.run_time_layout, the message ends with its resource name, and the
    // later views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
