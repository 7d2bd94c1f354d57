/*
 * Gives typed access to the view_bathroom_list layout, whose root is a HorizontalScrollView
 * holding a LinearLayout. Both inflate overloads end in bind, which looks up the LinearLayout by
 * ID and throws a NullPointerException naming that ID if it is absent, so every returned binding
 * has non-null fields.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * View binding for the view_bathroom_list layout.
 */
public final class ViewBathroomListBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout bathroomLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewBathroomListBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout bathroomLayout, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.bathroomLayout = bathroomLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBathroomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBathroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent, while parent still
    // supplies its layout params; the root is then attached by hand. With attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_bathroom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBathroomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bathroom_layout;
      LinearLayout bathroomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bathroomLayout == null) {
        break missingId;
      }

      // The scroll view is the root itself, so scrollView and getRoot() return the same object.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new ViewBathroomListBinding((HorizontalScrollView) rootView, bathroomLayout,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
