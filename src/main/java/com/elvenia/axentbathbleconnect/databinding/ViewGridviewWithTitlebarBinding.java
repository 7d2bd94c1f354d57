/*
 * Gives typed access to the view_gridview_with_titlebar layout: a LinearLayout root holding a
 * GridView and the titleView and valueView TextViews. Both inflate overloads reach bind, which
 * resolves the three children by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_gridview_with_titlebar layout.
 */
public final class ViewGridviewWithTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private ViewGridviewWithTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView, @NonNull TextView titleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridviewWithTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridviewWithTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root, which bind needs, instead of parent; parent
    // is still used for layout params. The root is then added by hand, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_gridview_with_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridviewWithTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the three lookups, so after a break it still names the view
    // that was missing. grid_view is checked first, then titleView, then valueView.
    missingId: {
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Reached only when all three views were found, so none of the public fields is null.
      return new ViewGridviewWithTitlebarBinding((LinearLayout) rootView, gridView, titleView,
          valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
