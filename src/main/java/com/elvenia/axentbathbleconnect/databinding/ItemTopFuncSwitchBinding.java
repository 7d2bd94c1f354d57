/*
 * Binds layout R.layout.v1, which has a LinearLayout root, to a TextView and an ImageView. inflate
 * hands the new tree to bind, which requires both children. If either is absent, bind throws
 * NullPointerException with the resource name of the first missing one. Otherwise it returns an
 * object whose final fields keep those views.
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

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTopFuncSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView funcTv;

  @NonNull
  public final ImageView underlineIv;

  private ItemTopFuncSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView funcTv,
      @NonNull ImageView underlineIv) {
    this.rootView = rootView;
    this.funcTv = funcTv;
    this.underlineIv = underlineIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFuncSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFuncSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by hand afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFuncSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.i3;
      TextView funcTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (funcTv == null) {
        break missingId;
      }

      // Checked only after i3 was found, so a layout missing both reports i3.
      id = R.id.b9;
      ImageView underlineIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (underlineIv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemTopFuncSwitchBinding((LinearLayout) rootView, funcTv, underlineIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
