/*
 * Wraps an existing or freshly inflated view tree in typed references to two buttons, a list view
 * and a title bar. Either inflate overload builds the tree from R.layout.r0 and passes it to bind.
 * bind looks up each required child by id in a fixed order and throws at the first one it cannot
 * find. Only when every lookup succeeds does the private constructor store the views in final
 * fields.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

/**
 * 用户详情界面
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogoff;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityUserDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogoff,
      @NonNull Button btnLogout, @NonNull ListView listView, @NonNull LinearLayout main,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.btnLogout = btnLogout;
    this.listView = listView;
    this.main = main;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.z0;
      Button btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.A0;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.n4;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // There is no lookup here: main is the root view itself, so main and getRoot() return the
      // same LinearLayout. A root of any other class fails this cast with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is fetched as a plain View and wrapped in its own CustomTitleBinding, so its
      // inner views are reached through the titlebar field rather than through this class.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      return new ActivityUserDetailBinding((LinearLayout) rootView, btnLogoff, btnLogout, listView,
          main, binding_titlebar);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
