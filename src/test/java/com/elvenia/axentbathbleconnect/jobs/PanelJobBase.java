/*
 * Brings the app up as a returning user linked to the gateway and gives the job tests ways to
 * reach screens, tiles and dialogs and to read what was sent. openMain must run first: it sets
 * main, which the other helpers and subclasses use. Frames are read from the device's received
 * list, and cloud requests are drained from the recording server into requests, so a request
 * already taken is still found by later lookups.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.SettingActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;
import com.elvenia.axentbathbleconnect.data.MainTitleBarMessage;
import com.elvenia.axentbathbleconnect.data.SubDeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hosts.BathroomDevices;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the gateway, scene and NFC job tests share: the app opened as a returning user, linked to
 *  the gateway stand-in, and what reached the device and the cloud. */
public abstract class PanelJobBase extends JobTest {

    MainActivity main;
    /**
     * Holds every request drained so far; the server hands each recorded request out only once, so
     * lookups search here instead.
     */
    final List<RecordedRequest> requests = new ArrayList<>();

    /** From the launcher to the main screen, linked to the gateway; then the device tab. */
    MainActivity openMain() {
        start(SplashActivity.class);
        run(3000);
        // Three seconds on the splash screen are expected to start the main screen, which is then
        // started from that intent.
        main = start(MainActivity.class, nextStarted());
        MyApplication app = MyApplication.getInstance();
        // Polls for up to 80 × 500 ms, 40 s, until the app is connecting with a live GATT link and
        // a write characteristic, the device reports itself linked and the device list holds
        // something.
        for (int i = 0; i < 80 && !(app.connecting && app.bleConnection != null && app.bleConnection.isGattConnected()
                && app.writeCharacteristic != null && device().devices.linked && !app.deviceList.isEmpty()); i++) {
            run(500);
        }
        // A further second after the link so the first exchanges with the device can finish.
        run(1000);
        return main;
    }

    GridView openDeviceTab() {
        openMain();
        main.findViewById(R.id.tab_2).performClick();
        run(3000);
        return main.secondFragment.deviceGrid;
    }

    /** The device tab's tile of a sub-device type, tapped: the screen it opens. */
    <T extends android.app.Activity> T openTile(Class<T> screen, int deviceType) {
        GridView grid = openDeviceTab();
        while (nextStarted() != null) ;
        // Tiles appear only once the device list arrives; waits up to 40 × 500 ms, 20 s, for the
        // wanted type.
        for (int i = 0; i < 40 && position(grid, deviceType) < 0; i++) run(500);
        grid.performItemClick(null, position(grid, deviceType), 0);
        return follow(screen);
    }

    List<String> frames() {
        List<String> out = new ArrayList<>();
        // Copies under the lock of the devices object, so the received list is read as one
        // snapshot while nothing else holding that lock changes it.
        synchronized (device().devices) {
            for (byte[] f : device().devices.received) out.add(BathroomDevices.hex(f));
        }
        return out;
    }

    boolean sent(String prefix) {
        // Frames are compared as hex text, so a prefix can cover the first bytes of a frame of any
        // length.
        for (String f : frames()) if (f.startsWith(prefix)) return true;
        return false;
    }

    RecordedRequest request(String methodAndPath) throws InterruptedException {
        RecordedRequest r;
        while ((r = server().server.takeRequest(10, TimeUnit.MILLISECONDS)) != null) requests.add(r);
        for (RecordedRequest q : requests) {
            if ((q.getMethod() + " " + q.getPath()).startsWith(methodAndPath)) return q;
        }
        return null;
    }

    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        assertTrue(d.isShowing());
        // The decor view is the root for find, so any text in the dialog's window can be looked
        // up.
        return d.getWindow().getDecorView();
    }

    /** Clicks the row of a list that shows text. */
    static void clickRow(ViewGroup list, String text) {
        View v = find(list, text);
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        v.performClick();
    }

    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
    }

    static View find(View v, String text) {
        // Depth-first search in child order for a text view showing exactly this text; the first
        // match is returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The index of the first adapter item of the given device type, or -1 when the grid has none
     * yet.
     */
    static int position(GridView grid, int type) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((SubDeviceBean) grid.getAdapter().getItem(i)).getDeviceType() == type) return i;
        }
        return -1;
    }

}
