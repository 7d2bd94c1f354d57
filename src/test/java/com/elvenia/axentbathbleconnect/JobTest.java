package com.elvenia.axentbathbleconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;

import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.control.BleDataProcessor;
import com.elvenia.axentbathbleconnect.ota.OtaUpdateManager;

import app.util.ParamsDbHelper;
import app.util.SpHelper;
import app.util.ToastManager;

import hosts.CloudServer;
import hosts.CloudState;
import hosts.DeviceStandIn;
import hosts.OtaServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Base of the job tests: the app starts as AppStart starts it (stand-ins up, preferences pointed at
 * the cloud stand-in), and the main looper is run while loaders work on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {

    /** A returning user; a first-launch test class sets "returning" to false in its own @BeforeClass. */
    @BeforeClass
    public static void returningUser() {
        // Read by AppStart.property when StartApplication creates the app. JUnit runs a
        // superclass's @BeforeClass before a subclass's, so a subclass's false replaces this
        // value.
        System.setProperty("returning", "true");
    }

    /**
     * BleDataProcessor is a process-wide singleton bound to the application it first saw (and its
     * OTA mode flags); each test's new application gets a new one.
     */
    @Before
    public void freshFrameRouter() {
        BleDataProcessor.instance = null;
    }

    /**
     * The crash reporter that SplashActivity starts (once a JVM) ends the whole JVM on an uncaught
     * exception in any thread, an earlier test's leftover threads among them; from the next test on
     * such an exception is printed, as the JVM does by default.
     */
    @Before
    public void printUncaughtExceptions() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Loading spinners animate without end: frames come only as the test moves app time on. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Each test gets a new Application; the app's singletons that keep the old one's preferences,
     * toasts or database are dropped so the next test's app makes its own, and the event bus that
     * still reaches the old test's activities is replaced. The app lives on in its threads: its BLE
     * link is closed, so frames its leftover threads send or get can't reach the next app through
     * the shared frame router, and an update's completion Timer (15 s or 30 s of real time) is stopped.
     */
    @After
    public void forgetAppSingletons() {
        // The BLE link is closed while the old application is still reachable, before its
        // singletons are dropped.
        MyApplication app = MyApplication.getInstance();
        if (app != null && app.bleConnection != null) {
            app.bleConnection.closeGatt();
        }
        SpHelper.instance = null;
        ToastManager.instance = null;
        ParamsDbHelper.instance = null;
        try {
            // The router itself is cleared by freshFrameRouter before the next test; here it is
            // only read to reach the update listener.
            BleDataProcessor router = BleDataProcessor.instance;
            if (router != null && router.updateListener instanceof OtaUpdateManager) {
                stopCompletionTimer((OtaUpdateManager) router.updateListener);
            }
            // Clearing the static default instance makes the next EventBus.getDefault() build a
            // new bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A field that can't be found or set fails the test at once instead of leaking state
            // into the next test.
            throw new IllegalStateException(e);
        }
    }

    /** Stops an update's completion Timer, which would fire long after the test that started it. */
    public static void stopCompletionTimer(OtaUpdateManager manager) throws ReflectiveOperationException {
        // The field is private and read by name; renaming it in OtaUpdateManager breaks this
        // lookup.
        Field timer = OtaUpdateManager.class.getDeclaredField("timeoutTimer");
        timer.setAccessible(true);
        Timer pending = (Timer) timer.get(manager);
        if (pending != null) pending.cancel();
    }

    protected static CloudState cloud() {
        return AppStart.state;
    }

    protected static CloudServer server() {
        return AppStart.cloud;
    }

    protected static DeviceStandIn device() {
        return AppStart.device;
    }

    /** The firmware and after-sale servers (https://ota*.example). */
    protected static OtaServer ota() {
        return AppStart.ota;
    }

    /**
     * Runs the main looper for the given time of app time, giving background work real time too.
     * Goes on past Robolectric's barrier race: a dialog the app dismisses from a worker thread
     * (DeviceFragment's 5 s timer) can make the looper throw from ViewRootImpl.unscheduleTraversals.
     */
    protected static void run(long millis) {
        // Time moves in 100 ms steps, so a period that is not a multiple of 100 rounds up:
        // run(250) runs 300 ms. Each step also sleeps 20 ms of real time for the loader threads.
        for (long t = 0; t < millis; t += 100) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (IllegalStateException e) {
                // Only the barrier race is tolerated; any other IllegalStateException still fails
                // the test. String.valueOf covers a null message.
                if (String.valueOf(e.getMessage()).indexOf("barrier") < 0) throw e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the remaining steps still run.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Picks a booking screen's time (row D5): the day (0 today, 1 tomorrow), then hour and minute rows if given. */
    protected static void pickBookingTime(Activity screen, int... wheelItems) {
        screen.findViewById(R.id.D5).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.wheelview1, R.id.wheelview2, R.id.wheelview3};
        // Takes at most three values, for day, hour and minute; the wheels not given keep their
        // current item.
        for (int i = 0; i < wheelItems.length; i++) {
            ((com.contrarywind.view.WheelView) picker.findViewById(wheels[i])).setCurrentItem(wheelItems[i]);
        }
        picker.findViewById(R.id.finish_btn).performClick();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Before the activity is returned, 1 s of app time lets its first loaders answer.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(1000);
        return activity;
    }

    /** The screen the app started last, started as Android starts it. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("a screen was started", next);
        // The intent is compared by class name, so a screen other than the expected one fails here
        // rather than later.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Taps a screen's menu button, then a row of the pop-up menu it shows. */
    protected static void menu(Activity screen, int button, int row) {
        screen.findViewById(button).performClick();
        // 200 ms lets the pop-up show before it is looked up as the latest one.
        run(200);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = popup.getContentView().findViewById(row);
        // A row that exists but is hidden fails the test instead of being tapped.
        assertEquals("menu row hidden", View.VISIBLE, item.getVisibility());
        item.performClick();
        run(300);
    }

    /** The cloud stand-in's bathroom of that name, or null. */
    protected static CloudState.Bathroom room(String name) {
        // Names are compared exactly. If two bathrooms share a name, the first one in the map
        // wins.
        for (CloudState.Bathroom b : cloud().bathrooms.values()) {
            if (b.name.equals(name)) {
                return b;
            }
        }
        return null;
    }

    /** Taps the main screen's bathroom row at index. */
    protected static void select(MainActivity main, int index) {
        // The index counts the container's child views in order.
        main.bathroomListView.itemContainer.getChildAt(index).performClick();
        run(1500);
    }

    /** The activity the app started last, or null. */
    protected static Intent nextStarted() {
        // Each call takes the intent from the queue, so a second call returns the next one or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
