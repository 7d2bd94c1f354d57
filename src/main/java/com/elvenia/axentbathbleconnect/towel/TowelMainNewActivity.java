/*
 * Controls one heated-towel device, picked by the "windowType" intent extra: "towel" uses device
 * type 5 and the towel fields, anything else uses 21 and the bath-towel fields. A top switch
 * toggles between a 7-gear temperature knob (mode 0) and a 24-gear heating-hours knob (mode 1).
 * Each knob change sends a device command through BathCommands2 and saves both values with loader
 * 112 or 113. Loaders 102 and 103 fetch the stored settings at start and overwrite the fields.
 * TOWEL_SYNC events update the on/off state only once five seconds have passed since the last user
 * change. The values are written to app.userParams in onDestroy.
 */
package com.elvenia.axentbathbleconnect.towel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapter.FunctionListAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.view.KnobView;
import com.elvenia.axentbathbleconnect.view.TopFuncSwitchView;

import org.greenrobot.eventbus.ThreadMode;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TowelMainNewActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks {
    /**
     * Any value other than "towel", null included, is treated as the bath towel.
     */
    public String            windowType;
    /**
     * Holds the single pending refresh, which is replaced on each user change.
     */
    public Timer             timer;
    
    public TextView         tempText;
    public KnobView         knobView;
    public KnobView   knobSlider;
    
    public LinearLayout topLayout;
    public LinearLayout sliderLayout;
    
    public int heatHours = 2;
    /**
     * Knob gear from 1 to 7 rather than degrees. The default 2 maps to 35℃.
     */
    public int temperatureGear = 2;
    public FunctionListAdapter funcAdapter;
    public GridView funcGrid;
    /**
     * Set by scheduleRefresh. The initial 0 lets the first sync through immediately.
     */
    public long lastSyncTime = 0;
    //毛巾开关,浴巾加热开关
    public boolean isOn = false;
    /**
     * Index from the top switch: 0 shows the temperature knob, 1 shows the hours knob.
     */
    public int mode = 0;

    /**
     * Shows the knob for the current mode and resets its gear and the text from the fields. Any
     * other mode value changes nothing.
     */
    private void updateControls() {
        if (mode == 0) {
            knobView.setVisibility(View.VISIBLE);
            knobSlider.setVisibility(View.GONE);
            knobView.setCurGear(temperatureGear);
            tempText.setText(gearToTemperature(temperatureGear) + "℃");
        } else if (mode == 1) {
            knobView.setVisibility(View.GONE);
            knobSlider.setVisibility(View.VISIBLE);
            knobSlider.setCurGear(heatHours);
            tempText.setText(heatHours + "小时");
        }
    }

    /**
     * Refreshes only the on/off flag, then rebuilds the list so the adapter's switch image follows
     * it.
     */
    private void syncOnState() {
        if ("towel".equals(windowType)) {
            isOn = app.modeStateSync.isTowel1On();
        } else {
            isOn = app.modeStateSync.isTowel2On();
        }
        funcAdapter.setItems(buildFuncList());
    }

    // Redraws the controls five seconds after the last user change
    private void scheduleRefresh() {
        // Stamped before scheduling, so onGetSerialMessage ignores syncs for the next 5000 ms.
        lastSyncTime = System.currentTimeMillis();
        if (timer != null) {
            // Cancelling the previous timer means only the latest change triggers the redraw.
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer runs on its own thread and may fire while the activity is
                        // finishing.
                        if (!isFinishing()) {
                            updateControls();
                        }
                    }
                });
            }
        }, 5000);
    }

    private int gearToTemperature(int gear) {
        // Linear mapping in 5-degree steps. For example, gear 1 gives 30, gear 3 gives 40 and gear
        // 7 gives 60.
        return (gear - 1) * 5 + 30;
    }

    /**
     * Must run before initViews, because the knob setup and the list read these fields.
     */
    private void loadSettings() {
        if ("towel".equals(windowType)) {
            temperatureGear = app.userParams.getTowelTemperature();
            heatHours = app.userParams.getTowelHeatTime();
            isOn = app.modeStateSync.isTowel1On();
        } else {
            temperatureGear = app.userParams.getBathTowelTemperature();
            heatHours = app.userParams.getBathTowelHeatTime();
            isOn = app.modeStateSync.isTowel2On();
        }
    }

    private void initKnobSlider() {
        knobSlider = (KnobView) findViewById(R.id.knob_slider);
        knobSlider.setButtonImages(R.drawable.heat_start, R.drawable.heat_pause);
        knobSlider.setOutRingColor(getColor(R.color.colorKnobOutRing));
        knobSlider.setOutRingSelectedColor(getColor(R.color.colorOutRingSelected));
        // 24 gears starting at the current heatHours. The temperature knob passes false as the
        // third argument.
        knobSlider.setGearConfig(24, heatHours, true);
        knobSlider.setCanRotate(true);
        knobSlider.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                // Dragging and clicking both go through applyHeatHours, which skips the send when
                // the value is unchanged.
                applyHeatHours(gear);
            }
        });

        knobSlider.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int gear) {
                applyHeatHours(gear);
            }
        });
    }

    private void initKnobView() {
        knobView = (KnobView) findViewById(R.id.knob_main);
        knobView.setButtonImages(R.drawable.heat_start, R.drawable.heat_pause);
        knobView.setOutRingColor(getColor(R.color.colorKnobOutRing));
        knobView.setOutRingSelectedColor(getColor(R.color.colorOutRingSelected));
        // Seven gears match the 30-60℃ range of gearToTemperature.
        knobView.setGearConfig(7, temperatureGear, false);
        knobView.setCanRotate(true);
        knobView.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                applyTemperature(gear);
            }
        });

        knobView.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int gear) {
                applyTemperature(gear);
            }
        });
    }

    public void initViews(){
        List<String> topMode = new ArrayList<>();
        topMode.add(getString(R.string.towel_auto));
        topMode.add(getString(R.string.towel_manual));

        TopFuncSwitchView topSwitch = (TopFuncSwitchView)findViewById(R.id.top_func_switch);
        topSwitch.setData(topMode);
        // The switch index becomes mode directly.
        topSwitch.setClickListener(topSwitchListener);

        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        initKnobView();

        sliderLayout = (LinearLayout) findViewById(R.id.slider_layout);
        initKnobSlider();

        tempText = (TextView) findViewById(R.id.temperature_text);
        // The initial text is the temperature, matching the default mode 0.
        tempText.setText(gearToTemperature(temperatureGear) + "℃");

        funcGrid = (GridView) findViewById(R.id.func_grid);
        funcGrid.setNumColumns(1);

        funcAdapter = new FunctionListAdapter(this);
        funcAdapter.setItems(buildFuncList());
        funcAdapter.setMode(1);
        funcAdapter.setListener(new FunctionListAdapter.FunctionSelectListener() {
            @Override
            public void onItemToggled(int position, boolean toggledOn) {
                // Called first so incoming syncs within five seconds cannot overwrite the user's
                // toggle.
                scheduleRefresh();
                // 21 is the bath-towel device type, 5 the towel.
                int deviceType = 21;
                if ("towel".equals(windowType)) {
                    deviceType = 5;
                }
                // This uses the current on-screen knob value, not the stored user parameters.
                // temperatureGear is written back to them only in onDestroy or by a server load.
                int temperature = gearToTemperature(temperatureGear);
                // The hours and temperature sent with the switch come from the current on-screen
                // values.
                BathCommands2.setDeviceSwitchPair(deviceType, toggledOn, temperature, heatHours);
            }
        });
        // The adapter must be set before item clicks can reach itemClickListener.
        funcGrid.setAdapter(funcAdapter);
        funcGrid.setOnItemClickListener(itemClickListener);
    }

    public TopFuncSwitchView.ClickListener topSwitchListener = new TopFuncSwitchView.ClickListener() {
        @Override
        public void onClick(int index) {
            mode = index;
            updateControls();
        }
    };

    // 毛巾加热  点击选择
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            funcAdapter.selectItem(position);
        }
    };

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towel_main_new);
        // Read before anything else, because the title, settings, requests and device type all
        // branch on it.
        windowType = getIntent().getStringExtra("windowType");
        int nameResId = "towel".equals(windowType) ? R.string.towel
                : R.string.bath_towel;
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, nameResId, false);
        // Local values fill the views first. The asynchronous server response may replace them
        // later.
        loadSettings();
        initViews();
        if ("towel".equals(windowType)) {
            requestTowelSettings();
        } else {
            requestBathSettings();
        }
        // 进入页面，主动请求状态
        int toiletDeviceType = "towel".equals(windowType) ? 5 : 21;
        // Asks the device for its current state with the same device type used by the commands.
        BathCommands2.requestDeviceStateById(toiletDeviceType);
        // Registered last, so a sync can only arrive after funcAdapter exists for syncOnState.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if ("towel".equals(windowType)) {
            // The gears and hours stored here are the last values on screen, including any loaded
            // from the server.
            app.userParams.setTowelTemperature(temperatureGear);
            app.userParams.setTowelHeatTime(heatHours);
        } else {
            app.userParams.setBathTowelTemperature(temperatureGear);
            app.userParams.setBathTowelHeatTime(heatHours);
        }
        app.saveUserId(0);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent message) {
        if (message.getMessage().equals("TOWEL_SYNC")) {
            long delta = System.currentTimeMillis() - lastSyncTime;
            // For example, a change at time t blocks a sync at t+3000 ms, while a sync at t+6000
            // ms is applied.
            if (delta > 5000) {
                syncOnState();
            }
        }
    }
    
    public final void requestBathSettings() {
        // Without a connection, only a toast is shown and the controls keep their local values.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(this, R.string.err_network);
            return;
        }
        
        Bundle params = new Bundle();
        params.putSerializable("loader_parameter", RequestParams2.newParams());
        
        // initLoader reuses an existing loader with the same id. onDataLoaded destroys the loader
        // after each result, so a later call starts a fresh load.
        getSupportLoaderManager().initLoader(103,
                params, this);
    }
    
    public final void requestTowelSettings() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(this, R.string.err_network);
            return;
        }
        
        Bundle params = new Bundle();
        params.putSerializable("loader_parameter", RequestParams2.newParams());
        
        getSupportLoaderManager().initLoader(102, params, this);
    }
    
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Ids 102 and 103 load settings, and 112 and 113 save them. Any other id gets no loader.
        if (id != 102
                && id != 112
                && id != 103
                && id != 113) {
            return null;
        }
        
        // The request map arrives under the same "loader_parameter" key the request methods store
        // it with.
        HashMap params = (HashMap) args
                .getSerializable("loader_parameter");
        return new DeviceLoader(this, params);
    }
    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        LoadResult result = (LoadResult) data;
        onDataLoaded(loader, result);
    }
    
    public void onDataLoaded(Loader loader, LoadResult result) {
        // Status 2 is handled as a failure. The server message is shown if present, otherwise the
        // generic network error. A failed loader is destroyed before returning.
        if (result.status == 2) {
            if (result.errorMessage != null) {
                ToastUtil.showText(this, result.errorMessage);
            } else {
                ToastUtil.show(this, R.string.err_network);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        
        // Expects JSON with a "data" object holding towelTemperature and towelHeatTime. An empty
        // or absent "data" leaves the fields unchanged.
        if (loader.getId() == 102) {
            try {
                String response = (String) result.data;
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    // A missing key unboxes null and throws. The catch below logs it, so
                    // temperatureGear may already be updated while heatHours keeps its old value.
                    temperatureGear = data.getInteger("towelTemperature");
                    heatHours = data.getInteger("towelHeatTime");
                    // Redraws only the control for the current mode.
                    updateControls();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId()
                == 112) {
            JSONObject json = JSON.parseObject((String) result.data);
            // Any code other than 200 shows a failure toast. The local values are not rolled back.
            int code = json.getInteger("code");
            if (code != 200) {
                app.showToastMessage(this, "更新失败");
            }
        } else if (loader.getId()
                == 103) {
            try {
                String response = (String)result.data;
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    // Same shape as 102, but with the bath-towel key names.
                    temperatureGear = data.getInteger("bathTowelTemperature");
                    heatHours = data.getInteger("bathTowelHeatTime");
                    updateControls();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId()
                == 113) {
            JSONObject json = JSON.parseObject((String)result.data);
            int code = json.getInteger("code");
            if (code != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Destroying the loader after each handled result lets the next request with the same id
        // run again.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Uses isNetworkAvailable, unlike the isConnected check in the request methods. restartLoader
     * discards an in-flight save with id 112, so rapid changes deliver only the latest values.
     */
    public final void saveTowel(int temperatureEnum, int setUpEnum) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.err_network);
            return;
        }
        
        Bundle params = new Bundle();
        params.putSerializable("loader_parameter", RequestParams2.towelSettings(temperatureEnum, setUpEnum));
        
        getSupportLoaderManager().restartLoader(112,
                params, this);
    }
    
    public final void saveBathTowel(int temperatureEnum, int setUpEnum) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.err_network);
            return;
        }
        
        Bundle params = new Bundle();
        params.putSerializable("loader_parameter", RequestParams2.bathTowelHeat(temperatureEnum, setUpEnum));
        
        getSupportLoaderManager().restartLoader(113,
                params, this);
    }

    /**
     * Sends the temperature in degrees to the device but saves the gear to the server. For
     * example, gear 4 sends 45 and saves gear 4 with the current hours.
     */
    public final void applyTemperature(int gear) {
        scheduleRefresh();
        temperatureGear = gear;
        tempText.setText(gearToTemperature(temperatureGear) + "℃");
        int deviceType = 21;
        if ("towel".equals(windowType)) {
            deviceType = 5;
        }
        BathCommands2.setDeviceTypeValue(deviceType, gearToTemperature(temperatureGear));

        if ("towel".equals(windowType)) {
            saveTowel(temperatureGear, heatHours);
        } else {
            saveBathTowel(temperatureGear, heatHours);
        }
    }

    public final void applyHeatHours(int hours) {
        scheduleRefresh();
        // The text updates even when the value is unchanged, so clicking the current gear still
        // shows the hours and restarts the refresh timer.
        tempText.setText(hours + "小时");
        // An unchanged value sends no command and no save.
        if (hours == heatHours) {
            return;
        }
        heatHours = hours;
        int deviceType = 21;
        if ("towel".equals(windowType)) {
            deviceType = 5;
        }
        // Hours are sent through the mode command, not the value command used for temperature.
        BathCommands2.setDeviceModeById(deviceType, heatHours);

        if ("towel".equals(windowType)) {
            saveTowel(temperatureGear, heatHours);
        } else {
            saveBathTowel(temperatureGear, heatHours);
        }
    }

    /**
     * Always returns a single entry for the current window type. Its open state mirrors isOn, so
     * callers must update isOn before rebuilding.
     */
    public List buildFuncList() {
        List<SubDeviceFuncInfo> funcList = new ArrayList<>();
        if ("towel".equals(windowType)) {
            SubDeviceFuncInfo funcInfo1 = new SubDeviceFuncInfo();
            funcInfo1.setFunctionKey("func_key_towel");
            funcInfo1.setImageId(R.drawable.towel_press);
            funcInfo1.setTextId(R.string.towel);
            funcInfo1.setSelected(true);
            funcInfo1.setShowSwitchImg(true);
            funcInfo1.setOpen(isOn);
            funcList.add(funcInfo1);
        } else {
            SubDeviceFuncInfo funcInfo2 = new SubDeviceFuncInfo();
            funcInfo2.setFunctionKey("func_key_bath_towel");
            funcInfo2.setImageId(R.drawable.bath_towel_press);
            funcInfo2.setTextId(R.string.bath_towel);
            funcInfo2.setSelected(true);
            funcInfo2.setShowSwitchImg(true);
            funcInfo2.setOpen(isOn);
            funcList.add(funcInfo2);
        }

        return funcList;
    }


}
