/*
 * Checks the device tab's grid of gateway sub-devices against the simulated gateway and the fake
 * cloud. It covers which tiles appear and which show offline, binding and unbinding, power
 * switching and the gateway temperature. Each test first changes the model's bound or offline sets
 * or the cloud record, then opens the tab and acts. It then checks the frames with sent, the
 * model, the grid through position, and the cloud requests.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.elvenia.axentbathbleconnect.data.SubDeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hosts.BathroomDevices;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28-31 and 36: the gateway's sub-devices on the device tab, and the gateway temperature. */
public class GatewayJobsTest extends PanelJobBase {

    /**
     * Returns the device of the first bathroom that has one, in the map's iteration order, or null
     * when none has.
     */
    static hosts.CloudState.Device gatewayInCloud() {
        for (hosts.CloudState.Bathroom b : cloud().bathrooms.values()) {
            if (b.device != null) return b.device;
        }
        return null;
    }

    // Job 28
    @Test
    public void deviceTabShowsTheGatewaysSubDevicesAndWhichAreOnline() {
        // With the curtain unbound and the towel rack offline, the grid has 12 tiles and no
        // curtain. The towel tile shows label a1 in D3, while an online tile hides D3.
        device().devices.bound.remove(BathroomDevices.CURTAIN);
        device().devices.offline.add(BathroomDevices.TOWEL);
        GridView grid = openDeviceTab();

        assertTrue(frames().toString(), sent("02CA00B104") && sent("02CA00B103"));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals(-1, position(grid, BathroomDevices.CURTAIN));
        assertTrue(position(grid, BathroomDevices.LIGHTING) >= 0);
        // getView with no view to reuse builds a fresh tile for that position, which is enough to
        // read its labels.
        View towel = grid.getAdapter().getView(position(grid, BathroomDevices.TOWEL), null, grid);
        assertEquals(main.getString(R.string.a1), ((TextView) towel.findViewById(R.id.D3)).getText().toString());
        View light = grid.getAdapter().getView(position(grid, BathroomDevices.LIGHTING), null, grid);
        assertEquals(View.GONE, light.findViewById(R.id.D3).getVisibility());
    }

    // Job 29
    @Test
    public void ownerBindsALightingSubDeviceFromTheAddDeviceMenu() throws Exception {
        device().devices.bound.remove(BathroomDevices.LIGHTING);
        GridView grid = openDeviceTab();
        assertEquals(-1, position(grid, BathroomDevices.LIGHTING));

        // t0 opens the menu and S1 its add entry; the dialog item with text I2 is chosen and then
        // confirmed.
        menu(main, R.id.t0, R.id.S1);
        clickText(dialogView(), main.getString(R.string.I2));
        run(500);
        dialogView().findViewById(R.id.dlg_confirm_btn).performClick();
        run(4000);

        // The same 09 that ends the bind frame keys the new entry in the cloud's sub-device map
        // after the bind and sync requests.
        assertTrue(frames().toString(), sent("02CA00B00109"));
        assertTrue(device().devices.bound.containsKey(BathroomDevices.LIGHTING));
        assertTrue(position(grid, BathroomDevices.LIGHTING) >= 0);
        assertNotNull(request("POST /device/nondirect/subdevice/bind"));
        assertNotNull(request("POST /suite/gateway/subDevice/syncBindInfo?deviceId="));
        assertTrue(gatewayInCloud().subDevices.containsKey("09"));
    }

    // Job 30
    @Test
    public void ownerRemovesASubDeviceByLongPress() throws Exception {
        // The cloud must already list 08 so that the unbind has an entry to remove.
        gatewayInCloud().subDevices.put("08", "");
        GridView grid = openDeviceTab();
        int curtain = position(grid, BathroomDevices.CURTAIN);
        // The long-press listener is called directly, with the curtain's position as both position
        // and id.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, curtain, curtain);
        run(500);
        dialogView().findViewById(R.id.dlg_confirm_btn).performClick();
        run(4000);

        assertTrue(frames().toString(), sent("02CA00B00208"));
        assertFalse(device().devices.bound.containsKey(BathroomDevices.CURTAIN));
        assertEquals(-1, position(grid, BathroomDevices.CURTAIN));
        assertNotNull(request("POST /device/nondirect/subdevice/unBind"));
        assertFalse(gatewayInCloud().subDevices.containsKey("08"));
    }

    // Job 31
    @Test
    public void powerIconsSwitchSubDevicesOnAndOff() {
        GridView grid = openDeviceTab();
        for (int type : new int[]{BathroomDevices.LIGHTING, BathroomDevices.AUX, BathroomDevices.CURTAIN}) {
            View tile = grid.getAdapter().getView(position(grid, type), null, grid);
            // Each tile's f6 icon is clicked once. Afterwards the light mask must be non-zero,
            // auxOn set and the curtain at 100.
            tile.findViewById(R.id.f6).performClick();
            run(1000);
        }
        assertTrue(frames().toString(), sent("02CA090101"));
        assertTrue(frames().toString(), sent("02CA0F0101"));
        assertTrue(frames().toString(), sent("02CA080101"));
        BathroomDevices d = device().devices;
        assertTrue(d.lightOn != 0);
        assertTrue(d.auxOn);
        assertEquals(100, d.curtainPercent);
    }

    // Jobs 29/30: the owner-only and all-bound rules
    @Test
    public void addAndRemoveNeedAnUnboundTypeAndTheOwner() {
        GridView grid = openDeviceTab();
        menu(main, R.id.t0, R.id.S1);
        // In the default setup every type is already bound (job 29 first removes lighting to make
        // room), so the add menu only shows toast R0.
        assertEquals(main.getString(R.string.R0), ShadowToast.getTextOfLatestToast());

        // scanning is cleared before the long press on tile 0; sent checks only the 02CA00B002
        // prefix, so no remove frame of any kind may go out.
        MyApplication.getInstance().scanning = false;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        run(500);
        assertFalse(frames().toString(), sent("02CA00B002"));
    }

    // Job 36
    @Test
    public void gatewayTemperatureIsSetWithinTenToForty() {
        openDeviceTab();
        SettingActivity settings = start(SettingActivity.class);
        run(1000);
        androidx.recyclerview.widget.RecyclerView list = settings.findViewById(R.id.setting_recycler_view);
        // The list must be measured and laid out before clickRow can find its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        clickRow(list, settings.getString(R.string.temperature_setting));
        run(300);
        ((EditText) dialogView().findViewById(R.id.dlg_input)).setText("45");
        // 45 is above the 10 to 40 range, so the error toast shows and no frame starting
        // 02CA00C201 is sent.
        dialogView().findViewById(R.id.dlg_confirm_btn).performClick();
        run(500);
        assertEquals(settings.getString(R.string.temperature_input_error), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("02CA00C201"));

        clickRow(list, settings.getString(R.string.temperature_setting));
        run(300);
        ((EditText) dialogView().findViewById(R.id.dlg_input)).setText("31");
        // 31 is accepted and sent as hex 1F at the end of the frame, then stored as
        // panelTemperature 31 and shown as 31℃ in the list.
        dialogView().findViewById(R.id.dlg_confirm_btn).performClick();
        run(1500);
        assertTrue(frames().toString(), sent("02CA00C2011F"));
        assertEquals(31, device().devices.panelTemperature);
        assertNotNull(find(list, "31℃"));
    }
}
