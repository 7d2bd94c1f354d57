/*
 * Gives typed access to the views of the activity_flow_main layout. inflate builds the tree and
 * bind resolves a TextView, a GridView, a FrameLayout, a LinearLayout, the title bar and a
 * TopFuncSwitchView, wrapping the title bar in a CustomTitleBinding. Each lookup is checked for
 * null in a fixed order, and the first missing one ends bind with an exception naming it. The root
 * is cast to LinearLayout only when all six children are present, so every public field is
 * non-null on a returned instance.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.TopFuncSwitchView;

import androidx.viewbinding.ViewBindings;

public final class ActivityFlowMainBinding {
  private final LinearLayout rootView;

  public final TextView gearTv;

  public final GridView gridView;

  public final FrameLayout replaceFragment;

  public final LinearLayout tempLayout;

  public final CustomTitleBinding titlebar;

  /**
   * Custom view type; bind's cast throws a ClassCastException if the layout holds a different
   * class under this id.
   */
  public final TopFuncSwitchView topFuncSwitchView;

  private ActivityFlowMainBinding(LinearLayout rootView, TextView gearTv,
      GridView gridView, FrameLayout replaceFragment,
      LinearLayout tempLayout, CustomTitleBinding titlebar,
      TopFuncSwitchView topFuncSwitchView) {
    this.rootView = rootView;
    this.gearTv = gearTv;
    this.gridView = gridView;
    this.replaceFragment = replaceFragment;
    this.tempLayout = tempLayout;
    this.titlebar = titlebar;
    this.topFuncSwitchView = topFuncSwitchView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityFlowMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFlowMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached by the inflater; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_flow_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFlowMainBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so a break carries the failed id out. For example, if
    // tempLayout is absent, gearTv, gridView and replaceFragment pass, the block exits with id set
    // to tempLayout, and the message names tempLayout.
    missingId: {
      id = R.id.gearTv;
      TextView gearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gearTv == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.replaceFragment;
      FrameLayout replaceFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (replaceFragment == null) {
        break missingId;
      }

      id = R.id.tempLayout;
      LinearLayout tempLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapped here, before topFuncSwitchView is checked.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.topFuncSwitchView;
      TopFuncSwitchView topFuncSwitchView = (TopFuncSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (topFuncSwitchView == null) {
        break missingId;
      }

      // Reached only after all six children are found.
      return new ActivityFlowMainBinding((LinearLayout) rootView, gearTv, gridView,
          replaceFragment, tempLayout, binding_titlebar, topFuncSwitchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
