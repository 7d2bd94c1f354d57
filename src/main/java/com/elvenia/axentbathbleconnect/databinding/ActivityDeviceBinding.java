/*
 * Gives typed access to the views of the activity_device layout. inflate builds the tree and bind
 * finds a FrameLayout with id replaceFragment and the title bar, wrapping the latter in a
 * CustomTitleBinding. The root must be a LinearLayout. A missing child makes bind throw, so both
 * public fields are non-null on any returned instance.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceBinding {
  private final LinearLayout rootView;

  public final FrameLayout replaceFragment;

  public final CustomTitleBinding titlebar;

  private ActivityDeviceBinding(LinearLayout rootView,
      FrameLayout replaceFragment, CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.replaceFragment = replaceFragment;
    this.titlebar = titlebar;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; with attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // If replaceFragment is absent, the title bar is never checked and the error names
      // replaceFragment.
      id = R.id.replaceFragment;
      FrameLayout replaceFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (replaceFragment == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      return new ActivityDeviceBinding((LinearLayout) rootView, replaceFragment,
          binding_titlebar);
    }
    // The resource name of the last id tried becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
