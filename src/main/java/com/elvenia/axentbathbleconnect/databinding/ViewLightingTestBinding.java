/*
 * Gives typed access to the view_lighting_test layout, a LinearLayout root holding a Spinner, an
 * EditText and four TextViews: add_tv, send_tv, sub_tv and title_tv. inflate creates the view tree
 * and hands its root to bind, which finds all six children by ID and builds the binding. If any
 * child is missing, bind throws a NullPointerException naming the first one it could not find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_lighting_test layout.
 */
public final class ViewLightingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final Spinner circuitSpinner;

  /**
   * Typed as EditText although its ID ends in _tv; if the view under distance_tv is not an
   * EditText, the assignment in bind throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final EditText distanceTv;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView subTv;

  @NonNull
  public final TextView titleTv;

  private ViewLightingTestBinding(@NonNull LinearLayout rootView, @NonNull TextView addTv,
      @NonNull Spinner circuitSpinner, @NonNull EditText distanceTv, @NonNull TextView sendTv,
      @NonNull TextView subTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.circuitSpinner = circuitSpinner;
    this.distanceTv = distanceTv;
    this.sendTv = sendTv;
    this.subTv = subTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root rather than parent, and parent still decides
    // the layout params. addView then attaches the root, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_lighting_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightingTestBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order add_tv, circuit_spinner, distance_tv, send_tv, sub_tv, title_tv. For
    // example, if both send_tv and title_tv are absent, the block breaks with id set to
    // R.id.send_tv, and only send_tv is reported.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.circuit_spinner;
      Spinner circuitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (circuitSpinner == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      EditText distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.sub_tv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewLightingTestBinding((LinearLayout) rootView, addTv, circuitSpinner, distanceTv,
          sendTv, subTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
