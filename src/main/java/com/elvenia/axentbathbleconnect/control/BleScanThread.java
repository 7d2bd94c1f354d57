/*
 * Runs a loop that, every 30 seconds on the activity's UI thread, starts a BLE scan until it sees
 * an advertisement whose name equals app.deviceName. Each started scan also queues a 10-second
 * delayed runnable that calls scan(true) again while bluetoothEnabled is set. A match sets
 * app.connecting, posts a "scan_ble_success" BleStatusMessage on EventBus and calls stopThread.
 * The context passed in must be an Activity, because both run and scan cast it.
 */
package com.elvenia.axentbathbleconnect.control;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.BleStatusMessage;

import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

//扫描线程
public class BleScanThread extends Thread {
    public final static String TAG = BleScanThread.class.getSimpleName();
    public BluetoothLeScanner scanner = null;

    /**
     * new Handler() binds to the looper of the constructing thread, so this object must be created
     * on a looper thread such as the main thread.
     */
    public final Handler handler = new Handler();
    public Context context = null;
    //创建时蓝牙是否已开启
    public boolean bluetoothEnabled = false;
    /**
     * Checked by the run loop; once set, the loop exits after its current sleep or interrupt.
     */
    public boolean stopped = false;                    //是否已停止扫描线程

    public MyApplication app;

    //构造函数
    public BleScanThread(Context context) {
        this.context = context;
        app = MyApplication.getInstance();
        if (app.bluetoothAdapter != null) {
            scanner = app.bluetoothAdapter.getBluetoothLeScanner();
            bluetoothEnabled = app.bluetoothAdapter.isEnabled();
        }
    }

    //扫描10秒后再次开始扫描
    public Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Despite its name, this runnable restarts scanning instead of stopping it.
            if (bluetoothEnabled) {
                //重新开始扫描
                scan(true);
            }
        }
    };

    //扫描结果监听
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            ScanRecord scanRecord = result.getScanRecord();
            // On Android 12 and later, reading device names needs BLUETOOTH_CONNECT, so results
            // are dropped without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    ActivityCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT) !=
                            PackageManager.PERMISSION_GRANTED) {
                return;
            }
            BluetoothDevice bluetoothDevice = result.getDevice();
            if (bluetoothDevice.getName() == null)
                return;
            String deviceName = scanRecord.getDeviceName();
            // Only an advertised name exactly equal to app.deviceName counts as a match; devices
            // with unnamed records are skipped.
            if (deviceName == null || !deviceName.equals(app.deviceName))
                return;

            app.connecting = true;

            EventBus.getDefault().post(new BleStatusMessage("scan_ble_success"));

            //判断是否在浴室
            LogUtil.logDebug(TAG, "isNearBathroom true");

            stopThread();
        }
    };

    //扫描蓝牙设备
    public final void scan(boolean scan) {

        // Clearing the pending runnable first keeps at most one delayed restart queued.
        handler.removeCallbacks(stopScanRunnable);
        Log.d(TAG, "scanToggle: " + (app.bluetoothAdapter != null && app.bluetoothAdapter.isEnabled()));

        // Without an adapter or scanner, this asks the controller to enable Bluetooth and
        // refetches the scanner. It returns without scanning, so the next loop pass retries.
        if ((app.bluetoothAdapter == null || scanner == null)) {
            BluetoothController controller = new BluetoothController((Activity) context);
            controller.enableBluetooth();
            if (app.bluetoothAdapter != null) {
                scanner = app.bluetoothAdapter.getBluetoothLeScanner();
            }
            return;
        } else {
            if (!app.bluetoothAdapter.isEnabled()) {
                return;
            }
        }

        // Android 12+ requires a runtime permission to stop/start a BLE scan
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_SCAN) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (scan) {
            LogUtil.logInfo(TAG, "startScan");
            scanner.startScan(scanCallback);
            // Ten seconds after starting, stopScanRunnable fires.
            handler.postDelayed(stopScanRunnable, 10000);
        } else {
            LogUtil.logInfo(TAG, "stopScan");
            scanner.stopScan(scanCallback);
        }
    }

    public void stopThread() {
        // The flag is set before interrupting so the loop sees it when the interrupt wakes the
        // sleep.
        stopped = true;
        scan(false);
        this.interrupt();
    }

    @Override
    public void run() {
        super.run();
        while (!stopped) {
            LogUtil.logDebug(TAG, "BleScanThread is run wifi connected =" + app.storage.isConnected());
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scan(true);
                    }
                });
                Thread.sleep(1000 * 30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
