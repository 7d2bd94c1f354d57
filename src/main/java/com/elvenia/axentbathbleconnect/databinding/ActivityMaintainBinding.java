/*
 * Binds a LinearLayout-rooted layout holding three ListViews and an included title bar, which is
 * wrapped as a CustomTitleBinding rather than kept as a view. inflate uses R.layout.L, and bind
 * can also be applied to an existing view.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityMaintainBinding implements ViewBinding {
    /**
     * The three ListViews share a type, so only the ID in bind tells them apart: listview1 comes
     * from R.id.p4, listview2 from R.id.q4 and listview3 from R.id.r4.
     */
    public final ListView listview1;
    public final ListView listview2;
    public final ListView listview3;
    private final LinearLayout rootView;
    public final CustomTitleBinding titlebar;

    private ActivityMaintainBinding(LinearLayout linearLayout, ListView listView, ListView listView2, ListView listView3, CustomTitleBinding customTitleBinding) {
        this.rootView = linearLayout;
        this.listview1 = listView;
        this.listview2 = listView2;
        this.listview3 = listView3;
        this.titlebar = customTitleBinding;
    }

    /**
     * Resolves the ListViews before the title bar. id tracks the current lookup, so a missing view
     * such as R.id.q4 makes the exception name it, and R.id.r4 and R.id.t8 are skipped.
     */
    public static ActivityMaintainBinding bind(View view) {
        int id = R.id.p4;
        ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.q4;
            ListView listView2 = (ListView) ViewBindings.findChildViewById(view, id);
            if (listView2 != null) {
                id = R.id.r4;
                ListView listView3 = (ListView) ViewBindings.findChildViewById(view, id);
                if (listView3 != null) {
                    id = R.id.t8;
                    View titlebarView = ViewBindings.findChildViewById(view, id);
                    if (titlebarView != null) {
                        // CustomTitleBinding.bind runs only after all four lookups succeed, inline
                        // in the constructor call, and the root must be a LinearLayout for the
                        // cast.
                        return new ActivityMaintainBinding((LinearLayout) view, listView, listView2, listView3, CustomTitleBinding.bind(titlebarView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityMaintainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup for layout params and adds the root by hand only when
     * attachToParent is true, which then needs a non-null viewGroup.
     */
    public static ActivityMaintainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.L, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
