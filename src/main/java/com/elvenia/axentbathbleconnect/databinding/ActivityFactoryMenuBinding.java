/*
 * Gives typed access to the views of the activity_factory_menu layout. inflate builds the tree and
 * bind finds a RecyclerView and the title bar, wrapping the title bar in a CustomTitleBinding. The
 * root must be a LinearLayout. Any missing child makes bind throw, so both fields are non-null on
 * a returned instance.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFactoryMenuBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final CustomTitleBinding titlebar;

  private ActivityFactoryMenuBinding(LinearLayout rootView,
      RecyclerView recyclerView, CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityFactoryMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFactoryMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_factory_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFactoryMenuBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The local is named listView, but it holds the RecyclerView that ends up in the
      // recyclerView field.
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      return new ActivityFactoryMenuBinding((LinearLayout) rootView, listView, binding_titlebar);
    }
    // id still holds the failed lookup's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
