package otaclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import otamodel.OtaSessionConfig;
import otamodel.OtaState;

/**
 * Runs an ota_type 3 session against a device played through Robolectric's GATT shadow: it
 * offers the OTA service, checks every packet it receives and rebuilds the image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaControllerTest {
    private static final UUID SERVICE = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    private static final UUID CHARACTERISTIC = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
    private static final String ADDRESS = "A4:C1:38:00:00:01";

    /** The device side: validates start, data and end packets and keeps the image it received. */
    static class OtaDevice {
        final ByteArrayOutputStream image = new ByteArrayOutputStream();
        final int packetSize;
        boolean started;
        boolean ended;
        int expectedIndex;

        OtaDevice(int packetSize) {
            this.packetSize = packetSize;
        }

        void onWrite(byte[] value) {
            if (value.length == 2 && value[0] == 0x01 && value[1] == (byte) 0xFF) {
                started = true;
                return;
            }
            if (value.length == 6 && value[0] == 0x02 && value[1] == (byte) 0xFF) {
                int last = (value[2] & 0xFF) | (value[3] & 0xFF) << 8;
                int inverted = (value[4] & 0xFF) | (value[5] & 0xFF) << 8;
                assertEquals(expectedIndex - 1, last);
                assertEquals(0xFFFF, last ^ inverted);
                ended = true;
                return;
            }
            assertTrue("data before start", started);
            assertEquals(packetSize + 4, value.length);
            int index = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
            assertEquals(expectedIndex, index);
            int crc = OtaController.crc16(value, packetSize + 2);
            assertEquals(crc, (value[packetSize + 2] & 0xFF) | (value[packetSize + 3] & 0xFF) << 8);
            image.write(value, 2, packetSize);
            expectedIndex++;
        }
    }

    @Test
    public void imageIsSentPacketByPacketAndSessionSucceeds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);

        byte[] firmware = new byte[100];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        OtaDevice otaDevice = new OtaDevice(8);

        List<OtaState> states = new ArrayList<>();
        List<Integer> progress = new ArrayList<>();
        List<Integer> connection = new ArrayList<>();
        OtaController controller = new OtaController(activity);
        controller.setListener(new OtaController.Listener() {
            @Override
            public void onProgress(int p) {
                progress.add(p);
            }

            @Override
            public void onStateChanged(OtaController c, OtaState state) {
                states.add(state);
            }

            @Override
            public void onConnectionStateChanged(OtaController c, int state) {
                connection.add(state);
            }
        });
        controller.connect(device);

        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowGatt.addDiscoverableService(service);
        BluetoothGattCallback appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                otaDevice.onWrite(c.getValue());
                appCallback.onCharacteristicWrite(g, c, status);
            }
        });

        shadowGatt.notifyConnection(ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(BluetoothProfile.STATE_CONNECTED), connection.get(0));

        OtaSessionConfig config = new OtaSessionConfig();
        config.setServiceUuid(SERVICE);
        config.setCharacteristicUuid(CHARACTERISTIC);
        config.setFirmwareData(firmware);
        config.setPacketSize(8);
        controller.startOta(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(otaDevice.started);
        assertTrue(otaDevice.ended);
        assertEquals(13, otaDevice.expectedIndex);
        byte[] received = otaDevice.image.toByteArray();
        assertArrayEquals(firmware, Arrays.copyOf(received, firmware.length));
        for (int i = firmware.length; i < received.length; i++) assertEquals((byte) 0xFF, received[i]);
        assertEquals(Arrays.asList(OtaState.STARTED, OtaState.SUCCESS), states);
        assertTrue(states.get(1).isFinished());
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void lostConnectionFailsTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        List<OtaState> states = new ArrayList<>();
        OtaController controller = new OtaController(activity);
        controller.setListener(new OtaController.Listener() {
            @Override
            public void onProgress(int p) {
            }

            @Override
            public void onStateChanged(OtaController c, OtaState state) {
                states.add(state);
            }

            @Override
            public void onConnectionStateChanged(OtaController c, int state) {
            }
        });
        controller.connect(device);
        ShadowBluetoothGatt shadowGatt = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
        shadowGatt.notifyConnection(ADDRESS);
        OtaSessionConfig config = new OtaSessionConfig();
        config.setServiceUuid(SERVICE);
        config.setCharacteristicUuid(CHARACTERISTIC);
        config.setFirmwareData(new byte[32]);
        config.setPacketSize(16);
        controller.startOta(config);
        shadowGatt.notifyDisconnection(ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(OtaState.STARTED, OtaState.FAILED), states);
    }
}
