/*
 * Inflates layout R.layout.L1 and binds its LinearLayout root plus two LinearLayout children,
 * editItem and restoreItem, found by id. The inflate overloads create the view tree and delegate
 * to bind, which looks up R.id.I2 then R.id.E6 in that order and throws on the first one absent.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class PopupModeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editItem;

  @NonNull
  public final LinearLayout restoreItem;

  private PopupModeEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editItem,
      @NonNull LinearLayout restoreItem) {
    this.rootView = rootView;
    this.editItem = editItem;
    this.restoreItem = restoreItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupModeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupModeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches afterwards, so bind gets the layout root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.L1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupModeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.I2;
      LinearLayout editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.E6;
      LinearLayout restoreItem = ViewBindings.findChildViewById(rootView, id);
      if (restoreItem == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout. Otherwise
      // ClassCastException is thrown, and only after both lookups succeed.
      return new PopupModeEditBinding((LinearLayout) rootView, editItem, restoreItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
