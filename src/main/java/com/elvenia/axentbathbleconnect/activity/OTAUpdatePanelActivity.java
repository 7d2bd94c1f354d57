/*
 * Screen that checks for and installs firmware updates on a bath device's main Bluetooth module
 * and on a sub-device reached through it. onCreate sends mode command 0x10 and calls
 * resetOtaState, which queries the device and starts a spinner. Sub-device replies arrive as
 * EventBus events, and once all four module versions are known, requestVersionInfo asks the server
 * about modules 0 and 1. parseVersionResponse (or versionCheckHandler, for a typed 12-character
 * code) fills app.historyList and the bleUpdatePending and ble2UpdatePending flags. The update
 * button then runs selectAndStartUpdate, startDownload, the SHA-1 check in downloadHandler,
 * initOtaMode and startOta. Progress and state are shared through MyApplication fields such as
 * historyList, otaUpgrading, modeChanged, logPrefix and dialogShowing, and background results
 * reach the UI through Handlers.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.OTADownloadUrlData;
import com.elvenia.axentbathbleconnect.data.OTAUpdateMessage;
import com.elvenia.axentbathbleconnect.data.UsedData;
import com.elvenia.axentbathbleconnect.ota.FileDownloadThread;
import com.elvenia.axentbathbleconnect.ota.FileHashUtil;
import com.elvenia.axentbathbleconnect.ota.HttpGetThread;
import com.elvenia.axentbathbleconnect.ota.HttpPostThread;
import com.elvenia.axentbathbleconnect.ota.OtaTransferListener;
import com.elvenia.axentbathbleconnect.ota.OtaUpdateManager;
import com.elvenia.axentbathbleconnect.ota.TextFileReader;
import com.elvenia.axentbathbleconnect.view.ItemOtaVersionLayout;

import app.ui.ActivityHelper;
import app.ui.LoadingDialog;
import app.ui.ProgressDialog;

import app.util.BathCommands3;
import app.util.DeviceResources;
import app.util.LocaleUtil;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.SpHelper;
import app.util.SubDeviceParser;
import app.util.ToastUtil;

import config.OtaConfig;
import otaclient.OtaController;
import otamodel.OtaSessionConfig;
import otamodel.OtaState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import dialog.ConfirmDialog;
import dialog.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import firmware.FirmwareUpdater;

/**
 * Receives transfer callbacks once onResume, the refresh button or a cancel event attaches it to
 * app.bleConnection. Only onReceiveError and onReset act on incoming data, and both return at once
 * while app.dialogShowing is true.
 */
public class OTAUpdatePanelActivity extends BaseActivity implements OtaTransferListener, FirmwareUpdater {

    private static final String TAG4 = OTAUpdatePanelActivity.class.getSimpleName();

    private ItemOtaVersionLayout currentVersionItem;
    private ItemOtaVersionLayout newVersionItem;
    private LinearLayout otaInfoLayout;
    private Button updateButton;
    /**
     * Holds the last POST started for the "ota_update_init" event, and postHandler reads its
     * result when message 1 arrives.
     */
    private HttpPostThread postThread;

    private Context context;
    private SharedPreferences prefs;

    private OtaUpdateManager otaManager;
    private FileDownloadThread downloadThread;

    private ImageView refreshIcon;
    private TextView refreshText;
    private HttpGetThread updateThread;
    private HttpGetThread byCodeThread;
    private BluetoothDevice device;
    /**
     * Holds the 12-character code the user typed. While it is non-null, a new connection re-runs
     * the code query instead of resuming the stored selection. The refresh button sets it back to
     * null.
     */
    private String inputCode = null;
    private OtaController otaConnection;
    private LoadingDialog progressDialog;
    private Button inputCodeButton;
    /**
     * Written by the OtaController connection callback and read by otaHandler message 14, which
     * sends the session parameters only while this is true.
     */
    private boolean connected = false;
    /**
     * Set only from a GET_SUB_DEVICE_MAC event. It is the address the update flow reconnects to
     * for BLE2 updates and the key under which saveOtaVersionInfo and clearOtaInfo store version
     * text. While it is null, the refresh and update buttons resend mode command 0x10.
     */
    private String subDeviceMac = null;
    /**
     * Firmware file bytes read in connectT55Device and handed to OtaController as the session's
     * firmware data in otaHandler message 14.
     */
    private byte[] keyBytes;
    private ProgressDialog loadingDialog;
    private MyApplication app;
    /**
     * Copied from the selected history entry in startOta or showVersionChoice; a value of 3 routes
     * the transfer through connectT55Device, any other value through otaManager.startTransfer.
     */
    private int otaType;
    /**
     * Server-supplied hash of the selected firmware; downloadHandler compares it with the SHA-1 of
     * the downloaded file before anything is flashed.
     */
    private String expectedHash;
    /**
     * Set after the main device is disconnected on purpose to reach the sub-device. The disconnect
     * broadcast then connects to subDeviceMac instead of treating the link as lost. It is cleared
     * when a connection event reports the sub-device's address.
     */
    private boolean pendingConnect = false;
    private ConfirmDialog messageDialog;
    /**
     * Set when the refresh button has to reconnect the main device. The next BLE_CONNECTED_SUCCUSS
     * event only resends the settings query and clears it, skipping the update logic.
     */
    private boolean connectRequested = false;
    /**
     * Message 1 reads the POST result and logs its "code" field, and message -1 logs the failure.
     * No other state changes here.
     */
    private Handler postHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    LogUtil.logDebug(TAG4, "上传失败");
                    break;
                case 1:
                    JSONObject result = postThread.getResult();
                    if (result == null) {
                        return;
                    }
                    try {
                        int code = result.getInt("code");
                        LogUtil.logInfo(TAG4, "code=" + code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };
    /**
     * Becomes 1 only after a download passes the hash check and goes back to 0 on a mismatch.
     * startOta and showVersionChoice refuse to transfer with a toast while it is 0.
     */
    private int downloadState = 0;
    private final BroadcastReceiver bleStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtil.logInfo(TAG4, "action=" + action);
            if (action.equals("ble_device_disconnected")) {
                String addr = intent.getStringExtra("device_addr");
                // The disconnect was requested to switch to the sub-device, so it reconnects at
                // once. A connecting dialog is created only if none exists yet.
                if (pendingConnect) {
                    app.modeChanged = false;
                    app.bleConnection.connect(subDeviceMac);
                    if (progressDialog == null) {
                        progressDialog = new LoadingDialog(OTAUpdatePanelActivity.this, "正在连接子设备", true);
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // modeChanged is set when a transfer has begun, so a disconnect during one
                    // reports status 2 for app.lastDeviceAddress and cancels it. startOta fills
                    // app.lastDeviceAddress with the selected entry's new version.
                    if (app.modeChanged) {
                        otaManager.reportStatus(app.lastDeviceAddress, 2);
                        otaManager.cancelUpdate();
                    }
                    app.otaUpgrading = false;

                    app.showToastMessage(OTAUpdatePanelActivity.this, addr + "设备蓝牙断开连接-");
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Turning Bluetooth off cancels any running transfer and clears otaUpgrading
                // whatever the link state was.
                if (state == BluetoothAdapter.STATE_OFF) {
                    otaManager.cancelUpdate();
                    app.otaUpgrading = false;
                }
            } else if (action.equals("ble_device_connected")) {

            }
        }
    };
    /**
     * Current version of each module, keyed by byte 17 of a GET_SUB_DEVICE_VERSION reply (0 to 3).
     * Module 0 is labelled with R.string.d3 and module 1 with R.string.b3; resetOtaState clears
     * all four.
     */
    private String moduleVersion0;
    private String moduleVersion1;
    private String moduleVersion2;
    private String moduleVersion3;
    private int deviceType;
    /**
     * True while the refresh spinner runs. The 20-second thread in resetOtaState checks it, and
     * stopRefreshAnimation clears it.
     */
    private boolean waitingForVersion = false;
    // 负责请求追踪
    private int pendingRequests = 0;
    /**
     * Handles the module 1 query sent on byCodeThread. The R.string.b3 label makes a found update
     * set ble2UpdatePending, and a network failure (-1) shows the wait dialog.
     */
    private Handler moduleHandlerB = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    parseVersionResponse(byCodeThread, getString(R.string.b3));
                    break;
                case -1:
                    toggleWaitDialog();
                    break;
            }
        }
    };
    /**
     * Handles the module 0 query sent on updateThread. The R.string.d3 label makes a found update
     * set bleUpdatePending, and a network failure (-1) shows the wait dialog.
     */
    private Handler moduleHandlerC = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    parseVersionResponse(updateThread, getString(R.string.d3));
                    break;
                case -1:
                    toggleWaitDialog();
                    break;
            }
        }
    };
    private boolean bleUpdatePending;
    private boolean ble2UpdatePending;
    /**
     * Index in app.historyList of the entry being downloaded or flashed. findModuleUpdate sets it,
     * and a successful transfer or a new selection puts it back to 0.
     */
    private int selectedIndex = 0;
    /**
     * Runs OtaController events on the thread that created the activity. Codes: 11 progress
     * percent, 12 OtaState, 13 connection state (unused), 14 start the session.
     */
    private Handler otaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    int progress = (int) msg.obj;
                    if (loadingDialog != null) {
                        loadingDialog.setProgress(progress);
                    }
                    break;
                case 14:
                    Log.d(TAG4, "MSG_UPDATE:" + connected);
                    if (connected) {
                        // The session uses the fixed service and characteristic UUIDs below, the
                        // firmware bytes read in connectT55Device and a packet size of 8.
                        OtaSessionConfig params = new OtaSessionConfig();
                        params.setServiceUuid(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912"));
                        params.setCharacteristicUuid(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12"));
                        params.setFirmwareData(keyBytes);
                        params.setPacketSize(8);
                        otaConnection.startOta(params);
                    }
                    break;
                case 12:
                    OtaState info = (OtaState) msg.obj;
                    LogUtil.logInfo(TAG4, "info==>" + info);
                    // A null dialog means the user already cancelled through the progress dialog
                    // (which sets it to null), so late state changes are ignored.
                    if (loadingDialog == null) {
                        return;
                    }
                    if (info.isFinished()) {
                        //关闭升级弹窗
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        app.otaUpgrading = false;
                        // On success the selected entry is reported with status 1 and removed, and
                        // the pending flag of the module in app.logPrefix is cleared. Example: BLE
                        // and BLE2 both pending, BLE finishes; BLE2 is still pending, so the main
                        // link is dropped with pendingConnect set, the receiver connects to the
                        // sub-device and the connection event starts the BLE2 transfer.
                        if (info == OtaState.SUCCESS) {
                            if (selectedIndex < app.historyList.size()) {
                                otaManager.reportStatus(app.historyList.get(selectedIndex).getNewVersion(), 1);

                                app.historyList.remove(selectedIndex);
                            }
                            selectedIndex = 0;

                            if (app.logPrefix.equals("BLE")) {
                                bleUpdatePending = false;
                            } else if (app.logPrefix.equals("BLE2")) {
                                ble2UpdatePending = false;
                            }

                            if (!ble2UpdatePending && !bleUpdatePending) {
                                // 正常流程：提示升级成功
                                ConfirmDialog cd = new ConfirmDialog(
                                        OTAUpdatePanelActivity.this,
                                        getString(R.string.s),
                                        getString(R.string.c4)
                                );
                                cd.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                                cd.show();
                            } else {
                                if (ble2UpdatePending && app.bleConnection != null && app.bleConnection.isGattConnected()) {
                                    //标记要做子设备连接
                                    app.bleConnection.disconnect();
                                    pendingConnect = true;
                                }
                            }
                        } else {
                            // On failure the entry stays in the list and is reported with status
                            // 2, but only if selectedIndex still points inside it.
                            Toast.makeText(OTAUpdatePanelActivity.this, R.string.b4, Toast.LENGTH_SHORT).show();

                            final int size = app.historyList.size();
                            if (size < 1 || (selectedIndex > size - 1)) {
                                return;
                            }
                            otaManager.reportStatus(app.historyList.get(selectedIndex).getNewVersion(), 2);

                        }
                    }
                    break;
                case 13:
                    int state = (int) msg.obj;
                    break;
            }
        }
    };
    private boolean versionFetched;
    /**
     * Forwards every OtaController event to otaHandler so that dialogs and flags are changed only
     * on that handler's thread.
     */
    private OtaController.Listener otaCallback = new OtaController.Listener() {

        public void onProgress(int progress) {
            otaHandler.obtainMessage(11, progress).sendToTarget();
        }

        public void onConnectionStateChanged(OtaController connection, int state) {
            Log.d(TAG4, "onConnectionStateChange: " + state);

            otaHandler.obtainMessage(13, state).sendToTarget();

            // Any earlier pending message 14 is removed so that the parameters are sent only once,
            // one second after the link is up.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                otaHandler.removeMessages(14);
                otaHandler.sendEmptyMessageDelayed(14, 1000);
            } else {
                connected = false;
            }
        }


        public void onStateChanged(OtaController connection, OtaState state) {
            Log.d(TAG4, "onOtaStateChanged: " + state);
            otaHandler.obtainMessage(12, state).sendToTarget();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on so the device does not sleep during a long download or transfer.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        app = MyApplication.getInstance();
        context = this;
        // Read in versionCheckHandler, where the "code" key supplies the version recorded for a
        // code-based update.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);


        setContentView(R.layout.W);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        // Stores the device type in app.retryCounter while this screen is open; onDestroy resets
        // it to 0.
        app.retryCounter = deviceType;
        ActivityHelper.initTitleBar(app, this,
                DeviceResources.getDeviceLabel(this, deviceType) + getString(R.string.Z3),
                false);

        initViews();

        otaManager = new OtaUpdateManager(this);
        // Marks the app as being on the update screen; onDestroy clears it.
        app.updating = true;

        EventBus.getDefault().register(this); // 注册到EventBus


        // 注册蓝牙设备状态变化的广播接收器
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ble_device_disconnected");
        intentFilter.addAction("ble_device_connected");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy; the pair must stay together or the
        // receiver leaks past the activity.
        this.registerReceiver(bleStateReceiver, intentFilter);
        //先切换模块
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends 0x10 after 200 ms. That is the same value onGetSerialMessage requires at
                // byte 5 before it accepts a sub-device MAC.
                BathCommands3.sendModeCommand(0x10);
            }
        }, 200);

        // Starts the version query and spinner right away, before the delayed mode command goes
        // out.
        resetOtaState();

    }

    private void initViews() {
        currentVersionItem = (ItemOtaVersionLayout) findViewById(R.id.y1);
        newVersionItem = (ItemOtaVersionLayout) findViewById(R.id.l5);
        newVersionItem.setText("");
        newVersionItem.setLeftTextColor(getColor(R.color.b));
        otaInfoLayout = (LinearLayout) findViewById(R.id.G5);
        refreshIcon = (ImageView) findViewById(R.id.y6);
        refreshText = (TextView) findViewById(R.id.P0);
        // Refresh clears the code, the update list and the flags, then makes sure the link is on
        // the main device. If nothing is connected it reconnects and sets connectRequested. If a
        // different address (the sub-device) is connected it disconnects. It then restarts the
        // version query.
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.modeChanged = false;
                app.otaUpgrading = false;
                inputCode = null;
                if (subDeviceMac == null) {
                    BathCommands3.sendModeCommand(0x10);
                }
                otaInfoLayout.setVisibility(View.GONE);
                if (app.notificationsEnabled && app.bleConnection != null) {
                    app.bleConnection.attachOtaTransfer(OTAUpdatePanelActivity.this);
                    app.bleConnection.attachOtaTransferWithListener(OTAUpdatePanelActivity.this, OTAUpdatePanelActivity.this);
                }
                app.historyList.clear();
                if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                    // 主设备未连接，先重新连接
                    app.bleConnection.connect(app.bleAddress);
                    connectRequested = true;
                } else if (app.bleConnection != null && app.bleConnection.isGattConnected()
                        && !app.bleConnection.getBluetoothDevice().getAddress().equals(app.bleAddress)) {
                    app.bleConnection.disconnect();
                }
                resetOtaState();
            }
        });
        inputCodeButton = (Button) findViewById(R.id.t3);
        inputCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permissions are checked only below Android 12L. Without them the
                // permission dialog is shown and nothing else happens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 &&
                        (ContextCompat.checkSelfPermission(OTAUpdatePanelActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 ||
                                ContextCompat.checkSelfPermission(OTAUpdatePanelActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0)) {
                    showStoragePermissionDialog();
                    return;
                }
                // If the main device is not connected, this only starts reconnecting with a
                // dialog. The user has to tap again once connected to get the code prompt.
                if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                    app.bleConnection.connect(app.bleAddress);
                    progressDialog = new LoadingDialog(OTAUpdatePanelActivity.this, "正在连接设备...", true);
                    return;
                }
                app.modeChanged = false;
                app.otaUpgrading = false;
                selectedIndex = 0;
                if (subDeviceMac == null) {
                    BathCommands3.sendModeCommand(0x10);
                }
                PromptDialog promptDialog = new PromptDialog((Activity) context,
                        getString(R.string.a4),
                        getString(R.string.M2));
                promptDialog.setInputListener(new PromptDialog.OnPromptConfirmListener() {
                    @Override
                    public void onConfirm(String code) {
                        // 版本码必须为 12 位
                        if (code != null && code.length() == 12) {
                            // versionFetched is set before the query so that a later connection
                            // event continues with this code instead of stopping at its gate.
                            inputCode = code;
                            versionFetched = true;
                            fetchVersionByCode(code);
                            return;
                        }
                        app.showToastMessage(context, getResources().getString(R.string.b5));
                    }
                });
                promptDialog.show();
            }
        });
        updateButton = (Button) findViewById(R.id.d9);
        // The main-module update (BLE) takes priority. For a BLE2 update the link must be on the
        // sub-device. The button connects to it if nothing is connected, starts at once if it is
        // already connected, or drops the main link with pendingConnect so the receiver switches
        // over.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 &&
                        (ContextCompat.checkSelfPermission(OTAUpdatePanelActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 ||
                                ContextCompat.checkSelfPermission(OTAUpdatePanelActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0)) {
                    showStoragePermissionDialog();
                } else {
                    app.modeChanged = false;
                    app.otaUpgrading = false;
                    if (subDeviceMac == null) {
                        BathCommands3.sendModeCommand(0x10);
                    }
                    if (bleUpdatePending) {
                        selectAndStartUpdate();
                        return;
                    }
                    if (ble2UpdatePending) {
                        if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                            progressDialog = new LoadingDialog(context, "正在连接设备...", true);
                            app.bleConnection.connect(subDeviceMac);
                        } else if (app.bleConnection.getBluetoothDevice().getAddress().equals(subDeviceMac)) {
                            selectAndStartUpdate();
                        } else if (app.bleConnection != null) {
                            //标记要做子设备连接
                            app.bleConnection.disconnect();
                            pendingConnect = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the shared update flags and history so other screens do not see a half-finished
     * update. A link to anything other than the main address is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this); // 取消注册Eventbus

        unregisterReceiver(bleStateReceiver);
        app.modeChanged = false;
        app.dialogShowing = false;
        app.updating = false;
        app.loginRequired = false;
        app.hasNfcFlag = false;
        app.wifiConnected = false;
        app.historyList.clear();
        app.retryCounter = 0;
        app.flagN0 = false;

        if (app.bleConnection != null && !app.bleConnection.getBluetoothDevice().getAddress().equals(app.bleAddress)) {
            app.bleConnection.disconnect();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishUpdateMessage(OTAUpdateMessage event) {
        // The event strings must match the senders exactly, including "ota sucess". On success the
        // finished entry is removed, and confirming the dialog restarts the version query and
        // clears the stored info for app.logPrefix.
        if (event.getMessage().equals("ota sucess")) {
            app.loginRequired = false;
            app.modeChanged = false;
            app.otaUpgrading = false;
            if (selectedIndex < app.historyList.size())
                app.historyList.remove(selectedIndex);
            selectedIndex = 0;
            BaseActivity.lastActionTime = System.currentTimeMillis();
            final ConfirmDialog cd = new ConfirmDialog(OTAUpdatePanelActivity.this, getString(R.string.s), getString(R.string.c4));
            cd.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    resetOtaState();
                    clearOtaInfo(app.logPrefix);
                }
            });
            cd.show();
        } else if (event.getMessage().equals("ota_update_init")) {
            // Reports the start of an update with the selected entry's new version. This reads
            // historyList at selectedIndex, so the list must be non-empty when this event arrives.
            if (app.flagZ) {
                RequestParams params = new RequestParams("https://ota.vendor.example/ur/create");
                LogUtil.logInfo(TAG4, "lastData=" + app.historyList.get(selectedIndex).getNewVersion());
                params.addParameter("type", "Update");
                params.addParameter("deviceName", app.deviceName);
                params.addParameter("lastData", app.historyList.get(selectedIndex).getNewVersion());
                postThread = new HttpPostThread(this, params, postHandler);
                postThread.start();
            }
        } else if (event.getMessage().equals("ota next")) {
            // A finished step drops its stored info, its history entry and its module's pending
            // flag, then continues with selectAndStartUpdate if any entry is left.
            clearOtaInfo(app.logPrefix);
            app.historyList.remove(selectedIndex);
            selectedIndex = 0;
            if (app.logPrefix.equals("BLE")) {
                bleUpdatePending = false;
            } else if (app.logPrefix.equals("BLE2")) {
                ble2UpdatePending = false;
            }
            if (app.historyList.size() == 0) {
                return;
            }
            selectAndStartUpdate();
        } else if (event.getMessage().equals("ota_update_cancel")) {
            // Cancellation hides the update panel, empties the list and reattaches the transfer
            // listener. It restarts the version query only if the link is still up.
            app.modeChanged = false;
            app.otaUpgrading = false;
            if (app.notificationsEnabled) {
                if (app.bleConnection != null) {
                    app.bleConnection.attachOtaTransfer(this);
                    app.bleConnection.attachOtaTransferWithListener(this, this);
                }
            }
            otaInfoLayout.setVisibility(View.GONE);
            app.historyList.clear();
            if (app.bleConnection.isGattConnected()) {
                resetOtaState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if (event.getMessage().equals("GET_SUB_DEVICE_MAC")) {
            byte[] bytes = event.getValue();
            // Only replies with 0x10 at byte 5 are accepted; the MAC is formatted from the bytes
            // starting at index 6.
            if (0x10 != bytes[5]) {
                return;
            } else {
                String macStr = SubDeviceParser.formatMacAddress(bytes, 6);
                if (macStr != null) {
                    subDeviceMac = macStr;
                    Log.d(TAG4, "subDeviceMac=" + subDeviceMac);
                }
            }

        } else if (event.getMessage().equals("GET_SUB_DEVICE_VERSION")) {
            final byte[] data = event.getValue();
            String hex = HexUtils.bytesToHex(data);
            String version = HexUtils.extractAsciiField(hex, 10, 12);
            // Replies whose version field is not exactly 12 characters are dropped, the same
            // length the code prompt requires.
            if (version.length() != 12) return;
            // 切换到主线程更新
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Byte 17 picks the module slot, and values other than 0 to 3 store nothing.
                    // Once all four slots are filled, each further version reply starts another
                    // pair of server queries, because the slots stay set until resetOtaState.
                    switch(data[17]) {
                        case 0:
                            moduleVersion0 = version;
                            appendCurrentVersionText(moduleVersion0, getString(R.string.d3));
                            break;
                        case 1:
                            moduleVersion1 = version;
                            appendCurrentVersionText(moduleVersion1, getString(R.string.b3));
                            break;
                        case 2:
                            moduleVersion2 = version;
                            appendCurrentVersionText(moduleVersion2, getString(R.string.c3));
                            break;
                        case 3:
                            moduleVersion3 = version;
                            appendCurrentVersionText(moduleVersion3, getString(R.string.g3));
                            break;
                    }
                    if (moduleVersion3 != null &&
                            moduleVersion2 != null &&
                            moduleVersion0 != null &&
                            moduleVersion1 != null) {
                        requestVersionInfo();
                    }
                }
            });
        } else if (event.getMessage().equals("BLE_CONNECTED_SUCCUSS")) {
            // Waits 2000 ms after the connection event before acting on the new link.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connectRequested) {
                        connectRequested = false;
                        BathCommands3.sendSetting(0, deviceType);
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    LogUtil.logInfo(TAG4, "wlj BLE_CONNECTED_SUCCUSS-" + versionFetched);

                    // Without an earlier successful version lookup there is nothing to install, so
                    // the connection only closes the dialog.
                    if (!versionFetched) {
                        return;
                    }

                    if (app.bleConnection != null && app.bleConnection.getBluetoothDevice().getAddress().equals(subDeviceMac)) {
                        pendingConnect = false;
                    }

                    // With no typed code, a connection to the sub-device marks a BLE2 transfer.
                    // otaUpgrading makes startOta flash at once. Any other connection selects and
                    // downloads the pending entry again.
                    if (inputCode == null) {
                        if (app.bleConnection != null && app.bleConnection.getBluetoothDevice().getAddress().equals(subDeviceMac)) {
                            //标记子设备连接成功
                            app.otaUpgrading = true;
                            app.modeChanged = true;
                            app.logPrefix = "BLE2";

                            startOta();
                        } else {
                            progressDialog = new LoadingDialog(context, "正在查找版本信息...", true);
                            selectAndStartUpdate();
                        }
                    } else {
                        // With a typed code, a connection to anything other than the sub-device
                        // re-runs the code query. Reaching the sub-device starts the BLE2 transfer
                        // directly.
                        if (inputCode != null && (inputCode == null || (app.bleConnection == null || !(app.bleConnection.getBluetoothDevice().getAddress().equals(subDeviceMac))))) {
                            progressDialog = new LoadingDialog(context, "正在查找版本信息...", true);
                            fetchVersionByCode(inputCode);
                        } else {
                            //标记子设备连接成功
                            app.otaUpgrading = true;
                            app.modeChanged = true;
                            app.logPrefix = "BLE2";

                            startOta();
                        }
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.logInfo(TAG4, "requestCode: " + requestCode);
        for (int i = 0; i < grantResults.length; i++) {
            LogUtil.logInfo(TAG4, "grantResults-" + i + "-" + grantResults[i]);
            // Request code 1001 is the one used by showStoragePermissionDialog. A denied result
            // asks again when the system still allows a rationale, and otherwise sends the user to
            // the app settings.
            if (requestCode == 1001) {
                if (grantResults[i] != 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showStoragePermissionDialog();
                    } else {
                        showPermissionSettingsDialog();
                    }
                }
            }
        }

    }

    @Override
    public void onDataReceived(byte[] data, boolean isFromUI) {

    }

    @Override
    public void onReceiveError(byte[] data) {
        LogUtil.logInfo(TAG4, "receiveDataError=" + HexUtils.bytesToHex(data));
        if (app.dialogShowing) return;
        // Reads bytes 3 and 4 only when the array is long enough. That pattern answers with {15,
        // 15}, and a reply starting with 15 stops the refresh spinner.
        if (data.length > 4 && data[3] == 63 && data[4] == 16) {
            app.sendBytes(new byte[]{15, 15});
        } else if (data.length > 0 && data[0] == 15) {
            stopRefreshAnimation();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen makes it the current activity and reattaches the transfer
        // listener, so callbacks keep arriving after another screen has replaced it.
        app.currentActivity = this;
        app.wifiConnected = false;
        if (app.notificationsEnabled) {
            if (app.bleConnection != null) {
                app.bleConnection.attachOtaTransfer(this);
                app.bleConnection.attachOtaTransferWithListener(this, this);
            }
        }

    }

    /**
     * Picks the module to install, BLE before BLE2, and sets app.logPrefix to it. With a single
     * entry in the list, that entry is downloaded whatever its module. Otherwise the first entry
     * for the chosen module is used, and if there is none nothing happens. Example: list [BLE,
     * BLE2] with both pending gives prefix BLE, index 0.
     */
    private void selectAndStartUpdate() {
        String currentPrefix = null;
        if (bleUpdatePending)
            currentPrefix = "BLE";
        else if (ble2UpdatePending)
            currentPrefix = "BLE2";

        if (currentPrefix == null) return;
        app.logPrefix = currentPrefix;
        selectedIndex = 0;

        if (app.historyList != null && app.historyList.size() == 1) {
            OTADownloadUrlData otaData = app.historyList.get(0);
            if (otaData != null) {
                startDownload(otaData.getDownloadUrl());
                // The hash is assigned after the download thread starts. downloadHandler, created
                // on the main thread like this method's callers, can only read it after this
                // method returns.
                expectedHash = otaData.getHash();
            }
            return;
        }

        OTADownloadUrlData data = findModuleUpdate(currentPrefix);
        if (data != null) {
            LogUtil.logInfo(TAG4, "otatype=" + data.getOtaType() + "version=" + data.getDownloadUrl());
            startDownload(data.getDownloadUrl());
            expectedHash = data.getHash();
        }
    }

    /**
     * Network-failure dialog. It is created once with cancel disabled and then only shown again if
     * it was dismissed, so repeated failures never stack dialogs.
     */
    private void toggleWaitDialog() {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialog(this, getString(R.string.s), getString(R.string.l3));
            messageDialog.disableCancel();
            messageDialog.show();
        } else if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * Builds a block of labelled lines. Example: empty text becomes "label1v1", then a second call
     * gives "label1v1\n\nlabel2v2".
     */
    private void appendCurrentVersionText(String addText, String label) {
        String currentText = currentVersionItem.getText();
        String newText = "";
        if (!currentText.isEmpty()) {
            newText = currentText + "\n\n" + label + addText;
        } else {
            newText = label + addText;
        }
        Log.d(TAG4, "wlj setVersionText=" + newText);
        currentVersionItem.setText(newText);


    }

    private void startDownload(String url) {

        // The storage check applies only below Android 12L. Without permission the download does
        // not start, and the user must tap the update button again after granting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                // 没有权限，提示用户手动打开权限
                showStoragePermissionDialog();
            } else {
                downloadThread = new FileDownloadThread(url, downloadHandler);
                downloadThread.start();
            }
        } else {
            // 高版本系统不检查存储权限，直接启动下载线程
            downloadThread = new FileDownloadThread(url, downloadHandler);
            downloadThread.start();
        }

    }

    private void showStoragePermissionDialog() {
        // The dialog appears only while a permission is still missing. Confirming requests both
        // with code 1001, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.s), getString(R.string.I4));
            confirmDialog.setPositiveText(getString(R.string.F3));
            confirmDialog.setNegativeText(getString(R.string.e));
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permissions.size() > 0) {
                        ActivityCompat.requestPermissions(OTAUpdatePanelActivity.this,
                                permissions.toArray(new String[0]),
                                1001);
                    }
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Message 12 means the download finished. The saved file's SHA-1 is compared with
     * expectedHash; a match sets downloadState to 1 and goes on to initOtaMode, and a mismatch
     * leaves it at 0 so no transfer can start. Message 13 shows the wait dialog.
     */
    private Handler downloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    if (downloadThread == null)
                        return;
                    downloadThread.getProgress();
                    break;
                case 12:
                    if (downloadThread == null)
                        return;

                    LogUtil.logDebug(TAG4, "DOWNLOAD_FINISH");

                    File file = new File(downloadThread.getSavedPath());
                    String computedHash = FileHashUtil.computeSha1(file);
                    if (expectedHash.equals(computedHash)) {
                        downloadState = 1;
                        app.showToastResId(context, R.string.h0);

                        initOtaMode();
                    } else {
                        downloadState = 0;
                        app.showToastResId(context, R.string.g0);
                    }
                    break;
                case 13:
                    toggleWaitDialog();
                    break;
            }
        }
    };

    private void initOtaMode() {
        // A .HEX file does not set dialogShowing. Any other file is read into memory first and
        // sets dialogShowing, which makes onReset and onReceiveError ignore incoming data.
        if (OtaConfig.firmwarePath.toUpperCase().endsWith(".HEX")) {
            app.dialogShowing = false;
            app.modeChanged = true;
        } else {
            app.dialogShowing = true;
            app.modeChanged = true;
            TextFileReader reader = new TextFileReader(OtaConfig.firmwarePath);
            // Non-HEX firmware is handed to otaManager as bytes before startOta, so the manager
            // has the data when startTransfer runs.
            otaManager.setFirmwareBytes(reader.readAllBytes());

        }
        Log.d(TAG4, "getOTAMode=" + app.dialogShowing);
        startOta();
    }

    /**
     * Brings the screen back to its initial state. The four module versions, the version text and
     * both pending flags are cleared, the spinner starts, the settings query is sent, and a
     * background thread waits 20 seconds.
     */
    private void resetOtaState() {
        moduleVersion0 = null;
        moduleVersion2 = null;
        moduleVersion1 = null;
        moduleVersion3 = null;


        currentVersionItem.setVisibility(View.VISIBLE);
        currentVersionItem.setText("");
        // 隐藏更新相关 UI
        otaInfoLayout.setVisibility(View.GONE);
        newVersionItem.setText("");
        pendingRequests = 0;
        versionFetched = false;
        bleUpdatePending = false;
        ble2UpdatePending = false;
        // 启动转圈动画
        refreshText.setEnabled(false);
        refreshText.setText(R.string.d4);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(2000); // 自转一周为 2000 毫秒
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 无限重复
        refreshIcon.startAnimation(rotateAnimation);

        waitingForVersion = true;
        BathCommands3.sendSetting(0, deviceType);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20000);
                    // Acts only if no reply has stopped the spinner in the meantime. It stops the
                    // spinner, and if the link is down it returns without logging.
                    if (waitingForVersion) {
                        // 超时后切回主线程刷新 UI
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefreshAnimation();
                                if (app.bleConnection != null && app.bleConnection.isGattConnected() == false) {
                                    return;
                                }

                                LogUtil.logInfo(TAG4, "getOldVersion newOTA" + app.dialogShowing);
                                LogUtil.logInfo(TAG4, "getOldVersion list" + app.historyList.size());
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread so background callers such as onReceiveError can use it, and enables
     * the refresh button again.
     */
    private void stopRefreshAnimation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshIcon.clearAnimation();
                waitingForVersion = false;
                refreshText.setEnabled(true);
                refreshText.setText(R.string.i0);
            }
        });
    }

    /**
     * A null result or a missing "code" returns before the counter changes. Codes 200 and 3000
     * carry an update. Code 200 wraps it as data.software[0] with the version under "code", and
     * code 3000 puts it straight in data with the version under "new_version". Other codes mean no
     * update.
     */
    private void parseVersionResponse(HttpGetThread thread, String label) {
        JSONObject result = thread.getResult();

        if (result == null || result.isNull("code")) {
            return;
        }

        LogUtil.logInfo(TAG4, "obj = " + result);

        UsedData usedData = new UsedData();
        stopRefreshAnimation();
        pendingRequests--;
        try {
            usedData.setCodeMsg(result.getInt("code"));

            LogUtil.logInfo(TAG4, "hasNewVersionCode:" + usedData.getCodeMsg());

            if (usedData.getCodeMsg() == 3000 || usedData.getCodeMsg() == 200) {
                versionFetched = true;
                JSONObject data = result.getJSONObject("data");

                if (usedData.getCodeMsg() == 200) {
                    // Example: {"code":200,"data":{"software":[{...}]}} makes data the first
                    // software object, and its fields are read below.
                    JSONObject nested = (JSONObject) result.get("data");
                    JSONArray array = (JSONArray) nested.get("software");
                    data = (JSONObject) array.get(0);

                }
                if (usedData.getCodeMsg() == 200) {
                    usedData.setUrl(data.getString("download_link"));
                    usedData.setNewVersion(data.getString("code"));
                    usedData.setUpdateLog(data.getString("description"));
                    usedData.setHash(data.getString("fileHash"));
                    usedData.setOtaType(data.getInt("ota_type"));
                    usedData.setParts(data.getString("parts"));
                } else {
                    usedData.setUrl(data.getString("download_link"));
                    usedData.setNewVersion(data.getString("new_version"));
                    usedData.setUpdateLog(data.getString("description"));
                    usedData.setHash(data.getString("fileHash"));
                    usedData.setOtaType(data.getInt("ota_type"));
                    usedData.setParts(data.getString("parts"));
                }

                LogUtil.logInfo(TAG4, "url:" + data.getString("download_link"));
                LogUtil.logInfo(TAG4, "newVersion:" + usedData.getNewVersion());
                LogUtil.logInfo(TAG4, "ota_type:" + data.getInt("ota_type"));

                otaInfoLayout.setVisibility(View.VISIBLE);
                currentVersionItem.setVisibility(View.VISIBLE);

                appendNewVersionText(usedData.getNewVersion(), label);

                String downloadUrl = usedData.getUrl();
                String ver = usedData.getNewVersion();
                final String fileHash = usedData.getHash();
                int otaType = usedData.getOtaType();
                String updateModule = usedData.getParts();

                // The label says which query answered: b3 (module 1) marks a BLE2 update, d3
                // (module 0) a BLE update, and any other label falls back to the server's "parts"
                // value.
                if (label.equals(getString(R.string.b3))) {
                    ble2UpdatePending = true;
                } else if (label.equals(getString(R.string.d3))) {
                    bleUpdatePending = true;
                } else {
                    markModuleUpdatePending(updateModule);
                }

                OTADownloadUrlData otaData = new OTADownloadUrlData();
                otaData.setDownloadUrl(downloadUrl);
                otaData.setOtaType(otaType);
                otaData.setUpdateModule(updateModule);
                otaData.setHash(fileHash);
                otaData.setNewVersion(ver);

                // Entries are appended in reply order, and selectAndStartUpdate later looks them
                // up by module, not by position.
                app.historyList.add(otaData);

                if (!updateModule.equals("BLE") && otaType != 3) {// 仅将非 BLE/非子设备 的 OTA 信息保存到本地 SharedPreferences
                    saveOtaVersionInfo(ver, updateModule);
                }

            } else {
                Log.d(TAG4, "handler2=" + pendingRequests);
                // Another query is still outstanding or an update was already found, so the
                // no-update message waits for the last reply.
                if (pendingRequests > 0 || versionFetched) {
                    return;
                } else {
                    String bspVersion = getResources().getString(R.string.u5);
                    otaInfoLayout.setVisibility(View.GONE);
                    currentVersionItem.setVisibility(View.VISIBLE);
                    if (!isFinishing()) new LoadingDialog(context, bspVersion, false);
                    updateButton.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "BLE" and "BLE2" set a flag. Any other parts value leaves both unset, so the update
     * button has nothing to start for it.
     */
    private void markModuleUpdatePending(String updateModule) {
        switch (updateModule) {
            case "BLE":
                bleUpdatePending = true;
                break;
            case "BLE2":
                ble2UpdatePending = true;
                break;
        }
    }

    /**
     * Returns the first entry whose module equals the target and stores its index in
     * selectedIndex. Returns null and leaves selectedIndex unchanged when none matches.
     */
    private OTADownloadUrlData findModuleUpdate(String targetModule) {
        for (int i = 0; i < app.historyList.size(); i++) {
            String updateModule = app.historyList.get(i).getUpdateModule();
            if (updateModule != null && updateModule.equals(targetModule)) {
                selectedIndex = i;
                return app.historyList.get(i);
            }
        }
        return null;
    }

    /**
     * Queries the server by the typed code, published builds only, in the app's language. The
     * reply goes to versionCheckHandler, which reads byCodeThread, the same field the module 1
     * query in requestVersionInfo uses.
     */
    private void fetchVersionByCode(String code) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(OTAUpdatePanelActivity.this, R.string.m3);
            return;
        }
        RequestParams params = new RequestParams("https://ota.vendor.example/software/byCode"); // 接口地址
        params.addQueryStringParameter("code", code); // 用户输入的 code
        params.addQueryStringParameter("state", "Published");
        params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));

        byCodeThread = new HttpGetThread(context, params, versionCheckHandler);
        byCodeThread.start();
    }

    /**
     * Code-query result. A code other than 200 or an empty software array shows a toast. The list
     * and flags are rebuilt from software[0], and the update starts at once or the link switches
     * to the sub-device.
     */
    private Handler versionCheckHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JSONObject response = byCodeThread.getResult();
                    if (response == null) return;

                    LogUtil.logInfo(TAG4, "code obj: " + response);
                    if (progressDialog != null) progressDialog.dismiss();

                    try {
                        int errorCode = (Integer) response.get("code");
                        if (errorCode != 200) {
                            app.showToastResId(context, R.string.v5);
                            return;
                        }
                        JSONObject data = (JSONObject) response.get("data");
                        JSONArray software = (JSONArray) data.get("software");
                        if (software.length() == 0) {
                            app.showToastResId(context, R.string.v5);
                            return;
                        }
                        JSONObject obj = (JSONObject) software.get(0);
                        String url = obj.getString("download_link");
                        // The version recorded for the entry comes from the stored "code"
                        // preference, falling back to the typed code. The module comparisons below
                        // use this value.
                        String newVersion = prefs.getString("code", inputCode);
                        int otaType = obj.getInt("ota_type");
                        String fileHash = obj.getString("fileHash");
                        String updateModule = obj.getString("parts");

                        Log.d(TAG4, "parts=" + updateModule);
                        app.historyList.clear();
                        ble2UpdatePending = false;
                        bleUpdatePending = false;
                        // A BLE image is queued separately for each module whose current version
                        // differs. Example: moduleVersion0 equal to the new version and
                        // moduleVersion1 null gives only a BLE2 entry, so only ble2UpdatePending
                        // is set.
                        if (updateModule.equals("BLE")) {
                            if (moduleVersion0 == null || !moduleVersion0.equals(newVersion)) {
                                OTADownloadUrlData otaData = new OTADownloadUrlData();
                                otaData.setDownloadUrl(url);
                                otaData.setOtaType(otaType);
                                otaData.setHash(fileHash);
                                otaData.setNewVersion(newVersion);
                                otaData.setUpdateModule(updateModule);
                                app.historyList.add(otaData);
                                bleUpdatePending = true;
                            }
                            if (moduleVersion1 == null || !moduleVersion1.equals(newVersion)) {
                                ble2UpdatePending = true;
                                OTADownloadUrlData otaData = new OTADownloadUrlData();
                                otaData.setDownloadUrl(url);
                                otaData.setOtaType(otaType);
                                otaData.setHash(fileHash);
                                otaData.setNewVersion(newVersion);
                                otaData.setUpdateModule("BLE2");
                                app.historyList.add(otaData);
                            }
                        } else {
                            OTADownloadUrlData otaData = new OTADownloadUrlData();
                            otaData.setDownloadUrl(url);
                            otaData.setOtaType(otaType);
                            otaData.setHash(fileHash);
                            otaData.setNewVersion(newVersion);
                            otaData.setUpdateModule(updateModule);
                            app.historyList.add(otaData);
                            markModuleUpdatePending(updateModule);
                        }

                        if (!updateModule.equals("BLE") && otaType != 3) {
                            // 仅将非 BLE/非子设备 的 OTA 信息保存到本地 SharedPreferences
                            saveOtaVersionInfo(newVersion, updateModule);
                        }
                        // A BLE update downloads immediately. A BLE2-only update, while on the
                        // main device, drops that link with pendingConnect so the connection event
                        // starts the sub-device flow.
                        if (bleUpdatePending) {
                            // 有蓝牙更新
                            selectAndStartUpdate();
                        } else if (ble2UpdatePending) {
                            // 有子设备蓝牙更新
                            if (app.bleConnection != null && app.bleConnection.isGattConnected() && app.bleConnection.getBluetoothDevice().getAddress().equals(app.bleAddress)) {
                                app.bleConnection.disconnect();
                                pendingConnect = true;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    toggleWaitDialog();
                    break;
            }
        }
    };

    /**
     * Only modules 0 and 1 are queried. Each query raises pendingRequests by one, so both known
     * gives 2. Module 0 answers on updateThread and moduleHandlerC, module 1 on byCodeThread and
     * moduleHandlerB.
     */
    private void requestVersionInfo() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(OTAUpdatePanelActivity.this, R.string.m3);
            return;
        }

        if (moduleVersion0 != null) {
            pendingRequests++;
            RequestParams params = new RequestParams("https://ota.vendor.example/software/update");
            params.addQueryStringParameter("code", moduleVersion0);
            params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
            updateThread = new HttpGetThread(OTAUpdatePanelActivity.this, params, moduleHandlerC);
            updateThread.start();
        }

        if (moduleVersion1 != null) {
            pendingRequests++;
            RequestParams params = new RequestParams("https://ota.vendor.example/software/update");
            params.addQueryStringParameter("code", moduleVersion1);
            params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
            byCodeThread = new HttpGetThread(OTAUpdatePanelActivity.this, params, moduleHandlerB);
            byCodeThread.start();
        }
        Log.d(TAG4, "getNewVersion=" + pendingRequests);

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onAck(String response) {

    }

    @Override
    public void onTransferComplete() {

    }

    @Override
    public void onReset(String value) {
        Log.d(TAG4, "wlj receiveData=" + value);
        // Ignored while dialogShowing is set by initOtaMode for non-HEX firmware.
        if (app.dialogShowing) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On "0F" it reads the stored info for the sub-device and takes the part before
                // the first underscore, which saveOtaVersionInfo writes as the version.
                if (value.equals("0F")) {
                    Map<String, String> map = SpHelper.getInstance().getMap("otaSoftwareVersion");
                    String mCurrentOtaStatus = map.get(subDeviceMac);
                    if (mCurrentOtaStatus != null && mCurrentOtaStatus.contains("_")) {
                        String softModule = mCurrentOtaStatus.substring(0, mCurrentOtaStatus.indexOf("_"));
                    }
                }
            }
        });
    }

    @Override
    public void onRetryBlock() {

    }

    @Override
    public void onWaitingForFile() {

    }

    @Override
    public void onBlockWritten() {

    }

    @Override
    public void onInfo(String info) {

    }

    @Override
    public void onReadyToWrite(String info) {

    }

    @Override
    public void onResponse(String text) {

    }

    @Override
    public void onTransferAborted() {

    }

    private void startOta() {
        app.hasNfcFlag = false;
        LogUtil.logInfo(TAG4, "onUpdateOTA isOTAUpgrading=" + app.otaUpgrading);
        // otaUpgrading is true when the sub-device link is confirmed, so the transfer starts right away.
        // Otherwise the user is asked to confirm first.
        if (app.otaUpgrading) {

            // A transfer needs a download that passed the hash check.
            if (downloadState == 0) {
                app.showToastResId(context, R.string.T3);
                return;
            }
            // The selected entry decides the path, and its version is kept in
            // app.lastDeviceAddress for the disconnect receiver's status report. Type 3 uses the
            // OtaController session; other types wait 1000 ms on a background thread and then call
            // otaManager.startTransfer.
            otaType = app.historyList.get(selectedIndex).getOtaType();
            app.lastDeviceAddress = app.historyList.get(selectedIndex).getNewVersion();
            Log.d(TAG4, "mOtaType: " + otaType);
            if (otaType == 3) {
                connectT55Device();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            otaManager.startTransfer(otaType);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).start();
            }

        } else {
            showVersionChoice();
        }
    }

    private void connectT55Device() {
        // The target is the device currently on the shared link, so the link must already be on
        // the module being flashed.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(app.bleConnection.getBluetoothDevice().getAddress());

        // On Android 12 and above, a missing BLUETOOTH_CONNECT permission makes this return with
        // no message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != 0) {
            return;
        }
        LogUtil.logInfo(TAG4, "updateT55Mode-" + device.getName() + "-" + device.getAddress());
        if (device != null) {
            // An existing progress dialog means a session is already running, so no second
            // controller is created.
            if (loadingDialog == null) {
                TextFileReader reader = new TextFileReader(OtaConfig.firmwarePath);
                keyBytes = reader.readAllBytes();

                otaConnection = new OtaController(this);
                otaConnection.setListener(otaCallback);
                otaConnection.connect(device);
                // Parameters are sent 1000 ms later if the connection callback has reported
                // STATE_CONNECTED by then, otherwise 1000 ms after it reports STATE_CONNECTED.
                otaHandler.sendEmptyMessageDelayed(14, 1000);

                String donwloadingString = "";
                // The dialog title starts with the module label from app.logPrefix: b3 for BLE2,
                // d3 for BLE, and nothing otherwise.
                if (app.logPrefix.equals("BLE2")) {
                    donwloadingString = context.getString(R.string.b3);
                } else if (app.logPrefix.equals("BLE")) {
                    donwloadingString = context.getString(R.string.d3);
                } else {
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Cancelling from the progress dialog asks for confirmation first.
                loadingDialog = new ProgressDialog(context, donwloadingString + context.getString(R.string.f4), new ProgressDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        final ConfirmDialog cd = new ConfirmDialog((Activity) context, context.getString(R.string.s), context.getString(R.string.q2));
                        cd.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Cancelling clears the progress dialog and otaUpgrading before
                                // aborting, then reports status 3 for the selected version.
                                loadingDialog.dismiss();
                                loadingDialog = null;
                                app.otaUpgrading = false;
                                otaConnection.stopOta(true);

                                otaManager.reportStatus(app.historyList.get(selectedIndex).getNewVersion(), 3);
                            }
                        });
                        cd.show();

                    }
                });

            }
        }
    }

    /**
     * Removes one module's part from the stored "MAIN,MWAVE" text for the sub-device. Example:
     * "V1_MAIN,V2_MWAVE" with target "MWAVE" finds the target after the comma and keeps
     * "V1_MAIN,". Any target not found (index -1) or found before the comma keeps ",V2_MWAVE".
     * "V1_MAIN," splits to one part because trailing empties are dropped, so it becomes "".
     */
    private void clearOtaInfo(String targetModule) {
        if (targetModule.equals("BLE"))
            return;

        Map<String, String> map = SpHelper.getInstance().getMap("otaSoftwareVersion");
        String saveString = map.get(subDeviceMac);
        if (saveString == null)
            return;
        String[] result = saveString.split(",");
        LogUtil.logInfo(TAG4, "removeOtaInfo saveString =" + saveString);
        if (result.length == 1) {
            map.put(subDeviceMac, "");
            SpHelper.getInstance().putMap("otaSoftwareVersion", map);
            return;
        }

        int indexOf = saveString.indexOf(targetModule);
        int indexOfDiv = saveString.indexOf(",");
        if (indexOf > indexOfDiv) {

            map.put(subDeviceMac, result[0] + ",");

        } else {
            map.put(subDeviceMac, "," + result[1]);
        }
        SpHelper.getInstance().putMap("otaSoftwareVersion", map);

    }

    /**
     * Stores "version_MAIN" before the comma and "version_MWAVE" after it, keyed by subDeviceMac.
     * Every module other than MWAVE is stored as MAIN. A stored value without a comma is treated
     * as empty. Example: empty plus MAIN "A1" gives "A1_MAIN,". An MWAVE "B2" then appends to give
     * "A1_MAIN,B2_MWAVE". When the key is already present, the whole value is replaced by that
     * single part.
     */
    private void saveOtaVersionInfo(String newVersion, String updateModule) {
        // 保存格式：版本号_模块名
        String changeValueKey = updateModule.equals("MWAVE") ? "MWAVE" : "MAIN";

        if (changeValueKey.equals("BLE"))
            return;
        if (subDeviceMac == null)
            return;

        String currentOtaInfo;

        Map<String, String> map = SpHelper.getInstance().getMap("otaSoftwareVersion");

        String saveString = map.get(subDeviceMac);
        if (saveString == null || (saveString != null && !saveString.contains(","))) {
            currentOtaInfo = "";
        } else {
            currentOtaInfo = saveString;
        }

        String preinfo = newVersion + "_" + changeValueKey;
        if (currentOtaInfo.isEmpty()) {
            currentOtaInfo = changeValueKey.equals("MWAVE")
                    ? ("," + preinfo)
                    : (preinfo + ",");
            map.put(subDeviceMac, currentOtaInfo);
        } else {
            String preinfo2 = newVersion + "_" + changeValueKey;
            if (changeValueKey.equals("MWAVE")) {
                if (saveString.contains(changeValueKey)) {
                    map.put(subDeviceMac, "," + preinfo2);
                } else {
                    map.put(subDeviceMac, saveString + preinfo2);
                }

            } else {
                if (saveString.contains(changeValueKey)) {
                    map.put(subDeviceMac, preinfo2 + ",");
                } else {
                    map.put(subDeviceMac, preinfo2 + saveString);
                }
            }
        }
        SpHelper.getInstance().putMap("otaSoftwareVersion", map);

        LogUtil.logInfo(TAG4, "saveOtaVersionInfo otaSoftwareVersion=" + map.get(subDeviceMac));
    }

    /**
     * Same block layout as appendCurrentVersionText, written to the new-version item.
     */
    private void appendNewVersionText(String addText, String label) {
        String currentText = newVersionItem.getText();
        String newText = "";
        if (!currentText.isEmpty()) {
            newText = currentText + "\n\n" + label + addText;
        } else {
            newText = label + addText;
        }
        Log.d(TAG4, "wlj setNewVersionText=" + newText);
        newVersionItem.setText(newText);
    }

    /**
     * Asks for confirmation before a transfer that startOta did not start directly. Confirming
     * needs a verified download and a non-empty list, then follows the same type-3 split as
     * startOta.
     */
    private void showVersionChoice() {
        String labels = getString(R.string.W3);
        ConfirmDialog cd = new ConfirmDialog(this, getString(R.string.s), labels);
        cd.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (downloadState == 0) {
                    app.showToastResId(context, R.string.T3);
                    return;
                }
                if (app.historyList.size() == 0)
                    return;
                otaType = app.historyList.get(selectedIndex).getOtaType();

                app.lastDeviceAddress = app.historyList.get(selectedIndex).getNewVersion();
                Log.d(TAG4, "mOtaType: " + otaType);
                if (otaType == 3) {
                    connectT55Device();
                } else {
                    // The listeners are registered and otaUpgrading is set before the delayed transfer
                    // starts. The disconnect receiver reads that state.
                    otaManager.registerListeners();
                    app.otaUpgrading = true;

                    new Thread(new Runnable() {

                        public void run() {
                            try {
                                Thread.sleep(1000);
                                otaManager.startTransfer(otaType);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();
                }
            }
        });
        cd.show();

    }

    private void showPermissionSettingsDialog() {
        // Shown when the storage permission is denied and no rationale is allowed. It cannot be
        // dismissed by tapping outside, and the positive button opens this app's details page in
        // system settings.
        new AlertDialog.Builder(this)
                .setTitle(R.string.s)
                .setMessage(R.string.p4)
                .setNegativeButton(R.string.d0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.e5, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
