/*
 * Builds a typed holder for the item_one_set layout, so callers use named fields for the massage
 * radio controls, the seek bars, their labels and the container layouts instead of looking views
 * up by ID. inflate() creates the view tree, optionally adds it to a parent, and then hands the
 * root to bind(). bind() resolves every child in a fixed order and throws as soon as one is
 * absent. The private constructor then stores the found views. A binding object therefore exists
 * only when every field refers to a view from that one row.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ItemOneSetBinding {
  /**
   * This field is kept private and exposed through getRootView() and getRoot(). bind() casts the
   * root to LinearLayout, so a layout whose root is another type cannot produce a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton blendMassage;

  @NonNull
  public final LinearLayout flushLayout;

  @NonNull
  public final TextView flushTv;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final LinearLayout massageLayout;

  /**
   * Both radio groups and each massage RadioButton get their own field and their own lookup, so
   * callers can reach a button directly without asking its group for it.
   */
  @NonNull
  public final RadioGroup massageRg1;

  @NonNull
  public final RadioGroup massageRg2;

  @NonNull
  public final RadioButton mixMassage;

  @NonNull
  public final RadioButton mobileMassage;

  @NonNull
  public final RadioButton noMassage;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final SeekBar positionSb;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final TextView positionTv1;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final SeekBar timeSb;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView timeTv1;

  @NonNull
  public final LinearLayout waterCtlLayout;

  @NonNull
  public final LinearLayout waterLayout;

  @NonNull
  public final SeekBar waterSb;

  @NonNull
  public final SeekBar waterTempSb;

  @NonNull
  public final TextView waterTv;

  @NonNull
  public final TextView waterTv1;

  @NonNull
  public final LinearLayout watertempLayout;

  @NonNull
  public final TextView watertempTv;

  @NonNull
  public final TextView watertempTv1;

  /**
   * The constructor is private, so instances come only from bind(), which passes in views it has
   * already found. It stores the references without checking them again.
   */
  private ItemOneSetBinding(@NonNull LinearLayout rootView, @NonNull RadioButton blendMassage,
      @NonNull LinearLayout flushLayout, @NonNull TextView flushTv,
      @NonNull TextView functionTitle, @NonNull LinearLayout massageLayout,
      @NonNull RadioGroup massageRg1, @NonNull RadioGroup massageRg2,
      @NonNull RadioButton mixMassage, @NonNull RadioButton mobileMassage,
      @NonNull RadioButton noMassage, @NonNull LinearLayout positionLayout,
      @NonNull SeekBar positionSb, @NonNull TextView positionTv, @NonNull TextView positionTv1,
      @NonNull TextView stepTitle, @NonNull LinearLayout timeLayout, @NonNull SeekBar timeSb,
      @NonNull TextView timeTv, @NonNull TextView timeTv1, @NonNull LinearLayout waterCtlLayout,
      @NonNull LinearLayout waterLayout, @NonNull SeekBar waterSb, @NonNull SeekBar waterTempSb,
      @NonNull TextView waterTv, @NonNull TextView waterTv1, @NonNull LinearLayout watertempLayout,
      @NonNull TextView watertempTv, @NonNull TextView watertempTv1) {
    this.rootView = rootView;
    this.blendMassage = blendMassage;
    this.flushLayout = flushLayout;
    this.flushTv = flushTv;
    this.functionTitle = functionTitle;
    this.massageLayout = massageLayout;
    this.massageRg1 = massageRg1;
    this.massageRg2 = massageRg2;
    this.mixMassage = mixMassage;
    this.mobileMassage = mobileMassage;
    this.noMassage = noMassage;
    this.positionLayout = positionLayout;
    this.positionSb = positionSb;
    this.positionTv = positionTv;
    this.positionTv1 = positionTv1;
    this.stepTitle = stepTitle;
    this.timeLayout = timeLayout;
    this.timeSb = timeSb;
    this.timeTv = timeTv;
    this.timeTv1 = timeTv1;
    this.waterCtlLayout = waterCtlLayout;
    this.waterLayout = waterLayout;
    this.waterSb = waterSb;
    this.waterTempSb = waterTempSb;
    this.waterTv = waterTv;
    this.waterTv1 = waterTv1;
    this.watertempLayout = watertempLayout;
    this.watertempTv = watertempTv;
    this.watertempTv1 = watertempTv1;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView(), typed as View, for code that handles bindings
   * without knowing their root type.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout parameters from a
   * container. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemOneSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout parameters are built for that
   * container. Attaching is done separately below, so attachToParent set to true requires a
   * non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemOneSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_one_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound, not the parent, so lookups stay inside this row even when the
    // parent holds other rows that use the same IDs.
    return bind(root);
  }

  /**
   * findChildViewById returns its generic type, so the cast happens on assignment. A known ID that
   * points to a view of a different class therefore fails with ClassCastException, not with the
   * exception at the end.
   */
  @NonNull
  public static ItemOneSetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If the assignment came after the lookup, the error would name the previous view.
    missingId: {
      // When several views are absent, only the first in this order is reported, starting with
      // blend_massage and ending with watertemp_tv1.
      id = R.id.blend_massage;
      RadioButton blendMassage = ViewBindings.findChildViewById(rootView, id);
      if (blendMassage == null) {
        break missingId;
      }

      id = R.id.flush_layout;
      LinearLayout flushLayout = ViewBindings.findChildViewById(rootView, id);
      if (flushLayout == null) {
        break missingId;
      }

      id = R.id.flush_tv;
      TextView flushTv = ViewBindings.findChildViewById(rootView, id);
      if (flushTv == null) {
        break missingId;
      }

      id = R.id.function_title;
      TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
      if (functionTitle == null) {
        break missingId;
      }

      id = R.id.massage_layout;
      LinearLayout massageLayout = ViewBindings.findChildViewById(rootView, id);
      if (massageLayout == null) {
        break missingId;
      }

      // findChildViewById searches the subtrees under rootView's children, so buttons placed
      // inside either group are still found by their own lookups.
      id = R.id.massage_rg1;
      RadioGroup massageRg1 = ViewBindings.findChildViewById(rootView, id);
      if (massageRg1 == null) {
        break missingId;
      }

      id = R.id.massage_rg2;
      RadioGroup massageRg2 = ViewBindings.findChildViewById(rootView, id);
      if (massageRg2 == null) {
        break missingId;
      }

      id = R.id.mix_massage;
      RadioButton mixMassage = ViewBindings.findChildViewById(rootView, id);
      if (mixMassage == null) {
        break missingId;
      }

      id = R.id.mobile_massage;
      RadioButton mobileMassage = ViewBindings.findChildViewById(rootView, id);
      if (mobileMassage == null) {
        break missingId;
      }

      id = R.id.no_massage;
      RadioButton noMassage = ViewBindings.findChildViewById(rootView, id);
      if (noMassage == null) {
        break missingId;
      }

      id = R.id.position_layout;
      LinearLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      // All four SeekBars are required. A screen that hides one must keep it in the layout,
      // because removing it makes every bind() call throw.
      id = R.id.position_sb;
      SeekBar positionSb = ViewBindings.findChildViewById(rootView, id);
      if (positionSb == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.position_tv1;
      TextView positionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (positionTv1 == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_sb;
      SeekBar timeSb = ViewBindings.findChildViewById(rootView, id);
      if (timeSb == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.time_tv1;
      TextView timeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv1 == null) {
        break missingId;
      }

      // water_ctl_layout and water_layout are separate required containers. Dropping either one
      // fails the binding even if the views inside it remain.
      id = R.id.water_ctl_layout;
      LinearLayout waterCtlLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterCtlLayout == null) {
        break missingId;
      }

      id = R.id.water_layout;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      id = R.id.water_sb;
      SeekBar waterSb = ViewBindings.findChildViewById(rootView, id);
      if (waterSb == null) {
        break missingId;
      }

      id = R.id.water_temp_sb;
      SeekBar waterTempSb = ViewBindings.findChildViewById(rootView, id);
      if (waterTempSb == null) {
        break missingId;
      }

      id = R.id.water_tv;
      TextView waterTv = ViewBindings.findChildViewById(rootView, id);
      if (waterTv == null) {
        break missingId;
      }

      id = R.id.water_tv1;
      TextView waterTv1 = ViewBindings.findChildViewById(rootView, id);
      if (waterTv1 == null) {
        break missingId;
      }

      id = R.id.watertemp_layout;
      LinearLayout watertempLayout = ViewBindings.findChildViewById(rootView, id);
      if (watertempLayout == null) {
        break missingId;
      }

      id = R.id.watertemp_tv;
      TextView watertempTv = ViewBindings.findChildViewById(rootView, id);
      if (watertempTv == null) {
        break missingId;
      }

      // Getting past this check means every lookup succeeded, so the constructor call below never
      // receives a null view.
      id = R.id.watertemp_tv1;
      TextView watertempTv1 = ViewBindings.findChildViewById(rootView, id);
      if (watertempTv1 == null) {
        break missingId;
      }

      // The root cast is checked only here, after all the child lookups have passed. A root of
      // another type therefore fails late, with ClassCastException.
      return new ItemOneSetBinding((LinearLayout) rootView, blendMassage, flushLayout, flushTv,
          functionTitle, massageLayout, massageRg1, massageRg2, mixMassage, mobileMassage,
          noMassage, positionLayout, positionSb, positionTv, positionTv1, stepTitle, timeLayout,
          timeSb, timeTv, timeTv1, waterCtlLayout, waterLayout, waterSb, waterTempSb, waterTv,
          waterTv1, watertempLayout, watertempTv, watertempTv1);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, for example com.elvenia.axentbathbleconnect:id/flush_tv, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so no caller receives a binding with an empty
    // field. Nothing in this class catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
