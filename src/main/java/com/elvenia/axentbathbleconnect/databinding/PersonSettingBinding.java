/*
 * Wraps the person_setting layout under a LinearLayout root: an add button, a
 * ListViewForScrollView, two ItemLayout rows and a LinearLayout. bind checks all five views before
 * it builds the binding, and both inflate overloads go through it, so no field of a returned
 * instance is null. A layout missing any of these views fails with a NullPointerException naming
 * the view.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.ItemLayout;
import com.elvenia.axentbathbleconnect.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class PersonSettingBinding {

    private final LinearLayout rootView;

    public final ImageView addBtn;

    public final ListViewForScrollView functionLv;

    public final ItemLayout restoreDefault;

    public final LinearLayout setLayout;

    public final ItemLayout syscRemote;

    private PersonSettingBinding(LinearLayout rootView, ImageView addBtn,
            ListViewForScrollView functionLv, ItemLayout restoreDefault,
            LinearLayout setLayout, ItemLayout syscRemote) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.functionLv = functionLv;
        this.restoreDefault = restoreDefault;
        this.setLayout = setLayout;
        this.syscRemote = syscRemote;
    }

    /**
     * The lookup order is addBtn, functionLv, restoreDefault, setLayout, syscRemote. A failure at
     * any step leaves the later views unsearched. For example, a missing setLayout produces a
     * message for setLayout even if syscRemote is also absent.
     */
    public static PersonSettingBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.addBtn;
            ImageView addBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addBtn != null) {
                id = R.id.functionLv;
                // The lookup result is cast directly to the custom view classes, so a view with
                // this id but a different class raises ClassCastException rather than the
                // missing-view error.
                ListViewForScrollView functionLv = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
                if (functionLv != null) {
                    id = R.id.restoreDefault;
                    ItemLayout restoreDefault = (ItemLayout) ViewBindings.findChildViewById(rootView, id);
                    if (restoreDefault != null) {
                        id = R.id.setLayout;
                        LinearLayout setLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (setLayout != null) {
                            id = R.id.syscRemote;
                            ItemLayout syscRemote = (ItemLayout) ViewBindings.findChildViewById(rootView, id);
                            if (syscRemote != null) {
                                // rootView is cast to LinearLayout only after all five lookups
                                // pass.
                                return new PersonSettingBinding((LinearLayout) rootView, addBtn,
                                        functionLv, restoreDefault, setLayout, syscRemote);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PersonSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static PersonSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for layout parameters but not attached; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.person_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
