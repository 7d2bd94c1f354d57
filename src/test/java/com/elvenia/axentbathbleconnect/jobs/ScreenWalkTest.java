/*
 * Walks the app's screens under Robolectric on a fixed phone configuration, tapping each control
 * by dispatching a real touch at its centre. The one test goes from the splash privacy dialog
 * through login and both captchas to the main screen's tabs, a device tile and two pop-up menus,
 * then settings and about, checking each screen with controls. touch rechecks the window before
 * every tap. check walks the view tree, switching to a looser within-parent test below any
 * scrolling view, since scrolled content can lie off the screen.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.AboutActivity;
import com.elvenia.axentbathbleconnect.activity.CaptchaActivity;
import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.PanelNameEditActivity;
import com.elvenia.axentbathbleconnect.activity.PhotoCaptchaActivity;
import com.elvenia.axentbathbleconnect.activity.SettingActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens on a phone of 360 by 740 dp, drawn as a phone draws them: from the first launch to the
 * main screen's tabs and menus, each control tapped by a touch at its place on the screen. Fails on a
 * shown control that is 0 px or off the screen, and on a touch that doesn't reach its control.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AccountJobBase {

    /** The account with bathrooms that the cloud stand-in holds. */
    static final String PHONE = "13800000001";

    @BeforeClass
    public static void firstLaunch() {
        // Set in a class-level hook, so the property is in place before the first test and
        // anything it starts run.
        System.setProperty("returning", "false");
    }

    @Test
    public void fromTheFirstLaunchToEveryTab() throws ClassNotFoundException {
        start(SplashActivity.class);
        Dialog terms = shownDialog();
        assertNotNull("privacy dialog", terms);
        // The next step expects a LoginActivity launch to follow this tap.
        touch(terms.findViewById(R.id.dlg_confirm_btn));

        LoginActivity login = start(LoginActivity.class, started(LoginActivity.class));
        controls(login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        // The number and the agree tick are set before the login button is touched, so the tap
        // goes with a filled form.
        touch(login.findViewById(R.id.check_agree));
        touch(login.findViewById(R.id.login_button));
        PhotoCaptchaActivity photo = start(PhotoCaptchaActivity.class, started(PhotoCaptchaActivity.class));
        controls(photo.getWindow().getDecorView());
        // The helper answers the image captcha with a JSON code reply, and its result is the
        // intent that opens the SMS captcha screen.
        CaptchaActivity captcha = start(CaptchaActivity.class, LoginJobsTest.passImageCaptcha(photo, "{\"code\":\"W1\"}"));
        controls(captcha.getWindow().getDecorView());
        // Typing the SMS code read back for this phone is the only step before MainActivity is
        // expected; no button is touched.
        captcha.binding.captchaInputLayout.input.setText(cloud().smsCode(PHONE, "login"));

        MainActivity main = start(MainActivity.class, started(MainActivity.class));
        run(3000);
        // The order ends on tab_2, so the grid and menus below are used with that tab shown last.
        for (int tab : new int[] {R.id.tab_3, R.id.tab_4, R.id.tab_1, R.id.tab_2}) {
            touch(main.findViewById(tab));
            run(1500);
            controls(main.getWindow().getDecorView());
        }
        GridView tiles = main.findViewById(R.id.r3);
        // The grid may not be filled yet, so the walk waits for a first child rather than touching
        // an empty grid.
        until("device tiles", () -> tiles.getChildCount() > 0);
        touch(tiles.getChildAt(0));
        Intent tile = nextStarted();
        assertNotNull("a tile opens its device", tile);
        // The tile's intent names its screen only by class name, so the class is loaded by name
        // and narrowed with asSubclass, which throws ClassCastException for a non-Activity.
        controls(start(Class.forName(tile.getComponent().getClassName()).asSubclass(Activity.class), tile).getWindow().getDecorView());
        touch(main.findViewById(R.id.r0));
        touch(popup().findViewById(R.id.n));
        controls(start(PanelNameEditActivity.class, started(PanelNameEditActivity.class)).getWindow().getDecorView());
        touch(main.findViewById(R.id.t0));
        touch(popup().findViewById(R.id.A6));
        controls(shownDialog().getWindow().getDecorView());
        // Dismissed so the dialog doesn't cover the tab touched next.
        shownDialog().dismiss();

        touch(main.findViewById(R.id.tab_4));
        touch(main.findViewById(R.id.mine_setting));
        controls(start(SettingActivity.class, started(SettingActivity.class)).getWindow().getDecorView());
        touch(main.findViewById(R.id.mine_about));
        controls(start(AboutActivity.class, started(AboutActivity.class)).getWindow().getDecorView());
    }

    /** The pop-up menu shown last, its rows checked. */
    static View popup() {
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("menu shown", menu.isShowing());
        // The root of the content view takes in the popup's whole window, not just its rows.
        controls(menu.getContentView().getRootView());
        return menu.getContentView();
    }

    /**
     * Every shown control (a view with a click listener) has a size, and every shown view with an id
     * lies whole on the screen; in a list or scroll view, whole within its parent.
     */
    static void controls(View root) {
        check(root, false);
    }

    private static void check(View v, boolean scrolls) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId());
            // A view without a click listener may be 0 px; one with a listener must be at least 1
            // by 1.
            assertTrue(name + " is 0 px", !v.hasOnClickListeners() || v.getWidth() > 0 && v.getHeight() > 0);
            Rect shown = new Rect();
            View parent = (View) v.getParent();
            // Zero-size views skip this test. Outside scrolling content, the visible rect must
            // equal the view's size: a 100 by 48 view with 30 px showing gives 100 by 30 and
            // fails. Inside it, the view need only fit within its parent, and not even that if the
            // parent scrolls.
            assertTrue(name + " off the screen or cut off", v.getWidth() == 0 || v.getHeight() == 0 || (scrolls
                    ? scrolls(parent) || new Rect(0, 0, parent.getWidth(), parent.getHeight()).contains(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()))
                    : v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Once any ancestor scrolls, every descendant gets the looser test.
                check(((ViewGroup) v).getChildAt(i), scrolls || scrolls(v));
            }
        }
    }

    private static boolean scrolls(View v) {
        // Name matching lets any class containing these words count without referring to its type.
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                || v.getClass().getName().contains("RecyclerView") || v.getClass().getName().contains("SmartRefreshLayout");
    }

    /** A finger put down and lifted at the middle of the view, on the window that shows it. */
    static void touch(View v) {
        assertNotNull("control", v);
        controls(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates of the centre; a 200 by 50 view at (40, 600) is touched at (140,
        // 625).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = v.getRootView(), control = v;
        // A non-clickable child can pass its press to the nearest clickable ancestor, so either
        // one may show pressed.
        while (!control.isClickable() && control.getParent() instanceof View) {
            control = (View) control.getParent();
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        run(200);
        // Checked between down and up, since lifting the finger clears the pressed state.
        assertTrue("the touch reached its control", v.isPressed() || control.isPressed());
        // The up event keeps the down event's start time and comes 200 ms later, matching the wait
        // above.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
        // The wait after lifting lets the click's effects happen before the next step looks for
        // them.
        run(500);
    }
}
