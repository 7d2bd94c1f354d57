/*
 * Holds typed, non-null references to the seven required children of the R.layout.Y tree, whose
 * root is a ConstraintLayout. Inflating builds that tree and binds it at once, and bind can also
 * be given a tree inflated elsewhere. Lookups run in a fixed order and the object is built only
 * after all seven succeed; otherwise a NullPointerException names the first missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPasswordLoginBinding {
  /**
   * The root type matches the cast in bind, so getRoot returns the ConstraintLayout itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final EditText captchaET;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final EditText phoneCaptcha;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind, once all seven references are known to be non-null.
   */
  private ActivityPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull EditText captchaET, @NonNull Button loginBtn,
      @NonNull ImageView logoImageView, @NonNull EditText phoneCaptcha,
      @NonNull EditText phoneNumber, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.captchaET = captchaET;
    this.loginBtn = loginBtn;
    this.logoImageView = logoImageView;
    this.phoneCaptcha = phoneCaptcha;
    this.phoneNumber = phoneNumber;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params here; whether the root is
    // attached is decided by the flag below.
    View root = inflater.inflate(R.layout.Y, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with backBtn found and R.id.H0 missing, id keeps R.id.H0, the break jumps past the
    // constructor call, and the remaining five lookups are skipped.
    missingId: {
      id = R.id.z;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.H0;
      EditText captchaET = ViewBindings.findChildViewById(rootView, id);
      if (captchaET == null) {
        break missingId;
      }

      id = R.id.t4;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.u4;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.T5;
      EditText phoneCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (phoneCaptcha == null) {
        break missingId;
      }

      id = R.id.U5;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.n8;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ActivityPasswordLoginBinding((ConstraintLayout) rootView, backBtn, captchaET,
          loginBtn, logoImageView, phoneCaptcha, phoneNumber, titleTv);
    }
    // getResourceName gives the package-qualified name of the missing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
