/*
 * Binds layout R.layout.t1, which has a RelativeLayout root, to four required children, one of
 * them a CircleImageView from the hdodenhof library. inflate produces the tree and then always
 * goes through bind. bind finds each child by id beneath the root and throws NullPointerException
 * naming the first one that is absent. The fields are final and set once by the private
 * constructor.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSubuserViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Typed to the library class, so the view with id M3 must be that class or the cast in bind
   * fails.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView itemImageRight;

  @NonNull
  public final TextView itemRightText;

  @NonNull
  public final TextView itemText;

  private ItemSubuserViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull de.hdodenhof.circleimageview.CircleImageView itemImageRight,
      @NonNull TextView itemRightText, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemImageRight = itemImageRight;
    this.itemRightText = itemRightText;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubuserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubuserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching is done by hand. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubuserViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id holding the id of the failed lookup, which the lines after the block
    // report.
    missingId: {
      id = R.id.L3;
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.M3;
      // findChildViewById returns a plain View, so this cast throws ClassCastException if the id
      // belongs to another widget type; null is handled below.
      de.hdodenhof.circleimageview.CircleImageView itemImageRight =
          (de.hdodenhof.circleimageview.CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImageRight == null) {
        break missingId;
      }

      id = R.id.N3;
      TextView itemRightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRightText == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires a RelativeLayout.
      return new ItemSubuserViewBinding((RelativeLayout) rootView, itemImage, itemImageRight,
          itemRightText, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
