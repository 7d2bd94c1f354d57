/*
 * Gives typed access to the view_device_param_list layout, a HorizontalScrollView root around the
 * device_param_layout LinearLayout. inflate builds the view tree and passes its root to bind,
 * which requires that LinearLayout and exposes the root twice, as getRoot() and as scrollView.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_device_param_list layout.
 */
public final class ViewDeviceParamListBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout deviceParamLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewDeviceParamListBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout deviceParamLayout, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.deviceParamLayout = deviceParamLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root and makes it return that root; parent, if
    // given, still sets its layout params. The addView call then attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_device_param_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceParamListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_param_layout;
      LinearLayout deviceParamLayout = ViewBindings.findChildViewById(rootView, id);
      // If device_param_layout is absent, the break skips construction and the code after the
      // block throws a NullPointerException with that ID's resource name.
      if (deviceParamLayout == null) {
        break missingId;
      }

      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new ViewDeviceParamListBinding((HorizontalScrollView) rootView, deviceParamLayout,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
