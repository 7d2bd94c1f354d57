/*
 * Binds the knob-operation screen, a RelativeLayout root with four background ImageViews and one
 * CircularSlider, a view class from this app. inflate builds the tree from
 * R.layout.fragment_konb_operation and passes it to bind. bind requires all five children before
 * building the binding. This class only hands out references; how the slider and backgrounds
 * interact is up to callers.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.CircularSlider;

import androidx.viewbinding.ViewBindings;

public final class FragmentKonbOperationBinding {

    public final ImageView circularBg1;

    public final ImageView circularBg2;

    public final ImageView circularBgBottom;

    public final ImageView circularBgTop;

    /**
     * Cast to the app's CircularSlider, so the layout must declare that class, or a subclass of
     * it, under circular_slider.
     */
    public final CircularSlider circularSlider;

    private final RelativeLayout rootView;

    /**
     * The four ImageViews share one type, and their order here matches the lookups in bind: bg1,
     * bg2, bottom, top. Reordering them would compile but leave fields pointing at the wrong
     * images.
     */
    private FragmentKonbOperationBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, CircularSlider circularSlider) {
        this.rootView = relativeLayout;
        this.circularBg1 = imageView;
        this.circularBg2 = imageView2;
        this.circularBgBottom = imageView3;
        this.circularBgTop = imageView4;
        this.circularSlider = circularSlider;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Five lookups, each guarded by the previous one's success. id tracks the current entry, so if
     * the first three backgrounds resolve but circular_bg_top does not, the exception names
     * circular_bg_top and the slider is never searched. A RelativeLayout root is required for the
     * final cast.
     */
    public static FragmentKonbOperationBinding bind(View view) {
        int id = R.id.circular_bg1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.circular_bg2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.circular_bg_bottom;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.circular_bg_top;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.circular_slider;
                        CircularSlider circularSlider = (CircularSlider) ViewBindings.findChildViewById(view, id);
                        if (circularSlider != null) {
                            return new FragmentKonbOperationBinding((RelativeLayout) view, imageView, imageView2, imageView3, imageView4, circularSlider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentKonbOperationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentKonbOperationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with false and attached afterwards only when attachToParent is true, so bind
        // always receives the fragment root. viewGroup must be non-null on that path because
        // addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.fragment_konb_operation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
