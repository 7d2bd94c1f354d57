/*
 * Binds a bottom dialog holding three WheelView pickers from the contrarywind wheel library, a
 * title, a divider and cancel/finish buttons. inflate builds the tree from
 * R.layout.dialog_time_bottom and hands it to bind. bind resolves seven required children in order
 * and builds the binding around the LinearLayout root. Nothing here configures the wheels; callers
 * set their data and read their positions through the public fields.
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
import com.contrarywind.view.WheelView;

import androidx.viewbinding.ViewBindings;

public final class DialogTimeBottomBinding {

    /**
     * Cast to Button here, unlike the TextView buttons in the other dialogs, so the layout must
     * declare a Button (or subclass) under cancel_btn.
     */
    public final Button cancelBtn;

    public final ImageView divider;

    public final Button finishBtn;

    private final LinearLayout rootView;

    public final TextView title;

    /**
     * The three wheels are independent fields found by separate ids; this class sets no adapters,
     * listeners or link between them.
     */
    public final WheelView wheelview1;

    public final WheelView wheelview2;

    public final WheelView wheelview3;

    private DialogTimeBottomBinding(LinearLayout linearLayout, Button button, ImageView imageView, Button button2, TextView textView, WheelView wheelView, WheelView wheelView2, WheelView wheelView3) {
        this.rootView = linearLayout;
        this.cancelBtn = button;
        this.divider = imageView;
        this.finishBtn = button2;
        this.title = textView;
        this.wheelview1 = wheelView;
        this.wheelview2 = wheelView2;
        this.wheelview3 = wheelView3;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Seven lookups in a fixed order, each guarded before the next. id tracks the current lookup,
     * so if cancel_btn, divider and finish_btn resolve but title is missing, the exception names
     * title and none of the wheels is searched. Finding all seven still requires the root to be a
     * LinearLayout for the final cast.
     */
    public static DialogTimeBottomBinding bind(View view) {
        int id = R.id.cancel_btn;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.divider;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.finish_btn;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.wheelview1;
                        WheelView wheelView = (WheelView) ViewBindings.findChildViewById(view, id);
                        if (wheelView != null) {
                            id = R.id.wheelview2;
                            WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(view, id);
                            if (wheelView2 != null) {
                                id = R.id.wheelview3;
                                WheelView wheelView3 = (WheelView) ViewBindings.findChildViewById(view, id);
                                if (wheelView3 != null) {
                                    return new DialogTimeBottomBinding((LinearLayout) view, button, imageView, button2, textView, wheelView, wheelView2, wheelView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogTimeBottomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogTimeBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with false and attaches manually, so bind sees the dialog root and viewGroup
        // only lends layout params when it is not null. attachToParent true requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_time_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
