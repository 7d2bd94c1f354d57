/*
 * Binds the problem-feedback dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_problem_feedback, optionally adds it to a parent, and hands the root to bind.
 * bind looks up five required children by id and wraps them with the LinearLayout root. Every
 * field is final and set once in the private constructor, so a binding only exists when all five
 * views were found.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class DialogProblemFeedbackBinding {

    public final TextView abnormalCode;

    public final TextView cancelBtn;

    public final TextView dialogTitle;

    public final EditText editText;

    public final TextView okBtn;

    /**
     * Kept private; getRoot exposes it as a plain View and getRootLayout as the LinearLayout.
     */
    private final LinearLayout rootView;

    private DialogProblemFeedbackBinding(LinearLayout linearLayout, TextView abnormalCode, TextView cancelBtn, TextView dialogTitle, EditText editText, TextView okBtn) {
        this.rootView = linearLayout;
        this.abnormalCode = abnormalCode;
        this.cancelBtn = cancelBtn;
        this.dialogTitle = dialogTitle;
        this.editText = editText;
        this.okBtn = okBtn;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Lookups run in a fixed order, and id is reassigned before each one, so the first null falls
     * through to the throw with that id still set. For example, if abnormal_code is found but
     * cancel_btn is not, the message names cancel_btn and the later ids are never searched. The
     * root is cast to LinearLayout, so a root of another type fails with ClassCastException
     * instead.
     */
    public static DialogProblemFeedbackBinding bind(View view) {
        int id = R.id.abnormal_code;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.cancel_btn;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.dialog_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.edit_text;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                    if (editText != null) {
                        id = R.id.ok_btn;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            return new DialogProblemFeedbackBinding((LinearLayout) view, textView, textView2, textView3, editText, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogProblemFeedbackBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogProblemFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with false and attaches by hand below, so bind receives the dialog root rather
        // than the parent. A non-null viewGroup still supplies layout params; attachToParent true
        // needs a non-null viewGroup because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.dialog_problem_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
