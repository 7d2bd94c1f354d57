/*
 * Gives typed access to a RelativeLayout row holding a SwitchCompat and a TextView. inflate
 * creates the row, adds it to parent only on request, and calls bind, which finds the switch and
 * then the label by id. If both are found, bind returns a binding; otherwise it throws a
 * NullPointerException carrying the resource name of the first id it missed.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemAuthBathroomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat authSwitch;

  @NonNull
  public final TextView nameTv;

  /**
   * Private: only bind calls it, after both lookups came back non-null.
   */
  private ItemAuthBathroomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat authSwitch, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.authSwitch = authSwitch;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthBathroomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthBathroomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always gets the row itself; parent, if any, just supplies layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthBathroomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      SwitchCompat authSwitch = ViewBindings.findChildViewById(rootView, id);
      if (authSwitch == null) {
        break missingId;
      }

      id = R.id.j5;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the row root is a RelativeLayout.
      return new ItemAuthBathroomViewBinding((RelativeLayout) rootView, authSwitch, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
