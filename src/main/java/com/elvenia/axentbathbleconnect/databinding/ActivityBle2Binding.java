/*
 * Turns one inflated layout into an object whose public fields give typed access to a connect
 * button, a list, several layouts, a refresh icon, two text views and a nested title bar. Callers
 * inflate through one of two overloads, or bind a root they already have; either way bind performs
 * the lookups in a fixed order and throws on the first missing view. The private constructor is
 * reached only once every lookup has succeeded, and getRoot hands back the same root that bind
 * received.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBle2Binding {
  /**
   * Kept private and typed as RelativeLayout; getRoot exposes it only as a plain View.
   */
  private final RelativeLayout rootView;
  public final Button connectBtn;
  public final RecyclerView disconnectedList;
  public final LinearLayout disconnectedLl;
  public final ImageView refreshIv;
  public final LinearLayout rescanLayout;
  public final LinearLayout scanLayout;
  public final TextView scanStateTv;
  public final TextView tipsTv;
  public final CustomTitleBinding titlebar;

  private ActivityBle2Binding(RelativeLayout rootView, Button connectBtn, RecyclerView disconnectedList,
      LinearLayout disconnectedLl, ImageView refreshIv, LinearLayout rescanLayout,
      LinearLayout scanLayout, TextView scanStateTv, TextView tipsTv, CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.connectBtn = connectBtn;
    this.disconnectedList = disconnectedList;
    this.disconnectedLl = disconnectedLl;
    this.refreshIv = refreshIv;
    this.rescanLayout = rescanLayout;
    this.scanLayout = scanLayout;
    this.scanStateTv = scanStateTv;
    this.tipsTv = tipsTv;
    this.titlebar = titlebar;
  }

  @NonNull
  public View getRoot() {
    // Delegates so that both accessors always return the same object.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Neither gives the root a parent nor attaches it, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done separately below, which
    // keeps the inflated root as the return value.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBle2Binding bind(@NonNull View rootView) {
    // Holds the id of whichever lookup is in progress, so the code after the labelled block can
    // report it by name.
    int id;
    missingId: {
      id = R.id.q1;
      // A view that exists but is not a Button throws ClassCastException here instead of returning
      // null.
      Button connectBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.f2;
      // Cast to the androidx RecyclerView, so the layout must use that class or a subclass for
      // this id.
      RecyclerView disconnectedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (disconnectedList == null) {
        break missingId;
      }

      id = R.id.g2;
      LinearLayout disconnectedLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (disconnectedLl == null) {
        break missingId;
      }

      id = R.id.w6;
      ImageView refreshIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.C6;
      LinearLayout rescanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rescanLayout == null) {
        break missingId;
      }

      id = R.id.Q6;
      LinearLayout scanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.O6;
      TextView scanStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanStateTv == null) {
        break missingId;
      }

      id = R.id.k8;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.t8;
      // Kept as a plain View because it is handed to CustomTitleBinding.bind rather than stored
      // directly.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout, so
      // bind only accepts roots of that kind.
      return new ActivityBle2Binding((RelativeLayout) rootView, connectBtn, disconnectedList,
          disconnectedLl, refreshIv, rescanLayout, scanLayout, scanStateTv, tipsTv,
          binding_titlebar);
    }
    // Runs only after a break out of the labelled block; a successful bind returns before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
