/*
 * Holds typed references to the views of one inflated layout, so callers reach its check boxes,
 * text views, area rows and LightingTestLayout panels without repeated lookups. Either inflate
 * overload inflates R.layout.G and passes the result to bind, which can also be called directly on
 * a view inflated elsewhere. bind resolves fifteen required children in a fixed order and throws a
 * NullPointerException naming the first one missing. Only when every lookup succeeds does it call
 * the private constructor. The title-bar child is not stored as a raw view; it is wrapped by
 * CustomTitleBinding.bind, so its own views are reached through that nested binding.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.LightingTestLayout;

public final class ActivityLightingTestBinding implements ViewBinding {
    /**
     * The view that bind received, cast to LinearLayout; getRoot returns it, so the whole layout
     * stays reachable from this object.
     */
    private final LinearLayout rootView;

    /**
     * Each public field is final and is set once by the private constructor, which bind calls only
     * after every lookup returned non-null, so each view field is non-null on a built instance.
     */
    public final CheckBox bathAreaCb;

    public final LinearLayout bathAreaLayout;

    public final LightingTestLayout bathControlLayout;

    public final CheckBox lightAreaCb;

    public final LinearLayout lightAreaLayout;

    public final LightingTestLayout lightControlLayout;

    public final TextView saveTv;

    public final TextView searchTv;

    public final CheckBox showerAreaCb;

    public final LinearLayout showerAreaLayout;

    public final LightingTestLayout showerControlLayout;

    /**
     * A nested binding rather than a view: bind passes the child found at R.id.q8 to
     * CustomTitleBinding.bind, and the included layout's views are reached through it.
     */
    public final CustomTitleBinding titleBar;

    public final CheckBox toiletAreaCb;

    public final LinearLayout toiletAreaLayout;

    public final LightingTestLayout toiletControlLayout;

    /**
     * Arguments arrive in the order bind resolves them. Several share a type (four CheckBoxes,
     * five LinearLayouts counting the root, four LightingTestLayouts), so swapping two would still
     * compile but would wire the wrong views.
     */
    private ActivityLightingTestBinding(LinearLayout linearLayout, CheckBox checkBox, LinearLayout linearLayout2, LightingTestLayout lightingTestLayout, CheckBox checkBox2, LinearLayout linearLayout3, LightingTestLayout lightingTestLayout2, TextView textView, TextView textView2, CheckBox checkBox3, LinearLayout linearLayout4, LightingTestLayout lightingTestLayout3, CustomTitleBinding customTitleBinding, CheckBox checkBox4, LinearLayout linearLayout5, LightingTestLayout lightingTestLayout4) {
        this.rootView = linearLayout;
        this.bathAreaCb = checkBox;
        this.bathAreaLayout = linearLayout2;
        this.bathControlLayout = lightingTestLayout;
        this.lightAreaCb = checkBox2;
        this.lightAreaLayout = linearLayout3;
        this.lightControlLayout = lightingTestLayout2;
        this.saveTv = textView;
        this.searchTv = textView2;
        this.showerAreaCb = checkBox3;
        this.showerAreaLayout = linearLayout4;
        this.showerControlLayout = lightingTestLayout3;
        this.titleBar = customTitleBinding;
        this.toiletAreaCb = checkBox4;
        this.toiletAreaLayout = linearLayout5;
        this.toiletControlLayout = lightingTestLayout4;
    }

    public static ActivityLightingTestBinding bind(View view) {
        String resourceName;
        // id is overwritten before each lookup, so when one returns null, control falls out of the
        // nesting with id still naming the missing view. For example, if R.id.J is absent, the
        // exception names that resource and the later IDs are never searched.
        int id = R.id.I;
        // The cast assumes the layout uses this widget class at this ID; a different class throws
        // ClassCastException instead of the missing-view error.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.J;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.K;
                LightingTestLayout lightingTestLayout = (LightingTestLayout) ViewBindings.findChildViewById(view, id);
                if (lightingTestLayout != null) {
                    id = R.id.i4;
                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (checkBox2 != null) {
                        id = R.id.j4;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.k4;
                            LightingTestLayout lightingTestLayout2 = (LightingTestLayout) ViewBindings.findChildViewById(view, id);
                            if (lightingTestLayout2 != null) {
                                id = R.id.N6;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.S6;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.j7;
                                        CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                        if (checkBox3 != null) {
                                            id = R.id.k7;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout3 != null) {
                                                id = R.id.l7;
                                                LightingTestLayout lightingTestLayout3 = (LightingTestLayout) ViewBindings.findChildViewById(view, id);
                                                if (lightingTestLayout3 != null) {
                                                    id = R.id.q8;
                                                    // Fetched as a plain View because it goes straight
                                                    // to CustomTitleBinding.bind, and that call runs
                                                    // before the last three lookups.
                                                    View titleBarView = ViewBindings.findChildViewById(view, id);
                                                    if (titleBarView != null) {
                                                        CustomTitleBinding customTitleBindingBind = CustomTitleBinding.bind(titleBarView);
                                                        id = R.id.y8;
                                                        CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                                        if (checkBox4 != null) {
                                                            id = R.id.z8;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout4 != null) {
                                                                id = R.id.A8;
                                                                LightingTestLayout lightingTestLayout4 = (LightingTestLayout) ViewBindings.findChildViewById(view, id);
                                                                if (lightingTestLayout4 != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root itself is cast to LinearLayout here, so
                                                                    // view must be one.
                                                                    return new ActivityLightingTestBinding((LinearLayout) view, checkBox, linearLayout, lightingTestLayout, checkBox2, linearLayout2, lightingTestLayout2, textView, textView2, checkBox3, linearLayout3, lightingTestLayout3, customTitleBindingBind, checkBox4, linearLayout4, lightingTestLayout4);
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
                }
            }
        }
        // Only the failed-lookup path gets here, because the success path returns inside the
        // nesting; the resource name comes from the last assigned id.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and leaves the root detached; the caller places getRoot() itself.
     */
    public static ActivityLightingTestBinding inflate(LayoutInflater layoutInflater) {
        return ActivityLightingTestBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityLightingTestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attaching by hand below keeps the returned view the
        // inflated layout root rather than the parent, which is what bind needs.
        View viewInflate = layoutInflater.inflate(R.layout.G, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return ActivityLightingTestBinding.bind(viewInflate);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
