/*
 * Gives typed access to a RelativeLayout row holding an ImageView kept as checkbox, a LinearLayout
 * and two TextViews. inflate creates the row, optionally attaches it, and hands it to bind, which
 * finds the four children by id in declaration order. When all are present bind returns the
 * binding. At the first absent id it stops and throws a NullPointerException with that id's
 * resource name.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemBleconnectDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final LinearLayout deviceInfoLl;

  @NonNull
  public final TextView itemSubText;

  @NonNull
  public final TextView itemText;

  /**
   * Private and fed only by bind, so every field is non-null once a binding exists.
   */
  private ItemBleconnectDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkbox,
      @NonNull LinearLayout deviceInfoLl, @NonNull TextView itemSubText,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.deviceInfoLl = deviceInfoLl;
    this.itemSubText = itemSubText;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleconnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleconnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.W0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleconnectDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Q0;
      // Typed as ImageView, so a view of another type at this id fails with ClassCastException at
      // the assignment rather than taking the missing-view path.
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.R1;
      LinearLayout deviceInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLl == null) {
        break missingId;
      }

      id = R.id.Q3;
      TextView itemSubText = ViewBindings.findChildViewById(rootView, id);
      if (itemSubText == null) {
        break missingId;
      }

      // itemText shares its id constant with ItemBottomMulChoiceBinding; the lookup only searches
      // under this rootView.
      id = R.id.T3;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemBleconnectDeviceBinding((RelativeLayout) rootView, checkbox, deviceInfoLl,
          itemSubText, itemText);
    }
    // Runs only after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
