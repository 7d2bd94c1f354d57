/*
 * Gives typed access to activity_modify_username: a confirm TextView, an EditText for the user
 * name, and an included title bar wrapped as a nested binding. inflate builds the layout and
 * passes its root to bind. bind resolves the three required views in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityModifyUsernameBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView sureBtn;

    public final CustomTitleBinding titlebar;

    public final EditText userNameInput;

    private ActivityModifyUsernameBinding(RelativeLayout rootView, TextView sureBtn,
                                          CustomTitleBinding titlebar, EditText userNameInput) {
        this.rootView = rootView;
        this.sureBtn = sureBtn;
        this.titlebar = titlebar;
        this.userNameInput = userNameInput;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityModifyUsernameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityModifyUsernameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflated unattached so that the layout root is returned. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_modify_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityModifyUsernameBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.surebtn;
            TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
            if (sureBtn == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // The nested title bar binding is built before user_name_input is checked. If the
            // input is then missing, this binding is discarded and the method still throws.
            CustomTitleBinding binding_titlebar = CustomTitleBinding.bind(titlebar);

            id = R.id.user_name_input;
            EditText userNameInput = ViewBindings.findChildViewById(rootView, id);
            if (userNameInput == null) {
                break missingId;
            }

            return new ActivityModifyUsernameBinding((RelativeLayout) rootView, sureBtn,
                    binding_titlebar, userNameInput);
        }
        // Example: with surebtn and titlebar present but user_name_input absent, id is
        // R.id.user_name_input and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
