/*
 * Binds a layout with two KnobView controls, their two enclosing LinearLayouts, a text view, a
 * GridView, a TopFuncSwitchView and a nested titlebar binding. inflate builds the root and
 * delegates to bind. bind searches for the eight children in a fixed order and throws on the first
 * one missing. Once constructed, the binding offers the children as non-null public fields and the
 * root through getRoot.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.KnobView;
import com.elvenia.axentbathbleconnect.view.TopFuncSwitchView;

import androidx.viewbinding.ViewBindings;

/**
 * Every instance is built by bind after all lookups pass, so callers never see a partially bound
 * object.
 */
public final class ActivityAtmosphereLightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KnobView brightnessKnobView;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final KnobView colorKnobView;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final TextView gearTv;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final TopFuncSwitchView topFuncSwitchView;

  private ActivityAtmosphereLightBinding(@NonNull LinearLayout rootView,
      @NonNull KnobView brightnessKnobView, @NonNull LinearLayout brightnessLayout,
      @NonNull KnobView colorKnobView, @NonNull LinearLayout colorLayout, @NonNull TextView gearTv,
      @NonNull GridView gridView, @NonNull CustomTitleBinding titlebar,
      @NonNull TopFuncSwitchView topFuncSwitchView) {
    this.rootView = rootView;
    this.brightnessKnobView = brightnessKnobView;
    this.brightnessLayout = brightnessLayout;
    this.colorKnobView = colorKnobView;
    this.colorLayout = colorLayout;
    this.gearTv = gearTv;
    this.gridView = gridView;
    this.titlebar = titlebar;
    this.topFuncSwitchView = topFuncSwitchView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtmosphereLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtmosphereLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually means the returned
    // binding's root is the inflated view itself, not the parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtmosphereLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break reports the exact view missing. For example, if
    // the knobs and layouts resolve but R.id.n3 does not, the error names R.id.n3 and gridView is
    // never searched.
    missingId: {
      id = R.id.o0;
      KnobView brightnessKnobView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessKnobView == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.j1;
      KnobView colorKnobView = ViewBindings.findChildViewById(rootView, id);
      if (colorKnobView == null) {
        break missingId;
      }

      id = R.id.k1;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.n3;
      TextView gearTv = ViewBindings.findChildViewById(rootView, id);
      if (gearTv == null) {
        break missingId;
      }

      id = R.id.r3;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.t8;
      // Looked up as a View and then wrapped in CustomTitleBinding, which is what the field
      // stores.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Happens before the TopFuncSwitchView lookup, so a failure inside the titlebar binding
      // surfaces before that last child is checked.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.E8;
      TopFuncSwitchView topFuncSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (topFuncSwitchView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a LinearLayout for the cast
      // to pass.
      return new ActivityAtmosphereLightBinding((LinearLayout) rootView, brightnessKnobView,
          brightnessLayout, colorKnobView, colorLayout, gearTv, gridView, binding_titlebar,
          topFuncSwitchView);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
