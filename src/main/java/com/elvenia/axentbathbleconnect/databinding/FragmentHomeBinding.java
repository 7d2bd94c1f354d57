/*
 * Binds the home screen layout: a LinearLayout root and a GridView under liandong_list. inflate
 * creates the tree from R.layout.fragment_home and bind checks for the grid. Only one child lookup
 * is made, since mainLayout refers to the root itself.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {

    public final GridView liandongList;

    /**
     * Same object as rootView, so changes through either field affect one view.
     */
    public final LinearLayout mainLayout;

    private final LinearLayout rootView;

    private FragmentHomeBinding(LinearLayout linearLayout, GridView gridView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.liandongList = gridView;
        this.mainLayout = linearLayout2;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The only lookup is liandong_list, so a failure always names it. No lookup is made for
     * mainLayout: the root is cast once and passed twice, filling both rootView and mainLayout.
     */
    public static FragmentHomeBinding bind(View view) {
        int id = R.id.liandong_list;
        GridView gridView = (GridView) ViewBindings.findChildViewById(view, id);
        if (gridView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new FragmentHomeBinding(linearLayout, gridView, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with false so bind receives the home root. It is attached to viewGroup only
        // when requested, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
