/*
 * Wraps the function-setting screen's layout and holds direct references to its views, so callers
 * reach them without their own id lookups. Callers start with an inflate overload, which inflates
 * R.layout.activity_function_setting and passes the new root to bind, or they call bind on a root
 * inflated elsewhere. bind finds each required view by id, wraps the title bar in its own binding,
 * and only then calls the private constructor. Every field is final and set once, so a returned
 * instance always has all twelve views filled in. If any lookup fails, bind throws instead of
 * returning a partial binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFunctionSettingBinding {
  /**
   * Private and exposed only through getRoot, so callers can read the root but cannot replace it.
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBackground;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final LinearLayout addSubLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView progressIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sensorDistanceLayout;

  @NonNull
  public final ImageView subBackground;

  @NonNull
  public final ImageView subIv;

  @NonNull
  public final RelativeLayout subLayout;

  /**
   * Holds a nested binding rather than a raw View: bind finds the titlebar view and hands it to
   * CustomTitleBinding.bind, so the title bar's own children are reached through this object.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityFunctionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBackground, @NonNull ImageView addIv, @NonNull RelativeLayout addLayout,
      @NonNull LinearLayout addSubLayout, @NonNull ProgressBar progress,
      @NonNull ImageView progressIv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout sensorDistanceLayout, @NonNull ImageView subBackground,
      @NonNull ImageView subIv, @NonNull RelativeLayout subLayout,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.addBackground = addBackground;
    this.addIv = addIv;
    this.addLayout = addLayout;
    this.addSubLayout = addSubLayout;
    this.progress = progress;
    this.progressIv = progressIv;
    this.recyclerView = recyclerView;
    this.sensorDistanceLayout = sensorDistanceLayout;
    this.subBackground = subBackground;
    this.subIv = subIv;
    this.subLayout = subLayout;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root is a standalone view with no
    // parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attachment is always false here, so the root gets
    // layout params that suit the parent while adding it stays under this method's control. When
    // attachToParent is true, parent must be non-null, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.activity_function_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflating and binding an existing view do the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionSettingBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // view that was not found. For example, if add_background is found but add_iv is not, the
    // break happens with id equal to R.id.add_iv.
    missingId: {
      id = R.id.add_background;
      ImageView addBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addBackground == null) {
        break missingId;
      }

      id = R.id.add_iv;
      ImageView addIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.add_layout;
      RelativeLayout addLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_sub_layout;
      LinearLayout addSubLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addSubLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_iv;
      ImageView progressIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sensor_distance_layout;
      LinearLayout sensorDistanceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sensorDistanceLayout == null) {
        break missingId;
      }

      id = R.id.sub_background;
      ImageView subBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subBackground == null) {
        break missingId;
      }

      id = R.id.sub_iv;
      ImageView subIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subIv == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      RelativeLayout subLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The title bar is fetched as a plain View with no cast, because it is passed straight to
      // CustomTitleBinding.bind instead of being stored.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The constructor is reached only when all twelve lookups succeed, in the order shown. The
      // cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityFunctionSettingBinding((LinearLayout) rootView, addBackground, addIv,
          addLayout, addSubLayout, progress, progressIv, recyclerView, sensorDistanceLayout,
          subBackground, subIv, subLayout, binding_titlebar);
    }
    // Reached only by a break. getResourceName turns the saved numeric id into a readable
    // "package:id/name" string for the message, so an error ends with the name of the first
    // missing view, such as id/add_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
