/*
 * Gives typed access to the views of activity_time_setting: two parallel groups, one with
 * defog-prefixed names and one with light-prefixed names, plus the shared title bar. Each group is
 * made of a divider, a seek bar, a switch layout, a title layout and two text views. The inflate
 * overloads inflate the layout and pass the root to bind, and bind can also take a root inflated
 * elsewhere. bind resolves the defog group, then the light group, then the title bar, and stops at
 * the first id it cannot find with a NullPointerException naming it, so only complete bindings
 * reach the private constructor.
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

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import androidx.viewbinding.ViewBindings;

public final class ActivityTimeSettingBinding {
  /**
   * Returned by getRoot; the cast in bind makes a root that is not a LinearLayout fail with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two groups use identical view types, so swapping a defog field for its light counterpart
   * still compiles; only the field names tell the groups apart.
   */
  @NonNull
  public final DivideView defogDivide;

  @NonNull
  public final SeekBarWithLevel defogSeekBar;

  @NonNull
  public final ItemSwitchLayout defogSwitchLayout;

  @NonNull
  public final RelativeLayout defogTitleLayout;

  @NonNull
  public final TextView defogTitleView;

  @NonNull
  public final TextView defogValueView;

  @NonNull
  public final DivideView lightDivide;

  @NonNull
  public final SeekBarWithLevel lightSeekBar;

  @NonNull
  public final ItemSwitchLayout lightSwitchLayout;

  @NonNull
  public final RelativeLayout lightTitleLayout;

  @NonNull
  public final TextView lightTitleView;

  @NonNull
  public final TextView lightValueView;

  /**
   * Nested binding created from the titlebar child; its own children are reached through it.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  /**
   * Arguments are positional and several share a type, so the order here must match the call in
   * bind.
   */
  private ActivityTimeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DivideView defogDivide, @NonNull SeekBarWithLevel defogSeekBar,
      @NonNull ItemSwitchLayout defogSwitchLayout, @NonNull RelativeLayout defogTitleLayout,
      @NonNull TextView defogTitleView, @NonNull TextView defogValueView,
      @NonNull DivideView lightDivide, @NonNull SeekBarWithLevel lightSeekBar,
      @NonNull ItemSwitchLayout lightSwitchLayout, @NonNull RelativeLayout lightTitleLayout,
      @NonNull TextView lightTitleView, @NonNull TextView lightValueView,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.defogDivide = defogDivide;
    this.defogSeekBar = defogSeekBar;
    this.defogSwitchLayout = defogSwitchLayout;
    this.defogTitleLayout = defogTitleLayout;
    this.defogTitleView = defogTitleView;
    this.defogValueView = defogValueView;
    this.lightDivide = lightDivide;
    this.lightSeekBar = lightSeekBar;
    this.lightSwitchLayout = lightSwitchLayout;
    this.lightTitleLayout = lightTitleLayout;
    this.lightTitleView = lightTitleView;
    this.lightValueView = lightValueView;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_time_setting, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeSettingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.defog_divide;
      DivideView defogDivide = ViewBindings.findChildViewById(rootView, id);
      if (defogDivide == null) {
        break missingId;
      }

      id = R.id.defog_seek_bar;
      SeekBarWithLevel defogSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (defogSeekBar == null) {
        break missingId;
      }

      id = R.id.defog_switch_layout;
      ItemSwitchLayout defogSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (defogSwitchLayout == null) {
        break missingId;
      }

      id = R.id.defog_title_layout;
      RelativeLayout defogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (defogTitleLayout == null) {
        break missingId;
      }

      id = R.id.defog_title_view;
      TextView defogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (defogTitleView == null) {
        break missingId;
      }

      id = R.id.defog_value_view;
      TextView defogValueView = ViewBindings.findChildViewById(rootView, id);
      if (defogValueView == null) {
        break missingId;
      }

      id = R.id.light_divide;
      DivideView lightDivide = ViewBindings.findChildViewById(rootView, id);
      if (lightDivide == null) {
        break missingId;
      }

      id = R.id.light_seek_bar;
      SeekBarWithLevel lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.light_switch_layout;
      ItemSwitchLayout lightSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitchLayout == null) {
        break missingId;
      }

      id = R.id.light_title_layout;
      RelativeLayout lightTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightTitleLayout == null) {
        break missingId;
      }

      id = R.id.light_title_view;
      TextView lightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lightTitleView == null) {
        break missingId;
      }

      id = R.id.light_value_view;
      TextView lightValueView = ViewBindings.findChildViewById(rootView, id);
      if (lightValueView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because only its CustomTitleBinding is stored.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      return new ActivityTimeSettingBinding((LinearLayout) rootView, defogDivide, defogSeekBar,
          defogSwitchLayout, defogTitleLayout, defogTitleView, defogValueView, lightDivide,
          lightSeekBar, lightSwitchLayout, lightTitleLayout, lightTitleView, lightValueView,
          binding_titlebar);
    }
    // Example: if every defog view is present but light_divide is missing, id still equals
    // R.id.light_divide, the message ends with that resource name, and the remaining light views
    // and the title bar are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
