/*
 * Holds typed references to the views of the activity_speech_set layout, so callers do not repeat
 * id lookups. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id, wraps the titlebar child in its own CustomTitleBinding, and hands everything to the
 * private constructor, so every instance has all fields set. A missing child stops binding with a
 * NullPointerException that names that id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySpeechSetBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts it to LinearLayout, so a layout with
   * any other root type fails there with a ClassCastException.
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
  public final ImageView subBackground;

  @NonNull
  public final ImageView subIv;

  @NonNull
  public final RelativeLayout subLayout;

  /**
   * Nested binding built from the titlebar child view rather than the raw view, so the title bar's
   * own children are reached through this field.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final ItemSwitchLayout voiceSwitch;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final ImageView volumeProgress;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivitySpeechSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBackground, @NonNull ImageView addIv,
      @NonNull RelativeLayout addLayout, @NonNull ImageView subBackground,
      @NonNull ImageView subIv, @NonNull RelativeLayout subLayout,
      @NonNull CustomTitleBinding titlebar, @NonNull ItemSwitchLayout voiceSwitch,
      @NonNull LinearLayout volumeLayout, @NonNull ImageView volumeProgress) {
    this.rootView = rootView;
    this.addBackground = addBackground;
    this.addIv = addIv;
    this.addLayout = addLayout;
    this.subBackground = subBackground;
    this.subIv = subIv;
    this.subLayout = subLayout;
    this.titlebar = titlebar;
    this.voiceSwitch = voiceSwitch;
    this.volumeLayout = volumeLayout;
    this.volumeProgress = volumeProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-derived layout params, so its
    // XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only shapes the root's layout
    // params, and attaching is done by hand below so that bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_speech_set, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechSetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view found
    // missing.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path below, because a
    // complete run returns from inside it.
    missingId: {
      id = R.id.add_background;
      ImageView addBackground = ViewBindings.findChildViewById(rootView, id);
      if (addBackground == null) {
        break missingId;
      }

      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.add_layout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.sub_background;
      ImageView subBackground = ViewBindings.findChildViewById(rootView, id);
      if (subBackground == null) {
        break missingId;
      }

      id = R.id.sub_iv;
      ImageView subIv = ViewBindings.findChildViewById(rootView, id);
      if (subIv == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      RelativeLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View because it is passed to CustomTitleBinding.bind rather than
      // stored directly.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.voice_switch;
      ItemSwitchLayout voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      ImageView volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      return new ActivitySpeechSetBinding((LinearLayout) rootView, addBackground, addIv, addLayout,
          subBackground, subIv, subLayout, binding_titlebar, voiceSwitch, volumeLayout,
          volumeProgress);
    }
    // Turns the numeric id into its resource name for the message. For example, if add_background
    // and add_iv are present but add_layout is absent, the message names add_layout, and the views
    // after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
