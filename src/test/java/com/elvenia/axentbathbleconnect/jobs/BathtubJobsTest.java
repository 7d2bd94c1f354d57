package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.bathtub.BathtubMainNewActivity;
import com.elvenia.axentbathbleconnect.bathtub.BathtubOrderActivity;
import com.elvenia.axentbathbleconnect.bathtub.BathtubSettingActivity;
import com.elvenia.axentbathbleconnect.control.BluetoothController;

import hosts.BathroomDevices;
import hosts.CloudState;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 46–48: the bathtub's main screen, its settings and its booked fill. */
public class BathtubJobsTest extends JobTest {

    static final String PHONE = "13800000001";

    /** What MainActivity leaves once a bathroom is chosen: its gateway named, the BLE link up. */
    static void connectGateway(Activity screen) {
        MyApplication app = MyApplication.getInstance();
        // The gateway is the device of the first bathroom in the cloud that has one.
        app.pendingName = gatewayName();
        app.bleAddress = device().device.getAddress();
        // initConnection has to run before app.bleConnection is used on the next line.
        new BluetoothController(screen).initConnection();
        app.bleConnection.connect(app.bleAddress);
        // ready once the gateway has answered the app's handshake (B1 00 / B1 01)
        for (int i = 0; i < 40 && !app.bleConnection.isReady(); i++) {
            // At most 40 rounds of 500 ms, which is 20 s of looper time.
            run(500);
        }
        // The message lists every frame sent, to help diagnose a failed handshake.
        assertTrue("BLE link up: " + sent(), app.bleConnection.isGattConnected() && app.bleConnection.isReady());
        run(500);
    }

    static String gatewayName() {
        for (CloudState.Bathroom b : cloud().bathrooms.values()) {
            if (b.device != null) {
                return b.device.deviceName;
            }
        }
        // Null when no bathroom has a device attached.
        return null;
    }

    static void saveParams(String kind, Object... pairs) {
        Map<String, Object> values = new LinkedHashMap<>();
        // Arguments alternate key, value. For example, ("bathtub", "bathWaterTemperature", 23)
        // stores {bathWaterTemperature=23} under "bathtub". An odd count fails at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], pairs[i + 1]);
        }
        cloud().account(PHONE).params.put(kind, values);
    }

    /** Taps the switch of the grid tile at position. */
    static void toggleTile(GridView grid, int position) {
        tile(grid, position).findViewById(R.id.e6).performClick();
        // 1.5 s lets the frame reach the device and the tile refresh.
        run(1500);
    }

    static String tileValue(GridView grid, int position) {
        return ((TextView) tile(grid, position).findViewById(R.id.s7)).getText().toString();
    }

    static View tile(GridView grid, int position) {
        grid.setSelection(position);
        run(300);
        // Children are indexed from the first visible item; for example, position 4 with first
        // visible 2 is child 2.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** The row of the settings list whose title is title, scrolled into view. */
    static View row(RecyclerView list, String title) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // A holder exists only for bound rows, so each position is scrolled to before it is
            // looked up.
            list.scrollToPosition(p);
            run(300);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.T3)).getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String sent() {
        StringBuilder b = new StringBuilder();
        for (byte[] f : device().devices.received) {
            b.append(BathroomDevices.hex(f)).append('\n');
        }
        return b.toString();
    }

    static BathroomDevices devices() {
        return device().devices;
    }

    @Test
    public void job46_fillTheTubAtTheSavedTemperatureThenMassageAndLight() {
        saveParams("bathtub", "bathWaterTemperature", 23, "bathMassageLevel", 2, "bathtubLightColor", 3);
        MyApplication.getInstance().pendingName = gatewayName();
        BathtubMainNewActivity screen = start(BathtubMainNewActivity.class);
        connectGateway(screen);
        run(1500);
        GridView grid = screen.findViewById(R.id.r3);
        // order tile first (a bathroom is chosen), then fill, drain, massage, light
        assertEquals("38℃", tileValue(grid, 1));
        assertEquals("2档", tileValue(grid, 3));

        toggleTile(grid, 3);
        // The OR is 0 only if massage and gas are both still off.
        assertEquals("massage refused while the tub is empty", 0, devices().tubMassage | devices().tubGas);

        toggleTile(grid, 1);
        assertTrue(devices().tubFilling);
        assertEquals(380, devices().tubTemp);
        // The second tap stops filling, and the tub level is then 1.
        toggleTile(grid, 1);
        assertEquals("fill stopped: level reached", 1, devices().tubLevel);
        // 5.5 s of looper time pass before massage is tried again.
        run(5500);

        toggleTile(grid, 3);
        assertEquals(2, devices().tubGas);
        toggleTile(grid, 4);
        assertEquals(3, devices().tubLed);

        toggleTile(grid, 1);
        assertTrue("fill refused while the tub is full", !devices().tubFilling);
        // The toast is the refusal text shown when the tub is already full.
        assertEquals("浴缸水位已满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job47_bathtubSettingsKeepWarmChildLockWaterTime() {
        BathtubSettingActivity screen = start(BathtubSettingActivity.class);
        connectGateway(screen);
        RecyclerView list = screen.findViewById(R.id.u6);
        row(list, "保温小助手").findViewById(R.id.R3).performClick();
        run(1000);
        row(list, "童锁").findViewById(R.id.R3).performClick();
        run(1000);
        // The failure message lists the frames sent.
        assertEquals(sent(), 1, devices().tubKeepWarm);
        assertEquals(1, devices().tubChildLock);

        row(list, "注水连续时间").performClick();
        run(500);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_items)).getChildAt(2).performClick();
        run(1000);
        assertEquals(60, devices().tubWaterTime);

        row(list, "按摩时间").performClick();
        run(500);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_items)).getChildAt(1).performClick();
        run(1000);
        assertEquals(10, devices().tubMassageTime);
    }

    @Test
    public void job48_bookAFillThenMoveItAndCancelIt() {
        MyApplication.getInstance().pendingName = gatewayName();
        BathtubOrderActivity screen = start(BathtubOrderActivity.class);
        // tomorrow: today's default, the next five-minute mark, can pass while the test runs
        pickBookingTime(screen, 1);
        screen.findViewById(R.id.B5).performClick();
        run(2000);
        // The latest toast becomes the failure message, so it explains a refused booking.
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, cloud().schedules.size());
        CloudState.Schedule booked = cloud().schedules.get(0);
        assertEquals(gatewayName(), booked.deviceName);
        assertEquals(2, booked.deviceType);
        // Only the start of the stored command is compared, in upper case.
        assertTrue(booked.command, booked.command.toUpperCase().startsWith("02A3030101017C64"));
        // After booking, the cancel control appears.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.M1).getVisibility());

        screen.findViewById(R.id.D2).performClick();
        run(2000);
        // Moving the booking keeps one schedule instead of adding another.
        assertEquals(1, cloud().schedules.size());
        screen.findViewById(R.id.M1).performClick();
        run(2000);
        assertEquals(0, cloud().schedules.size());
        // Cancelling brings back the book button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.B5).getVisibility());
    }

    @Test
    public void aBookingInThePastOrForAnUnknownBathroomIsRefused() {
        MyApplication.getInstance().pendingName = gatewayName();
        // The extras open the screen on an existing order whose time has passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BathtubOrderActivity.class)
                .putExtra("orderId", 7).putExtra("orderTime", "2020-01-01 08:30:00").putExtra("temp", 40);
        BathtubOrderActivity screen = start(BathtubOrderActivity.class, intent);
        pickBookingTime(screen, 0, 0, 0);
        screen.findViewById(R.id.D2).performClick();
        run(1000);
        // The toast text is the refusal for a time that has passed.
        assertEquals("时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
        screen.finish();

        // No bathroom in the cloud has this gateway name.
        MyApplication.getInstance().pendingName = "GW-unknown";
        BathtubOrderActivity other = start(BathtubOrderActivity.class);
        other.findViewById(R.id.B5).performClick();
        run(2000);
        assertEquals("浴室不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, other.findViewById(R.id.B5).getVisibility());
        // Neither refusal created a schedule.
        assertEquals(0, cloud().schedules.size());
    }
}
