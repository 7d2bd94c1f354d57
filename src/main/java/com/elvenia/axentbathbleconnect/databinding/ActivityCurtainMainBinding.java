/*
 * Binds one inflated layout to final, typed fields: a gear text, a GridView, a knob with its
 * surrounding layout, a nested title bar and a top switch view. Callers obtain an instance from
 * either inflate overload or from bind on an existing root; bind performs each lookup in turn and
 * throws a NullPointerException naming the first missing view. The private constructor is reached
 * only after every lookup has passed its null check, and the root must be a LinearLayout, since
 * bind casts it.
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

public final class ActivityCurtainMainBinding {
  private final LinearLayout rootView;
  public final TextView gearTv;
  public final GridView gridView;
  /**
   * Typed as the project's KnobView; switchEffectLayout, found right after, is the layout bound
   * alongside it.
   */
  public final KnobView switchEffectKnobView;
  public final LinearLayout switchEffectLayout;
  public final CustomTitleBinding titlebar;
  /**
   * TopFuncSwitchView is a project view class, and its lookup is the last one in bind.
   */
  public final TopFuncSwitchView topFuncSwitchView;

  private ActivityCurtainMainBinding(LinearLayout rootView, TextView gearTv, GridView gridView,
      KnobView switchEffectKnobView, LinearLayout switchEffectLayout, CustomTitleBinding titlebar,
      TopFuncSwitchView topFuncSwitchView) {
    this.rootView = rootView;
    this.gearTv = gearTv;
    this.gridView = gridView;
    this.switchEffectKnobView = switchEffectKnobView;
    this.switchEffectLayout = switchEffectLayout;
    this.titlebar = titlebar;
    this.topFuncSwitchView = topFuncSwitchView;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is what reaches bind; the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the exception can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.n3;
      TextView gearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gearTv == null) {
        break missingId;
      }

      id = R.id.r3;
      GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.H7;
      KnobView switchEffectKnobView = (KnobView) ViewBindings.findChildViewById(rootView, id);
      if (switchEffectKnobView == null) {
        break missingId;
      }

      id = R.id.I7;
      LinearLayout switchEffectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchEffectLayout == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before the topFuncSwitchView lookup; if that lookup fails, this nested binding is
      // dropped along with the exception.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.E8;
      TopFuncSwitchView topFuncSwitchView =
          (TopFuncSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (topFuncSwitchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a LinearLayout.
      return new ActivityCurtainMainBinding((LinearLayout) rootView, gearTv, gridView,
          switchEffectKnobView, switchEffectLayout, binding_titlebar, topFuncSwitchView);
    }
    // Only reached after a break; a successful bind returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
