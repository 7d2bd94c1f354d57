/*
 * Inflates layout R.layout.Q1 and binds its LinearLayout root with four children found by id: a
 * Button, a TextView, an ImageButton and an ImageView. inflate builds the tree and passes its root
 * to bind. bind looks up R.id.a, R.id.c, R.id.a1 and R.id.t9 in that order. It builds the binding
 * only when all four are present and otherwise throws with the name of the first one absent.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ViewAbnormalTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button abnormalBtn;

  @NonNull
  public final TextView abnormalTipTv;

  /**
   * The view with id R.id.a1 must be an ImageButton, or the assignment from the generic lookup
   * throws ClassCastException.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageView warningIv;

  private ViewAbnormalTipBinding(@NonNull LinearLayout rootView, @NonNull Button abnormalBtn,
      @NonNull TextView abnormalTipTv, @NonNull ImageButton closeBtn,
      @NonNull ImageView warningIv) {
    this.rootView = rootView;
    this.abnormalBtn = abnormalBtn;
    this.abnormalTipTv = abnormalTipTv;
    this.closeBtn = closeBtn;
    this.warningIv = warningIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAbnormalTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAbnormalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so bind always sees the layout root. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAbnormalTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a;
      Button abnormalBtn = ViewBindings.findChildViewById(rootView, id);
      if (abnormalBtn == null) {
        break missingId;
      }

      id = R.id.c;
      TextView abnormalTipTv = ViewBindings.findChildViewById(rootView, id);
      if (abnormalTipTv == null) {
        break missingId;
      }

      id = R.id.a1;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.t9;
      ImageView warningIv = ViewBindings.findChildViewById(rootView, id);
      if (warningIv == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would be.
      return new ViewAbnormalTipBinding((LinearLayout) rootView, abnormalBtn, abnormalTipTv,
          closeBtn, warningIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
