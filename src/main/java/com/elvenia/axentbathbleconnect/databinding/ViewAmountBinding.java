/*
 * Inflates layout R.layout.R1 and binds its LinearLayout root with two LinearLayout children, an
 * EditText and a TextView. bind looks up R.id.w0, R.id.x0, R.id.N2 and R.id.m8 in that order. Each
 * lookup must succeed before the next is tried, and the first miss ends the block and raises an
 * exception naming that id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ViewAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two step controls are LinearLayout containers, not Button views. This binding sets no
   * listeners or values on them or on etAmount.
   */
  @NonNull
  public final LinearLayout btnDecrease;

  @NonNull
  public final LinearLayout btnIncrease;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView titleText;

  private ViewAmountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDecrease,
      @NonNull LinearLayout btnIncrease, @NonNull EditText etAmount, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.etAmount = etAmount;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. With attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.R1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.w0;
      LinearLayout btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.x0;
      LinearLayout btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.N2;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.m8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewAmountBinding((LinearLayout) rootView, btnDecrease, btnIncrease, etAmount,
          titleText);
    }
    // For example, a layout lacking R.id.N2 leaves id at R.id.N2, so getResourceName yields its
    // full resource name and R.id.m8 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
