/*
 * Binds the views of one inflated layout to final fields: a project seek bar, a title text, a
 * value text and a nested title bar. Callers inflate through either overload or call bind on an
 * existing root; bind looks the views up by id in a fixed order and throws a NullPointerException
 * naming the first view that is absent. The root must be a LinearLayout, because bind casts it
 * before building the object.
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

public final class ActivityCurtainEditBinding {
  private final LinearLayout rootView;
  /**
   * SeekBarWithLevel is a project view class; the layout must use it, or a subclass, for this id.
   */
  public final SeekBarWithLevel curtainSeekBar;
  public final TextView titleView;
  public final CustomTitleBinding titlebar;
  public final TextView valueView;

  private ActivityCurtainEditBinding(LinearLayout rootView, SeekBarWithLevel curtainSeekBar,
      TextView titleView, CustomTitleBinding titlebar, TextView valueView) {
    this.rootView = rootView;
    this.curtainSeekBar = curtainSeekBar;
    this.titleView = titleView;
    this.titlebar = titlebar;
    this.valueView = valueView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; attaching, if asked for,
    // follows through addView.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainEditBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure path reports the id that was not found.
    int id;
    missingId: {
      id = R.id.A1;
      SeekBarWithLevel curtainSeekBar = (SeekBarWithLevel) ViewBindings.findChildViewById(rootView, id);
      if (curtainSeekBar == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the valueView lookup, so if that lookup then fails, the nested binding built
      // here is discarded with the exception.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.n9;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ActivityCurtainEditBinding((LinearLayout) rootView, curtainSeekBar, titleView,
          binding_titlebar, valueView);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
