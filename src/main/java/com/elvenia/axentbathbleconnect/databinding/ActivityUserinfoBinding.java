/*
 * Gives typed access to the views of a screen rooted at a CoordinatorLayout: four ItemLayout
 * views, an edit icon, a circular user image and a name text. inflate builds the tree from
 * R.layout.s0 and hands it to bind. bind checks the children one id at a time in a fixed order and
 * throws with the resource name of the first one not found. Only when every lookup succeeds does
 * the private constructor store the views in public final fields, which are never reassigned
 * afterwards.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 我的界面
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ItemLayout aboutLayout;

  @NonNull
  public final ItemLayout authLayout;

  @NonNull
  public final ImageView editUserIv;

  @NonNull
  public final ItemLayout settingLayout;

  @NonNull
  public final ItemLayout useLayout;

  @NonNull
  public final CircleImageView userIv;

  @NonNull
  public final TextView userNameTv;

  private ActivityUserinfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemLayout aboutLayout, @NonNull ItemLayout authLayout,
      @NonNull ImageView editUserIv, @NonNull ItemLayout settingLayout,
      @NonNull ItemLayout useLayout, @NonNull CircleImageView userIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.authLayout = authLayout;
    this.editUserIv = editUserIv;
    this.settingLayout = settingLayout;
    this.useLayout = useLayout;
    this.userIv = userIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById result goes into a typed local. Because the call is generic, a view
   * that exists under an id but has another class fails with ClassCastException at that assignment
   * instead of returning null.
   */
  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 关于
      id = R.id.e;
      ItemLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      // 账号授权
      id = R.id.w;
      ItemLayout authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      //编辑资料 提示
      id = R.id.H2;
      ImageView editUserIv = ViewBindings.findChildViewById(rootView, id);
      if (editUserIv == null) {
        break missingId;
      }

      //系统设置
      id = R.id.Z6;
      ItemLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      //使用说明
      id = R.id.g9;
      ItemLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.i9;
      // The view under this id must be a de.hdodenhof CircleImageView, not a plain ImageView, or
      // the assignment fails.
      CircleImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.m9;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout without a check, and it is not looked up itself, so
      // getRoot returns exactly the view passed to bind.
      return new ActivityUserinfoBinding((CoordinatorLayout) rootView, aboutLayout, authLayout,
          editUserIv, settingLayout, useLayout, userIv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the parent supply layout params for the root. The
    // view is then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
