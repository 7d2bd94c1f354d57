/*
 * Binds a single-dot layout: a LinearLayout root with one required ImageView, dot_iv. inflate
 * builds it from R.layout.dot_view and bind confirms the child exists before constructing the
 * binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class DotViewBinding {

    public final ImageView dotIv;

    private final LinearLayout rootView;

    private DotViewBinding(LinearLayout linearLayout, ImageView imageView) {
        this.rootView = linearLayout;
        this.dotIv = imageView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * One lookup, so a failure always names dot_iv. The root must be a LinearLayout or the cast
     * throws ClassCastException.
     */
    public static DotViewBinding bind(View view) {
        int id = R.id.dot_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new DotViewBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DotViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DotViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with false so bind receives the dot root. It is attached to viewGroup
        // afterwards only on request, and that path needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dot_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
