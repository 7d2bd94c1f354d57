/*
 * Binds the main_tabbar_item layout, a RelativeLayout root holding an ImageView and a TextView, to
 * typed fields. Callers either inflate through one of the overloads or bind a view that already
 * exists. bind checks the image first, then the text, and throws naming whichever is missing
 * first.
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

public final class MainTabbarItemBinding {

    private final RelativeLayout rootView;

    public final ImageView imageIv;

    public final TextView textTv;

    private MainTabbarItemBinding(RelativeLayout rootView, ImageView imageIv,
            TextView textTv) {
        this.rootView = rootView;
        this.imageIv = imageIv;
        this.textTv = textTv;
    }

    /**
     * Works on any existing view tree, not only one inflated here; the only requirements are that
     * the root is a RelativeLayout and that both ids are present.
     */
    public static MainTabbarItemBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.imageIv;
            ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIv != null) {
                id = R.id.textTv;
                TextView textTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textTv != null) {
                    return new MainTabbarItemBinding((RelativeLayout) rootView, imageIv, textTv);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MainTabbarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static MainTabbarItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the parent supplies layout parameters; the
        // root is attached only if attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(R.layout.main_tabbar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
