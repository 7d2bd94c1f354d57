/*
 * Drives one BLE GATT session for an activity. connect opens the link, and the callback then
 * starts RSSI polling, requests a 213-byte MTU and discovers services after a delay;
 * findTransparentService and configureService then store the notify and write characteristics on
 * the application object, with notifications switched on. Outgoing payloads go through writeData,
 * and anything longer than AppConstants.mtuPayload is split, with later chunks sent from
 * onCharacteristicWrite using writeOffset and computeNextChunk. Each acknowledged write restarts a
 * timeout timer, and data received from notifications or reads sets receiveReplyData and goes to
 * the BleDataProcessor singleton. If the timer fires with no reply during an update, the pending
 * data goes to the OTA transfer listener; a disconnect closes the GATT so connect can run again.
 */
package com.elvenia.axentbathbleconnect.control;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.ota.OtaCallback;
import com.elvenia.axentbathbleconnect.ota.OtaTransferListener;

import config.AppConstants;
import firmware.FirmwareUpdater;
import androidx.core.content.ContextCompat;
import app.util.LogUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Manages the BLE GATT connection, service discovery and chunked characteristic writes.
 */
public class BleConnectionManager {
  public static final String TAG = "c";

  // No-op listener instance
  public static final BleListener emptyListener = new BleListener.NoOpBleListener();

  // State fields — populated/updated during a session
  public MyApplication app = null;
  public StringBuffer buffer = new StringBuffer();
  /**
   * computeNextChunk reads chunks from this array, not from largeWriteData; during a split write
   * both refer to the same array, set together in writeData.
   */
  public byte[] lastWriteData = null;         // full payload of the most recent write
  public boolean pending = false;
  public boolean ready = false;
  public byte[] largeWriteData = null;        // non-null while a multi-packet write is in progress
  public int writeOffset = 0;                 // index of the next chunk to send
  /**
   * Cleared in onCharacteristicWrite and read by WriteTimeoutTask to decide whether the device
   * answered before the timeout.
   */
  public boolean receiveReplyData = false;    // true once data has been received after the last write
  public final int writeType = 1;
  public FirmwareUpdater otaDataListener;      // handed to BleDataProcessor
  public OtaTransferListener otaTransfer;           // receives events from BleDataProcessor
  public Activity activity = null;
  public boolean connected = false;
  public String deviceAddress = "";
  public WriteTimeoutTask writeTimerTask = null;

  /**
   * Creates the manager for the given activity and reads its default preferences.
   */
  public BleConnectionManager(Activity activity) {
    // The activity's application must be a MyApplication, since the cast below throws
    // ClassCastException otherwise.
    this.activity = activity;
    app = (MyApplication) activity.getApplication();
    preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
  }

  public BluetoothDevice getBluetoothDevice() {
    return bluetoothDevice;
  }

  public int getConnectionState() {
    return connectionState;
  }

  // State for the BLE connection itself
  public BluetoothManager bluetoothManager = null;
  public BluetoothAdapter bluetoothAdapter = null;
  public BluetoothDevice  bluetoothDevice  = null;
  public BluetoothGatt    bluetoothGatt    = null;
  /**
   * Holds the profile state codes: 0 disconnected, 1 connecting (set by connect), 2 connected;
   * connect refuses to start unless it is 0.
   */
  public int connectionState;

  // Discovered GATT service and all services returned by the stack
  public BluetoothGattService gattService = null;
  public List services = null;

  public SharedPreferences preferences;

  // Auto-discovers the transparent BLE service once the GATT handshake completes
  public void findTransparentService() {
    if (services != null && services.size() > 0) {
      services.clear();
    }

    if (bluetoothGatt != null) {
      services = bluetoothGatt.getServices();
    }

    // Service UUIDs are uppercased before an exact string match, so
    // AppConstants.transparentServiceUuids must hold uppercase text; every matching service is
    // configured, so a later match overwrites characteristics stored by an earlier one.
    for (Object service : services) {
      BluetoothGattService svc = (BluetoothGattService) service;
      String serviceUUID = svc.getUuid().toString()
          .toUpperCase(Locale.getDefault());
      if (Arrays.asList(AppConstants.transparentServiceUuids)
          .contains(serviceUUID)) {
        configureService(svc);
      }
    }
  }

  /**
   * Lazily initialize the BluetoothManager and BluetoothAdapter.
   */
  public boolean initBluetooth() {
    // Each object is fetched once and cached; returns true only when both the manager and the
    // adapter exist, and connect, writeData and notifications do nothing while the adapter is
    // null.
    if (bluetoothManager == null) {
      bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
      if (bluetoothManager == null) {
        return false;
      }
    }

    if (bluetoothAdapter == null) {
      bluetoothAdapter = bluetoothManager.getAdapter();
    }

    return bluetoothAdapter != null;
  }

  // Returns the ready flag.
  public boolean isReady() {
    return ready;
  }

  // Returns true if the GATT connection is currently established.
  public boolean isGattConnected() {
    return connected;
  }

  /**
   * Toggle RSSI polling on or off.
   */
  public void startRssiPolling(boolean start) {
    // The posted runnable passes this flag back in, so calling with false stops the loop: the
    // pending tick still reads RSSI once, then reschedules with false and lands in the else
    // branch.
    rssiPolling = start;

    // still connected and polling should be active
    if (connected && bluetoothGatt != null && start) {
      // Each tick runs on mainHandler 1500 ms later, reads RSSI and reschedules itself, giving
      // about one read every 1.5 s while connected.
      mainHandler.postDelayed(new Runnable() {
        public void run() {
          // Ends the loop if the link dropped or closeGatt cleared the GATT after the tick was
          // posted.
          if (bluetoothGatt == null || bluetoothAdapter == null || !connected) {
            rssiPolling = false;
            return;
          }
          bluetoothGatt.readRemoteRssi();
          startRssiPolling(rssiPolling);
        }
      }, 1500L);
    } else {
      rssiPolling = false;
    }
  }

  // Sets the ready flag.
  public void setReady(boolean isReady) {
    ready = isReady;
  }

  /**
   * Attaches an OTA transfer listener to the BLE data processor.
   */
  public void attachOtaTransfer(OtaTransferListener listener) {
    otaTransfer = listener;
    // The listener is also kept in otaTransfer because WriteTimeoutTask reports timeouts to it
    // directly.
    BleDataProcessor.getInstance().setUpdateListener(otaTransfer);
  }

  /**
   * Attaches an OTA transfer listener AND a firmware data listener to the BLE data processor.
   */
  public void attachOtaTransferWithListener(OtaTransferListener otaTransferListener,
                                            FirmwareUpdater firmwareUpdater) {
    otaTransfer = otaTransferListener;
    otaDataListener = firmwareUpdater;
    BleDataProcessor.getInstance().setUpdateListener(otaTransfer);
    BleDataProcessor.getInstance().setFirmwareListener(otaDataListener);
  }

  /**
   * Attaches OTA transfer listener, firmware listener, and BLE callback to the data processor.
   */
  public void attachOtaTransferWithCallback(OtaTransferListener otaTransferListener,
                                            FirmwareUpdater firmwareUpdater,
                                            OtaCallback bleCallback) {
    otaTransfer = otaTransferListener;
    otaDataListener = firmwareUpdater;
    BleDataProcessor.getInstance().setUpdateListener(otaTransfer);
    BleDataProcessor.getInstance().setFirmwareListener(otaDataListener);
    BleDataProcessor.getInstance().setBleCallback(bleCallback);
  }

  /**
   * Enables or disables BLE notifications for the given characteristic.
   */
  public void setCharacteristicNotify(BluetoothGattCharacteristic characteristic,
                                      boolean enabled) {
    // Without an adapter and an open GATT nothing happens, so notifications can only be changed
    // after connect.
    if (bluetoothAdapter == null || bluetoothGatt == null) {
      // no choice but to return
      return;
    }

    // This switches delivery on the local side only; the remote device starts sending once the
    // CCCD below is written.
    boolean ok = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
    if (!ok) {
      LogUtil.logDebug("------", "Seting proper notification status for characteristic failed!");
    }

    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
    for (Object object : descriptors) {
      BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) object;
      // The Client Configuration value is written only to the CCCD of the characteristic.
      if (!UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
        continue;
      }
      // writeDescriptor is asynchronous, so the new setting takes effect on the device only after
      // the stack completes the write.
      descriptor.setValue(enabled
          ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
          : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
      bluetoothGatt.writeDescriptor(descriptor);
    }
  }

  /**
   * Shortcut for enabling RSSI polling.
   */
  public void enableRssiPolling() {
    startRssiPolling(true);
  }

  public boolean scanning = false;

  /**
   * Restarts the write timeout timer.
   */
  public final void scheduleWriteTimeout() {
    // Cancels any earlier timer and task first, so only the latest write is timed; the new task
    // fires once after AppConstants.writeTimeoutMs.
    if (writeTimer != null) {
      writeTimer.cancel();
      writeTimer = null;
    }

    if (writeTimerTask != null) {
      writeTimerTask.cancel();
      writeTimerTask = null;
    }

    writeTimer = new Timer();
    writeTimerTask = new WriteTimeoutTask();
    writeTimer.schedule((TimerTask) writeTimerTask, AppConstants.writeTimeoutMs);
  }

  /**
   * Discovers GATT services after a 1.5-second delay on a background thread.
   */
  public void discoverServicesDelayed() {
    (new Thread(new Runnable() {
      // Runs on its own thread so the 1.5 s wait does not block the GATT callback that starts it.
      public void run() {
        try {
          Thread.sleep(1500);
          if (bluetoothGatt != null) {
            // On API 31 and later, discovery is skipped silently unless BLUETOOTH_CONNECT is
            // granted (checkSelfPermission returns 0 only when granted).
            if (Build.VERSION.SDK_INT >= 31
                && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
              return;
            }

            bluetoothGatt.discoverServices();
          }
        } catch (InterruptedException e) {
          // An interrupt during the wait ends the thread with an unchecked exception.
          throw new RuntimeException(e);
        }

      }
    })).start();
  }

  /**
   * Writes data to the characteristic. A payload longer than the MTU payload is sent
   * in chunks: only the first one here, the rest from onCharacteristicWrite.
   */
  public void writeData(BluetoothGattCharacteristic characteristic, byte[] writeData) {
    LogUtil.logInfo(TAG, "writeDataToCharacteristic-mBluetoothAdapter:"+bluetoothAdapter+",mBluetoothGatt:"+bluetoothGatt+",BluetoothGattCharacteristic:"+characteristic);
    // With no adapter, GATT or characteristic nothing is sent and lastWriteData keeps its previous
    // value.
    if (bluetoothAdapter == null || bluetoothGatt == null || characteristic == null) {
      return;
    }

    HexUtils.bytesToHex(writeData);
    // Stored before sending so computeNextChunk and the timeout task can reach the whole payload;
    // the same array is handed to BleDataProcessor.
    lastWriteData = writeData;
    BleDataProcessor.getInstance().setFirmwareData(lastWriteData);
    // Example: with mtuPayload 210 and a 500-byte payload, only bytes 0 to 209 go out here;
    // onCharacteristicWrite then sends bytes 210 to 419 and 420 to 499.
    if (lastWriteData.length > AppConstants.mtuPayload) {
      largeWriteData = writeData;
      writeOffset = 0;
      byte[] firstChunk = new byte[AppConstants.mtuPayload];

      for(int i = 0; i < AppConstants.mtuPayload; ++i) {
        firstChunk[i] = writeData[i];
      }

      characteristic.setValue(firstChunk);
    } else {
      characteristic.setValue(writeData);
    }

    // Completion arrives in onCharacteristicWrite, which restarts the timeout and sends any
    // further chunk.
    bluetoothGatt.writeCharacteristic(characteristic);
  }

  /**
   * Returns true only when a BluetoothManager and an adapter exist and the device declares the BLE
   * hardware feature; unlike initBluetooth it caches nothing.
   */
  public boolean isBluetoothSupported() {
    BluetoothManager btManager = (BluetoothManager)this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
    if (btManager == null) {
      return false;
    } else if (btManager.getAdapter() == null) {
      return false;
    } else {
      return this.activity.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }
  }

  /**
   * Releases the GATT, forgets the stored characteristics and resets connectionState to 0 and the
   * ready flag, which lets a later connect proceed.
   */
  public void closeGatt() {
    if (bluetoothGatt != null) {
      bluetoothGatt.close();
    }

    bluetoothGatt = null;
    app.notifyCharacteristic = null;
    app.writeCharacteristic = null;
    connectionState = 0;
    ready = false;
  }

  public boolean connect(String address) {
    LogUtil.logInfo(TAG,"connect: mBluetoothAdapter="+bluetoothAdapter+",deviceAddress="+address);
    if (bluetoothAdapter != null && address != null) {
      deviceAddress = address;
      LogUtil.logInfo(TAG,"connectState="+connectionState);
      // One attempt at a time: any state other than 0 (connecting or connected) makes the call
      // return false.
      if (connectionState != 0) {
          return false;
      } else {
        // Closes any leftover GATT first so characteristics from an earlier link are not reused.
        closeGatt();
        LogUtil.logInfo(TAG,"mDeviceAddress:"+deviceAddress);
        // getRemoteDevice throws IllegalArgumentException for a malformed address instead of
        // returning null.
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if (bluetoothDevice == null) {
          LogUtil.logInfo(TAG,"mBluetoothDevice == null");
          return false;
        } else {
          LogUtil.logDebug(TAG,
              "connectGatt-" + address + "---" + connectionState);
          if (Build.VERSION.SDK_INT >= 31
              && ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
            return false;
          }

          // autoConnect is false, so the stack makes a direct attempt; results come to
          // gattCallback, and the state is set to 1 at once so repeat calls are refused until the
          // stack reports back.
          this.bluetoothGatt = this.bluetoothDevice.connectGatt(this.activity, false, this.gattCallback);
          this.connectionState = 1;
          Intent intent = new Intent("ble_device_connecting");
          this.activity.sendBroadcast(intent);
          return true;
        }
      }
    } else {
      return false;
    }
  }

  /**
   * Only asks the stack to drop the link; the GATT stays open until onConnectionStateChange
   * reports state 0 and calls closeGatt.
   */
  public void disconnect() {
    if (bluetoothGatt != null) {
      bluetoothGatt.disconnect();
    }

    connected = false;
  }

  public void handleNotification(BluetoothGattCharacteristic characteristic) {
    // Any received value, whether from a notification or a successful read, counts as a reply for
    // the write timeout and goes unchanged to BleDataProcessor; the log line decodes it with the
    // platform default charset.
    if (bluetoothAdapter != null && bluetoothGatt != null && characteristic != null) {
      byte[] data = characteristic.getValue();
      LogUtil.logDebug(TAG,
          "read acsii" + "--" + new String(data, 0, data.length) + "data length=" + data.length);
      receiveReplyData = true;
      BleDataProcessor.getInstance().onDataReceived(data);
    }
  }

  // Matches discovered characteristics against known TX/RX UUIDs and stores them in the application
  public void configureService(BluetoothGattService service) {
    // Characteristics whose uppercased UUID is in txCharUuids become the notify characteristic
    // with notifications on; those in rxCharUuids become the write characteristic. A UUID in both
    // lists is treated as TX, since that check comes first.
    if (service == null) {
      return;
    }

    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
    Iterator iterator = characteristics.iterator();
    while (iterator.hasNext()) {
      BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) iterator.next();
      String characteristicUUID = characteristic.getUuid().toString()
          .toUpperCase(Locale.getDefault());
      if (Arrays
          .asList(AppConstants.txCharUuids)
          .contains(characteristicUUID)) {
        app.notifyCharacteristic = characteristic;
        setCharacteristicNotify(characteristic, true);
        LogUtil.logInfo(TAG, "CHR_ISSC_TRANS_TX" + characteristic.getUuid());
      } else if (Arrays
          .asList(AppConstants.rxCharUuids)
          .contains(characteristicUUID)) {
        app.writeCharacteristic = characteristic;
        LogUtil.logInfo(TAG, "CHR_ISSC_TRANS_RX" + characteristic.getUuid());
      }
    }

    gattService = service;
    LogUtil.logInfo(TAG, "============================");
    LogUtil.logInfo(TAG, "BluetoothGattService: " + gattService.getUuid());
    LogUtil.logInfo(TAG, "CharacteristicRead: " + app.notifyCharacteristic.getUuid());
    LogUtil.logInfo(TAG, "CharacteristicWrite: " + app.writeCharacteristic.getUuid());
    LogUtil.logInfo(TAG, "============================");
  }

  /**
   * Fires once after writeTimeoutMs unless a newer write restarted the timer, and acts only when
   * nothing was received since the last acknowledged write and the application shows no dialog.
   */
  public class WriteTimeoutTask extends TimerTask {
    @Override
    public void run() {
      LogUtil.logDebug(TAG, "timdertask run mIsReceiveReplyData=" + receiveReplyData + "---thread=");
      if (!receiveReplyData && !app.dialogShowing) {
        // The processor is reset even when no OTA listener is attached.
        BleDataProcessor.getInstance().reset();
        if (otaTransfer != null) {
          if (app.updating) {
            // During a split write the offset is rewound to 0, so the listener gets the first
            // chunk of lastWriteData, e.g. bytes 0 to 209 for mtuPayload 210; largeWriteData stays
            // set.
            if (largeWriteData != null) {
              LogUtil.logDebug(TAG, "largeWriteData != null");
              writeOffset = 0;
              byte[] chunk = computeNextChunk();
              if (chunk != null && otaTransfer != null) {
                otaTransfer.onReceiveError(chunk);
              }
            } else if (lastWriteData != null) {
              LogUtil.logDebug(TAG, "writeData != null" + lastWriteData.toString());
              if (!app.dialogShowing ||
                  !new String(lastWriteData).equals("AT+OTA=MAIN_MCU")) {
                otaTransfer.onReceiveError(lastWriteData);
              }
            }
          }

          // The timer and this task are cancelled here only when an OTA listener is attached.
          if (writeTimer != null) {
            writeTimer.cancel();
            writeTimer = null;
          }

          this.cancel();
        }
      }
    }
  }

  /**
   * Returns chunk number writeOffset of lastWriteData: mtuPayload bytes, or fewer for the last
   * one. Example with mtuPayload 210 and 500 bytes: at offset 2, 210*2+210 = 630 >= 500, so the
   * size becomes 500-420 = 80 and bytes 420 to 499 are copied.
   */
  public final byte[] computeNextChunk() {
    int chunkSize = AppConstants.mtuPayload;
    if (chunkSize * writeOffset + chunkSize >= lastWriteData.length) {
      chunkSize = lastWriteData.length - chunkSize * writeOffset;
    }

    byte[] chunk = new byte[chunkSize];

    for(int i = 0; i < chunkSize; ++i) {
      chunk[i] = lastWriteData[AppConstants.mtuPayload * writeOffset + i];
    }

    return chunk;
  }

  public Timer writeTimer = null;
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that creates
   * the manager, which is where RSSI polling runs.
   */
  public Handler mainHandler = new Handler();
  public Handler timerHandler = new Handler();
  public boolean rssiPolling = false;
  public int counter = 0;
  public Handler workHandler = new Handler();

  // Broadcasts every device found during an LE scan
  public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
      LogUtil.logInfo(TAG, "name:" + device.getName());
      Intent intent = new Intent("ble_device_found");
      intent.putExtra("android.bluetooth.device.extra.RSSI", rssi);
      intent.putExtra("android.bluetooth.device.extra.DEVICE", device);
      intent.putExtra("android.bluetooth.device.extra.NAME", device.getName());
      activity.sendBroadcast(intent);
    }
  };

  // Handles GATT connection, MTU, service discovery and characteristic events
  public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    // Keeps the MTU at most 213, the value requested on connect, and stores the usable payload in
    // the shared AppConstants.mtuPayload: 3 bytes less up to API 33, 5 less above it. Example: 247
    // is clamped to 213, giving 210, or 208 on newer releases. A non-zero status leaves the old
    // payload size.
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
      LogUtil.logDebug(TAG, "onMtuChanged mtu=" + mtu + ",status=" + status);
      if (status == 0) {
        int clamped = mtu;
        if (mtu > 213) {
          clamped = 213;
        }

        if (Build.VERSION.SDK_INT > 33) {
          mtu = clamped - 5;
          AppConstants.mtuPayload = mtu;
        } else {
          mtu = clamped - 3;
          AppConstants.mtuPayload = mtu;
        }

        LogUtil.logInfo(TAG, "MTU change success = " + AppConstants.mtuPayload);
      }

    }

    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      connectionState = newState;
      LogUtil.logInfo(TAG,"connectState="+connectionState+"status="+status);
      // State 2 is connected: after the broadcast, it starts the setup chain of delayed service
      // discovery, an MTU request for 213 and RSSI polling.
      if (newState == 2) {
        connected = true;
        Intent connectedIntent = new Intent("ble_device_connected");
        connectedIntent.putExtra("device_addr", bluetoothDevice.getAddress());
        connectedIntent.putExtra("device_rssi", bluetoothGatt.readRemoteRssi());
        activity.sendBroadcast(connectedIntent);
        bluetoothGatt.readRemoteRssi();
        discoverServicesDelayed();
        boolean mtuRequested = bluetoothGatt.requestMtu(213);
        LogUtil.logDebug(TAG,"requestMtu ret="+mtuRequested);
        enableRssiPolling();
      } else if (newState == 0) {
        connected = false;
        Intent disconnectedIntent = new Intent("ble_device_disconnected");
        disconnectedIntent.putExtra("device_addr", bluetoothDevice.getAddress());
        activity.sendBroadcast(disconnectedIntent);
        closeGatt();
      }

    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      // Status 0 is GATT_SUCCESS; failed reads are dropped.
      if (status == 0) {
        handleNotification(characteristic);
      }

    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      handleNotification(characteristic);
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      if (status == 0) {
        // Each acknowledged write restarts the timeout and clears the reply flag, so the timer
        // measures silence after the latest chunk.
        scheduleWriteTimeout();
        receiveReplyData = false;
        if (characteristic != null) {
          if (characteristic.getValue() != null) {
            LogUtil.logDebug(TAG, "onCharacteristicWrite-" + HexUtils.bytesToHexSpaced(characteristic.getValue())+"-"+characteristic.getValue());
            // While a split write is in progress, the next chunk is sent after sleeping
            // writeDelayMs on the callback thread.
            if (largeWriteData != null) {
              ++writeOffset;

              try {
                Thread.sleep(AppConstants.writeDelayMs);
                characteristic.setValue(computeNextChunk());
                bluetoothGatt.writeCharacteristic(characteristic);
                // Ends the split once no full chunk follows the one just sent: with 500 bytes and
                // mtuPayload 210, at offset 1, 420 is not above 500, so the next callback sends
                // offset 2; then 630 > 500 clears largeWriteData and rewinds writeOffset.
                if ((writeOffset + 1) * AppConstants.mtuPayload > largeWriteData.length) {
                  largeWriteData = null;
                  writeOffset = 0;
                }
              } catch (Exception e) {
                LogUtil.logDebug(TAG,e.toString());
              }
            }
          }
        }
      }

    }

    // Only successful discovery looks for the transparent service; on failure no characteristics
    // are stored.
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      if (status == 0) {
        findTransparentService();
      }
    }

    // RSSI results from polling arrive here and are not used further.
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    }
  };
}
