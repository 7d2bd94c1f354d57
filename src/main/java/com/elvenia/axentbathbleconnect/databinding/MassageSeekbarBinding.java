/*
 * Gives typed access to the massage_seekbar layout: a RelativeLayout root with an image container,
 * two ImageViews and a SeekBar. Inflation and binding follow a single path, in which inflate
 * builds the tree and bind checks it. As a result, every public field of a returned binding refers
 * to a view found under the root that getRoot returns.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class MassageSeekbarBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout imageLayout;

    public final ImageView imageLeft;

    public final ImageView imageright;

    public final SeekBar seekbar;

    private MassageSeekbarBinding(RelativeLayout rootView,
            RelativeLayout imageLayout, ImageView imageLeft,
            ImageView imageright, SeekBar seekbar) {
        this.rootView = rootView;
        this.imageLayout = imageLayout;
        this.imageLeft = imageLeft;
        this.imageright = imageright;
        this.seekbar = seekbar;
    }

    /**
     * The four lookups run in the order imageLayout, imageLeft, imageright, seekbar. If only
     * seekbar is absent, the first three succeed, id ends as R.id.seekbar, and the exception names
     * that resource.
     */
    public static MassageSeekbarBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.imageLayout;
            RelativeLayout imageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageLayout != null) {
                id = R.id.imageLeft;
                ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageLeft != null) {
                    id = R.id.imageright;
                    ImageView imageright = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageright != null) {
                        id = R.id.seekbar;
                        SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                        if (seekbar != null) {
                            // This is the only construction point; the root cast to RelativeLayout
                            // happens after all four views are found, so a root of another class
                            // throws ClassCastException.
                            return new MassageSeekbarBinding((RelativeLayout) rootView,
                                    imageLayout, imageLeft, imageright, seekbar);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MassageSeekbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static MassageSeekbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the root is added afterwards
        // with parent.addView rather than by the inflater.
        View root = inflater.inflate(R.layout.massage_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
