/*
 * Inflates layout R.layout.K1 and binds its LinearLayout root and twenty child views, found by id,
 * into public final fields. The children are seven ImageViews, seven RelativeLayouts, one TextView
 * and five plain Views. Both inflate overloads create the view tree and pass its root to bind.
 * bind does the lookups in a fixed order and either builds the binding from all of them or throws
 * for the first id it cannot find. The binding holds no other state, and each instance refers to
 * the one tree it was built from.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding never switches to another view tree.
 */
public final class PopupMenuBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayout, so the layout's top
   * view must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIcon;

  @NonNull
  public final ImageView bindNetIcon;

  @NonNull
  public final RelativeLayout bindNetItem;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout deleteItem;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RelativeLayout deviceItem;

  /**
   * The five divider fields are held as plain View, so any type-specific call on them needs a
   * cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final View divideLine1;

  @NonNull
  public final View divideLine2;

  @NonNull
  public final View divideLine3;

  @NonNull
  public final View divideLine4;

  @NonNull
  public final ImageView qrcodeIcon;

  @NonNull
  public final RelativeLayout qrcodeItem;

  @NonNull
  public final ImageView renameIcon;

  @NonNull
  public final RelativeLayout renameItem;

  @NonNull
  public final ImageView transferIcon;

  @NonNull
  public final RelativeLayout transferItem;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final RelativeLayout wifiItem;

  /**
   * Stores views that bind has already found. It checks nothing itself, so bind is what guarantees
   * none are null.
   */
  private PopupMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView addDeviceIcon,
      @NonNull ImageView bindNetIcon, @NonNull RelativeLayout bindNetItem,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout deleteItem,
      @NonNull TextView deleteText, @NonNull RelativeLayout deviceItem, @NonNull View divideLine,
      @NonNull View divideLine1, @NonNull View divideLine2, @NonNull View divideLine3,
      @NonNull View divideLine4, @NonNull ImageView qrcodeIcon,
      @NonNull RelativeLayout qrcodeItem, @NonNull ImageView renameIcon,
      @NonNull RelativeLayout renameItem, @NonNull ImageView transferIcon,
      @NonNull RelativeLayout transferItem, @NonNull ImageView wifiIcon,
      @NonNull RelativeLayout wifiItem) {
    this.rootView = rootView;
    this.addDeviceIcon = addDeviceIcon;
    this.bindNetIcon = bindNetIcon;
    this.bindNetItem = bindNetItem;
    this.deleteIcon = deleteIcon;
    this.deleteItem = deleteItem;
    this.deleteText = deleteText;
    this.deviceItem = deviceItem;
    this.divideLine = divideLine;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.divideLine3 = divideLine3;
    this.divideLine4 = divideLine4;
    this.qrcodeIcon = qrcodeIcon;
    this.qrcodeItem = qrcodeItem;
    this.renameIcon = renameIcon;
    this.renameItem = renameItem;
    this.transferIcon = transferIcon;
    this.transferItem = transferItem;
    this.wifiIcon = wifiIcon;
    this.wifiItem = wifiItem;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which on the inflate paths is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters. With true it
    // would return parent instead of the layout root, and bind would then search the wrong view,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.K1, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on break it holds exactly the id that failed. For
      // example, if the lookup for R.id.X returns null, the remaining eighteen lookups are skipped
      // and the message names R.id.X.
      id = R.id.m;
      ImageView addDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIcon == null) {
        break missingId;
      }

      id = R.id.X;
      ImageView bindNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindNetIcon == null) {
        break missingId;
      }

      id = R.id.Y;
      RelativeLayout bindNetItem = ViewBindings.findChildViewById(rootView, id);
      if (bindNetItem == null) {
        break missingId;
      }

      id = R.id.N1;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.O1;
      RelativeLayout deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.P1;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.S1;
      RelativeLayout deviceItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceItem == null) {
        break missingId;
      }

      id = R.id.j2;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.k2;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.l2;
      View divideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = R.id.m2;
      View divideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine3 == null) {
        break missingId;
      }

      id = R.id.n2;
      View divideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine4 == null) {
        break missingId;
      }

      id = R.id.n6;
      ImageView qrcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIcon == null) {
        break missingId;
      }

      id = R.id.o6;
      RelativeLayout qrcodeItem = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeItem == null) {
        break missingId;
      }

      id = R.id.z6;
      ImageView renameIcon = ViewBindings.findChildViewById(rootView, id);
      if (renameIcon == null) {
        break missingId;
      }

      id = R.id.A6;
      RelativeLayout renameItem = ViewBindings.findChildViewById(rootView, id);
      if (renameItem == null) {
        break missingId;
      }

      id = R.id.G8;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.H8;
      RelativeLayout transferItem = ViewBindings.findChildViewById(rootView, id);
      if (transferItem == null) {
        break missingId;
      }

      id = R.id.ka;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.la;
      RelativeLayout wifiItem = ViewBindings.findChildViewById(rootView, id);
      if (wifiItem == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PopupMenuBinding((LinearLayout) rootView, addDeviceIcon, bindNetIcon, bindNetItem,
          deleteIcon, deleteItem, deleteText, deviceItem, divideLine, divideLine1, divideLine2,
          divideLine3, divideLine4, qrcodeIcon, qrcodeItem, renameIcon, renameItem, transferIcon,
          transferItem, wifiIcon, wifiItem);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The error
    // surfaces as a NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
