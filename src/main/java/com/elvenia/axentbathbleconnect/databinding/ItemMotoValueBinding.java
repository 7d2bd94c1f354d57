/*
 * Binds item_moto_value: a RelativeLayout root holding an AmountView and a DivideView from the
 * app's view package. inflate loads the layout, optionally adds it to a parent, and calls bind.
 * bind finds both children, builds the binding, and throws with the resource name of whichever
 * child is missing first.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.AmountView;
import com.elvenia.axentbathbleconnect.view.DivideView;

import androidx.viewbinding.ViewBindings;

public final class ItemMotoValueBinding {
  private final RelativeLayout rootView;

  public final AmountView amountView;

  public final DivideView itemDivide;

  private ItemMotoValueBinding(RelativeLayout rootView, AmountView amountView,
      DivideView itemDivide) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.itemDivide = itemDivide;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMotoValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMotoValueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_moto_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMotoValueBinding bind(View rootView) {
    int id;
    // amount_view is checked before item_divide, so if both are absent only amount_view is
    // reported.
    missingId: {
      AmountView amountView = (AmountView) ViewBindings.findChildViewById(rootView, R.id.amount_view);
      if (amountView == null) {
        id = R.id.amount_view;
        break missingId;
      }
      DivideView itemDivide = (DivideView) ViewBindings.findChildViewById(rootView, R.id.item_divide);
      if (itemDivide == null) {
        id = R.id.item_divide;
        break missingId;
      }
      return new ItemMotoValueBinding((RelativeLayout) rootView, amountView, itemDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
