/*
 * Shows the sub-devices of the selected bathroom in a grid and lets the user switch them, open
 * their screens, and bind or unbind them. All device state lives on the shared application object:
 * buildDeviceList copies app.deviceList into adapter items and fills their on/off flag from the
 * synced state, so every refresh re-reads that state. EventBus messages and connection broadcasts
 * drive the refreshes. A sub-device list reply rebuilds the grid and sends a chain of query
 * commands, and a bind reply starts a server loader whose result arrives in onLoadFinished.
 * Handler message 100 is the one pending-refresh token: a power toggle pushes it 5 s out, and sync
 * events within those 5 s leave it alone. The host activity must implement ActionListener, because
 * callback is a cast of getActivity().
 */
package device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.bathtub.BathtubMainNewActivity;
import com.elvenia.axentbathbleconnect.ble.BleActivity2;
import com.elvenia.axentbathbleconnect.burger.BathBurgerMainNewActivity;
import com.elvenia.axentbathbleconnect.curtain.CurtainParamsActivity;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.BleStatusMessage;
import com.elvenia.axentbathbleconnect.data.MainTitleBarMessage;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SettingStatusBean;
import com.elvenia.axentbathbleconnect.data.SubDeviceBean;
import com.elvenia.axentbathbleconnect.flow.FlowMainActivity;
import com.elvenia.axentbathbleconnect.lighting.AtmosphereLightParamsActivity;
import com.elvenia.axentbathbleconnect.lighting.LightingMainActivity;
import com.elvenia.axentbathbleconnect.mirror.MirrorMainNewActivity;
import com.elvenia.axentbathbleconnect.shower.ShowerSmartMainActivity;
import com.elvenia.axentbathbleconnect.toilet.ToiletMainActivity;
import com.elvenia.axentbathbleconnect.towel.TowelParamsActivity;

import app.adapter.DeviceListAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.BathCommands;
import app.util.BathCommands2;
import app.util.ColorCodec;
import app.util.DeviceResources;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.SubDeviceParser;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import dialog.ConfirmDialog;
import dialog.ListDialog;
import app.ui.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备列表页。
 * 负责设备展示、控制、绑定与连接状态刷新
 */
public class DeviceFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    private static final String TAG = "DeviceFragment";

    /**
     * Time of the last grid click that was acted on; a click less than 1000 ms after it is
     * dropped.
     */
    public long lastClickTime = 0L;
    public int counter = 0;
    /**
     * Set when a power toggle schedules the delayed refresh; sync events that arrive within 5000
     * ms of it do not force an immediate refresh.
     */
    public long lastSyncTime = 0L;

    // UI组件——复用 fragment_device.xml 控件 ID
    public LinearLayout hintLayout;
    public ImageView hintIcon;
    public ImageView hintImage;
    public Button actionButton;
    public TextView hintText;
    public TextView hintSubText;
    public LinearLayout actionLayout;
    public GridView deviceGrid;
    /**
     * Taken from getContext() in onCreateView before bindViews, which needs it for getColor.
     */
    public Context context;
    public DeviceListAdapter deviceAdapter;
    /**
     * Shared application singleton holding the device list, user parameters, synced mode state and
     * both connection objects.
     */
    public MyApplication app;

    /**
     * One dialog shared by binding, initial loading and the query sequence; every path closes it
     * through isShowing checks, so closing it twice does nothing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Re-read from getActivity() before each use rather than cached once, so it always refers to
     * the currently attached activity.
     */
    public ActionListener callback;

    /**
     * Read once from preferences in onCreateView, defaulting to false.
     */
    public boolean loggedIn;

    // 设备开关回调
    public DeviceListAdapter.DeviceActionListener adapterListener = new DeviceListAdapter.DeviceActionListener() {
        // Sends one power command for a device type. It first stops with a toast when both link
        // objects exist and neither is connected. Then, unless app.connecting is set, it allows
        // only the exempt types, schedules a grid refresh, and picks the command from the stored
        // user parameters.
        @Override
        public void onPowerToggled(int deviceType, boolean flag) {
            if (app.storage != null && !app.storage.isConnected()) {
                if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                    app.showToastMessage(getActivity(), "当前没有连接浴室，请先选择浴室进行连接！");
                    return;
                }
            }
            // Types 2, 7, 5 and 21 may be switched without app.connecting; any other type shows
            // the connect alert and sends nothing. For example, type 9 with connecting false only
            // shows the dialog.
            if (!app.connecting && deviceType != 2 && deviceType != 7 && deviceType != 5 && deviceType != 21) {
                showConnectAlertDialog();
                return;
            }
            // Runs before the switch, so even type 1 or an unlisted type restarts the 5 s refresh
            // and stamps lastSyncTime.
            scheduleDelayedRefresh();

            switch (deviceType) {
                case 7:
                    // On starts the burger with the stored blow level and duration; off sends a
                    // reset request instead of a mode command.
                    if (flag) {
                        applyBurgerMode();
                    } else {
                        BathCommands2.requestDeviceReset();
                    }
                    return;
                case 2:
                    BathCommands.sendTemperatureHeat(flag, app.userParams.getBathWaterTemperature());
                    return;
                case 5:
                    // The towel level maps to 30 plus 5 per step above 1: level 1 gives 30 and
                    // level 3 gives 40. The heat time is passed unchanged.
                    BathCommands2.setDeviceSwitchPair(5, flag, (app.userParams.getTowelTemperature() - 1) * 5 + 30, app.userParams.getTowelHeatTime());
                    return;
                case 25:
                    BathCommands2.setLinkOption(flag, app.userParams.getAtmosphereLightColor(), app.userParams.getAtmosphereLightBrightness());
                    return;
                case 21:
                    // Same mapping for the type 21 towel, so level 2 gives 35.
                    BathCommands2.setDeviceSwitchPair(21, flag, (app.userParams.getBathTowelTemperature() - 1) * 5 + 30, app.userParams.getBathTowelHeatTime());
                    return;
                case 6:
                case 22:
                    // Types 6 and 22 share one path but read their own stored light value.
                    int mirror;
                    if (deviceType == 6) {
                        mirror = app.userParams.getMirrorLight();
                    } else {
                        mirror = app.userParams.getMirrorLight2();
                    }
                    // On sends the stored light value minus one through ColorCodec.encode, and off
                    // sends 0. A stored value of 1 sends encode(0).
                    int val = flag ? ColorCodec.encode(mirror - 1) : 0;
                    BathCommands2.setDeviceMode(deviceType, val);
                    return;
                case 3:
                    // On sends the stored pre-water value and off sends 0, through the same
                    // command.
                    if (flag) {
                        BathCommands2.setShowerTemperatureAdjust(app.userParams.getShowerPreWater());
                    } else {
                        BathCommands2.setShowerTemperatureAdjust(0);
                    }
                    return;
                case 8:
                    // Only the first byte changes with the flag (1 on, 0 off); the second argument
                    // is fixed.
                    BathCommands2.setDeviceLevelByte(flag ? (byte) 1 : (byte) 0, 100);
                    return;
                case 15:
                    BathCommands2.setAuxSwitch(flag, 100);
                    return;
                case 9:
                    BathCommands2.setLightSettings(flag, 31);
                    return;
                // Type 1 and any unlisted type send nothing, although the delayed refresh was
                // already scheduled above.
                default:
                    return;
            }
        }

        // Asks the host activity to rescan by sending "reScan" with true.
        @Override
        public void onDetailClicked() {
            callback = (ActionListener) getActivity();
            callback.onAction("reScan", true);
        }
    };

    // 设备点击事件，打开设备页面
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Opens the screen for the tapped device after a 1 s debounce and the same connection
        // gating as the power toggle.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With lastClickTime at 10 000, a click at 10 800 returns here without updating the
            // stamp, so a click at 11 001 is accepted.
            if (System.currentTimeMillis() - lastClickTime < 1000L) {
                return;
            }

            lastClickTime = System.currentTimeMillis();

            // Blocks only when both link objects exist and both are disconnected; a null link
            // object lets the click through.
            if (app.storage != null && !app.storage.isConnected()) {
                if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                    app.showToastMessage(getActivity(), "当前没有连接浴室，请先选择浴室进行连接！");
                    return;
                }
            }

            // The type is read from the adapter's copies, which keep the order of app.deviceList.
            int deviceType = ((SubDeviceBean) deviceAdapter.getItems().get(position)).getDeviceType();

            if (deviceType != 2 && deviceType != 7 && deviceType != 5 && deviceType != 21 && !app.connecting) {
                showConnectAlertDialog();
                return;
            }

            openDeviceActivity(((SubDeviceBean) deviceAdapter.getItems().get(position)).getDeviceType());
        }
    };

    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        // Acts only while app.scanning is set; otherwise it consumes the long press and does
        // nothing. The dialog names the device at the same position in app.deviceList, which lines
        // up with the grid because buildDeviceList keeps order. Confirming shows the loading
        // dialog and sends the raw command with that device type.
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            deviceAdapter.getItems().size();

            // Returning true consumes the long press, so no item click follows it.
            if (!app.scanning) {
                return true;
            }

            ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(R.string.s),
                    getString(R.string.d6) + DeviceResources.getDeviceLabel(getContext(), ((SubDeviceBean) app.deviceList.get(position)).getDeviceType()));
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismissDialog();
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.show();
                    // Set before the command goes out so the BIND_SUB_DEVICE reply handler accepts
                    // the answer; without it the reply is ignored.
                    waitingBind = true;

                    BathCommands2.sendRawCommandTwo(((SubDeviceBean) app.deviceList.get(position)).getDeviceType());
                }
            });
            dialog.showDialog();
            return true;
        }
    };

    /**
     * Raised while a GET_SUB_DEVICE_LIST reply is being applied and lowered when it is done; a
     * reply that arrives while it is raised is dropped.
     */
    public boolean syncInProgress = false;
    /**
     * Raised by the long-press confirm and by picking an entry in the add-device list, and lowered
     * after the next BIND_SUB_DEVICE reply whatever its outcome.
     */
    public boolean waitingBind = false;

    // 延迟刷新设备列表
    public Handler refreshHandler = new Handler() {

        // Message 100 is the only refresh token: every sender removes pending 100 messages first,
        // so at most one rebuild is queued at a time.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Log.d("xx", "adapter.setData");
                deviceAdapter.setItems(buildDeviceList());
            }
        }
    };

    /**
     * Registered in onCreateView for four actions. A websocket disconnect or a BLE connect
     * rebuilds both the hint and the grid; a BLE disconnect or a websocket connect only updates
     * the hint area.
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            LogUtil.logDebug(TAG, "action=" + action);

            if (action.equals("websocket_disconnected") || action.equals("ble_device_connected")) {
                refreshEmptyState();
                deviceAdapter.setItems(buildDeviceList());
                deviceAdapter.notifyDataSetChanged();
            } else {
                refreshEmptyState();
            }
        }
    };


    /**
     * Replaces any pending refresh with one 5000 ms out, so repeated toggles keep pushing it back.
     * Toggles at t=0 and t=3 s give a single rebuild at t=8 s.
     */
    private void scheduleDelayedRefresh() {

        lastSyncTime = System.currentTimeMillis();
        refreshHandler.removeMessages(100);
        refreshHandler.sendEmptyMessageDelayed(100, 5000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context and app must be set before bindViews, because bindViews calls getColor and
        // buildDeviceList reads app.deviceList.
        context = getContext();

        View view = inflater.inflate(R.layout.fragment_device, container, false);
        app = MyApplication.getInstance();
        loggedIn = (Boolean) SpHelper.getInstance().getValue("isLogin", false);

        bindViews(view);

        // EventBus throws when the same subscriber registers twice; the check lets the view be
        // recreated while the registration stays in place until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ble_device_connected");
        filter.addAction("ble_device_disconnected");
        filter.addAction("websocket_connected");
        filter.addAction("websocket_disconnected");
        // Registered on the activity and unregistered in onDestroy, not when the view is
        // destroyed.
        getActivity().registerReceiver(statusReceiver, filter);

        checkAndLoadDevices();

        return view;
    }

    /**
     * Looks up the hint views, wires the action button, fills the grid from app.deviceList,
     * attaches the click, long-click and touch listeners, then sets the hint state.
     */
    public final void bindViews(View view) {
        hintLayout = (LinearLayout) view.findViewById(R.id.r5);
        hintImage = (ImageView) view.findViewById(R.id.w3);
        hintIcon = (ImageView) view.findViewById(R.id.f8);
        hintIcon.setColorFilter(context.getColor(R.color.d0));
        actionButton = (Button) view.findViewById(R.id.q1);
        hintText = (TextView) view.findViewById(R.id.g8);
        hintSubText = (TextView) view.findViewById(R.id.h8);
        actionLayout = (LinearLayout) view.findViewById(R.id.j8);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's meaning is chosen by the text that refreshEmptyState last gave it:
                // y0 sends "connect", and C4 refreshes the hint and sends "refresh". Any other
                // text does nothing.
                if (actionButton.getText().toString().equals(getString(R.string.y0))) {
                    LogUtil.logInfo(TAG, "点击连接");
                    callback = (ActionListener) getActivity();
                    callback.onAction("connect", true);
                } else if (actionButton.getText().toString().equals(getString(R.string.C4))) {
                    refreshEmptyState();
                    callback = (ActionListener) getActivity();
                    callback.onAction("refresh", true);
                }
            }
        });

        deviceGrid = (GridView) view.findViewById(R.id.r3);
        deviceAdapter = new DeviceListAdapter(getActivity());
        deviceAdapter.setItems(buildDeviceList());
        deviceAdapter.setListener(adapterListener);
        deviceGrid.setAdapter(deviceAdapter);
        deviceGrid.setOnItemClickListener(itemClickListener);
        deviceGrid.setOnItemLongClickListener(itemLongClickListener);

        refreshEmptyState();

        // Sends "enableRefresh" false on press and true on release or cancel. Returning false lets
        // the grid still handle the touch itself, for scrolling and clicks.
        deviceGrid.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                callback = (ActionListener) getActivity();

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    callback.onAction("enableRefresh", false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    callback.onAction("enableRefresh", true);
                }
                return false;
            }
        });
    }

    // 复制设备列表并填充开关状态与图标
    private List buildDeviceList() {
        // Fresh beans are built so that adapter items are separate from app.deviceList; changing
        // an item, as updateFaucetItems does, leaves the shared list untouched.
        List list = new ArrayList();

        for (int i = 0; i < app.deviceList.size(); ++i) {
            SubDeviceBean original = (SubDeviceBean) app.deviceList.get(i);
            SubDeviceBean deviceCopy = new SubDeviceBean();

            deviceCopy.setName(original.getName());

            String addr = original.getDeviceAddr();
            // The address is copied only when present, so the copy keeps its default otherwise.
            if (addr != null) {
                deviceCopy.setDeviceAddr(addr);
            }

            deviceCopy.setDeviceType(original.getDeviceType());
            deviceCopy.setOnline(original.isOnline());
            // The on flag comes from the live state through isDeviceOn. Type 1 then has it forced
            // off with the power icon hidden, and types 2 and 3 get their own icon pairs.
            deviceCopy.setOpen(isDeviceOn(original.getDeviceType()));

            if (original.getDeviceType() == 1) {
                deviceCopy.setShowPowerImg(false);
                deviceCopy.setOpen(false);
            } else if (original.getDeviceType() == 2) {
                deviceCopy.setPowerIconRes(R.drawable.M0);
                deviceCopy.setPowerIconSelRes(R.drawable.N0);
            } else if (original.getDeviceType() == 3) {
                deviceCopy.setPowerIconRes(R.drawable.A1);
                deviceCopy.setPowerIconSelRes(R.drawable.B1);
            }

            list.add(deviceCopy);
        }

        return list;
    }

    public void onLoadFinished(Loader loader, LoadResult result) {
        // Status 2 is treated as a failure: it shows the message, or a generic string when there
        // is none, and returns after destroying the loader.
        if (result.status != 2) {
            // For a status other than 2, loaders 42 and 41 parse the data as JSON and show msg
            // when code is not 200 (code 500 shows the server's msg). Loaders 40 and 39 close the
            // loading dialog, and any other id does nothing.
            if (loader.getId() == 42) {
                JSONObject json1 = JSON.parseObject((String) result.data);
                if (json1.getInteger("code") != 200) {
                    ToastUtil.showToast(getContext(), json1.getString("msg"));
                }
            } else if (loader.getId() == 41) {
                JSONObject json2 = JSON.parseObject((String) result.data);
                if (json2.getInteger("code") != 200) {
                    ToastUtil.showToast(getContext(), json2.getString("msg"));
                }
            } else if (loader.getId() != 40 && loader.getId() != 39) {
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } else {
            if (result.errorMessage != null) {
                ToastUtil.showToast(getContext(), result.errorMessage);
            } else {
                ToastUtil.showToast(getContext(), R.string.m3);
            }
            getLoaderManager().destroyLoader(loader.getId());
            return;
        }
        // Every path destroys the loader. initLoader would otherwise reuse an existing loader with
        // that id and its old result instead of sending a new request.
        getLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onResume() {
        // Rebuilds right away and drops any delayed refresh that was still pending.
        super.onResume();
        refreshHandler.removeMessages(100);
        refreshHandler.sendEmptyMessage(100);
    }

    @Override
    public void onPause() {
        // Drops the pending refresh, so a toggle's delayed rebuild never runs while paused;
        // onResume rebuilds instead.
        super.onPause();
        refreshHandler.removeMessages(100);
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        // Ids 39 to 42 each build a DeviceLoader from the HashMap that the start methods store
        // under "loader_parameter"; any other id returns null. args must be non-null for these
        // ids.
        if (loaderId == 40) {
            return new DeviceLoader(getContext(), (HashMap) args.getSerializable("loader_parameter"));
        } else if (loaderId == 42) {
            return new DeviceLoader(getContext(), (HashMap) args.getSerializable("loader_parameter"));
        } else if (loaderId == 41) {
            return new DeviceLoader(getContext(), (HashMap) args.getSerializable("loader_parameter"));
        } else {
            return loaderId == 39 ? new DeviceLoader(getContext(), (HashMap) args.getSerializable("loader_parameter")) : null;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleUpdateEvent(BleStatusMessage event) {
        // Only redraws the existing items; it does not rebuild them from app.deviceList.
        if (event.getMessage().equals("scan_ble_success")) {
            deviceAdapter.notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPopWindowEvent(MainTitleBarMessage event) {
        // Offers each device kind whose SubDeviceParser flag is unset and shows a toast when
        // nothing is left. Picking an entry either binds it by direct command after a confirm, or
        // opens the scan screen for that type and the selected bathroom's suit device.
        if (event.getMessage().equals("popwindow_message_bathroom_add_device")) {
            List names = new ArrayList();
            if (!SubDeviceParser.hasDeviceType1) {
                names.add(getString(R.string.U5));
            }

            if (!SubDeviceParser.hasDeviceType2) {
                names.add(getString(R.string.t));
            }

            if (!SubDeviceParser.hasDeviceType3) {
                names.add(getString(R.string.h5));
            }

            if (!SubDeviceParser.hasDeviceType4) {
                names.add(getString(R.string.a2));
            }

            if (!SubDeviceParser.hasDeviceType5) {
                names.add(getString(R.string.Z5));
            }

            if (!SubDeviceParser.hasDeviceType21) {
                names.add(getString(R.string.C));
            }

            // One mirror entry covers both mirror slots; it stays offered until types 6 and 22 are
            // both present.
            if (!SubDeviceParser.hasDeviceType6 || !SubDeviceParser.hasDeviceType22) {
                names.add(getString(R.string.Q2));
            }

            if (!SubDeviceParser.hasDeviceType7) {
                names.add(getString(R.string.v));
            }

            if (!SubDeviceParser.hasDeviceType8) {
                names.add(getString(R.string.C0));
            }

            if (!SubDeviceParser.hasDeviceType9) {
                names.add(getString(R.string.I2));
            }

            if (!SubDeviceParser.hasDeviceType15) {
                names.add(getString(R.string.p2));
            }

            if (!SubDeviceParser.hasDeviceType25) {
                names.add(getString(R.string.h));
            }

            if (names.size() == 0) {
                app.showToastMessage(getActivity(), getString(R.string.R0));
                return;
            }

            ListDialog dialog = new ListDialog((Activity) context, getString(R.string.S0), names, -1);
            dialog.setOnItemSelectListener(new ListDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    String item = (String) names.get(position);
                    // Raised as soon as an entry is picked, before either the confirm or the scan
                    // screen.
                    waitingBind = true;

                    ((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice().getDeviceName();
                    int type = DeviceResources.getDeviceTypeByName(getActivity(), item);

                    // These four entries bind by direct command without the scan screen. The
                    // confirm maps I2 to 9, C0 to 8, p2 to 15 and h to 25, the same types whose
                    // flags put them in the list.
                    if (item.equals(getString(R.string.p2)) || item.equals(getString(R.string.I2)) ||
                            item.equals(getString(R.string.C0)) || item.equals(getString(R.string.h))) {
                        ConfirmDialog confirm = new ConfirmDialog(getActivity(), "提示", "确定要绑定" + item + "吗？");
                        confirm.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (item.equals(getString(R.string.I2))) {
                                    BathCommands2.sendNamedCommand(9, null);
                                } else if (item.equals(getString(R.string.C0))) {
                                    BathCommands2.sendNamedCommand(8, null);
                                } else if (item.equals(getString(R.string.p2))) {
                                    BathCommands2.sendNamedCommand(15, null);
                                } else if (item.equals(getString(R.string.h))) {
                                    BathCommands2.sendNamedCommand(25, null);
                                }

                            }
                        });
                        confirm.showDialog();

                    } else {
                        Intent intent = new Intent(context, BleActivity2.class);
                        intent.putExtra("activityFlag", "subDevice");
                        intent.putExtra("deviceType", type);

                        // The id comes from the suit device of the bathroom at app.selectedIndex
                        // in app.scanResultList.
                        intent.putExtra("deviceId", ((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice().getDeviceId());
                        intent.addFlags(131072);
                        DeviceFragment.this.startActivity(intent);
                    }
                }
            });
            dialog.showDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if (event.getMessage().equals("GET_SUB_DEVICE_LIST")) {
            LogUtil.logWarn(TAG, "DeviceFragment onGetSerialMessage GET_SUB_DEVICE_LIST ");

            if (syncInProgress) {
                return;
            }

            syncInProgress = true;

            byte[] data = event.getValue();
            // The raw reply is handed to SubDeviceParser, and the grid is rebuilt from
            // app.deviceList afterwards.
            SubDeviceParser.buildSubDevices(getContext(), data);
            // The rebuilt beans start online: the connect status is asked again for them.
            BathCommands2.requestStatusFour();

            deviceAdapter.setItems(buildDeviceList());
            deviceAdapter.notifyDataSetChanged();

            refreshEmptyState();
            // Sends the query chain on a background thread, which closes the loading dialog when
            // it ends.
            sendSearchCommands();

            syncInProgress = false;
        } else if (event.getMessage().equals("BIND_SUB_DEVICE")) {
            // The bytes are read as data[4] = 1 for add, data[5] the device type and data[6] = 1
            // for success or 0 for failure. The array needs at least 7 bytes.
            byte[] data = event.getValue();
            Log.e("xx", "BIND_SUB_DEVICE gateway data6="+data[6]);
            int deviceType = data[5];

            if (waitingBind) {
                boolean success = data[6] == 1;
                boolean isAdd = data[4] == 1;

                // On success it asks for device info, clears pendingErrorQuery and reports to the
                // server: loader 39 for an add and loader 40 for a removal, keyed by the suit
                // device name. The loading dialog closes when that loader finishes. An empty or
                // null name skips the report.
                if (success) {
                    BathCommands2.requestDeviceInfo();
                    app.pendingErrorQuery = false;

                    app.showToastMessage(getActivity(), DeviceResources.getDeviceLabel(getActivity(), deviceType) + getString((isAdd ? R.string.U : R.string.f6)));

                    String term = ((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice().getDeviceName();
                    if (term != null && !term.isEmpty()) {
                        if (isAdd) {
                            startBindLoader(term, deviceType);
                        } else {
                            startSubDeviceLoader(term, deviceType);
                        }
                    }
                } else if (data[6] == 0) {
                    // On failure the dialog closes here, because no loader runs. A data[6] other
                    // than 0 or 1 takes neither branch.
                    dismissLoadingDialog();
                    MyApplication.getInstance().showToastMessage(getActivity(), DeviceResources.getDeviceLabel(getActivity(), deviceType) + getString((isAdd ? R.string.R : R.string.e6)));
                }

                // Lowered after any reply while waiting, so each bind request accepts one answer.
                waitingBind = false;
            }
        } else if (event.getMessage().equals("CONNECT_PANEL")) {
            deviceAdapter.setItems(buildDeviceList());
            deviceAdapter.notifyDataSetChanged();
            refreshEmptyState();
        } else {
            // The sync messages refresh at once only if more than 5000 ms have passed since the
            // last toggle. After a toggle at t=0, a sync at t=2 s is ignored and the pending
            // rebuild at t=5 s stands; a sync at t=6 s rebuilds immediately.
            if (event.getMessage().equals("COMBINE_SYNC") || event.getMessage().equals("CURTAIN_SYNC") ||
                    event.getMessage().equals("FLOW_SYNC") || event.getMessage().equals("MIRROR_SYNC") ||
                    event.getMessage().equals("TOWEL_SYNC") || event.getMessage().equals("BATH_BURGER_SYNC") ||
                    event.getMessage().equals("SHOWER_SYNC")) {

                if (System.currentTimeMillis() - lastSyncTime > 5000L) {
                    refreshHandler.removeMessages(100);
                    refreshHandler.sendEmptyMessage(100);
                }

            } else if (event.getMessage().equals("GET_ERROR")) {
                // Redraws, then sends requestConfig once when the list is non-empty and both flags
                // are set. Clearing pendingErrorQuery keeps repeated GET_ERROR messages from
                // sending it again.
                deviceAdapter.notifyDataSetChanged();
                if (!app.deviceList.isEmpty() && (app.errorQueryEnabled && app.pendingErrorQuery)) {
                    BathCommands2.requestConfig();
                    app.pendingErrorQuery = false;
                }

            } else if (event.getMessage().equals("BIND_SUB_DEVICE_DETAIL")) {
                // The parsed name goes to loader 42 with the suit device id. The size check
                // requires selectedIndex to be inside the list; for example, a size of 2 allows an
                // index of 0 or 1.
                String name = SubDeviceParser.parseDeviceList(event.getValue());

                LogUtil.logInfo(TAG, "BIND_SUB_DEVICE_DETAIL: " + name);

                if (app.scanResultList != null &&
                        app.scanResultList.size() >= app.selectedIndex + 1 &&
                        ((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice() != null) {
                    this.startDetailLoader(((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice().getDeviceId(), name);
                }
            } else if (event.getMessage().equals("UPDATE_BATH_STATE")) {
                // Changes only the type 2 items, in place.
                updateFaucetItems(app.bathDeviceState.isFaucetOn());
            } else if (event.getMessage().equals("GET_DEVICE_CONNECT_STATUS")) {
                // Closes the dialog that checkAndLoadDevices showed. The online flags are written
                // to app.deviceList, so the grid shows them at its next rebuild.
                dismissLoadingDialog();
                updateOnlineStates(event.getValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreateView; the receiver is removed from the same
        // activity it was registered on.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(statusReceiver);

        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 打开设备详情页面
    public final void openDeviceActivity(int deviceType) {
        // Types 5 and 21 share the towel screen and types 6 and 22 share the mirror screen, told
        // apart by windowType. Unknown types return without opening anything.
        Intent intent = null;

        switch (deviceType) {
            case 1:
                intent = new Intent(context, ToiletMainActivity.class);
                break;
            case 2:
                intent = new Intent(context, BathtubMainNewActivity.class);
                break;
            case 3:
                // Shower models 1 to 4 map to the four windowType values; any other model leaves
                // intent null, so nothing opens.
                if (app.modeStateSync.getShowerModel() == 1) {
                    intent = new Intent(context, ShowerSmartMainActivity.class);
                    intent.putExtra("windowType", "onec");
                } else if (app.modeStateSync.getShowerModel() == 2) {
                    intent = new Intent(context, ShowerSmartMainActivity.class);
                    intent.putExtra("windowType", "novia");
                } else if (app.modeStateSync.getShowerModel() == 3) {
                    intent = new Intent(context, ShowerSmartMainActivity.class);
                    intent.putExtra("windowType", "meta");
                } else if (app.modeStateSync.getShowerModel() == 4) {
                    intent = new Intent(context, ShowerSmartMainActivity.class);
                    intent.putExtra("windowType", "haier");
                }
                break;
            case 4:
                intent = new Intent(context, FlowMainActivity.class);
                break;
            case 5:
                intent = new Intent(context, TowelParamsActivity.class);
                intent.putExtra("windowType", "towel");
                break;
            case 6:
                intent = new Intent(context, MirrorMainNewActivity.class);
                intent.putExtra("windowType", "mirror");
                break;
            case 7:
                intent = new Intent(context, BathBurgerMainNewActivity.class);
                break;
            case 8:
                intent = new Intent(context, CurtainParamsActivity.class);
                break;
            case 9:
                intent = new Intent(context, LightingMainActivity.class);
                break;
            case 21:
                intent = new Intent(context, TowelParamsActivity.class);
                intent.putExtra("windowType", "bath_towel");
                break;
            case 22:
                intent = new Intent(context, MirrorMainNewActivity.class);
                intent.putExtra("windowType", "mirror_2");
                break;
            case 25:
                intent = new Intent(context, AtmosphereLightParamsActivity.class);
                break;
            default:
                return;
        }

        if (intent != null) {
            intent.addFlags(131072);
            startActivity(intent);
        }
    }

    // 获取设备打开状态
    public final boolean isDeviceOn(int deviceType) {
        // Reads the live state: type 2 from bathDeviceState and the others from modeStateSync.
        // Types 1, 4 and any other type report off.
        switch (deviceType) {
            case 2:
                return app.bathDeviceState.isFaucetOn();
            case 3:
                return app.modeStateSync.isPreColdOn();
            case 5:
                return app.modeStateSync.isTowel1On();
            case 6:
                // A mirror counts as on if its power flag is set or its light mode is non-zero;
                // power off with mode 2 still reports on.
                return  app.modeStateSync.isMirror1On() ||
                        app.modeStateSync.getMirror1LightMode() != 0;
            case 7:
                return app.modeStateSync.isBathBurgerOn();
            case 8:
                return app.modeStateSync.isCurtainState();
            case 9:
                return app.modeStateSync.isLightOn();
            case 21:
                return app.modeStateSync.isTowel2On();
            case 22:
                return app.modeStateSync.isMirror2On() ||
                        app.modeStateSync.getMirror2LightMode() != 0;
            case 25:
                return app.modeStateSync.isAtmosLightOn();
            default:
                return false;
        }
    }

    private void showLoadingDialog() {
        // Does nothing while the dialog is already showing, so no second timer starts. The dialog
        // is created once and reused, and a new Timer tries to close it 5000 ms later; if another
        // path closed it first, the isShowing check makes that a no-op.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
            (new Timer()).schedule(new TimerTask() {
                public void run() {
                    dismissLoadingDialog();
                }
            }, 5000L);
        }
    }

    private void startBindLoader(String param1, int param2) {
        // Starts loader 39 with the type and name parameters; without a network it shows m3 and
        // starts nothing. onLoadFinished destroys the loader, so each call sends a new request.
        if (NetworkUtil.isNetworkAvailable()) {
            Bundle args = new Bundle();
            args.putSerializable("loader_parameter", RequestParams2.deviceTypeAndName(param1, param2));
            getLoaderManager().initLoader(39, args, this);
        } else {
            ToastUtil.showToast(getContext(), R.string.m3);
        }

    }

    private void startDetailLoader(int deviceId, String deviceCode) {
        // Same pattern with loader 42, carrying the suit device id and the parsed code.
        if (NetworkUtil.isNetworkAvailable()) {
            Bundle args = new Bundle();
            args.putSerializable("loader_parameter", RequestParams2.deviceInfo(deviceId, deviceCode));
            getLoaderManager().initLoader(42, args, this);
        } else {
            ToastUtil.showToast(getContext(), R.string.m3);
        }

    }

    public final void startSubDeviceLoader(String param1, int param2) {
        // Same pattern with loader 40, used after a removal succeeds.
        if (NetworkUtil.isNetworkAvailable()) {
            Bundle args = new Bundle();
            args.putSerializable("loader_parameter", RequestParams2.deviceTypeName(param1, param2));
            getLoaderManager().initLoader(40, args, this);
        } else {
            ToastUtil.showToast(getContext(), R.string.m3);
        }

    }

    public final void checkAndLoadDevices() {
        // When either link is connected and the list is non-empty, it asks for the connect status
        // and shows the loading dialog. The GET_DEVICE_CONNECT_STATUS reply or the 5 s timer
        // closes it.
        if ((app.storage != null && app.storage.isConnected())
                || (app.bleConnection != null && app.bleConnection.isGattConnected())) {
            if (!app.deviceList.isEmpty()) {
                BathCommands2.requestStatusFour();
                showLoadingDialog();
            }
        }

        (new Thread(new Runnable() {
            public void run() {
                try {
                    // The device info request follows 200 ms later on its own thread, and only if
                    // a link is still connected at that moment.
                    Thread.sleep(200L);
                    if (app.storage == null || !app.storage.isConnected()) {
                        if (app.bleConnection == null || !app.bleConnection.isGattConnected()) {
                            return;
                        }
                    }
                    if (!app.deviceList.isEmpty()) {
                        BathCommands2.requestDeviceInfo();
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        })).start();
    }

    // 依次发送查询指令，结束后关闭加载框
    public final void sendSearchCommands() {
        Log.d(TAG, "sendSearchCommon: ");

        (new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the reset first and then four queries, each after a 200 ms pause, followed
                // by a final 500 ms pause. The pauses add up to 1500 ms before the dialog is
                // closed.
                try {
                    Thread.sleep(200L);
                    BathCommands.sendReset();
                    Thread.sleep(200L);
                    BathCommands2.querySubDeviceState();
                    Thread.sleep(200L);
                    BathCommands2.requestSensorStatus();
                    Thread.sleep(200L);
                    BathCommands2.queryUserParams();
                    Thread.sleep(200L);
                    BathCommands2.requestTime();
                    Thread.sleep(500L);
                    // getActivity() is read after about 1.5 s in the background, so it is null if
                    // the fragment was detached by then; nothing is posted in that case.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        })).start();
    }

    /**
     * Scales the stored burger duration by 15 before it is sent; a duration of 4 sends 60.
     */
    private int scaleDuration(int val) {
        return val * 15;
    }

    public final void updateFaucetItems(boolean faucetPowerOn) {
        // Changes the adapter's own copies rather than app.deviceList; the next buildDeviceList
        // reads the faucet state from bathDeviceState again.
        List list = deviceAdapter.getItems();

        for (int i = 0; i < list.size(); ++i) {

            if (2 == ((SubDeviceBean) list.get(i)).getDeviceType()) {
                ((SubDeviceBean) list.get(i)).setOpen(faucetPowerOn);
            }
        }

        deviceAdapter.setItems(list);
    }

    public final void applyBurgerMode() {

        // The blow level picks the command and the scaled duration is its second argument. Level 1
        // with duration 4 sends setDeviceOptionThree(1, 60).
        int time = app.userParams.getBurgerDuration();
        int level = app.userParams.getBathBurgerBlow();

        Log.d(TAG, "time: " + time + ", level:" + level);

        switch (level) {
            case 1:
                BathCommands2.setDeviceOptionThree(1, scaleDuration(time));
                break;
            case 2:
                BathCommands2.setDeviceOptionFour(1, scaleDuration(time));
                break;
            case 3:
                boolean case3On = false;
                SettingStatusBean settings = MyApplication.getInstance().settingStatus;
                if (settings != null && settings.isBurgerExhibitionOn()) {
                    case3On = true;
                }

                // Level 3 sends option four with 1 when the exhibition setting is on, the same as
                // level 2, and with 2 otherwise. A missing settingStatus counts as off. Levels
                // outside 1 to 4 send nothing.
                if (case3On) {
                    BathCommands2.setDeviceOptionFour(1, scaleDuration(time));
                } else {
                    BathCommands2.setDeviceOptionFour(2, scaleDuration(time));
                }
                break;
            case 4:
                BathCommands2.setDeviceOptionSixteen(1, scaleDuration(time));
        }
    }

    public final void showConnectAlertDialog() {
        // The alert has only a confirm button, and nothing is attached to it.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(R.string.V0), getString(R.string.G4));
        dialog.hideCancelButton();
        dialog.showDialog();
    }

    // 按状态字节中的位更新子设备在线状态
    public final void updateOnlineStates(byte[] data) {
        // Type 5 is online when bit 0x10 of data[5] is set, type 21 from bit 0x01 of data[6], and
        // type 3 from bit 0x04 of data[5]. With data[5] = 0x14, both type 5 and type 3 are online.
        // Every other type is marked online.
        Log.d(TAG, "updateDeviceConnectedState: ");

        if (app.deviceList.isEmpty()) {
            return;
        }

        for (int i = 0; i < app.deviceList.size(); ++i) {

            int type = ((SubDeviceBean) app.deviceList.get(i)).getDeviceType();

            if (5 == type) {
                ((SubDeviceBean) app.deviceList.get(i)).setOnline((data[5] & 16) == 16);
            } else if (21 == type) {
                ((SubDeviceBean) app.deviceList.get(i)).setOnline((data[6] & 1) == 1);
            } else if (3 == type) {
                ((SubDeviceBean) app.deviceList.get(i)).setOnline((data[5] & 4) == 4);
            } else {
                ((SubDeviceBean) app.deviceList.get(i)).setOnline(true);
            }
        }
    }

    public void refreshDeviceList() {
        // Rebuilds the grid and the hint area, the same work the CONNECT_PANEL message does.
        deviceAdapter.setItems(buildDeviceList());
        deviceAdapter.notifyDataSetChanged();
        refreshEmptyState();
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onLoadFinished(loader, (LoadResult) o);

    }

    public void refreshEmptyState() {
        // The hint state is chosen in order: no network shows the C4 refresh button. If the scan
        // list is empty, a no-bathroom hint is shown. Otherwise the selected bathroom is checked:
        // no suit device shows the add hint, a disconnected link shows the y0 connect button, and
        // a non-empty device list shows the grid. The button text set here decides the action
        // button's click branch.
        if (!NetworkUtil.isNetworkAvailable()) {
            hintLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.C4);
            hintImage.setImageResource(R.drawable.u0);
            hintText.setText(R.string.A3);
            deviceGrid.setVisibility(View.GONE);
        } else if (app.scanResultList != null && !app.scanResultList.isEmpty()) {
            if (((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice() == null) {
                hintLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.B0);
                hintIcon.setImageResource(R.drawable.h1);
                actionButton.setVisibility(View.GONE);
                hintText.setText(R.string.y3);
                hintSubText.setText(R.string.W);
                deviceGrid.setVisibility(View.GONE);
            } else if ((app.storage == null || !app.storage.isConnected()) && (app.bleConnection != null && !app.bleConnection.isGattConnected())) {
                hintLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.y0);
                hintImage.setImageResource(R.drawable.u0);
                hintText.setText(R.string.z0);
                deviceGrid.setVisibility(View.GONE);
            } else if (app.deviceList != null && app.deviceList.size() != 0) {
                hintLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                deviceGrid.setVisibility(View.VISIBLE);
            } else {
                hintLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.B0);
                hintIcon.setImageResource(R.drawable.h1);
                actionButton.setVisibility(View.GONE);
                hintText.setText(R.string.x3);
                hintSubText.setText(R.string.W);
                deviceGrid.setVisibility(View.GONE);
            }
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.A0);
            hintText.setText(R.string.w3);
            hintIcon.setImageResource(R.drawable.q0);
            actionButton.setVisibility(View.GONE);
            hintSubText.setText(R.string.c);
            deviceGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host activity, which receives "reScan", "connect", "refresh" and
     * "enableRefresh" from this fragment.
     */
    public interface ActionListener {
        public void onAction(String message, boolean value);
    }
}
