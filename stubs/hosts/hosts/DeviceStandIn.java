// Stands in for the bathroom's BLE radio: puts BathroomDevices on the air through Robolectric's
// Bluetooth shadows, so that the app's scan finds it under the bathroom's bleName and its GATT
// connection reaches it (transparent UART service of config.AppConstants).
package hosts;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class DeviceStandIn {

    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The BLE module's own OTA service and characteristic (ota_type 3). */
    static final UUID TELINK_SERVICE = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    static final UUID TELINK_OTA = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    /** The cloud a gateway reaches once it is on Wi-Fi, under the name it reports; AppStart sets it. */
    public static CloudServer cloud;

    public final BathroomDevices devices;
    public final BluetoothDevice device;
    public BluetoothGatt gatt;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Puts a gateway with every sub-device on the air; call before the app scans. */
    public static DeviceStandIn install(Context context, String bleName, String mac) {
        return install(context, new BathroomDevices(bleName, mac.toUpperCase(Locale.ROOT)));
    }

    public static DeviceStandIn install(Context context, BathroomDevices devices) {
        return new DeviceStandIn(context, devices);
    }

    private DeviceStandIn(Context context, BathroomDevices devices) {
        this.devices = devices;
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is switched on whatever the test set before; on a phone the user's setting
        // decides.
        shadowOf(adapter).setEnabled(true);
        String address = BathroomDevices.hex(devices.mac).replaceAll("(..)(?!$)", "$1:");
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(devices.bleName);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        // The scan always reports an RSSI of -50 dBm, where a real radio reports the measured
        // signal strength.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(advertisement(devices.bleName)), -50,
                SystemClock.elapsedRealtimeNanos()));
    }

    /** Flags and the complete local name, as the gateway advertises them. */
    private static byte[] advertisement(String name) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(2);
        b.write(0x01);
        b.write(0x06);
        b.write(n.length + 1);
        b.write(0x09);
        b.write(n, 0, n.length);
        return b.toByteArray();
    }

    /** connectGatt: offer the service, take the app's callback, report the link once connectGatt has returned. */
    private void accept(BluetoothGatt newGatt) {
        if (gatt == null) gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(config.AppConstants.transparentServiceUuids[0]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(
                UUID.fromString(config.AppConstants.txCharUuids[0]), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(
                UUID.fromString(config.AppConstants.rxCharUuids[0]),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
        shadow.addDiscoverableService(service);
        BluetoothGattService telink = new BluetoothGattService(TELINK_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        telink.addCharacteristic(new BluetoothGattCharacteristic(TELINK_OTA,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(telink);
        shadow.allowCharacteristicNotification(tx);
        shadow.setGattCallback(new Link(newGatt, shadow.getGattCallback(), tx, rx));
        main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Sends frames to the app as notifications of the TX characteristic, on the main thread
     *  (replies, or state the devices report by themselves). */
    public void notifyApp(List<byte[]> frames) {
        if (frames.isEmpty()) return;
        // Frames reach the app on the main thread, and whether or not it enabled notifications on
        // TX. The platform calls the callback on a Binder thread unless connectGatt was given a
        // Handler. A real device notifies only after that descriptor is written.
        main.post(() -> {
            Link link = (Link) shadowOf(gatt).getGattCallback();
            for (byte[] f : frames) {
                link.tx.setValue(f);
                link.app.onCharacteristicChanged(gatt, link.tx, f);
            }
        });
    }

    /** Stands between the stack and the app's callback: sees the app's writes, passes every event on. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic tx, rx;
        boolean helloDue;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic tx, BluetoothGattCharacteristic rx) {
            this.gatt = gatt;
            this.app = app;
            this.tx = tx;
            this.rx = rx;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            List<byte[]> replies = new ArrayList<>();
            if (c.getUuid().equals(rx.getUuid()) && value != null && value.length > 0) {
                replies = devices.onWrite(value.clone());
                if (devices.wifiConfigured && cloud != null) cloud.attachDevice(devices.gatewayName, devices);
            } else if (c.getUuid().equals(TELINK_OTA) && value != null) {
                devices.telinkWrite(value.clone());
            }
            app.onCharacteristicWrite(g, c, status);
            notifyApp(replies);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
            if (d.getCharacteristic().getUuid().equals(tx.getUuid())
                    && java.util.Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                DeviceStandIn.this.gatt = gatt; // the app's link; an OTA connection enables no notification
                helloDue = true;
            }
        }

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) { app.onConnectionStateChange(g, status, newState); }
        /** The gateway greets once the app has taken in the whole service (the write characteristic
         *  too), as a real stack's descriptor-write answer comes after the app's discovery callback. */
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
            if (helloDue) {
                helloDue = false;
                List<byte[]> hello = new ArrayList<>();
                hello.add(devices.hello());
                notifyApp(hello);
            }
        }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicRead(g, c, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) { app.onCharacteristicRead(g, c, v, status); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v) { app.onCharacteristicChanged(g, c, v); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorRead(g, d, status); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] v) { app.onDescriptorRead(g, d, status, v); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int status) { app.onReliableWriteCompleted(g, status); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) { app.onReadRemoteRssi(g, rssi, status); }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) { app.onPhyUpdate(g, tx, rx, status); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) { app.onPhyRead(g, tx, rx, status); }
        @Override public void onServiceChanged(BluetoothGatt g) { app.onServiceChanged(g); }
    }
}
