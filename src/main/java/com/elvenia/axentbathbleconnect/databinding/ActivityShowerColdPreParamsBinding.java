/*
 * Gives typed access to a RecyclerView and a title bar inside an inflated tree whose root is a
 * LinearLayout. The inflate overloads create the tree and then call bind. bind finds both children
 * by id, wraps the title bar with CustomTitleBinding.bind, and stores all three references in
 * final fields. If either child is absent, it throws naming that child's resource id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityShowerColdPreParamsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here; filling the list is up to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityShowerColdPreParamsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowerColdPreParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowerColdPreParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attachment happens below only on request, so a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowerColdPreParamsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the failing lookup. For
    // example, a present RecyclerView with no title bar leaves R.id.t8 for the message.
    missingId: {
      id = R.id.u6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityShowerColdPreParamsBinding((LinearLayout) rootView, recyclerView,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
