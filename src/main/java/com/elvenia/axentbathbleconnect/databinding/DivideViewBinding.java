/*
 * Binds a small layout whose LinearLayout root holds one required ImageView, divide_img. inflate
 * creates it from R.layout.divide_view and bind checks the one child before returning.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class DivideViewBinding {

    public final ImageView divideImg;

    private final LinearLayout rootView;

    private DivideViewBinding(LinearLayout linearLayout, ImageView imageView) {
        this.rootView = linearLayout;
        this.divideImg = imageView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With only one lookup, a missing child always reports divide_img; a root that is not a
     * LinearLayout fails the cast instead.
     */
    public static DivideViewBinding bind(View view) {
        int id = R.id.divide_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new DivideViewBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DivideViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DivideViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached; the root is added to viewGroup only when attachToParent is true,
        // which then requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.divide_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
