/*
 * Gives typed access to the views of a LinearLayout-rooted layout: a check box, two image views, a
 * button, an edit text, six text views and an image button. inflate creates R.layout.I and passes
 * it to bind. bind finds twelve required children by ID and stops at the first missing one with a
 * NullPointerException that names it. The constructor is private, so every instance comes out of
 * bind with all fields set.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final CheckBox agreeCheckBox;

    public final ImageView arrowImageView;

    public final Button loginBtn;

    public final ImageView logoImageView;

    public final EditText phoneNumberEt;

    public final TextView privacyTv;

    /**
     * The root passed to bind; kept private and exposed through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Typed as TextView to match the cast that bind applies to the view at R.id.m7.
     */
    public final TextView skinBtn;

    public final TextView titleTv;

    public final TextView titleTv2;

    public final TextView tvOtherLogin;

    public final TextView userAgreeTv;

    public final ImageButton wechatImageView;

    /**
     * Argument order follows bind's lookup order. Six TextView parameters sit in a row, and two
     * ImageView parameters share a type, so a swap compiles silently; keep the call in bind
     * aligned with these assignments.
     */
    private ActivityLoginBinding(LinearLayout linearLayout, CheckBox checkBox, ImageView imageView, Button button, ImageView imageView2, EditText editText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ImageButton imageButton) {
        this.rootView = linearLayout;
        this.agreeCheckBox = checkBox;
        this.arrowImageView = imageView;
        this.loginBtn = button;
        this.logoImageView = imageView2;
        this.phoneNumberEt = editText;
        this.privacyTv = textView;
        this.skinBtn = textView2;
        this.titleTv = textView3;
        this.titleTv2 = textView4;
        this.tvOtherLogin = textView5;
        this.userAgreeTv = textView6;
        this.wechatImageView = imageButton;
    }

    public static ActivityLoginBinding bind(View view) {
        String resourceName;
        // Each successful lookup nests the next, and id is overwritten before each one, so after
        // any null the code below sees the ID that failed. For example, a missing R.id.V5 leaves
        // id equal to R.id.V5, and R.id.h6 onward are never looked up.
        int id = R.id.s;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.v;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.t4;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.u4;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.V5;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editText != null) {
                            id = R.id.h6;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.m7;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.n8;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.o8;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.W8;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = R.id.h9;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView6 != null) {
                                                    id = R.id.da;
                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                    if (imageButton != null) {
                                                        // All twelve lookups succeeded. The root is cast to
                                                        // LinearLayout here, so calling bind on any other
                                                        // root type throws ClassCastException rather than
                                                        // the missing-view error.
                                                        return new ActivityLoginBinding((LinearLayout) view, checkBox, imageView, button, imageView2, editText, textView, textView2, textView3, textView4, textView5, textView6, imageButton);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, since the success path returns inside the nesting.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The no-parent, unattached form of the overload below.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return ActivityLoginBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is supplied only for layout params. Attaching through addView below means
        // bind receives the inflated root, not viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.I, viewGroup, false);
        // Requires a non-null viewGroup when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return ActivityLoginBinding.bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
