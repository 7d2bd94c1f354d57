/*
 * Shows the bath device's functions as a two-column grid of tiles with switches and sends a device
 * command whenever a switch is toggled. Toggles go from the adapter listener through
 * BathCommands2, and sibling tiles that cannot run together are switched off locally. Device state
 * frames arrive over EventBus and are held back for 5 seconds after each toggle: the newest frame
 * is kept in pendingBytes and applied later by a timer. Two loaders fill in data: id 106 fetches
 * the blow and duration settings, and id 30 fetches the scheduled order that the optional first
 * tile shows.
 */
package com.elvenia.axentbathbleconnect.burger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.OrderBean;
import com.elvenia.axentbathbleconnect.data.SettingStatusBean;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;

import app.adapter.FunctionDetailAdapter;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.TimeFormat;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BathBurgerMainNewActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<LoadResult> {
    public GridView functionGrid;
    public FunctionDetailAdapter functionAdapter;
    public OrderBean orderInfo;

    /**
     * Cancelled and replaced on every toggle, so only the timer from the latest toggle ever fires.
     */
    public Timer delayTimer;
    /**
     * Time of the last user toggle. Sync frames that arrive within 5000 ms of it are stored but
     * not applied.
     */
    public long lastSyncTime = 0L;
    /**
     * Hex text of the last BURGER_SYNC frame, used to drop frames whose content is identical.
     */
    public String lastSyncKey = null;
    /**
     * Newest frame not yet shown. The delayed timer applies it and then sets it back to null.
     */
    public byte[] pendingBytes;

    public boolean fanOn = false;
    public boolean airOn = false;
    public boolean dehumOn = false;
    public boolean swingOn = false;
    /**
     * 1, 2 or 3, taken from byte 10 of a sync frame. It chooses between option three and option
     * four when the fan is switched off.
     */
    public int windMode = 0;

    /** 用于监听各功能模块开关切换事件 */
    public FunctionDetailAdapter.FunctionDetailListener adapterCallback =
            new FunctionDetailAdapter.FunctionDetailListener() {
                // Toggles change only the item models through setFunctionOpen. No device state is
                // read back until a sync frame is applied.
                @Override
                public void onItemToggled(int position, boolean isChecked) {
                    // Starts the 5-second hold first, so a frame that reflects the old state
                    // cannot overwrite the switch the user just changed.
                    scheduleDelayedApply();
                    final String key =
                            functionAdapter.getItems().get(position).getFunctionKey();
                    final int blow = app.userParams.getBathBurgerBlow();
                    final int duration = app.userParams.getBurgerDuration();

                    // Turning the fan on closes dehumidify and sends the stored blow mode. Turning
                    // it off sends 0 through option three when windMode is 1 and through option
                    // four otherwise, then sends swing off after 200 ms.
                    if ("func_key_burger_fan".equals(key)) {
                        if (isChecked) {
                            setFunctionOpen("func_key_burger_dehumidify", false);
                            applyWindMode(blow);
                        } else {
                            if (windMode == 1) {
                                BathCommands2.setDeviceOptionThree(0, toDurationMinutes(duration));
                            } else {
                                BathCommands2.setDeviceOptionFour(0, toDurationMinutes(duration));
                            }
                            // Runs on a separate thread so the 200 ms gap does not block the UI.
                            // An interrupt is rethrown as a RuntimeException on that thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(200);
                                        BathCommands2.setDeviceOptionFive(false, toDurationMinutes(duration));
                                    } catch (InterruptedException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }).start();
                            setFunctionOpen("func_key_burger_swing", false);
                        }
                    } else if ("func_key_burger_swing".equals(key)) {
                        if (isChecked) {
                            setFunctionOpen("func_key_burger_fan", true);
                            setFunctionOpen("func_key_burger_dehumidify", false);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(200);
                                        BathCommands2.setDeviceOptionFive(true, toDurationMinutes(duration));
                                    } catch (InterruptedException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }).start();
                        } else {
                            BathCommands2.setDeviceOptionFive(false, toDurationMinutes(duration));
                        }
                    } else if ("func_key_burger_change_air".equals(key)) {
                        if (isChecked) {
                            setFunctionOpen("func_key_burger_dehumidify", false);
                        }
                        BathCommands2.setDeviceFlag(isChecked, toDurationMinutes(duration));
                    } else if ("func_key_burger_dehumidify".equals(key)) {
                        if (isChecked) {
                            setFunctionOpen("func_key_burger_fan", false);
                            setFunctionOpen("func_key_burger_swing", false);
                            setFunctionOpen("func_key_burger_change_air", false);
                        }
                        BathCommands2.setDeviceOptionSix(isChecked, toDurationMinutes(duration));
                    }
                    // Needed because setFunctionOpen edits the models without redrawing the grid.
                    functionAdapter.notifyDataSetChanged();
                }
            };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            String key = functionAdapter.getItems().get(position).getFunctionKey();
            // For an existing order, the hex command is decoded and bytes 4 and 5 are passed on.
            // The decoded command must therefore be at least 6 bytes long. Bytes are signed, so
            // 0x96 arrives as duration -106.
            if ("func_key_burger_order".equals(key)) {
                Intent intent=new Intent(BathBurgerMainNewActivity.this,BathBurgerOrderActivity.class);
                if (orderInfo!=null){
                    intent.putExtra("orderId",orderInfo.getId());
                    intent.putExtra("orderTime",orderInfo.getExecuteTime());
                    byte[] data = HexUtils.hexToBytes(orderInfo.getCommand());
                    intent.putExtra("tempLevel", data[4]);
                    intent.putExtra("duration", (int) data[5]);
                }
                startActivity(intent);
            }else{
                //  进入参数设置页
                Intent paramIntent = new Intent(BathBurgerMainNewActivity.this, BathBurgerParamsActivity.class);
                paramIntent.putExtra("func_key", key);
                startActivity(paramIntent);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bath_burger_main);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getString(R.string.s_burger_machine_text),false);

        // Must run before initViews, because buildFunctionList reads the switch flags when the
        // first list is built.
        initSwitchStates();
        initViews();

        // EventBus 注册
        EventBus.getDefault().register(this);
        // 注册 JPush 消息监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("on_receive_jpush_message");
        // Both registrations here are undone in onDestroy.
        registerReceiver(messageReceiver, filter);

        // Starts loader 106. Its result replaces the blow and duration values and rebuilds the
        // tiles.
        loadBurgerConfig();
        BathCommands2.requestDeviceVersion();
    }

    /** 初始化各功能开关状态 */
    private void initSwitchStates() {
        loadSwitchStates();
    }

    /**
     * 从应用状态加载开关状态
     */
    private void loadSwitchStates() {
        // Takes the four switch flags from the shared application state, not from the frame bytes.
        // windMode is not touched here.
        airOn = app.modeStateSync.isBurgerAirOn();
        dehumOn = app.modeStateSync.isBurgerDehumOn();
        swingOn = app.modeStateSync.isBurgerSwingOn();
        fanOn = app.modeStateSync.isBurgerFanOn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(messageReceiver);
    }

    /**
     * Example: a toggle at 0 s, then a new frame at 2 s. The frame is stored and the toggle's
     * timer applies it at 5 s. A frame arriving more than 5 s after the last toggle is applied at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event){
        if (event.getMessage().equals("BURGER_SYNC")) {
            byte[] b = event.getValue();
            String hash = HexUtils.bytesToHex(b);
            // The key is updated even when the frame is only stored. A repeat of a held frame is
            // therefore dropped, and the held copy stays pending.
            if (hash.equals(lastSyncKey)) {
                return;
            }
            pendingBytes = b;
            lastSyncKey = hash;
            if (System.currentTimeMillis() - lastSyncTime > 5000) {
                applyDeviceState(b);
            }
        } else if (event.getMessage().equals("COMBINE_SYNC")) {
            byte[] b = event.getValue();
            // COMBINE_SYNC frames are applied only when byte 3 is 0xC0 and byte 4 is 0x00, and
            // unlike BURGER_SYNC they are never de-duplicated by content, so a repeated frame is
            // applied again. Only a frame whose header matches is stored as pending.
            if (b[3]==(byte)0xC0&&b[4]==0x00){
                pendingBytes = b;
                if (System.currentTimeMillis() - lastSyncTime > 5000) {
                    applyDeviceState(b);
                }
            }

        }
    }

    /**
     * Calling this again restarts the countdown. A toggle at 0 s and another at 3 s move the apply
     * time from 5 s to 8 s.
     */
    private void scheduleDelayedApply() {
        lastSyncTime = System.currentTimeMillis();
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        delayTimer = new Timer();
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because applyDeviceState touches the adapter. It
                        // is skipped once the activity is finishing or when no frame arrived
                        // during the hold.
                        if (!BathBurgerMainNewActivity.this.isFinishing() && pendingBytes != null) {
                            applyDeviceState(pendingBytes);
                            pendingBytes = null;
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * The order tile exists only when app.pendingName is non-empty, and it is then at index 0. The
     * fan, air change, swing and dehumidify tiles are always added, in that order.
     */
    private List<SubDeviceFuncInfo> buildFunctionList() {
        List<SubDeviceFuncInfo> list = new ArrayList<>();

        String fanValue = getBlowLabel(app.userParams.getBathBurgerBlow());
        int fanDuration = toDurationMinutes(app.userParams.getBurgerDuration());

        String str = app.pendingName;
        boolean hasPendingDevice = (str != null && !str.isEmpty());
        if (hasPendingDevice) {
            SubDeviceFuncInfo orderFast = new SubDeviceFuncInfo();
            orderFast.setFunctionKey("func_key_burger_order");
            orderFast.setImageId(R.drawable.burger_quick_order);
            orderFast.setTextId(R.string.fast_directions_burger_machine_text);
            orderFast.setSelected(orderInfo!=null);
            if (orderInfo != null) {
                // 执行时间格式为 "日期 时间"，显示日期和时:分
                String[] parts = orderInfo.getExecuteTime().split(" ");
                orderFast.setFunctionValue(TimeFormat.formatDate(parts[0]) + " " + parts[1].substring(0, 5));
            }
            orderFast.setShowSwitchImg(false);
            orderFast.setOpen(orderInfo!=null);
            list.add(orderFast);
        }

        SubDeviceFuncInfo fanFast = new SubDeviceFuncInfo();
        fanFast.setFunctionKey("func_key_burger_fan");
        fanFast.setImageId(R.drawable.fan_icon);
        fanFast.setTextId(R.string.bath_burger_blow_text);
        // The fan tile is the only switch tile marked selected, and the only one that shows a
        // value, the label of the stored blow code.
        fanFast.setSelected(true);
        fanFast.setFunctionValue(fanValue);
        fanFast.setShowSwitchImg(true);
        fanFast.setOpen(fanOn);
        list.add(fanFast);

        SubDeviceFuncInfo changeAirFast = new SubDeviceFuncInfo();
        changeAirFast.setFunctionKey("func_key_burger_change_air");
        changeAirFast.setImageId(R.drawable.change_air_icon);
        changeAirFast.setTextId(R.string.change_air_text);
        changeAirFast.setSelected(false);
        changeAirFast.setShowSwitchImg(true);
        changeAirFast.setOpen(airOn);
        list.add(changeAirFast);

        SubDeviceFuncInfo swingFast = new SubDeviceFuncInfo();
        swingFast.setFunctionKey("func_key_burger_swing");
        swingFast.setImageId(R.drawable.swing_icon);
        swingFast.setTextId(R.string.blow_swing_text);
        swingFast.setSelected(false);
        swingFast.setShowSwitchImg(true);
        swingFast.setOpen(swingOn);
        list.add(swingFast);

        SubDeviceFuncInfo dehumFast = new SubDeviceFuncInfo();
        dehumFast.setFunctionKey("func_key_burger_dehumidify");
        dehumFast.setImageId(R.drawable.dehum_icon);
        dehumFast.setTextId(R.string.save_quick_text);
        dehumFast.setSelected(false);
        dehumFast.setShowSwitchImg(true);
        dehumFast.setOpen(dehumOn);
        list.add(dehumFast);

        return list;
    }

    /**
     * 根据 fanMode 码值下发对应的风模式指令。
     * 0 = 暖风，1 = 风干，2 = 排风，3 = 净风，4 = 净风加强
     */
    public final void applyWindMode(int fanMode) {
        final int duration = app.userParams.getBurgerDuration();
        switch (fanMode) {
            case 0:
                // 暖风
                break;
            case 1:
                // 风干
                BathCommands2.setDeviceOptionThree(1, toDurationMinutes(duration));
                break;
            case 2:
                // 排风
                BathCommands2.setDeviceOptionFour(1, toDurationMinutes(duration));
                break;
            case 3:
                // 净风：根据排风开关选择参数
                SettingStatusBean st = MyApplication.getInstance().settingStatus;
                if (st != null && st.isBurgerExhibitionOn()) {
                    BathCommands2.setDeviceOptionFour(1, toDurationMinutes(duration));
                } else {
                    BathCommands2.setDeviceOptionFour(2, toDurationMinutes(duration));
                }
                break;
            case 4:
                // 净风加强
                BathCommands2.setDeviceOptionSixteen(1, toDurationMinutes(duration));
                break;
            default:
                break;
        }
    }

    /**
     * The keys passed in by this class always name tiles that buildFunctionList adds
     * unconditionally.
     */
    public final void setFunctionOpen(String key, boolean checked) {
        int pos = functionAdapter.indexOfFunctionKey(key);
        functionAdapter.getItems().get(pos).setOpen(checked);
    }

    /**
     * Byte 10 carries the mode. Bit 2 wins and gives windMode 1. Otherwise bits 3 and 4 give
     * modeCode 1 → windMode 2 and 2 → windMode 3. For example, 0x0C gives 1, 0x08 gives 2, and
     * 0x00 leaves windMode unchanged. The frame needs at least 11 bytes.
     */
    public final void applyDeviceState(byte[] b) {
        int modeCode = (b[10] & 0x18) >> 3;
        int fm = (b[10] & 0x04) >> 2;
        if (fm == 1) {
            windMode = 1;
        } else if (modeCode == 1) {
            windMode = 2;
        } else if (modeCode == 2) {
            windMode = 3;
        }
        loadSwitchStates();
        // Rebuilds the tiles from the flags just reloaded and from the current orderInfo.
        functionAdapter.setItems(buildFunctionList());
    }

    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push whose deviceType is "7", the same type used for the order lookup, clears the
            // shown order.
            if (intent.getAction().equals("on_receive_jpush_message")) {
                String push = intent.getStringExtra("msg");
                JSONObject pushObj = JSON.parseObject(push);
                String deviceModel = pushObj.getString("deviceType");
                if (deviceModel!=null&&deviceModel.equals(String.valueOf(7))){
                    orderInfo=null;
                    // Blanks the value of whatever tile is at index 0. That tile is the order tile
                    // only when pendingName is set.
                    functionAdapter.getItems().get(0).setFunctionValue("");
                    functionAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Requests the order again on every resume. handleLoadResult destroys loader 30 when it
     * finishes, so initLoader creates a new loader instead of reusing the old result.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (app.pendingName != null&&!app.pendingName.isEmpty()) {
            startLoader(app.pendingName, 7);
        }
        // Rebuilds at once with the current orderInfo. Loader 30 rebuilds again if it returns an
        // order.
        functionAdapter.setItems(buildFunctionList());
    }


    /**
     * Without a network, a toast is shown and the stored blow and duration values stay as they
     * are.
     */
    public final void loadBurgerConfig() {
        if (NetworkUtil.isConnected()) {
            Bundle bd = new Bundle();
            bd.putSerializable("loader_parameter",
                    RequestParams2.newParams());
            getSupportLoaderManager().initLoader(106, bd, this);
        } else {
            ToastUtil.showResMessage(this, R.string.err_network_not_connected);
        }
    }

    /**
     * Codes 0–4 match applyWindMode. Any other value shows an empty label.
     */
    public final String getBlowLabel(int v) {
        switch (v) {
            case 0:
                return getString(R.string.warm_wind_text);
            case 1:
                return getString(R.string.dry_air_text);
            case 2:
                return getString(R.string.exhaust_wind_text);
            case 3:
                return getString(R.string.clean_air_text);
            case 4:
                return getString(R.string.clean_strong_text);
            default:
                return "";
        }
    }

    /**
     * Multiplies the stored duration by 15. For example, 2 gives 30 for every command that takes a
     * duration.
     */
    public final int toDurationMinutes(int hours) {
        return hours * 15;
    }

    private void startLoader(String deviceName, int type) {
        if (NetworkUtil.isConnected()) {
            Bundle bd = new Bundle();
            bd.putSerializable("loader_parameter",
                    RequestParams2.userDeviceParams(deviceName, type));
            // Loader 30 carries the device name and type 7. Its result is handled in
            // handleLoadResult.
            getSupportLoaderManager().initLoader(30, bd, this);
        } else {
            ToastUtil.showResMessage(this, R.string.err_network_not_connected);
        }
    }

    /**
     * Ids 30, 106 and 116 share DeviceLoader, and the request parameters travel in the bundle
     * under "loader_parameter". Any other id gets null.
     */
    @Override
    public Loader<LoadResult> onCreateLoader(int id, Bundle bd) {
        if (id == 30 || id == 106 || id == 116) {
            HashMap<String, Object> params = (HashMap<String, Object>) bd.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<LoadResult> loader, LoadResult result) {
        handleLoadResult(loader, result);
    }

    @Override
    public void onLoaderReset(Loader<LoadResult> loader) {
    }

    /**
     * Builds the first list before the adapter is attached. The listener and click handler are set
     * here, so toggles and clicks work only after this runs.
     */
    public void initViews() {
        functionGrid = findViewById(R.id.function_grid);
        functionGrid.setNumColumns(2);
        functionAdapter = new FunctionDetailAdapter(this);
        functionAdapter.setItems(buildFunctionList());
        functionAdapter.setMode(2);
        functionAdapter.setListener(adapterCallback);
        functionGrid.setAdapter(functionAdapter);
        functionGrid.setOnItemClickListener(itemClickListener);
    }

    public void handleLoadResult(Loader<LoadResult> loader, LoadResult result) {
        // Status 2 means failure. The server message is shown when present, otherwise the network
        // error string. The loader is destroyed so a later start retries.
        if (result.status == 2) {
            if (result.errorMessage != null) {
                ToastUtil.showMessage(this, result.errorMessage);
            } else {
                ToastUtil.showResMessage(this, R.string.err_network_not_connected);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        if (loader.getId() == 30) {
            JSONObject parser = JSON.parseObject((String) result.data);
            int code = parser.getInteger("code");
            // Code 200 with data stores the order and rebuilds the tiles. When data is null,
            // orderInfo is cleared but the tiles are not rebuilt until the next resume or sync
            // frame.
            if (code == 200) {
                JSONObject data = parser.getJSONObject("data");
                if (data!=null){
                    orderInfo = JSON.parseObject(data.toJSONString(), OrderBean.class);
                    functionAdapter.setItems(buildFunctionList());
                }else{
                    orderInfo=null;
                }
            } else {
                String resultMsg = parser.getString("msg");
                ToastUtil.showMessage(this, resultMsg);
            }
        } else if (loader.getId() == 106) {
            // A missing field or a non-JSON body throws and is only logged, leaving the stored
            // settings unchanged.
            try {
                JSONObject parser = JSON.parseObject((String) result.data);
                JSONObject data = parser.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    int burgerBlow = data.getInteger("bathBurgerBlow");
                    int burgerDuration = data.getInteger("burgerDuration");
                    app.userParams.setBathBurgerBlow(burgerBlow);
                    app.userParams.setBurgerDuration(burgerDuration);
                    // Saves the user id held in SpHelper, defaulting to 0, after the settings are
                    // stored.
                    int user_id = (Integer) SpHelper.getInstance().getValue("user_id", 0);
                    app.saveUserId(user_id);
                    functionAdapter.setItems(buildFunctionList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 116) {
            JSONObject parser = JSON.parseObject((String) result.data);
            int code = parser.getInteger("code");
            // Nothing starts loader 116 from this class. Its result only shows a toast when the
            // code is not 200.
            if (code != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Destroying the loader after every handled result lets the next initLoader with the same
        // id issue a fresh request.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }
}
