/*
 * Gives typed access to the view_color_radiogroup layout: a LinearLayout root with titleView and
 * valueView TextViews, a RadioGroup and eight RadioButtons. inflate creates the views and passes
 * the root to bind, which resolves all eleven children by ID in a fixed order. It returns a
 * binding only when every one is present, and otherwise throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_color_radiogroup layout.
 */
public final class ViewColorRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton blueRb;

  @NonNull
  public final RadioGroup colorSelectRg;

  @NonNull
  public final RadioButton colorfulRb;

  @NonNull
  public final RadioButton cyanRb;

  @NonNull
  public final RadioButton greenRb;

  @NonNull
  public final RadioButton pinkRb;

  @NonNull
  public final RadioButton redRb;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final RadioButton whiteRb;

  @NonNull
  public final RadioButton yellowRb;

  private ViewColorRadiogroupBinding(@NonNull LinearLayout rootView, @NonNull RadioButton blueRb,
      @NonNull RadioGroup colorSelectRg, @NonNull RadioButton colorfulRb,
      @NonNull RadioButton cyanRb, @NonNull RadioButton greenRb, @NonNull RadioButton pinkRb,
      @NonNull RadioButton redRb, @NonNull TextView titleView, @NonNull TextView valueView,
      @NonNull RadioButton whiteRb, @NonNull RadioButton yellowRb) {
    this.rootView = rootView;
    this.blueRb = blueRb;
    this.colorSelectRg = colorSelectRg;
    this.colorfulRb = colorfulRb;
    this.cyanRb = cyanRb;
    this.greenRb = greenRb;
    this.pinkRb = pinkRb;
    this.redRb = redRb;
    this.titleView = titleView;
    this.valueView = valueView;
    this.whiteRb = whiteRb;
    this.yellowRb = yellowRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs, while parent
    // still provides layout params. Attaching is then done with addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_color_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorRadiogroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor. Lookups run in field-name order, blue_rb first; for example, if blue_rb is
    // present but color_select_rg and yellow_rb are both missing, id is R.id.color_select_rg at
    // the break and only that ID appears in the message.
    missingId: {
      id = R.id.blue_rb;
      RadioButton blueRb = ViewBindings.findChildViewById(rootView, id);
      if (blueRb == null) {
        break missingId;
      }

      id = R.id.color_select_rg;
      RadioGroup colorSelectRg = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectRg == null) {
        break missingId;
      }

      id = R.id.colorful_rb;
      RadioButton colorfulRb = ViewBindings.findChildViewById(rootView, id);
      if (colorfulRb == null) {
        break missingId;
      }

      id = R.id.cyan_rb;
      RadioButton cyanRb = ViewBindings.findChildViewById(rootView, id);
      if (cyanRb == null) {
        break missingId;
      }

      id = R.id.green_rb;
      RadioButton greenRb = ViewBindings.findChildViewById(rootView, id);
      if (greenRb == null) {
        break missingId;
      }

      id = R.id.pink_rb;
      RadioButton pinkRb = ViewBindings.findChildViewById(rootView, id);
      if (pinkRb == null) {
        break missingId;
      }

      id = R.id.red_rb;
      RadioButton redRb = ViewBindings.findChildViewById(rootView, id);
      if (redRb == null) {
        break missingId;
      }

      // titleView and valueView use camel-case IDs, unlike the snake_case button IDs; other
      // bindings in this package look up the same IDs, and each lookup searches only under the
      // root given to bind.
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.white_rb;
      RadioButton whiteRb = ViewBindings.findChildViewById(rootView, id);
      if (whiteRb == null) {
        break missingId;
      }

      id = R.id.yellow_rb;
      RadioButton yellowRb = ViewBindings.findChildViewById(rootView, id);
      if (yellowRb == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast of rootView to LinearLayout
      // throws ClassCastException for any other root type.
      return new ViewColorRadiogroupBinding((LinearLayout) rootView, blueRb, colorSelectRg,
          colorfulRb, cyanRb, greenRb, pinkRb, redRb, titleView, valueView, whiteRb, yellowRb);
    }
    // getResourceName yields the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
