/*
 * Binds item_mode_edit: a RelativeLayout root holding two ImageViews, a LinearLayout status
 * container, and three TextViews for status, label and value. inflate loads the layout under an
 * optional parent and then calls bind. bind resolves the six children in a fixed order and returns
 * the binding only when all of them exist, throwing with the name of the first missing one
 * otherwise.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemModeEditBinding {
  private final RelativeLayout rootView;

  public final ImageView arrawDown;

  public final ImageView itemImage;

  /**
   * Stored separately from itemStatusText, which bind looks up from the root on its own, so code
   * can change the container and its text independently.
   */
  public final LinearLayout itemStatusLayout;

  public final TextView itemStatusText;

  public final TextView itemText;

  public final TextView itemTextValue;

  private ItemModeEditBinding(RelativeLayout rootView, ImageView arrawDown, ImageView itemImage,
      LinearLayout itemStatusLayout, TextView itemStatusText, TextView itemText,
      TextView itemTextValue) {
    this.rootView = rootView;
    this.arrawDown = arrawDown;
    this.itemImage = itemImage;
    this.itemStatusLayout = itemStatusLayout;
    this.itemStatusText = itemStatusText;
    this.itemText = itemText;
    this.itemTextValue = itemTextValue;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemModeEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemModeEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout params only. addView below attaches on request and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mode_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemModeEditBinding bind(View rootView) {
    int id;
    // Order is arraw_down, item_image, item_status_layout, item_status_text, item_text,
    // item_text_value. If item_image and item_text_value are both absent, the message names only
    // item_image.
    missingId: {
      ImageView arrawDown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arraw_down);
      if (arrawDown == null) {
        id = R.id.arraw_down;
        break missingId;
      }
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image);
      if (itemImage == null) {
        id = R.id.item_image;
        break missingId;
      }
      LinearLayout itemStatusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_status_layout);
      if (itemStatusLayout == null) {
        id = R.id.item_status_layout;
        break missingId;
      }
      TextView itemStatusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_status_text);
      if (itemStatusText == null) {
        id = R.id.item_status_text;
        break missingId;
      }
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        id = R.id.item_text;
        break missingId;
      }
      TextView itemTextValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_value);
      if (itemTextValue == null) {
        id = R.id.item_text_value;
        break missingId;
      }
      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException after
      // every lookup has succeeded.
      return new ItemModeEditBinding((RelativeLayout) rootView, arrawDown, itemImage,
          itemStatusLayout, itemStatusText, itemText, itemTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
