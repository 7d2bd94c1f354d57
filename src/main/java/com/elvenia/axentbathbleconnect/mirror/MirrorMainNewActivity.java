/*
 * Shows the two functions of one mirror, its front light and its defogging, as switchable tiles in
 * a two-column grid. The "windowType" extra picks the mirror: "mirror" means mirror 1 and device
 * 6, and most checks treat any other value as mirror 2 and device 22. loadSettings copies state
 * from app.userParams and app.modeStateSync into fields, and buildFunctionList turns those fields
 * into adapter items. Toggling a tile sends a device command and schedules a reload 5 seconds
 * later. Tapping a tile opens MirrorParamsActivity, and server values from loader 108 are shown
 * and stored back into app.userParams.
 */
package com.elvenia.axentbathbleconnect.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapter.FunctionDetailAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.ColorCodec;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MirrorMainNewActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public GridView gridView;
    public FunctionDetailAdapter adapter;
    public final MyApplication app = MyApplication.getInstance();

    /**
     * Compared with "mirror" to choose between the two mirrors; handleLoaderResult is stricter and
     * accepts mirror 2 data only when this is exactly "mirror_2".
     */
    public String windowType;

    /**
     * The light and defog gears of this mirror; loadSettings replaces these defaults in onCreate
     * before the grid is built.
     */
    public int light = 1;// default 1
    public int defog = 12;// default 12
    public Timer timer;

    /**
     * Time of the last toggle in milliseconds, set by scheduleSyncTimer; it holds back sync
     * reloads for 5 seconds after a toggle, while the timer's own reload covers that gap.
     */
    public long lastOpTime = 0;
    public boolean isMirrorOpen = false;
    public boolean isDefogOpen = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so reloadItems can touch the adapter
        // directly, and other messages are ignored. Example: a toggle at 0 s and a sync event at 3
        // s give 3000 ms, which is not over 5000, so nothing reloads until the timer fires at 5 s.
        if (event.getMessage().equals("MIRROR_SYNC")) {
            if (System.currentTimeMillis() - lastOpTime > 5 * 1000) {
                //重新获取内容
                reloadItems();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_main_new);
        windowType = getIntent().getStringExtra("windowType");
        MyApplication myApplication = MyApplication.getInstance();
        // The title is the mirror string followed by "1" for "mirror" and by "2" for any other
        // windowType.
        ActivityHelper.initTitleBar(myApplication, this, "mirror".equals(windowType) ? getString(R.string.str_mirror) + "1" : getString(R.string.str_mirror) + "2", false);

        // loadSettings must run before initViews because buildFunctionList reads the fields it
        // fills.
        loadSettings();
        initViews();

        // Registered after initViews, which creates the adapter that reloadItems needs; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        //请求服务器数据
        requestMirrorData("mirror".equals(windowType) ? 1 : 2);
        // Device 6 serves mirror 1 and device 22 serves mirror 2; every command in this class
        // picks the number the same way.
        BathCommands2.requestDeviceState("mirror".equals(windowType) ? 6 : 22);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 5秒后同步设备数据
     */
    private void scheduleSyncTimer() {
        // The time is recorded first so onGetSerialMessage can hold back sync reloads. The old
        // timer is cancelled, so several quick toggles give only one reload, 5 seconds after the
        // last toggle.
        this.lastOpTime = System.currentTimeMillis();
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the reload is posted to
                // the UI thread, and it is skipped once the activity is finishing.
                MirrorMainNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!MirrorMainNewActivity.this.isFinishing()) {
                            MirrorMainNewActivity.this.reloadItems();
                        }
                    }
                });
            }
        }, 5 * 1000);
    }

    /**
     * Gears 0 to 3 map to the 2700K, 3500K, 4500K and 6500K colour resources, and any other gear
     * gives 0. For example, the default light of 1 gets the 3500K colour.
     */
    private int getGearColor(int gear) {
        switch (gear) {
            case 0:
                return getColor(R.color.warm_color_2700K);
            case 1:
                return getColor(R.color.caution_color_3500K);
            case 2:
                return getColor(R.color.normal_color_4500K);
            case 3:
                return getColor(R.color.daylight_color_6500K);
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rereads settings on every return to this screen, which picks up the values
        // MirrorParamsActivity writes into app.userParams in its onPause.
        reloadItems();
    }

    /**
     * 读取配置
     */
    private void loadSettings() {
        if ("mirror".equals(windowType)) {
            light = app.userParams.getMirrorLight();
            defog = app.userParams.getMirrorFogDuration();
            isDefogOpen = app.modeStateSync.isMirror1On();
            // A light mode of 0 means off, and any other value counts as on.
            isMirrorOpen = (app.modeStateSync.getMirror1LightMode()) == 0 ? false : true;
        } else {
            light = app.userParams.getMirrorLight2();
            defog = app.userParams.getMirrorFogDuration2();
            isDefogOpen = app.modeStateSync.isMirror2On();
            isMirrorOpen = (app.modeStateSync.getMirror2LightMode()) == 0 ? false : true;
        }

    }

    /**
     * Rebuilds the whole list from fresh settings rather than patching items, so positions keep
     * the two-entry order of buildFunctionList.
     */
    private void reloadItems() {
        loadSettings();
        adapter.setItems(buildFunctionList());
    }

    /**
     * Returns two items in a fixed order, light first and defog second; the listeners look them up
     * by position and then branch on the function key. The light tile carries a colour from
     * getGearColor, and the defog tile carries text such as gear 12 shown as "60分钟".
     */
    public List<SubDeviceFuncInfo> buildFunctionList() {
        List<SubDeviceFuncInfo> data = new ArrayList<>();
        SubDeviceFuncInfo bathVolume = new SubDeviceFuncInfo();
        bathVolume.setFunctionKey("func_key_mirror_light");
        bathVolume.setImageId(R.drawable.icon_mirror_light_icon);
        bathVolume.setTextId(R.string.str_mirror_light);
        bathVolume.setSelected(true);
        bathVolume.setShowSwitchImg(true);
        bathVolume.setFunctionRes(getGearColor(light));
        bathVolume.setOpen(isMirrorOpen);
        data.add(bathVolume);

        SubDeviceFuncInfo waterPressureControl = new SubDeviceFuncInfo();
        waterPressureControl.setFunctionKey("func_key_mirror_fog");
        waterPressureControl.setImageId(R.drawable.icon_mirror_defog_icon);
        waterPressureControl.setTextId(R.string.str_defog_time);
        waterPressureControl.setSelected(false);
        waterPressureControl.setShowSwitchImg(true);
        waterPressureControl.setFunctionValue(toMinutes(defog) + "分钟");
        waterPressureControl.setOpen(isDefogOpen);
        data.add(waterPressureControl);

        return data;
    }

    /**
     * Converts a defog gear to minutes at 5 minutes per gear; for example, gear 12 gives 60.
     */
    public final int toMinutes(int defog) {
        return defog * 5;
    }

    public FunctionDetailAdapter.FunctionDetailListener functionListener = new FunctionDetailAdapter.FunctionDetailListener() {

        // The adapter calls this when a tile's switch changes, and index is the position in the
        // buildFunctionList order. The sync timer is restarted first, so the tiles are reread from
        // settings 5 seconds later whatever the device does.
        @Override
        public void onItemToggled(int index, boolean isOpen) {
            // 5秒后重新同步状态
            scheduleSyncTimer();
            List<SubDeviceFuncInfo> functions = adapter.getItems();
            SubDeviceFuncInfo item = functions.get(index);
            String functionKey = item.getFunctionKey();

            if ("func_key_mirror_light".equals(functionKey)) {
                //镜前灯
                int light = windowType.equals("mirror") ? app.userParams.getMirrorLight() : app.userParams.getMirrorLight2();
                // When switching on, the stored gear is lowered by one before ColorCodec.encode,
                // so stored gear 2 encodes 1. Switching off sends mode 0 instead of a colour.
                if (isOpen) {
                    light = light - 1;
                    int colorValue = ColorCodec.encode(light);
                    BathCommands2.setDeviceMode("mirror".equals(windowType) ? 6 : 22, colorValue);
                } else {
                    BathCommands2.setDeviceMode("mirror".equals(windowType) ? 6 : 22, 0);
                }

            } else if ("func_key_mirror_fog".equals(functionKey)) {
                //除雾

                int fogLevel = windowType.equals("mirror") ? app.userParams.getMirrorFogDuration() : app.userParams.getMirrorFogDuration2();
                // Defog is switched with its duration in minutes taken from the stored gear;
                // stored gear 12 sends 60.
                BathCommands2.setDeviceSwitch("mirror".equals(windowType) ? 6 : 22, isOpen, toMinutes(fogLevel));

            }
        }
    };
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<SubDeviceFuncInfo> functions = adapter.getItems();
            SubDeviceFuncInfo item = functions.get(position);
            String functionKey = item.getFunctionKey();
            // Passes on the same windowType and the tapped item's function key, which
            // MirrorParamsActivity uses to choose between light and defog editing.
            Intent intent = new Intent(MirrorMainNewActivity.this, MirrorParamsActivity.class);
            intent.putExtra("windowType", windowType);
            intent.putExtra("func_key", functionKey);
            startActivity(intent);
        }
    };


    public void initViews() {

        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setNumColumns(2);
        adapter = new FunctionDetailAdapter(this);
        adapter.setItems(buildFunctionList());
        adapter.setMode(2);
        adapter.setListener(functionListener);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Both ids build a DeviceLoader from the HashMap stored under "loader_parameter", and any
        // other id returns null.
        if (id == 108 || id == 118) {
            Loader loader = new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
            return loader;
        }
        return null;
    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoaderResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * 请求服务器数据
     */
    public final void requestMirrorData(int windowType) {
        // With no network only a toast is shown and no loader starts, so the tiles keep the
        // locally stored values.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToastResId(this, R.string.net_error);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.mirrorTypeBody(windowType));
        // initLoader reuses a loader that already exists under 108. That is why handleLoaderResult
        // destroys it after each result, so a later call starts a new request.
        getSupportLoaderManager().initLoader(108, bundle, this);
    }


    /**
     * 处理Loader结果
     */
    public void handleLoaderResult(Loader loader, LoadResult loadResult) {
        // Status 2 is treated as failure: the server's message is shown if there is one, otherwise
        // the generic network error, and the loader is destroyed before returning.
        if (loadResult.status == 2) {
            if (loadResult.errorMessage != null) {
                ToastUtil.showToastMessage(this, loadResult.errorMessage);
            } else {
                ToastUtil.showToastResId(this, R.string.net_error);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        if (loader.getId() == 108) {
            try {
                String content = (String) loadResult.data;
                LogUtil.log("MirrorMainNewActivity", "onLoadFinished:" + content);
                JSONObject object = JSON.parseObject(content);
                JSONObject data = object.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    int mirrorType = data.getInteger("mirrorType");
                    // && binds tighter than ||, so the data is used only as mirrorType 1 with
                    // "mirror" or mirrorType 2 with "mirror_2". Data for the other mirror changes
                    // nothing.
                    if (mirrorType == 1 && "mirror".equals(windowType) || (mirrorType == 2 && "mirror_2".equals(windowType))) {
                        // Server values replace the local fields and are shown at once. They are
                        // then written into this mirror's slot of app.userParams, so the next
                        // loadSettings returns them.
                        light = data.getInteger("mirrorLight");
                        defog = data.getInteger("mirrorFogDuration");
                        adapter.setItems(buildFunctionList());

                        //保存到本地
                        if ("mirror".equals(windowType)) {
                            app.userParams.setMirrorLight(light);
                            app.userParams.setMirrorFogDuration(defog);
                        } else {
                            app.userParams.setMirrorLight2(light);
                            app.userParams.setMirrorFogDuration2(defog);
                        }
                        // The stored user id, 0 when absent, is passed to app.saveUserId after the
                        // settings are written.
                        int userId = (int) SpHelper.getInstance().getValue("user_id", 0);
                        app.saveUserId(userId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 118) {
            //参数保存结果
            JSONObject object = JSON.parseObject((String) loadResult.data);
            int resultCode = object.getInteger("code").intValue();
            // Any code other than 200 shows the failure toast, and success is silent.
            if (resultCode != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Destroying the loader after every handled result lets the next call with the same id
        // send a fresh request.
        getSupportLoaderManager().destroyLoader(loader.getId());

    }


}
