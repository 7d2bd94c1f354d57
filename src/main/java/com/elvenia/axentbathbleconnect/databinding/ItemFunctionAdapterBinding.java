/*
 * Gives typed access to a RelativeLayout item with two ImageViews and a TextView. inflate builds
 * the item, optionally attaches it, and calls bind, which resolves icon, itemConnectImage and name
 * by id in that order. bind returns the binding when all three exist, or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemFunctionAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView itemConnectImage;

  @NonNull
  public final TextView name;

  private ItemFunctionAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView itemConnectImage, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemConnectImage = itemConnectImage;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the item root, not parent; a true attachToParent adds
    // it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // icon and name reuse the id constants of ItemBleDeviceBinding, searched only under this
      // rootView.
      id = R.id.v3;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.J3;
      ImageView itemConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (itemConnectImage == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ItemFunctionAdapterBinding((RelativeLayout) rootView, icon, itemConnectImage, name);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
