/*
 * Wraps the item_shower_cold_pre_params row in typed fields: a content LinearLayout, a CheckBox, a
 * DivideView and a TextView under a RelativeLayout root. inflate() builds the tree and may add it
 * to a parent before calling bind(). bind() resolves the four children in order and throws
 * NullPointerException naming the first one absent, so a binding never holds a missing view.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;

public final class ItemShowerColdPreParamsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final DivideView itemDivide;

  @NonNull
  public final TextView itemText;

  private ItemShowerColdPreParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CheckBox itemCheckBox,
      @NonNull DivideView itemDivide, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemCheckBox = itemCheckBox;
    this.itemDivide = itemDivide;
    this.itemText = itemText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemShowerColdPreParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowerColdPreParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. It is attached on the next lines, and a null
    // parent combined with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.item_shower_cold_pre_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowerColdPreParamsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups search the subtrees of rootView's children, so item_check_box and item_text are
      // found even when they sit inside content_layout.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_check_box;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      // This lookup returns the project's DivideView type. A view under item_divide that is not a
      // DivideView fails with ClassCastException on assignment, not with the missing-view error.
      id = R.id.item_divide;
      DivideView itemDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is checked only here, after every child has been
      // found.
      return new ItemShowerColdPreParamsBinding((RelativeLayout) rootView, contentLayout,
          itemCheckBox, itemDivide, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
