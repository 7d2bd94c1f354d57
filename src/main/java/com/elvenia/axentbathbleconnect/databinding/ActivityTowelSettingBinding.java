/*
 * Gives typed access to the activity_towel_setting views: a SeekBarWithLevel, two text views and
 * the shared title bar. The inflate overloads inflate the layout and call bind on its root. bind
 * looks up each id in order and throws a NullPointerException naming the first one missing, so the
 * private constructor receives only non-null views.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import androidx.viewbinding.ViewBindings;

public final class ActivityTowelSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBarWithLevel tempSeekBar;

  @NonNull
  public final TextView titleView;

  /**
   * Nested binding built from the titlebar child, not the raw view.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final TextView valueView;

  private ActivityTowelSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarWithLevel tempSeekBar, @NonNull TextView titleView,
      @NonNull CustomTitleBinding titlebar, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.tempSeekBar = tempSeekBar;
    this.titleView = titleView;
    this.titlebar = titlebar;
    this.valueView = valueView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTowelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTowelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if any, only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_towel_setting, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTowelSettingBinding bind(@NonNull View rootView) {
    // After a break, holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.temp_seek_bar;
      SeekBarWithLevel tempSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tempSeekBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up third, before value_view, so if both are absent the message names titlebar.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ActivityTowelSettingBinding((LinearLayout) rootView, tempSeekBar, titleView,
          binding_titlebar, valueView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
