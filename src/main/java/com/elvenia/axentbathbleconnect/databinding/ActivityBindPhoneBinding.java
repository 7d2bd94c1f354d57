/*
 * Binds the views of one inflated layout to typed public fields, so an activity can reach its
 * phone and code inputs, its buttons and a nested title bar without repeated lookups. Both inflate
 * overloads end in bind, which finds each view by id and fails fast when one is absent. Only bind
 * calls the private constructor, so a returned object never holds a view that failed its null
 * check.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBindPhoneBinding {
  private final LinearLayout rootView;
  public final Button bindBtn;
  public final EditText codeEt;
  public final TextView getCodeBtn;
  public final EditText phoneEt;
  /**
   * Held as a nested binding built by CustomTitleBinding.bind over the included view, not as a raw
   * View.
   */
  public final CustomTitleBinding titlebar;

  private ActivityBindPhoneBinding(LinearLayout rootView, Button bindBtn, EditText codeEt,
      TextView getCodeBtn, EditText phoneEt, CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.codeEt = codeEt;
    this.getCodeBtn = getCodeBtn;
    this.phoneEt = phoneEt;
    this.titlebar = titlebar;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout root rather than the parent; passing the parent still lets the inflater build
    // fitting layout params.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers that ask to attach must pass
      // one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.W;
      Button bindBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.c1;
      EditText codeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.p3;
      TextView getCodeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.W5;
      EditText phoneEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      return new ActivityBindPhoneBinding((LinearLayout) rootView, bindBtn, codeEt, getCodeBtn,
          phoneEt, binding_titlebar);
    }
    // getResourceName turns the numeric id into its full name, as package:type/entry, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
