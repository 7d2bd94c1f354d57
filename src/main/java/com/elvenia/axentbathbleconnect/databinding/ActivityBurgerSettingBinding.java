/*
 * Gives typed, final access to the views of one inflated layout, arranged as two parallel groups,
 * a change group and a fan group, each with a divider, a switch row and a time input, plus a
 * change time layout, a grid with its own title bar, and the screen's shared title bar. Instances
 * are created only by bind, reached directly or through the inflate overloads, which look up the
 * views one at a time and throw as soon as one is absent. The root must be a LinearLayout, since
 * bind casts it before building the object.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.GridViewWithTitlebar;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityBurgerSettingBinding {
  private final LinearLayout rootView;
  /**
   * Divider for the change group; the fan group has a matching one in fanDivide.
   */
  public final DivideView changeDivide;
  public final ItemSwitchLayout changeSwitchLayout;
  public final EditText changeTimeET;
  public final LinearLayout changeTimeLayout;
  public final DivideView fanDivide;
  public final ItemSwitchLayout fanSwitchLayout;
  public final EditText fanTimeET;
  /**
   * GridViewWithTitlebar is a project view class; the layout must use it, or a subclass, for this
   * id or bind fails its cast.
   */
  public final GridViewWithTitlebar fanView;
  /**
   * Nested binding built from the included title bar, unlike fanView, which is stored as a view.
   */
  public final CustomTitleBinding titlebar;

  private ActivityBurgerSettingBinding(LinearLayout rootView, DivideView changeDivide,
      ItemSwitchLayout changeSwitchLayout, EditText changeTimeET, LinearLayout changeTimeLayout,
      DivideView fanDivide, ItemSwitchLayout fanSwitchLayout, EditText fanTimeET,
      GridViewWithTitlebar fanView, CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.changeDivide = changeDivide;
    this.changeSwitchLayout = changeSwitchLayout;
    this.changeTimeET = changeTimeET;
    this.changeTimeLayout = changeTimeLayout;
    this.fanDivide = fanDivide;
    this.fanSwitchLayout = fanSwitchLayout;
    this.fanTimeET = fanTimeET;
    this.fanView = fanView;
    this.titlebar = titlebar;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBurgerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurgerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching is left to the next
    // step so the returned root is the layout itself.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so attaching
      // callers must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurgerSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a failed lookup it still identifies the missing view
    // for the exception message.
    int id;
    missingId: {
      // Change group views are looked up first and fan group views next, so a layout missing one
      // view from each group reports the change view.
      id = R.id.J0;
      DivideView changeDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (changeDivide == null) {
        break missingId;
      }

      id = R.id.K0;
      ItemSwitchLayout changeSwitchLayout =
          (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.L0;
      EditText changeTimeET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (changeTimeET == null) {
        break missingId;
      }

      id = R.id.M0;
      LinearLayout changeTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeTimeLayout == null) {
        break missingId;
      }

      id = R.id.R2;
      DivideView fanDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (fanDivide == null) {
        break missingId;
      }

      id = R.id.S2;
      ItemSwitchLayout fanSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (fanSwitchLayout == null) {
        break missingId;
      }

      id = R.id.T2;
      EditText fanTimeET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fanTimeET == null) {
        break missingId;
      }

      id = R.id.U2;
      // Only a null result leads to the missing-view path; a view of another class throws
      // ClassCastException on this cast.
      GridViewWithTitlebar fanView = (GridViewWithTitlebar) ViewBindings.findChildViewById(rootView, id);
      if (fanView == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested bind runs only once every earlier lookup has succeeded, since it is the last
      // step before construction.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      return new ActivityBurgerSettingBinding((LinearLayout) rootView, changeDivide,
          changeSwitchLayout, changeTimeET, changeTimeLayout, fanDivide, fanSwitchLayout,
          fanTimeET, fanView, binding_titlebar);
    }
    // The message joins a fixed prefix with the id's full resource name, as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
