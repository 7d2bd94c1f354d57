/*
 * Wraps an inflated item_function_view layout. It keeps the LinearLayout root plus its image and
 * text children, so callers reach them without repeated lookups. Both inflate overloads load the
 * layout and pass the root to bind. bind resolves each child and builds the instance, and it can
 * also be called on a view that was inflated elsewhere.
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

public final class ItemFunctionViewBinding {
  private final LinearLayout rootView;

  public final ImageView itemImage;

  public final TextView itemText;

  private ItemFunctionViewBinding(LinearLayout rootView, ImageView itemImage, TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFunctionViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFunctionViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving parent while passing false lets layout params resolve against parent without
    // attaching. Attaching happens just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_function_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFunctionViewBinding bind(View rootView) {
    int id;
    // The labeled block records the first absent ID and breaks out to the shared throw below. A
    // full match returns from inside the block.
    missingId: {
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
      return new ItemFunctionViewBinding((LinearLayout) rootView, itemImage, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
