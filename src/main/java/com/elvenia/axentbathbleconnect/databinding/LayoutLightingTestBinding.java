/*
 * Binds layout R.layout.B1, which has a LinearLayout root, to three RadioButtons, a RadioGroup and
 * three instances of the app's LightingTestView. bind looks up all seven beneath the root and
 * throws NullPointerException naming the first id not found. Otherwise the private constructor
 * stores them in final fields. The class only holds these references; it attaches no listeners and
 * sets no state on them.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.LightingTestView;

import androidx.viewbinding.ViewBindings;

public final class LayoutLightingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton dimmingRb;

  @NonNull
  public final RadioButton dimmingToningRb;

  /**
   * Three fields share the LightingTestView type, each from its own id: e2, K7 and B8.
   */
  @NonNull
  public final LightingTestView dimmingView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton switchRb;

  @NonNull
  public final LightingTestView switchView;

  @NonNull
  public final LightingTestView toningView;

  /**
   * Private, so a binding exists only once every view was found; argument order follows the lookup
   * order in bind.
   */
  private LayoutLightingTestBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton dimmingRb, @NonNull RadioButton dimmingToningRb,
      @NonNull LightingTestView dimmingView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton switchRb, @NonNull LightingTestView switchView,
      @NonNull LightingTestView toningView) {
    this.rootView = rootView;
    this.dimmingRb = dimmingRb;
    this.dimmingToningRb = dimmingToningRb;
    this.dimmingView = dimmingView;
    this.radioGroup = radioGroup;
    this.switchRb = switchRb;
    this.switchView = switchView;
    this.toningView = toningView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and attaching is done by hand. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.B1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightingTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookup order is c2, d2, e2, q6, J7, K7, B8. For example, with q6 absent the message names
      // q6 and J7 onward are never checked.
      id = R.id.c2;
      RadioButton dimmingRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (dimmingRb == null) {
        break missingId;
      }

      id = R.id.d2;
      RadioButton dimmingToningRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (dimmingToningRb == null) {
        break missingId;
      }

      id = R.id.e2;
      LightingTestView dimmingView = (LightingTestView) ViewBindings.findChildViewById(rootView, id);
      if (dimmingView == null) {
        break missingId;
      }

      // The RadioGroup is found by id like any other child; the buttons are not reached through
      // it.
      id = R.id.q6;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.J7;
      RadioButton switchRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (switchRb == null) {
        break missingId;
      }

      id = R.id.K7;
      LightingTestView switchView = (LightingTestView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.B8;
      LightingTestView toningView = (LightingTestView) ViewBindings.findChildViewById(rootView, id);
      if (toningView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new LayoutLightingTestBinding((LinearLayout) rootView, dimmingRb, dimmingToningRb,
          dimmingView, radioGroup, switchRb, switchView, toningView);
    }
    // id holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
