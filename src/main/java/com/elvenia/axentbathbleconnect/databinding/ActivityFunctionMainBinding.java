/*
 * Gives typed access to the views of the activity_function_main layout. inflate builds the tree
 * and bind finds each required child by id, casts it to its class and passes the results to the
 * private constructor. The title bar is wrapped in a CustomTitleBinding. The mainlayout field is
 * not looked up at all: it is the root itself. Any missing looked-up child makes bind throw a
 * NullPointerException naming it, so a returned instance has no null fields.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.AbnormalTipView;
import com.elvenia.axentbathbleconnect.view.MainViewLayout;
import com.elvenia.axentbathbleconnect.view.ScrollLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityFunctionMainBinding {
  private final LinearLayout rootView;

  public final AbnormalTipView abnormalTipView;

  public final LinearLayout dotsLl;

  public final MainViewLayout mainFunc;

  public final MainViewLayout mainSetting;

  /**
   * The same object as rootView, since bind assigns the root itself here; mainlayout and
   * getRootLayout() return one instance.
   */
  public final LinearLayout mainlayout;

  public final MainViewLayout oneViewLayout;

  public final CustomTitleBinding titlebar;

  public final ScrollLayout twoViewLayout;

  private ActivityFunctionMainBinding(LinearLayout rootView,
      AbnormalTipView abnormalTipView, LinearLayout dotsLl,
      MainViewLayout mainFunc, MainViewLayout mainSetting,
      LinearLayout mainlayout, MainViewLayout oneViewLayout,
      CustomTitleBinding titlebar, ScrollLayout twoViewLayout) {
    this.rootView = rootView;
    this.abnormalTipView = abnormalTipView;
    this.dotsLl = dotsLl;
    this.mainFunc = mainFunc;
    this.mainSetting = mainSetting;
    this.mainlayout = mainlayout;
    this.oneViewLayout = oneViewLayout;
    this.titlebar = titlebar;
    this.twoViewLayout = twoViewLayout;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityFunctionMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFunctionMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_function_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFunctionMainBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if both dotsLl and twoViewLayout
    // are absent, only dotsLl is reported.
    missingId: {
      id = R.id.abnormalTipView;
      AbnormalTipView abnormalTipView = (AbnormalTipView) ViewBindings.findChildViewById(rootView, id);
      if (abnormalTipView == null) {
        break missingId;
      }

      id = R.id.dotsLl;
      LinearLayout dotsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotsLl == null) {
        break missingId;
      }

      id = R.id.mainFunc;
      MainViewLayout mainFunc = (MainViewLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainFunc == null) {
        break missingId;
      }

      id = R.id.mainSetting;
      MainViewLayout mainSetting = (MainViewLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainSetting == null) {
        break missingId;
      }

      // The root is used directly instead of a lookup by id, so this step has no null check and
      // never raises the missing-view error; if the root is not a LinearLayout, the cast throws a
      // ClassCastException here, before oneViewLayout is checked.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.oneViewLayout;
      MainViewLayout oneViewLayout = (MainViewLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneViewLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapped before twoViewLayout is checked.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.twoViewLayout;
      ScrollLayout twoViewLayout = (ScrollLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoViewLayout == null) {
        break missingId;
      }

      // The root is cast a second time here; it already passed the same cast for mainlayout.
      return new ActivityFunctionMainBinding((LinearLayout) rootView, abnormalTipView, dotsLl,
          mainFunc, mainSetting, mainlayout, oneViewLayout, binding_titlebar, twoViewLayout);
    }
    // getResourceName converts the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
