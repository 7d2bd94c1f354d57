/*
 * Connects an OtaController to a Robolectric-shadowed device, starts an OTA session and then
 * reports a disconnection. The listener must have recorded STARTED and then FAILED, and nothing
 * else.
 */
package otaclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import otamodel.OtaSessionConfig;
import otamodel.OtaState;

/**
 * An ota_type 3 session whose connection drops (the whole transfer runs through the app in
 * FirmwareJobsTest, against the device stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaControllerTest {
    /**
     * The service and characteristic that the session config names for the OTA writes.
     */
    private static final UUID SERVICE = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    private static final UUID CHARACTERISTIC = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
    private static final String ADDRESS = "A4:C1:38:00:00:01";

    @Test
    public void lostConnectionFailsTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device is taken from the default adapter by the same address that the shadow
        // connection events use.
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
        // The shadow of the first GATT opened on this device. notifyConnection marks the link as
        // up before startOta is called.
        ShadowBluetoothGatt shadowGatt = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
        shadowGatt.notifyConnection(ADDRESS);
        OtaSessionConfig config = new OtaSessionConfig();
        config.setServiceUuid(SERVICE);
        config.setCharacteristicUuid(CHARACTERISTIC);
        // A 32-byte image sent in 16-byte packets keeps the session small.
        config.setFirmwareData(new byte[32]);
        config.setPacketSize(16);
        controller.startOta(config);
        // The disconnection comes right after startOta. Idling the main looper then runs whatever
        // was posted to it before the states are checked.
        shadowGatt.notifyDisconnection(ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(OtaState.STARTED, OtaState.FAILED), states);
    }
}
