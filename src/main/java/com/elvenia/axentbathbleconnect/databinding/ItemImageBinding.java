/*
 * Holds the LinearLayout root of item_image and its one required ImageView. inflate loads the
 * layout and delegates to bind, which looks up the image and then either builds the instance or
 * throws.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding {
  private final LinearLayout rootView;

  public final ImageView itemImage;

  private ItemImageBinding(LinearLayout rootView, ImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent serves only for layout params here. Attachment happens in the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemImageBinding bind(View rootView) {
    ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image);
    if (itemImage == null) {
      // getResourceName turns the numeric ID into a readable name for the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.item_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemImageBinding((LinearLayout) rootView, itemImage);
  }
}
