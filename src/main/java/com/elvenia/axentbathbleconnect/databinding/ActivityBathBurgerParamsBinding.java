/*
 * Binds a layout with two knob groups, each holding a KnobView, its LinearLayout and a
 * DeviceParamValueView, plus a DeviceParamListView and a nested titlebar binding. The inflate
 * overloads build the root and delegate to bind. bind checks the eight children in a fixed order
 * and throws on the first one missing. Otherwise it returns an immutable binding with non-null
 * public fields. The DeviceParamListView uses the same id, R.id.h0, as in
 * ActivityAtmosphereLightParamsBinding.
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

/**
 * Instances are created only by bind, so all eight fields and the root are set once and never
 * change.
 */
public final class ActivityBathBurgerParamsBinding {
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
  public final CustomTitleBinding titlebar;

  @NonNull
  public final KnobView windTempKnobView;

  @NonNull
  public final LinearLayout windTempLayout;

  @NonNull
  public final DeviceParamValueView windTempParamValueView;

  private ActivityBathBurgerParamsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceParamListView bottomFuncSwitchView, @NonNull KnobView runTimeKnobView,
      @NonNull LinearLayout runTimeLayout, @NonNull DeviceParamValueView runTimeParamValueView,
      @NonNull CustomTitleBinding titlebar, @NonNull KnobView windTempKnobView,
      @NonNull LinearLayout windTempLayout,
      @NonNull DeviceParamValueView windTempParamValueView) {
    this.rootView = rootView;
    this.bottomFuncSwitchView = bottomFuncSwitchView;
    this.runTimeKnobView = runTimeKnobView;
    this.runTimeLayout = runTimeLayout;
    this.runTimeParamValueView = runTimeParamValueView;
    this.titlebar = titlebar;
    this.windTempKnobView = windTempKnobView;
    this.windTempLayout = windTempLayout;
    this.windTempParamValueView = windTempParamValueView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBathBurgerParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the XML root are not resolved, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBathBurgerParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is needed for addView when attachToParent is true. With false, it still lets the
    // parent supply layout parameters for the root.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBathBurgerParamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each assignment to id comes before its lookup, so a break reports the view that was missing.
    // For example, if the run-time group and titlebar resolve but R.id.sa does not, the error
    // names R.id.sa and the last two lookups are skipped.
    missingId: {
      id = R.id.h0;
      DeviceParamListView bottomFuncSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFuncSwitchView == null) {
        break missingId;
      }

      id = R.id.I6;
      KnobView runTimeKnobView = ViewBindings.findChildViewById(rootView, id);
      if (runTimeKnobView == null) {
        break missingId;
      }

      id = R.id.J6;
      LinearLayout runTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (runTimeLayout == null) {
        break missingId;
      }

      id = R.id.K6;
      DeviceParamValueView runTimeParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (runTimeParamValueView == null) {
        break missingId;
      }

      id = R.id.t8;
      // Stored as a plain View because only the CustomTitleBinding built from it is kept.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so a failure while binding the titlebar appears before
      // any wind-temperature view is checked.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.sa;
      KnobView windTempKnobView = ViewBindings.findChildViewById(rootView, id);
      if (windTempKnobView == null) {
        break missingId;
      }

      id = R.id.ta;
      LinearLayout windTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (windTempLayout == null) {
        break missingId;
      }

      id = R.id.ua;
      DeviceParamValueView windTempParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (windTempParamValueView == null) {
        break missingId;
      }

      // Reached only when all eight children resolve. The root must be a LinearLayout for the
      // cast.
      return new ActivityBathBurgerParamsBinding((LinearLayout) rootView, bottomFuncSwitchView,
          runTimeKnobView, runTimeLayout, runTimeParamValueView, binding_titlebar, windTempKnobView,
          windTempLayout, windTempParamValueView);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
