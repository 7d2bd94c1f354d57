/*
 * Shared process-wide state and helpers for the app: it holds the BLE link, its write
 * characteristic, device and mode data, and flags that screens read and change directly. onCreate
 * stores the singleton, parses function.json into functionList, resets device state, applies saved
 * server addresses and listens for Bluetooth adapter changes. Outgoing commands go through
 * sendBytes, which checks the adapter, then the connection object, then its GATT state, before it
 * writes to writeCharacteristic. Dialogs and toasts are hosted by currentActivity, which
 * BaseActivity sets on each resume, so they expect a screen to have been resumed first.
 */
package com.elvenia.axentbathbleconnect;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.control.BleScanThread;
import com.elvenia.axentbathbleconnect.control.BleConnectionManager;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.control.WashModeUtils;
import com.elvenia.axentbathbleconnect.data.BathDeviceState;
import com.elvenia.axentbathbleconnect.data.FactoryMenuDebugValues;
import com.elvenia.axentbathbleconnect.data.HostModalFunction;
import com.elvenia.axentbathbleconnect.data.HostStateData;
import com.elvenia.axentbathbleconnect.data.ModeSettingBean;
import com.elvenia.axentbathbleconnect.data.ModeStateSyncBean;
import com.elvenia.axentbathbleconnect.data.OneSetData;
import com.elvenia.axentbathbleconnect.data.SettingStatusBean;
import com.elvenia.axentbathbleconnect.data.ToiletStateData;
import com.elvenia.axentbathbleconnect.data.UserParamsBean;

import config.AppConstants;
import connection.BleConnection;

import app.util.SpHelper;
import app.util.TypefaceManager;
import app.util.WebSocketClient;
import app.util.AssetUtil;
import app.util.LogUtil;
import util.UserParamsStore;

import dialog.ConfirmDialog;

import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.OTADownloadUrlData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import com.alibaba.fastjson.JSON;

public class MyApplication extends Application {
    public static final String TAG = "MyApplication";
    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before the
     * application is created.
     */
    public static MyApplication instance;
    public static Context appContext;
    /**
     * While this is null, sendBytes writes nothing and only shows a toast when a screen is
     * current.
     */
    public BleConnectionManager bleConnection = null;
    /**
     * Every write in sendBytes goes to this characteristic.
     */
    public BluetoothGattCharacteristic writeCharacteristic = null;
    public BluetoothGattCharacteristic notifyCharacteristic = null;
    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public String bleAddress = null;
    public String deviceName = null;
    public int connectRetryCount = 0;
    public BroadcastReceiver stateReceiver;
    public String token;
    /**
     * Set by BaseActivity.onResume and never cleared here, so it holds the last resumed screen;
     * the dialog methods dereference it without a null check.
     */
    public Activity currentActivity = null;
    public List deviceList = new ArrayList();
    public List<BathroomInfoBean.DataBean> scanResultList = new ArrayList();
    public boolean firstLaunch = true;
    /**
     * Filled in onCreate from the function.json asset.
     */
    public ArrayList functionList = null;
    public HostModalFunction.FunctionListBean currentFunction = null;
    public ToiletStateData toiletState = new ToiletStateData();
    public BathDeviceState bathDeviceState = new BathDeviceState();
    public int currentMode;
    public int selectedIndex = 0;
    public ModeStateSyncBean modeStateSync = new ModeStateSyncBean();
    public int userId = 0;
    public List washModeList = new ArrayList();
    public List<OneSetData> washItemList = new ArrayList();
    public List<OneSetData> bidetItemList = new ArrayList();
    public FactoryMenuDebugValues factoryDebugValues = new FactoryMenuDebugValues();
    public String lastMessage = "";
    public HostStateData hostState = new HostStateData();
    public ModeSettingBean modeSetting = new ModeSettingBean();
    public int screenHeight = 1080;
    public boolean debugEnabled = false;
    public List deviceStateList = new ArrayList();
    public List settingList = new ArrayList();
    public List statusList = new ArrayList();
    public UserParamsBean userParams = new UserParamsBean();
    public SettingStatusBean settingStatus = new SettingStatusBean();
    public BleConnection storage = null;
    public String pendingName = null;
    public String pendingAddress = null;
    public boolean connecting = false;
    public BleScanThread bleCallback = null;
    public boolean scanning = false;
    public boolean sendingBusy = false;
    public boolean notificationsEnabled = true;
    public boolean updating = false;
    public boolean pendingRefresh = false;
    public boolean modeChanged = false;
    public boolean dialogShowing = false;
    public boolean loginRequired = false;
    public boolean hasNfcFlag = false;
    public boolean wifiConnected = false;
    public boolean remoteMode = false;
    public boolean autoConnect = true;
    public boolean pairingMode = false;
    public boolean syncDone = false;
    public boolean initialized = false;
    public boolean settingsLoaded = false;
    public String lastDeviceAddress = null;
    public List<OTADownloadUrlData> historyList = new ArrayList();
    public String logPrefix = "MAIN";
    public int retryCounter = 0;
    public boolean reconnectPending = false;
    public int signalLevel = 2;
    public boolean firmwareChecked = false;
    public boolean homePageShown = false;
    public boolean wifiPaired = false;
    /**
     * One Toast is reused by both toast helpers, so a new message replaces the text of the visible
     * toast instead of queuing a second one.
     */
    public Toast toast = null;
    // True while a firmware transfer runs; a second OTA is refused until it is cleared.
    public boolean otaUpgrading = false;
    public boolean otaMode = false;
    public boolean otaDataReceived = false;
    public boolean subDeviceUpgrade = false;
    public boolean urinalMode = false;
    public boolean useAltExitCommand = false;
    public boolean commandBusy = false;
    public boolean flagN0 = false;
    public boolean flagZ = false;
    public boolean isReceiveMenu = false;
    public boolean connectionReady = false;
    public boolean secondTabActive = false;
    public boolean subDevicesLoaded = false;
    public boolean errorQueryEnabled = true;
    public boolean pendingErrorQuery = true;
    public boolean addDeviceEnabled = true;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Replaces the whole userParams bean with the stored one for that index; resetDeviceState
     * always loads index 0.
     */
    public void loadUserParams(int userIndex) {
        UserParamsBean params = (new UserParamsStore(this)).getUserParams(userIndex);
        this.userParams = params;
    }

    // Overrides the default server addresses with values saved in preferences
    public final void loadApiConfig() {
        // An empty default means a missing key leaves the compiled-in address unchanged; each key
        // is checked on its own, so one can be overridden without the other.
        String apiHost = (String) SpHelper.getInstance().getValue("API_HOST", "");
        if (!TextUtils.isEmpty(apiHost)) {
            AppConstants.apiHost = apiHost;
        }

        String webSocketUrl = (String) SpHelper.getInstance().getValue("WEBSOCKET_URL", "");
        if (!TextUtils.isEmpty(webSocketUrl)) {
            AppConstants.webSocketUrl = webSocketUrl;
        }
    }

    public void resetDeviceState() {
        // When no function list exists for userId, currentFunction and the mode lists keep their
        // previous contents, but the LED state and user params below are still reset.
        HostModalFunction.FunctionListBean functionListBean = HostModalFunction.getCurrentFunctionList(this.userId);
        if (functionListBean != null) {
            this.currentFunction = functionListBean;
            this.initModeLists();
        }

        this.bathDeviceState.setLedState(7);
        this.loadUserParams(0);
    }

    public boolean hasNfcFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.nfc");
    }

    public void initModeLists() {
        // Clearing first keeps repeated calls from adding duplicates; each list ends with at most
        // the one entry added below, and washModeList ends empty.
        this.washItemList.clear();
        this.bidetItemList.clear();
        this.washModeList.clear();
        this.washItemList.add(WashModeUtils.buildOneSetData("wash", 1));
        this.bidetItemList.add(WashModeUtils.buildOneSetData("bidet", 2));
    }

    public void saveUserId(int id) {
        UserParamsStore store = new UserParamsStore(this);
        // The id is set on the in-memory bean before saving, so the whole current bean is
        // persisted with the new id.
        this.userParams.setUserId(id);
        store.saveUserParams(this.userParams);
    }

    public void sendString(String messager) {
        // Uses the platform default charset for the conversion.
        sendBytes(messager.getBytes());
    }

    public void sendBytes(byte[] data) {
        LogUtil.logInfo(TAG, "sendMessages---------------------");
        LogUtil.logDebug(TAG, "sendMessages ASCII:" + new String(data));
        LogUtil.logDebug(TAG, "sendMessages HEX:" + HexUtils.bytesToHexWithSeparators(data));
        // With no adapter or Bluetooth off, the call returns silently with no toast.
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {
            if (this.bleConnection == null && this.currentActivity != null) {
                // The toast is posted to the UI thread because sendBytes may be called from a
                // non-UI thread; duration 1 is Toast.LENGTH_LONG.
                this.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyApplication.this.getApplicationContext(), R.string.Z, 1).show();
                    }
                });
                return;
            }

            // No connection and no screen to host a toast: drop the data silently.
            if (this.bleConnection == null) {
                return;
            }

            // Not connected: nothing is sent
            if (this.bleConnection != null && !this.bleConnection.isGattConnected()) {
                // The toast is shown only if some activity is current to host it, as in the
                // branch above.
                if (this.bleAddress == null && this.currentActivity != null) {
                    this.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApplication.this.getApplicationContext(), R.string.Z, 1).show();
                        }
                    });
                }

                return;
            }

            // Reached only when bleConnection is non-null and connected.
            LogUtil.logInfo(TAG, "current ble addr =" + this.bleConnection.getBluetoothDevice().getAddress());
            // The whole array is passed in one call and the result of the write is not checked
            // here.
            this.bleConnection.writeData(this.writeCharacteristic, data);
        }

    }

    public void showConnectDialog() {
        // The isFinishing check keeps a dialog from being attached to a window that is closing.
        if (!this.currentActivity.isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(this.currentActivity, "\u63d0\u793a",
                    "\u60a8\u8fd8\u672a\u8fde\u63a5\u6d74\u5ba4\uff0c\u73b0\u5728\u8fde\u63a5\uff1f");
            dialog.setConfirmText("\u8fde\u63a5");
            dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent myIntent = new Intent(MyApplication.this.currentActivity, MainActivity.class);
                    // REORDER_TO_FRONT together with CLEAR_TOP brings an existing MainActivity
                    // forward and removes the screens stacked above it.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApplication.this.currentActivity.startActivity(myIntent);
                }
            });
            dialog.showDialog();
        }

    }

    public void showLoginDialog() {
        // Shown only when the saved isLogin flag is false; a missing key counts as false.
        if (!(Boolean) SpHelper.getInstance().getValue("isLogin", Boolean.FALSE) && !this.currentActivity.isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(this.currentActivity, "\u63d0\u793a",
                    "\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55");
            dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismissDialog();
                    Intent myIntent = new Intent(MyApplication.this.currentActivity, LoginActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK; with NEW_TASK the login screen
                    // starts with the previous back stack cleared.
                    myIntent.addFlags(32768);
                    MyApplication.this.currentActivity.startActivity(myIntent);
                }
            });
            dialog.showDialog();
        }

    }

    /**
     * The context is cast to Activity to reach runOnUiThread, so passing a non-activity context
     * throws ClassCastException.
     */
    public void showToastResId(final Context context, final int resId) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.this.toast == null) {
                    MyApplication.this.toast = Toast.makeText(context, resId, 1);
                } else {
                    MyApplication.this.toast.setText(resId);
                }
                MyApplication.this.toast.show();
            }
        });
    }

    /**
     * Unlike showToastResId this runs on the caller's thread, so it must be called from the UI
     * thread; a null message shows nothing.
     */
    public void showToastMessage(Context context, String message) {
        if (message != null) {
            if (this.toast == null) {
                this.toast = Toast.makeText(context, message, 1);
            } else {
                this.toast.setText(message);
            }
            this.toast.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The xUtils setup runs before anything below that may use it.
        x.Ext.init(this);
        x.Ext.setDebug(true);
        // The singleton is published before the steps below, which may reach it through
        // getInstance.
        instance = this;
        appContext = this;
        String functionJson = AssetUtil.readAssetFile(this, "function.json");
        // fastjson parses the asset text into a list of HostModalFunction objects.
        this.functionList = (ArrayList) JSON.parseArray(functionJson, HostModalFunction.class);
        this.storage = new WebSocketClient();
        this.resetDeviceState();
        this.loadApiConfig();
        TypefaceManager.getInstance().applyMonospaceFont(this, "fonts/FZLTHJW.TTF");

        // Registered for the life of the process; unregistered only in onTerminate.
        this.stateReceiver = new BluetoothReceiver();
        IntentFilter introceIntentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        this.registerReceiver(this.stateReceiver, introceIntentFilter);
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so in practice the receiver
        // stays registered until the process dies.
        super.onTerminate();
        if (this.stateReceiver != null) {
            this.unregisterReceiver(this.stateReceiver);
        }

    }

    public class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
                // Integer.MIN_VALUE is the default when the extra is missing, which matches no
                // case and does nothing.
                switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                    case BluetoothAdapter.STATE_OFF:
                        // Only STATE_OFF acts; it falls through into the empty cases below, which
                        // have no effect.
                        if (MyApplication.this.bleConnection != null) {
                            MyApplication.this.bleConnection.disconnect();
                        }
                    case BluetoothAdapter.STATE_TURNING_OFF:
                    case BluetoothAdapter.STATE_ON:
                    case BluetoothAdapter.STATE_TURNING_ON:
                }
            }

        }
    }
}
