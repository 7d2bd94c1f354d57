/*
 * Guides the user through sending the phone's current Wi-Fi SSID and a typed password to a
 * Bluetooth LE device, then registering that device with a server. The connect button either
 * starts a reconnect cycle or sends at once. When the reconnect finishes, its ble_device_connected
 * broadcast triggers the send. sendWifiConfig writes command 1 and 2 packets, and each reply comes
 * back as a WIFI_CONFIG EventBus message handled by onGetSerialMessage, which drives commands 4
 * and 3 and finally the server calls run through loaders 28 and 37. The fields result, isConfig,
 * key and progressDialog are shared between the UI thread, the event handlers and several
 * background sleep threads.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.BluetoothController;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.MessageEvent;

import app.ui.LoadingDialog;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.LogUtil;
import app.util.NetworkUtil;
import util.PermissionUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;
import util.WifiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

public class WifiNetworkActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    String logTag = WifiNetworkActivity.class.getSimpleName();
    MyApplication application;
    TextView ssidText;
    EditText passwordInput;

    /**
     * Counts positive replies to commands 1 and 2 since the last sendWifiConfig reset it to 0; a
     * value of 2 means both the SSID and the password were accepted.
     */
    int result = 0;
    /**
     * Set by the command-4 reply; the polling thread in onGetSerialMessage keeps resending command
     * 4 only while this is false.
     */
    boolean isConfig = false;
    /**
     * Shared by every flow; several background timers treat "still showing" as meaning their step
     * has not yet finished.
     */
    LoadingDialog progressDialog;
    /**
     * Read from the changeNet extra before initViews runs, because initViews uses it to hide the
     * back button and to choose between finishing and returning to MainActivity.
     */
    boolean fromSettings = false;
    private final byte ENABLE = 0x01;
    private final byte DISABLE = 0x00;

    private final int MSG_PERMISSION_REQUEST_CODE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Builds a comma-joined list of the permissions that need a rationale, trims the trailing
        // comma and splits it again. For example, two such permissions give "A,B,", which becomes
        // ["A","B"].
        if (requestCode == MSG_PERMISSION_REQUEST_CODE) {
            // 权限请求结果
            boolean allGranted = true;
            String str = "";
            boolean status = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
                if (PermissionUtil.shouldShowRationale(this,permissions[i])) {
                    str += permissions[i] + ",";
                    status = true;
                }
            }
            // The SSID is only reloaded when every permission is granted; a partial grant shows
            // the rationale and leaves the SSID text as it was.
            if (allGranted) {
                // 所有权限都被授予，执行相应的操作
                loadCurrentSsid();
            } else {
                // 存在被拒绝的权限
                if (status) {
                    str = str.substring(0, str.length() - 1);
                    PermissionUtil.showRationale(this, str.split(","));
                }
            }

        }
    }

    private void requestLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionUtil.requestPermissions(this, permissions, getString(R.string.M4), MSG_PERMISSION_REQUEST_CODE);
    }

    /**
     * Handles system Wi-Fi changes and the app's own BLE connection broadcasts; it is registered
     * in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logDebug(logTag, "action=" + action);
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Wi-Fi 状态发生变化
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN);

                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        // Wi-Fi 已启用
                        Log.d("WifiBroadcastReceiver", "WiFi is enabled");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        // Wi-Fi 已禁用
                        Log.d("WifiBroadcastReceiver", "WiFi is disabled");
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // 网络状态发生变化
                // 检查连接的WiFi信息
                initViews();
            } else if (action.equals("ble_device_disconnected")) {
                // 设备断开连接
                ToastUtil.show(WifiNetworkActivity.this,"设备断开连接");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            } else if (action.equals("ble_device_connected")) {
                // 设备已经连接上
                String ssid = ssidText.getText().toString();
                String pwd = passwordInput.getText().toString();
                if (ssid != null && !ssid.isEmpty() && pwd != null && !pwd.isEmpty()) {
                    sendWifiConfig(ssid, pwd);
                }

            }


        }
    };

    /**
     * Also called again from the receiver on each network change, so it must stay safe to repeat:
     * it re-finds the views, reattaches the listeners and reloads the SSID.
     */
    private void initViews() {

        Button leftBtn = (Button) findViewById(R.id.n7);
        leftBtn.setVisibility(fromSettings ? View.GONE : View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromSettings) {
                    finish();
                } else {
                    EventBus.getDefault().post(new MessageEvent("CONNECT_PANEL"));
                    Intent intent = new Intent(WifiNetworkActivity.this, MainActivity.class);
                    // Clearing the task while starting MainActivity leaves MainActivity as the
                    // only activity in the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            }
        });
        ssidText = (TextView) findViewById(R.id.ma);
        passwordInput = (EditText) findViewById(R.id.na);
        loadCurrentSsid();


        View connectButton = findViewById(R.id.V2);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in a fixed order: the password must be non-empty, the SSID must
                // be non-empty, at most 24 characters long and free of "5G". Only after all these
                // checks is Bluetooth touched.
                if (passwordInput.getText().toString() == null || passwordInput.getText().toString().isEmpty()) {
                    ToastUtil.show(WifiNetworkActivity.this,"请先填写密码");
                    return;
                }

                String ssid = ssidText.getText().toString();
                String pwd = passwordInput.getText().toString();
                if (ssid != null && !ssid.isEmpty() ) {
                    if(ssid.length()>24){
                        ToastUtil.show(WifiNetworkActivity.this,"WIFI名称长度不能超过24");
                        return;
                    }else if(ssid.contains("5G")){
                        ToastUtil.show(WifiNetworkActivity.this,"不支持5G WIFI网络");
                        return;
                    }
                    // Without a live GATT connection, the send is deferred; startBleConnectFlow
                    // reconnects, and the ble_device_connected broadcast then calls
                    // sendWifiConfig.
                    if (application.bleConnection == null || !application.bleConnection.isGattConnected()) {
                        startBleConnectFlow();

                    } else {

                        progressDialog = new LoadingDialog(WifiNetworkActivity.this);
                        progressDialog.show();
                        sendWifiConfig(ssid, pwd);
                    }
                } else {
                    ToastUtil.show(WifiNetworkActivity.this,"请先连接WIFI后重试");
                    return;
                }
            }
        });
    }

    /**
     * On API 27 (O_MR1) the SSID comes from WifiHelper.getSsidFromSystem. Elsewhere it comes from
     * WifiInfo with quotes stripped, so "\"Home\"" becomes Home. An empty result then falls back
     * to getSsidFallback.
     */
    private void loadCurrentSsid() {
        String ssid;
        WifiHelper wifiHelper = new WifiHelper();
        WifiInfo wifiInfo = wifiHelper.getWifiInfo(WifiNetworkActivity.this);

        if(Build.VERSION.SDK_INT== Build.VERSION_CODES.O_MR1){
            ssid = wifiHelper.getSsidFromSystem(WifiNetworkActivity.this);
        }else{
            ssid = wifiInfo.getSSID().replace("\"", "");
        }

        if (ssid.isEmpty()) {
            ssid = wifiHelper.getSsidFallback(WifiNetworkActivity.this);

        }
        ssidText.setText(ssid);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        LoadResult result = (LoadResult) data;
        // Every loader this activity starts passes its LoadResult into handleLoaderResult.
        handleLoaderResult(loader, result);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.w0);
        application = (MyApplication) this.getApplication();
        ActivityHelper.initTitleBar(application, this, getString(R.string.D6), false);
        // Defaults to false, which gives the first-setup flow: the back button is visible and
        // success leads to MainActivity.
        fromSettings = this.getIntent().getBooleanExtra("changeNet", false);
        initViews();


        // Without location permission the code only asks for it, and the grant callback loads the
        // SSID. With permission already held, an existing but disconnected BLE connection is
        // reconnected straight away.
        if (!hasLocationPermission()) {
            requestLocationPermission();
        } else {
            if ((application.bleConnection != null && !application.bleConnection.isGattConnected())) {
                startBleConnectFlow();
            }

        }


        // Registration here pairs with the unregister calls in onDestroy; both the EventBus
        // subscriber and the receiver stay active for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        // 创建IntentFilter并添加要接收的广播类型
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("ble_device_connected");
        filter.addAction("ble_device_disconnected");
        filter.addAction("ble_device_connecting");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 注册广播接收器
        registerReceiver(wifiStateReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 取消注册事件总线订阅者
        unregisterReceiver(wifiStateReceiver);


    }

    /**
     * Set when BLE_CONNECTED_SUCCUSS arrives, so that the next command-3 reply takes the
     * device-query path instead of the Wi-Fi-sync path; that reply clears it again.
     */
    boolean key=false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("WIFI_CONFIG")) {
            byte[] res = messageEvent.getValue();
            // res[4] is the command id, res[5] its result flag (1 = success)
            byte data3 = res[4];



            // Replies with flag 1 for commands 1 and 2 each add one to result. A flag of 0 resends
            // the same field from the current text, but only when that text is not empty.
            if (data3 == 01 && res[5] == 0x01) {
                result++;

            } else if (data3 == 02 && res[5] == 0x01) {
                result++;
            } else if (res[5] == 0x00 && data3 == 01) {
                String ssid = ssidText.getText().toString();
                if(ssid==null || ssid.isEmpty()){
                    return;
                }
                BathCommands2.sendTextPacket(01, ssidText.getText().toString());
            } else if (res[5] == 0x00 && data3 == 02) {
                String pwd=passwordInput.getText().toString();
                if(pwd==null || pwd.isEmpty()){
                    return;
                }
                BathCommands2.sendTextPacket(02, passwordInput.getText().toString());
            } else if (data3 == 04) {
                if(res[5]==0x01){

                    isConfig=true;
                    if(fromSettings){
                        //设置网络
                        if(application.pendingName!=null &&! application.pendingName.isEmpty()){
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }else{
                            BathCommands2.sendTextPacket(03, null);
                        }
                    }else{
                        BathCommands2.sendTextPacket(03, null);
                    }
                }else{
                    isConfig=false;
                    ToastUtil.show(WifiNetworkActivity.this,"配网失败");
                }


            } else if (data3 == 03) {
                // The device name is pulled from the reply's hex string by
                // HexUtils.extractAsciiField with bounds 12 and 23. It is stored in
                // application.pendingName before any branch is taken, so the settings flow can see
                // it later.
                byte[] data = res;
                String hex = HexUtils.bytesToHex(data);
                String name = HexUtils.extractAsciiField(hex, 12, 23);

                Log.e(logTag, "name=" + name);
                application.pendingName=name;
                // This branch answers the command 3 sent after BLE_CONNECTED_SUCCUSS: flag 1
                // queries device configuration through loader 28, and any other flag just closes
                // the dialog.
                if(key){
                    key=false;
                    if(res[5]==0x01){
                        queryDeviceConfig(application.bleAddress);

                    }else{

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    return;
                }
                if (name == null || name.isEmpty()) {
                    ToastUtil.show(this,"网关名称为空，绑定失败");

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    return;
                }
                // The server sync runs only after both acks (result is 2); result is reset first
                // so a repeated command-3 reply cannot start a second sync.
                if (result == 2) {
                    result = 0;

                    ToastUtil.show(this,"配网成功");
                    syncWifiConfig( application.bleAddress, name);
                }
                LogUtil.logDebug(logTag,"requestSyncWifi 22");

            }

            Log.e(logTag, "result" + result);
            // Only an ack to command 1 or 2 that brings result to 2 starts polling, so the poll
            // starts once per send. Timeline: command 4 goes out at 5 s and again at 8 s, 9 s and
            // 10 s while isConfig is false, and failure is reported at 15 s.
            if (result == 2 && res[5] == 0x01 && (data3 == 01 || data3 == 02)) {
                Log.e(logTag, "result==2 5秒后发0x04查询");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);

                            BathCommands2.sendTextPacket(04, null);

                            Thread.sleep(3000);
                            if (!isConfig) {
                                BathCommands2.sendTextPacket(04, null);
                            }
                            Thread.sleep(1000);
                            if (!isConfig) {
                                BathCommands2.sendTextPacket(04, null);
                            }
                            Thread.sleep(1000);
                            if (!isConfig) {
                                BathCommands2.sendTextPacket(04, null);
                            }
                            Thread.sleep(5000);
                            if (!isConfig) {
                                // Toasts and dialog changes must run on the UI thread, so the
                                // failure report is posted back with runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(WifiNetworkActivity.this,"配网失败");
                                        Log.d(logTag,"配网失败");

                                        if(progressDialog!=null && progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }

                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).start();

            }


        } else if (messageEvent.getMessage().equals("BLE_CONNECTED_SUCCUSS")) {
            // Sends command 3 with key set, so its reply is routed to queryDeviceConfig instead of
            // the Wi-Fi sync.
            ToastUtil.show(this,"蓝牙连接成功");
            key=true;
            BathCommands2.sendTextPacket(03, null);
        }


    }

    /**
     * Posts to the UI thread because startBleConnectFlow calls it from a worker thread. When there
     * is no connection object, it only enables Bluetooth; otherwise it connects to the stored
     * address.
     */
    private void connectBleDevice() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (application.bleConnection == null) {
                    application.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothController bluetoothController = new BluetoothController(WifiNetworkActivity.this);
                    bluetoothController.enableBluetooth();
                } else {
                    String address = application.bleAddress;
                    if (address == null) {
                        Log.e("xx", "connectBleDevice ble name is null");
                        return;
                    }
                    if (application.bleConnection.connect(address)) {
                        LogUtil.logDebug(logTag, application.bleAddress + "connect success");
                    }
                }

            }
        });
    }

    /**
     * 开始连接
     */
    public void startBleConnectFlow() {
        // With no stored address there is nothing to reconnect to, so no dialog is shown.
        if(application.bleAddress==null){
            return;
        }
        progressDialog = new LoadingDialog(this);
        progressDialog.show();

        // Sequence: wait 200 ms, disconnect, wait another 2 s if still connected, connect, then
        // wait 5 s. If the dialog is still showing after that, it is dismissed and the whole flow
        // retries while GATT stays disconnected.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    disconnectBle();
                    if (application.bleConnection != null && application.bleConnection.isGattConnected()) {
                        Thread.sleep(2000);
                    }
                    connectBleDevice();
                    Thread.sleep(5000);
                    // Stops early when the activity is closing, so no dialog work or retry happens
                    // after finish.
                    if (WifiNetworkActivity.this.isFinishing()) {
                        return;
                    }
                    WifiNetworkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                if (!application.bleConnection.isGattConnected()) {
                                    startBleConnectFlow();
                                }
                            }

                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Resets result and isConfig so that acks from an earlier attempt are not counted. The
     * password is sent 200 ms after the SSID.
     */
    private void sendWifiConfig(String ssid, String pwd) {
        result = 0;
        isConfig = false;
        BathCommands2.sendTextPacket(01, ssid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    BathCommands2.sendTextPacket(02, pwd);
                    // A separate timeout: about 10.2 s after the SSID is sent, a dialog that is
                    // still showing is closed and failure is reported. This runs whether or not
                    // the command-4 poll is still going.
                    Thread.sleep(10000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                ToastUtil.show(WifiNetworkActivity.this,"配网失败");

                            }

                        }
                    });

                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * 断开连接
     */
    public void disconnectBle() {
        if (application.bleConnection != null && application.bleConnection.isGattConnected()) {
            LogUtil.logInfo(logTag, "disconnect: " + application.bleConnection.getBluetoothDevice());
            application.bleConnection.disconnect();
            // The device list is cleared only when a disconnect actually happened.
            application.deviceList.clear();
        }
    }




    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Loader ids 18, 28 and 37 all build a DeviceLoader from the serialized parameter map
        // under "loader_parameter"; any other id gets null.
        switch (id) {
            case 18:
            case 28:
            case 37:
                HashMap<String, String> targetParams =
                        (HashMap<String, String>) args.getSerializable(
                                "loader_parameter");
                DeviceLoader deviceLoader = new DeviceLoader(WifiNetworkActivity.this, targetParams);
                return deviceLoader;
            default:
                return null;
        }
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }


    public void handleLoaderResult(Loader loader, LoadResult result) {

        // Status 2 is treated as a failed request: it shows the loader's error message, or a
        // generic one when the message is null.
        if (result.status == 2) {
            String obj = result.errorMessage;
            if(obj!=null){
                application.showToastMessage(this,obj);
            }else{
                application.showToastMessage(this,"服务器请求失败");
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Destroying the loader after each result matters because initLoader reuses an
            // existing loader with the same id; without this step, a later sync or query would
            // redeliver the old result instead of making a new request.
            this.getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        } else if (loader.getId() == 28) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Loader 28 results only report errors: any JSON code other than 200 shows the
            // server's msg.
            JSONObject obj = JSON.parseObject((String) result.data);
            int code = obj.getInteger("code");
            if (code != 200) {
                String msg = obj.getString("msg");
                application.showToastMessage(this, msg);
            }

        } else if (loader.getId() == 37) {
            JSONObject obj = JSON.parseObject((String) result.data);
            int code = obj.getInteger("code");
            if (code == 200) {
                // A successful sync selects the last entry of scanResultList and then returns to
                // MainActivity with the task cleared, as the back button does.
                application.selectedIndex=application.scanResultList.size()-1;
                EventBus.getDefault().post(new MessageEvent("CONNECT_PANEL"));
                Intent intent = new Intent(WifiNetworkActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                String msg = obj.getString("msg");
                application.showToastMessage(this, msg);
            }
        }
        this.getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /***
     * 同步网络配置
     * @param deviceMac
     */
    private void syncWifiConfig(String deviceMac, String bleName) {
        // Without a network connection the sync is skipped and only a toast is shown; any progress
        // dialog stays open.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showRes(this, R.string.m3);
            return;
        }

        LogUtil.logInfo(logTag, "requestSyncWifi" + deviceMac + "--" + bleName);

        Bundle queryArgs = new Bundle();
        // Sends both the MAC address and the name read from the command-3 reply; the result comes
        // back to handleLoaderResult under id 37.
        queryArgs.putSerializable("loader_parameter", RequestParams2.macAddressAndName(deviceMac, bleName));
        this.getSupportLoaderManager().initLoader(37, queryArgs, this);
    }

    /**
     * 获取设备信息
     */
    private void queryDeviceConfig(String macAddress) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showRes(this, R.string.m3);
            return;
        }

        Bundle queryArgs = new Bundle();
        queryArgs.putSerializable("loader_parameter",
                RequestParams2.macAddressBody(application.bleAddress));
        this.getSupportLoaderManager().initLoader(28, queryArgs, this);
    }
}
