/*
 * Gives typed access to the views of the activity_edit_user layout, whose root is a
 * RelativeLayout. inflate creates the tree and delegates to bind, which finds eleven children by
 * id, casts each to its widget class and passes them to the private constructor. Here the titlebar
 * field is a plain RelativeLayout, not a nested binding as in the layouts that include a title
 * bar. bind throws when any child is missing, so a returned instance never holds a null field.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditUserBinding {
  /**
   * Private root; getRoot returns it as a View and getRootLayout as its RelativeLayout type, both
   * the same object.
   */
  private final RelativeLayout rootView;

  public final ImageView backImg;

  public final LinearLayout backLl;

  public final Button editBtn;

  public final LinearLayout editLayout;

  public final ListView listView;

  public final EditText nicknameET;

  public final EditText phoneNumberEt;

  public final Button saveBtn;

  /**
   * A raw RelativeLayout found by id, so callers reach its inner views themselves rather than
   * through a nested binding.
   */
  public final RelativeLayout titlebar;

  public final TextView tvDelete;

  public final TextView tvTitle;

  private ActivityEditUserBinding(RelativeLayout rootView, ImageView backImg,
      LinearLayout backLl, Button editBtn, LinearLayout editLayout,
      ListView listView, EditText nicknameET, EditText phoneNumberEt,
      Button saveBtn, RelativeLayout titlebar, TextView tvDelete,
      TextView tvTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backLl = backLl;
    this.editBtn = editBtn;
    this.editLayout = editLayout;
    this.listView = listView;
    this.nicknameET = nicknameET;
    this.phoneNumberEt = phoneNumberEt;
    this.saveBtn = saveBtn;
    this.titlebar = titlebar;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static ActivityEditUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type
   * surfaces as a ClassCastException only when every child exists.
   */
  public static ActivityEditUserBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is overwritten before each lookup, so after a break it still names the failing view. For
    // example, if nicknameET and saveBtn are both missing, the lookup stops at nicknameET and only
    // that name is reported.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.backLl;
      LinearLayout backLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.editBtn;
      Button editBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nicknameET;
      EditText nicknameET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nicknameET == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Cast straight to RelativeLayout with no nested bind call, unlike the title bar handling in
      // the other bindings.
      RelativeLayout titlebar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditUserBinding((RelativeLayout) rootView, backImg, backLl, editBtn,
          editLayout, listView, nicknameET, phoneNumberEt, saveBtn, titlebar, tvDelete,
          tvTitle);
    }
    // A missing view is reported as a NullPointerException carrying the full resource name of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
