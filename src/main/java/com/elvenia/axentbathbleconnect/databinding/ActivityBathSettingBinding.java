/*
 * Holds typed references to the views of the bath settings layout. These are the color selector,
 * the drain, light and massage switches, two dividers, the massage seek bar with its title and
 * value labels, the hot-temperature tip row, the temperature seek bar, and the title bar. The
 * static inflate methods build the tree from R.layout.activity_bath_setting and hand its root to
 * bind. bind resolves every child by ID and throws as soon as one is absent. Once built, the
 * object only returns the final references and never looks views up again, so a view replaced
 * later in the tree is not reflected here.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ColorRadioGroupView;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;
import com.elvenia.axentbathbleconnect.view.MySeekBar;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once bind has returned.
 */
public final class ActivityBathSettingBinding {
    public final ColorRadioGroupView colorRadioGroupView;
    public final ItemSwitchLayout drainSwitchLayout;
    public final DivideView lightDivide;
    public final ItemSwitchLayout lightSwitchLayout;
    public final DivideView massageDivide;
    public final SeekBarWithLevel massageSeekBar;
    public final ItemSwitchLayout massageSwitchLayout;
    public final RelativeLayout massageTitleLayout;
    public final TextView massageTitleView;
    public final TextView massageValueView;
    public final LinearLayout tempHotTips;
    public final MySeekBar tempSeekbar;
    /**
     * Kept as its own nested binding rather than a plain View, so the title bar's inner views are
     * reached through this object's fields; its root is the view found under R.id.titlebar.
     */
    public final CustomTitleBinding titlebar;
    /**
     * Root of the inflated layout; bind casts whatever root it is given to LinearLayout, so a
     * layout whose top element has another type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Only stores references that bind has already resolved and checked; it performs no checks of
     * its own.
     */
    private ActivityBathSettingBinding(LinearLayout rootView, ColorRadioGroupView colorRadioGroupView, ItemSwitchLayout drainSwitchLayout, DivideView lightDivide, ItemSwitchLayout lightSwitchLayout, DivideView massageDivide, SeekBarWithLevel massageSeekBar, ItemSwitchLayout massageSwitchLayout, RelativeLayout massageTitleLayout, TextView massageTitleView, TextView massageValueView, LinearLayout tempHotTips, MySeekBar tempSeekbar, CustomTitleBinding titlebar) {
        this.rootView = rootView;
        this.colorRadioGroupView = colorRadioGroupView;
        this.drainSwitchLayout = drainSwitchLayout;
        this.lightDivide = lightDivide;
        this.lightSwitchLayout = lightSwitchLayout;
        this.massageDivide = massageDivide;
        this.massageSeekBar = massageSeekBar;
        this.massageSwitchLayout = massageSwitchLayout;
        this.massageTitleLayout = massageTitleLayout;
        this.massageTitleView = massageTitleView;
        this.massageValueView = massageValueView;
        this.tempHotTips = tempHotTips;
        this.tempSeekbar = tempSeekbar;
        this.titlebar = titlebar;
    }

    /**
     * Returns the same object as getRootLayout, widened to View, the type that setContentView and
     * a parent's addView accept.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; without a parent, the root's
     * layout_* attributes have nothing to be resolved against.
     */
    public static ActivityBathSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static ActivityBathSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent here only supplies layout
        // parameters for the root; attaching, if asked for, is done by hand before binding.
        View root = inflater.inflate(R.layout.activity_bath_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child in a fixed order: color selector, drain switch, light divider,
     * light switch, massage divider, massage seek bar, massage switch, massage title layout, title
     * text, value text, hot tip row, temperature seek bar, title bar. The first lookup that
     * returns null ends the chain, and the code falls through to the throw.
     */
    public static ActivityBathSettingBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so when a lookup fails the message
        // below names exactly that view.
        int id = R.id.colorRadioGroupView;
        // Each cast assumes the view under this ID has the declared class; a view of another class
        // gives ClassCastException instead of the missing-view error.
        ColorRadioGroupView colorRadioGroupView = (ColorRadioGroupView) ViewBindings.findChildViewById(rootView, id);
        if (colorRadioGroupView != null) {
            id = R.id.drainSwitchLayout;
            ItemSwitchLayout drainSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
            if (drainSwitchLayout != null) {
                id = R.id.lightDivide;
                DivideView lightDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
                if (lightDivide != null) {
                    id = R.id.lightSwitchLayout;
                    ItemSwitchLayout lightSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
                    if (lightSwitchLayout != null) {
                        id = R.id.massageDivide;
                        DivideView massageDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
                        if (massageDivide != null) {
                            id = R.id.massageSeekBar;
                            SeekBarWithLevel massageSeekBar = (SeekBarWithLevel) ViewBindings.findChildViewById(rootView, id);
                            if (massageSeekBar != null) {
                                id = R.id.massageSwitchLayout;
                                ItemSwitchLayout massageSwitchLayout = (ItemSwitchLayout) ViewBindings.findChildViewById(rootView, id);
                                if (massageSwitchLayout != null) {
                                    id = R.id.massageTitleLayout;
                                    RelativeLayout massageTitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (massageTitleLayout != null) {
                                        id = R.id.massageTitleView;
                                        TextView massageTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (massageTitleView != null) {
                                            id = R.id.massageValueView;
                                            TextView massageValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (massageValueView != null) {
                                                id = R.id.tempHotTips;
                                                LinearLayout tempHotTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (tempHotTips != null) {
                                                    id = R.id.tempSeekbar;
                                                    MySeekBar tempSeekbar = (MySeekBar) ViewBindings.findChildViewById(rootView, id);
                                                    if (tempSeekbar != null) {
                                                        id = R.id.titlebar;
                                                        // Fetched as a plain View, because its typed wrapper
                                                        // is built from it in the next step.
                                                        View titlebar = ViewBindings.findChildViewById(rootView, id);
                                                        if (titlebar != null) {
                                                            // Binding the nested title layout can throw on its
                                                            // own if that layout lacks one of its required
                                                            // views.
                                                            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);
                                                            return new ActivityBathSettingBinding((LinearLayout) rootView, colorRadioGroupView, drainSwitchLayout, lightDivide, lightSwitchLayout, massageDivide, massageSeekBar, massageSwitchLayout, massageTitleLayout, massageTitleView, massageValueView, tempHotTips, tempSeekbar, binding_titlebar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if massageSeekBar is absent, id
        // still holds R.id.massageSeekBar, and the message ends with that ID's full resource name
        // in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
