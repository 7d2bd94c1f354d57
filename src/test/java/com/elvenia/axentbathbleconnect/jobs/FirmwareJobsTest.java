/*
 * Runs firmware updates and the maintenance menu end to end against the simulated gateway and a
 * fake OTA server. Tests publish a release with ota().publish, then walk from the main screen
 * through settings and the OTA device list to an update screen. They start the update with d9 and
 * confirm the dialog. Polling loops call run(250) up to a fixed count until the wanted dialog or
 * the end of the transfer appears. The received image, the device's new version and the report
 * posted to /operation/ota are then checked against what was published.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.ExhibitionModeActivity;
import com.elvenia.axentbathbleconnect.activity.LightingTestActivity;
import com.elvenia.axentbathbleconnect.activity.MyMaintainActivity;
import com.elvenia.axentbathbleconnect.activity.OTAUpdateActivity;
import com.elvenia.axentbathbleconnect.activity.OTAUpdatePanelActivity;
import com.elvenia.axentbathbleconnect.activity.OtaListActivity;
import com.elvenia.axentbathbleconnect.activity.SettingActivity;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import hosts.BathroomDevices;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 57-58: firmware update over BLE from the settings screen, and the password-protected
 * maintenance menu.
 */
public class FirmwareJobsTest extends PanelJobBase {

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    private static BathroomDevices gateway() {
        return device().devices;
    }

    /** The settings screen, reached from the launcher through the "mine" tab, the gateway linked. */
    private SettingActivity openSettings() {
        openMain();
        // Asserts the link is up first, so a failure points here rather than at a later step.
        assertTrue("BLE link ready", app().bleConnection.isReady());
        main.findViewById(R.id.tab_4).performClick();
        run(500);
        while (nextStarted() != null) ;
        // The loop above empties the queue of started intents, so follow picks up the settings
        // screen and not one started by the tab switch.
        main.findViewById(R.id.mine_setting).performClick();
        return follow(SettingActivity.class);
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView only binds view holders once measured and laid out; before that
        // findViewHolderForAdapterPosition returns null. The 1000 by 3000 bounds leave room for
        // the rows tapped here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(500);
    }

    private static Dialog dialog() {
        // Fails unless the latest dialog exists and is showing, so callers can use the result
        // without a null check.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", d != null && d.isShowing());
        return d;
    }

    private static void typeAndConfirm(String text) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.dlg_input)).setText(text);
        // Confirms the input dialog with the typed text; run lets the app react before the caller
        // reads toasts or started screens.
        d.findViewById(R.id.dlg_confirm_btn).performClick();
        run(500);
    }

    @SuppressWarnings("unchecked")

    private static boolean isShowing() {
        // Counts only a showing dialog that holds the confirm button, so a dialog without one does
        // not end the polling loops early.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.dlg_confirm_btn) != null;
    }

    private static String versionText(Activity a, int id) {
        return ((com.elvenia.axentbathbleconnect.view.ItemOtaVersionLayout) a.findViewById(id)).getText();
    }

    private static String lastJump() {
        // Yields "Jump" only when the model has left the YMODEM menu, is not receiving, has a file
        // name and holds firmware, meaning a transfer completed; otherwise null.
        return gateway().ymodemMenu || gateway().ymodemReceiving || gateway().ymodemFileName == null
                || gateway().firmware.isEmpty() ? null : "Jump";
    }

    /** A firmware image; like a real one it carries its version, here in its first 12 bytes. */
    private static byte[] image(String version, int size, int step, int start) {
        // Each byte is i * step + start cast to a byte, so values wrap modulo 256; with step 7 and
        // start 3, byte 12 is 87. The version then overwrites bytes 0 to 11, so both the version
        // text and size must be at least 12 or arraycopy throws.
        byte[] image = new byte[size];
        for (int i = 0; i < size; i++) image[i] = (byte) (i * step + start);
        System.arraycopy(version.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, image, 0, 12);
        return image;
    }

    private static Map<String, String> lastPost(String path) {
        // Every post is scanned and a later match replaces an earlier one, so the last matching
        // post is returned; the test fails if none matched.
        Map<String, String> found = null;
        for (Map<String, String> p : ota().posts) if (p.get("path").endsWith(path)) found = p;
        assertNotNull("posted " + path, found);
        return found;
    }

    private static String toast() {
        // Gives null when no toast has been shown, so assertEquals can compare against an expected
        // text without a separate check.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void job57_updatesTheGatewayMainBoardOverBle() throws Exception {
        // A 2500-byte image whose first 12 bytes hold version 620000000120, published against the
        // gateway's current main-board version with ota_type 1.
        byte[] image = image("620000000120", 2500, 7, 3);
        String current = gateway().versionOf(0, 0);
        ota().publish(current, "620000000120", "BLE", 1, "Gateway main board", "gw_main_v1.bin", image);
        OtaListActivity list = openOtaList();
        List<String> rows = new java.util.ArrayList<>();
        for (Object o : list.deviceList) rows.add(((com.elvenia.axentbathbleconnect.data.FunctionSettingInfo) o).getKey());
        // The row keys give the list order: the gateway, key 0, comes first, keys 3 and 7 are
        // listed and key 9 is not.
        assertEquals("the gateway first, then the sub-devices that take firmware", "0", rows.get(0));
        assertTrue(rows.contains("3") && rows.contains("7") && !rows.contains("9"));

        list.listView.performItemClick(null, 0, 0);
        OTAUpdatePanelActivity panel = follow(OTAUpdatePanelActivity.class);
        run(3000);
        String shown = versionText(panel, R.id.y1);
        // The current-version view must show both versionOf(0, 0) and versionOf(0, 1), and the
        // new-version view the published version.
        assertTrue(shown, shown.contains(current) && shown.contains(gateway().versionOf(0, 1)));
        assertTrue(versionText(panel, R.id.l5).contains("620000000120"));

        panel.findViewById(R.id.d9).performClick();
        // Waits up to 40 steps for the confirm dialog, then up to 120 for the transfer to finish;
        // each loop stops as soon as its condition holds.
        for (int i = 0; i < 40 && !isShowing(); i++) run(250);
        dialog().findViewById(R.id.dlg_confirm_btn).performClick();
        for (int i = 0; i < 120 && !"Jump".equals(lastJump()); i++) run(250);

        assertEquals("gw_main_v1.bin", gateway().ymodemFileName);
        // The YMODEM receiver must have the published file name and every byte of the image in
        // order.
        assertArrayEquals(image, gateway().ymodemImage.toByteArray());
        assertEquals("the device runs the new firmware", "620000000120", gateway().versionOf(0, 0));
        Map<String, String> report = lastPost("/operation/ota");
        assertEquals("620000000120", report.get("code"));
        assertEquals("1", report.get("status"));
        // The report carries the new version as code, status 1, the app's BLE address and the
        // gateway's BLE name.
        assertEquals(app().bleAddress, report.get("bleIDCode"));
        assertEquals(gateway().bleName, report.get("bleName"));
        android.widget.TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.b2);
        assertEquals("the progress dialog tells the transfer is done", text(R.string.X3), progress.getText().toString());
    }

    /** The gateway's panel screen, reached from the settings through the device list. */
    private OTAUpdatePanelActivity openGatewayPanel() {
        OtaListActivity list = openOtaList();
        // Row 0 of the list is the gateway, which opens the panel screen rather than the plain
        // update screen.
        list.listView.performItemClick(null, 0, 0);
        OTAUpdatePanelActivity panel = follow(OTAUpdatePanelActivity.class);
        run(3000);
        return panel;
    }

    private OtaListActivity openOtaList() {
        SettingActivity settings = openSettings();
        // Row 2 of the settings list opens the OTA device list; run lets the list fill before it
        // is read.
        tapRow(settings.recyclerView, 2);
        OtaListActivity list = follow(OtaListActivity.class);
        run(1000);
        return list;
    }

    private static boolean sentText(String text) {
        // Each received frame is read as US-ASCII text and compared whole, so a frame that only
        // contains the text does not match.
        for (byte[] f : gateway().received) if (new String(f, java.nio.charset.StandardCharsets.US_ASCII).equals(text)) return true;
        return false;
    }

    @Test
    public void job57_gatewayUpToDateOffersNoUpdateAndTypedCodesNeedTwelveCharacters() {
        OTAUpdatePanelActivity panel = openGatewayPanel();
        assertTrue(versionText(panel, R.id.y1).contains(gateway().versionOf(0, 0)));
        // Nothing is published, so the gateway is current and both d9 and G5 stay hidden.
        assertEquals(android.view.View.GONE, panel.findViewById(R.id.d9).getVisibility());
        assertEquals(android.view.View.GONE, panel.findViewById(R.id.G5).getVisibility());

        // t3 opens an input for a version code; the eight characters typed are fewer than twelve,
        // so toast b5 shows and no new version appears.
        panel.findViewById(R.id.t3).performClick();
        run(500);
        typeAndConfirm("62000000");
        assertEquals(text(R.string.b5), toast());
        assertTrue(versionText(panel, R.id.l5).isEmpty());
    }

    @Test
    public void job57_downloadWhoseHashDiffersIsNotSentToTheDevice() {
        byte[] image = new byte[1500];
        java.util.Arrays.fill(image, (byte) 0x5A);
        hosts.OtaServer.Release release = ota().publish(gateway().versionOf(0, 0), "620000000001", "BLE", 1,
                "Gateway main board", "gw_main_v1.bin", image);
        OTAUpdatePanelActivity panel = openGatewayPanel();
        assertTrue(versionText(panel, R.id.l5).contains("620000000001"));
        // The served image is swapped for 1500 zero bytes after publishing, so what the app
        // downloads no longer matches the release it was shown.
        release.image = new byte[1500];

        panel.findViewById(R.id.d9).performClick();
        // Waits up to 40 steps for toast g0, then runs 2000 more to show that no dialog follows.
        for (int i = 0; i < 40 && !text(R.string.g0).equals(toast()); i++) run(250);
        assertEquals(text(R.string.g0), toast());
        run(2000);
        assertTrue("no update dialog", !isShowing());
        // Neither the text frame AT+RF=0 nor a YMODEM file reached the device, and its main-board
        // version stays 620000000000.
        assertTrue("nothing sent to the bootloader", !sentText("AT+RF=0") && gateway().ymodemFileName == null);
        assertEquals("620000000000", gateway().versionOf(0, 0));
    }

    @Test
    public void job57_updatesAShowerBoardThroughTheGatewaysModuleMode() {
        byte[] image = image("620310000120", 2100, 5, 1);
        // The release is published against the version read from versionOf(3, 1), with type MAIN.
        ota().publish(gateway().versionOf(3, 1), "620310000120", "MAIN", 1, "Shower main board", "shower_main_v1.bin", image);
        OtaListActivity list = openOtaList();
        int row = -1;
        // Scans all rows; the last one whose key is 3 is clicked.
        for (int i = 0; i < list.deviceList.size(); i++) {
            if (((com.elvenia.axentbathbleconnect.data.FunctionSettingInfo) list.deviceList.get(i)).getKey().equals("3")) row = i;
        }
        list.listView.performItemClick(null, row, row);
        OTAUpdateActivity shower = follow(OTAUpdateActivity.class);
        // The shower screen loads the new version by itself, so the loop waits up to 60 steps for
        // it to show.
        for (int i = 0; i < 60 && !versionText(shower, R.id.l5).contains("620310000120"); i++) run(250);
        assertTrue(versionText(shower, R.id.l5).contains("620310000120"));

        shower.findViewById(R.id.d9).performClick();
        for (int i = 0; i < 60 && !isShowing(); i++) run(250);
        // Before the confirm dialog appears, the gateway model must already be in module mode 3,
        // the key of the shower row.
        assertEquals("the gateway switched to the shower's module", 3, gateway().moduleMode);
        dialog().findViewById(R.id.dlg_confirm_btn).performClick();
        for (int i = 0; i < 120 && !"Jump".equals(lastJump()); i++) run(250);

        assertEquals("shower_main_v1.bin", gateway().ymodemFileName);
        assertArrayEquals(image, gateway().ymodemImage.toByteArray());
        // Afterwards versionOf(3, 1) holds the new version, and the last OTA report has status 1
        // and that version as code.
        assertEquals("620310000120", gateway().versionOf(3, 1));
        assertEquals("1", lastPost("/operation/ota").get("status"));
        assertEquals("620310000120", lastPost("/operation/ota").get("code"));
    }

    @Test
    public void job58_maintenanceMenuOpensOnlyWithTheMaintenancePassword() {
        SettingActivity settings = openSettings();
        // Row 3 of the settings list asks for a password; a wrong one shows password_error and
        // starts no screen.
        tapRow(settings.recyclerView, 3);
        typeAndConfirm("1234");
        assertEquals(text(R.string.password_error), toast());
        assertNull("no screen opened on a wrong password", nextStarted());

        tapRow(settings.recyclerView, 3);
        // With the maintenance password, the menu opens with two functions.
        typeAndConfirm("MAINTAIN_PASSWORD_PLACEHOLDER");
        MyMaintainActivity menu = follow(MyMaintainActivity.class);
        assertEquals(2, menu.functionList.size());
        // The frame count is taken before the rows are tapped, so only frames sent by the two
        // screens are searched.
        int before = gateway().received.size();
        tapRow(menu.recyclerView, 0);
        follow(ExhibitionModeActivity.class);
        tapRow(menu.recyclerView, 1);
        follow(LightingTestActivity.class);
        List<byte[]> sent = gateway().received.subList(before, gateway().received.size());
        boolean settingsQuery = false;
        // & 0xFF turns the signed bytes into 0 to 255 so they compare with 0xCA and 0xC3; a frame
        // matching at bytes 1 and 3 counts as the settings query.
        for (byte[] f : sent) settingsQuery |= (f[1] & 0xFF) == 0xCA && (f[3] & 0xFF) == 0xC3;
        assertTrue("the exhibition screen asked the gateway for its settings", settingsQuery);
    }

    /** Publishes an image for the gateway's BLE module with its ota_type and runs the update from the panel screen. */
    private byte[] updateGatewayBle(int otaType) {
        // 701 bytes is not a multiple of 8, so the padding in the type 3 path can be measured.
        byte[] image = image("620000000120", 701, 7, 3);
        ota().publish(gateway().versionOf(0, 0), "620000000120", "BLE", otaType, "Gateway BLE", "gw_ble_v1.bin", image);
        OTAUpdatePanelActivity panel = openGatewayPanel();
        panel.findViewById(R.id.d9).performClick();
        for (int i = 0; i < 40 && !isShowing(); i++) run(250);
        dialog().findViewById(R.id.dlg_confirm_btn).performClick();
        // Waits until the model holds firmware, then run(2000) lets the report be posted before
        // the version and report are checked.
        for (int i = 0; i < 120 && gateway().firmware.isEmpty(); i++) run(250);
        run(2000);
        assertEquals("the device runs the new firmware", "620000000120", gateway().versionOf(0, 0));
        assertEquals("1", lastPost("/operation/ota").get("status"));
        assertEquals("620000000120", lastPost("/operation/ota").get("code"));
        return image;
    }

    @Test
    public void job57_otaType3GoesOverTheModulesOwnOtaConnection() {
        byte[] image = updateGatewayBle(3);
        byte[] got = gateway().telinkImage.toByteArray();
        // 701 bytes rounded up to whole 8-byte packets gives 88 packets, or 704 bytes; only the
        // first 701 must equal the image.
        assertEquals("whole 8-byte packets, FF padded", 704, got.length);
        assertArrayEquals(image, Arrays.copyOf(got, image.length));
        // The dialog message must then be string c4.
        assertEquals(text(R.string.c4), ((TextView) dialog().findViewById(R.id.dlg_message)).getText().toString());
        assertTrue("the app's own link stays up", app().bleConnection.isReady());
    }

    @Test
    public void job57_otaType4SendsAa55Packets() {
        byte[] image = updateGatewayBle(4);
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Each received packet is appended whole in arrival order; the model must count 6 packets,
        // and the first 701 bytes of the joined result must equal the image.
        for (byte[] p : gateway().otaImage) got.write(p, 0, p.length);
        assertEquals(6, gateway().otaImage.size());
        assertArrayEquals(image, Arrays.copyOf(got.toByteArray(), image.length));
    }
}
