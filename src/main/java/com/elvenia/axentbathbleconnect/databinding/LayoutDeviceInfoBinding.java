/*
 * Binds layout R.layout.y1, which has a RelativeLayout root, to two TextViews. bind requires both
 * beneath the root and throws NullPointerException with the resource name of the first one absent.
 * inflate always goes through bind, so any returned binding has both fields set.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemBottomText;

  @NonNull
  public final TextView itemText;

  private LayoutDeviceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemBottomText, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemBottomText = itemBottomText;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding is done below when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // G3 is checked before T3, so if both are missing the message names G3.
      id = R.id.G3;
      TextView itemBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBottomText == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutDeviceInfoBinding((RelativeLayout) rootView, itemBottomText, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
