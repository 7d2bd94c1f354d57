/*
 * Gives typed access to seven views of an inflated tree with a LinearLayout root: app-specific
 * parameter views, a KnobView, two layouts and a title bar wrapped in CustomTitleBinding. inflate
 * creates the tree and delegates to bind. bind looks each view up by id in a fixed order and
 * either passes all of them to the private constructor or throws, naming the first that is
 * missing. The title bar is bound fifth, before the knob and its layout are checked.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamListView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

public final class ActivityShowerSmartParamsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceParamListView bottomFuncSwitchView;

  /**
   * Shares its type with tempParamValueView; the two are told apart only by their ids, R.id.W2
   * here and R.id.W7 for the other.
   */
  @NonNull
  public final DeviceParamValueView flowParamValueView;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final DeviceParamValueView tempParamValueView;

  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final KnobView waterFlowKnobView;

  @NonNull
  public final LinearLayout waterFlowLayout;

  /**
   * Private, so the only way to obtain an instance is bind, after every reference has been checked
   * for null.
   */
  private ActivityShowerSmartParamsBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceParamListView bottomFuncSwitchView,
      @NonNull DeviceParamValueView flowParamValueView, @NonNull LinearLayout tempLayout,
      @NonNull DeviceParamValueView tempParamValueView, @NonNull CustomTitleBinding titlebar,
      @NonNull KnobView waterFlowKnobView, @NonNull LinearLayout waterFlowLayout) {
    this.rootView = rootView;
    this.bottomFuncSwitchView = bottomFuncSwitchView;
    this.flowParamValueView = flowParamValueView;
    this.tempLayout = tempLayout;
    this.tempParamValueView = tempParamValueView;
    this.titlebar = titlebar;
    this.waterFlowKnobView = waterFlowKnobView;
    this.waterFlowLayout = waterFlowLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowerSmartParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters. The root is attached below only on
   * request, so true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityShowerSmartParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowerSmartParamsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. The first null breaks out with id still naming it; for example,
    // a missing temperature layout leaves R.id.V7 after two successful lookups.
    missingId: {
      id = R.id.h0;
      // The generic lookup result is cast to the declared custom type on assignment, so an id
      // bound to a different view class fails here with ClassCastException rather than at the
      // break.
      DeviceParamListView bottomFuncSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFuncSwitchView == null) {
        break missingId;
      }

      id = R.id.W2;
      DeviceParamValueView flowParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (flowParamValueView == null) {
        break missingId;
      }

      id = R.id.V7;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.W7;
      DeviceParamValueView tempParamValueView = ViewBindings.findChildViewById(rootView, id);
      if (tempParamValueView == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the knob and its layout are looked up, so CustomTitleBinding.bind is called
      // even when one of those two views is missing and bind then throws.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.K9;
      KnobView waterFlowKnobView = ViewBindings.findChildViewById(rootView, id);
      if (waterFlowKnobView == null) {
        break missingId;
      }

      id = R.id.L9;
      LinearLayout waterFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterFlowLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes a LinearLayout root.
      return new ActivityShowerSmartParamsBinding((LinearLayout) rootView, bottomFuncSwitchView,
          flowParamValueView, tempLayout, tempParamValueView, binding_titlebar, waterFlowKnobView,
          waterFlowLayout);
    }
    // Converts the id kept from the failed lookup into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
