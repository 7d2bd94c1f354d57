/*
 * Binds a dialog layout that offers four radio buttons inside a RadioGroup, along with a title, a
 * divider image and OK/cancel text buttons. inflate builds the tree from
 * R.layout.dialog_radio_group and passes it to bind. bind checks nine child ids one by one before
 * building the binding around the LinearLayout root. The class only resolves views: it sets no
 * checked state, listeners or text.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRadioGroupBinding {

    public final RadioButton bidetRb;

    public final TextView cancelBtn;

    public final TextView dialogTitle;

    public final ImageView dividerIv;

    public final RadioButton dryRb;

    public final RadioButton flushRb;

    public final TextView okBtn;

    /**
     * The four RadioButtons are fetched by their own ids from the root, not read out of this
     * group's children, so the group and its buttons are separate lookups.
     */
    public final RadioGroup radioGroup;

    private final LinearLayout rootView;

    public final RadioButton washRb;

    /**
     * Arguments arrive in the same order bind finds the views, which is alphabetical by id. Four
     * RadioButtons and three TextViews share types, so swapping two of them would still compile
     * but leave fields pointing at the wrong views.
     */
    private DialogRadioGroupBinding(LinearLayout linearLayout, RadioButton radioButton, TextView textView, TextView textView2, ImageView imageView, RadioButton radioButton2, RadioButton radioButton3, TextView textView3, RadioGroup radioGroup, RadioButton radioButton4) {
        this.rootView = linearLayout;
        this.bidetRb = radioButton;
        this.cancelBtn = textView;
        this.dialogTitle = textView2;
        this.dividerIv = imageView;
        this.dryRb = radioButton2;
        this.flushRb = radioButton3;
        this.okBtn = textView3;
        this.radioGroup = radioGroup;
        this.washRb = radioButton4;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Nine nested null checks; id is reassigned before each lookup so the throw reports the first
     * one missing. For example, if bidet_rb through divider_iv are found but dry_rb is not, the
     * message names dry_rb and flush_rb onward are skipped. A view found under an id but of
     * another class, or a root that is not a LinearLayout, fails with ClassCastException rather
     * than this message.
     */
    public static DialogRadioGroupBinding bind(View view) {
        int id = R.id.bidet_rb;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
        if (radioButton != null) {
            id = R.id.cancel_btn;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.dialog_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.divider_iv;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.dry_rb;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioButton2 != null) {
                            id = R.id.flush_rb;
                            RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, id);
                            if (radioButton3 != null) {
                                id = R.id.ok_btn;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.radio_group;
                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                                    if (radioGroup != null) {
                                        id = R.id.wash_rb;
                                        RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, id);
                                        if (radioButton4 != null) {
                                            return new DialogRadioGroupBinding((LinearLayout) view, radioButton, textView, textView2, imageView, radioButton2, radioButton3, textView3, radioGroup, radioButton4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogRadioGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Same object getRoot returns, but typed as LinearLayout so callers can use its layout methods
     * without a cast.
     */
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogRadioGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, then adds the root to viewGroup only when asked. This way
        // bind always works on the inflated root, and viewGroup, if given, still supplies layout
        // params.
        View inflate = layoutInflater.inflate(R.layout.dialog_radio_group, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
