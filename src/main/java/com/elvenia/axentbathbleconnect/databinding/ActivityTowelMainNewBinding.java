/*
 * Exposes typed references to the views of activity_towel_main_new: a text view, a grid view, two
 * KnobView children, two LinearLayout children, a TopFuncSwitchView and the shared title bar. The
 * inflate overloads inflate the layout and feed its root to bind, which can also be called on a
 * root inflated elsewhere. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first missing id, so the private constructor only gets non-null
 * views.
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

public final class ActivityTowelMainNewBinding {
  /**
   * Root view returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gearTv;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final KnobView runTimeKnobView;

  @NonNull
  public final LinearLayout runTimeLayout;

  @NonNull
  public final KnobView tempKnobView;

  @NonNull
  public final LinearLayout tempLayout;

  /**
   * A nested binding rather than a raw view; bind builds it from the titlebar child.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final TopFuncSwitchView topFuncSwitchView;

  private ActivityTowelMainNewBinding(@NonNull LinearLayout rootView, @NonNull TextView gearTv,
      @NonNull GridView gridView, @NonNull KnobView runTimeKnobView,
      @NonNull LinearLayout runTimeLayout, @NonNull KnobView tempKnobView,
      @NonNull LinearLayout tempLayout, @NonNull CustomTitleBinding titlebar,
      @NonNull TopFuncSwitchView topFuncSwitchView) {
    this.rootView = rootView;
    this.gearTv = gearTv;
    this.gridView = gridView;
    this.runTimeKnobView = runTimeKnobView;
    this.runTimeLayout = runTimeLayout;
    this.tempKnobView = tempKnobView;
    this.tempLayout = tempLayout;
    this.titlebar = titlebar;
    this.topFuncSwitchView = topFuncSwitchView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTowelMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTowelMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a parent, when present, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_towel_main_new, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTowelMainNewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the first missing one.
    int id;
    missingId: {
      id = R.id.gear_tv;
      TextView gearTv = ViewBindings.findChildViewById(rootView, id);
      if (gearTv == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.run_time_knob_view;
      KnobView runTimeKnobView = ViewBindings.findChildViewById(rootView, id);
      if (runTimeKnobView == null) {
        break missingId;
      }

      id = R.id.run_time_layout;
      LinearLayout runTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (runTimeLayout == null) {
        break missingId;
      }

      id = R.id.temp_knob_view;
      KnobView tempKnobView = ViewBindings.findChildViewById(rootView, id);
      if (tempKnobView == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Taken as a plain View and wrapped by CustomTitleBinding.bind before the next lookup.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Checked after the title bar, so if both titlebar and top_func_switch_view are missing, the
      // error names titlebar.
      id = R.id.top_func_switch_view;
      TopFuncSwitchView topFuncSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (topFuncSwitchView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The two KnobView arguments must stay
      // in the constructor's order.
      return new ActivityTowelMainNewBinding((LinearLayout) rootView, gearTv, gridView,
          runTimeKnobView, runTimeLayout, tempKnobView, tempLayout, binding_titlebar,
          topFuncSwitchView);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
