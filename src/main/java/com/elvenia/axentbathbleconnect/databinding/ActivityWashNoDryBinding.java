/*
 * Binds the layout activity_wash_no_dry to typed fields, so callers reach its controls without
 * doing their own id lookups. Callers start at either inflate overload, which builds the view tree
 * and hands its root to bind, or they call bind directly on a tree that is already inflated. bind
 * resolves each required child in a fixed order and wraps the titlebar child in its own
 * CustomTitleBinding. Only if every lookup succeeds does it pass the results to the private
 * constructor; otherwise it creates no object and throws a NullPointerException that names the
 * missing id.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

/**
 * 免烘坐便器
 */
public final class ActivityWashNoDryBinding {
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot and
     * getRootLayout. Its type is LinearLayout because bind casts the root view to that class
     * before building this object.
     */
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once in the constructor, so it refers to the same view
     * for the life of this object; the fields hold references into the live tree, so changes made
     * through them show on screen.
     */
    public final LinearLayout bottomLayout;

    public final ImageView divider1Iv;

    public final ImageView divider2Iv;

    public final ImageView divider3Iv;

    /**
     * The flush, stop, wash, water and massage entries each come as an ImageView, a TextView and a
     * LinearLayout, matching the Iv, Tv and Layout name suffixes; bind fails unless all three
     * views of every entry exist in the layout.
     */
    public final ImageView flushIv;

    public final LinearLayout flushLayout;

    public final TextView flushTv;

    public final ImageView leftDividerIv;

    public final ImageView massage1dIv;

    public final LinearLayout massage1dLayout;

    public final TextView massage1dTv;

    public final ImageView massage2dIv;

    public final LinearLayout massage2dLayout;

    public final TextView massage2dTv;

    public final ImageView massage3dIv;

    public final LinearLayout massage3dLayout;

    public final TextView massage3dTv;

    public final ImageView massageIv;

    public final LinearLayout massageLayout;

    public final LinearLayout massageOptionLayout;

    public final TextView massageTv;

    public final LinearLayout paramsSetLayout;

    /**
     * The only FrameLayout in this binding; its id resource is spelled replaceFragment in camel
     * case, unlike the snake_case ids of the other views.
     */
    public final FrameLayout replaceFragment;

    public final ImageView rightDividerIv;

    public final ImageView stopIv;

    public final LinearLayout stopLayout;

    public final TextView stopTv;

    /**
     * Holds a nested CustomTitleBinding rather than a View, so the title bar's children are
     * reached through this object instead of through a lookup in this layout.
     */
    public final CustomTitleBinding titlebar;

    public final LinearLayout washLayout;

    public final ImageView washLeftIv;

    public final LinearLayout washLeftLayout;

    public final TextView washLeftTv;

    public final ImageView washRightIv;

    public final LinearLayout washRightLayout;

    public final TextView washRightTv;

    public final ImageView waterIv;

    public final LinearLayout waterLayout;

    public final ImageView waterPosIv;

    public final LinearLayout waterPosLayout;

    public final TextView waterPosTv;

    public final ImageView waterTempIv;

    public final LinearLayout waterTempLayout;

    public final TextView waterTempTv;

    public final TextView waterTv;

    /**
     * Private, so an instance can only come from bind (called directly or through inflate), which
     * checks every argument first. Parameter order must match the argument order in bind: many
     * parameters share a type, so swapping two of them would still compile but would wire fields
     * to the wrong views.
     */
    private ActivityWashNoDryBinding(LinearLayout rootView, LinearLayout bottomLayout, ImageView divider1Iv,
            ImageView divider2Iv, ImageView divider3Iv, ImageView flushIv, LinearLayout flushLayout,
            TextView flushTv, ImageView leftDividerIv, ImageView massage1dIv, LinearLayout massage1dLayout,
            TextView massage1dTv, ImageView massage2dIv, LinearLayout massage2dLayout, TextView massage2dTv,
            ImageView massage3dIv, LinearLayout massage3dLayout, TextView massage3dTv, ImageView massageIv,
            LinearLayout massageLayout, LinearLayout massageOptionLayout, TextView massageTv,
            LinearLayout paramsSetLayout, FrameLayout replaceFragment, ImageView rightDividerIv, ImageView stopIv,
            LinearLayout stopLayout, TextView stopTv, CustomTitleBinding titlebar, LinearLayout washLayout,
            ImageView washLeftIv, LinearLayout washLeftLayout, TextView washLeftTv, ImageView washRightIv,
            LinearLayout washRightLayout, TextView washRightTv, ImageView waterIv, LinearLayout waterLayout,
            ImageView waterPosIv, LinearLayout waterPosLayout, TextView waterPosTv, ImageView waterTempIv,
            LinearLayout waterTempLayout, TextView waterTempTv, TextView waterTv) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.divider1Iv = divider1Iv;
        this.divider2Iv = divider2Iv;
        this.divider3Iv = divider3Iv;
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
        this.paramsSetLayout = paramsSetLayout;
        this.replaceFragment = replaceFragment;
        this.rightDividerIv = rightDividerIv;
        this.stopIv = stopIv;
        this.stopLayout = stopLayout;
        this.stopTv = stopTv;
        this.titlebar = titlebar;
        this.washLayout = washLayout;
        this.washLeftIv = washLeftIv;
        this.washLeftLayout = washLeftLayout;
        this.washLeftTv = washLeftTv;
        this.washRightIv = washRightIv;
        this.washRightLayout = washRightLayout;
        this.washRightTv = washRightTv;
        this.waterIv = waterIv;
        this.waterLayout = waterLayout;
        this.waterPosIv = waterPosIv;
        this.waterPosLayout = waterPosLayout;
        this.waterPosTv = waterPosTv;
        this.waterTempIv = waterTempIv;
        this.waterTempLayout = waterTempLayout;
        this.waterTempTv = waterTempTv;
        this.waterTv = waterTv;
    }

    /**
     * Returns the same object as getRootLayout, typed as a plain View for callers that need
     * nothing more specific.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Typed accessor for the same root, for callers that need LinearLayout methods without writing
     * a cast.
     */
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must put getRoot into a view
     * hierarchy itself before it can be shown.
     */
    public static ActivityWashNoDryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because parent.addView
     * is called on it.
     */
    public static ActivityWashNoDryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
        // root that suit the parent's type, and makes the call return the inflated root rather
        // than the parent; attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_wash_no_dry, parent, false);
        if (attachToParent) {
            // Adding the view here, rather than letting the inflater attach it, keeps root
            // pointing at the layout's own root view, which bind needs to cast to LinearLayout.
            parent.addView(root);
        }
        // If a child is missing, bind throws here after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout and which contains every id below; it
     * inflates nothing. Each lookup result goes into a typed local, so a view that has the right
     * id but the wrong class fails with ClassCastException at that assignment, not through the
     * missing-id path.
     */
    public static ActivityWashNoDryBinding bind(View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The block has one normal exit, the return at its end; every break skips that return and
        // falls through to the error code after the block.
        missingId: {
            // Example: if bottom_layout is absent, this first check breaks at once, none of the
            // later views are looked up, and the message names id/bottom_layout. When several
            // views are missing, the one checked earliest in this order is the one reported.
            id = R.id.bottom_layout;
            // findChildViewById returns null when no view with this id is found under rootView,
            // and a null result is the only case this check treats as missing.
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.divider1_iv;
            ImageView divider1Iv = ViewBindings.findChildViewById(rootView, id);
            if (divider1Iv == null) {
                break missingId;
            }

            id = R.id.divider2_iv;
            ImageView divider2Iv = ViewBindings.findChildViewById(rootView, id);
            if (divider2Iv == null) {
                break missingId;
            }

            id = R.id.divider3_iv;
            ImageView divider3Iv = ViewBindings.findChildViewById(rootView, id);
            if (divider3Iv == null) {
                break missingId;
            }

            id = R.id.flush_iv;
            ImageView flushIv = ViewBindings.findChildViewById(rootView, id);
            if (flushIv == null) {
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

            id = R.id.left_divider_iv;
            ImageView leftDividerIv = ViewBindings.findChildViewById(rootView, id);
            if (leftDividerIv == null) {
                break missingId;
            }

            id = R.id.massage_1d_iv;
            ImageView massage1dIv = ViewBindings.findChildViewById(rootView, id);
            if (massage1dIv == null) {
                break missingId;
            }

            id = R.id.massage_1d_layout;
            LinearLayout massage1dLayout = ViewBindings.findChildViewById(rootView, id);
            if (massage1dLayout == null) {
                break missingId;
            }

            id = R.id.massage_1d_tv;
            TextView massage1dTv = ViewBindings.findChildViewById(rootView, id);
            if (massage1dTv == null) {
                break missingId;
            }

            id = R.id.massage_2d_iv;
            ImageView massage2dIv = ViewBindings.findChildViewById(rootView, id);
            if (massage2dIv == null) {
                break missingId;
            }

            id = R.id.massage_2d_layout;
            LinearLayout massage2dLayout = ViewBindings.findChildViewById(rootView, id);
            if (massage2dLayout == null) {
                break missingId;
            }

            id = R.id.massage_2d_tv;
            TextView massage2dTv = ViewBindings.findChildViewById(rootView, id);
            if (massage2dTv == null) {
                break missingId;
            }

            id = R.id.massage_3d_iv;
            ImageView massage3dIv = ViewBindings.findChildViewById(rootView, id);
            if (massage3dIv == null) {
                break missingId;
            }

            id = R.id.massage_3d_layout;
            LinearLayout massage3dLayout = ViewBindings.findChildViewById(rootView, id);
            if (massage3dLayout == null) {
                break missingId;
            }

            id = R.id.massage_3d_tv;
            TextView massage3dTv = ViewBindings.findChildViewById(rootView, id);
            if (massage3dTv == null) {
                break missingId;
            }

            id = R.id.massage_iv;
            ImageView massageIv = ViewBindings.findChildViewById(rootView, id);
            if (massageIv == null) {
                break missingId;
            }

            id = R.id.massage_layout;
            LinearLayout massageLayout = ViewBindings.findChildViewById(rootView, id);
            if (massageLayout == null) {
                break missingId;
            }

            id = R.id.massage_option_layout;
            LinearLayout massageOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (massageOptionLayout == null) {
                break missingId;
            }

            id = R.id.massage_tv;
            TextView massageTv = ViewBindings.findChildViewById(rootView, id);
            if (massageTv == null) {
                break missingId;
            }

            id = R.id.params_set_layout;
            LinearLayout paramsSetLayout = ViewBindings.findChildViewById(rootView, id);
            if (paramsSetLayout == null) {
                break missingId;
            }

            id = R.id.replaceFragment;
            FrameLayout replaceFragment = ViewBindings.findChildViewById(rootView, id);
            if (replaceFragment == null) {
                break missingId;
            }

            id = R.id.right_divider_iv;
            ImageView rightDividerIv = ViewBindings.findChildViewById(rootView, id);
            if (rightDividerIv == null) {
                break missingId;
            }

            id = R.id.stop_iv;
            ImageView stopIv = ViewBindings.findChildViewById(rootView, id);
            if (stopIv == null) {
                break missingId;
            }

            id = R.id.stop_layout;
            LinearLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopLayout == null) {
                break missingId;
            }

            id = R.id.stop_tv;
            TextView stopTv = ViewBindings.findChildViewById(rootView, id);
            if (stopTv == null) {
                break missingId;
            }

            id = R.id.titlebar;
            // Fetched as a plain View because it is only passed on to CustomTitleBinding.bind,
            // which turns it into the nested binding stored in titlebar.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Runs before the lookups below, so this nested binding is already built even when a
            // later view turns out to be missing; in that case it is simply dropped along with the
            // other locals.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            id = R.id.wash_layout;
            LinearLayout washLayout = ViewBindings.findChildViewById(rootView, id);
            if (washLayout == null) {
                break missingId;
            }

            id = R.id.wash_left_iv;
            ImageView washLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (washLeftIv == null) {
                break missingId;
            }

            id = R.id.wash_left_layout;
            LinearLayout washLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (washLeftLayout == null) {
                break missingId;
            }

            id = R.id.wash_left_tv;
            TextView washLeftTv = ViewBindings.findChildViewById(rootView, id);
            if (washLeftTv == null) {
                break missingId;
            }

            id = R.id.wash_right_iv;
            ImageView washRightIv = ViewBindings.findChildViewById(rootView, id);
            if (washRightIv == null) {
                break missingId;
            }

            id = R.id.wash_right_layout;
            LinearLayout washRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (washRightLayout == null) {
                break missingId;
            }

            id = R.id.wash_right_tv;
            TextView washRightTv = ViewBindings.findChildViewById(rootView, id);
            if (washRightTv == null) {
                break missingId;
            }

            id = R.id.water_iv;
            ImageView waterIv = ViewBindings.findChildViewById(rootView, id);
            if (waterIv == null) {
                break missingId;
            }

            id = R.id.water_layout;
            LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterLayout == null) {
                break missingId;
            }

            id = R.id.water_pos_iv;
            ImageView waterPosIv = ViewBindings.findChildViewById(rootView, id);
            if (waterPosIv == null) {
                break missingId;
            }

            id = R.id.water_pos_layout;
            LinearLayout waterPosLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterPosLayout == null) {
                break missingId;
            }

            id = R.id.water_pos_tv;
            TextView waterPosTv = ViewBindings.findChildViewById(rootView, id);
            if (waterPosTv == null) {
                break missingId;
            }

            id = R.id.water_temp_iv;
            ImageView waterTempIv = ViewBindings.findChildViewById(rootView, id);
            if (waterTempIv == null) {
                break missingId;
            }

            id = R.id.water_temp_layout;
            LinearLayout waterTempLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterTempLayout == null) {
                break missingId;
            }

            id = R.id.water_temp_tv;
            TextView waterTempTv = ViewBindings.findChildViewById(rootView, id);
            if (waterTempTv == null) {
                break missingId;
            }

            // Last check: once water_tv is found, every required view of this layout is present.
            id = R.id.water_tv;
            TextView waterTv = ViewBindings.findChildViewById(rootView, id);
            if (waterTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all children have been found, so a root
            // of another class fails here with ClassCastException even when every id is present.
            // The argument order mirrors the constructor's parameter list.
            return new ActivityWashNoDryBinding((LinearLayout) rootView, bottomLayout, divider1Iv,
                    divider2Iv, divider3Iv, flushIv, flushLayout, flushTv, leftDividerIv, massage1dIv,
                    massage1dLayout, massage1dTv, massage2dIv, massage2dLayout, massage2dTv, massage3dIv,
                    massage3dLayout, massage3dTv, massageIv, massageLayout, massageOptionLayout, massageTv,
                    paramsSetLayout, replaceFragment, rightDividerIv, stopIv, stopLayout, stopTv,
                    binding_titlebar, washLayout, washLeftIv, washLeftLayout, washLeftTv, washRightIv,
                    washRightLayout, washRightTv, waterIv, waterLayout, waterPosIv, waterPosLayout,
                    waterPosTv, waterTempIv, waterTempLayout, waterTempTv, waterTv);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its full
        // name in package:type/entry form; for example, the name ends in id/flush_tv when flush_tv
        // was the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals an absent view by throwing, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
