/*
 * Wraps the item_sub_device_func row, which has an icon ImageView, a name TextView and a power
 * ImageView under a LinearLayout root. inflate() builds and optionally attaches the tree, then
 * calls bind(). bind() resolves the children in order, stopping with a NullPointerException that
 * names the first one missing. The itemSubDevice field is the root itself, so it and getRootView()
 * refer to the same view.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemSubDeviceFuncBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  /**
   * Holds the same object as rootView, set by cast in bind() rather than by lookup.
   */
  @NonNull
  public final LinearLayout itemSubDevice;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView powerIv;

  private ItemSubDeviceFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull LinearLayout itemSubDevice, @NonNull TextView name, @NonNull ImageView powerIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemSubDevice = itemSubDevice;
    this.name = name;
    this.powerIv = powerIv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemSubDeviceFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubDeviceFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The step below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_device_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubDeviceFuncBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // The cast sits between two lookups and does not touch id. A root that is not a LinearLayout
      // throws ClassCastException here, after icon_iv is found but before name is checked.
      LinearLayout itemSubDevice = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.power_iv;
      ImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      // rootView is passed both as the root and as itemSubDevice, so the two fields cannot
      // diverge.
      return new ItemSubDeviceFuncBinding((LinearLayout) rootView, iconIv, itemSubDevice, name,
          powerIv);
    }
    // Reached only by a break. The name is looked up from the last ID assigned, icon_iv, name or
    // power_iv, and is never looked up for the root cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
