/*
 * Gives typed access to the layout_no_more view tree, whose RelativeLayout root holds a single
 * TextView. Both inflate overloads build the tree and pass its root to bind. bind either returns a
 * binding whose field is set or throws when the TextView is absent.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutNoMoreBinding {

    private final RelativeLayout rootView;

    public final TextView noMoreTV;

    private LayoutNoMoreBinding(RelativeLayout rootView, TextView noMoreTV) {
        this.rootView = rootView;
        this.noMoreTV = noMoreTV;
    }

    public static LayoutNoMoreBinding bind(View rootView) {

        int id;
        // id is assigned before the lookup so that, if the TextView is absent, control leaves the
        // block with id still naming the missing view, and the error message below can report it.
        missingId:
        {
            id = R.id.noMoreTV;
            TextView noMoreTV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noMoreTV != null) {
                return new LayoutNoMoreBinding((RelativeLayout) rootView, noMoreTV);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutNoMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static LayoutNoMoreBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
