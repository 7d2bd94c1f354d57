/*
 * Gives typed access to a LinearLayout item holding two TextViews, tvErrorCode and tvErrorInfo.
 * inflate creates the item, adds it to parent only when asked, and passes it to bind, which finds
 * both text views by id in that order. It returns the binding when both exist and otherwise throws
 * a NullPointerException naming the first missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorInfo;

  /**
   * Private, reached only from bind after both lookups succeeded.
   */
  private ItemErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvErrorCode,
      @NonNull TextView tvErrorInfo) {
    this.rootView = rootView;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorInfo = tvErrorInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the item root as the result; a true attachToParent adds it below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.R8;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.S8;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new ItemErrorViewBinding((LinearLayout) rootView, tvErrorCode, tvErrorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
