/*
 * Binds an inflated layout to typed references for its children: four text views, five ItemLayout
 * rows and a nested CustomTitleBinding. Both inflate overloads hand the new root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The root must be a LinearLayout because bind casts it. Callers then
 * use the public final fields, and getRoot gives them the hierarchy to show.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class ActivityAboutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView copyrightTv;

  @NonNull
  public final TextView icpNumberTv;

  @NonNull
  public final ItemLayout personMessageLayout;

  @NonNull
  public final ItemLayout personMessageShareLayout;

  @NonNull
  public final ItemLayout privacyLayout;

  @NonNull
  public final TextView serviceTv;

  /**
   * Holds a child binding rather than a view, because the titlebar subtree is wrapped by
   * CustomTitleBinding.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  @NonNull
  public final ItemLayout updateLayout;

  @NonNull
  public final ItemLayout userLayout;

  @NonNull
  public final TextView versionCodeTv;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView companyTv,
      @NonNull TextView copyrightTv, @NonNull TextView icpNumberTv,
      @NonNull ItemLayout personMessageLayout, @NonNull ItemLayout personMessageShareLayout,
      @NonNull ItemLayout privacyLayout, @NonNull TextView serviceTv,
      @NonNull CustomTitleBinding titlebar, @NonNull ItemLayout updateLayout,
      @NonNull ItemLayout userLayout, @NonNull TextView versionCodeTv) {
    this.rootView = rootView;
    this.companyTv = companyTv;
    this.copyrightTv = copyrightTv;
    this.icpNumberTv = icpNumberTv;
    this.personMessageLayout = personMessageLayout;
    this.personMessageShareLayout = personMessageShareLayout;
    this.privacyLayout = privacyLayout;
    this.serviceTv = serviceTv;
    this.titlebar = titlebar;
    this.updateLayout = updateLayout;
    this.userLayout = userLayout;
    this.versionCodeTv = versionCodeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters declared on the XML root are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then calls addView itself. If attachToParent is
   * true, parent must be non-null or addView fails. Passing a parent with false still lets the
   * parent's layout parameters apply to the root.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still holding the view being searched for. For example,
    // if the first four lookups succeed and R.id.S5 is absent, id equals R.id.S5 at the break and
    // the message names that resource.
    missingId: {
      id = R.id.p1;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.x1;
      TextView copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.x3;
      TextView icpNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (icpNumberTv == null) {
        break missingId;
      }

      id = R.id.R5;
      ItemLayout personMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (personMessageLayout == null) {
        break missingId;
      }

      id = R.id.S5;
      ItemLayout personMessageShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (personMessageShareLayout == null) {
        break missingId;
      }

      id = R.id.g6;
      ItemLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.X6;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.t8;
      // Fetched as a plain View because it is wrapped by its own binding on the next line instead
      // of being stored directly.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the last three lookups, so anything thrown while binding the titlebar surfaces
      // before updateLayout, userLayout and versionCodeTv are checked.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      id = R.id.e9;
      ItemLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.j9;
      ItemLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.o9;
      TextView versionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, companyTv, copyrightTv, icpNumberTv,
          personMessageLayout, personMessageShareLayout, privacyLayout, serviceTv,
          binding_titlebar, updateLayout, userLayout, versionCodeTv);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
