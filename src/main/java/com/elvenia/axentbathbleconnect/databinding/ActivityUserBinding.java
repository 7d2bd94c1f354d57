/*
 * Binds the views of activity_user into typed fields: two image views, a relative layout, a text
 * view, a list view and the shared title bar. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves each id in order, wraps the title bar in a CustomTitleBinding,
 * and builds the binding only when every view is found. The first missing id ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addUserImg;

  @NonNull
  public final RelativeLayout addUserLayout;

  @NonNull
  public final TextView addUserTv;

  @NonNull
  public final ImageView itemImage;

  /**
   * Nested binding built from the titlebar child; the title bar's own views are reached through
   * it.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final ListView userList;

  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView addUserImg,
      @NonNull RelativeLayout addUserLayout, @NonNull TextView addUserTv,
      @NonNull ImageView itemImage, @NonNull CustomTitleBinding titlebar,
      @NonNull ListView userList) {
    this.rootView = rootView;
    this.addUserImg = addUserImg;
    this.addUserLayout = addUserLayout;
    this.addUserTv = addUserTv;
    this.itemImage = itemImage;
    this.titlebar = titlebar;
    this.userList = userList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attaching is asked for, it is done by hand so that bind
    // gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it is the first missing id.
    int id;
    missingId: {
      id = R.id.add_user_img;
      ImageView addUserImg = ViewBindings.findChildViewById(rootView, id);
      if (addUserImg == null) {
        break missingId;
      }

      id = R.id.add_user_layout;
      RelativeLayout addUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (addUserLayout == null) {
        break missingId;
      }

      id = R.id.add_user_tv;
      TextView addUserTv = ViewBindings.findChildViewById(rootView, id);
      if (addUserTv == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // A plain View here, since only its CustomTitleBinding is stored.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.user_list;
      ListView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws a ClassCastException.
      return new ActivityUserBinding((LinearLayout) rootView, addUserImg, addUserLayout, addUserTv,
          itemImage, binding_titlebar, userList);
    }
    // Example: if add_user_img is found but add_user_layout is not, id equals R.id.add_user_layout
    // and the exception message ends with its resource name; the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
