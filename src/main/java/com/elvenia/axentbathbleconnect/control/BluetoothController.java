/*
 * Either asks the system to turn Bluetooth on or, when it is already on, makes sure the app-wide
 * BleConnectionManager exists and initializes it. The request result arrives in the activity's
 * onActivityResult with requestCode 3.
 */
package com.elvenia.axentbathbleconnect.control;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

public class BluetoothController {

    public final int requestCode = 3;
    public MyApplication app;
    public Activity activity;

    public BluetoothController(Activity activity) {
        this.app = (MyApplication) activity.getApplication();
        this.activity = activity;
    }

    public void showUnavailableToast() {
        Toast.makeText(activity, R.string.Y, Toast.LENGTH_LONG).show();
    }

    public void enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = app.bluetoothAdapter;

        // Without an adapter, a toast is shown and nothing else is tried.
        if (bluetoothAdapter == null) {
            app.showToastMessage(activity, "mBluetoothAdapter == null");
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            // firstLaunch is cleared whenever the enable request path is taken.
            app.firstLaunch = false;

            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            onBluetoothReady();
        }
    }

    /**
     * The connection manager is created once and reused. An unsupported device gets a toast, but
     * initBluetooth is still called.
     */
    public void initConnection() {
        if (app.bleConnection == null) {
            app.bleConnection = new BleConnectionManager(activity);
            if (!app.bleConnection.isBluetoothSupported()) {
                showUnavailableToast();
            }
        }
        app.bleConnection.initBluetooth();
    }

    public void onBluetoothReady() {
        initConnection();
    }
}
