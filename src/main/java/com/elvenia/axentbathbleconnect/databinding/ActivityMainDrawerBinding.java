/*
 * Binds a RelativeLayout-rooted layout with a Button, a ListView and a TextView, found at R.id.g,
 * R.id.Z3 and R.id.a8, either after inflating R.layout.K or on a view supplied by the caller.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityMainDrawerBinding implements ViewBinding {
    public final Button addPanel;
    public final ListView leftListView;
    private final RelativeLayout rootView;
    public final TextView textView;

    /**
     * The TextView parameter shares its name with the field, so the this. prefix is what stores it
     * in the field.
     */
    private ActivityMainDrawerBinding(RelativeLayout relativeLayout, Button button, ListView listView, TextView textView) {
        this.rootView = relativeLayout;
        this.addPanel = button;
        this.leftListView = listView;
        this.textView = textView;
    }

    /**
     * Runs three lookups in order. id is reassigned before each, so the NullPointerException names
     * the first missing view. A root that is not a RelativeLayout fails the cast only after all
     * three lookups succeed.
     */
    public static ActivityMainDrawerBinding bind(View view) {
        int id = R.id.g;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.Z3;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                id = R.id.a8;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ActivityMainDrawerBinding((RelativeLayout) view, button, listView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityMainDrawerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params. A true attachToParent adds the root by hand and
     * needs a non-null viewGroup.
     */
    public static ActivityMainDrawerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.K, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
