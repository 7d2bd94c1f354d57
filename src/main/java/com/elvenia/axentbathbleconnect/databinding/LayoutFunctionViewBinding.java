/*
 * Binds layout R.layout.z1, which has a LinearLayout root, to a GridView and two ImageViews.
 * inflate creates the tree and passes it to bind. bind finds each child by id beneath the root,
 * failing with NullPointerException for the first missing one, then stores all three in final
 * fields.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutFunctionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a GridView, so the view with id w1 must be a GridView or the cast in bind throws.
   */
  @NonNull
  public final GridView controlGridview;

  @NonNull
  public final ImageView divider1Iv;

  @NonNull
  public final ImageView divider2Iv;

  private LayoutFunctionViewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView controlGridview, @NonNull ImageView divider1Iv,
      @NonNull ImageView divider2Iv) {
    this.rootView = rootView;
    this.controlGridview = controlGridview;
    this.divider1Iv = divider1Iv;
    this.divider2Iv = divider2Iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by hand, so a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run w1, p2, then q2; the first null ends the block with id naming that view.
      id = R.id.w1;
      GridView controlGridview = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (controlGridview == null) {
        break missingId;
      }

      id = R.id.p2;
      ImageView divider1Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider1Iv == null) {
        break missingId;
      }

      id = R.id.q2;
      ImageView divider2Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider2Iv == null) {
        break missingId;
      }

      // Only reached when all three were found; a root that is not a LinearLayout fails this cast.
      return new LayoutFunctionViewBinding((LinearLayout) rootView, controlGridview, divider1Iv,
          divider2Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
