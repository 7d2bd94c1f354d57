/*
 * Binds one inflated layout to final fields for a back button, a code input layout and three text
 * views. Either inflate overload or a direct call to bind produces an instance; bind looks the
 * five views up by id, in order, and throws a NullPointerException naming the first one it cannot
 * find. Unlike the neighbouring bindings, this layout has no nested title bar, so no second
 * binding is built.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.CaptchaInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityCaptchaBinding {
  private final LinearLayout rootView;
  /**
   * An ImageButton, so the layout must declare this id with that class or a subclass.
   */
  public final ImageButton btnBack;
  /**
   * A project view class; the cast in bind fails unless the layout uses it for this id.
   */
  public final CaptchaInputLayout captchaInputLayout;
  public final TextView tvNotReceive;
  public final TextView tvPhoneNumberTips;
  public final TextView tvResend;

  private ActivityCaptchaBinding(LinearLayout rootView, ImageButton btnBack,
      CaptchaInputLayout captchaInputLayout, TextView tvNotReceive, TextView tvPhoneNumberTips,
      TextView tvResend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.captchaInputLayout = captchaInputLayout;
    this.tvNotReceive = tvNotReceive;
    this.tvPhoneNumberTips = tvPhoneNumberTips;
    this.tvResend = tvResend;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root starts detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so the layout root rather than the parent is
    // what bind receives.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and lands on the error path with id still
    // naming that view.
    missingId: {
      id = R.id.y0;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.I0;
      CaptchaInputLayout captchaInputLayout =
          (CaptchaInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (captchaInputLayout == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvNotReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceive == null) {
        break missingId;
      }

      id = R.id.X8;
      TextView tvPhoneNumberTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTips == null) {
        break missingId;
      }

      id = R.id.Y8;
      TextView tvResend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new ActivityCaptchaBinding((LinearLayout) rootView, btnBack, captchaInputLayout,
          tvNotReceive, tvPhoneNumberTips, tvResend);
    }
    // Reached only through a break; the id holds the missing view's id, which getResourceName
    // turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
