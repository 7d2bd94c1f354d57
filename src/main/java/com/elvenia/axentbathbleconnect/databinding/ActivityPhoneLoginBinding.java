/*
 * Holds typed, non-null references to the eight required children of the R.layout.Z tree under a
 * ConstraintLayout root. It binds the same view ids as ActivityPasswordLoginBinding, plus a button
 * at R.id.o3. Inflating creates the tree and passes its root to bind. bind checks each id in turn
 * and builds the object only if all are present; otherwise it throws with the first missing name.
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

public final class ActivityPhoneLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final EditText captchaET;

  /**
   * No other binding in this document holds R.id.o3, so a tree without it fails bind at the third
   * lookup.
   */
  @NonNull
  public final Button getPhoneCaptchaBtn;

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
   * Reached solely through bind, so no field can be null at construction.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull EditText captchaET,
      @NonNull Button getPhoneCaptchaBtn, @NonNull Button loginBtn,
      @NonNull ImageView logoImageView, @NonNull EditText phoneCaptcha,
      @NonNull EditText phoneNumber, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.captchaET = captchaET;
    this.getPhoneCaptchaBtn = getPhoneCaptchaBtn;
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

  /**
   * The one-argument form inflates with no parent and does not attach, leaving the root detached.
   */
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params derived from
    // that parent; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if backBtn and captchaET are found but R.id.o3 returns null, id holds R.id.o3 and
    // the last five views are not looked up.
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

      id = R.id.o3;
      Button getPhoneCaptchaBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPhoneCaptchaBtn == null) {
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

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, backBtn, captchaET,
          getPhoneCaptchaBtn, loginBtn, logoImageView, phoneCaptcha, phoneNumber, titleTv);
    }
    // Reached only via break, so id is the view that failed; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
