/*
 * Gives typed access to activity_mode_edit: a bottom bar, an OK button, a grid view, an included
 * title bar, and the root itself exposed a second time as modeEditLayout. inflate builds the
 * layout and hands the root to bind. bind resolves the required views by ID and throws a
 * NullPointerException naming the first missing one.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityModeEditBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout bottomBar;

    public final Button btnOk;

    public final GridView gridView;

    /**
     * Same object as the root returned by getRoot. bind assigns it directly rather than looking it
     * up.
     */
    public final RelativeLayout modeEditLayout;

    /**
     * Nested binding over the included title bar, built by ModeSettingTitlebarBinding.bind.
     */
    public final ModeSettingTitlebarBinding titlebar;

    private ActivityModeEditBinding(RelativeLayout rootView, LinearLayout bottomBar, Button btnOk,
                                    GridView gridView, RelativeLayout modeEditLayout,
                                    ModeSettingTitlebarBinding titlebar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnOk = btnOk;
        this.gridView = gridView;
        this.modeEditLayout = modeEditLayout;
        this.titlebar = titlebar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityModeEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityModeEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mode_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityModeEditBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.grid_view;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // The root itself serves as this layout, so no lookup happens and id is left
            // unchanged. This step cannot fail on a missing view; a root of the wrong type fails
            // at the cast.
            RelativeLayout modeEditLayout = (RelativeLayout) rootView;

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            ModeSettingTitlebarBinding binding_titlebar = ModeSettingTitlebarBinding.bind(titlebar);

            return new ActivityModeEditBinding((RelativeLayout) rootView, bottomBar, btnOk,
                    gridView, modeEditLayout, binding_titlebar);
        }
        // id names the last lookup tried. For example, it is R.id.btn_ok if bottom_bar was found
        // but the button was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
