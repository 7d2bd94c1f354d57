/*
 * Shows the shower's outlet switches in a two-column grid and sends a device command through
 * BathCommands2 whenever one is toggled. Temperature level, flow and pre-water amount come from
 * app.userParams, and the switch states come from app.modeStateSync. buildFunctionList turns these
 * fields into list items, so every refresh is a reload of the fields followed by a rebuild. A
 * network loader fetches saved parameters once at creation and writes them back to userParams.
 * After each toggle, device sync messages are ignored for five seconds and a timer reloads the
 * switches afterwards, so a fresh user toggle is not overwritten by an older device state.
 */
package com.elvenia.axentbathbleconnect.shower;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.elvenia.axentbathbleconnect.activity.ErrorActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.view.AbnormalTipView;

import app.util.BathCommands2;
import app.util.LogUtil;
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


import dialog.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 淋浴主界面
 */
public class ShowerSmartMainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    private static final String TAG = "ShowerSmartMainActivity";
    /**
     * Shared application singleton; userParams, modeStateSync and statusList read here are state
     * held outside this activity.
     */
    private final MyApplication app = MyApplication.getInstance();
    private FunctionDetailAdapter adapter;
    private GridView gridView;
    private AbnormalTipView errorTipView;
    private String windowType;

    // 淋浴参数
    private int showerTemperature = 18;
    private int showerFlow = 3;
    private int showerPreWater = 7;

    /**
     * Wall-clock time of the last switch toggle in milliseconds; onGetSerialMessage compares
     * against it to suppress device syncs for 5000 ms afterwards.
     */
    private long lastSyncTime = 0;
    /**
     * At most one pending refresh timer exists, because startSyncTimer cancels the previous one
     * before scheduling.
     */
    private Timer syncTimer;
    /**
     * True while at least one outlet other than pre-cold is open; it blocks switching on pre-cold
     * in adapterCallback.
     */
    private boolean showerWaterOn = false;

    // 开关状态
    private boolean preColdOn = false;
    private boolean showerRainOn = false;
    private boolean showerTopOn = false;
    private boolean showerHandOn = false;
    private boolean showerWaterfallOn = false;

    /**
     * Reads the three numeric parameters from userParams and then the switch booleans from
     * modeStateSync; it does not rebuild the list itself.
     */
    private void loadSettings() {
        showerTemperature = app.userParams.getShowerTemperature();
        showerFlow = app.userParams.getShowerFlow();
        showerPreWater = app.userParams.getShowerPreWater();
        Log.d(TAG, "preLevel: " + showerPreWater);
        loadSwitchStates();
    }

    // 通过网络加载淋浴参数
    private void loadShowerParams() {
        // Without a network the request is skipped, and the values already loaded from userParams
        // stay in use.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        // initLoader reuses an existing loader with the same id; handleLoadResult destroys the
        // loader after every result, so a later call issues a fresh request.
        getSupportLoaderManager().initLoader(FEED_LIST_ID, args, this);
    }
    /**
     * Loader id for the parameter fetch; onCreateLoader and handleLoadResult both switch on it,
     * next to the literal id 111.
     */
    private static final int FEED_LIST_ID = 101;




    /**
     * Adapter 中开关切换的回调：
     *  - 根据 functionKey 拆分出预冷 / 顶喷 / 雨喷 / 手持 / 瀑布 等
     *  - 对预冷的一些特殊逻辑做了保护（出水中不能打开预冷）
     */
    private FunctionDetailAdapter.FunctionDetailListener adapterCallback =
            new FunctionDetailAdapter.FunctionDetailListener() {

                @Override
                public void onItemToggled(int position, boolean isOpened) {
                    // Restarted on every toggle, including a rejected pre-cold toggle, so device
                    // syncs stay suppressed for the next five seconds.
                    startSyncTimer();
                    SubDeviceFuncInfo item = (SubDeviceFuncInfo) adapter.getItems().get(position);
                    String key = item.getFunctionKey();

                    // Keys are compared as strings, and a key matching none of these branches
                    // sends no command but still runs the outlet bookkeeping below.
                    if ("func_key_shower_pre".equals(key)) {
                        // —— 预冷开关逻辑 —— //
                        if (isOpened) {
                            // 打开预冷前，如果某出水口已经开启（出水中），则不允许打开预冷并弹框
                            if (showerWaterOn && isOpened) {
                                // Refuses pre-cold while water is flowing: the dialog is shown,
                                // the item is switched back off in the UI, and no command is sent.
                                new ConfirmDialog(ShowerSmartMainActivity.this, "提示", "当前正在出水不能开启冷水预排！").show();
                                ((SubDeviceFuncInfo) adapter.getItems().get(position)).setOpen(false);//防止当前条目打开状态
                                adapter.notifyDataSetChanged();
                                return;
                            }

                            // windowType 为空时发送默认预排命令
                            if (windowType == null) {
                                // With no windowType the list holds only the pre-cold item, and a
                                // duration of 1 is sent instead of showerPreWater.
                                BathCommands2.setTimerDuration(1, convertLevelToTemperature(showerTemperature));
                            } else {
                                // 否则按设定的预排量发送命令
                                BathCommands2.setTimerDuration(showerPreWater, convertLevelToTemperature(showerTemperature));
                                // Temperature here is the unscaled display value, for example
                                // level 18 giving 38, unlike the outlet commands below, which
                                // multiply it by 10.
                                LogUtil.logInfo(TAG, "sendShowerPreWaterCommand: " + showerPreWater);
                            }
                        } else {
                            // 关闭预冷：把预排时长设置为 0
                            BathCommands2.setTimerDuration(0, convertLevelToTemperature(showerTemperature));
                        }
                    } else if ("func_key_shower_top".equals(key)) {
                        // —— 顶喷水开关 —— //
                        showerTopOn = isOpened;
                        // Each outlet uses its own BathCommands2 method. The temperature is sent
                        // in tenths, for example level 18 → 38 → 380, together with the flow
                        // level.
                        BathCommands2.setTimerSlot(
                                isOpened,
                                convertLevelToTemperature(showerTemperature) * 10,
                                showerFlow
                        );
                    } else if ("func_key_shower_rain".equals(key)) {
                        // —— 雨喷开关 —— //
                        showerRainOn = isOpened;
                        // Same argument layout as the top outlet: open flag, temperature times
                        // ten, flow level.
                        BathCommands2.setTimerAlarm(
                                isOpened,
                                convertLevelToTemperature(showerTemperature) * 10,
                                showerFlow
                        );
                    } else if ("func_key_shower_hand".equals(key)) {
                        // —— 手持水开关 —— //
                        showerHandOn = isOpened;
                        // Same argument layout as the other outlets, with the handheld state
                        // stored before the command is sent.
                        BathCommands2.setTimerSchedule(
                                isOpened,
                                convertLevelToTemperature(showerTemperature) * 10,
                                showerFlow
                        );
                    } else if ("func_key_shower_waterfall".equals(key)) {
                        // —— 瀑布水开关 —— //
                        showerWaterfallOn = isOpened;
                        // Same argument layout as the other outlets; only the meta layout lists
                        // this item.
                        BathCommands2.setTimerOption(
                                isOpened,
                                convertLevelToTemperature(showerTemperature) * 10,
                                showerFlow
                        );
                    }

                    // 预冷本身与“是否出水”无关，不参与 showerWaterOn 的联动
                    if (!key.equals("func_key_shower_pre")) {
                        // Opening any outlet marks water as flowing and clears the pre-cold switch
                        // in the UI only; no pre-cold off command is sent here.
                        if (isOpened) {
                            // 打开除预冷之外的任意出水口，都标记“正在出水”
                            showerWaterOn = true;

                            // 并且自动关闭“预冷”这一项的开关（UI 层面）
                            ((SubDeviceFuncInfo) adapter.getItems().get(adapter.getCount() - 1)).setOpen(false);
                            // The cleared item is found at getCount() - 1, which is the pre-cold
                            // item only because buildFunctionList always appends it last.
                            adapter.notifyDataSetChanged();
                        }

                        // 如果瀑布、顶喷、雨喷、手持都关了，说明当前没有任何出水
                        if (!showerWaterfallOn && !showerTopOn && !showerRainOn && !showerHandOn) {
                            // Closing an outlet clears the flag only once all four outlet booleans
                            // are false; in layouts without some outlets, those booleans keep
                            // whatever modeStateSync last reported.
                            showerWaterOn = false;
                        }
                    }
                }
            };

    /**
     * Records the toggle time and schedules refreshFunctionList 5000 ms later, replacing any
     * earlier schedule so rapid toggles produce a single refresh.
     */
    private void startSyncTimer() {
        lastSyncTime = System.currentTimeMillis();
        if (syncTimer != null) {
            syncTimer.cancel();
        }
        syncTimer = new Timer();
        syncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the list rebuild is posted to the UI
                // thread, where the adapter may be touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the rebuild when the activity is already finishing, because the
                        // timer is not tied to the activity lifecycle.
                        if (!ShowerSmartMainActivity.this.isFinishing()) {
                            refreshFunctionList();
                        }
                    }
                });
            }
        }, 5000); // 5 秒后刷新列表
    }

    /**
     * 将档位值换算为显示温度（加 20）
     */
    private int convertLevelToTemperature(int level) {
        // Example: stored level 18 becomes 38; the same conversion feeds commands and the
        // displayed text.
        return level + 20;
    }

    /**
     * 再次加载所有开关状态，并刷新列表
     */
    private void refreshFunctionList() {
        // Only the switch states are reloaded; temperature, flow and pre-water keep their current
        // field values.
        loadSwitchStates();
        adapter.setItems(buildFunctionList());
    }

    /**
     * 从应用模型对象中读取各开关状态
     */
    private void loadSwitchStates() {
        // All six booleans, including showerWaterOn, are overwritten from modeStateSync, so any
        // local change made by adapterCallback is replaced here.
        showerRainOn = app.modeStateSync.isShowerRainOn();
        showerTopOn = app.modeStateSync.isShowerTopOn();
        showerHandOn = app.modeStateSync.isShowerHandOn();
        showerWaterfallOn = app.modeStateSync.isShowerWaterfallOn();
        preColdOn = app.modeStateSync.isPreColdOn();
        showerWaterOn = app.modeStateSync.isShowerWaterOn();
    }

    /**
     * 构建列表数据：不同产品系列（onec、novia、haier、meta）展示不同的功能列表，
     * 末尾都加上“预冷”开关。
     */
    public List buildFunctionList() {
        // Layouts: novia and onec give top, rain, hand; meta gives top, waterfall, rain, hand;
        // haier gives rain, hand. Pre-cold is always last, so meta yields 5 items and an unknown
        // or null windowType yields 1.
        List<SubDeviceFuncInfo> list = new ArrayList();

        if ("novia".equals(windowType)) {
            // novia 系列：顶喷 / 雨喷 / 手持 / 预冷
            SubDeviceFuncInfo topItem = new SubDeviceFuncInfo();
            topItem.setFunctionKey("func_key_shower_top");
            topItem.setTextId(R.string.C2);
            topItem.setImageId(R.drawable.V1);
            topItem.setSelected(false);
            topItem.setShowSwitchImg(true);
            topItem.setFunctionValue(formatFunctionValue());
            // Every outlet item is shown closed while pre-cold is on, whatever its own stored
            // state.
            topItem.setOpen(!preColdOn && showerTopOn);
            list.add(topItem);

            SubDeviceFuncInfo rainItem = new SubDeviceFuncInfo();
            rainItem.setFunctionKey("func_key_shower_rain");
            rainItem.setImageId(R.drawable.R1);
            rainItem.setTextId(R.string.Z0);
            rainItem.setSelected(false);
            rainItem.setShowSwitchImg(true);
            // Every outlet item carries the same text from formatFunctionValue, because
            // temperature and flow are shared by all outlets.
            rainItem.setFunctionValue(formatFunctionValue());
            rainItem.setOpen(!preColdOn && showerRainOn);
            list.add(rainItem);

            SubDeviceFuncInfo handItem = new SubDeviceFuncInfo();
            handItem.setFunctionKey("func_key_shower_hand");
            handItem.setImageId(R.drawable.U1);
            handItem.setTextId(R.string.g5);
            handItem.setSelected(false);
            handItem.setShowSwitchImg(true);
            handItem.setFunctionValue(formatFunctionValue());
            handItem.setOpen(!preColdOn && showerHandOn);
            list.add(handItem);

        } else if ("onec".equals(windowType)) {
            // onec 系列：顶喷 / 雨喷 / 手持 / 预冷
            SubDeviceFuncInfo topItem = new SubDeviceFuncInfo();
            topItem.setFunctionKey("func_key_shower_top");
            topItem.setImageId(R.drawable.S1);
            topItem.setTextId(R.string.Z0);
            topItem.setSelected(false);
            topItem.setShowSwitchImg(true);
            topItem.setFunctionValue(formatFunctionValue());
            topItem.setOpen(!preColdOn && showerTopOn);
            list.add(topItem);

            SubDeviceFuncInfo rainItem = new SubDeviceFuncInfo();
            rainItem.setFunctionKey("func_key_shower_rain");
            rainItem.setImageId(R.drawable.R1);
            rainItem.setTextId(R.string.m5);
            rainItem.setSelected(false);
            rainItem.setShowSwitchImg(true);
            rainItem.setFunctionValue(formatFunctionValue());
            rainItem.setOpen(!preColdOn && showerRainOn);
            list.add(rainItem);

            SubDeviceFuncInfo handItem = new SubDeviceFuncInfo();
            handItem.setFunctionKey("func_key_shower_hand");
            handItem.setImageId(R.drawable.U1);
            handItem.setTextId(R.string.g5);
            handItem.setSelected(false);
            handItem.setShowSwitchImg(true);
            handItem.setFunctionValue(formatFunctionValue());
            handItem.setOpen(!preColdOn && showerHandOn);
            list.add(handItem);

        } else if ("meta".equals(windowType)) {
            // meta 系列：顶喷 / 瀑布 / 雨喷 / 手持 / 预冷
            SubDeviceFuncInfo topItem = new SubDeviceFuncInfo();
            topItem.setFunctionKey("func_key_shower_top");
            topItem.setTextId(R.string.C2);
            topItem.setImageId(R.drawable.V1);
            topItem.setSelected(false);
            topItem.setShowSwitchImg(true);
            topItem.setFunctionValue(formatFunctionValue());
            topItem.setOpen(!preColdOn && showerTopOn);
            list.add(topItem);

            SubDeviceFuncInfo waterfallItem = new SubDeviceFuncInfo();
            waterfallItem.setFunctionKey("func_key_shower_waterfall");
            waterfallItem.setImageId(R.drawable.T1);
            waterfallItem.setTextId(R.string.o5);
            waterfallItem.setSelected(false);
            waterfallItem.setShowSwitchImg(true);
            waterfallItem.setFunctionValue(formatFunctionValue());
            waterfallItem.setOpen(!preColdOn && showerWaterfallOn);
            list.add(waterfallItem);

            SubDeviceFuncInfo rainItem = new SubDeviceFuncInfo();
            rainItem.setFunctionKey("func_key_shower_rain");
            rainItem.setImageId(R.drawable.R1);
            rainItem.setTextId(R.string.Z0);
            rainItem.setSelected(false);
            rainItem.setShowSwitchImg(true);
            rainItem.setFunctionValue(formatFunctionValue());
            rainItem.setOpen(!preColdOn && showerRainOn);
            list.add(rainItem);

            SubDeviceFuncInfo handItem = new SubDeviceFuncInfo();
            handItem.setFunctionKey("func_key_shower_hand");
            handItem.setImageId(R.drawable.U1);
            handItem.setTextId(R.string.g5);
            handItem.setSelected(false);
            handItem.setShowSwitchImg(true);
            handItem.setFunctionValue(formatFunctionValue());
            handItem.setOpen(!preColdOn && showerHandOn);
            list.add(handItem);

        } else if ("haier".equals(windowType)) {
            // haier 系列：雨喷 / 手持 / 预冷
            SubDeviceFuncInfo rainItem = new SubDeviceFuncInfo();
            rainItem.setFunctionKey("func_key_shower_rain");
            rainItem.setImageId(R.drawable.R1);
            rainItem.setTextId(R.string.Z0);
            rainItem.setSelected(false);
            rainItem.setShowSwitchImg(true);
            rainItem.setFunctionValue(formatFunctionValue());
            rainItem.setOpen(!preColdOn && showerRainOn);
            list.add(rainItem);

            SubDeviceFuncInfo handItem = new SubDeviceFuncInfo();
            handItem.setFunctionKey("func_key_shower_hand");
            handItem.setImageId(R.drawable.U1);
            handItem.setTextId(R.string.g5);
            handItem.setSelected(false);
            handItem.setShowSwitchImg(true);
            handItem.setFunctionValue(formatFunctionValue());
            handItem.setOpen(!preColdOn && showerHandOn);
            list.add(handItem);
        }

        // 不论哪种系列，都添加“预冷”项
        SubDeviceFuncInfo preItem = new SubDeviceFuncInfo();
        preItem.setFunctionKey("func_key_shower_pre");
        preItem.setImageId(R.drawable.W1);
        preItem.setTextId(R.string.l5);
        // Unlike the outlet items, this one is marked selected and carries no function value text.
        preItem.setSelected(true);
        preItem.setShowSwitchImg(true);
        // Pre-cold shows its own state directly, without the masking applied to the outlets.
        preItem.setOpen(preColdOn);
        list.add(preItem);

        return list;
    }

    /**
     * 把要显示在按钮上的“温度 + 档位”格式化成字符串
     */
    public final String formatFunctionValue() {
        // Example: level 18 and flow 3 produce "38℃  3档", with two spaces between the parts.
        return convertLevelToTemperature(showerTemperature) + "℃  " + showerFlow + "档";
    }

    /**
     * 初始化 UI：展示 GridView、绑定 Adapter、设置点击事件。
     */
    public void initViews() {
        // Visibility is set from app.statusList at creation, and onGetSerialMessage resets it on
        // each GET_ERROR message.
        errorTipView = (AbnormalTipView) findViewById(R.id.d);
        // The tip is shown only while app.statusList holds errors. Dismissing it only hides it
        // until the next GET_ERROR message.
        errorTipView.setVisibility(app.statusList.isEmpty() ? View.GONE : View.VISIBLE);
        errorTipView.setClickListener(new AbnormalTipView.TipActionListener() {

            @Override
            public void onPrimaryClick() {
                Intent errorIntent = new Intent(ShowerSmartMainActivity.this, ErrorActivity.class);
                // Passes device type 3 to the error screen, which uses it to choose what to show.
                errorIntent.putExtra("deviceType", 3);
                startActivity(errorIntent);
            }

            @Override
            public void onSecondaryClick() {
                errorTipView.setVisibility(View.GONE);
            }
        });

        gridView = (GridView) findViewById(R.id.r3);
        // The adapter must exist before the callbacks run, since both listeners dereference the
        // adapter field.
        gridView.setNumColumns(2);
        adapter = new FunctionDetailAdapter(this);
        adapter.setItems(buildFunctionList());
        adapter.setMode(2);
        // Toggle events go to adapterCallback, while taps on the item body go to
        // itemClickListener, so a switch change and a detail screen stay separate actions.
        adapter.setListener(adapterCallback);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 点击某个功能条目时：
     *  - 如果是预冷项，跳转到 ShowerColdPreParamsActivity
     *  - 否则跳转到 ShowerSmartParamsActivity，传入对应标题与 windowType
     */
    private AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    // The item is looked up by its position in the adapter's current list, which
                    // changes whenever that list is rebuilt.
                    SubDeviceFuncInfo item = (SubDeviceFuncInfo) adapter.getItems().get(position);
                    String key = item.getFunctionKey();
                    if ("func_key_shower_pre".equals(key)) {
                        // 预冷设置界面
                        Intent intent = new Intent(ShowerSmartMainActivity.this, ShowerColdPreParamsActivity.class);
                        intent.putExtra("windowType", windowType);
                        // REORDER_TO_FRONT brings an already running instance of the target
                        // activity to the top instead of stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        // 其它档位设置（如顶喷、雨喷等）
                        Intent intent = new Intent(ShowerSmartMainActivity.this, ShowerSmartParamsActivity.class);
                        intent.putExtra("windowType", windowType);
                        // Passes the resolved item label, so the parameter screen shows the outlet
                        // name used by this layout.
                        intent.putExtra("windowTitle", getString(item.getTextId()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            };

    /**************************
     *       生命周期回调       *
     **************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: windowType must be set before loadSettings and initViews build the list,
        // and the adapter must exist before the loader result can arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i0);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, R.string.h5, false);
        windowType = getIntent().getStringExtra("windowType");
        loadSettings();
        initViews();
        EventBus.getDefault().register(this);
        loadShowerParams();
        // Asks the device for its current status right after setup; answers are expected to arrive
        // as EventBus messages handled below.
        BathCommands2.requestTimerStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering messages to this destroyed activity; the
        // sync timer is not cancelled here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到串口数据消息时的回调：
     *  - 如果收到 SHOWER_SYNC，且距上次开关操作超过 5 秒，则刷新列表
     *  - 如果收到 GET_ERROR，则刷新错误提示View
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        String message = event.getMessage();
        // Runs on the main thread per the subscription, so the adapter and views can be updated
        // directly.
        if (message.equals("SHOWER_SYNC")) {
            // 距上次开关操作超过 5 秒才刷新
            if (System.currentTimeMillis() - lastSyncTime > 5000) {
                refreshFunctionList();
            }
        } else if (message.equals("GET_ERROR")) {
            // Re-evaluates the tip against statusList, which also re-shows a tip the user had
            // dismissed if errors remain.
            errorTipView.setVisibility(app.statusList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display builds the list twice;
        // later resumes pick up any changes to userParams.
        loadSettings();
        adapter.setItems(buildFunctionList());
    }

    /**
     * 当 Loader 加载完成后回调，给出最终的 LoadResult
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast assumes every loader created here delivers a LoadResult.
        handleLoadResult(loader, (LoadResult) data);
    }

    /**
     * Nothing is cached from loader data, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Loader 加载阶段的回调处理：
     *  - 根据 loader Id 区分是加载淋浴参数（101）还是更新结果（111）
     */
    public void handleLoadResult(Loader loader, LoadResult result) {
        // Status 2 is treated as failure. The server message is shown if present, otherwise a
        // generic string, and the loader is destroyed on this path too.
        if (result.status == 2) {
            String errMsg = result.errorMessage;
            if (errMsg != null) {
                ToastUtil.showText(this, errMsg);
            } else {
                ToastUtil.show(this, R.string.m3);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        // Only the parameter fetch updates fields; the other id only checks the response code.
        if (loader.getId() == FEED_LIST_ID) {
            try {
                String json = (String) result.data;
                LogUtil.log(TAG, "onLoadFinished: " + json);
                // A missing or empty "data" object leaves the current values and the list
                // untouched.
                JSONObject dataObj = JSON.parseObject(json).getJSONObject("data");
                if (null != dataObj && !dataObj.isEmpty()) {
                    // getInteger returns a boxed value, so a missing key fails on unboxing; the
                    // exception is caught and printed, and the fields assigned before it keep
                    // their new values.
                    showerTemperature = dataObj.getInteger("showerTemperature");
                    showerFlow = dataObj.getInteger("showerFlow");
                    showerPreWater = dataObj.getInteger("showerPreWater");
                    app.userParams.setShowerTemperature(showerTemperature);
                    app.userParams.setShowerFlow(showerFlow);
                    app.userParams.setShowerPreWater(showerPreWater);
                    // Reads the stored user id with default 0 and hands it to the application
                    // object alongside the saved parameters.
                    int uid = (Integer) SpHelper.getInstance().getValue("user_id", 0);
                    app.saveUserId(uid);
                    adapter.setItems(buildFunctionList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 111) {
            String resp = (String) result.data;
            // Any response code other than 200 shows an "update failed" toast; a missing code
            // field throws here, because this branch has no catch.
            int code = JSON.parseObject(resp).getInteger("code").intValue();
            if (code != 200) {
                app.showToastMessage(this, "更新失败") ;
            }
        }
        // Destroying the loader after handling makes a later initLoader with the same id run a new
        // request instead of redelivering this result.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /**
     * 根据不同 loaderId 创建 Loader 实例：101 和 111 均创建 DeviceLoader，其它返回 null
     */
    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        // Both ids build a DeviceLoader from the serialized params map stored under
        // "loader_parameter"; any other id gets null.
        switch (loaderId) {
            case FEED_LIST_ID:
            case 111: {
                HashMap params = (HashMap) args.getSerializable("loader_parameter");
                return new DeviceLoader(this, params);
            }
        }
        return null;
    }
}
