/*
 * Gives typed, non-null references to the views of the R.layout.V tree so callers need no id
 * lookups of their own. The inflate overloads build that tree and pass its root to bind, while a
 * caller holding an existing tree calls bind directly. bind fetches the ten required children by
 * id in a fixed order and constructs the object only when all are present; otherwise it throws, so
 * no partly filled instance is returned. The only state is these final references.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.ItemOtaVersionLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityOtaUpdateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView elveniaLogo;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button checkUpdate;

  @NonNull
  public final ItemOtaVersionLayout currentVersionLayout;

  @NonNull
  public final Button handUpdate;

  @NonNull
  public final DivideView itemDivide;

  @NonNull
  public final ItemOtaVersionLayout newVersionLayout;

  @NonNull
  public final ImageView otaCircleImg;

  /**
   * A nested binding rather than a View, so the title bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final Button updateBtn;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what makes the
   * NonNull marks on the fields true.
   */
  private ActivityOtaUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView elveniaLogo,
      @NonNull RelativeLayout bottomLayout, @NonNull Button checkUpdate,
      @NonNull ItemOtaVersionLayout currentVersionLayout, @NonNull Button handUpdate,
      @NonNull DivideView itemDivide, @NonNull ItemOtaVersionLayout newVersionLayout,
      @NonNull ImageView otaCircleImg, @NonNull CustomTitleBinding titlebar,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.elveniaLogo = elveniaLogo;
    this.bottomLayout = bottomLayout;
    this.checkUpdate = checkUpdate;
    this.currentVersionLayout = currentVersionLayout;
    this.handUpdate = handUpdate;
    this.itemDivide = itemDivide;
    this.newVersionLayout = newVersionLayout;
    this.otaCircleImg = otaCircleImg;
    this.titlebar = titlebar;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params for the
    // root from that parent without adding it; attaching happens below.
    View root = inflater.inflate(R.layout.V, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first failure. If elveniaLogo and bottomLayout are found but R.id.P0
    // yields null, id stays R.id.P0 and the remaining seven views are never looked up.
    missingId: {
      id = R.id.y;
      ImageView elveniaLogo = ViewBindings.findChildViewById(rootView, id);
      if (elveniaLogo == null) {
        break missingId;
      }

      id = R.id.f0;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.P0;
      Button checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.y1;
      ItemOtaVersionLayout currentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLayout == null) {
        break missingId;
      }

      id = R.id.t3;
      Button handUpdate = ViewBindings.findChildViewById(rootView, id);
      if (handUpdate == null) {
        break missingId;
      }

      id = R.id.K3;
      DivideView itemDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide == null) {
        break missingId;
      }

      id = R.id.l5;
      ItemOtaVersionLayout newVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (newVersionLayout == null) {
        break missingId;
      }

      id = R.id.E5;
      ImageView otaCircleImg = ViewBindings.findChildViewById(rootView, id);
      if (otaCircleImg == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.d9;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityOtaUpdateBinding((LinearLayout) rootView, elveniaLogo, bottomLayout,
          checkUpdate, currentVersionLayout, handUpdate, itemDivide, newVersionLayout, otaCircleImg,
          binding_titlebar, updateBtn);
    }
    // Only reached through a break, so id names the view that was not found; getResourceName turns
    // it into the package-qualified resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
