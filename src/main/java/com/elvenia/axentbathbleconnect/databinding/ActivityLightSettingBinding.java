/*
 * Wraps the light-setting screen's layout. It gives typed access to a scroll view, a title bar and
 * five lighting areas: bath, other, shower, toilet and wash. Each area has a divider, a container
 * layout, a switch row and a nested brightness-and-colour binding. inflate loads
 * R.layout.activity_light_setting and hands the root to bind, which looks up all twenty-two views
 * in field-name order and wraps the six nested layouts in their own bindings. Only then does bind
 * call the private constructor. The first view it cannot find stops the process with an exception
 * naming that view, so no partly filled binding is ever returned.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityLightSettingBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to LinearLayout, so that must be the
   * layout's top element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields come in groups of four per area: a DivideView, a LinearLayout container, a
   * LightBrightnessAndColorBinding and an ItemSwitchLayout. The same pattern repeats for other,
   * shower, toilet and wash.
   */
  @NonNull
  public final DivideView bathDivide;

  @NonNull
  public final LinearLayout bathLayout;

  /**
   * A nested binding, not a View: bind finds the bath_light_layout view and wraps it with
   * LightBrightnessAndColorBinding.bind. The same applies to the other four light-layout fields.
   */
  @NonNull
  public final LightBrightnessAndColorBinding bathLightLayout;

  @NonNull
  public final ItemSwitchLayout bathSwitchLayout;

  @NonNull
  public final DivideView otherDivide;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LightBrightnessAndColorBinding otherLightLayout;

  @NonNull
  public final ItemSwitchLayout otherSwitchLayout;

  /**
   * Looked up under R.id.scrollView, whose id is camel-case, unlike the snake_case ids of the
   * other views.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DivideView showerDivide;

  @NonNull
  public final LinearLayout showerLayout;

  @NonNull
  public final LightBrightnessAndColorBinding showerLightLayout;

  @NonNull
  public final ItemSwitchLayout showerSwitchLayout;

  /**
   * Also a nested binding, built from the titlebar view by CustomTitleBinding.bind.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final DivideView toiletDivide;

  @NonNull
  public final LinearLayout toiletLayout;

  @NonNull
  public final LightBrightnessAndColorBinding toiletLightLayout;

  @NonNull
  public final ItemSwitchLayout toiletSwitchLayout;

  @NonNull
  public final DivideView washDivide;

  @NonNull
  public final LinearLayout washLayout;

  @NonNull
  public final LightBrightnessAndColorBinding washLightLayout;

  @NonNull
  public final ItemSwitchLayout washSwitchLayout;

  /**
   * Parameters are positional, and many share a type (five DivideViews, five LinearLayouts, five
   * ItemSwitchLayouts, five nested bindings). If the call in bind listed two of the same type in
   * the wrong order, it would still compile but store each view in the other's field, so keep that
   * call in this same order.
   */
  private ActivityLightSettingBinding(@NonNull LinearLayout rootView, @NonNull DivideView bathDivide,
      @NonNull LinearLayout bathLayout, @NonNull LightBrightnessAndColorBinding bathLightLayout,
      @NonNull ItemSwitchLayout bathSwitchLayout, @NonNull DivideView otherDivide,
      @NonNull LinearLayout otherLayout, @NonNull LightBrightnessAndColorBinding otherLightLayout,
      @NonNull ItemSwitchLayout otherSwitchLayout, @NonNull ScrollView scrollView,
      @NonNull DivideView showerDivide, @NonNull LinearLayout showerLayout,
      @NonNull LightBrightnessAndColorBinding showerLightLayout,
      @NonNull ItemSwitchLayout showerSwitchLayout, @NonNull CustomTitleBinding titlebar,
      @NonNull DivideView toiletDivide, @NonNull LinearLayout toiletLayout,
      @NonNull LightBrightnessAndColorBinding toiletLightLayout,
      @NonNull ItemSwitchLayout toiletSwitchLayout, @NonNull DivideView washDivide,
      @NonNull LinearLayout washLayout, @NonNull LightBrightnessAndColorBinding washLightLayout,
      @NonNull ItemSwitchLayout washSwitchLayout) {
    this.rootView = rootView;
    this.bathDivide = bathDivide;
    this.bathLayout = bathLayout;
    this.bathLightLayout = bathLightLayout;
    this.bathSwitchLayout = bathSwitchLayout;
    this.otherDivide = otherDivide;
    this.otherLayout = otherLayout;
    this.otherLightLayout = otherLightLayout;
    this.otherSwitchLayout = otherSwitchLayout;
    this.scrollView = scrollView;
    this.showerDivide = showerDivide;
    this.showerLayout = showerLayout;
    this.showerLightLayout = showerLightLayout;
    this.showerSwitchLayout = showerSwitchLayout;
    this.titlebar = titlebar;
    this.toiletDivide = toiletDivide;
    this.toiletLayout = toiletLayout;
    this.toiletLightLayout = toiletLightLayout;
    this.toiletSwitchLayout = toiletSwitchLayout;
    this.washDivide = washDivide;
    this.washLayout = washLayout;
    this.washLightLayout = washLightLayout;
    this.washSwitchLayout = washSwitchLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the root without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // always false. Adding the root is done on the next lines when asked, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view makes this throw even though the root
    // may already be inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLightSettingBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    // id is written just before each lookup, so at the break it names the view that was not found.
    // For example, if bath_divide and bath_layout are present but bath_light_layout is absent, the
    // break leaves id equal to R.id.bath_light_layout.
    missingId: {
      id = R.id.bath_divide;
      DivideView bathDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (bathDivide == null) {
        break missingId;
      }

      id = R.id.bath_layout;
      LinearLayout bathLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bathLayout == null) {
        break missingId;
      }

      id = R.id.bath_light_layout;
      // Fetched as a plain View because it is only a host for the nested binding created next, not
      // a field of this class.
      View bathLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bathLightLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its host view is found, so the nested binding exists
      // before any later lookup is tried.
      LightBrightnessAndColorBinding binding_bathLightLayout = LightBrightnessAndColorBinding.bind(bathLightLayout);

      id = R.id.bath_switch_layout;
      ItemSwitchLayout bathSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (bathSwitchLayout == null) {
        break missingId;
      }

      id = R.id.other_divide;
      DivideView otherDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (otherDivide == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.other_light_layout;
      View otherLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLightLayout == null) {
        break missingId;
      }
      LightBrightnessAndColorBinding binding_otherLightLayout = LightBrightnessAndColorBinding.bind(otherLightLayout);

      id = R.id.other_switch_layout;
      ItemSwitchLayout otherSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherSwitchLayout == null) {
        break missingId;
      }

      // Sits between the "other" and "shower" groups because lookups follow alphabetical field
      // order rather than screen position. A missing view is therefore reported in that order, not
      // in layout order.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shower_divide;
      DivideView showerDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (showerDivide == null) {
        break missingId;
      }

      id = R.id.shower_layout;
      LinearLayout showerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showerLayout == null) {
        break missingId;
      }

      id = R.id.shower_light_layout;
      View showerLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (showerLightLayout == null) {
        break missingId;
      }
      LightBrightnessAndColorBinding binding_showerLightLayout = LightBrightnessAndColorBinding.bind(showerLightLayout);

      id = R.id.shower_switch_layout;
      ItemSwitchLayout showerSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (showerSwitchLayout == null) {
        break missingId;
      }

      // The title bar is checked in the middle of the sequence for the same alphabetical reason,
      // and is wrapped at once in its CustomTitleBinding.
      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.toilet_divide;
      DivideView toiletDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (toiletDivide == null) {
        break missingId;
      }

      id = R.id.toilet_layout;
      LinearLayout toiletLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toiletLayout == null) {
        break missingId;
      }

      id = R.id.toilet_light_layout;
      View toiletLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (toiletLightLayout == null) {
        break missingId;
      }
      LightBrightnessAndColorBinding binding_toiletLightLayout = LightBrightnessAndColorBinding.bind(toiletLightLayout);

      id = R.id.toilet_switch_layout;
      ItemSwitchLayout toiletSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (toiletSwitchLayout == null) {
        break missingId;
      }

      id = R.id.wash_divide;
      DivideView washDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (washDivide == null) {
        break missingId;
      }

      id = R.id.wash_layout;
      LinearLayout washLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (washLayout == null) {
        break missingId;
      }

      id = R.id.wash_light_layout;
      View washLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (washLightLayout == null) {
        break missingId;
      }
      LightBrightnessAndColorBinding binding_washLightLayout = LightBrightnessAndColorBinding.bind(washLightLayout);

      id = R.id.wash_switch_layout;
      ItemSwitchLayout washSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (washSwitchLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The nested bindings are passed
      // instead of their host views, and the cast needs the root to be a LinearLayout.
      return new ActivityLightSettingBinding((LinearLayout) rootView, bathDivide, bathLayout,
          binding_bathLightLayout, bathSwitchLayout, otherDivide, otherLayout, binding_otherLightLayout,
          otherSwitchLayout, scrollView, showerDivide, showerLayout, binding_showerLightLayout,
          showerSwitchLayout, binding_titlebar, toiletDivide, toiletLayout, binding_toiletLightLayout,
          toiletSwitchLayout, washDivide, washLayout, binding_washLightLayout, washSwitchLayout);
    }
    // Runs only after a break. getResourceName gives the "package:id/name" form of the saved id,
    // so the message names the exact missing view, such as id/bath_light_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
