/*
 * Checks the BLE frame format end to end against Robolectric's Bluetooth shadows. Setup connects a
 * BleConnectionManager, publishes a GATT service with TX (notify) and RX (write) characteristics
 * from AppConstants, and waits until MyApplication holds a write characteristic. Outgoing frames
 * are read back with getLatestWrittenBytes, and incoming frames are fed to the GATT callback by
 * notifyFrame. Each frame built here is 32 bytes: 0x02 0xCA, then device, function and data bytes
 * from index 2, the XOR checksum at 29, and 0x0B 0x04 at 30–31.
 */
package com.elvenia.axentbathbleconnect.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.curtain.CurtainParamsActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.BathCommands2;
import config.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A command leaves through BleConnectionManager as one 32-byte frame written to the RX
 * characteristic of AppConstants, and a reply notified on the TX characteristic reaches
 * PacketHandlerImpl, which updates MyApplication and posts its event.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCommandFrameTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * Standard Bluetooth Client Characteristic Configuration Descriptor; added to TX so that
     * notifications on it can be switched on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private MyApplication app;
    private BleConnectionManager manager;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic tx;
    /**
     * Filled by onMessageEvent; assertions read only the newest entry, the last element.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Clears the static instance so that a processor left by an earlier test is not reused.
        BleDataProcessor.instance = null;
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // EventBus's default bus is process-wide, so tearDown must unregister this instance or
        // later tests would keep feeding it events.
        EventBus.getDefault().register(this);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new BleConnectionManager(activity);
        app.bleConnection = manager;
        assertTrue(manager.initBluetooth());
        assertTrue(manager.connect(ADDRESS));
        gatt = manager.bluetoothGatt;
        assertNotNull(gatt);

        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(AppConstants.transparentServiceUuids[0]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        tx = new BluetoothGattCharacteristic(UUID.fromString(AppConstants.txCharUuids[0]),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(UUID.fromString(AppConstants.rxCharUuids[0]),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        // Without this the shadow refuses to enable notifications on TX, and replies could not be
        // delivered.
        shadowGatt.allowCharacteristicNotification(tx);

        // The device accepts the link; service discovery follows 1.5 s later on its own thread.
        shadowGatt.notifyConnection(ADDRESS);
        // Polls for up to 5 s of real time, because discovery runs off the main looper; a timeout
        // is caught by the assertion below.
        long end = System.currentTimeMillis() + 5000;
        while (app.writeCharacteristic == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Runs callbacks that discovery posted to the main thread before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.writeCharacteristic);
        assertTrue(manager.isGattConnected());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        manager.disconnect();
    }

    @Test
    public void commandIsWrittenAsOne32ByteFrame() {
        BathCommands2.requestDeviceInfo();

        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        assertNotNull(written);
        byte[] expected = new byte[32];
        expected[0] = 0x02;
        expected[1] = (byte) 0xCA;
        expected[2] = 0x00;
        expected[3] = (byte) 0xB1;
        expected[4] = 0x03;
        // The checksum XORs bytes 2–28; only bytes 2–4 are nonzero here, so it is 0x00 ^ 0xB1 ^
        // 0x03 = 0xB2.
        expected[29] = (byte) (0x00 ^ 0xB1 ^ 0x03);
        expected[30] = 0x0B;
        expected[31] = 0x04;
        assertArrayEquals(expected, written);
    }

    @Test
    public void replyFrameUpdatesStateAndPostsEvent() {
        notifyFrame(panelFrame(0x00, 0xB1, 0x01));
        // The B1 01 reply from the gateway is what marks the manager ready.
        assertTrue(manager.isReady());
        assertEquals("BLE_CONNECTED_SUCCUSS", events.get(events.size() - 1).getMessage());

        // Curtain state sync: percent at byte 5, angle at byte 6 (0x5A = open blades).
        byte[] curtain = panelFrame(0x08, 0x00, 0x00);
        curtain[5] = 40;
        curtain[6] = 0x5A;
        // Bytes 5 and 6 changed after panelFrame computed the checksum, so it is recomputed: 0x08
        // ^ 0x28 ^ 0x5A = 0x7A.
        curtain[29] = checksum(curtain);
        notifyFrame(curtain);
        assertEquals(40, app.modeStateSync.getCurtainPercent());
        assertTrue(app.modeStateSync.isCurtainState());
        assertEquals("CURTAIN_SYNC", events.get(events.size() - 1).getMessage());
    }

    @Test
    public void screenButtonSendsItsFrame() {
        CurtainParamsActivity screen = Robolectric.buildActivity(CurtainParamsActivity.class).setup().get();
        // Opening the screen queries the curtain state (08 00).
        assertArrayEquals(panelFrame(0x08, 0x00, 0x00), shadowOf(gatt).getLatestWrittenBytes());

        screen.findViewById(R.id.all_open_button).performClick();
        byte[] open = panelFrame(0x08, 0x01, 0x01);
        assertArrayEquals(open, shadowOf(gatt).getLatestWrittenBytes());
    }

    private void notifyFrame(byte[] frame) {
        // The value is also stored on the characteristic, so code that reads tx instead of the
        // passed array sees the same bytes.
        tx.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx, frame);
    }

    private static byte[] panelFrame(int dev, int func, int data1) {
        byte[] frame = new byte[32];
        frame[0] = 0x02;
        frame[1] = (byte) 0xCA;
        frame[2] = (byte) dev;
        frame[3] = (byte) func;
        frame[4] = (byte) data1;
        frame[30] = 0x0B;
        frame[31] = 0x04;
        frame[29] = checksum(frame);
        return frame;
    }

    private static byte checksum(byte[] frame) {
        int sum = 0;
        // For a 32-byte frame this covers indices 2 to 28, which leaves out the header, the
        // checksum slot and the two trailer bytes.
        for (int i = 2; i < frame.length - 3; i++) {
            sum ^= frame[i];
        }
        return (byte) sum;
    }
}
