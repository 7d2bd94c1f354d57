/*
 * Gives typed access to the view_bottom_save layout, a LinearLayout root holding the
 * modify_cancel_layout and save_layout LinearLayouts. The inflate overloads inflate the layout and
 * hand its root to bind, which builds the binding only when both children are found and otherwise
 * throws a NullPointerException naming the missing ID.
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

/**
 * View binding for the view_bottom_save layout.
 */
public final class ViewBottomSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modifyCancelLayout;

  @NonNull
  public final LinearLayout saveLayout;

  private ViewBottomSaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modifyCancelLayout, @NonNull LinearLayout saveLayout) {
    this.rootView = rootView;
    this.modifyCancelLayout = modifyCancelLayout;
    this.saveLayout = saveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSaveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so at a break it holds the ID of the first child not found,
    // and the code after the block turns it into a resource name for the message. If both children
    // are missing, only modify_cancel_layout is reported.
    missingId: {
      id = R.id.modify_cancel_layout;
      LinearLayout modifyCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyCancelLayout == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new ViewBottomSaveBinding((LinearLayout) rootView, modifyCancelLayout, saveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
