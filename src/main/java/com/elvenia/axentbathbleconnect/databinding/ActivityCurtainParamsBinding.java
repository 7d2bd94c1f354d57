/*
 * Gives typed access to the views of the activity_curtain_params layout. Either inflate overload
 * builds the view tree and hands it to bind, which finds each required child by id, casts it to
 * its widget class and passes them all to the private constructor. The title bar child is wrapped
 * in a CustomTitleBinding instead of being kept as a plain View. If any child is absent, bind
 * throws rather than returning a partly filled binding, so every public field is non-null on any
 * instance that exists.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.CurtainControlView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.IconCircleButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityCurtainParamsBinding {
  /**
   * Root of the inflated tree, kept private; getRoot and getRootLayout both return this same
   * object.
   */
  private final LinearLayout rootView;

  public final DeviceParamValueView bladeAngleParamValueView;

  public final Button bladeCloseBtn;

  public final Button bladeOpenBtn;

  public final CurtainControlView curtainView;

  public final IconCircleButton downBtn;

  public final LinearLayout dynamicCurtainLayout;

  public final DeviceParamValueView openPercentParamValueView;

  public final IconCircleButton pauseBtn;

  public final LinearLayout staticCurtainLayout;

  /**
   * Nested binding built in bind from the child view whose id is titlebar.
   */
  public final CustomTitleBinding titlebar;

  public final IconCircleButton upBtn;

  /**
   * Private so instances come only from bind, which has already rejected every null argument.
   */
  private ActivityCurtainParamsBinding(LinearLayout rootView,
      DeviceParamValueView bladeAngleParamValueView, Button bladeCloseBtn,
      Button bladeOpenBtn, CurtainControlView curtainView,
      IconCircleButton downBtn, LinearLayout dynamicCurtainLayout,
      DeviceParamValueView openPercentParamValueView,
      IconCircleButton pauseBtn, LinearLayout staticCurtainLayout,
      CustomTitleBinding titlebar, IconCircleButton upBtn) {
    this.rootView = rootView;
    this.bladeAngleParamValueView = bladeAngleParamValueView;
    this.bladeCloseBtn = bladeCloseBtn;
    this.bladeOpenBtn = bladeOpenBtn;
    this.curtainView = curtainView;
    this.downBtn = downBtn;
    this.dynamicCurtainLayout = dynamicCurtainLayout;
    this.openPercentParamValueView = openPercentParamValueView;
    this.pauseBtn = pauseBtn;
    this.staticCurtainLayout = staticCurtainLayout;
    this.titlebar = titlebar;
    this.upBtn = upBtn;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  public static ActivityCurtainParamsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCurtainParamsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated for it, while attaching is done by
    // hand below; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_curtain_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, not only one made by inflate; each found child must match its cast type, or
   * a ClassCastException is thrown.
   */
  public static ActivityCurtainParamsBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Lookups run in a fixed order: if curtainView and upBtn are both absent, only curtainView is
    // reported.
    missingId: {
      id = R.id.bladeAngleParamValueView;
      DeviceParamValueView bladeAngleParamValueView = (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
      if (bladeAngleParamValueView == null) {
        break missingId;
      }

      id = R.id.bladeCloseBtn;
      Button bladeCloseBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bladeCloseBtn == null) {
        break missingId;
      }

      id = R.id.bladeOpenBtn;
      Button bladeOpenBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bladeOpenBtn == null) {
        break missingId;
      }

      id = R.id.curtainView;
      CurtainControlView curtainView = (CurtainControlView) ViewBindings.findChildViewById(rootView, id);
      if (curtainView == null) {
        break missingId;
      }

      id = R.id.downBtn;
      IconCircleButton downBtn = (IconCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.dynamicCurtainLayout;
      LinearLayout dynamicCurtainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicCurtainLayout == null) {
        break missingId;
      }

      id = R.id.openPercentParamValueView;
      DeviceParamValueView openPercentParamValueView = (DeviceParamValueView) ViewBindings.findChildViewById(rootView, id);
      if (openPercentParamValueView == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      IconCircleButton pauseBtn = (IconCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.staticCurtainLayout;
      LinearLayout staticCurtainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staticCurtainLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title view is wrapped here, before upBtn is looked up.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.upBtn;
      IconCircleButton upBtn = (IconCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (upBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout, and this cast
      // runs after all children were found.
      return new ActivityCurtainParamsBinding((LinearLayout) rootView, bladeAngleParamValueView,
          bladeCloseBtn, bladeOpenBtn, curtainView, downBtn, dynamicCurtainLayout,
          openPercentParamValueView, pauseBtn, staticCurtainLayout, binding_titlebar, upBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
