/*
 * Lists devices for OTA update and opens an update screen for the tapped row once the BLE link is
 * in state 2. Rows are a fixed first entry with key "0" followed by the entries of app.deviceList,
 * filtered by device type, and they are rebuilt whenever a GET_SUB_DEVICE_LIST message arrives on
 * the EventBus. A broadcast receiver, active between onResume and onPause, handles BLE connect
 * events. Both onResume and a row tap start a reconnect with a loading dialog when the connection
 * state is 0.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.BleConnectionManager;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceBean;

import app.util.BathCommands2;
import app.util.BathCommands3;
import app.util.LogUtil;
import app.util.SubDeviceParser;

import app.ui.ActivityHelper;
import app.ui.LoadingDialog;

import app.adapter.SettingListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OtaListActivity extends BaseActivity {

    public ListView listView;
    public SettingListAdapter adapter;

    public List deviceList = new ArrayList();
    public LoadingDialog connectDialog;

    /**
     * Clears and refills the list in place on each call. For example, sub-device types 3, 9 and 12
     * give rows with keys "0", "3" and "12", because 9 is one of the six excluded types.
     */
    private void loadDeviceList() {
        deviceList.clear();
        FunctionSettingInfo info0 = new FunctionSettingInfo();
        info0.setKey("0");
        info0.setTitle("网关");
        info0.setState(true);
        deviceList.add(info0);
        for (int i = 0; i < app.deviceList.size(); i++) {
            SubDeviceBean subDeviceBean = (SubDeviceBean) app.deviceList.get(i);
            int deviceType = subDeviceBean.getDeviceType();
            if (deviceType != 9 && deviceType != 8 && deviceType != 15 && deviceType != 25 &&
                    deviceType != 5 && deviceType != 21) {
                FunctionSettingInfo item2 = new FunctionSettingInfo();
                // The key is the device type as a decimal string; the click handler parses it back
                // with Integer.parseInt to pick the screen and to set the deviceType extra.
                item2.setKey(deviceType + "");
                item2.setTitle(subDeviceBean.getName());
                item2.setState(true);
                deviceList.add(item2);
            }
        }
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.p4);
        adapter = new SettingListAdapter(this, deviceList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, j) -> {
            BleConnectionManager connectionManager = app.bleConnection;
            // State 0 starts a reconnect to app.bleAddress and shows a loading dialog without
            // opening anything. Any other state except 2 shows a retry toast. Only state 2, or a
            // null connection, reaches the launch code below.
            if (connectionManager != null && connectionManager.getConnectionState() == 0) {
                app.bleConnection.connect(app.bleAddress);
                connectDialog = new LoadingDialog(this, "正在连接网关蓝牙...", true);
                return;
            }
            BleConnectionManager connectionManager2 = app.bleConnection;
            if (connectionManager2 != null && connectionManager2.getConnectionState() != 2) {
                app.showToastMessage(OtaListActivity.this, "网关蓝牙正在连接，请稍后重试！");
                return;
            }
            // otaMode is set on the application object before either update screen is started.
            app.otaMode = true;
            FunctionSettingInfo item2 = (FunctionSettingInfo) deviceList.get(i);
            // Key 0 is the fixed first row and opens the panel screen; every other key opens the
            // per-device update screen with its type.
            if (Integer.parseInt(item2.getKey()) == 0) {
                Intent intent = new Intent(this, OTAUpdatePanelActivity.class);
                intent.putExtra("deviceType", Integer.parseInt(item2.getKey()));
                startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(this, OTAUpdateActivity.class);
            intent2.putExtra("deviceType", Integer.parseInt(item2.getKey()));
            startActivity(intent2);
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.U);
        app = MyApplication.getInstance();
        ActivityHelper.initTitleBar(app, this, R.string.Z3, false);
        // The rows must exist before initListView passes the list to the adapter.
        loadDeviceList();
        initListView();
        // With no sub-devices known yet, device info is requested, and the list shows only the
        // fixed entry until onGetSerialMessage rebuilds it.
        if (app.deviceList.isEmpty()) {
            BathCommands2.requestDeviceInfo();
        }
        // The subscriber is registered here and unregistered in onDestroy, so list updates also
        // arrive while the screen is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals("GET_SUB_DEVICE_LIST")) {
            // The parsed sub-devices fill app.deviceList before loadDeviceList rebuilds the rows
            // from it.
            SubDeviceParser.buildSubDevices(this, messageEvent.getValue());
            loadDeviceList();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Disconnect broadcasts are logged and otherwise ignored. On connect, a query is sent and the
     * loading dialog, if one was created, is dismissed 3000 ms later.
     */
    public final BroadcastReceiver connectionReceiver4 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logInfo("OtaListActivity", "action=" + action);
            if (action.equals("ble_device_disconnected")) {

            } else if (action.equals("ble_device_connected")) {
                BathCommands3.sendQuery();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (connectDialog != null) {
                            connectDialog.dismiss();
                        }
                    }
                }, 3000L);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // This is paired with registerReceiver in onResume, so the receiver only gets broadcasts
        // while the screen is in the foreground.
        unregisterReceiver(connectionReceiver4);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ble_device_disconnected");
        intentFilter.addAction("ble_device_connected");
        registerReceiver(connectionReceiver4, intentFilter);
        BleConnectionManager connectionManager = app.bleConnection;
        // Coming back to this screen in state 0 starts a reconnect, the same as tapping a row in
        // that state.
        if (connectionManager != null && connectionManager.getConnectionState() == 0) {
            app.bleConnection.connect(app.bleAddress);
            connectDialog = new LoadingDialog(this, "正在连接网关蓝牙...", true);
        }
    }
}
