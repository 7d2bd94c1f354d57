/*
 * Holds typed, non-null references to the eight required children of the R.layout.X tree, rooted
 * in a LinearLayout. The inflate overloads create that tree and pass its root to bind, while bind
 * alone serves a tree inflated elsewhere. bind resolves the ids in a fixed order and builds the
 * instance only when every one is found; otherwise it throws before any instance exists.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPanelNameEditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final RadioButton laterButton;

  @NonNull
  public final RadioButton netButton;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Despite its name this is bound as a Button, so the view with id R.id.n7 must be a Button or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button skipTv;

  @NonNull
  public final EditText suitNameEt;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Private, so bind is the only way in and every field is checked before it is set.
   */
  private ActivityPanelNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button finishBtn, @NonNull RadioButton laterButton,
      @NonNull RadioButton netButton, @NonNull RadioGroup radioGroup, @NonNull Button skipTv,
      @NonNull EditText suitNameEt, @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.finishBtn = finishBtn;
    this.laterButton = laterButton;
    this.netButton = netButton;
    this.radioGroup = radioGroup;
    this.skipTv = skipTv;
    this.suitNameEt = suitNameEt;
    this.welcomeTv = welcomeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityPanelNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanelNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.X, parent, false);
    // Attaching needs a non-null parent; true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanelNameEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if backBtn and finishBtn resolve but R.id.X3 does not, the break leaves id as
    // R.id.X3 and the five lookups after it never run.
    missingId: {
      id = R.id.z;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.V2;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.X3;
      RadioButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.k5;
      RadioButton netButton = ViewBindings.findChildViewById(rootView, id);
      if (netButton == null) {
        break missingId;
      }

      id = R.id.q6;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.n7;
      Button skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.D7;
      EditText suitNameEt = ViewBindings.findChildViewById(rootView, id);
      if (suitNameEt == null) {
        break missingId;
      }

      id = R.id.fa;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all eight children exist.
      return new ActivityPanelNameEditBinding((LinearLayout) rootView, backBtn, finishBtn,
          laterButton, netButton, radioGroup, skipTv, suitNameEt, welcomeTv);
    }
    // id here is always the failed lookup, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
