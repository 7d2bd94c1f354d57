/*
 * Gives typed access to a RelativeLayout item with a background View, two ImageViews and three
 * TextViews, exposing the root twice, as getRoot() and as bgLayout. inflate builds the item and
 * calls bind, which takes bgLayout straight from the root and looks the other five children up by
 * id in order. It returns the binding when all are found, or throws a NullPointerException naming
 * the first missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemCombineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final ImageView modeImg;

  @NonNull
  public final ImageView startImg;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private ItemCombineBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgLayout,
      @NonNull View bgView, @NonNull TextView guideBtn, @NonNull ImageView modeImg,
      @NonNull ImageView startImg, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.bgView = bgView;
    this.guideBtn = guideBtn;
    this.modeImg = modeImg;
    this.startImg = startImg;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root; the addView below runs only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // bgLayout is the root itself, not a child lookup, so it can never take the missing-view
      // path; a non-RelativeLayout root throws ClassCastException here, before any id is searched.
      RelativeLayout bgLayout = (RelativeLayout) rootView;

      id = R.id.M;
      // Typed as plain View, so any view class at this id is accepted.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.c5;
      ImageView modeImg = ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.p7;
      ImageView startImg = ViewBindings.findChildViewById(rootView, id);
      if (startImg == null) {
        break missingId;
      }

      id = R.id.y7;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.n8;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The same root object goes in as both rootView and bgLayout, so changes made through either
      // reference show in both.
      return new ItemCombineBinding((RelativeLayout) rootView, bgLayout, bgView, guideBtn, modeImg,
          startImg, subTitleTv, titleTv);
    }
    // id holds whichever of the five lookups broke out; the bgLayout step never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
