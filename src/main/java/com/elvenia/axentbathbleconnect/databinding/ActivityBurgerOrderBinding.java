/*
 * Wraps the views of one inflated layout in final, typed fields: a knob, delete and edit controls,
 * an order button, two item rows, temperature layouts, a parameter value view and a nested title
 * bar. Callers get an instance from either inflate overload or from bind; both run the same id
 * lookups, in field order, and throw a NullPointerException naming the first view that cannot be
 * found. The project's own view classes appear as field types, so the layout must declare exactly
 * these classes, or subclasses, for the cast lookups to succeed.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.ItemLayout;
import com.elvenia.axentbathbleconnect.view.KnobView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBurgerOrderBinding {
  private final RelativeLayout rootView;
  /**
   * Typed as the project's KnobView, so the cast in bind fails unless the layout uses that class
   * for this id.
   */
  public final KnobView colorKnobView;
  public final TextView deleteBtn;
  public final ItemLayout durationLayout;
  public final TextView editBtn;
  public final Button orderBtn;
  public final ItemLayout orderTimeLayout;
  public final LinearLayout tempLayout;
  /**
   * A nested binding rather than a View; its own fields come from CustomTitleBinding.bind.
   */
  public final CustomTitleBinding titlebar;
  public final LinearLayout windTempLayout;
  /**
   * Last of the lookups in bind, so it is checked only after every other view was found.
   */
  public final DeviceParamValueView windTempParamValueView;

  private ActivityBurgerOrderBinding(RelativeLayout rootView, KnobView colorKnobView,
      TextView deleteBtn, ItemLayout durationLayout, TextView editBtn, Button orderBtn,
      ItemLayout orderTimeLayout, LinearLayout tempLayout, CustomTitleBinding titlebar,
      LinearLayout windTempLayout, DeviceParamValueView windTempParamValueView) {
    this.rootView = rootView;
    this.colorKnobView = colorKnobView;
    this.deleteBtn = deleteBtn;
    this.durationLayout = durationLayout;
    this.editBtn = editBtn;
    this.orderBtn = orderBtn;
    this.orderTimeLayout = orderTimeLayout;
    this.tempLayout = tempLayout;
    this.titlebar = titlebar;
    this.windTempLayout = windTempLayout;
    this.windTempParamValueView = windTempParamValueView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBurgerOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent and no attach request.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurgerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout root itself; a parent given
    // with attachToParent true is joined by addView just after.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurgerOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, skipping the constructor and reaching the error
    // path with id set to the missing view.
    missingId: {
      id = R.id.j1;
      KnobView colorKnobView = (KnobView) ViewBindings.findChildViewById(rootView, id);
      if (colorKnobView == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView deleteBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.B2;
      ItemLayout durationLayout = (ItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.D2;
      TextView editBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.B5;
      Button orderBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.D5;
      ItemLayout orderTimeLayout = (ItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderTimeLayout == null) {
        break missingId;
      }

      id = R.id.V7;
      LinearLayout tempLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the two remaining lookups, so if either of them later fails, the nested
      // binding built here is dropped with the exception.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.ta;
      LinearLayout windTempLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windTempLayout == null) {
        break missingId;
      }

      id = R.id.ua;
      DeviceParamValueView windTempParamValueView =
          (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
      if (windTempParamValueView == null) {
        break missingId;
      }

      // Argument order follows the constructor, which places the title bar binding before the two
      // wind temperature views.
      return new ActivityBurgerOrderBinding((RelativeLayout) rootView, colorKnobView, deleteBtn,
          durationLayout, editBtn, orderBtn, orderTimeLayout, tempLayout, binding_titlebar,
          windTempLayout, windTempParamValueView);
    }
    // Only a missing view reaches here; an id with no resource name would make getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
