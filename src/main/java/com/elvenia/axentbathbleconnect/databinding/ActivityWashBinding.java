/*
 * Maps a washing screen's view tree to typed fields. Bidet, dry, flush, massage, the 1D/2D/3D
 * massage options, move dry, rear wash, stop, water, water position, water temperature, wind
 * position and wind temperature each get an ImageView, a LinearLayout and a TextView. Around these
 * sit dividers, standalone LinearLayouts, one FrameLayout and a nested title-bar binding. inflate
 * builds the tree from R.layout.t0 and passes it to bind, which does one lookup per field in
 * field-declaration order. At the first null, bind leaves the labeled block and throws with that
 * view's resource name, so the private constructor only ever receives non-null views.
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
import androidx.viewbinding.ViewBinding;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

/**
 * 洗浴界面
 */
public final class ActivityWashBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  //妇洗
  @NonNull
  public final ImageView bidetIv;

  /**
   * Each feature is split into views that share a prefix: an Iv ImageView, a Layout LinearLayout
   * and a Tv TextView. Bidet is the first such group, and the same trio repeats for dry, flush,
   * each massage group, move dry, rear wash, stop, water and the wind groups.
   */
  @NonNull
  public final LinearLayout bidetLayout;

  @NonNull
  public final TextView bidetTv;

  /**
   * A standalone LinearLayout with no Iv or Tv partner. It sits here, and is looked up here, only
   * because fields and lookups follow the alphabetical order of the field names.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  //分隔线
  @NonNull
  public final ImageView divider1Iv;

  //分隔线
  @NonNull
  public final ImageView divider2Iv;

  //烘干
  @NonNull
  public final ImageView dryIv;

  @NonNull
  public final LinearLayout dryLayout;

  @NonNull
  public final TextView dryTv;

  //冲水
  @NonNull
  public final ImageView flushIv;

  @NonNull
  public final LinearLayout flushLayout;

  @NonNull
  public final TextView flushTv;

  //分隔线
  @NonNull
  public final ImageView leftDividerIv;

  //1D按摩
  @NonNull
  public final ImageView massage1dIv;

  /**
   * The 1d, 2d and 3d massage options each have their own Iv/Layout/Tv trio, separate from the
   * main massage group's massageIv, massageLayout and massageTv.
   */
  @NonNull
  public final LinearLayout massage1dLayout;

  @NonNull
  public final TextView massage1dTv;

  //2D按摩
  @NonNull
  public final ImageView massage2dIv;

  @NonNull
  public final LinearLayout massage2dLayout;

  @NonNull
  public final TextView massage2dTv;

  //3D按摩
  @NonNull
  public final ImageView massage3dIv;

  @NonNull
  public final LinearLayout massage3dLayout;

  @NonNull
  public final TextView massage3dTv;

  //按摩
  @NonNull
  public final ImageView massageIv;

  @NonNull
  public final LinearLayout massageLayout;

  //按摩选项
  @NonNull
  public final LinearLayout massageOptionLayout;

  /**
   * Declared after massageOptionLayout rather than beside massageIv and massageLayout because of
   * name order. massageOptionLayout has no Iv or Tv partner of its own.
   */
  @NonNull
  public final TextView massageTv;

  //分隔线
  @NonNull
  public final ImageView middleDividerIv;

  //移动烘干
  @NonNull
  public final ImageView moveDryIv;

  @NonNull
  public final LinearLayout moveDryLayout;

  @NonNull
  public final TextView moveDryTv;

  /**
   * Like bottomLayout and washLayout, this is a LinearLayout without icon or label partners. The
   * view under its id must really be a LinearLayout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout paramsSetLayout;

  //后冲
  @NonNull
  public final ImageView rearWashIv;

  @NonNull
  public final LinearLayout rearWashLayout;

  @NonNull
  public final TextView rearWashTv;

  /**
   * The only FrameLayout in this binding. It is stored like the other fields, and nothing in this
   * class adds to or changes its content.
   */
  @NonNull
  public final FrameLayout replaceFragment;

  //分隔线
  @NonNull
  public final ImageView rightDividerIv;

  //停止
  @NonNull
  public final ImageView stopIv;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final TextView stopTv;

  /**
   * Holds the nested CustomTitleBinding built in bind from the view with id R.id.t8, the same id
   * that ActivityUserDetailBinding uses for its title bar.
   */
  @NonNull
  public final CustomTitleBinding titlebar;

  //洗浴功能整体布局
  @NonNull
  public final LinearLayout washLayout;

  //出水
  @NonNull
  public final ImageView waterIv;

  @NonNull
  public final LinearLayout waterLayout;

  //出水位置
  @NonNull
  public final ImageView waterPosIv;

  @NonNull
  public final LinearLayout waterPosLayout;

  @NonNull
  public final TextView waterPosTv;

  //出水温度
  @NonNull
  public final ImageView waterTempIv;

  @NonNull
  public final LinearLayout waterTempLayout;

  @NonNull
  public final TextView waterTempTv;

  /**
   * The label for the water group. Name order puts it after the waterPos and waterTemp fields,
   * away from waterIv and waterLayout.
   */
  @NonNull
  public final TextView waterTv;

  //出风位置
  @NonNull
  public final ImageView windPosIv;

  /**
   * The wind groups come last in name order, so their lookups run at the very end of bind and are
   * reported only when every earlier view was found.
   */
  @NonNull
  public final LinearLayout windPosLayout;

  @NonNull
  public final TextView windPosTv;

  //出风温度
  @NonNull
  public final ImageView windTempIv;

  @NonNull
  public final LinearLayout windTempLayout;

  @NonNull
  public final TextView windTempTv;

  /**
   * Parameters are positional, and many neighbours share a type. Swapping two ImageView or
   * LinearLayout arguments here or in bind still compiles but binds the wrong view, so parameter,
   * assignment and argument order must stay identical.
   */
  private ActivityWashBinding(@NonNull LinearLayout rootView, @NonNull ImageView bidetIv,
      @NonNull LinearLayout bidetLayout, @NonNull TextView bidetTv,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView divider1Iv,
      @NonNull ImageView divider2Iv, @NonNull ImageView dryIv, @NonNull LinearLayout dryLayout,
      @NonNull TextView dryTv, @NonNull ImageView flushIv, @NonNull LinearLayout flushLayout,
      @NonNull TextView flushTv, @NonNull ImageView leftDividerIv, @NonNull ImageView massage1dIv,
      @NonNull LinearLayout massage1dLayout, @NonNull TextView massage1dTv,
      @NonNull ImageView massage2dIv, @NonNull LinearLayout massage2dLayout,
      @NonNull TextView massage2dTv, @NonNull ImageView massage3dIv,
      @NonNull LinearLayout massage3dLayout, @NonNull TextView massage3dTv,
      @NonNull ImageView massageIv, @NonNull LinearLayout massageLayout,
      @NonNull LinearLayout massageOptionLayout, @NonNull TextView massageTv,
      @NonNull ImageView middleDividerIv, @NonNull ImageView moveDryIv,
      @NonNull LinearLayout moveDryLayout, @NonNull TextView moveDryTv,
      @NonNull LinearLayout paramsSetLayout, @NonNull ImageView rearWashIv,
      @NonNull LinearLayout rearWashLayout, @NonNull TextView rearWashTv,
      @NonNull FrameLayout replaceFragment, @NonNull ImageView rightDividerIv,
      @NonNull ImageView stopIv, @NonNull LinearLayout stopLayout, @NonNull TextView stopTv,
      @NonNull CustomTitleBinding titlebar, @NonNull LinearLayout washLayout,
      @NonNull ImageView waterIv, @NonNull LinearLayout waterLayout,
      @NonNull ImageView waterPosIv, @NonNull LinearLayout waterPosLayout,
      @NonNull TextView waterPosTv, @NonNull ImageView waterTempIv,
      @NonNull LinearLayout waterTempLayout, @NonNull TextView waterTempTv,
      @NonNull TextView waterTv, @NonNull ImageView windPosIv,
      @NonNull LinearLayout windPosLayout, @NonNull TextView windPosTv,
      @NonNull ImageView windTempIv, @NonNull LinearLayout windTempLayout,
      @NonNull TextView windTempTv) {
    // Each assignment is one-to-one. rootView stays private and is reachable only through getRoot.
    this.rootView = rootView;
    this.bidetIv = bidetIv;
    this.bidetLayout = bidetLayout;
    this.bidetTv = bidetTv;
    this.bottomLayout = bottomLayout;
    this.divider1Iv = divider1Iv;
    this.divider2Iv = divider2Iv;
    this.dryIv = dryIv;
    this.dryLayout = dryLayout;
    this.dryTv = dryTv;
    this.flushIv = flushIv;
    this.flushLayout = flushLayout;
    this.flushTv = flushTv;
    this.leftDividerIv = leftDividerIv;
    this.massage1dIv = massage1dIv;
    this.massage1dLayout = massage1dLayout;
    this.massage1dTv = massage1dTv;
    this.massage2dIv = massage2dIv;
    this.massage2dLayout = massage2dLayout;
    this.massage2dTv = massage2dTv;
    this.massage3dIv = massage3dIv;
    this.massage3dLayout = massage3dLayout;
    this.massage3dTv = massage3dTv;
    this.massageIv = massageIv;
    this.massageLayout = massageLayout;
    this.massageOptionLayout = massageOptionLayout;
    this.massageTv = massageTv;
    this.middleDividerIv = middleDividerIv;
    this.moveDryIv = moveDryIv;
    this.moveDryLayout = moveDryLayout;
    this.moveDryTv = moveDryTv;
    this.paramsSetLayout = paramsSetLayout;
    this.rearWashIv = rearWashIv;
    this.rearWashLayout = rearWashLayout;
    this.rearWashTv = rearWashTv;
    this.replaceFragment = replaceFragment;
    this.rightDividerIv = rightDividerIv;
    this.stopIv = stopIv;
    this.stopLayout = stopLayout;
    this.stopTv = stopTv;
    this.titlebar = titlebar;
    this.washLayout = washLayout;
    this.waterIv = waterIv;
    this.waterLayout = waterLayout;
    this.waterPosIv = waterPosIv;
    this.waterPosLayout = waterPosLayout;
    this.waterPosTv = waterPosTv;
    this.waterTempIv = waterTempIv;
    this.waterTempLayout = waterTempLayout;
    this.waterTempTv = waterTempTv;
    this.waterTv = waterTv;
    this.windPosIv = windPosIv;
    this.windPosLayout = windPosLayout;
    this.windPosTv = windPosTv;
    this.windTempIv = windTempIv;
    this.windTempLayout = windTempLayout;
    this.windTempTv = windTempTv;
  }

  /**
   * Returns the same LinearLayout that bind received; for an inflated tree this is the view
   * created from R.layout.t0.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout whose subtree holds every id below, each with
   * the expected class. The shared id variable is overwritten before each lookup so that, after a
   * null result, the code following the block knows which lookup failed.
   */
  @NonNull
  public static ActivityWashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 妇洗
      id = R.id.O;
      // The ImageView type comes only from the assignment target of the generic call. A view of a
      // different class under this id gives ClassCastException rather than a null result.
      ImageView bidetIv = ViewBindings.findChildViewById(rootView, id);
      if (bidetIv == null) {
        break missingId;
      }
      id = R.id.P;
      LinearLayout bidetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidetLayout == null) {
        break missingId;
      }
      id = R.id.S;
      TextView bidetTv = ViewBindings.findChildViewById(rootView, id);
      if (bidetTv == null) {
        break missingId;
      }

      //底部布局
      id = R.id.i0;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      //分隔线(底部)
      id = R.id.p2;
      // Lookups run strictly in sequence: once one id is absent, the remaining ids are never
      // checked. A layout missing several views therefore reports them one per failed bind.
      ImageView divider1Iv = ViewBindings.findChildViewById(rootView, id);
      if (divider1Iv == null) {
        break missingId;
      }

      //分隔线(底部)
      id = R.id.q2;
      ImageView divider2Iv = ViewBindings.findChildViewById(rootView, id);
      if (divider2Iv == null) {
        break missingId;
      }

      //烘干
      id = R.id.x2;
      ImageView dryIv = ViewBindings.findChildViewById(rootView, id);
      if (dryIv == null) {
        break missingId;
      }
      id = R.id.y2;
      LinearLayout dryLayout = ViewBindings.findChildViewById(rootView, id);
      if (dryLayout == null) {
        break missingId;
      }

      id = R.id.A2;
      TextView dryTv = ViewBindings.findChildViewById(rootView, id);
      if (dryTv == null) {
        break missingId;
      }

      //冲水
      id = R.id.Y2;
      ImageView flushIv = ViewBindings.findChildViewById(rootView, id);
      if (flushIv == null) {
        break missingId;
      }

      id = R.id.Z2;
      LinearLayout flushLayout = ViewBindings.findChildViewById(rootView, id);
      if (flushLayout == null) {
        break missingId;
      }

      id = R.id.b3;
      TextView flushTv = ViewBindings.findChildViewById(rootView, id);
      if (flushTv == null) {
        break missingId;
      }

      //分隔线(底部)
      id = R.id.a4;
      // All five separator ImageViews (divider1Iv, divider2Iv, leftDividerIv, middleDividerIv,
      // rightDividerIv) are required, so a layout that drops any of them fails to bind.
      ImageView leftDividerIv = ViewBindings.findChildViewById(rootView, id);
      if (leftDividerIv == null) {
        break missingId;
      }

      //1D按摩
      id = R.id.D4;
      ImageView massage1dIv = ViewBindings.findChildViewById(rootView, id);
      if (massage1dIv == null) {
        break missingId;
      }

      id = R.id.E4;
      LinearLayout massage1dLayout = ViewBindings.findChildViewById(rootView, id);
      if (massage1dLayout == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView massage1dTv = ViewBindings.findChildViewById(rootView, id);
      if (massage1dTv == null) {
        break missingId;
      }

      //2D按摩
      id = R.id.G4;
      ImageView massage2dIv = ViewBindings.findChildViewById(rootView, id);
      if (massage2dIv == null) {
        break missingId;
      }

      id = R.id.H4;
      LinearLayout massage2dLayout = ViewBindings.findChildViewById(rootView, id);
      if (massage2dLayout == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView massage2dTv = ViewBindings.findChildViewById(rootView, id);
      if (massage2dTv == null) {
        break missingId;
      }

      //3D按摩
      id = R.id.J4;
      ImageView massage3dIv = ViewBindings.findChildViewById(rootView, id);
      if (massage3dIv == null) {
        break missingId;
      }
      id = R.id.K4;
      LinearLayout massage3dLayout = ViewBindings.findChildViewById(rootView, id);
      if (massage3dLayout == null) {
        break missingId;
      }
      id = R.id.L4;
      TextView massage3dTv = ViewBindings.findChildViewById(rootView, id);
      if (massage3dTv == null) {
        break missingId;
      }

      //按摩
      id = R.id.M4;
      ImageView massageIv = ViewBindings.findChildViewById(rootView, id);
      if (massageIv == null) {
        break missingId;
      }
      id = R.id.N4;
      LinearLayout massageLayout = ViewBindings.findChildViewById(rootView, id);
      if (massageLayout == null) {
        break missingId;
      }

      //按摩选项
      id = R.id.O4;
      // Lookup order does not change the result of a successful bind. It only decides which
      // missing id is reported first when several are absent.
      LinearLayout massageOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (massageOptionLayout == null) {
        break missingId;
      }
      id = R.id.R4;
      TextView massageTv = ViewBindings.findChildViewById(rootView, id);
      if (massageTv == null) {
        break missingId;
      }

      //分隔线
      id = R.id.Z4;
      ImageView middleDividerIv = ViewBindings.findChildViewById(rootView, id);
      if (middleDividerIv == null) {
        break missingId;
      }

      //移动烘干
      id = R.id.e5;
      ImageView moveDryIv = ViewBindings.findChildViewById(rootView, id);
      if (moveDryIv == null) {
        break missingId;
      }
      id = R.id.f5;
      LinearLayout moveDryLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveDryLayout == null) {
        break missingId;
      }
      id = R.id.g5;
      TextView moveDryTv = ViewBindings.findChildViewById(rootView, id);
      if (moveDryTv == null) {
        break missingId;
      }
      //参数设置布局
      id = R.id.P5;
      LinearLayout paramsSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramsSetLayout == null) {
        break missingId;
      }
      //后冲
      id = R.id.r6;
      ImageView rearWashIv = ViewBindings.findChildViewById(rootView, id);
      if (rearWashIv == null) {
        break missingId;
      }
      id = R.id.s6;
      LinearLayout rearWashLayout = ViewBindings.findChildViewById(rootView, id);
      if (rearWashLayout == null) {
        break missingId;
      }
      id = R.id.t6;
      TextView rearWashTv = ViewBindings.findChildViewById(rootView, id);
      if (rearWashTv == null) {
        break missingId;
      }

      //替换布局
      id = R.id.B6;
      // A FrameLayout is required under this id. Its absence sends bind down the same failure path
      // as every other view, aborting the whole binding.
      FrameLayout replaceFragment = ViewBindings.findChildViewById(rootView, id);
      if (replaceFragment == null) {
        break missingId;
      }
      //分隔线
      id = R.id.F6;
      ImageView rightDividerIv = ViewBindings.findChildViewById(rootView, id);
      if (rightDividerIv == null) {
        break missingId;
      }

      //停止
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

      //标题
      id = R.id.t8;
      // Fetched as a plain View and handed straight to CustomTitleBinding.bind. The titlebar field
      // stores the resulting binding, not this view.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

      //洗浴功能整体布局
      id = R.id.y9;
      LinearLayout washLayout = ViewBindings.findChildViewById(rootView, id);
      if (washLayout == null) {
        break missingId;
      }

      //出水
      id = R.id.M9;
      ImageView waterIv = ViewBindings.findChildViewById(rootView, id);
      if (waterIv == null) {
        break missingId;
      }
      // waterIv and waterLayout have no TextView looked up beside them; the water label is fetched
      // later as waterTv.
      id = R.id.N9;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }
      //出水位置
      id = R.id.O9;
      ImageView waterPosIv = ViewBindings.findChildViewById(rootView, id);
      if (waterPosIv == null) {
        break missingId;
      }
      id = R.id.P9;
      LinearLayout waterPosLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterPosLayout == null) {
        break missingId;
      }
      id = R.id.Q9;
      TextView waterPosTv = ViewBindings.findChildViewById(rootView, id);
      if (waterPosTv == null) {
        break missingId;
      }

      //出水温度
      id = R.id.S9;
      ImageView waterTempIv = ViewBindings.findChildViewById(rootView, id);
      if (waterTempIv == null) {
        break missingId;
      }
      id = R.id.T9;
      LinearLayout waterTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterTempLayout == null) {
        break missingId;
      }
      id = R.id.U9;
      TextView waterTempTv = ViewBindings.findChildViewById(rootView, id);
      if (waterTempTv == null) {
        break missingId;
      }

      //出水
      id = R.id.V9;
      // Checked only after the whole water-temperature group, so a missing water label is reported
      // only if every temperature view was found.
      TextView waterTv = ViewBindings.findChildViewById(rootView, id);
      if (waterTv == null) {
        break missingId;
      }

      //出风位置
      id = R.id.oa;
      ImageView windPosIv = ViewBindings.findChildViewById(rootView, id);
      if (windPosIv == null) {
        break missingId;
      }

      id = R.id.pa;
      LinearLayout windPosLayout = ViewBindings.findChildViewById(rootView, id);
      if (windPosLayout == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView windPosTv = ViewBindings.findChildViewById(rootView, id);
      if (windPosTv == null) {
        break missingId;
      }

      //出风温度
      id = R.id.ra;
      ImageView windTempIv = ViewBindings.findChildViewById(rootView, id);
      if (windTempIv == null) {
        break missingId;
      }

      id = R.id.ta;
      LinearLayout windTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (windTempLayout == null) {
        break missingId;
      }

      id = R.id.va;
      TextView windTempTv = ViewBindings.findChildViewById(rootView, id);
      if (windTempTv == null) {
        break missingId;
      }

      // The argument list mirrors field order, with binding_titlebar filling the titlebar slot
      // between stopTv and washLayout.
      return new ActivityWashBinding((LinearLayout) rootView, bidetIv, bidetLayout, bidetTv,
          bottomLayout, divider1Iv, divider2Iv, dryIv, dryLayout, dryTv, flushIv, flushLayout,
          flushTv, leftDividerIv, massage1dIv, massage1dLayout, massage1dTv, massage2dIv,
          massage2dLayout, massage2dTv, massage3dIv, massage3dLayout, massage3dTv, massageIv,
          massageLayout, massageOptionLayout, massageTv, middleDividerIv, moveDryIv, moveDryLayout,
          moveDryTv, paramsSetLayout, rearWashIv, rearWashLayout, rearWashTv, replaceFragment,
          rightDividerIv, stopIv, stopLayout, stopTv, binding_titlebar, washLayout, waterIv,
          waterLayout, waterPosIv, waterPosLayout, waterPosTv, waterTempIv, waterTempLayout,
          waterTempTv, waterTv, windPosIv, windPosLayout, windPosTv, windTempIv, windTempLayout,
          windTempTv);
    }
    // Reached only through a break, with id still set to the last id tried. For example, if the
    // massage2dTv lookup returns null, id equals R.id.I4 and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityWashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens below only when requested,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If the layout is missing a view, the root has already been
    // added to parent by the time the exception is thrown.
    return bind(root);
  }
}
