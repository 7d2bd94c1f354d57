/*
 * Exposes five views of an inflated tree with a LinearLayout root, including a KnobView from the
 * app's own view package and a title bar wrapped in CustomTitleBinding. inflate creates the tree
 * and calls bind. bind resolves the views by id in order and passes them to the private
 * constructor, or throws with the resource name of the first one it cannot find. Here the title
 * bar is bound third, before the knob and its layout are looked up.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.KnobView;

public final class ActivityShowerMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gearTv;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final CustomTitleBinding titlebar;

  /**
   * The lookup is generic. The result is cast to KnobView on assignment, so if this id belongs to
   * another view class, bind fails with ClassCastException.
   */
  @NonNull
  public final KnobView waterWayKnobView;

  @NonNull
  public final LinearLayout waterWayLayout;

  private ActivityShowerMainBinding(@NonNull LinearLayout rootView, @NonNull TextView gearTv,
      @NonNull GridView gridView, @NonNull CustomTitleBinding titlebar,
      @NonNull KnobView waterWayKnobView, @NonNull LinearLayout waterWayLayout) {
    this.rootView = rootView;
    this.gearTv = gearTv;
    this.gridView = gridView;
    this.titlebar = titlebar;
    this.waterWayKnobView = waterWayKnobView;
    this.waterWayLayout = waterWayLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The root is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out with id still naming that view.
      id = R.id.n3;
      TextView gearTv = ViewBindings.findChildViewById(rootView, id);
      if (gearTv == null) {
        break missingId;
      }

      id = R.id.r3;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // CustomTitleBinding.bind runs before the knob and its layout are looked up. It is therefore
      // called even when one of those later views is missing and the method ends by throwing.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.W9;
      KnobView waterWayKnobView = ViewBindings.findChildViewById(rootView, id);
      if (waterWayKnobView == null) {
        break missingId;
      }

      id = R.id.X9;
      LinearLayout waterWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterWayLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast assumes a LinearLayout root.
      return new ActivityShowerMainBinding((LinearLayout) rootView, gearTv, gridView,
          binding_titlebar, waterWayKnobView, waterWayLayout);
    }
    // The resource name of the id left from the failed lookup makes the message point at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
