/*
 * Binds item_mode_state: a LinearLayout root with one ImageView and three TextViews for the main
 * text, the right-hand text and the temp text. inflate loads the layout, attaches it when asked,
 * and calls bind. bind looks up the four children in order and builds the binding, or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemModeStateBinding {
  private final LinearLayout rootView;

  public final ImageView itemImage;

  public final TextView itemRightText;

  public final TextView itemTempText;

  public final TextView itemText;

  private ItemModeStateBinding(LinearLayout rootView, ImageView itemImage, TextView itemRightText,
      TextView itemTempText, TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemRightText = itemRightText;
    this.itemTempText = itemTempText;
    this.itemText = itemText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemModeStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemModeStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent without attaching. The explicit addView then attaches only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mode_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemModeStateBinding bind(View rootView) {
    int id;
    // The lookups run item_image, item_right_text, item_temp_text, item_text. For example, if
    // item_right_text and item_text are both missing, only item_right_text appears in the message.
    missingId: {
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
      TextView itemTempText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_temp_text);
      if (itemTempText == null) {
        id = R.id.item_temp_text;
        break missingId;
      }
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        id = R.id.item_text;
        break missingId;
      }
      // This cast throws ClassCastException if the root is not a LinearLayout, even after all four
      // children were found.
      return new ItemModeStateBinding((LinearLayout) rootView, itemImage, itemRightText,
          itemTempText, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
