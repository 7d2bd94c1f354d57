/*
 * Gives typed access to the views of the activity_error layout. inflate produces the tree and bind
 * resolves a ListView, the included title bar and a TextView, wrapping the title bar in a
 * CustomTitleBinding. The root must be a LinearLayout. A missing child makes bind throw a
 * NullPointerException naming that child, so returned instances have no null fields.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityErrorBinding {
  private final LinearLayout rootView;

  public final ListView listview;

  public final CustomTitleBinding titlebar;

  public final TextView tvTitle;

  private ActivityErrorBinding(LinearLayout rootView, ListView listview,
      CustomTitleBinding titlebar, TextView tvTitle) {
    this.rootView = rootView;
    this.listview = listview;
    this.titlebar = titlebar;
    this.tvTitle = tvTitle;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attached by hand below; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityErrorBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapped before tvTitle is checked.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityErrorBinding((LinearLayout) rootView, listview, binding_titlebar,
          tvTitle);
    }
    // For a missing tvTitle the message ends with that id's full resource name, in
    // package:id/tvTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
