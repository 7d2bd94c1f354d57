/*
 * Wraps an inflated view tree whose root is a LinearLayout and gives typed access to thirteen of
 * its views, one of them the title bar wrapped in its own CustomTitleBinding. Either inflate
 * overload creates the tree and passes its root to bind. bind looks each child up by id in a fixed
 * order and, when all are found, stores them in final fields through the private constructor. If
 * any lookup fails, bind stops at the first missing view and throws with that view's resource
 * name.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivitySeatTempBinding {
  /**
   * Kept private and returned by getRoot. bind casts the passed root to LinearLayout, so a tree
   * whose root is another type fails with ClassCastException before any binding is returned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView funcIv;

  @NonNull
  public final LinearLayout funcLayout;

  @NonNull
  public final ImageView funcMainIv;

  @NonNull
  public final LinearLayout funcMainLayout;

  @NonNull
  public final TextView funcMainTv;

  @NonNull
  public final TextView funcTv;

  @NonNull
  public final TextView gearTv;

  @NonNull
  public final FrameLayout replaceFragment;

  @NonNull
  public final ImageView stopIv;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final TextView stopTv;

  /**
   * A nested binding rather than a raw view: bind finds the title bar's root by id and wraps it
   * with CustomTitleBinding.bind.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private ActivitySeatTempBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView funcIv,
      @NonNull LinearLayout funcLayout, @NonNull ImageView funcMainIv,
      @NonNull LinearLayout funcMainLayout, @NonNull TextView funcMainTv, @NonNull TextView funcTv,
      @NonNull TextView gearTv, @NonNull FrameLayout replaceFragment, @NonNull ImageView stopIv,
      @NonNull LinearLayout stopLayout, @NonNull TextView stopTv,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.funcIv = funcIv;
    this.funcLayout = funcLayout;
    this.funcMainIv = funcMainIv;
    this.funcMainLayout = funcMainLayout;
    this.funcMainTv = funcMainTv;
    this.funcTv = funcTv;
    this.gearTv = gearTv;
    this.replaceFragment = replaceFragment;
    this.stopIv = stopIv;
    this.stopLayout = stopLayout;
    this.stopTv = stopTv;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivitySeatTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A given parent only supplies layout parameters, and
   * the root is added by hand below only when attachToParent is true. Passing true with a null
   * parent fails with NullPointerException at addView.
   */
  @NonNull
  public static ActivitySeatTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root, because it is cast to LinearLayout at the end, and each
   * required child must exist beneath it.
   */
  @NonNull
  public static ActivitySeatTempBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id of the
    // lookup that failed. For example, if bottomLayout and funcIv are found but funcLayout is not,
    // id is R.id.e3 when control reaches the throw.
    missingId: {
      id = R.id.i0;
      // findChildViewById returns null when no descendant carries the id. Each null breaks out of
      // the block and skips every later lookup.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.d3;
      ImageView funcIv = ViewBindings.findChildViewById(rootView, id);
      if (funcIv == null) {
        break missingId;
      }

      id = R.id.e3;
      LinearLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.f3;
      ImageView funcMainIv = ViewBindings.findChildViewById(rootView, id);
      if (funcMainIv == null) {
        break missingId;
      }

      id = R.id.g3;
      LinearLayout funcMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcMainLayout == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView funcMainTv = ViewBindings.findChildViewById(rootView, id);
      if (funcMainTv == null) {
        break missingId;
      }

      id = R.id.i3;
      TextView funcTv = ViewBindings.findChildViewById(rootView, id);
      if (funcTv == null) {
        break missingId;
      }

      id = R.id.n3;
      TextView gearTv = ViewBindings.findChildViewById(rootView, id);
      if (gearTv == null) {
        break missingId;
      }

      id = R.id.B6;
      FrameLayout replaceFragment = ViewBindings.findChildViewById(rootView, id);
      if (replaceFragment == null) {
        break missingId;
      }

      id = R.id.v7;
      ImageView stopIv = ViewBindings.findChildViewById(rootView, id);
      if (stopIv == null) {
        break missingId;
      }

      id = R.id.w7;
      LinearLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopLayout == null) {
        break missingId;
      }

      id = R.id.x7;
      TextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar's own children are resolved by CustomTitleBinding.bind, which runs only
      // after the title bar view itself was found.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // Reached only when all thirteen lookups returned a view.
      return new ActivitySeatTempBinding((LinearLayout) rootView, bottomLayout, funcIv, funcLayout,
          funcMainIv, funcMainLayout, funcMainTv, funcTv, gearTv, replaceFragment, stopIv,
          stopLayout, stopTv, binding_titlebar);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
