/*
 * Binds a bottom tips dialog with a title, a summary text, a divider image and a single finish
 * button. inflate creates the tree from R.layout.dialog_tips_bottom and passes it to bind. bind
 * requires all four children and wraps them with the LinearLayout root. With only one button, the
 * dialog exposes no cancel control in this binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTipsBottomBinding {

    public final ImageView divider;

    public final Button finishBtn;

    private final LinearLayout rootView;

    public final TextView summary;

    public final TextView title;

    private DialogTipsBottomBinding(LinearLayout linearLayout, ImageView imageView, Button button, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.divider = imageView;
        this.finishBtn = button;
        this.summary = textView;
        this.title = textView2;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Checks divider, finish_btn, summary and title in that order; the first null leaves id on
     * that entry. For example, a layout missing only summary throws naming summary, and title is
     * never looked up. A root that is not a LinearLayout fails the cast with ClassCastException.
     */
    public static DialogTipsBottomBinding bind(View view) {
        int id = R.id.divider;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.finish_btn;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.summary;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new DialogTipsBottomBinding((LinearLayout) view, imageView, button, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogTipsBottomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogTipsBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment happens after inflation with false, so bind always gets the inflated root.
        // When attachToParent is true, viewGroup must not be null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.dialog_tips_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
