/*
 * Binds a layout holding a SeekBarWithLevel, two brightness text views, a ColorRadioGroupView, a
 * DivideView and a nested titlebar binding. The inflate overloads only create the root. bind
 * resolves the six children in declaration order and fails fast on the first missing one. The
 * resulting object is immutable and exposes the children as public final fields.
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
import com.elvenia.axentbathbleconnect.view.ColorRadioGroupView;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import androidx.viewbinding.ViewBindings;

/**
 * Has no setters, so a binding stays tied to the root it was built from; re-inflating requires a
 * new instance.
 */
public final class ActivityAtmosLightSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBarWithLevel brightnessSeekBar;

  @NonNull
  public final TextView brightnessTitleView;

  @NonNull
  public final TextView brightnessValueView;

  @NonNull
  public final ColorRadioGroupView colorRadioGroupView;

  @NonNull
  public final DivideView lightDivide;

  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityAtmosLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarWithLevel brightnessSeekBar, @NonNull TextView brightnessTitleView,
      @NonNull TextView brightnessValueView, @NonNull ColorRadioGroupView colorRadioGroupView,
      @NonNull DivideView lightDivide, @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessTitleView = brightnessTitleView;
    this.brightnessValueView = brightnessValueView;
    this.colorRadioGroupView = colorRadioGroupView;
    this.lightDivide = lightDivide;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtmosLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtmosLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtmosLightSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup leaves the block with id naming that view. For example, if the seek
    // bar is found but R.id.m0 is not, id stays R.id.m0 and the exception names it.
    missingId: {
      id = R.id.l0;
      SeekBarWithLevel brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView brightnessTitleView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTitleView == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView brightnessValueView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessValueView == null) {
        break missingId;
      }

      id = R.id.e1;
      ColorRadioGroupView colorRadioGroupView = ViewBindings.findChildViewById(rootView, id);
      if (colorRadioGroupView == null) {
        break missingId;
      }

      id = R.id.c4;
      DivideView lightDivide = ViewBindings.findChildViewById(rootView, id);
      if (lightDivide == null) {
        break missingId;
      }

      id = R.id.t8;
      // Taken as a generic View because only its binding, not the view itself, is stored in the
      // titlebar field.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Is the last step before construction, so it runs only after the other five children are
      // confirmed present.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Succeeds only when all six children exist. The cast requires the root to be a
      // LinearLayout.
      return new ActivityAtmosLightSettingBinding((LinearLayout) rootView, brightnessSeekBar,
          brightnessTitleView, brightnessValueView, colorRadioGroupView, lightDivide,
          binding_titlebar);
    }
    // Includes the resolved resource name so a missing view can be traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
