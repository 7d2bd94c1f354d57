/*
 * Binds layout R.layout.u1, which has a RelativeLayout root, to a LinearLayout, the app's
 * DivideView, a SwitchCompat and a TextView. bind locates them one at a time under the root. It
 * either builds the object with all four or throws NullPointerException with the name of the first
 * id not found. inflate always ends in bind.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;

import androidx.viewbinding.ViewBindings;

public final class ItemSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A custom view from the app's view package; bind casts the lookup result for K3 to this type.
   */
  @NonNull
  public final DivideView itemDivide;

  @NonNull
  public final SwitchCompat itemSwitch;

  @NonNull
  public final TextView itemText;

  private ItemSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull DivideView itemDivide,
      @NonNull SwitchCompat itemSwitch, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemDivide = itemDivide;
    this.itemSwitch = itemSwitch;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned detached but sized with the parent's layout
    // params. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.v1;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are absent. v1 is checked
      // first, so a layout missing both v1 and K3 reports v1.
      id = R.id.K3;
      DivideView itemDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
      if (itemDivide == null) {
        break missingId;
      }

      id = R.id.R3;
      SwitchCompat itemSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      // T3 is also looked up by the other text bindings. The search covers only this root's
      // descendants, so a match elsewhere in the window does not count.
      id = R.id.T3;
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemSwitchBinding((RelativeLayout) rootView, contentLayout, itemDivide, itemSwitch,
          itemText);
    }
    // Runs only after a break; the thrown message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
