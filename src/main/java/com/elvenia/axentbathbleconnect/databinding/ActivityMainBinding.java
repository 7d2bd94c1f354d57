/*
 * Holds typed references for a RelativeLayout-rooted layout that combines a SmartRefreshLayout
 * with its ClassicsHeader and ClassicsFooter, a BathroomListView, several panels and buttons, four
 * tab items and a title bar. bind finds seventeen required children in a fixed order and throws a
 * NullPointerException naming the first missing ID. Five of those children are not kept as views.
 * The four tab views each go through MainTabbarItemBinding.bind, and the title-bar view goes
 * through CustomMainTitleBinding.bind, so the result nests those bindings. The root view is stored
 * twice, as rootView and as container, and inflate uses R.layout.J.
 */
package com.elvenia.axentbathbleconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.BathroomListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMainBinding implements ViewBinding {
    public final Button bindGatewayBtn;

    public final RelativeLayout bindGatewayLayout;

    public final TextView bindGatewayTv;

    public final LinearLayout bottomTabBar;

    public final ImageButton closeBtn;

    /**
     * The same object as rootView: bind passes the root view for both, and this field has no
     * lookup of its own.
     */
    public final RelativeLayout container;

    /**
     * Header and footer are found under the root by their own IDs, not through refreshLayout.
     */
    public final ClassicsFooter footer;

    public final ClassicsHeader header;

    public final LinearLayout noBathroomLayout;

    public final SmartRefreshLayout refreshLayout;

    public final LinearLayout replaceFragment;

    private final RelativeLayout rootView;

    /**
     * The four tab fields share one binding type, so only the ID used in bind tells them apart:
     * R.id.N7 fills tabDevice, R.id.O7 tabHome, R.id.P7 tabMessage and R.id.Q7 tabUser.
     */
    public final MainTabbarItemBinding tabDevice;

    public final MainTabbarItemBinding tabHome;

    public final MainTabbarItemBinding tabMessage;

    public final MainTabbarItemBinding tabUser;

    public final LinearLayout tipsLayout;

    /**
     * A nested binding built by CustomMainTitleBinding.bind from the view at R.id.t8.
     */
    public final CustomMainTitleBinding titlebar;

    public final BathroomListView topGridView;

    /**
     * Parameters follow the field order, and the root arrives both first and as the seventh
     * argument. Neighbouring parameters often share a type (four MainTabbarItemBinding, four
     * LinearLayout, three RelativeLayout), so the call in bind must keep positions in step.
     */
    private ActivityMainBinding(RelativeLayout relativeLayout, Button button, RelativeLayout relativeLayout2, TextView textView, LinearLayout linearLayout, ImageButton imageButton, RelativeLayout relativeLayout3, ClassicsFooter classicsFooter, ClassicsHeader classicsHeader, LinearLayout linearLayout2, SmartRefreshLayout smartRefreshLayout, LinearLayout linearLayout3, MainTabbarItemBinding mainTabbarItemBinding, MainTabbarItemBinding mainTabbarItemBinding2, MainTabbarItemBinding mainTabbarItemBinding3, MainTabbarItemBinding mainTabbarItemBinding4, LinearLayout linearLayout4, CustomMainTitleBinding customMainTitleBinding, BathroomListView bathroomListView) {
        this.rootView = relativeLayout;
        this.bindGatewayBtn = button;
        this.bindGatewayLayout = relativeLayout2;
        this.bindGatewayTv = textView;
        this.bottomTabBar = linearLayout;
        this.closeBtn = imageButton;
        this.container = relativeLayout3;
        this.footer = classicsFooter;
        this.header = classicsHeader;
        this.noBathroomLayout = linearLayout2;
        this.refreshLayout = smartRefreshLayout;
        this.replaceFragment = linearLayout3;
        this.tabDevice = mainTabbarItemBinding;
        this.tabHome = mainTabbarItemBinding2;
        this.tabMessage = mainTabbarItemBinding3;
        this.tabUser = mainTabbarItemBinding4;
        this.tipsLayout = linearLayout4;
        this.titlebar = customMainTitleBinding;
        this.topGridView = bathroomListView;
    }

    public static ActivityMainBinding bind(View view) {
        String resourceName;
        // id is overwritten before each lookup, so a null at any step exits the nesting with id
        // naming that step. For example, if R.id.o5 is missing, R.id.x6 through R.id.C8 are never
        // searched and the message names R.id.o5.
        int id = R.id.T;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.U;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.V;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.g0;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.Z0;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (imageButton != null) {
                            // The root is cast mid-sequence, after the first five lookups succeed.
                            // A root of another type therefore throws ClassCastException at this
                            // point rather than the missing-view error.
                            RelativeLayout relativeLayout2 = (RelativeLayout) view;
                            id = R.id.c3;
                            ClassicsFooter classicsFooter = (ClassicsFooter) ViewBindings.findChildViewById(view, id);
                            if (classicsFooter != null) {
                                id = R.id.u3;
                                ClassicsHeader classicsHeader = (ClassicsHeader) ViewBindings.findChildViewById(view, id);
                                if (classicsHeader != null) {
                                    id = R.id.o5;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = R.id.x6;
                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                        if (smartRefreshLayout != null) {
                                            id = R.id.B6;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout3 != null) {
                                                id = R.id.N7;
                                                // Tab views are fetched as plain View and wrapped at
                                                // once, so each nested bind runs before the next
                                                // lookup; an exception from one of those binds ends
                                                // bind before the later IDs are searched.
                                                View tabDeviceView = ViewBindings.findChildViewById(view, id);
                                                if (tabDeviceView != null) {
                                                    MainTabbarItemBinding mainTabbarItemBindingBind = MainTabbarItemBinding.bind(tabDeviceView);
                                                    id = R.id.O7;
                                                    View tabHomeView = ViewBindings.findChildViewById(view, id);
                                                    if (tabHomeView != null) {
                                                        MainTabbarItemBinding mainTabbarItemBindingBind2 = MainTabbarItemBinding.bind(tabHomeView);
                                                        id = R.id.P7;
                                                        View tabMessageView = ViewBindings.findChildViewById(view, id);
                                                        if (tabMessageView != null) {
                                                            MainTabbarItemBinding mainTabbarItemBindingBind3 = MainTabbarItemBinding.bind(tabMessageView);
                                                            id = R.id.Q7;
                                                            View tabUserView = ViewBindings.findChildViewById(view, id);
                                                            if (tabUserView != null) {
                                                                MainTabbarItemBinding mainTabbarItemBindingBind4 = MainTabbarItemBinding.bind(tabUserView);
                                                                id = R.id.j8;
                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (linearLayout4 != null) {
                                                                    id = R.id.t8;
                                                                    View titlebarView = ViewBindings.findChildViewById(view, id);
                                                                    if (titlebarView != null) {
                                                                        // The title bar is wrapped the same way, before the
                                                                        // final lookup of R.id.C8.
                                                                        CustomMainTitleBinding customMainTitleBindingBind = CustomMainTitleBinding.bind(titlebarView);
                                                                        id = R.id.C8;
                                                                        BathroomListView bathroomListView = (BathroomListView) ViewBindings.findChildViewById(view, id);
                                                                        if (bathroomListView != null) {
                                                                            // relativeLayout2, the root, fills both rootView and
                                                                            // container, while relativeLayout from R.id.U
                                                                            // becomes bindGatewayLayout.
                                                                            return new ActivityMainBinding(relativeLayout2, button, relativeLayout, textView, linearLayout, imageButton, relativeLayout2, classicsFooter, classicsHeader, linearLayout2, smartRefreshLayout, linearLayout3, mainTabbarItemBindingBind, mainTabbarItemBindingBind2, mainTabbarItemBindingBind3, mainTabbarItemBindingBind4, linearLayout4, customMainTitleBindingBind, bathroomListView);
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
            }
        }
        // Only the failed-lookup path reaches here; the resource name comes from the last assigned
        // id.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent and leaves the root unattached; the caller attaches getRoot().
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return ActivityMainBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies layout params only. Attaching by hand means bind gets the inflated
        // root, not the parent.
        View viewInflate = layoutInflater.inflate(R.layout.J, viewGroup, false);
        // Needs a non-null viewGroup when true, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return ActivityMainBinding.bind(viewInflate);
    }

    /**
     * A covariant override returning the RelativeLayout root.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
