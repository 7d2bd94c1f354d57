/*
 * Wraps the lighting main screen, which holds only a grid view and a title bar. inflate loads
 * R.layout.activity_lighting_main and passes the root to bind. bind finds both views and wraps the
 * title bar in its own binding, then returns the result, or throws with the name of the first view
 * it cannot find.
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

public final class ActivityLightingMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityLightingMainBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand afterwards. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lighting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightingMainBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    // id is updated before each of the two lookups, so at a break it names whichever view,
    // grid_view or titlebar, was missing.
    missingId: {
      id = R.id.grid_view;
      GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Reached only if both lookups succeeded. The root must be a LinearLayout for the cast to
      // pass.
      return new ActivityLightingMainBinding((LinearLayout) rootView, gridView, binding_titlebar);
    }
    // Turns the numeric id left by the break into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
