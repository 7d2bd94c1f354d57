/*
 * Gives typed access to a LinearLayout item with an ImageView and a TextView. inflate creates the
 * item, optionally adds it to a parent, and calls bind, which finds both children by id. bind
 * returns the binding when both exist; otherwise it throws a NullPointerException with the
 * resource name of the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemDeviceParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final TextView funcTv;

  private ItemDeviceParamBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotIv,
      @NonNull TextView funcTv) {
    this.rootView = rootView;
    this.dotIv = dotIv;
    this.funcTv = funcTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceParamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.t2;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      // Same id constant as funcTv in ItemBathroomListBinding; the lookup stays under this
      // rootView.
      id = R.id.i3;
      TextView funcTv = ViewBindings.findChildViewById(rootView, id);
      if (funcTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemDeviceParamBinding((LinearLayout) rootView, dotIv, funcTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
