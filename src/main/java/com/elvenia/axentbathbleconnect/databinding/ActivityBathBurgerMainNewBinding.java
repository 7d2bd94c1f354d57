/*
 * Binds a layout with just a GridView and a nested titlebar binding. inflate creates the root and
 * passes it to bind. bind finds the two children in order, throws on the first missing one, and
 * wraps the titlebar view in CustomTitleBinding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBathBurgerMainNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityBathBurgerMainNewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView, @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBathBurgerMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBathBurgerMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBathBurgerMainNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two lookups sit in this block. If R.id.r3 is missing, id stays R.id.r3 and the titlebar
    // is never searched.
    missingId: {
      id = R.id.r3;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Runs only when both the grid and the titlebar are present. The root must be a
      // LinearLayout.
      return new ActivityBathBurgerMainNewBinding((LinearLayout) rootView, gridView,
          binding_titlebar);
    }
    // Reports the missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
