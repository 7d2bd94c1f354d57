/*
 * Binds the row layout R.layout.s1 to typed view references. inflate builds the view tree, and
 * bind looks up seven required children under the root by id, then hands them and the root to the
 * private constructor. Nothing is looked up after construction, so the fields are fixed for the
 * life of the object and callers read them directly. A missing child stops binding with a
 * NullPointerException naming that resource, and a root that is not a LinearLayout fails its cast.
 * The root is exposed twice, through getRoot() and through itemSubDevice.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSubDeviceFuncStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorRingView;

  @NonNull
  public final ImageView iconIv;

  /**
   * This is the same object as rootView; bind fills it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout itemSubDevice;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView powerIv;

  @NonNull
  public final LinearLayout powerLayout;

  @NonNull
  public final TextView statusTv;

  /**
   * Private, so an instance can only come from bind, after every required view has been found.
   */
  private ItemSubDeviceFuncStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorRingView, @NonNull ImageView iconIv,
      @NonNull LinearLayout itemSubDevice, @NonNull View line, @NonNull TextView name,
      @NonNull ImageView powerIv, @NonNull LinearLayout powerLayout,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.colorRingView = colorRingView;
    this.iconIv = iconIv;
    this.itemSubDevice = itemSubDevice;
    this.line = line;
    this.name = name;
    this.powerIv = powerIv;
    this.powerLayout = powerLayout;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubDeviceFuncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubDeviceFuncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it, and attaching is left
    // to the next step. With attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubDeviceFuncStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any break jumps past the return to the error lines, with id still set to the view that was
    // not found. For example, if f1 is found and w3 is missing, the message names w3.
    missingId: {
      id = R.id.f1;
      ImageView colorRingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorRingView == null) {
        break missingId;
      }

      id = R.id.w3;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // No lookup is needed here because the root is this view; a root of any other type throws
      // ClassCastException at this cast.
      LinearLayout itemSubDevice = (LinearLayout) rootView;

      id = R.id.l4;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.d6;
      ImageView powerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.e6;
      LinearLayout powerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.s7;
      TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemSubDeviceFuncStatusBinding((LinearLayout) rootView, colorRingView, iconIv,
          itemSubDevice, line, name, powerIv, powerLayout, statusTv);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
