/*
 * Binds the barcode scanner view and title bar of the R.layout.b0 tree, whose root is a
 * RelativeLayout. inflate creates the tree and hands it to bind. bind looks up R.id.D and then
 * R.id.t8, wraps the latter in a CustomTitleBinding, and builds the object only if both exist;
 * otherwise it throws, naming the first missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.viewbinding.ViewBindings;

public final class ActivityScanBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  /**
   * Stored as a nested binding, so code reaches the title bar's children through it rather than
   * through a plain View.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.titlebar = titlebar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent decides attaching and needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.D;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // If barcodeScanner resolved but this lookup fails, id is R.id.t8 and the error message
      // names it.
      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // A root that is not a RelativeLayout fails this cast.
      return new ActivityScanBinding((RelativeLayout) rootView, barcodeScanner, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
