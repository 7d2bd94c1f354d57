/*
 * Binds an inflated tree with a LinearLayout root to three children: an AbnormalTipView, a
 * GridView and a title bar wrapped in CustomTitleBinding. inflate creates the tree and passes its
 * root to bind. bind looks the children up by id in that order and either returns a binding
 * holding all of them or throws, naming the first missing view.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.AbnormalTipView;

public final class ActivityShowerSmartMainBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view type from the app's own view package. The lookup result is cast to it on assignment, so
   * an id bound to another view class fails with ClassCastException.
   */
  @NonNull
  public final AbnormalTipView abnormalTipView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityShowerSmartMainBinding(@NonNull LinearLayout rootView,
      @NonNull AbnormalTipView abnormalTipView, @NonNull GridView gridView,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.abnormalTipView = abnormalTipView;
    this.gridView = gridView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowerSmartMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowerSmartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowerSmartMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id still holds R.id.d at the break, and neither the grid nor
      // the title bar is looked up.
      id = R.id.d;
      AbnormalTipView abnormalTipView = ViewBindings.findChildViewById(rootView, id);
      if (abnormalTipView == null) {
        break missingId;
      }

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
      // Wrapped only after the title bar view was found, so the nested bind never gets null from
      // here.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityShowerSmartMainBinding((LinearLayout) rootView, abnormalTipView, gridView,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
