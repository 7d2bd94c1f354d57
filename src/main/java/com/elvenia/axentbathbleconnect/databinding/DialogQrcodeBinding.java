/*
 * Wraps the QR-code dialog layout in typed fields. inflate creates the tree from
 * R.layout.dialog_qrcode and passes it to bind. bind resolves four required children, two
 * ImageViews and two TextViews, and pairs them with the LinearLayout root. Callers then use the
 * public final fields directly; none of them is null in a returned binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class DialogQrcodeBinding {

    public final ImageView dialogClose;

    public final TextView dialogTitle;

    public final TextView okBtn;

    public final ImageView qrcodeIv;

    private final LinearLayout rootView;

    private DialogQrcodeBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2) {
        this.rootView = linearLayout;
        this.dialogClose = imageView;
        this.dialogTitle = textView;
        this.okBtn = textView2;
        this.qrcodeIv = imageView2;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Each lookup must succeed before the next is tried. On the first null, id still holds that
     * lookup's resource id, and getResourceName turns it into the message. With dialog_close and
     * dialog_title present but ok_btn absent, qrcode_iv is never searched and ok_btn is reported.
     */
    public static DialogQrcodeBinding bind(View view) {
        int id = R.id.dialog_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.dialog_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.ok_btn;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.qrcode_iv;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        return new DialogQrcodeBinding((LinearLayout) view, imageView, textView, textView2, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogQrcodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogQrcodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied only after inflating with false, so the value passed to bind
        // is always the dialog root. A true flag with a null viewGroup cannot work, since addView
        // is called on it.
        View inflate = layoutInflater.inflate(R.layout.dialog_qrcode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
