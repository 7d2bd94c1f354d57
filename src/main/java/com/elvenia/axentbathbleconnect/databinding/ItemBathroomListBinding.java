/*
 * Gives typed access to a LinearLayout item with an ImageView and two TextViews. Each inflate
 * overload ends in bind; the one-argument form passes no parent and does not attach. bind resolves
 * the three children by id in order and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException with the resource name of the first absent id.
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

public final class ItemBathroomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final TextView funcTv;

  @NonNull
  public final TextView shareTv;

  private ItemBathroomListBinding(@NonNull LinearLayout rootView, @NonNull ImageView connectIv,
      @NonNull TextView funcTv, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.connectIv = connectIv;
    this.funcTv = funcTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBathroomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBathroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not parent; when attachToParent
    // is true the item is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBathroomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.r1;
      ImageView connectIv = ViewBindings.findChildViewById(rootView, id);
      if (connectIv == null) {
        break missingId;
      }

      // The same id constant serves funcTv in ItemDeviceParamBinding; the search stays under this
      // rootView, so the two layouts do not clash.
      id = R.id.i3;
      TextView funcTv = ViewBindings.findChildViewById(rootView, id);
      if (funcTv == null) {
        break missingId;
      }

      id = R.id.d7;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      return new ItemBathroomListBinding((LinearLayout) rootView, connectIv, funcTv, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
