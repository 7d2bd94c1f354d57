/*
 * Binds the item_layout row: a RelativeLayout root with two ImageViews, a DivideView and two
 * TextViews. inflate loads the layout under an optional parent and hands the root to bind. bind
 * looks up the five children one after another, constructs the binding only when every one exists,
 * and otherwise throws with the resource name of the first gap.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;

import androidx.viewbinding.ViewBindings;

public final class ItemLayoutBinding {
  private final RelativeLayout rootView;

  /**
   * icon and itemImage are both ImageViews and differ only by the IDs R.id.icon and
   * R.id.item_image, so take care not to swap them when wiring images.
   */
  public final ImageView icon;

  public final DivideView itemDivide;

  public final ImageView itemImage;

  public final TextView itemRightText;

  public final TextView itemText;

  private ItemLayoutBinding(RelativeLayout rootView, ImageView icon, DivideView itemDivide,
      ImageView itemImage, TextView itemRightText, TextView itemText) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemDivide = itemDivide;
    this.itemImage = itemImage;
    this.itemRightText = itemRightText;
    this.itemText = itemText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached by the inflater itself. The parent only supplies layout params,
    // and the explicit addView below does the attaching, which fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLayoutBinding bind(View rootView) {
    int id;
    // Five lookups run in order: icon, item_divide, item_image, item_right_text, item_text. The
    // first null sets id and breaks out, so if item_image and item_text are both missing, only
    // item_image is named.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      DivideView itemDivide = (DivideView) ViewBindings.findChildViewById(rootView, R.id.item_divide);
      if (itemDivide == null) {
        id = R.id.item_divide;
        break missingId;
      }
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image);
      if (itemImage == null) {
        id = R.id.item_image;
        break missingId;
      }
      TextView itemRightText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_right_text);
      if (itemRightText == null) {
        id = R.id.item_right_text;
        break missingId;
      }
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        id = R.id.item_text;
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new ItemLayoutBinding((RelativeLayout) rootView, icon, itemDivide, itemImage,
          itemRightText, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
