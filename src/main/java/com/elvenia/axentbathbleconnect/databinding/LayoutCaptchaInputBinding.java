/*
 * Binds layout R.layout.x1, which has a RelativeLayout root, to one EditText and six TextViews
 * kept in fields tvCode1 to tvCode6. bind looks up the seven children in that order, etHidden
 * first, and throws NullPointerException naming the first id not found. Otherwise the private
 * constructor stores all seven. This class only holds the references; it attaches no listeners and
 * does not link the EditText to the TextViews.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCaptchaInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only EditText in this binding; the six code fields are plain TextViews.
   */
  @NonNull
  public final EditText etHidden;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  /**
   * Argument order matches the lookup order in bind, and all eight references must be non-null.
   */
  private LayoutCaptchaInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etHidden,
      @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3,
      @NonNull TextView tvCode4, @NonNull TextView tvCode5, @NonNull TextView tvCode6) {
    this.rootView = rootView;
    this.etHidden = etHidden;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptchaInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptchaInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent even when the root is not attached. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptchaInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.O2;
      EditText etHidden = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHidden == null) {
        break missingId;
      }

      // The six code views use ids J8 through O8 in sequence. A layout that has J8 to L8 but lacks
      // M8 reports M8 and never checks N8 or O8.
      id = R.id.J8;
      TextView tvCode1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.K8;
      TextView tvCode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.L8;
      TextView tvCode3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.M8;
      TextView tvCode4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.N8;
      TextView tvCode5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.O8;
      TextView tvCode6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode6 == null) {
        break missingId;
      }

      return new LayoutCaptchaInputBinding((RelativeLayout) rootView, etHidden, tvCode1, tvCode2,
          tvCode3, tvCode4, tvCode5, tvCode6);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
