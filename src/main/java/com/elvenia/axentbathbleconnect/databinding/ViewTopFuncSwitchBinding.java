/*
 * Gives typed access to the view_top_func_switch layout: a HorizontalScrollView root under which
 * sit func_layout, a LinearLayout, and top_grid_view, a GridView. The inflate overloads inflate
 * the layout and pass its root to bind, which requires both children by ID before building the
 * binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_top_func_switch layout.
 */
public final class ViewTopFuncSwitchBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout funcLayout;

  @NonNull
  public final GridView topGridView;

  private ViewTopFuncSwitchBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout funcLayout, @NonNull GridView topGridView) {
    this.rootView = rootView;
    this.funcLayout = funcLayout;
    this.topGridView = topGridView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopFuncSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopFuncSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root, which bind needs, while
    // parent still supplies its layout params. The later addView attaches it and throws if parent
    // is null.
    View root = inflater.inflate(R.layout.view_top_func_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopFuncSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.func_layout;
      LinearLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.top_grid_view;
      GridView topGridView = ViewBindings.findChildViewById(rootView, id);
      if (topGridView == null) {
        break missingId;
      }

      // Both lookups succeeded here. Unlike the other scroll-view bindings in this package, no
      // scrollView field is set, so the root is reached only through getRoot(). The cast on this
      // line throws ClassCastException if the root is not a HorizontalScrollView.
      return new ViewTopFuncSwitchBinding((HorizontalScrollView) rootView, funcLayout,
          topGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
