/*
 * Shows a bathtub control screen as a two-column grid of function items (an optional order item,
 * then water injection, drain, massage and ambient light) built from shared state held in
 * MyApplication. On creation it reads the device state into four switch flags and registers for
 * EventBus messages and a push broadcast. It then requests the saved bath settings through loader
 * 105 and sends a reset command. Toggling an item sends a BathCommands call and schedules a state
 * refresh five seconds later. Loader results for ids 30, 105 and 115 all arrive in
 * handleLoaderResult, which updates orderBean or the user parameters and rebuilds the grid.
 */
package com.elvenia.axentbathbleconnect.bathtub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapter.FunctionDetailAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.ui.ActivityHelper;
import app.util.BathCommands;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.TimeFormat;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.activity.ErrorActivity;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.OrderBean;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.view.AbnormalTipView;

import dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BathtubMainNewActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Pending order parsed from the loader 30 response, or null when there is none. It decides
     * whether the order item shows as selected and open, and it supplies that item's time text and
     * the extras for the order screen. The push receiver resets it to null.
     */
    public OrderBean orderBean;

    public final MyApplication app = MyApplication.getInstance();
    public GridView gridView;
    public FunctionDetailAdapter adapter;
    /**
     * Set by scheduleRefresh. UPDATE_BATH_STATE events are ignored for 5000 ms after it, so a
     * toggle at t=0 followed by an event at t=3000 causes no rebuild until the timer fires at
     * t=5000.
     */
    public long lastUpdateTime = 0;
    public AbnormalTipView abnormalTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getString(R.string.t), false);
        ActivityHelper.setTitleDrawable(this, R.drawable.h0);

        // Runs before initViews because buildFunctionList reads the switch flags that this fills
        // in.
        initStates();
        initViews();
        // Registration is paired with the unregister in onDestroy, as is the receiver registered
        // below.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("on_receive_jpush_message");
        registerReceiver(jpushReceiver, filter);

        loadBathSettings();
        BathCommands.sendReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(jpushReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if (event.getMessage().equals("UPDATE_BATH_STATE")) {
            long updateTime = System.currentTimeMillis();
            // Refreshes only outside the five-second window that follows a command, so device
            // reports arriving in that window cannot flip a switch the user just changed.
            if (updateTime - lastUpdateTime > 5000) {
                refreshBathState();
            }
        } else if (event.getMessage().equals("GET_ERROR")) {
            // The tip is visible exactly when the shared device error list has entries.
            abnormalTipView.setVisibility(app.deviceStateList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String pendingName = app.pendingName;
        // A non-empty pending name triggers an order request for device type 2. Because initLoader
        // reuses a live loader with the same id, a new request runs only after handleLoaderResult
        // has destroyed loader 30.
        if (pendingName != null && !pendingName.isEmpty()) {
            loadOrder(app.pendingName, 2);
        }
        // Rebuilds the grid on every resume, so state changed on other screens appears when
        // returning here.
        refreshBathState();
    }

    public Timer refreshTimer;

    //5秒后刷新一次浴缸状态
    public final void scheduleRefresh() {
        // Stamps the time first so that serial updates are suppressed from this moment.
        lastUpdateTime = System.currentTimeMillis();
        // Cancelling the previous timer keeps at most one refresh pending. Each new toggle pushes
        // the refresh back to five seconds after that toggle.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, and refreshBathState touches the
                // adapter, so the work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the rebuild if the activity is finishing by the time the delay
                        // ends.
                        if (!isFinishing()) {
                            refreshBathState();
                        }
                    }
                });
            }
        }, 5000);
    }

    //进入的时候获取浴缸的设置信息，浴缸温度、马杀鸡、灯光
    public final void loadBathSettings() {
        boolean networkOff = !NetworkUtil.isNetworkAvailable();
        // When offline, only a toast is shown and no request is made, so the grid keeps the values
        // already in userParams.
        if (networkOff) {
            ToastUtil.showResId(this, R.string.m3);
            return;
        }
        Bundle bd = new Bundle();
        bd.putSerializable("loader_parameter", RequestParams2.newParams());
        getSupportLoaderManager().initLoader(105, bd, this);
    }

    /**
     * The order item is added only when a pending name is set, so the positions of the other items
     * shift: inject is at position 1 with it and at position 0 without it.
     */
    public List buildFunctionList() {
        List list = new ArrayList();
        String pendingName = app.pendingName;

        if (pendingName != null && pendingName.isEmpty() == false) {
            SubDeviceFuncInfo order = new SubDeviceFuncInfo();
            order.setFunctionKey("func_key_bathtub_order");
            order.setImageId(R.drawable.K0);
            order.setTextId(R.string.L);
            order.setSelected(orderBean != null);
            if (orderBean != null) {
                String time = orderBean.getExecuteTime();
                // The execute time must contain a space, with at least five characters after it.
                // For a value whose time part is "12:30:00", timeStr is "12:30", and the date part
                // goes through TimeFormat.formatDate.
                String[] arr = time.split(" ");
                String dateStr = arr[0];
                String timeStr = arr[1].substring(0, 5);
                String showTime = TimeFormat.formatDate(dateStr);
                showTime += " " + timeStr;
                order.setFunctionValue(showTime);
            }
            order.setShowSwitchImg(false);
            order.setOpen(orderBean != null);
            list.add(order);
        }

        SubDeviceFuncInfo drawWater = new SubDeviceFuncInfo();
        drawWater.setFunctionKey("func_key_bathtub_inject");
        drawWater.setImageId(R.drawable.H0);
        drawWater.setTextId(R.string.H);
        drawWater.setSelected(true);
        // A stored temperature of 25 is shown as "40℃" after the offset.
        String temperature = offsetTemperature(app.userParams.getBathWaterTemperature()) + "℃";
        drawWater.setFunctionValue(temperature);
        drawWater.setShowSwitchImg(true);
        drawWater.setOpen(faucetOn);
        list.add(drawWater);

        SubDeviceFuncInfo drainWater = new SubDeviceFuncInfo();
        drainWater.setFunctionKey("func_key_bathtub_drain");
        drainWater.setImageId(R.drawable.G0);
        drainWater.setTextId(R.string.G);
        drainWater.setSelected(false);
        drainWater.setShowSwitchImg(true);
        drainWater.setOpen(drainOn);
        list.add(drainWater);

        SubDeviceFuncInfo massage = new SubDeviceFuncInfo();
        massage.setFunctionKey("func_key_bathtub_massage");
        massage.setImageId(R.drawable.J0);
        massage.setTextId(R.string.J);
        massage.setSelected(false);
        massage.setShowSwitchImg(true);
        massage.setFunctionValue(app.userParams.getBathMassageLevel() + "档");
        massage.setOpen(massageOn);
        list.add(massage);

        SubDeviceFuncInfo light = new SubDeviceFuncInfo();
        light.setFunctionKey("func_key_bathtub_atmosphere_light");
        light.setImageId(R.drawable.I0);
        light.setTextId(R.string.I);
        light.setSelected(false);
        light.setShowSwitchImg(true);
        // Holds a resolved color value from getLightColorRes, or 0 when the stored color is
        // outside 1 to 8.
        light.setFunctionRes(getLightColorRes(app.userParams.getBathtubLightColor()));
        light.setOpen(lightOn);
        list.add(light);
        return list;
    }

    //因为0度表示实际上15度，所以加15
    public final int offsetTemperature(int temperature) {
        // This same offset is used both for display and for the value sent by sendTemperatureHeat.
        return 15 + temperature;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        if (id == 30 || id == 105 || id == 115)
            loader = new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        handleLoaderResult(loader, (LoadResult) result);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void initViews() {
        LinearLayout config = findViewById(R.id.a7);
        config.setVisibility(View.VISIBLE);
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BathtubMainNewActivity.this, BathtubSettingActivity.class);
                startActivity(intent);
            }
        });

        abnormalTipView = findViewById(R.id.d);
        // Starts hidden or visible from the current error list. The GET_ERROR event updates it
        // later.
        abnormalTipView.setVisibility(app.deviceStateList.isEmpty() ? View.GONE : View.VISIBLE);
        abnormalTipView.setClickListener(new AbnormalTipView.TipActionListener() {
            @Override
            public void onPrimaryClick() {
                Intent intent = new Intent(BathtubMainNewActivity.this, ErrorActivity.class);
                intent.putExtra("deviceType", 2);
                startActivity(intent);
            }

            @Override
            public void onSecondaryClick() {
                // Hiding lasts only until the next GET_ERROR event or until the activity is
                // recreated.
                abnormalTipView.setVisibility(View.GONE);
            }
        });

        gridView = findViewById(R.id.r3);
        gridView.setNumColumns(2);
        adapter = new FunctionDetailAdapter(this);
        adapter.setMode(2);
        // The first build uses the flags from initStates. Later builds come from refreshBathState
        // and from the loader results.
        adapter.setItems(buildFunctionList());
        adapter.setListener(switchListener);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Every toggle calls scheduleRefresh first, even one that is then rejected. The rebuild five
     * seconds later resets each switch from the device state, which also corrects a switch left on
     * after a cancelled drain dialog.
     */
    public FunctionDetailAdapter.FunctionDetailListener switchListener = new FunctionDetailAdapter.FunctionDetailListener() {
        @Override
        public void onItemToggled(int pos, boolean isChecked) {
            scheduleRefresh();
            String funcKey = ((SubDeviceFuncInfo) adapter.getItems().get(pos)).getFunctionKey();
            if ("func_key_bathtub_inject".equals(funcKey)) {
                // A water level of 1 or more means the tub is full, so turning injection on is
                // refused. The item is forced closed and the adapter is notified so the switch
                // flips back.
                if (isChecked && app.bathDeviceState.getWaterLevel() >= 1) {
                    ((SubDeviceFuncInfo) adapter.getItems().get(pos)).setOpen(false);
                    app.showToastMessage(BathtubMainNewActivity.this, "浴缸水位已满");
                    adapter.notifyDataSetChanged();
                    return;
                }
                scheduleRefresh();
                int temperature = app.userParams.getBathWaterTemperature();
                // Sends the on/off state with the offset temperature; a stored value of 25 is sent
                // as 40.
                BathCommands.sendTemperatureHeat(isChecked, offsetTemperature(temperature));
            } else if ("func_key_bathtub_drain".equals(funcKey)) {
                if (isChecked && app.bathDeviceState.getWaterLevel() >= 1) {
                    // When the tub is full, draining needs confirmation. Only the confirm button
                    // sends drain on; dismissing the dialog sends nothing.
                    ConfirmDialog confirmDialog = new ConfirmDialog(BathtubMainNewActivity.this, "提示", "浴缸水满，可能有人预约，是否继续排水");
                    confirmDialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            scheduleRefresh();
                            BathCommands.sendOptionTwo(true);
                        }
                    });
                    confirmDialog.showDialog();
                } else {
                    scheduleRefresh();
                    BathCommands.sendOptionTwo(isChecked);
                }
            } else if ("func_key_bathtub_massage".equals(funcKey)) {
                // Massage is refused when the water level is 0, or when drainOn was true at the
                // last loadSwitchStates. In either case the item is forced closed.
                if (isChecked) {
                    //按钮打开的时候，需要检查一下面水位、当前不能排水
                    //面水位
                    if (app.bathDeviceState.getWaterLevel() == 0) {
                        ((SubDeviceFuncInfo) adapter.getItems().get(pos)).setOpen(false);
                        adapter.notifyDataSetChanged();
                        app.showToastResId(BathtubMainNewActivity.this, R.string.v6);
                        return;
                    }
                    //排水
                    if (drainOn) {
                        ((SubDeviceFuncInfo) adapter.getItems().get(pos)).setOpen(false);
                        adapter.notifyDataSetChanged();
                        app.showToastResId(BathtubMainNewActivity.this, R.string.c1);
                        return;
                    }
                    scheduleRefresh();
                    int level = app.userParams.getBathMassageLevel();
                    // Massage goes through sendLightMode with 0 as its first argument and the
                    // stored level as its second. Turning it off sends level 0.
                    BathCommands.sendLightMode(0, level);
                } else {
                    scheduleRefresh();
                    BathCommands.sendLightMode(0, 0);
                }
            } else if ("func_key_bathtub_atmosphere_light".equals(funcKey)) {
                if (isChecked) {
                    //检查面水位
                    if (MyApplication.getInstance().bathDeviceState.getWaterLevel() == 0) {
                        app.showToastResId(BathtubMainNewActivity.this, R.string.v6);
                        ((SubDeviceFuncInfo) adapter.getItems().get(pos)).setOpen(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    scheduleRefresh();
                    int color = app.userParams.getBathtubLightColor();
                    BathCommands.sendOptionEight(color);
                } else {
                    scheduleRefresh();
                    BathCommands.sendOptionEight(0);
                }
            }
        }
    };

    public void handleLoaderResult(Loader loader, LoadResult result) {
        // Status 2 is a load failure. The toast shows the server message when one is present.
        // The loader is destroyed before returning, so a later initLoader with this id starts a
        // new request.
        if (result.status == 2) {
            if (result.errorMessage != null)
                ToastUtil.showText(this, result.errorMessage);
            else
                ToastUtil.showResId(this, R.string.m3);
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        } else if (loader.getId() == 30) {
            // For loader 30, a 200 code sets hasOrder according to whether data is present. Only a
            // non-null order rebuilds the grid here. Any other code shows the server's msg text.
            JSONObject root = JSON.parseObject((String) result.data);
            int code = root.getInteger("code");
            if (code == 200) {
                JSONObject dataObj = root.getJSONObject("data");
                app.bathDeviceState.setHasOrder(dataObj != null);
                if (dataObj != null) {
                    // Re-serializes the data object and parses it again as an OrderBean.
                    orderBean = JSON.parseObject(dataObj.toJSONString(), OrderBean.class);
                    adapter.setItems(buildFunctionList());
                } else {
                    orderBean = null;
                }
            } else {
                String msg = root.getString("msg");
                ToastUtil.showText(this, msg);
            }
        } else if (loader.getId() == 105) {
            // A missing key makes getInteger return null, and unboxing that throws. The catch
            // prints the exception and leaves userParams as they were.
            try {
                JSONObject root = JSON.parseObject((String) result.data);
                JSONObject jsonObject = root.getJSONObject("data");
                if (jsonObject == null || jsonObject.isEmpty()) {
                    //用户没有保存浴缸参数，不做任何处理
                } else {    //用户保存过浴缸参数
                    int temperature = jsonObject.getInteger("bathWaterTemperature");
                    int level = jsonObject.getInteger("bathMassageLevel");
                    int color = jsonObject.getInteger("bathtubLightColor");
                    app.userParams.setBathWaterTemperature(temperature);
                    app.userParams.setBathMassageLevel(level);
                    app.userParams.setBathtubLightColor(color);
                    // Reads the stored user id, defaulting to 0, and passes it to the application.
                    int id = (Integer) SpHelper.getInstance().getValue("user_id", 0);
                    app.saveUserId(id);
                    adapter.setItems(buildFunctionList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 115) {
            JSONObject root = JSON.parseObject((String) result.data);
            int code = root.getInteger("code");
            // Loader 115 only reports failure. A 200 code changes nothing on screen.
            if (code != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Destroying the loader after each handled result lets the next initLoader with the same
        // id start a new request instead of returning this cached result.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /**
     * Clicks on inject, massage or light open the parameter screen for that key. A click on the
     * order item opens the order screen, adding the order's details when an order exists. A click
     * on the drain item matches no branch and does nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String key = ((SubDeviceFuncInfo) adapter.getItems().get(position)).getFunctionKey();
            if ("func_key_bathtub_order".equals(key)) {
                Intent intent = new Intent(BathtubMainNewActivity.this, BathtubOrderActivity.class);
                if (orderBean != null) {
                    intent.putExtra("orderId", orderBean.getId());
                    intent.putExtra("orderTime", orderBean.getExecuteTime());
                    byte[] bytes = HexUtils.hexToBytes(orderBean.getCommand());
                    // Reads bytes 5 and 6 of the hex command as a signed big-endian 16-bit value
                    // and divides it by 10. For example, 0x01 0x90 gives 400, which becomes 40.
                    // The command must be at least 7 bytes long.
                    intent.putExtra("temp", ((((int) bytes[5]) << 8) + (bytes[6] & 0xFF)) / 10);
                }
                startActivity(intent);
            } else if ("func_key_bathtub_set".equals(key)) {
                Intent intent = new Intent(BathtubMainNewActivity.this, BathtubSettingActivity.class);
                startActivity(intent);
            } else if ("func_key_bathtub_inject".equals(key)
                    || "func_key_bathtub_massage".equals(key)
                    || "func_key_bathtub_atmosphere_light".equals(key)) {
                Intent intent = new Intent(BathtubMainNewActivity.this, BathtubParamsActivity.class);
                intent.putExtra("func_key", key);
                startActivity(intent);
            }
        }
    };

    public BroadcastReceiver jpushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("on_receive_jpush_message".equals(action)) {
                String content = intent.getStringExtra("msg");
                // The push content is parsed as JSON, and only device type "2" clears the order.
                String deviceType = JSON.parseObject(content).getString("deviceType");
                if (deviceType != null && deviceType.equals("2")) {
                    orderBean = null;
                    ((SubDeviceFuncInfo) adapter.getItems().get(0)).setFunctionValue("");
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Same network guard as loadBathSettings. The result arrives in handleLoaderResult under id
     * 30.
     */
    public final void loadOrder(String pendingName, int deviceType) {
        boolean networkOff = !NetworkUtil.isNetworkAvailable();
        if (networkOff) {
            ToastUtil.showResId(this, R.string.m3);
            return;
        }
        Bundle bd = new Bundle();
        bd.putSerializable("loader_parameter", RequestParams2.userDeviceParams(pendingName, deviceType));
        getSupportLoaderManager().initLoader(30, bd, this);
    }

    private void initStates() {
        loadSwitchStates();
    }

    /**
     * These flags mirror the device state at the last loadSwitchStates. Toggles do not set them
     * directly; they change only when the state is read again.
     */
    public boolean drainOn = false;
    public boolean faucetOn = false;
    public boolean massageOn = false;
    public boolean lightOn = false;

    public final void loadSwitchStates() {
        // Any nonzero massage value from the device counts as on.
        massageOn = app.bathDeviceState.getMassage() != 0;
        lightOn = app.bathDeviceState.isLightOn();
        faucetOn = app.bathDeviceState.isFaucetOn();
        drainOn = app.bathDeviceState.isDrainOn();
    }

    /**
     * Re-reads the device state before rebuilding, so the grid always reflects the latest shared
     * state and not the user's last toggle.
     */
    public final void refreshBathState() {
        loadSwitchStates();
        adapter.setItems(buildFunctionList());
    }

    /**
     * Maps stored colors 1 to 8 to a resolved color value through getColor, not to a resource id.
     * Any other number, including 0, yields 0.
     */
    public final int getLightColorRes(int selected) {
        int colorRes;
        switch (selected) {
            case 1:
                colorRes = getColor(R.color.G);
                break;
            case 2:
                colorRes = getColor(R.color.E);
                break;
            case 3:
                colorRes = getColor(R.color.B);
                break;
            case 4:
                colorRes = getColor(R.color.M);
                break;
            case 5:
                colorRes = getColor(R.color.D);
                break;
            case 6:
                colorRes = getColor(R.color.F);
                break;
            case 7:
                colorRes = getColor(R.color.L);
                break;
            case 8:
                colorRes = getColor(R.color.C);
                break;
            default:
                colorRes = 0;
        }
        return colorRes;
    }
}
