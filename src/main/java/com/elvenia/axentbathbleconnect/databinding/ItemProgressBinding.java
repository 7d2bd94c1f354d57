/*
 * Wraps the item_progress row, which holds a SeekBar, its container layout and three labels, in
 * typed fields. inflate() creates the tree, optionally adds it to a parent and then calls bind().
 * bind() resolves off_text, on_text, progress, progress_layout and progress_text in that order.
 * The first missing view aborts the binding with a NullPointerException that names it, so an
 * instance always holds all five views.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offText;

  @NonNull
  public final TextView onText;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  private ItemProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView offText,
      @NonNull TextView onText, @NonNull SeekBar progress, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.offText = offText;
    this.onText = onText;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. Attaching happens in the next
    // step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup assigns id first, so if several views are missing, the error names the earliest
    // in order: off_text before on_text, and so on.
    missingId: {
      id = R.id.off_text;
      TextView offText = ViewBindings.findChildViewById(rootView, id);
      if (offText == null) {
        break missingId;
      }

      id = R.id.on_text;
      TextView onText = ViewBindings.findChildViewById(rootView, id);
      if (onText == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed. A different root
      // type throws ClassCastException, not the missing-view error.
      return new ItemProgressBinding((LinearLayout) rootView, offText, onText, progress,
          progressLayout, progressText);
    }
    // Runs only after a break. The numeric ID becomes a package:id/entry name, so the message
    // reads, for example, "Missing required view with ID:
    // com.elvenia.axentbathbleconnect:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
