/*
 * Wraps the item_sub_device row in typed fields for its icons, labels, error layout and power
 * image under a RelativeLayout root. inflate() creates the tree, optionally adds it to a parent,
 * and then calls bind(). bind() resolves the children in order, throwing NullPointerException
 * named after the first one absent. One field, itemSubDevice, is the root itself rather than a
 * child. itemSubDevice and getRootView() therefore always return the same object.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemSubDeviceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView infoTv;

  /**
   * Set from the root view, not from a lookup, so it is never absent. Changes made through it and
   * through getRootView() affect the same view.
   */
  @NonNull
  public final RelativeLayout itemSubDevice;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView poweronIv;

  private ItemSubDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull ImageView icon, @NonNull ImageView infoIv,
      @NonNull TextView infoTv, @NonNull RelativeLayout itemSubDevice, @NonNull TextView name,
      @NonNull ImageView poweronIv) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.icon = icon;
    this.infoIv = infoIv;
    this.infoTv = infoTv;
    this.itemSubDevice = itemSubDevice;
    this.name = name;
    this.poweronIv = poweronIv;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemSubDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only sizes the root for the parent. The attach below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubDeviceBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, so this step never breaks and leaves id
      // unchanged. A non-RelativeLayout root throws ClassCastException here, before name and
      // poweron_iv are checked.
      RelativeLayout itemSubDevice = (RelativeLayout) rootView;

      // The lookup resumes after the cast, so a missing name or poweron_iv is still reported by
      // its own ID.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.poweron_iv;
      ImageView poweronIv = ViewBindings.findChildViewById(rootView, id);
      if (poweronIv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as itemSubDevice, which is why
      // both fields hold the same view.
      return new ItemSubDeviceBinding((RelativeLayout) rootView, errorLayout, icon, infoIv, infoTv,
          itemSubDevice, name, poweronIv);
    }
    // Reached only by a break, with id holding the last ID tried, such as poweron_iv. It is
    // converted to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
