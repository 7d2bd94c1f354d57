/*
 * Runs one OTA session at a time over the GATT connection opened by connect. Connecting triggers
 * service discovery. Once discovery succeeds, or when startOta is called after it has,
 * beginTransfer looks up the characteristic and sends the first write. Each successful write
 * confirmation posts sendNext, which builds the next packet from nextPacket and endSent, so only
 * one write is outstanding. GATT callbacks and main-thread calls share the state fields, and a
 * failed write, a disconnect or a missing characteristic sets FAILED.
 */
package otaclient;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import app.util.LogUtil;

import otamodel.OtaSessionConfig;
import otamodel.OtaState;

/**
 * Sends a firmware image over its own GATT connection to the device's OTA characteristic
 * (ota_type 3): the start command FF01, then packets of two index bytes (little-endian), the
 * image bytes (FF padded) and a CRC16 (poly 0xA001, seed 0xFFFF, little-endian) over index and
 * data, then the end command FF02 with the last index and its complement. Each write goes out
 * after the previous one is confirmed. Progress, session state and connection state go to the
 * Listener, possibly off the UI thread.
 */
public class OtaController {
    private static final String TAG = "OtaController";
    /**
     * Commands go out low byte first, so CMD_START is sent as 01 FF.
     */
    private static final int CMD_START = 0xFF01;
    private static final int CMD_END = 0xFF02;

    public interface Listener {
        void onProgress(int progress);

        void onStateChanged(OtaController controller, OtaState state);

        void onConnectionStateChanged(OtaController controller, int state);
    }

    private final Activity activity;
    /**
     * Transfer steps are posted here, so beginTransfer and sendNext run on the main thread rather
     * than inside GATT callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private BluetoothGatt gatt;
    private boolean servicesDiscovered;
    private OtaSessionConfig config;
    private BluetoothGattCharacteristic otaCharacteristic;
    private OtaState state = OtaState.IDLE;
    private int packetCount;
    /** Next packet to send; -1 before the start command, packetCount once the end is due. */
    private int nextPacket;
    private boolean endSent;
    /**
     * Set to -1 so the first report, usually 0, always reaches the listener.
     */
    private int lastProgress = -1;

    public OtaController(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void connect(BluetoothDevice device) {
        // Cleared so a discovery flag from an earlier connection cannot start a transfer before
        // this connection is discovered.
        servicesDiscovered = false;
        gatt = device.connectGatt(activity, false, gattCallback);
    }

    public void startOta(OtaSessionConfig config) {
        this.config = config;
        if (gatt == null || config.getFirmwareData() == null || config.getPacketSize() <= 0) {
            setState(OtaState.FAILED);
            return;
        }
        int size = config.getPacketSize();
        // Ceiling division: 1000 bytes at 16 per packet gives 63 packets, and the last one holds 8
        // image bytes and 8 bytes of FF padding.
        packetCount = (config.getFirmwareData().length + size - 1) / size;
        nextPacket = -1;
        endSent = false;
        otaCharacteristic = null;
        lastProgress = -1;
        setState(OtaState.STARTED);
        if (servicesDiscovered) {
            beginTransfer();
        }
    }

    /**
     * Ends a running session; with disconnect the OTA connection is closed as well.
     */
    public void stopOta(boolean disconnect) {
        if (state == OtaState.STARTED) {
            setState(OtaState.STOPPED);
        }
        if (disconnect && gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void beginTransfer() {
        // Both startOta and onServicesDiscovered reach here. A characteristic already found means
        // the transfer has begun, so it is not started twice.
        if (state != OtaState.STARTED || otaCharacteristic != null) {
            return;
        }
        BluetoothGattService service = gatt.getService(config.getServiceUuid());
        if (service != null) {
            otaCharacteristic = service.getCharacteristic(config.getCharacteristicUuid());
        }
        if (otaCharacteristic == null) {
            LogUtil.logWarn(TAG, "OTA characteristic not found");
            setState(OtaState.FAILED);
            return;
        }
        sendNext();
    }

    private void sendNext() {
        if (state != OtaState.STARTED || gatt == null) {
            return;
        }
        // The write of the end command was confirmed, which completes the session.
        if (endSent) {
            reportProgress(100);
            setState(OtaState.SUCCESS);
            return;
        }
        byte[] packet;
        if (nextPacket < 0) {
            packet = new byte[]{(byte) CMD_START, (byte) (CMD_START >> 8)};
        } else if (nextPacket < packetCount) {
            packet = buildDataPacket(nextPacket);
            // Reported before nextPacket advances: packet 31 of 63 gives 31*100/63 = 49.
            reportProgress(nextPacket * 100 / packetCount);
        } else {
            // With 63 packets the end frame is 02 FF 3E 00 C1 FF, which is last index 62 followed
            // by its bitwise complement.
            int last = packetCount - 1;
            packet = new byte[]{(byte) CMD_END, (byte) (CMD_END >> 8),
                    (byte) last, (byte) (last >> 8), (byte) ~last, (byte) (~last >> 8)};
            endSent = true;
        }
        nextPacket++;
        otaCharacteristic.setValue(packet);
        // A false return means no write was started, so no confirmation will drive sendNext; the
        // session is failed here instead.
        if (!gatt.writeCharacteristic(otaCharacteristic)) {
            setState(OtaState.FAILED);
        }
    }

    private byte[] buildDataPacket(int index) {
        int size = config.getPacketSize();
        byte[] image = config.getFirmwareData();
        // Two index bytes, size data bytes and two CRC bytes: 20 bytes for the default size of 16.
        byte[] packet = new byte[size + 4];
        packet[0] = (byte) index;
        packet[1] = (byte) (index >> 8);
        int start = index * size;
        for (int i = 0; i < size; i++) {
            packet[2 + i] = start + i < image.length ? image[start + i] : (byte) 0xFF;
        }
        // The CRC covers only the index and data bytes, which are the first size+2 bytes.
        int crc = crc16(packet, size + 2);
        packet[size + 2] = (byte) crc;
        packet[size + 3] = (byte) (crc >> 8);
        return packet;
    }

    static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            // The mask stops sign extension, so byte 0x80 is folded in as 128 and not as a
            // negative int with all high bits set.
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }

    private void reportProgress(int progress) {
        // Repeated values are dropped: with 200 packets, packets 0 and 1 both give 0, and only one
        // report is sent.
        if (progress != lastProgress) {
            lastProgress = progress;
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    private void setState(OtaState newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(this, newState);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (listener != null) {
                listener.onConnectionStateChanged(OtaController.this, newState);
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A lost link forgets discovery and the characteristic, so a later connection
                // rediscovers the services and looks the characteristic up again. A running
                // session fails.
                servicesDiscovered = false;
                otaCharacteristic = null;
                if (state == OtaState.STARTED) {
                    setState(OtaState.FAILED);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            servicesDiscovered = status == BluetoothGatt.GATT_SUCCESS;
            if (servicesDiscovered) {
                handler.post(OtaController.this::beginTransfer);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Writes to other characteristics are ignored. Either the same object or a matching
            // UUID counts as the OTA characteristic.
            if (c != otaCharacteristic && (otaCharacteristic == null
                    || !c.getUuid().equals(otaCharacteristic.getUuid()))) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                setState(OtaState.FAILED);
                return;
            }
            // Posted rather than sent inline, so the next write starts on the main thread after
            // this callback returns.
            handler.post(OtaController.this::sendNext);
        }
    };
}
