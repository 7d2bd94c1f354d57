/*
 * Gives typed access to the views of the activity_flipmode layout, whose root is a ScrollView.
 * inflate builds the tree and bind finds two ListViews, a TextView and the title bar, wrapping the
 * title bar in a CustomTitleBinding. bind checks the children in a fixed order and throws on the
 * first one missing, so a returned instance has every field set.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFlipmodeBinding {
  /**
   * getRootLayout returns this root as a ScrollView, while getRoot returns the same object as a
   * plain View.
   */
  private final ScrollView rootView;

  public final ListView listview1;

  public final ListView listview2;

  public final TextView softwareCodeTv;

  public final CustomTitleBinding titlebar;

  private ActivityFlipmodeBinding(ScrollView rootView, ListView listview1,
      ListView listview2, TextView softwareCodeTv,
      CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.listview1 = listview1;
    this.listview2 = listview2;
    this.softwareCodeTv = softwareCodeTv;
    this.titlebar = titlebar;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  public static ActivityFlipmodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFlipmodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is manual; with attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_flipmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFlipmodeBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first missing view in lookup order is the one reported: with both listview2 and
    // softwareCodeTv absent, the message names listview2.
    missingId: {
      id = R.id.listview1;
      ListView listview1 = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listview1 == null) {
        break missingId;
      }

      id = R.id.listview2;
      ListView listview2 = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listview2 == null) {
        break missingId;
      }

      id = R.id.softwareCodeTv;
      TextView softwareCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (softwareCodeTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The ScrollView cast runs only after every child is found; a different root type throws a
      // ClassCastException here.
      return new ActivityFlipmodeBinding((ScrollView) rootView, listview1, listview2,
          softwareCodeTv, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
