/*
 * Gives typed access to the view_device_param_value layout: a ConstraintLayout root with four
 * TextViews, bottom_param_uint_tv, param_name_tv, param_value_tv and top_param_unit_tv. The
 * inflate overloads create the view tree and call bind, which finds the four TextViews by ID. bind
 * returns a binding only if all four are present, and otherwise throws a NullPointerException
 * naming the missing ID.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_device_param_value layout.
 */
public final class ViewDeviceParamValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomParamUintTv;

  @NonNull
  public final TextView paramNameTv;

  @NonNull
  public final TextView paramValueTv;

  @NonNull
  public final TextView topParamUnitTv;

  private ViewDeviceParamValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomParamUintTv, @NonNull TextView paramNameTv,
      @NonNull TextView paramValueTv, @NonNull TextView topParamUnitTv) {
    this.rootView = rootView;
    this.bottomParamUintTv = bottomParamUintTv;
    this.paramNameTv = paramNameTv;
    this.paramValueTv = paramValueTv;
    this.topParamUnitTv = topParamUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceParamValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceParamValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the call returns it rather than parent, and parent,
    // when given, still shapes its layout params. Attaching happens only through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_device_param_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceParamValueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_param_uint_tv, param_name_tv, param_value_tv,
    // top_param_unit_tv, and id is updated before each one. A null result breaks to the throw, so
    // the message names the first missing view; for example, with only top_param_unit_tv missing,
    // the first three lookups succeed and the exception names top_param_unit_tv.
    missingId: {
      id = R.id.bottom_param_uint_tv;
      TextView bottomParamUintTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomParamUintTv == null) {
        break missingId;
      }

      id = R.id.param_name_tv;
      TextView paramNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paramNameTv == null) {
        break missingId;
      }

      id = R.id.param_value_tv;
      TextView paramValueTv = ViewBindings.findChildViewById(rootView, id);
      if (paramValueTv == null) {
        break missingId;
      }

      id = R.id.top_param_unit_tv;
      TextView topParamUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (topParamUnitTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root passed to bind has
      // another type.
      return new ViewDeviceParamValueBinding((ConstraintLayout) rootView, bottomParamUintTv,
          paramNameTv, paramValueTv, topParamUnitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
