/*
 * Shows the bathroom's lighting areas as a two-column grid and forwards switch taps to the device.
 * Area flags, types and on states come from app.modeStateSync, and brightness and color come from
 * app.userParams. Loader 107 can replace brightness and color with server values before
 * buildFunctionList turns the fields into adapter items. A switch tap sends
 * BathCommands2.setLightSettings with the area's bit and delays the next list refresh by 5
 * seconds, while tapping an item opens LightingParamsActivity. On start, a loading dialog waits
 * for both the server data and an EventBus LIGHT_SYNC message, or closes itself after 5 seconds.
 */
package com.elvenia.axentbathbleconnect.lighting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.LoadResult;
import app.loader.impl.DeviceLoader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;

import app.util.BathCommands2;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import app.ui.ActivityHelper;

import app.adapter.FunctionDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.LogUtil;

import app.ui.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class LightingMainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public GridView gridView;               // 功能网格视图
    public FunctionDetailAdapter adapter;   // GridView适配器
    public final MyApplication app = MyApplication.getInstance(); // 全局应用单例

    // ========== 地区开启状态 ==========
    public boolean bathEffect = false;      // 浴缸区域是否开启特效
    public boolean otherEffect = false;     // 其他区域是否开启特效
    public boolean showerEffect = false;    // 花洒区域是否开启特效
    public boolean washEffect = false;      // 洗脸盆区域是否开启特效
    public boolean toiletEffect = false;    // 坐便器区域是否开启特效

    // ========== 特效类型 (2=显示颜色) ==========
    public int bathType = 0;               // 浴缸区域特效类型
    /**
     * Like every area type here, only the value 2 adds a color to the item in buildFunctionList.
     * typeForKey also passes it on to LightingParamsActivity as light_control_type.
     */
    public int otherType = 0;              // 其他区域特效类型
    public int showerType = 0;             // 花洒区域特效类型
    public int washType = 0;               // 洗脸盆区域特效类型
    public int toiletType = 0;             // 坐便器区域特效类型

    // ========== 亮度档位 (0~5) ==========
    public int bathBrightness = 4;         // 浴缸区域亮度
    /**
     * Levels outside 0 to 5 are displayed as level 4 by formatPercent.
     */
    public int otherBrightness = 4;        // 其他区域亮度
    public int showerBrightness = 4;       // 花洒区域亮度
    public int washBrightness = 4;         // 洗脸盆区域亮度
    public int toiletBrightness = 4;       // 坐便器区域亮度

    // ========== 颜色档位 (0~3) ==========
    public int bathColor = 1;              // 浴缸区域颜色
    /**
     * Color levels index colorForLevel and are only shown when the area's type is 2.
     */
    public int otherColor = 1;             // 其他区域颜色
    public int showerColor = 1;            // 花洒区域颜色
    public int washColor = 1;              // 洗脸盆区域颜色
    public int toiletColor = 1;            // 坐便器区域颜色

    // ========== 各区域开关状态 ==========
    public boolean bathOn = false;         // 浴缸区域是否开启
    public boolean otherOn = false;        // 其他区域是否开启
    public boolean showerOn = false;       // 花洒区域是否开启
    public boolean washOn = false;         // 洗脸盆区域是否开启
    public boolean toiletOn = false;       // 坐便器区域是否开启
    /**
     * Drives the switch of the single func_key_light item, which is listed only when no area
     * effect is enabled.
     */
    public boolean lightOn = false;        // 总开关状态

    // ========== 数据刷新控制 ==========
    public long lastUpdateTime = 0;        // 上次更新时间戳
    /**
     * Holds only the latest pending refresh, because scheduleRefresh cancels it before creating a
     * new one. lastUpdateTime records the last switch tap and starts at 0.
     */
    public Timer refreshTimer;             // 定时刷新定时器

    // ========== 进度弹窗 ==========
    public LoadingDialog progressDialog = null;
    /**
     * Together with dataLoaded, decides in dismissDialogIfReady when the loading dialog may close.
     * Both start false.
     */
    public boolean syncReceived = false;   // 是否收到同步消息
    public boolean dataLoaded = false;     // 是否已从服务器加载数据

    /**
     * 开关变化监听器 - 处理GridView中Switch的点击
     */
    public FunctionDetailAdapter.FunctionDetailListener switchListener = new FunctionDetailAdapter.FunctionDetailListener() {
        @Override
        public void onItemToggled(int pos, boolean isOn) {
            // Runs before the command so sync messages in the next 5 seconds skip rebuilding the
            // list and resending off commands.
            scheduleRefresh();
            // 获取被点击项的功能Key
            String key = ((SubDeviceFuncInfo) adapter.getItems().get(pos)).getFunctionKey();
            // 根据区域发送对应的灯光开关指令（0x1F=31 全部区域）
            if ("func_key_light_bath_area".equals(key)) {
                // Area bits: toilet 1, shower 2, bath 4, wash 8, other 16. sendLightingIfChanged
                // builds its mask from the same values.
                BathCommands2.setLightSettings(isOn, 0x04);       // 浴缸区域
            } else if ("func_key_light_other_area".equals(key)) {
                BathCommands2.setLightSettings(isOn, 0x10);       // 其他区域
            } else if ("func_key_light_shower_area".equals(key)) {
                BathCommands2.setLightSettings(isOn, 0x02);       // 花洒区域
            } else if ("func_key_light_toilet_area".equals(key)) {
                BathCommands2.setLightSettings(isOn, 0x01);       // 坐便器区域
            } else if ("func_key_light_wash_area".equals(key)) {
                BathCommands2.setLightSettings(isOn, 0x08);       // 洗脸盆区域
            } else {
                // Any other key, which for items from buildFunctionList is func_key_light,
                // switches all five areas at once.
                BathCommands2.setLightSettings(isOn, 0x1F);       // 全部区域
            }
        }
    };

    /**
     * GridView项点击监听器 - 点击区域项时跳转到参数设置页面
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 获取点击的功能Key
            String key = ((SubDeviceFuncInfo) adapter.getItems().get(position)).getFunctionKey();
            // The func_key_light item has no parameter page, so a tap on it opens nothing.
            if ("func_key_light".equals(key)) {
                return;
            }
            Intent i = new Intent(LightingMainActivity.this, LightingParamsActivity.class);
            i.putExtra("func_key", key);
            // Sends the area's effect type from typeForKey along with its key.
            i.putExtra("light_control_type", typeForKey(key));
            startActivity(i);
        }
    };

    /**
     * 刷新功能列表 - 从应用中读取最新状态
     */
    private void refreshList() {
        // Rereads only flags and on states. The brightness and color fields keep their values, so
        // server values set in handleLoaderResult survive.
        loadStateFromApp();
        adapter.setItems(buildFunctionList());
    }

    /**
     * 从应用中加载各状态参数
     */
    private void loadStateFromApp() {
        // 读取各区域开启状态
        bathEffect = app.modeStateSync.isBathAreaEffect();
        showerEffect = app.modeStateSync.isShowerAreaEffect();
        otherEffect = app.modeStateSync.isOtherAreaEffect();
        washEffect = app.modeStateSync.isWashAreaEffect();
        toiletEffect = app.modeStateSync.isToiletAreaEffect();

        // 读取各区域特效类型
        bathType = app.modeStateSync.getBathAreaType();
        showerType = app.modeStateSync.getShowerAreaType();
        otherType = app.modeStateSync.getOtherAreaType();
        washType = app.modeStateSync.getWashAreaType();
        toiletType = app.modeStateSync.getToiletAreaType();

        // 读取各区域开关状态
        bathOn = app.modeStateSync.isBathAreaOn();
        showerOn = app.modeStateSync.isShowerAreaOn();
        otherOn = app.modeStateSync.isOtherAreaOn();
        washOn = app.modeStateSync.isWashAreaOn();
        toiletOn = app.modeStateSync.isToiletAreaOn();

        // 读取总开关状态
        lightOn = app.modeStateSync.isLightOn();
    }

    /**
     * 延迟5秒后更新数据 - 防止频繁刷新
     */
    private void scheduleRefresh() {
        lastUpdateTime = System.currentTimeMillis();
        // 取消之前的定时器
        if (refreshTimer != null) {
            // Cancelling the old timer collapses rapid toggles into one refresh, 5 seconds after
            // the last tap.
            refreshTimer.cancel();
        }
        // 创建新的定时器
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 切换到主线程更新UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Timer tasks run on the timer's own thread, so the rebuild is posted to
                        // the UI thread and skipped once the activity is finishing.
                        if (!isFinishing()) {
                            refreshList();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_main_layout);
        // The fields are filled before the grid is built because initGridView calls
        // buildFunctionList, which reads them.
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getString(R.string.lighting), false);
        // 加载灯光参数
        loadLightingParams();
        // 初始化GridView网格视图
        initGridView();
        // 从服务器加载最新灯光参数
        loadLightingParamsFromServer();
        // Requests mode settings from the device alongside the server request. The dialog shown
        // next waits for both the server data and a LIGHT_SYNC event.
        BathCommands2.requestModeSettings();
        showProgressDialog();
        // 注册EventBus事件订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收EventBus发来的灯光同步消息
     * @param event 消息事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        String message = event.getMessage();
        // Only LIGHT_SYNC is handled; other messages are ignored.
        if (message.equals("LIGHT_SYNC")) {
            syncReceived = true;
            dismissDialogIfReady();
            // Within 5 seconds of a switch tap, a sync only counts toward closing the dialog, and
            // the list and off commands wait for the delayed refresh. lastUpdateTime starts at 0,
            // so a sync before any tap always passes.
            if (System.currentTimeMillis() - lastUpdateTime > 5000) {
                refreshList();
                sendLightingIfChanged();
            }
        }
    }

    /**
     * 关闭未启用但仍处于开启状态的区域灯光
     */
    public final void sendLightingIfChanged() {
        // Does nothing when no area effect is enabled.
        if (bathEffect || showerEffect || otherEffect || washEffect || toiletEffect) {
            // 计算位掩码 - 未开启的区域置1
            int mask = 0;
            // Each disabled area adds its bit. For example, with only bath and wash enabled the
            // mask is 1 + 2 + 16 = 19.
            if (!toiletEffect) mask += 1;
            if (!showerEffect) mask += 2;
            if (!bathEffect) mask += 4;
            if (!washEffect) mask += 8;
            if (!otherEffect) mask += 16;

            // Sends only when some disabled area is still on. The single command then turns off
            // every disabled area in the mask.
            if ((!bathEffect && bathOn) || (!showerEffect && showerOn) || (!toiletEffect && toiletOn) || (!otherEffect && otherOn) || (!washEffect && washOn)) {
                BathCommands2.setLightSettings(false, mask);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads app state on every return, so values stored in app.userParams or
        // app.modeStateSync while away are shown. On first start this repeats the work of
        // onCreate.
        loadLightingParams();
        refreshList();
    }

    /**
     * 将亮度档位转换为显示文字
     */
    public final String formatPercent(int brightness) {
        // Out-of-range levels fall back to 4, which prints 80%.
        if (brightness < 0 || brightness > 5) brightness = 4;
        if (brightness == 0) return getString(R.string.brightness_off);
        // Each level is worth 20%, e.g. 3 → 60%, while 0 shows the brightness_off text instead.
        return (brightness * 20) + "%";
    }

    /**
     * 根据颜色档位获取颜色值
     */
    public final int colorForLevel(int color) {
        if (color == 0) return getColor(R.color.blue_c0);
        if (color == 1) return getColor(R.color.green_l0);
        if (color == 2) return getColor(R.color.red_k0);
        if (color == 3) return getColor(R.color.blue_j0);
        // Levels other than 0 to 3 yield the color int 0.
        return 0;
    }

    /**
     * 根据功能Key获取对应区域的特效类型
     */
    public final int typeForKey(String key) {
        if ("func_key_light_bath_area".equals(key)) return bathType;
        else if ("func_key_light_shower_area".equals(key)) return showerType;
        else if ("func_key_light_toilet_area".equals(key)) return toiletType;
        else if ("func_key_light_wash_area".equals(key)) return washType;
        else if ("func_key_light_other_area".equals(key)) return otherType;
        // Keys of no area, including func_key_light, give type 1.
        return 1;
    }

    /**
     * 构建功能列表数据 - 根据各区域开启情况动态生成列表项
     */
    public List buildFunctionList() {
        // Items appear in the order shower, bath, toilet, wash, other, each only when its effect
        // flag is set.
        List list = new ArrayList();

        // 花洒区域
        if (showerEffect) {
            SubDeviceFuncInfo showerInfo = new SubDeviceFuncInfo();
            showerInfo.setFunctionKey("func_key_light_shower_area");
            showerInfo.setImageId(R.drawable.icon_camera);
            showerInfo.setTextId(R.string.shower_area);
            showerInfo.setSelected(false);
            showerInfo.setShowSwitchImg(true);
            showerInfo.setFunctionValue(formatPercent(showerBrightness));
            if (showerType == 2) {
               showerInfo.setFunctionRes(colorForLevel(showerColor));
            }
            showerInfo.setOpen(showerOn);
            list.add(showerInfo);
        }

        // 浴缸区域
        if (bathEffect) {
            SubDeviceFuncInfo bathInfo = new SubDeviceFuncInfo();
            bathInfo.setFunctionKey("func_key_light_bath_area");
            bathInfo.setImageId(R.drawable.icon_camera);
            bathInfo.setTextId(R.string.bath_area);
            // The bath item is the only area item created as selected.
            bathInfo.setSelected(true);
            bathInfo.setShowSwitchImg(true);
            bathInfo.setFunctionValue(formatPercent(bathBrightness));
            if (bathType == 2) {
                bathInfo.setFunctionRes(colorForLevel(bathColor));
            }
            bathInfo.setOpen(bathOn);
            list.add(bathInfo);
        }

        // 坐便器区域
        if (toiletEffect) {
            SubDeviceFuncInfo toiletInfo = new SubDeviceFuncInfo();
            toiletInfo.setFunctionKey("func_key_light_toilet_area");
            toiletInfo.setImageId(R.drawable.icon_camera);
            toiletInfo.setTextId(R.string.toilet_area);
            toiletInfo.setSelected(false);
            toiletInfo.setShowSwitchImg(true);
            toiletInfo.setFunctionValue(formatPercent(toiletBrightness));
            if (toiletType == 2) {
                toiletInfo.setFunctionRes(colorForLevel(toiletColor));
            }
            toiletInfo.setOpen(toiletOn);
            list.add(toiletInfo);
        }

        // 洗脸盆区域
        if (washEffect) {
            SubDeviceFuncInfo washInfo = new SubDeviceFuncInfo();
            washInfo.setFunctionKey("func_key_light_wash_area");
            washInfo.setImageId(R.drawable.icon_camera);
            washInfo.setTextId(R.string.wash_area);
            washInfo.setSelected(false);
            washInfo.setShowSwitchImg(true);
            washInfo.setFunctionValue(formatPercent(washBrightness));
            if (washType == 2) {
                washInfo.setFunctionRes(colorForLevel(washColor));
            }
            washInfo.setOpen(washOn);
            list.add(washInfo);
        }

        // 其他区域
        if (otherEffect) {
            SubDeviceFuncInfo otherInfo = new SubDeviceFuncInfo();
            otherInfo.setFunctionKey("func_key_light_other_area");
            otherInfo.setImageId(R.drawable.icon_camera);
            otherInfo.setTextId(R.string.other_area);
            otherInfo.setSelected(false);
            otherInfo.setShowSwitchImg(true);
            otherInfo.setFunctionValue(formatPercent(otherBrightness));
            if (otherType == 2) {
                otherInfo.setFunctionRes(colorForLevel(otherColor));
            }
            otherInfo.setOpen(otherOn);
            list.add(otherInfo);
        }

        // 无任何区域开启时，显示总开关项
        if (!bathEffect && !otherEffect && !showerEffect && !toiletEffect && !washEffect) {
            // Added only when no area item was, so the returned list always holds at least one
            // item.
            SubDeviceFuncInfo lightInfo = new SubDeviceFuncInfo();
            lightInfo.setFunctionKey("func_key_light");
            lightInfo.setTextId(R.string.other_area);
            lightInfo.setSelected(true);
            lightInfo.setImageId(R.drawable.icon_camera);
            lightInfo.setShowSwitchImg(true);
            lightInfo.setOpen(lightOn);
            list.add(lightInfo);
        }

        return list;
    }

    /**
     * 从应用中加载亮度、颜色及各区域状态
     */
    private void loadLightingParams() {
        // Brightness and color first, then flags and on states, all read from the app and not from
        // the server.
        loadBrightnessFromApp();
        loadStateFromApp();
    }

    /**
     * 从服务器加载灯光亮度和颜色参数（Loader ID: 107）
     */
    public final void loadLightingParamsFromServer() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.newParams());
        // initLoader with ID 107 reuses an existing loader rather than starting another request.
        getSupportLoaderManager().initLoader(107, bundle, this);
    }

    /**
     * 从应用中加载亮度和颜色参数
     */
    public final void loadBrightnessFromApp() {
        // Reads ten values from app.userParams; saveBrightnessToApp writes the same ten fields
        // back.
        bathBrightness = app.userParams.getBathLightBrightness();
        showerBrightness = app.userParams.getShowerLightBrightness();
        otherBrightness = app.userParams.getOtherLightBrightness();
        washBrightness = app.userParams.getWashLightBrightness();
        toiletBrightness = app.userParams.getToiletLightBrightness();
        bathColor = app.userParams.getBathLightColor();
        showerColor = app.userParams.getShowerLightColor();
        otherColor = app.userParams.getOtherLightColor();
        washColor = app.userParams.getWashLightColor();
        toiletColor = app.userParams.getToiletLightColor();
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        // IDs 107 and 117 both build a DeviceLoader from the HashMap under loader_parameter. Other
        // IDs return null.
        if (loaderId == 107 || loaderId == 117) {
            return new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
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

    public void handleLoaderResult(Loader loader, LoadResult loadData) {
        // Status 2 is a failure. The server message is shown when present, otherwise the generic
        // text. This path destroys the loader before returning.
        if (loadData.status == 2) {
            String errMsg = loadData.errorMessage;
            if (errMsg != null) {
                ToastUtil.showText(this, errMsg);
            } else {
                ToastUtil.showToast(this, R.string.network_unavailable);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        String respData = (String) loadData.data;
        // The response string is parsed before the ID check, so both loader IDs share it.
        JSONObject json = JSON.parseObject(respData);
        LogUtil.debug("LightingMainActivity", "onLoadFinished: " + respData);
        if (loader.getId() == 107) {
            try {
                // An empty or absent data object leaves the fields unchanged and the dialog
                // waiting for its timeout. getInteger returns Integer, so a missing key fails on
                // unboxing and is caught below, possibly after some fields were already set.
                JSONObject dataObj = json.getJSONObject("data");
                if (dataObj != null && !dataObj.isEmpty()) {
                    bathBrightness = dataObj.getInteger("bathLightBrightness");
                    showerBrightness = dataObj.getInteger("showerLightBrightness");
                    otherBrightness = dataObj.getInteger("otherLightBrightness");
                    toiletBrightness = dataObj.getInteger("toiletLightBrightness");
                    washBrightness = dataObj.getInteger("washLightBrightness");
                    bathColor = dataObj.getInteger("bathLightColor");
                    showerColor = dataObj.getInteger("showerLightColor");
                    otherColor = dataObj.getInteger("otherLightColor");
                    toiletColor = dataObj.getInteger("toiletLightColor");
                    washColor = dataObj.getInteger("washLightColor");
                    // Stores the server values in app.userParams so loadBrightnessFromApp returns
                    // them later.
                    saveBrightnessToApp();
                    // Marks the server half of the dialog condition as done.
                    dataLoaded = true;
                    dismissDialogIfReady();
                    // refreshList rereads flags only, so the parsed brightness and color reach the
                    // rebuilt items.
                    refreshList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 117) {
            // For ID 117, a code other than 200 shows a failure toast.
            if (json.getInteger("code").intValue() != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Destroys the loader so a later initLoader with the same ID runs a new request.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /**
     * 将当前亮度和颜色参数保存到应用中
     */
    public final void saveBrightnessToApp() {
        app.userParams.setBathLightBrightness(bathBrightness);
        app.userParams.setShowerLightBrightness(showerBrightness);
        app.userParams.setOtherLightBrightness(otherBrightness);
        app.userParams.setWashLightBrightness(washBrightness);
        app.userParams.setToiletLightBrightness(toiletBrightness);
        app.userParams.setBathLightColor(bathColor);
        app.userParams.setShowerLightColor(showerColor);
        app.userParams.setOtherLightColor(otherColor);
        app.userParams.setWashLightColor(washColor);
        app.userParams.setToiletLightColor(toiletColor);
        // The stored user id defaults to 0 and is passed to app.saveUserId.
        int userId = ((Integer) SpHelper.getInstance().getValue("user_id", 0)).intValue();
        app.saveUserId(userId);
    }

    /**
     * 显示进度弹窗 - 设置5秒超时自动关闭
     */
    public final void showProgressDialog() {
        // A dialog that is already showing is left alone, so no second timeout is scheduled.
        if (progressDialog != null && progressDialog.isShowing()) return;
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
        // 设置5秒超时定时器
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Forces both flags true so the dialog closes even when neither the server data
                // nor a LIGHT_SYNC arrived within 5 seconds.
                dataLoaded = true;
                syncReceived = true;
                dismissDialogIfReady();
            }
        }, 5000);
    }

    /**
     * 数据加载完成且收到同步消息后才关闭弹窗
     */
    public final void dismissDialogIfReady() {
        // Besides the two normal paths, the timeout in showProgressDialog reaches here with both
        // flags set, as a fallback close.
        if (dataLoaded && syncReceived) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 初始化GridView网格视图 - 设置适配器和监听器
     */
    public void initGridView() {
        gridView = (GridView) findViewById(R.id.grid_device);
        // Must exist before any tap, because switchListener and itemClickListener look up items in
        // it by position.
        adapter = new FunctionDetailAdapter(this);
        adapter.setItems(buildFunctionList());
        adapter.setListener(switchListener);
        gridView.setNumColumns(2);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

}
