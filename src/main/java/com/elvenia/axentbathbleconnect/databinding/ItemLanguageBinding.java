/*
 * Binds the item_language layout: a RelativeLayout root holding a DivideView, an ImageView and a
 * TextView. inflate loads the layout, optionally adds it to a parent, and passes the root to bind.
 * bind resolves the three children in a fixed order and then either constructs the binding or
 * throws a NullPointerException naming the first absent ID.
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

public final class ItemLanguageBinding {
  /**
   * Kept private and exposed through getRoot. It is typed RelativeLayout because bind casts the
   * supplied root to that class.
   */
  private final RelativeLayout rootView;

  public final DivideView itemDivide;

  public final ImageView itemImage;

  public final TextView itemText;

  private ItemLanguageBinding(RelativeLayout rootView, DivideView itemDivide, ImageView itemImage,
      TextView itemText) {
    this.rootView = rootView;
    this.itemDivide = itemDivide;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLanguageBinding bind(View rootView) {
    int id;
    // The lookup order fixes which ID gets reported. For example, with both item_divide and
    // item_text absent, the message names only item_divide.
    missingId: {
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
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        id = R.id.item_text;
        break missingId;
      }
      // This cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three children were found.
      return new ItemLanguageBinding((RelativeLayout) rootView, itemDivide, itemImage, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
