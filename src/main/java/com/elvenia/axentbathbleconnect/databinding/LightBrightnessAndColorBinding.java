/*
 * Gives typed access to the nine named views of the light_brightness_and_color layout, under a
 * LinearLayout root. There are two groups, brightness and color, each made of a LinearLayout, a
 * SeekBarWithLevel, a title TextView and a value TextView, plus a DivideView. The inflate
 * overloads create the tree and hand its root to bind. The private constructor is called only from
 * bind, after every lookup has succeeded, so no field of a returned binding is null.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import androidx.viewbinding.ViewBindings;

public final class LightBrightnessAndColorBinding {

    private final LinearLayout rootView;

    public final LinearLayout brightnessLayout;

    public final SeekBarWithLevel brightnessSeekBar;

    public final TextView brightnessTitleView;

    public final TextView brightnessValueView;

    public final LinearLayout colorLayout;

    public final SeekBarWithLevel colorSeekBar;

    public final TextView colorTitleView;

    public final TextView colorValueView;

    public final DivideView lightDivide;

    private LightBrightnessAndColorBinding(LinearLayout rootView,
            LinearLayout brightnessLayout, SeekBarWithLevel brightnessSeekBar,
            TextView brightnessTitleView, TextView brightnessValueView,
            LinearLayout colorLayout, SeekBarWithLevel colorSeekBar,
            TextView colorTitleView, TextView colorValueView,
            DivideView lightDivide) {
        this.rootView = rootView;
        this.brightnessLayout = brightnessLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.brightnessTitleView = brightnessTitleView;
        this.brightnessValueView = brightnessValueView;
        this.colorLayout = colorLayout;
        this.colorSeekBar = colorSeekBar;
        this.colorTitleView = colorTitleView;
        this.colorValueView = colorValueView;
        this.lightDivide = lightDivide;
    }

    /**
     * Looks up the views in a fixed order: the brightness group, then the color group, then the
     * divider. Each lookup is nested inside the success of the one before it. The first absent
     * view ends the search. For example, if brightnessValueView is missing, id is left as
     * R.id.brightnessValueView, colorLayout and the later views are never queried, and the message
     * names only that view.
     */
    public static LightBrightnessAndColorBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.brightnessLayout;
            LinearLayout brightnessLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (brightnessLayout != null) {
                id = R.id.brightnessSeekBar;
                // The lookup result is cast straight to the custom class, so a view with this id
                // but a different class raises ClassCastException instead of the missing-view
                // error.
                SeekBarWithLevel brightnessSeekBar = (SeekBarWithLevel) ViewBindings.findChildViewById(rootView, id);
                if (brightnessSeekBar != null) {
                    id = R.id.brightnessTitleView;
                    TextView brightnessTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (brightnessTitleView != null) {
                        id = R.id.brightnessValueView;
                        TextView brightnessValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (brightnessValueView != null) {
                            id = R.id.colorLayout;
                            LinearLayout colorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (colorLayout != null) {
                                id = R.id.colorSeekBar;
                                SeekBarWithLevel colorSeekBar = (SeekBarWithLevel) ViewBindings.findChildViewById(rootView, id);
                                if (colorSeekBar != null) {
                                    id = R.id.colorTitleView;
                                    TextView colorTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (colorTitleView != null) {
                                        id = R.id.colorValueView;
                                        TextView colorValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (colorValueView != null) {
                                            id = R.id.lightDivide;
                                            DivideView lightDivide = (DivideView) ViewBindings.findChildViewById(rootView, id);
                                            if (lightDivide != null) {
                                                // rootView is cast to LinearLayout only after all
                                                // nine lookups succeed; a root of any other class
                                                // throws ClassCastException here.
                                                return new LightBrightnessAndColorBinding(
                                                        (LinearLayout) rootView, brightnessLayout,
                                                        brightnessSeekBar, brightnessTitleView,
                                                        brightnessValueView, colorLayout, colorSeekBar,
                                                        colorTitleView, colorValueView, lightDivide);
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
        // This is reached only when a lookup returned null, because every successful path returns
        // inside the labeled block. getResourceName turns the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to handle it, and a layout
        // lacking a required view fails at bind time rather than at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place the returned root in a
     * container itself.
     */
    public static LightBrightnessAndColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static LightBrightnessAndColorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater use the parent for the root's
        // layout parameters. Attaching is left to the addView call below, so attachToParent true
        // with a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.light_brightness_and_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
