/*
 * Binds the mode_setting_titlebar layout, a RelativeLayout root with two ImageViews and a title
 * TextView, to typed fields. bind resolves cancelImg, menuIv and titleText in that order. It
 * either returns a complete binding or throws naming the first absent view. Both inflate overloads
 * end in bind.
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

public final class ModeSettingTitlebarBinding {

    private final RelativeLayout rootView;

    public final ImageView cancelImg;

    public final ImageView menuIv;

    public final TextView titleText;

    private ModeSettingTitlebarBinding(RelativeLayout rootView,
            ImageView cancelImg, ImageView menuIv, TextView titleText) {
        this.rootView = rootView;
        this.cancelImg = cancelImg;
        this.menuIv = menuIv;
        this.titleText = titleText;
    }

    public static ModeSettingTitlebarBinding bind(View rootView) {

        int id;
        missingId:
        {
            // id is updated before each lookup because, after the block, it is the only record of
            // which view failed; if menuIv is missing, the message names menuIv.
            id = R.id.cancelImg;
            ImageView cancelImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancelImg != null) {
                id = R.id.menuIv;
                ImageView menuIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (menuIv != null) {
                    id = R.id.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ModeSettingTitlebarBinding((RelativeLayout) rootView, cancelImg,
                                menuIv, titleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ModeSettingTitlebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same object as getRootView, widened to View for callers that need only the
     * general type.
     */
    public View getRoot() {
        return getRootView();
    }

    public static ModeSettingTitlebarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters,
        // while the decision to attach stays with attachToParent.
        View root = inflater.inflate(R.layout.mode_setting_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
