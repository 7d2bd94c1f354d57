/*
 * Binds an inflated tree with a LinearLayout root to its two required children: a RecyclerView and
 * a title bar wrapped in CustomTitleBinding. inflate builds the tree and passes it to bind. bind
 * looks up the RecyclerView first and then the title bar, and throws with the resource name of the
 * first one that is missing.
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

public final class ActivitySettingBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding supplies only the reference; the layout manager and adapter are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the last id tried. If the RecyclerView is absent, the message names R.id.u6 and
      // the title bar is never looked up.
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

      // Built only after both lookups succeed; the cast fails if the root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, recyclerView, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
