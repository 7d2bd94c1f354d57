package com.elvenia.axentbathbleconnect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import hosts.BathroomDevices;
import hosts.CloudServer;
import hosts.CloudState;
import hosts.DeviceStandIn;
import hosts.OtaServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a user meets it: the cloud, OTA and BLE device stand-ins
 * running, the app's API_HOST / WEBSOCKET_URL preferences pointed at the cloud, MyApplication, then
 * the launcher (or -Dactivity with -Dextras=key=value,... as "am start" would), each activity the
 * current one starts followed; prints the screen reached and saves target/screen.png.
 * -Dreturning=true presets what a login and the privacy consent leave in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w360dp-h740dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static final String PHONE = "13800000001", DEVICE_NAME = "GW-1", MAC = "AA:BB:CC:DD:EE:01", BLE_NAME = "BATH_GW1";
    static CloudState state;
    static CloudServer cloud;
    static OtaServer ota;
    static DeviceStandIn device;

    public static void main(String[] args) {
        // Lets a run start from a plain java command: failures print their traces, and the exit
        // status is 0 only when every test passed.
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static String property(String name) {
        // An unset property and one still holding an unexpanded ${...} placeholder both read as
        // empty, so callers check isEmpty or let parseBoolean turn the empty string into false.
        String v = System.getProperty(name, "");
        return v.startsWith("${") ? "" : v.trim();
    }

    /** The phone's state before the app's own onCreate: hosts up, preferences as the user's phone holds them. */
    public static class StartApplication extends MyApplication {
        @Override
        public void onCreate() {
            try {
                // Order matters: the cloud must run before its apiHost and webSocketUrl are
                // written, and everything here comes before super.onCreate so the app starts with
                // these preferences in place.
                state = new CloudState();
                CloudState.Login login = state.seedReturningUser(PHONE, "Ann", "Master bathroom", DEVICE_NAME, MAC, BLE_NAME,
                        "Guest bathroom", "Welcome", "Your bathroom is ready");
                cloud = CloudServer.start(state);
                DeviceStandIn.cloud = cloud;
                ota = OtaServer.start();
                ota.installJvmRouting();
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("API_HOST", cloud.apiHost())
                        .putString("WEBSOCKET_URL", cloud.webSocketUrl());
                // Without -Dreturning, parseBoolean of the empty string is false and only the two
                // host keys are written.
                if (Boolean.parseBoolean(property("returning"))) {
                    prefs.putBoolean("isFirstOpen", false).putBoolean("isRejectPrivacy", false)
                            .putBoolean("isLogin", true).putInt("user_id", login.userId).putString("user_phone", login.phone)
                            .putString("token", login.token).putString("refresh_token", login.refreshToken);
                }
                // commit writes synchronously, so the values are stored before super.onCreate
                // runs.
                prefs.commit();
            } catch (Exception e) {
                // Any setup failure aborts application creation instead of letting the app start
                // with hosts unset.
                throw new IllegalStateException(e);
            }
            shadowOf(this).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            device = DeviceStandIn.install(this, BLE_NAME, MAC);
            cloud.attachDevice(DEVICE_NAME, device.devices);
            // A new process: no preference store cached from an earlier run in this JVM.
            app.util.SpHelper.instance = null;
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        // Frames come only as app time passes, so an endless animation does not hold up idling.
        ShadowChoreographer.setPaused(true);
        if (Boolean.parseBoolean(property("log"))) {
            ShadowLog.stream = System.out;
        }
        Intent intent = launchIntent();
        System.out.println("== am start " + intent.getComponent().getClassName() + " " + intent.getExtras());
        ActivityController<? extends Activity> controller = open(intent);
        // The default is 10 s: the loop runs seconds*10 steps of 100 ms app time, so 10 s means
        // 100 steps and about 4 s of real sleep.
        long seconds = Long.parseLong(property("seconds").isEmpty() ? "10" : property("seconds"));
        for (int step = 0; step < seconds * 10; step++) {
            // idleFor moves the paused main looper's clock on by 100 ms and runs what falls due;
            // the 40 ms sleep gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
            // Each call removes one intent from the started-activity queue, so at most one new
            // screen is followed per step.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            Class<?> target = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
            // A component that is not an Activity, such as a service, is printed and left alone.
            if (target == null || !Activity.class.isAssignableFrom(target)) {
                System.out.println("== started (not followed): " + next);
                continue;
            }
            System.out.println("== " + controller.get().getClass().getSimpleName() + " started " + target.getSimpleName()
                    + " " + next.getExtras());
            // A finishing screen is destroyed; otherwise it is only paused and stopped, kept like
            // a back-stack entry.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
            }
            controller = open(next);
        }
        // One last idle runs whatever the final step queued before the screen is reported.
        shadowOf(Looper.getMainLooper()).idle();
        report(controller.get());
    }

    /** The manifest's launcher, or -Dactivity (simple, relative or full class name) with -Dextras. */
    static Intent launchIntent() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String name = property("activity");
        if (name.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            return launch;
        }
        String found = null;
        // Matches the exact class name, or any name ending in a dot plus the argument with a
        // leading dot dropped, so MainActivity and .activity.MainActivity both find
        // com.elvenia.axentbathbleconnect.activity.MainActivity; with several matches the last one
        // listed wins.
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name.replaceFirst("^\\.", ""))) {
                found = a.name;
            }
        }
        // With no match the argument is used unchanged as a full class name; open then fails in
        // Class.forName if it names no class.
        Intent intent = new Intent().setClassName(app, found != null ? found : name);
        // An unset -Dextras splits into one empty entry, which the = check skips; only the first =
        // separates key from value, so a value may itself contain =.
        for (String pair : property("extras").split(",")) {
            if (!pair.contains("=")) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // Types come from suffix and shape: code:s=007 stays the string 007, flag=true becomes
            // a boolean, n=42 an int and n=42L a long; the limit of nine digits keeps the int
            // parse from overflowing, and anything else stays a string.
            if (key.endsWith(":s")) {
                intent.putExtra(key.substring(0, key.length() - 2), value);
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.matches("-?\\d+L")) {
                intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the screen is ready to draw
        // before the loop idles it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void report(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("\n== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("== Visible texts:\n" + texts);
        System.out.println("== View tree:");
        printTree(decor, "  ");
        // Only the most recent dialog is checked, and it counts as shown only while isShowing
        // holds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            StringBuilder dialogTexts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("== Dialog shown: " + dialog.getClass().getName() + "\n" + dialogTexts);
            printTree(dialog.getWindow().getDecorView(), "  ");
        } else {
            System.out.println("== No dialog shown");
        }
        Toast toast = ShadowToast.getLatestToast();
        // Reports the latest toast created in this run, even if it has already timed out.
        System.out.println("== Latest toast: " + (toast == null ? "none" : ShadowToast.getTextOfLatestToast()));
        MyApplication app = MyApplication.getInstance();
        System.out.println("== App: bathrooms " + app.scanResultList.size() + ", sub-devices " + app.deviceList.size()
                + ", BLE " + (app.bleConnection != null && app.bleConnection.isGattConnected() ? "connected" : "not connected")
                + ", WebSocket " + (app.storage != null && app.storage.isConnected() ? "connected" : "not connected"));
        System.out.println("== Device stand-in " + BLE_NAME + ": GATT " + (device.gatt != null ? "connected" : "not connected")
                + ", linked " + device.devices.linked + ", frames from the app: " + device.devices.received.size());
        for (byte[] frame : device.devices.received) {
            System.out.println("  " + BathroomDevices.hex(frame));
        }

        // A decor view that has not been laid out has width and height 0, so the display size for
        // the configured qualifiers is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialogShown) {
            View d = dialog.getWindow().getDecorView();
            // The screen is dimmed with black at alpha 0x99 (153 of 255), and the dialog's decor
            // is drawn centered on top; save and restore undo the translate.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - d.getWidth()) / 2f, (height - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // A relative path, so the file lands under target in the working directory, which must
        // already exist or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    static void collectTexts(View view, StringBuilder out) {
        // Only TextViews that are shown (with every ancestor visible) and not empty are listed,
        // and line breaks become " / " so each text stays on one line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText().toString().replace("\n", " / ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void printTree(View view, String indent) {
        String id = "";
        // Views without an id print none; an id with no resource entry, such as one generated at
        // runtime, falls back to its hex value.
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText().toString().replace("\n", " / ") + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shown + text);
        // The children of a gone group are skipped, but invisible views are still walked and
        // marked.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
