/*
 * Runs the app's main screen: a bathroom list, four tabbed fragments and the connection to the
 * selected bathroom's panel, either over Bluetooth LE or over a server session held by
 * app.storage. Server requests go through the LoaderManager under numeric ids, and
 * handleLoaderResult dispatches each finished result by id. Results update state shared on
 * MyApplication (scanResultList, selectedIndex, bleAddress, pendingName, connectRetryCount,
 * scanning), then redraw through updateViewVisibility. EventBus subscribers, a broadcast receiver
 * and DeviceFragment actions feed events in. A connection starts at checkBluetoothPermissions,
 * goes on to connectSavedDevice, and then to connectDevice and reconnectDevice. onCreate must set
 * app before initViews, and onDestroy undoes its registrations.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cn.jpush.android.api.JPushInterface;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.ble.BleActivity2;
import com.elvenia.axentbathbleconnect.control.BleScanThread;
import com.elvenia.axentbathbleconnect.control.BluetoothController;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.BleStatusMessage;
import com.elvenia.axentbathbleconnect.data.ConnectStateMessage;
import com.elvenia.axentbathbleconnect.data.MainTitleBarMessage;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.WebSocketMessageHelper;
import com.elvenia.axentbathbleconnect.view.BathroomListView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.upgrade.bean.UpgradeConfig;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import app.ui.BathroomMenus;

import app.util.BathCommands;
import app.util.BathCommands2;
import app.util.GsonUtil;
import app.util.LogUtil;
import util.NavigationBarUtil;
import app.util.NetworkUtil;
import util.PermissionUtil;
import util.QrCodeUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.SubDeviceParser;
import app.util.ToastUtil;

import device.DeviceFragment;
import device.HomeFragment;
import device.MessageFragment;
import device.MineFragment;

import dialog.ConfirmDialog;
import app.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import k6.UpgradeCallback;
import k6.UpgradeSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Implements the loader callbacks used for every server request, and DeviceFragment.ActionListener
 * so fragments can ask it to connect, refresh, rescan or toggle pull-to-refresh through onAction.
 */
public class MainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, DeviceFragment.ActionListener {
    public static final String logTag = "MainActivity";
    /**
     * Set in onCreate before initViews. Almost every method reads it, so none of them may run
     * before onCreate.
     */
    public MyApplication app;
    /**
     * Static, so it is shared across instances. startQrCodeRefresh cancels any previous timer
     * before replacing it, and closing the QR dialog or onDestroy cancels the current one.
     */
    public static Timer qrCodeTimer;
    /**
     * Passed to ScanUtil.startScan and matched in onActivityResult to pick out scan results.
     */
    public final int REQUEST_CODE_SCAN = 1011;       //二维码扫描
    /**
     * Tab index values stored in currentTab. The view tab_3 maps to TAB_THIRD (messages) and tab_4
     * to TAB_FOURTH (mine), even though initViews wires tab_4 before tab_3.
     */
    public final int TAB_HOME = 0;
    public final int TAB_SECOND = 1;
    public final int TAB_THIRD = 2;
    public final int TAB_FOURTH = 3;
    public RelativeLayout titleBarLayout;
    public BathroomListView bathroomListView;
    public RefreshLayout refreshLayout;
    public RelativeLayout noDeviceLayout;
    public LinearLayout emptyStateLayout;
    public ImageView qrCodeImage;
    /**
     * Index into app.scanResultList set by the delete popup event. The success branches for
     * loaders 24 and 16 remove the entry at this index. It stays -1 until the first delete
     * request.
     */
    public int pendingDeleteIndex = -1;
    /**
     * Holds the new name while rename loader 8 runs. The loader's result writes it into the
     * selected bathroom and then resets it to "".
     */
    public String pendingName = "";
    public Button actionButton;
    public TextView statusText;
    /**
     * Each tab's fragment is created on the first click on that tab and afterwards only shown or
     * hidden, so its state survives tab switches.
     */
    public DeviceFragment secondFragment;
    /**
     * Always created as a HomeFragment. Other methods cast it to HomeFragment to call refreshGrid,
     * refreshList and requestPersonList.
     */
    public Fragment panelFragment;
    public Fragment deviceFragment;
    public MessageFragment thirdTabFragment;
    /**
     * The single manager used for every tab transaction in initViews and the tab click handlers.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Read by updateViewVisibility, both tab colour methods and the refresh listener. It starts on
     * the home tab.
     */
    public int currentTab = 0;
    public boolean initialized = true;
    public TextView firstTabText, secondTabText, thirdTabText, fourthTabText;
    public ImageView firstTabIcon, secondTabIcon, thirdTabIcon, fourthTabIcon;
    /**
     * CAMERA_REQ_CODE and BLE_REQ_CODE tell onRequestPermissionsResult which flow to resume once
     * permissions are granted.
     */
    public final int CAMERA_REQ_CODE = 1001;
    public final int BLE_REQ_CODE = 1002;
    /**
     * One progress dialog shared by every connection flow. Each dismissal sets it to null, and
     * each opener checks null or not showing first, so two dialogs are not stacked.
     */
    public LoadingDialog loadingDialog;

    /**
     * Builds the main views, the first fragment and the tab handlers from app state. It runs once,
     * from onCreate, after app and the title bar are set.
     */
    private void initViews() {
        List scanResultList = app.scanResultList;
        // The title bar's More button is shown only when the bathroom list is non-null and has at
        // least one entry.
        BathroomMenus.setMoreButtonVisible(this, scanResultList != null && scanResultList.size() != 0 );

        emptyStateLayout = findViewById(R.id.empty_state_layout);
        noDeviceLayout = findViewById(R.id.no_device_layout);
        ImageButton closeButton = findViewById(R.id.no_device_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner only until the next updateViewVisibility call decides its
                // visibility again.
                noDeviceLayout.setVisibility(View.GONE);
            }
        });

        refreshLayout = findViewById(R.id.refresh_layout);
        ClassicsHeader header = findViewById(R.id.refresh_header);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = findViewById(R.id.refresh_footer);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The refresh indicator is stopped at once. New data arrives later through loader
                // 17 and setData.
                layout.finishRefresh();
                // The message and mine tabs do not reload. updateViewVisibility also disables
                // pull-to-refresh on them.
                if (currentTab != TAB_THIRD && currentTab != TAB_FOURTH){
                    refreshPage();
                    // Device info is requested only when the server channel or the GATT link is
                    // currently connected.
                    if((app.storage != null && app.storage.isConnected() ) || (app.bleConnection != null && app.bleConnection.isGattConnected())){
                        BathCommands2.requestDeviceInfo();
                    }
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishLoadMore();
            }
        });
        // Load-more is switched off; its listener only closes the footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        actionButton = findViewById(R.id.action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's role is chosen by comparing its current text, which
                // updateViewVisibility sets to one of these three strings. Changing those texts in
                // either place changes the dispatch.
                if (actionButton.getText().equals(getString(R.string.add_device_text))) {
                    // Copies the selected bathroom's room id into connectRetryCount before
                    // BleActivity2 opens with the "addPanel" flag.
                    app.connectRetryCount = app.scanResultList.get(app.selectedIndex).getRoomId();
                    Intent intent = new Intent(MainActivity.this, BleActivity2.class);
                    intent.putExtra("activityFlag", "addPanel");
                    startActivity(intent);
                } else if (actionButton.getText().equals(getString(R.string.bluetooth_connect_text))) {
                    checkBluetoothPermissions();
                } else if (actionButton.getText().equals(getString(R.string.network_offline))) {
                    refreshPage();
                }
            }
        });
        statusText = findViewById(R.id.status_text_view);

        bathroomListView = findViewById(R.id.bathroom_list_view);
        // The view receives the app's list object. Each later replacement of the list calls
        // setData again.
        bathroomListView.setData(app.scanResultList);
        bathroomListView.setClickListener(bathroomClickListener);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager can restore old tab fragments.
        // Removing them before adding a fresh HomeFragment keeps two copies out of the container.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof HomeFragment || restored instanceof DeviceFragment
                    || restored instanceof MineFragment || restored instanceof MessageFragment) {
                transaction.remove(restored);
            }
        }
        // Only the home fragment is created up front. The other three are made on their first tab
        // click.
        panelFragment = new HomeFragment();
        transaction.add(R.id.fragment_container, (Fragment) panelFragment);
        transaction.commit();

        // Each tab layout holds its own tab_icon and tab_text children, so they are looked up
        // inside that tab's view.
        RelativeLayout tab1 = findViewById(R.id.tab_1);
        firstTabIcon = tab1.findViewById(R.id.tab_icon);
        setTabIcon(firstTabIcon, R.drawable.tab_1);
        firstTabText = tab1.findViewById(R.id.tab_text);
        firstTabText.setText(R.string.device_text);

        RelativeLayout tab2 = findViewById(R.id.tab_2);
        secondTabIcon = tab2.findViewById(R.id.tab_icon);
        setTabIcon(secondTabIcon, R.drawable.tab_2);
        secondTabText = tab2.findViewById(R.id.tab_text);
        secondTabText.setText(R.string.shared_users);

        RelativeLayout tab4 = findViewById(R.id.tab_4);
        fourthTabIcon = tab4.findViewById(R.id.tab_icon);
        setTabIcon(fourthTabIcon, R.drawable.tab_4);
        fourthTabText = tab4.findViewById(R.id.tab_text);
        fourthTabText.setText(R.string.mine_text);

        RelativeLayout tab3 = findViewById(R.id.tab_3);
        thirdTabIcon = tab3.findViewById(R.id.tab_icon);
        setTabIcon(thirdTabIcon, R.drawable.tab_3);
        thirdTabText = tab3.findViewById(R.id.tab_text);
        thirdTabText.setText(R.string.message_text);

        // Applies colours and visibility for the starting tab, TAB_HOME.
        updateTabIconColors();
        updateTabTextColors();
        updateViewVisibility();

        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab handler follows the same order: title bar, currentTab,
                // secondTabActive, visibility, title text, title buttons, colours, then one
                // transaction that hides all fragments and shows or adds this tab's fragment.
                titleBarLayout.setVisibility(View.VISIBLE);
                currentTab = TAB_HOME;
                // app.secondTabActive is true only while the shared-users tab is selected. All
                // three other handlers clear it.
                app.secondTabActive = false;
                updateViewVisibility();
                BathroomMenus.setTitleText(MainActivity.this, R.string.device_text);
                BathroomMenus.setButtonsVisible(MainActivity.this, true);
                updateTabIconColors();
                updateTabTextColors();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hides every existing tab fragment first, so after commit only the chosen one is
                // visible.
                hideAllFragments(transaction);

                if (panelFragment == null) {
                    panelFragment = new HomeFragment();
                    transaction.add(R.id.fragment_container, (Fragment) panelFragment);
                } else {
                    transaction.show(panelFragment);
                }
                transaction.commit();
            }
        });

        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBarLayout.setVisibility(View.VISIBLE);
                currentTab = TAB_SECOND;
                updateViewVisibility();
                app.secondTabActive = true;
                BathroomMenus.setTitleText(MainActivity.this, R.string.shared_users);
                BathroomMenus.setButtonsVisible(MainActivity.this, true);
                updateTabIconColors();
                updateTabTextColors();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);

                if (secondFragment == null) {
                    secondFragment = new DeviceFragment();
                    transaction.add(R.id.fragment_container, secondFragment);
                } else {
                    transaction.show(secondFragment);
                }
                transaction.commit();
            }
        });

        tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBarLayout.setVisibility(View.VISIBLE);
                app.secondTabActive = false;
                currentTab = TAB_FOURTH;
                updateViewVisibility();
                BathroomMenus.setTitleText(MainActivity.this, R.string.mine_title);
                BathroomMenus.setButtonsVisible(MainActivity.this, false);
                updateTabIconColors();
                updateTabTextColors();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);

                if (deviceFragment == null) {
                    deviceFragment = new MineFragment();
                    transaction.add(R.id.fragment_container, deviceFragment);
                } else {
                    transaction.show(deviceFragment);
                }
                transaction.commit();
            }
        });

        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message tab hides the whole title bar; the other three tabs show it.
                titleBarLayout.setVisibility(View.GONE);
                app.secondTabActive = false;
                currentTab = TAB_THIRD;
                updateViewVisibility();
                BathroomMenus.setTitleText(MainActivity.this, R.string.message_center);
                BathroomMenus.setButtonsVisible(MainActivity.this, false);
                updateTabIconColors();
                updateTabTextColors();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);

                if (thirdTabFragment == null) {
                    thirdTabFragment = new MessageFragment();
                    transaction.add(R.id.fragment_container, thirdTabFragment);
                } else {
                    transaction.show(thirdTabFragment);
                }
                transaction.commit();
            }
        });
    }

    /**
     * Only queues hide operations on the caller's transaction; the caller commits it. A null
     * fragment is skipped.
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        if (panelFragment != null) transaction.hide(panelFragment);
        if (deviceFragment != null) transaction.hide(deviceFragment);
        if(secondFragment != null) transaction.hide(secondFragment);
        if (thirdTabFragment != null) transaction.hide(thirdTabFragment);
    }

    /**
     * Returns true only when the list has an entry at panelPosition, that entry is non-null, its
     * owner id equals the stored user_id (default 0) and it has a suit device. With a list of size
     * 3, position 2 passes the bounds check and position 3 returns false. The result is stored in
     * app.scanning, which picks the delete request.
     */
    public final boolean isPanelOwned(int panelPosition) {
        int currentUserId = (int) SpHelper.getInstance().getValue("user_id", 0);
        if (app.scanResultList != null && !app.scanResultList.isEmpty() && app.scanResultList.size() >= panelPosition + 1) {
            BathroomInfoBean.DataBean currentPanel = app.scanResultList.get(panelPosition);
            if(currentPanel == null){
                return false;
            }
            if(currentPanel.getOwnerId() == currentUserId && currentPanel.getSuitDevice() != null){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * On Android 12 and later all three Bluetooth runtime permissions must be granted; on earlier
     * versions both location permissions must be. One missing permission returns false.
     */
    public boolean hasBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
        } else {
            return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Called from onLoadFinished for every loader. Most branches parse result.data as a JSON
     * string with an integer "code"; loader 17 instead delivers a parsed BathroomInfoBean.
     */
    public void handleLoaderResult(Loader loader, LoadResult result){
        // status 2 marks a failed request
        if (result.status == 2) {
            String errorMessage = result.errorMessage;
            if (errorMessage != null) {
                ToastUtil.showToast(this, errorMessage);
            } else {
                ToastUtil.showToast(this, R.string.loader_network_error_text);
            }
            // Destroying the loader matters because initLoader with an id that still exists reuses
            // that loader and hands back its old result instead of sending a new request.
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }

        // 处理不同类型的加载器结果
        if (loader.getId() == 9) { // refresh token
            LogUtil.logDebug("xx","REFRESH_TOKEN");
            // The bathroom list is reloaded only when the result carries data.
            if( result.data != null){
                loadBathroomList(); // 刷新浴室列表
            }
        } else if (loader.getId() == 19) { // request session
            // Loader 19 is started by connectDevice. When a "data" object is present, its session
            // string becomes app.pendingAddress and is opened through app.storage.connect.
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            int code = jsonObject.getInteger("code");
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            if(jsonObjectData != null){
                app.pendingAddress = jsonObjectData.getString("session");
                if( app.pendingAddress != null && !app.pendingAddress.isEmpty()){
                    app.storage.connect(app.pendingAddress);
                }
            }else{
                // Code 2003 closes the progress dialog. If the GATT link is up, it destroys the
                // loader and returns without a toast, since the bathroom is still reachable over
                // Bluetooth. Otherwise it shows an offline toast.
                if(code == 2003){
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if(app.bleConnection != null && app.bleConnection.isGattConnected()){
                        getSupportLoaderManager().destroyLoader(loader.getId());
                        return;
                    }else{
                        ToastUtil.showToast(this, "浴室不在线");
                    }
                }else if(code == 2004){
                    ToastUtil.showToast(this, "有人正在使用浴室，请稍后重试");
                }else{
                    // Any other code without data shows the server's message if there is one, and
                    // closes the dialog.
                    String msg = jsonObject.getString("msg");
                    if(msg != null){
                        ToastUtil.showToast(this, msg);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            }
        } else if (loader.getId() == 20) { // release session
            // Loader 20 is started by requestSession. Its result clears pendingAddress whatever
            // the response, so resetSession does not request again until loader 19 stores a new
            // session.
            app.pendingAddress = null;
        }else if (loader.getId() == 29) { // bind bathroom by QR code

            // Result of bindBathroomByQrCode, which runs after a successful scan.
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            int code = jsonObject.getInteger("code");
            String message = jsonObject.getString("msg");
            if (code == 200) {
                BathroomInfoBean.DataBean bean = (BathroomInfoBean.DataBean) GsonUtil.injson2(jsonObject.getString("data"), BathroomInfoBean.DataBean.class);
                if(bean == null){
                    return;
                }
                // On success, drops the current connection and sub-device state, appends the bound
                // bathroom and selects it as the last entry (a list that grows to 4 gives index
                // 3). It then adopts that bathroom's device address and name, or nulls, and starts
                // connecting.
                this.disconnectBle();
                app.deviceList.clear();
                SubDeviceParser.resetDeviceFlags();
                app.scanResultList.add(bean);
                app.connectRetryCount = bean.getRoomId();
                app.selectedIndex = app.scanResultList.size() - 1;
                if (bean.getSuitDevice() != null) {
                    app.bleAddress = bean.getSuitDevice().getMacAddress();
                    app.pendingName = bean.getSuitDevice().getDeviceName();
                }else{
                    app.bleAddress = null;
                    app.pendingName = null;
                }
                ToastUtil.showToast(this, "绑定成功");

                bathroomListView.setData(app.scanResultList);
                updateViewVisibility();
                checkBluetoothPermissions();
            } else if (code == 1016) {
                ToastUtil.showToast(this, "授权二维码已过期");
            } else if (code == 4006) {
                ToastUtil.showToast(this, "浴室已存在");
            } else {
                ToastUtil.showToast(this, message);
            }
        } else if (loader.getId() == 42) { // bind sub device
            JSONObject jsonObject = JSON.parseObject((String) result.data);

            if(jsonObject.getInteger("code") != 200){
                ToastUtil.showToast(this, jsonObject.getString("msg"));
            }
        }else if (loader.getId() == 23) { // transfer bathroom
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            int code = jsonObject.getInteger("code");

            if (code == 200) {
                ToastUtil.showToast(this, "转让成功");
                loadBathroomList();
                app.scanning = false;
            }else if (code == 1007){
                ToastUtil.showToast(this, "该用户不存在");
            }else{
                ToastUtil.showToast(this, jsonObject.getString("msg"));
            }
        }else if (loader.getId() == 24) { // unbind bathroom
            // Loader 24 comes from deleteBathroom, used when app.scanning is false. On success it
            // runs the same teardown and reselection as loader 16.
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            int code = jsonObject.getInteger("code");
            if(code == 200){
                this.disconnectBle();
                app.scanResultList.remove(pendingDeleteIndex);
                // Selection moves back by one, so 2 becomes 1 and 0 stays 0. That entry's device
                // and room id become current. If the list is now empty, the device fields are
                // cleared and the room id is set to 0.
                app.selectedIndex = app.selectedIndex == 0 ? 0 : app.selectedIndex - 1;
                app.deviceList.clear();
                SubDeviceParser.resetDeviceFlags();
                if(app.scanResultList.size() > 0){
                    BathroomInfoBean.DataBean bean = app.scanResultList.get(app.selectedIndex);
                    if(bean.getSuitDevice() != null) {
                        app.bleAddress = bean.getSuitDevice().getMacAddress();
                        app.pendingName = bean.getSuitDevice().getDeviceName();
                    }else{
                        app.pendingName = null;
                        app.bleAddress = null;
                    }
                    app.connectRetryCount = bean.getRoomId();
                }else{
                    app.pendingName = null;
                    app.bleAddress = null;
                    app.connectRetryCount = 0;
                }
                // Each fragment is refreshed only when it is added to the activity.
                if (secondFragment != null && secondFragment.isAdded()) {
                    secondFragment.refreshDeviceList();
                }
                // The home fragment redraws its grid, then loads the person list for the new
                // device address, or clears its list when there is no address.
                if (panelFragment != null && panelFragment.isAdded()) {
                    ((HomeFragment)panelFragment).refreshGrid();
                    if(app.bleAddress != null){
                        ((HomeFragment)panelFragment).requestPersonList(app.bleAddress);
                    }else{
                        ((HomeFragment)panelFragment).refreshList();
                    }
                }
                bathroomListView.setData(app.scanResultList);
                updateViewVisibility();
                checkBluetoothPermissions();
            }else{
                ToastUtil.showToast(this, jsonObject.getString("msg"));
            }
        } else if (loader.getId() == 22) { // share QR code
            // Loader 22 comes from loadQrCode. The shareInfo text is drawn as a 150 by 150 QR
            // bitmap into the image held by the open QR dialog.
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            int code = jsonObject.getInteger("code");
            if(code == 200){
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                if(jsonObjectData != null){
                    String qrcodeStr = jsonObjectData.getString("shareInfo");
                    if(qrcodeStr != null && !qrcodeStr.isEmpty()) {
                        Bitmap b = QrCodeUtil.createQrCode(qrcodeStr, 150, 150);
                        if (b != null) {
                            qrCodeImage.setImageBitmap(b);
                        }
                    }
                    // Restarting the timer on each success means the next automatic reload comes
                    // five minutes after the latest load.
                    startQrCodeRefresh(this);
                }
            }else{
                ToastUtil.showToast(this, "获取分享二维码失败");
            }
        } else if (loader.getId() == 8) { // rename bathroom
            // Applies the name saved by the rename popup to whichever bathroom is selected when
            // the result arrives.
            app.scanResultList.get(app.selectedIndex).setName(pendingName);
            bathroomListView.setData(app.scanResultList);
            pendingName = "";
        } else if (loader.getId() == 17) { // bathroom list
            BathroomInfoBean scanResult = (BathroomInfoBean) result.data;
            if(scanResult == null){
                return;
            }
            // The whole list is replaced. A null list becomes an empty one, so later size() calls
            // do not see null.
            app.scanResultList = scanResult.getData();
            if (app.scanResultList == null){
                app.scanResultList = new ArrayList<>();
            }
            // A selection past the new end resets to 0; for example, index 3 with a new list of
            // size 2 becomes 0.
            if (app.selectedIndex > app.scanResultList.size() - 1) {
                app.selectedIndex = 0;
            }

            bathroomListView.setData(app.scanResultList);
            updateViewVisibility();
            List scanResultList = app.scanResultList;
            BathroomMenus.setMoreButtonVisible(this, scanResultList != null && scanResultList.size() != 0 );
        } else if (loader.getId() == 16 && result.status != 1) {
            ToastUtil.showToast(this, result.errorMessage);
        } else if (loader.getId() == 16) { // delete owned bathroom
            // Loader 16 comes from deleteOwnedBathroom, used when app.scanning is true. It removes
            // the bathroom at pendingDeleteIndex and reselects, as in the loader 24 branch.
            this.disconnectBle();
            app.scanResultList.remove(pendingDeleteIndex);
            List scanResultList = app.scanResultList;
            BathroomMenus.setMoreButtonVisible(MainActivity.this, scanResultList!= null && scanResultList.size() != 0);
            app.selectedIndex = app.selectedIndex == 0 ? 0 : app.selectedIndex - 1;
            if(app.scanResultList.size() > 0){
                BathroomInfoBean.DataBean bean = app.scanResultList.get(app.selectedIndex);
                if(bean.getSuitDevice() != null) {
                    app.bleAddress = bean.getSuitDevice().getMacAddress();
                    app.pendingName = bean.getSuitDevice().getDeviceName();
                }else{
                    app.pendingName = null;
                    app.bleAddress = null;
                }
                app.connectRetryCount = bean.getRoomId();
            }else{
                app.pendingName = null;
                app.connectRetryCount = 0;
                app.bleAddress = null;
            }
            app.deviceList.clear();
            SubDeviceParser.resetDeviceFlags();
            if (secondFragment != null && secondFragment.isAdded()) {
                secondFragment.refreshDeviceList();
            }
            if (panelFragment != null && panelFragment.isAdded()) {
                ((HomeFragment)panelFragment).refreshGrid();
                if(app.bleAddress != null){
                    ((HomeFragment)panelFragment).requestPersonList(app.bleAddress);
                }else{
                    ((HomeFragment)panelFragment).refreshList();
                }
            }
            bathroomListView.setData(app.scanResultList);
            updateViewVisibility();
            checkBluetoothPermissions();
        }else if (loader.getId() == 42) {
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            if(jsonObject.getInteger("code") != 200){
                ToastUtil.showToast(this, jsonObject.getString("msg"));
            }
        }else if (loader.getId() == 41) {
            JSONObject jsonObject = JSON.parseObject((String) result.data);
            if(jsonObject.getInteger("code") != 200){
                ToastUtil.showToast(this, jsonObject.getString("msg"));
            }
        }

        // Reached only by results that did not return early above. The null-bean and null-list
        // returns skip it; status 2 and the 2003 branch destroy the loader before returning.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /**
     * Offline, it only redraws, which shows the offline banner. Logged in, it reloads the bathroom
     * list, asks for device info over a live link and reloads the person list for the current
     * address. Logged out, it opens LoginActivity and finishes this screen.
     */
    public final void refreshPage() {
        LogUtil.logInfo(logTag, "refreshPage");
        if (!NetworkUtil.isNetworkAvailable()) {
            updateViewVisibility();
            return;
        }

        boolean isLogin = (boolean) SpHelper.getInstance().getValue("isLogin", false);
        if (isLogin) {
            updateViewVisibility();
            loadBathroomList();
            if((app.storage != null && app.storage.isConnected() ) || (app.bleConnection != null && app.bleConnection.isGattConnected())){
                BathCommands2.requestDeviceInfo();
            }
            if(app.bleAddress != null){
                if (panelFragment != null&& panelFragment.isAdded()) {
                    ((HomeFragment)panelFragment).requestPersonList(app.bleAddress);
                }
            }
        } else {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            // Brings an existing LoginActivity instance to the front instead of creating another
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the bathroom list request as loader 17. Its result replaces app.scanResultList.
     */
    public void loadBathroomList() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        // Every request builder stores its parameter map under "loader_parameter", and
        // onCreateLoader reads it back under that key.
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        // handleLoaderResult destroys the loader after it delivers, so each call normally sends a
        // fresh request.
        getSupportLoaderManager().initLoader(17, args, this);
    }

    /**
     * Leaves the bathroom given by roomId through loader 24; the popup handler uses this for
     * bathrooms the user does not own.
     */
    public final void deleteBathroom(int roomId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.bathroomIdBody(roomId));
        getSupportLoaderManager().initLoader(24, args, this);
    }

    /**
     * Sends the session body for the given address as loader 20, whose result clears
     * app.pendingAddress.
     */
    public final void requestSession(String bleAddress) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.sessionBody(bleAddress));
        getSupportLoaderManager().initLoader(20, args, this);
    }

    /**
     * Renames through loader 8. The caller must set pendingName first, because the result applies
     * that field rather than this parameter.
     */
    public void renameBathroom(long bathroomId, String name) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.nameBathroom(bathroomId, name));
        getSupportLoaderManager().initLoader(8, args, this);
    }

    /**
     * Requests share QR data for a room through loader 22. Callers pass app.connectRetryCount,
     * which holds the selected room id.
     */
    public final void loadQrCode(long roomId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.roomIdBody(roomId));
        getSupportLoaderManager().initLoader(22, args, this);
    }

    /**
     * Sends the sub-device id and info through loader 42; only a non-200 reply produces a toast.
     */
    public final void bindSubDevice(int subDeviceId, String subDeviceInfo) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.deviceInfo(subDeviceId, subDeviceInfo));
        getSupportLoaderManager().initLoader(42, args, this);
    }

    /**
     * Transfers the panel to the account for the given phone through loader 23.
     */
    public final void transferBathroom(String phone, int panelId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.bathroomPhone(panelId, phone));
        getSupportLoaderManager().initLoader(23, args, this);
    }

    /**
     * Binds the bathroom encoded in the scanned text through loader 29.
     */
    public final void bindBathroomByQrCode(String deviceUrl) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.shareInfoBody(deviceUrl));
        getSupportLoaderManager().initLoader(29, args, this);
    }

    /**
     * Resets all four icons to the default colour, then highlights the one for currentTab. An
     * unknown tab value leaves all four at the default.
     */
    public final void updateTabIconColors() {
        // 所有选项卡默认颜色
        firstTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color));
        secondTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color));
        fourthTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color));
        thirdTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color));

        // 根据当前选中的选项卡设置颜色
        switch (currentTab) {
            case TAB_HOME:
                firstTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color_selected));
                break;
            case TAB_SECOND:
                secondTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color_selected));
                break;
            case TAB_FOURTH:
                fourthTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color_selected));
                break;
            case TAB_THIRD:
                thirdTabIcon.setColorFilter(this.getColor(R.color.tab_icon_color_selected));
                break;
        }
    }

    /**
     * Same scheme as updateTabIconColors, applied to the tab labels.
     */
    public final void updateTabTextColors() {
        // 所有选项卡默认颜色
        firstTabText.setTextColor(this.getColor(R.color.tab_icon_color));
        secondTabText.setTextColor(this.getColor(R.color.tab_icon_color));
        fourthTabText.setTextColor(this.getColor(R.color.tab_icon_color));
        thirdTabText.setTextColor(this.getColor(R.color.tab_icon_color));

        // 根据当前选中的选项卡设置颜色
        switch (currentTab) {
            case TAB_HOME:
                firstTabText.setTextColor(this.getColor(R.color.tab_icon_color_selected));
                break;
            case TAB_SECOND:
                secondTabText.setTextColor(this.getColor(R.color.tab_icon_color_selected));
                break;
            case TAB_FOURTH:
                fourthTabText.setTextColor(this.getColor(R.color.tab_icon_color_selected));
                break;
            case TAB_THIRD:
                thirdTabText.setTextColor(this.getColor(R.color.tab_icon_color_selected));
                break;
        }
    }

    /**
     * mutate gives this view its own drawable state, so the colour filter set on one tab does not
     * spread to other users of the same resource.
     */
    public final void setTabIcon(ImageView imageView, int resourceId) {
        Drawable source = getResources().getDrawable(resourceId);
        Drawable target = source.mutate();
        imageView.setImageDrawable(target);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /**
     * Decides list, banner and button state in a fixed order: tab, then network, then list
     * contents, then connection. For example, on the home tab, online, with a selected bathroom
     * that has a device, storage disconnected and a bleConnection that is not GATT-connected, it
     * shows the Bluetooth-disconnected banner with the connect button.
     */
    public final void updateViewVisibility() {
        // The bathroom list and pull-to-refresh are enabled only on the home and shared-users
        // tabs.
        if(currentTab == TAB_SECOND || currentTab == TAB_HOME){
            bathroomListView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
        }else{
            bathroomListView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
        }
        // The banners belong to the home tab only, so other tabs hide both and stop here.
        if(currentTab != TAB_HOME){
            emptyStateLayout.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.GONE);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            emptyStateLayout.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.VISIBLE);
            bathroomListView.setVisibility(View.GONE);
            statusText.setText(R.string.no_network_text);
            actionButton.setText(R.string.network_offline);
        } else {
            // An empty list shows the empty-state layout instead of the list.
            if (app.scanResultList.size() == 0) {
                emptyStateLayout.setVisibility(View.VISIBLE);
                noDeviceLayout.setVisibility(View.GONE);
                bathroomListView.setVisibility(View.GONE);
            } else if (app.scanResultList.get(app.selectedIndex).getSuitDevice() == null) {
                emptyStateLayout.setVisibility(View.GONE);
                noDeviceLayout.setVisibility(View.VISIBLE);
                bathroomListView.setVisibility(View.VISIBLE);
                statusText.setText(R.string.no_panel_text);
                actionButton.setText(R.string.add_device_text);

            } else if ( app.scanResultList.get(app.selectedIndex).getSuitDevice() != null && (!app.storage.isConnected() && (app.bleConnection != null && !app.bleConnection.isGattConnected()))){
                    emptyStateLayout.setVisibility(View.GONE);
                    noDeviceLayout.setVisibility(View.VISIBLE);
                    bathroomListView.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.bluetooth_disconnected);
                    actionButton.setText(R.string.bluetooth_connect_text);
            } else {
                emptyStateLayout.setVisibility(View.GONE);
                noDeviceLayout.setVisibility(View.GONE);
                bathroomListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The message shows the tap temperature as read and the water temperature divided by ten. The
     * positive button sends sendTemperatureHeat(false, ...) and the negative sends true, both with
     * the current water temperature.
     */
    public final void showTemperatureDialog() {
        String message = getString(R.string.temperature_low_tip) + "\n" + getString(R.string.cold_water_temperature_text) + ":" + app.bathDeviceState.getTapTemperature() + "℃," + getString(R.string.water_temperature_text) + ":" + app.bathDeviceState.getWaterTemperature() / 10 + "℃";
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.run_heater_text), message);
        dialog.setPositiveText("继续注水");
        dialog.setNegativeText("停止注水");
        dialog.setPositiveListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                BathCommands.sendTemperatureHeat(false, app.bathDeviceState.getWaterTemperature());
            }
        });
        dialog.setNegativeListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                BathCommands.sendTemperatureHeat(true, app.bathDeviceState.getWaterTemperature());
            }
        });
        dialog.showDialog();
    }

    public final void showQrCodeDialog(Context context) {
        // Builds a centred dialog that does not close on an outside touch. Loading, the refresh
        // button and the close button all act on the shared qrCodeImage and qrCodeTimer.
        Dialog dialog = new Dialog(context, R.style.qr_dialog_style);
        dialog.setContentView(View.inflate(context, R.layout.dialog_device_qrcode, null));
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Division comes first, so the width is four fifths rounded down: 1080 px gives 216 times
        // 4, which is 864, and 1083 px also gives 864.
        params.width = dm.widthPixels / 5 * 4;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        // Loader 22's result draws into this view, so the field must point at the open dialog
        // before loadQrCode runs.
        qrCodeImage = dialog.findViewById(R.id.qrcode_image_view);
        loadQrCode(app.connectRetryCount);

        TextView refreshButton = dialog.findViewById(R.id.refresh_qrcode_button);
        refreshButton.setTextColor(context.getColor(R.color.bathroom_text_color_normal));
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQrCode(app.connectRetryCount);
            }
        });

        ImageView closeButton = dialog.findViewById(R.id.close_qrcode_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also stops the five-minute auto refresh. Otherwise it is
                // stopped only in onDestroy or replaced by startQrCodeRefresh.
                dialog.dismiss();
                if (qrCodeTimer != null) {
                    qrCodeTimer.cancel();
                }
            }
        });

        dialog.show();
    }

    /**
     * Does nothing without Bluetooth permissions or a non-empty bleAddress. It replaces any
     * running BleScanThread with a new one, and a scan success later reaches onBleUpdateEvent,
     * which opens the GATT connection.
     */
    public final void reconnectDevice() {
        if (!hasBluetoothPermissions()) {
            return;
        }
        if(app.bleAddress != null && !app.bleAddress.isEmpty()){
            if(loadingDialog == null || !loadingDialog.isShowing()){
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
            }
            if(app.bleCallback != null){
                // The previous scan thread is stopped and dropped first, so this method keeps only
                // one scan thread in app.bleCallback.
                app.bleCallback.stopThread();
                app.bleCallback = null;
            }
            app.bleCallback = new BleScanThread(MainActivity.this);
            app.bleCallback.start();
            // After 10000 ms the dialog is closed and, unless app.connecting is set, the scan
            // thread is stopped.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if(!app.connecting){
                        if(app.bleCallback != null){
                            app.bleCallback.stopThread();
                            app.bleCallback = null;
                        }
                    }
                }
            }, 10000);
        }
    }

    /**
     * Below Android 13 it needs camera plus external storage read and write; from 13 on, camera
     * plus READ_MEDIA_IMAGES. If any is missing it requests them under CAMERA_REQ_CODE, and
     * onRequestPermissionsResult starts the scan once all are granted.
     */
    public final void startQrScan() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_permission_text), CAMERA_REQ_CODE);
            } else {
                // Limits the scanner to QR and DataMatrix codes. The result returns through
                // onActivityResult under REQUEST_CODE_SCAN.
                ScanUtil.startScan(MainActivity.this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                        .create());
            }
        } else {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, getString(R.string.camera_permission_text), CAMERA_REQ_CODE);
            } else {
                ScanUtil.startScan(MainActivity.this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                        .create());
            }
        }
    }

    /**
     * Deletes a bathroom the user owns through loader 16; the popup handler uses this when
     * app.scanning is true.
     */
    public final void deleteOwnedBathroom(long bathroomId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.bathroomIdBody(bathroomId));
        getSupportLoaderManager().initLoader(16, args, this);
    }

    /**
     * Replaces any running timer. The first reload comes after 5 * 60 * 1000 = 300000 ms and then
     * repeats every 300000 ms. The task runs on the timer's own thread and skips once the activity
     * is finishing.
     */
    public final void startQrCodeRefresh(final Activity activity) {
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
        }
        qrCodeTimer = new Timer();
        qrCodeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.logDebug(logTag, "updateQrcode");
                if (activity.isFinishing()) {
                    return;
                }
                // loadQrCode starts a loader and its result updates views, so the call is posted
                // to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadQrCode(app.connectRetryCount);
                    }
                });
            }
        }, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Every loader from onCreateLoader is a DeviceLoader whose data arrives as a LoadResult.
        handleLoaderResult(loader,(LoadResult) data);
    }

@Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data under REQUEST_CODE_SCAN counts. Its display text goes
        // to bindBathroomByQrCode.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN) {
            HmsScan result = data.getParcelableExtra("SCAN_RESULT");
            if (result != null) {
                if (result.showResult != null) {
                    LogUtil.logInfo(logTag, "scan result=" + result.showResult);
                    bindBathroomByQrCode(result.showResult);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleUpdateEvent(BleStatusMessage message) {
        String msgContent = message.getMessage();
        if(msgContent.equals("scan_ble_success")){
            if(app.bleAddress != null && !app.bleAddress.isEmpty()){
                app.bleConnection.connect(app.bleAddress);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfo(logTag, "onCreate");
        setContentView(R.layout.activity_main2);
        titleBarLayout = findViewById(R.id.title_bar_layout);

        app = MyApplication.getInstance();
        BathroomMenus.setupTitleBar(app, this, R.string.device_text, true);
        BathroomMenus.setButtonsVisible(this, true);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Stores the display's pixel width in the app-wide field.
        app.screenHeight = outMetrics.widthPixels;
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        boolean isLogin = (boolean) SpHelper.getInstance().getValue("isLogin", false);
        if(isLogin){
            // The push alias is the stored user id as decimal text, for example 42 becomes "42",
            // sent with sequence number 6.
            JPushInterface.setAlias(this,6, "" + (int) SpHelper.getInstance().getValue("user_id", 0));
        }


        Intent intent = getIntent();
        String appDeviceAddress = intent.getStringExtra("deviceAddr");
        // A launch with deviceAddr adopts that address and name, then selects the bathroom whose
        // suit device has the same MAC. If several match, the last one wins.
        if (appDeviceAddress != null) {
            app.bleAddress = intent.getStringExtra("deviceAddr");
            app.deviceName = intent.getStringExtra("deviceName");
            for (int i = 0; i < app.scanResultList.size(); i++) {
                if (app.scanResultList.get(i) != null && app.scanResultList.get(i).getSuitDevice() != null) {
                    if (app.scanResultList.get(i).getSuitDevice().getMacAddress().equals(app.bleAddress)) {
                        app.pendingName = app.scanResultList.get(i).getSuitDevice().getDeviceName();
                        WebSocketMessageHelper.shareInstance().setCurrentBathroom( app.pendingName);
                        app.connectRetryCount = app.scanResultList.get(i).getRoomId();
                        app.selectedIndex = i;
                    }
                }
            }
        } else if (isLogin && app.pendingName == null) {
            app.pendingName = (String) SpHelper.getInstance().getValue("webDeviceName",null);
            WebSocketMessageHelper.shareInstance().setCurrentBathroom( app.pendingName);
            // No saved name but a non-empty list: clamp the selection to 0 if it is past the end,
            // then adopt the selected bathroom's room id and device.
            if (app.pendingName == null && app.scanResultList.size() > 0) {
                if(app.selectedIndex > app.scanResultList.size() -1){
                    app.selectedIndex = 0;
                }
                BathroomInfoBean.DataBean bean = app.scanResultList.get(app.selectedIndex);
                app.connectRetryCount = bean.getRoomId();
                LogUtil.logInfo(logTag, "onCreate myApp.selectPanelIndex=" +app.selectedIndex);
                if (bean.getSuitDevice() != null) {
                    app.pendingName = bean.getSuitDevice().getDeviceName();
                    WebSocketMessageHelper.shareInstance().setCurrentBathroom( app.pendingName);
                    app.deviceName = bean.getSuitDevice().getBleName();
                    app.bleAddress = bean.getSuitDevice().getMacAddress();
                }

            }else if (app.scanResultList.size() > 0){
                for (int i = 0; i < app.scanResultList.size(); i++) {
                    BathroomInfoBean.DataBean bean = app.scanResultList.get(i);
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getSuitDevice() != null){
                        if(bean.getSuitDevice().getDeviceName().equals(app.pendingName)){
                            app.connectRetryCount = bean.getRoomId();
                            app.selectedIndex = i;
                            app.bleAddress = bean.getSuitDevice().getMacAddress();
                            app.deviceName = bean.getSuitDevice().getBleName();
                        }
                    }
                }
            }else{
                app.pendingName = null;
                WebSocketMessageHelper.shareInstance().setCurrentBathroom( null);
            }

        }
        // Ownership of the current selection decides whether the delete popup sends loader 16 or
        // loader 24.
        app.scanning = isPanelOwned( app.selectedIndex);

       BluetoothController bluetoothController =  new BluetoothController(this);
        bluetoothController.enableBluetooth();

        initViews();
        app.currentActivity = this;
        // Connects at start only when permissions are already granted. Otherwise the connection
        // waits for a path that goes through checkBluetoothPermissions.
        if(this.hasBluetoothPermissions()){
            connectSavedDevice();
        }

        String appId = "YOUR_UPGRADE_APP_ID";
        String appKey = "YOUR_UPGRADE_APP_KEY";
        // Configures the upgrade SDK and runs one update check at start.
        UpgradeConfig strategy = new UpgradeConfig.Builder().appId(appId).appKey(appKey).build();
        UpgradeSdk.getInstance().init(getApplication(), strategy);


        UpgradeSdk.getInstance().checkUpgrade(false, null, new UpgradeCallback());

        // Connection and network actions redraw this screen; push messages may reload the bathroom
        // list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("websocket_connected");
        filter.addAction("websocket_disconnected");
        filter.addAction("ble_device_connected");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("on_receive_jpush_message");
        filter.addAction("ble_device_disconnected");
        // Android 13 and later take an export flag when a receiver is registered; earlier versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectionReceiver2, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectionReceiver2, filter);
        }

        // Extras are handled here for the launching intent and again in onNewIntent for later
        // ones.
        handleIntentExtras(getIntent());
        LogUtil.logInfo(logTag, "getNavigationBarHeight: " + NavigationBarUtil.getNavigationBarHeight(this));
        RelativeLayout mainRelativeLayout = findViewById(R.id.activity_main_layout);
        int bottomBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
        // A navigation bar under 50 px lets the layout draw under system windows; 50 px or more
        // keeps it inside them.
        if(bottomBarHeight < 50) {
            mainRelativeLayout.setFitsSystemWindows(false);
        }else{
            mainRelativeLayout.setFitsSystemWindows(true);
        }

    }


    /**
     * Distinguishes three cases. Clicking the current bathroom without a device only redraws.
     * Clicking the current one with a device asks for info over a live link and restarts the
     * connection if a link is down. Clicking another bathroom switches the whole selection and
     * connection to it.
     */
    public BathroomListView.OnBathroomClickListener bathroomClickListener = new BathroomListView.OnBathroomClickListener() {
        @Override
        public void onBathroomClick(final int position) {
            if (position == app.selectedIndex && app.scanResultList.get(position).getSuitDevice() == null) {
                updateViewVisibility();
                if (secondFragment != null && secondFragment.isAdded()) {
                    secondFragment.refreshEmptyState();
                }
                return;
            } else if (position == app.selectedIndex && app.scanResultList.get(position).getSuitDevice() != null) {
                if ((app.storage != null && app.storage.isConnected()) ) {
                    BathCommands2.requestDeviceInfo();
                } else if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                    BathCommands2.requestDeviceInfo();
                }
                // Starts the connection flow again when either an existing GATT link or storage
                // channel is disconnected.
                if ((app.bleConnection != null && !app.bleConnection.isGattConnected()) || (app.storage != null && !app.storage.isConnected())) {
                    checkBluetoothPermissions();
                }
                return;
            }

            app.selectedIndex = position;
            updateViewVisibility();

            if (secondFragment != null && secondFragment.isAdded()) {
                secondFragment.refreshEmptyState();
            }
            // Clearing connecting lets a pending reconnect timer stop its scan thread. The old
            // GATT link is then dropped before the new bathroom is adopted.
            app.connecting = false;
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.bleConnection.disconnect();
            }

            if (app.scanResultList.get(position).getSuitDevice() != null) {
                app.scanning = isPanelOwned( position);
                app.deviceName = app.scanResultList.get(position).getSuitDevice().getBleName();
                app.bleAddress = app.scanResultList.get(position).getSuitDevice().getMacAddress();
                app.pendingName = app.scanResultList.get(position).getSuitDevice().getDeviceName();
                // Along with address and names, the room id moves into connectRetryCount, which QR
                // loading and CONNECT_PANEL read later.
                app.connectRetryCount = app.scanResultList.get(position).getRoomId();
                LogUtil.logWarn(logTag, "topclick requestPersonList");
                if(app.bleAddress != null){
                    ((HomeFragment)panelFragment).requestPersonList(app.bleAddress);
                }


                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    loadingDialog = new LoadingDialog(MainActivity.this);
                    loadingDialog.show();
                }

                // The sub-device list belonged to the previous bathroom, so it is cleared and the
                // shared-users fragment redrawn.
                app.deviceList.clear();
                SubDeviceParser.resetDeviceFlags();
                if (secondFragment != null && secondFragment.isAdded()) {
                    secondFragment.refreshDeviceList();
                }
                // An open server session is closed and a new one requested through resetSession
                // before connecting.
                if(app.storage != null && app.storage.isConnected()){
                    resetSession();
                }
                if (app.scanResultList.get(position).getSuitDevice() != null) {
                    checkBluetoothPermissions();
                }
            } else {
                app.scanning = isPanelOwned( position);
                // A bathroom without a device clears all device fields and starts no connection.
                app.deviceName = null;
                app.bleAddress = null;
                app.pendingName = null;

                if (panelFragment != null && panelFragment.isAdded()) {
                    ( (HomeFragment)panelFragment).refreshList();
                }
                if(app.storage != null && app.storage.isConnected()){
                    resetSession();
                }
            }
        }

        @Override
        public void onBathroomLongClick(int position) {
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // These pair with registerReceiver and the EventBus register call in onCreate. Each must
        // be undone exactly once here.
        unregisterReceiver(connectionReceiver2);
        EventBus.getDefault().unregister(this);
        // Saves the current bathroom's name so the next onCreate can restore it from
        // webDeviceName.
        if(app.pendingName != null){
            SpHelper.getInstance().putValue("webDeviceName",app.pendingName);
        }
        // Closes the GATT link and the server channel, stops the scan thread and cancels the QR
        // refresh timer.
        if( app.bleConnection != null && app.bleConnection.isGattConnected() ){
            app.bleConnection.disconnect();
        }
        if( app.storage != null && app.storage.isConnected() ){
            app.storage.close();
        }
        if(app.bleCallback != null){
            app.bleCallback.stopThread();
        }
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetConnectStatusEvent(ConnectStateMessage message) {
        String messageText = message.getMessage();
        // Only "connect_status_update" redraws the current bathroom row.
        if(messageText.equals("connect_status_update")){
            bathroomListView.updateCurrentBathroom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPopWindowEvent(MainTitleBarMessage titleBarMessage) {
        String messageText = titleBarMessage.getMessage();
        // Stores the index for the result handler, then uses ownership (app.scanning) to choose
        // owned deletion through loader 16 or leaving through loader 24. The session is reset at
        // once, without waiting for the reply.
        if (messageText.equals("popwindow_message_bathroom_delete")) {
            pendingDeleteIndex = titleBarMessage.getIntData();
            if(app.scanning){
                deleteOwnedBathroom(app.scanResultList.get(pendingDeleteIndex).getRoomId());
            }else{
                deleteBathroom(app.scanResultList.get(pendingDeleteIndex).getRoomId());
            }
            this.resetSession();
        } else if (messageText.equals("popwindow_message_bathroom_transfer")) {
            String phone = titleBarMessage.getStringData();
            // Transfers the selected bathroom to the phone number given in the popup.
            transferBathroom(phone, app.scanResultList.get(app.selectedIndex).getRoomId());
        } else if (messageText.equals("popwindow_message_bathroom_rename")) {
            String newName = titleBarMessage.getStringData();
            // Names longer than 20 characters are refused; 20 passes and 21 shows the toast.
            if (newName.length() > 20) {
                ToastUtil.showToast(this, R.string.four_chinese_characters);
                return;
            }
            // Saved before the request because loader 8's result applies this field.
            pendingName = newName;
            renameBathroom(app.scanResultList.get(app.selectedIndex).getRoomId(), newName);
        } else if (messageText.equals("popwindow_message_bathroom_qrcode")) {
            showQrCodeDialog(MainActivity.this);
        } else if (messageText.equals("popwindow_message_bathroom_scan")) {
            // Scanning starts with the permission check; a granted scan then binds the bathroom
            // through loader 29.
            startQrScan();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent serialMessage) {
        // Handles serial events: the sub-device list, sub-device bind detail, panel selection and
        // BLE connection success.
        String message = serialMessage.getMessage();
        if (message.equals("GET_SUB_DEVICE_LIST")) {
            // Each sub-device list reply closes the progress dialog, which ends the wait begun by
            // a connection attempt.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            byte[] serialData = serialMessage.getValue();
            // When secondFragment exists and is added, parsing of the sub device list is left to
            // that fragment and this activity does nothing with the data.
            if (secondFragment != null && secondFragment.isAdded()) {
                return;
            }
            LogUtil.logWarn(logTag, "Main onGetSerialMessage GET_SUB_DEVICE_LIST ");
            SubDeviceParser.buildSubDevices(this, serialData);

        } else if (message.equals("BIND_SUB_DEVICE_DETAIL")) {
            byte[] serialData = serialMessage.getValue();

            // Unlike the list message, any created shared-users fragment blocks this path even
            // when it is not added, so bind details are handled here only before that tab is first
            // opened.
            if (secondFragment != null) {
                return;
            }
            String subDeviceInfo = SubDeviceParser.parseDeviceList(serialData);
            LogUtil.logInfo(logTag, "BIND_SUB_DEVICE_DETAIL: " + subDeviceInfo);
            // Needs the selected index inside the list and a suit device, then sends its device id
            // with the parsed info through loader 42.
            if (app.scanResultList != null && app.scanResultList.size() >= app.selectedIndex+ 1 && app.scanResultList.get(app.selectedIndex).getSuitDevice() != null) {
                bindSubDevice(app.scanResultList.get(app.selectedIndex).getSuitDevice().getDeviceId(), subDeviceInfo);
            }
        } else if (message.equals("CONNECT_PANEL")) {
            updateViewVisibility();
            // Selects the bathroom whose room id is in connectRetryCount. The bathroom's device
            // address, name and room id are then taken from that entry.
            for (int i = 0; i < app.scanResultList.size(); i++) {
                if (app.scanResultList.get(i).getRoomId() == app.connectRetryCount) {
                    app.selectedIndex = i;
                }
            }
            bathroomListView.setData(app.scanResultList);
            // If no room id matched, selectedIndex keeps its earlier value and that entry's room
            // id overwrites connectRetryCount.
            BathroomInfoBean.DataBean.SuiteListBean bathroom = app.scanResultList.get(app.selectedIndex).getSuitDevice();
            app.connectRetryCount = app.scanResultList.get(app.selectedIndex).getRoomId();
            if (bathroom != null) {
                app.bleAddress = bathroom.getMacAddress();
                app.pendingName = bathroom.getDeviceName();
            } else {
                app.bleAddress = null;
                app.pendingName = null;
            }
            // Resets the server session, restarts the connection, then has the home fragment load
            // the person list or clear its list.
            if(app.storage != null && app.storage.isConnected()){
               this.resetSession();
            }
            this.checkBluetoothPermissions();
            LogUtil.logWarn(logTag, "Main onGetSerialMessage CONNECT_PANEL ");
            if(app.bleAddress != null){
                ((HomeFragment)panelFragment).requestPersonList(app.bleAddress);
            }else{
                ((HomeFragment)panelFragment).refreshList();
            }

        }else if(message.equals("BLE_CONNECTED_SUCCUSS")){
            // When no server channel is up, the BLE link marks the connection ready and asks for
            // device info if no sub-devices are known yet.
            if( app.storage == null || !app.storage.isConnected()){
                app.connectionReady = true;
                if(app.deviceList == null || app.deviceList.size() <= 0){
                    BathCommands2.requestDeviceInfo();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logDebug(logTag, "onNewIntent: " + intent.getAction());
        handleIntentExtras(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denial clears isAllGranted. Each permission still needing a rationale is appended
        // with a trailing comma, for example "A,B,".
        boolean isAllGranted = true;
        boolean shouldShowRationale = false;
        String deniedPermissions = "";
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
            if (PermissionUtil.shouldShowRationale(this, permissions[i])) {
                shouldShowRationale = true;
                deniedPermissions += permissions[i] + ",";
            }
        }
        if (isAllGranted) {
            // All granted: the camera code starts the scan and the Bluetooth code runs
            // connectSavedDevice.
            if (requestCode == CAMERA_REQ_CODE) {
                ScanUtil.startScan(MainActivity.this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                        .create());
            } else if (requestCode == BLE_REQ_CODE) {
                connectSavedDevice();
            }
        } else {
            if (shouldShowRationale) {
                // Trims the last comma and splits, so "A,B," becomes "A,B" and then ["A","B"]. The
                // string is non-empty here, because shouldShowRationale is set only when something
                // was appended.
                deniedPermissions = deniedPermissions.substring(0, deniedPermissions.length() - 1);
                String[] deniedPermissions2 = deniedPermissions.split(",");
                PermissionUtil.showRationale(this, deniedPermissions2);
            }
        }


    }

    @Override
    public void onAction(String action, boolean flag) {
        if (action.equals("connect")) {
            checkBluetoothPermissions();
        } else if (action.equals("refresh")) {
            refreshPage();
        } else if (action.equals("reScan")) {
            reconnectDevice();
        } else if (action.equals("enableRefresh")) {
            setRefreshEnabled(flag);
        }
    }

    public final void connectSavedDevice() {
        // Opens the server session when a device name is set and storage exists but is not
        // connected. It then always calls reconnectDevice for the Bluetooth scan, so both paths
        // can run at once.
        if (
                app.pendingName != null
                        && !app.pendingName.isEmpty()){
            if(app.storage != null && !app.storage.isConnected() ) {
                connectDevice(app.pendingName);
            }
        }
        reconnectDevice();
    }

    /**
     * Requests only the permissions not yet granted, under BLE_REQ_CODE, and
     * onRequestPermissionsResult resumes the flow. With all granted it connects at once.
     */
    public void checkBluetoothPermissions() {
        if (!hasBluetoothPermissions()) {
            String[] permissions = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};
            } else {
                permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            }
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (final String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            String[] permissionsToRequest = new String[deniedPermissions.size()];
            PermissionUtil.requestPermissions(this, deniedPermissions.toArray(permissionsToRequest), getString(R.string.bluetooth_connect_permission_text), BLE_REQ_CODE);
        } else {
            connectSavedDevice();
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Every listed id builds a DeviceLoader from the map stored under "loader_parameter"; any
        // other id returns null.
        switch (id) {
            case 19:
            case 29:
            case 42:
            case 9: {
                HashMap map = (HashMap) args.getSerializable("loader_parameter");
                return new DeviceLoader(this, map);
            }
            case 16:
            case 5:
            case 8:
            case 17:
            case 20:
            case 23:
            case 24:
            case 22:
            case 41: {
                HashMap map = (HashMap) args.getSerializable("loader_parameter");
                return new DeviceLoader(this, map);
            }
        }
        return null;
    }

    // Shows the temperature dialog when a JPush temperature report arrives.
    public final void handleIntentExtras(Intent intent) {
        // The alert text is parsed as JSON, and text that is not JSON is ignored through the
        // exception. The dialog opens only for type "TemperatureReport" with deviceType "2".
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String message = bundle.getString("cn.jpush.android.ALERT");
            bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            if (message == null) {
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = JSON.parseObject(message);
            } catch (JSONException e) {
                return;
            }
            if (jsonObject != null) {
                String messageType = jsonObject.getString("type");
                if ("TemperatureReport".equals(messageType)) {
                    String deviceType = jsonObject.getString("deviceType");
                    if ("2".equals(deviceType)) {
                        showTemperatureDialog();
                    }
                }
            }
        }
    }

    /**
     * Turns app-wide broadcasts into redraws, dialog dismissals, refreshes and list reloads on
     * this screen.
     */
    public final BroadcastReceiver connectionReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logInfo(logTag, "action=" + action);
            if(action.equals("websocket_connected")){
                    // A live socket marks the connection ready before the redraw.
                    app.connectionReady = true;
                    updateViewVisibility();
            } else if (action.equals("websocket_disconnected")) {
                    updateViewVisibility();
                    // The link is gone, so any connection wait shown by the progress dialog ends.
                    if (loadingDialog != null && loadingDialog.isShowing() ) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
            } else if (action.equals("ble_device_connected")) {
                updateViewVisibility();
            }else if (action.equals("ble_device_disconnected")) {
                updateViewVisibility();

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    // Every connectivity change runs the full refreshPage, which may move to the
                    // login screen when logged out.
                    refreshPage();
            }  else if (action.equals("on_receive_jpush_message")) {
                    String message = intent.getStringExtra("msg");
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(message);
                    } catch (JSONException e) {
                        return;
                    }
                    String type = jsonObject.getString("type");
                    // Only push types that change which bathrooms the user has trigger a list
                    // reload.
                    if(type != null && (type.equals("AddSubUser") || type.equals("DeleteSubUser") || type.equals("BathroomDelete") || type.equals("BathroomTransfer") || type.equals("BathroomReset"))){
                        loadBathroomList(); // 刷新浴室列表
                    }
            }

        }
    };


    /**
     * Drops the GATT link and, if the server channel is up, resets the session.
     */
    public final void disconnectBle(){
        if( app.bleConnection != null && app.bleConnection.isGattConnected() ){
             app.bleConnection.disconnect();
        }
        if( app.storage != null && app.storage.isConnected() ){
             this.resetSession();
        }
    }
    /**
     * Closes an open server channel, then requests with the stored session through requestSession.
     * Loader 20's result then clears pendingAddress.
     */
    public final void resetSession(){
        if( app.storage != null && app.storage.isConnected() ){
             app.storage.close();
        }
        if(app.pendingAddress != null){
             requestSession(app.pendingAddress);
        }
    }
    /**
     * Shows the progress dialog, starts a thread that closes it after 10000 ms unless the activity
     * is finishing, then requests a session for the given device name through loader 19.
     */
    public final void connectDevice(String address) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                    if(MainActivity.this.isFinishing()){
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

            }
        }).start();
        // The network check comes after the timer thread starts, so when offline the toast shows
        // and the dialog still stays up for up to ten seconds.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.loader_network_error_text);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.deviceNameBody(address));
        getSupportLoaderManager().initLoader(19, args, this);
    }

}
