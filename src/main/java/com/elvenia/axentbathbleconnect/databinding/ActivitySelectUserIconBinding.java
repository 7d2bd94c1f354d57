/*
 * Binds an inflated tree whose root is a RelativeLayout and exposes five of its child views as
 * final fields. inflate creates the tree and hands it to bind. bind looks each view up by id in
 * field order and calls the private constructor only when all five are present. Otherwise it
 * throws, naming the first id that was not found.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivitySelectUserIconBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView galleryBtn;

  @NonNull
  public final TextView photoBtn;

  private ActivitySelectUserIconBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull TextView cancelBtn, @NonNull LinearLayout contentView,
      @NonNull TextView galleryBtn, @NonNull TextView photoBtn) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelBtn = cancelBtn;
    this.contentView = contentView;
    this.galleryBtn = galleryBtn;
    this.photoBtn = photoBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only shapes layout parameters.
    // The root is added below only when requested, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUserIconBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the last id tried, so the exception names exactly the first
    // missing view. For example, a layout lacking the view for R.id.m3 fails there after the first
    // three lookups succeed.
    missingId: {
      id = R.id.M;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.E0;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.u1;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.m3;
      TextView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.X5;
      TextView photoBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new ActivitySelectUserIconBinding((RelativeLayout) rootView, bgView, cancelBtn,
          contentView, galleryBtn, photoBtn);
    }
    // The message uses the resource name of the failing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
