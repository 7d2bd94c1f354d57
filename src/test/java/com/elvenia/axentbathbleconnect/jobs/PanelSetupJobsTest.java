/*
 * Drives the gateway set-up flows under Robolectric. It starts on the main screen, adds a gateway
 * over BLE in BleActivity2, sets its Wi-Fi in WifiNetworkActivity, writes an NFC tag in
 * NfcActivity, and launches the app from that tag through SplashActivity. nfcOn and phoneOn set
 * the shadowed NFC and Wi-Fi state before any activity starts. addGateway is shared by two tests
 * and expects the main screen to have started the add-gateway screen already. Each test checks the
 * device's recorded state and the HTTP requests returned by request(...), and awaitResultQueries
 * keeps polling threads from outliving their test.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.NfcActivity;
import com.elvenia.axentbathbleconnect.activity.PanelNameEditActivity;
import com.elvenia.axentbathbleconnect.activity.SettingActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;
import com.elvenia.axentbathbleconnect.activity.WifiNetworkActivity;
import com.elvenia.axentbathbleconnect.ble.BleActivity2;

import app.util.SpHelper;

import hosts.BathroomDevices;
import hosts.DeviceStandIn;
import hosts.NfcTagStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowWifiInfo;

/** Jobs 24-27: a gateway added to a bathroom, its Wi-Fi set, and the NFC tag that launches it. */
public class PanelSetupJobsTest extends PanelJobBase {

    /**
     * The text record written to the tag in Job 26 and read back in Job 27: a name and a MAC
     * joined by a comma, where Job 27 expects the MAC to come back as the deviceAddr extra.
     */
    static final String TAG_TEXT = "BATH_GW1,AA:BB:CC:DD:EE:01";

    /**
     * Sets three things: the hardware flag, the package feature and the adapter's enabled state.
     * The adapter is fetched last because that line dereferences it. Each NFC test calls this
     * before it starts any activity.
     */
    static void nfcOn() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /**
     * Builds the intent the system delivers when it discovers a tag: ACTION_NDEF_DISCOVERED aimed
     * at SplashActivity, carrying one message with an "en" text record and an application record.
     * SplashActivity parses the text record.
     */
    static Intent ndefLaunch(String text) {
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", text),
                NdefRecord.createApplicationRecord("com.elvenia.axentbathbleconnect")});
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    /** From the add-gateway screen the app opened: picks BATH_GW2, binds it, then its Wi-Fi set-up links to it. */
    WifiNetworkActivity addGateway(DeviceStandIn gateway) throws Exception {
        // Precondition: the caller has just tapped whatever opens the add-gateway screen, so the
        // next started intent is BleActivity2.
        Intent add = nextStarted();
        assertEquals(BleActivity2.class.getName(), add.getComponent().getClassName());
        BleActivity2 ble = start(BleActivity2.class, add);
        // Two seconds of app time let the BLE scan fill the list of unbound devices.
        run(2000);
        // The list has no row views until it is measured and laid out, so clickRow would find
        // nothing without these two calls.
        ble.binding.disconnectedList.measure(0, 0);
        ble.binding.disconnectedList.layout(0, 0, 1000, 2000);
        clickRow(ble.binding.disconnectedList, "BATH_GW2");
        ble.binding.connectBtn.performClick();
        run(3000);
        // The bind goes to Guest bathroom, the room the caller selected at index 1, and its device
        // MAC becomes the one installed for BATH_GW2.
        assertNotNull(request("POST /suite/bathroom/" + room("Guest bathroom").roomId + "/bind/ble?"));
        assertEquals("AA:BB:CC:DD:EE:02", room("Guest bathroom").device.macAddress.toUpperCase());
        assertTrue(ble.isFinishing());
        Intent setUp = nextStarted();
        assertEquals(WifiNetworkActivity.class.getName(), setUp.getComponent().getClassName());
        // A missing changeNet extra marks the first set-up, as opposed to the change-network flow
        // tested in aNamedGatewayChangesNetworkFromMore.
        assertFalse(setUp.hasExtra("changeNet"));
        WifiNetworkActivity wifi = start(WifiNetworkActivity.class, setUp);
        // Polls for up to 100 × 200 ms of app time until the gateway reports the Wi-Fi screen's
        // link; the assert below fails if that never happens.
        for (int i = 0; i < 100 && !gateway.devices.linked; i++) run(200);
        assertTrue(gateway.devices.linked);
        return wifi;
    }

    /** The phone is on the Wi-Fi network ssid. */
    static void phoneOn(String ssid) {
        // The SSID is wrapped in quotes, as WifiInfo.getSSID reports UTF-8 names; Job 25 checks
        // that the screen shows HomeNet without them.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Runs the app until the set-up's polling threads have sent their last 00 B6 04 (sent whatever
     *  the reply), so that they write nothing into the next test's app. */
    static void awaitResultQueries(BathroomDevices gateway, int n) {
        // Counts frames with the given prefix for up to 150 rounds of 200 ms. The count is taken
        // while holding the gateway's lock because the polling threads run alongside the test.
        for (int i = 0; i < 150; i++) {
            int sent = 0;
            synchronized (gateway) {
                for (byte[] f : gateway.received) if (BathroomDevices.hex(f).startsWith("02CA00B604")) sent++;
            }
            if (sent >= n) break;
            run(200);
        }
        // One more second after the count is reached lets the last reply be handled before the
        // test ends.
        run(1000);
    }

    // Job 24
    @Test
    public void aGatewayFoundOverBleIsAddedToTheBathroomWithoutOne() throws Exception {
        // The gateway is installed before the main screen opens, so the later scan can find it.
        DeviceStandIn gateway = DeviceStandIn.install(RuntimeEnvironment.getApplication(), "BATH_GW2", "AA:BB:CC:DD:EE:02");
        openMain();
        // Index 1 is the bathroom that has no gateway yet; the asserts after the skip expect
        // selectedIndex to stay 1.
        select(main, 1);
        main.actionButton.performClick();
        WifiNetworkActivity wifi = addGateway(gateway);
        // the set-up is skipped: the main screen takes the new gateway on
        wifi.findViewById(R.id.n7).performClick();
        run(3000);
        MyApplication app = MyApplication.getInstance();
        assertEquals(1, app.selectedIndex);
        assertEquals("AA:BB:CC:DD:EE:02", app.bleConnection.getBluetoothDevice().getAddress());
        assertTrue("the scan found it under its BLE name", app.connecting);
    }

    // Job 25
    @Test
    public void aNewGatewayJoinsThePhonesWifi() throws Exception {
        // The phone's network must be set before the Wi-Fi screen starts, because that screen
        // reads it once and shows it in R.id.ma.
        phoneOn("HomeNet");
        cloud().addBathroom("13800000001", "Kids bathroom");
        DeviceStandIn gateway = DeviceStandIn.install(RuntimeEnvironment.getApplication(), "BATH_GW2", "AA:BB:CC:DD:EE:02");
        openMain();
        select(main, 1);
        // This test reaches the add-gateway screen through a menu instead of the action button
        // that Job 24 uses.
        menu(main, R.id.t0, R.id.Y);
        WifiNetworkActivity wifi = addGateway(gateway);
        assertEquals("HomeNet", ((android.widget.TextView) wifi.findViewById(R.id.ma)).getText().toString());

        // With no password entered, the first tap sends nothing to the gateway, so its ssid is
        // still empty.
        wifi.findViewById(R.id.V2).performClick();
        assertEquals("", gateway.devices.ssid);
        ((EditText) wifi.findViewById(R.id.na)).setText("secret123");
        wifi.findViewById(R.id.V2).performClick();
        // Waits up to 60 s of app time for the cloud sync, which is sent only after the gateway
        // has taken the credentials.
        for (int i = 0; i < 60 && request("POST /suite/bathroom/wifiInfo/sync?") == null; i++) run(1000);
        assertEquals("HomeNet", gateway.devices.ssid);
        assertEquals("secret123", gateway.devices.wifiPassword);
        RecordedRequest sync = request("POST /suite/bathroom/wifiInfo/sync?");
        assertNotNull(sync);
        // The sync names the gateway by the MAC it was bound with and by its BLE name.
        assertEquals("AA:BB:CC:DD:EE:02", sync.getRequestUrl().queryParameter("macAddress"));
        assertEquals("BATH_GW2", sync.getRequestUrl().queryParameter("deviceName"));
        run(3000);
        assertTrue(wifi.isFinishing());
        MyApplication app = MyApplication.getInstance();
        assertEquals(1, app.selectedIndex);
        assertEquals("AA:BB:CC:DD:EE:02", app.bleConnection.getBluetoothDevice().getAddress());
        // on Wi-Fi the gateway is online: the main screen opens its cloud session
        assertNotNull(request("GET /session?deviceName=BATH_GW2"));
        assertTrue(app.storage.isConnected());
        // Two result queries, one per polling thread, must be sent before the app is torn down.
        awaitResultQueries(gateway.devices, 2);
    }

    // Job 25: "more -> change network" on a gateway that has a name ends with its 00 B6 04 reply, nothing synced
    @Test
    public void aNamedGatewayChangesNetworkFromMore() throws Exception {
        // No gateway is installed here; the flow works on the named gateway that device() already
        // provides.
        phoneOn("NewNet");
        openMain();
        menu(main, R.id.t0, R.id.la);
        Intent change = nextStarted();
        assertTrue(change.getBooleanExtra("changeNet", false));
        WifiNetworkActivity wifi = start(WifiNetworkActivity.class, change);
        ((EditText) wifi.findViewById(R.id.na)).setText("secret123");
        wifi.findViewById(R.id.V2).performClick();
        // Up to 30 s of app time until the screen closes itself, which happens once the gateway's
        // reply comes back.
        for (int i = 0; i < 30 && !wifi.isFinishing(); i++) run(1000);
        assertTrue(wifi.isFinishing());
        assertEquals("NewNet", device().devices.ssid);
        assertTrue(device().devices.wifiConfigured);
        // A gateway that already has a name skips the cloud sync entirely.
        assertNull(request("POST /suite/bathroom/wifiInfo/sync"));
        awaitResultQueries(device().devices, 2);
    }

    // Job 26
    @Test
    public void anNfcTagIsWrittenWithTheGatewaysNameAndMac() throws Exception {
        nfcOn();
        openMain();
        SettingActivity settings = start(SettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.setting_recycler_view);
        // Same measure-and-layout step as in addGateway, so the NFC row exists when clickRow looks
        // for it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        clickRow(list, "NFC");
        Intent open = nextStarted();
        assertEquals(NfcActivity.class.getName(), open.getComponent().getClassName());

        // A controller is built instead of using start(...) so that the test can later hand tag
        // intents in through newIntent.
        ActivityController<NfcActivity> controller = Robolectric.buildActivity(NfcActivity.class, open).setup();
        NfcActivity nfc = controller.get();
        // Opening the screen enables foreground dispatch for this activity.
        assertEquals(nfc, shadowOf(nfc.nfcAdapter).getEnabledActivity());
        nfc.findViewById(R.id.m5).performClick();
        run(300);
        // After the tap the screen waits for a tag (writePending) and shows the hold-a-tag dialog.
        assertTrue(nfc.writePending);
        assertNotNull(find(dialogView(), nfc.getString(R.string.q3)));

        // the system hands the held tag to the foreground activity through its dispatch intent
        Intent dispatch = shadowOf(shadowOf(nfc.nfcAdapter).getIntent()).getSavedIntent();
        // The dispatch intent has no EXTRA_TAG yet, so this delivery fails.
        controller.newIntent(new Intent(dispatch));
        assertNotNull("no tag: the failure dialog", find(dialogView(), nfc.getString(R.string.r3)));
        // Each attempt has to be armed by tapping again, because a failure clears the pending
        // write.
        nfc.findViewById(R.id.m5).performClick();
        NfcTagStandIn tag = new NfcTagStandIn(false);
        controller.newIntent(new Intent(dispatch).putExtra(NfcAdapter.EXTRA_TAG, tag.tag));
        run(300);
        assertFalse(nfc.writePending);
        assertNotNull(find(dialogView(), nfc.getString(R.string.s3)));
        NdefRecord[] records = tag.written.getRecords();
        // A text record's payload starts with one status byte and the two-byte language code "en",
        // so substring(3) drops those 3 characters and leaves the tag text.
        assertEquals(TAG_TEXT, new String(records[0].getPayload(), "UTF-8").substring(3));
        // The written message holds three records (text, URI, application package), one more than
        // the message ndefLaunch builds.
        assertEquals("https://app.vendor.example/web/", records[1].toUri().toString());
        assertEquals("com.elvenia.axentbathbleconnect", new String(records[2].getPayload(), "UTF-8"));

        // a blank tag is formatted with the same message
        nfc.findViewById(R.id.m5).performClick();
        NfcTagStandIn blank = new NfcTagStandIn(true);
        controller.newIntent(new Intent(dispatch).putExtra(NfcAdapter.EXTRA_TAG, blank.tag));
        // Waits in real time, up to 50 × 20 ms, for the formatted write to land, then waits on the
        // looper for the success dialog.
        for (int i = 0; i < 50 && blank.written == null; i++) Thread.sleep(20);
        // NdefMessage equality compares record contents, so the blank tag got the same bytes as
        // the formatted one.
        assertEquals(tag.written, blank.written);
        for (int i = 0; i < 50 && find(dialogView(), nfc.getString(R.string.s3)) == null; i++) run(100);
        assertNotNull(find(dialogView(), nfc.getString(R.string.s3)));

        // a blank tag that refuses the format ends in the failure dialog, not the success
        nfc.findViewById(R.id.m5).performClick();
        NfcTagStandIn refusing = new NfcTagStandIn(true);
        // formatFails makes the blank tag reject the format, so the screen must show the failure
        // dialog instead of the success one.
        refusing.formatFails = true;
        controller.newIntent(new Intent(dispatch).putExtra(NfcAdapter.EXTRA_TAG, refusing.tag));
        for (int i = 0; i < 50 && find(dialogView(), nfc.getString(R.string.r3)) == null; i++) run(100);
        assertNotNull(find(dialogView(), nfc.getString(R.string.r3)));
    }

    // Job 27
    @Test
    public void theTagLaunchesTheAppIntoItsBathroom() throws Exception {
        nfcOn();
        SplashActivity splash = start(SplashActivity.class, ndefLaunch(TAG_TEXT));
        run(3000);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:01", next.getStringExtra("deviceAddr"));
        // A logged-in launch refreshes the token before it opens the main screen.
        assertNotNull(request("POST /user/refresh_token"));
        main = start(MainActivity.class, next);
        run(4000);
        // The main screen connects GATT to the tag's MAC and selects the bathroom at index 0.
        assertTrue(MyApplication.getInstance().bleConnection.isGattConnected());
        assertEquals(0, MyApplication.getInstance().selectedIndex);
    }

    // Job 27: logged out, the tag's launch goes on to the login
    @Test
    public void aTagLaunchWhileLoggedOutOpensTheLogin() {
        nfcOn();
        // With isLogin cleared, the splash goes to the login screen even though the intent carries
        // a tag.
        SpHelper.getInstance().putValue("isLogin", false);
        start(SplashActivity.class, ndefLaunch(TAG_TEXT));
        run(1000);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Job 27: a tag of a gateway not in my bathrooms, and a tag without a MAC
    @Test
    public void anUnknownTagLeadsToRegisteringTheGateway() {
        nfcOn();
        // A MAC that is in none of the user's bathrooms leads to naming and registering that
        // gateway, with the MAC passed on.
        start(SplashActivity.class, ndefLaunch("BATH_GW9,AA:BB:CC:DD:EE:09"));
        run(3000);
        Intent next = nextStarted();
        assertEquals(PanelNameEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:09", next.getStringExtra("deviceAddr"));

        // Text without a name-and-MAC pair falls back to the main screen with no deviceAddr extra.
        start(SplashActivity.class, ndefLaunch("no mac here"));
        run(3000);
        next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("deviceAddr"));
    }
}
