/*
 * Holds typed, non-null references to the thirteen required children of the R.layout.W tree, one
 * of them the title bar wrapped in its own binding. Callers either inflate, which builds the tree
 * and then binds it, or call bind on a tree they already have. bind resolves ids one after another
 * and constructs the object only after the last lookup succeeds; the first missing view aborts
 * with a NullPointerException that names it. Each instance holds just its final references and
 * shares nothing with others.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemOtaVersionLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityOtaUpdateNewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.P0 is a TextView in this layout, while ActivityOtaUpdateBinding binds the
   * same id as a Button; a view of the wrong type would fail the implicit cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final ItemOtaVersionLayout currentVersionLayout;

  @NonNull
  public final TextView currentVersionTv;

  @NonNull
  public final Button handUpdate;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ItemOtaVersionLayout newVersionLayout;

  @NonNull
  public final LinearLayout otaCurrentLayout;

  @NonNull
  public final LinearLayout otaNewLayout;

  @NonNull
  public final TextView otaNewTitle;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final Button updateBtn;

  /**
   * Private; only bind creates instances, after every reference has been checked.
   */
  private ActivityOtaUpdateNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkUpdate, @NonNull ItemOtaVersionLayout currentVersionLayout,
      @NonNull TextView currentVersionTv, @NonNull Button handUpdate, @NonNull ImageView infoIv,
      @NonNull TextView infoTv, @NonNull ItemOtaVersionLayout newVersionLayout,
      @NonNull LinearLayout otaCurrentLayout, @NonNull LinearLayout otaNewLayout,
      @NonNull TextView otaNewTitle, @NonNull ImageView refreshIv,
      @NonNull CustomTitleBinding titlebar, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.currentVersionLayout = currentVersionLayout;
    this.currentVersionTv = currentVersionTv;
    this.handUpdate = handUpdate;
    this.infoIv = infoIv;
    this.infoTv = infoTv;
    this.newVersionLayout = newVersionLayout;
    this.otaCurrentLayout = otaCurrentLayout;
    this.otaNewLayout = otaNewLayout;
    this.otaNewTitle = otaNewTitle;
    this.refreshIv = refreshIv;
    this.titlebar = titlebar;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater make layout params for the root from it;
    // the addView below is the only attaching step.
    View root = inflater.inflate(R.layout.W, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaUpdateNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if checkUpdate and currentVersionLayout resolve but R.id.z1 returns null, id keeps
    // R.id.z1, the break skips the constructor, and the ten lookups after it never run.
    missingId: {
      id = R.id.P0;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.y1;
      ItemOtaVersionLayout currentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLayout == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView currentVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTv == null) {
        break missingId;
      }

      id = R.id.t3;
      Button handUpdate = ViewBindings.findChildViewById(rootView, id);
      if (handUpdate == null) {
        break missingId;
      }

      id = R.id.C3;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.D3;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.l5;
      ItemOtaVersionLayout newVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (newVersionLayout == null) {
        break missingId;
      }

      id = R.id.F5;
      LinearLayout otaCurrentLayout = ViewBindings.findChildViewById(rootView, id);
      if (otaCurrentLayout == null) {
        break missingId;
      }

      id = R.id.G5;
      LinearLayout otaNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (otaNewLayout == null) {
        break missingId;
      }

      id = R.id.H5;
      TextView otaNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (otaNewTitle == null) {
        break missingId;
      }

      id = R.id.y6;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is held as a plain View only long enough to hand to CustomTitleBinding.bind;
      // the field stores the resulting nested binding.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.d9;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after every lookup
      // has passed.
      return new ActivityOtaUpdateNewBinding((LinearLayout) rootView, checkUpdate,
          currentVersionLayout, currentVersionTv, handUpdate, infoIv, infoTv, newVersionLayout,
          otaCurrentLayout, otaNewLayout, otaNewTitle, refreshIv, binding_titlebar, updateBtn);
    }
    // id here is the failed lookup, turned into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
