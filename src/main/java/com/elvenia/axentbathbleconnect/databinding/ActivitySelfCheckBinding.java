/*
 * Holds typed references to eight views of an inflated tree with a LinearLayout root. Seven are
 * looked up directly, and the title bar is wrapped in its own CustomTitleBinding. The inflate
 * overloads build the tree and delegate to bind. bind checks each id in order and either
 * constructs the binding with every reference or throws, naming the first absent view. All fields
 * are final and set once, so a binding reflects one tree only and must be created again for a
 * newly inflated one.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivitySelfCheckBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView call;

  @NonNull
  public final Button checkBtn;

  @NonNull
  public final ImageView email;

  @NonNull
  public final ImageView innerCircle;

  @NonNull
  public final ImageView innerIcon;

  @NonNull
  public final ImageView outerCircle;

  /**
   * Only the list widget is bound; what its rows show depends on whatever adapter the caller sets.
   */
  @NonNull
  public final ListView stateLv;

  @NonNull
  public final CustomTitleBinding titlebar;

  /**
   * Private, so every instance comes from bind with all nine references already checked for null.
   */
  private ActivitySelfCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView call,
      @NonNull Button checkBtn, @NonNull ImageView email, @NonNull ImageView innerCircle,
      @NonNull ImageView innerIcon, @NonNull ImageView outerCircle, @NonNull ListView stateLv,
      @NonNull CustomTitleBinding titlebar) {
    this.rootView = rootView;
    this.call = call;
    this.checkBtn = checkBtn;
    this.email = email;
    this.innerCircle = innerCircle;
    this.innerIcon = innerIcon;
    this.outerCircle = outerCircle;
    this.stateLv = stateLv;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the root is inflated against it for layout parameters but attached
   * only when attachToParent is true. A null parent with true fails at addView.
   */
  @NonNull
  public static ActivitySelfCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfCheckBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from call down to the title bar. A break on any null skips the rest, and id
    // then still identifies the view that was missing.
    missingId: {
      id = R.id.D0;
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.O0;
      // The returned view is cast to Button on assignment, so an id that belongs to a different
      // view class fails here with ClassCastException instead of reaching the break.
      Button checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.L2;
      ImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.E3;
      ImageView innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.F3;
      ImageView innerIcon = ViewBindings.findChildViewById(rootView, id);
      if (innerIcon == null) {
        break missingId;
      }

      id = R.id.M5;
      ImageView outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.q7;
      ListView stateLv = ViewBindings.findChildViewById(rootView, id);
      if (stateLv == null) {
        break missingId;
      }

      id = R.id.t8;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only once the title bar view is known to exist, so CustomTitleBinding.bind never
      // receives null from this method.
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivitySelfCheckBinding((LinearLayout) rootView, call, checkBtn, email,
          innerCircle, innerIcon, outerCircle, stateLv, binding_titlebar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the id
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
