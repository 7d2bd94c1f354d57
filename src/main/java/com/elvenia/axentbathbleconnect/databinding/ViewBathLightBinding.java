/*
 * Inflates layout R.layout.S1 and binds its LinearLayout root plus thirteen children found by id:
 * eight RadioButtons, a RadioGroup, two TextViews, an ImageView and a RelativeLayout. The root is
 * also exposed as bgLayout. inflate builds the tree and hands its root to bind, which checks the
 * children in a fixed order and constructs the binding only if every one is present. The first
 * missing id is named in the exception.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ViewBathLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root to it, so bgLayout and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final RadioButton blueRb;

  /**
   * Held as a RadioGroup alongside the separate RadioButton fields. This binding does not check
   * how they are nested or which one is checked.
   */
  @NonNull
  public final RadioGroup colorSelectRg;

  @NonNull
  public final RadioButton colorfulRb;

  @NonNull
  public final TextView effectDisplay;

  @NonNull
  public final RadioButton flowerWhiteRb;

  @NonNull
  public final RadioButton greenRb;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView multipleColors;

  @NonNull
  public final RadioButton pinkRb;

  @NonNull
  public final RadioButton purpleRb;

  @NonNull
  public final RadioButton redRb;

  /**
   * A RelativeLayout found by R.id.e7, distinct from bgLayout, which is the root.
   */
  @NonNull
  public final RelativeLayout showBgLayout;

  @NonNull
  public final RadioButton yellowRb;

  /**
   * Takes the root twice, once as rootView and once as bgLayout, and bind passes the same object
   * for both.
   */
  private ViewBathLightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLayout,
      @NonNull RadioButton blueRb, @NonNull RadioGroup colorSelectRg,
      @NonNull RadioButton colorfulRb, @NonNull TextView effectDisplay,
      @NonNull RadioButton flowerWhiteRb, @NonNull RadioButton greenRb, @NonNull ImageView iconIv,
      @NonNull TextView multipleColors, @NonNull RadioButton pinkRb, @NonNull RadioButton purpleRb,
      @NonNull RadioButton redRb, @NonNull RelativeLayout showBgLayout,
      @NonNull RadioButton yellowRb) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.blueRb = blueRb;
    this.colorSelectRg = colorSelectRg;
    this.colorfulRb = colorfulRb;
    this.effectDisplay = effectDisplay;
    this.flowerWhiteRb = flowerWhiteRb;
    this.greenRb = greenRb;
    this.iconIv = iconIv;
    this.multipleColors = multipleColors;
    this.pinkRb = pinkRb;
    this.purpleRb = purpleRb;
    this.redRb = redRb;
    this.showBgLayout = showBgLayout;
    this.yellowRb = yellowRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBathLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBathLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind stores
    // as bgLayout. With true the inflater would return parent instead. A null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBathLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup and outside the null checks. A root that is not a
      // LinearLayout therefore fails with ClassCastException before any missing child can be
      // reported.
      LinearLayout bgLayout = (LinearLayout) rootView;

      // From here each id is set just before its lookup. If R.id.h5 is absent, for instance, id
      // stays R.id.h5 and the remaining five lookups are skipped.
      id = R.id.d0;
      RadioButton blueRb = ViewBindings.findChildViewById(rootView, id);
      if (blueRb == null) {
        break missingId;
      }

      id = R.id.m1;
      RadioGroup colorSelectRg = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectRg == null) {
        break missingId;
      }

      id = R.id.o1;
      RadioButton colorfulRb = ViewBindings.findChildViewById(rootView, id);
      if (colorfulRb == null) {
        break missingId;
      }

      id = R.id.K2;
      TextView effectDisplay = ViewBindings.findChildViewById(rootView, id);
      if (effectDisplay == null) {
        break missingId;
      }

      id = R.id.X2;
      RadioButton flowerWhiteRb = ViewBindings.findChildViewById(rootView, id);
      if (flowerWhiteRb == null) {
        break missingId;
      }

      id = R.id.q3;
      RadioButton greenRb = ViewBindings.findChildViewById(rootView, id);
      if (greenRb == null) {
        break missingId;
      }

      id = R.id.w3;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.h5;
      TextView multipleColors = ViewBindings.findChildViewById(rootView, id);
      if (multipleColors == null) {
        break missingId;
      }

      id = R.id.Y5;
      RadioButton pinkRb = ViewBindings.findChildViewById(rootView, id);
      if (pinkRb == null) {
        break missingId;
      }

      id = R.id.m6;
      RadioButton purpleRb = ViewBindings.findChildViewById(rootView, id);
      if (purpleRb == null) {
        break missingId;
      }

      id = R.id.v6;
      RadioButton redRb = ViewBindings.findChildViewById(rootView, id);
      if (redRb == null) {
        break missingId;
      }

      id = R.id.e7;
      RelativeLayout showBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (showBgLayout == null) {
        break missingId;
      }

      id = R.id.wa;
      RadioButton yellowRb = ViewBindings.findChildViewById(rootView, id);
      if (yellowRb == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as bgLayout.
      return new ViewBathLightBinding((LinearLayout) rootView, bgLayout, blueRb, colorSelectRg,
          colorfulRb, effectDisplay, flowerWhiteRb, greenRb, iconIv, multipleColors, pinkRb,
          purpleRb, redRb, showBgLayout, yellowRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
