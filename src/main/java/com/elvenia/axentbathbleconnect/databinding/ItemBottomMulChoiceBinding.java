/*
 * Gives typed access to a RelativeLayout row with a CheckBox, a DivideView and a TextView. inflate
 * builds the row, adds it to parent only when asked, and passes it to bind. bind looks the three
 * children up by id in that order and returns the binding, or throws a NullPointerException naming
 * the first id not found. A returned binding therefore never holds a null view.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;

public final class ItemBottomMulChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final DivideView itemDivide;

  @NonNull
  public final TextView itemText;

  private ItemBottomMulChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemCheckbox, @NonNull DivideView itemDivide, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemDivide = itemDivide;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMulChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomMulChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root; a true attachToParent then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomMulChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a row missing every child reports this id.
      id = R.id.I3;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.K3;
      // Typed as DivideView, so the layout must place that class, or a subclass, at this id.
      DivideView itemDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the row root is a RelativeLayout.
      return new ItemBottomMulChoiceBinding((RelativeLayout) rootView, itemCheckbox, itemDivide,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
