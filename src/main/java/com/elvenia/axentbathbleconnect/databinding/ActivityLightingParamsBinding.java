/*
 * Wraps the lighting-parameters screen. It exposes a function-switch list, a brightness knob and
 * its container, two parameter value views, a FrameLayout and the title bar. Callers get an
 * instance from an inflate overload, which loads R.layout.activity_lighting_params and forwards
 * the root to bind, or by passing an existing root straight to bind. bind finds every view in
 * field-name order, wraps the title bar in a CustomTitleBinding and calls the private constructor
 * only when all seven lookups succeed. Otherwise it throws an exception that names the first
 * missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamListView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import androidx.viewbinding.ViewBindings;

public final class ActivityLightingParamsBinding {
  /**
   * Private and returned by getRoot. bind casts it to LinearLayout, so the layout's top element
   * must be of that type.
   */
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
  public final DeviceParamValueView colorTempParamValueView;

  @NonNull
  public final FrameLayout replaceFragment;

  @NonNull
  public final CustomTitleBinding titlebar;

  /**
   * Only bind calls this. brightnessParamValueView and colorTempParamValueView share a type, so
   * swapping them in bind's call would compile but put each view in the other's field.
   */
  private ActivityLightingParamsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceParamListView bottomFuncSwitchView,
      @NonNull KnobView brightnessKnobView, @NonNull LinearLayout brightnessLayout,
      @NonNull DeviceParamValueView brightnessParamValueView,
      @NonNull DeviceParamValueView colorTempParamValueView,
      @NonNull FrameLayout replaceFragment, @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.bottomFuncSwitchView = bottomFuncSwitchView;
    this.brightnessKnobView = brightnessKnobView;
    this.brightnessLayout = brightnessLayout;
    this.brightnessParamValueView = brightnessParamValueView;
    this.colorTempParamValueView = colorTempParamValueView;
    this.replaceFragment = replaceFragment;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightingParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form binds a standalone root with no parent, so no parent builds its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightingParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes the root's layout
    // params, and a true flag requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_lighting_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightingParamsBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    // id always holds the view currently being looked for, so a break leaves the missing view's id
    // for the message below.
    missingId: {
      id = R.id.bottom_func_switch_view;
      DeviceParamListView bottomFuncSwitchView = (DeviceParamListView) ViewBindings.findChildViewById(rootView, id);
      if (bottomFuncSwitchView == null) {
        break missingId;
      }

      // The ids mix styles (brightness_knobView, colorTemp_param_value_view, replaceFragment), so
      // the R.id names here must match the layout exactly, character for character.
      id = R.id.brightness_knobView;
      KnobView brightnessKnobView = (KnobView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessKnobView == null) {
        break missingId;
      }

      id = R.id.brightness_layout;
      LinearLayout brightnessLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightness_param_value_view;
      DeviceParamValueView brightnessParamValueView = (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessParamValueView == null) {
        break missingId;
      }

      id = R.id.colorTemp_param_value_view;
      DeviceParamValueView colorTempParamValueView = (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
      if (colorTempParamValueView == null) {
        break missingId;
      }

      id = R.id.replaceFragment;
      FrameLayout replaceFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (replaceFragment == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar view is wrapped right away, and only the nested binding is kept.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Reached only after all seven views were found. The root must be a LinearLayout for this
      // cast.
      return new ActivityLightingParamsBinding((LinearLayout) rootView, bottomFuncSwitchView,
          brightnessKnobView, brightnessLayout, brightnessParamValueView, colorTempParamValueView,
          replaceFragment, binding_titlebar);
    }
    // Only a break reaches here. getResourceName gives the readable name, such as
    // "package:id/brightness_layout", which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
