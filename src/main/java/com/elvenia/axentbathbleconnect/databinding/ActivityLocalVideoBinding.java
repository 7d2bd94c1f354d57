/*
 * Binds a FrameLayout-rooted layout holding a back ImageView and a VideoView, looking both up by
 * ID, either after inflating R.layout.H or on a view supplied by the caller.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityLocalVideoBinding implements ViewBinding {
    public final ImageView btnBack;
    private final FrameLayout rootView;
    public final VideoView videoView;

    private ActivityLocalVideoBinding(FrameLayout frameLayout, ImageView imageView, VideoView videoView) {
        this.rootView = frameLayout;
        this.btnBack = imageView;
        this.videoView = videoView;
    }

    /**
     * Looks up R.id.y0, then R.id.p9. id is reassigned before each lookup, so if either is absent
     * the NullPointerException names that ID. The root must be a FrameLayout for the final cast.
     */
    public static ActivityLocalVideoBinding bind(View view) {
        int id = R.id.y0;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.p9;
            VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, id);
            if (videoView != null) {
                return new ActivityLocalVideoBinding((FrameLayout) view, imageView, videoView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityLocalVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Uses viewGroup only for layout params, then attaches by hand when asked; a true
     * attachToParent needs a non-null viewGroup.
     */
    public static ActivityLocalVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.H, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
