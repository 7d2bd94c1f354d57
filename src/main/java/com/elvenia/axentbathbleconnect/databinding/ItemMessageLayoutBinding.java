/*
 * Binds item_message_layout: a RelativeLayout root with content, dot, time and title TextViews and
 * an icon ImageView. inflate loads the layout, optionally attaches it, and calls bind. bind finds
 * each of the five children in sequence and either returns a filled binding or throws, naming the
 * first missing ID.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMessageLayoutBinding {
  /**
   * Private and reachable only via getRoot. bind casts the supplied root to RelativeLayout before
   * storing it here.
   */
  private final RelativeLayout rootView;

  public final TextView messageContent;

  public final TextView messageDot;

  public final ImageView messageIcon;

  public final TextView messageTime;

  public final TextView messageTitle;

  private ItemMessageLayoutBinding(RelativeLayout rootView, TextView messageContent,
      TextView messageDot, ImageView messageIcon, TextView messageTime, TextView messageTitle) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageDot = messageDot;
    this.messageIcon = messageIcon;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMessageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that layout params resolve correctly. Attachment is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageLayoutBinding bind(View rootView) {
    int id;
    // Lookups go content, dot, icon, time, title. The first null fixes id and breaks to the throw,
    // so a row lacking both message_dot and message_title reports message_dot.
    missingId: {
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
      return new ItemMessageLayoutBinding((RelativeLayout) rootView, messageContent, messageDot,
          messageIcon, messageTime, messageTitle);
    }
    // The numeric ID is converted to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
