/*
 * Binds item_message_edit_layout: a LinearLayout root with a CheckBox and five message views for
 * content, dot, icon, time and title. It carries the same message IDs as ItemMessageLayoutBinding,
 * with the check box added and a LinearLayout rather than a RelativeLayout root. inflate loads the
 * layout and delegates to bind. bind resolves all six children before building the instance, and
 * throws on the first one it cannot find.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMessageEditLayoutBinding {
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final TextView messageContent;

  public final TextView messageDot;

  public final ImageView messageIcon;

  public final TextView messageTime;

  public final TextView messageTitle;

  private ItemMessageEditLayoutBinding(LinearLayout rootView, CheckBox checkBox,
      TextView messageContent, TextView messageDot, ImageView messageIcon, TextView messageTime,
      TextView messageTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.messageContent = messageContent;
    this.messageDot = messageDot;
    this.messageIcon = messageIcon;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMessageEditLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params without attaching. The manual
    // addView then attaches only on request and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_message_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageEditLayoutBinding bind(View rootView) {
    int id;
    // Six lookups run with check_box first and message_title last. If, say, check_box and
    // message_time are both absent, the exception names only check_box, because the first null
    // breaks out of the block.
    missingId: {
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.check_box);
      if (checkBox == null) {
        id = R.id.check_box;
        break missingId;
      }
      TextView messageContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_content);
      if (messageContent == null) {
        id = R.id.message_content;
        break missingId;
      }
      TextView messageDot = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_dot);
      if (messageDot == null) {
        id = R.id.message_dot;
        break missingId;
      }
      ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.message_icon);
      if (messageIcon == null) {
        id = R.id.message_icon;
        break missingId;
      }
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_time);
      if (messageTime == null) {
        id = R.id.message_time;
        break missingId;
      }
      TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_title);
      if (messageTitle == null) {
        id = R.id.message_title;
        break missingId;
      }
      // Casting to LinearLayout means a root of any other class throws ClassCastException here,
      // even when all six children exist.
      return new ItemMessageEditLayoutBinding((LinearLayout) rootView, checkBox, messageContent,
          messageDot, messageIcon, messageTime, messageTitle);
    }
    // getResourceName yields the package:type/entry form, so the message identifies exactly which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
