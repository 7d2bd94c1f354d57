/*
 * Binds a layout with two knob-and-layout pairs, each paired with a DeviceParamValueView, plus a
 * DeviceParamListView and a nested titlebar binding. It uses the same ids for the brightness and
 * color knobs and layouts as ActivityAtmosphereLightBinding. Both inflate paths create the root
 * and pass it to bind. bind checks the eight children in order, throws on the first absent one,
 * and otherwise builds a binding whose public fields are fixed for its lifetime.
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
 * The constructor is private and only called from bind after every view is found, so each field is
 * non-null.
 */
public final class ActivityAtmosphereLightParamsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceParamListView bottomFuncSwitchView;

  @NonNull
  public final KnobView brightnessKnobView;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final DeviceParamValueView brightnessParamValueView;

  @NonNull
  public final KnobView colorKnobView;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final DeviceParamValueView colorParamValueView;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityAtmosphereLightParamsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceParamListView bottomFuncSwitchView, @NonNull KnobView brightnessKnobView,
      @NonNull LinearLayout brightnessLayout, @NonNull DeviceParamValueView brightnessParamValueView,
      @NonNull KnobView colorKnobView, @NonNull LinearLayout colorLayout,
      @NonNull DeviceParamValueView colorParamValueView, @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.bottomFuncSwitchView = bottomFuncSwitchView;
    this.brightnessKnobView = brightnessKnobView;
    this.brightnessLayout = brightnessLayout;
    this.brightnessParamValueView = brightnessParamValueView;
    this.colorKnobView = colorKnobView;
    this.colorLayout = colorLayout;
    this.colorParamValueView = colorParamValueView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtmosphereLightParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place getRoot into the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtmosphereLightParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Otherwise addView runs on a null
    // parent.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtmosphereLightParamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a missing view, id keeps the last value assigned, and the code below reports it. For
    // example, if the lookups through R.id.q0 succeed but R.id.j1 is absent, the exception names
    // R.id.j1 and the later children are never searched.
    missingId: {
      id = R.id.h0;
      DeviceParamListView bottomFuncSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFuncSwitchView == null) {
        break missingId;
      }

      id = R.id.o0;
      KnobView brightnessKnobView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessKnobView == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.q0;
      DeviceParamValueView brightnessParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessParamValueView == null) {
        break missingId;
      }

      id = R.id.j1;
      KnobView colorKnobView = ViewBindings.findChildViewById(rootView, id);
      if (colorKnobView == null) {
        break missingId;
      }

      id = R.id.k1;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.l1;
      DeviceParamValueView colorParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (colorParamValueView == null) {
        break missingId;
      }

      id = R.id.t8;
      // The titlebar is the final lookup here, so it is wrapped only after all other seven
      // children exist.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // CustomTitleBinding.bind is the last step before construction, so nothing after it can fail
      // with a missing id.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Built only when all eight children resolve. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityAtmosphereLightParamsBinding((LinearLayout) rootView,
          bottomFuncSwitchView, brightnessKnobView, brightnessLayout, brightnessParamValueView,
          colorKnobView, colorLayout, colorParamValueView, binding_titlebar);
    }
    // The numeric id is resolved to a resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
