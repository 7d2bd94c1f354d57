/*
 * Shows and edits two settings, a temperature gear and a heat time in hours, for one of two
 * devices chosen by the windowType extra. onCreate reads the saved pair from app.userParams and
 * builds the value rows, the temperature knob and the heat-time slider from it. It then starts a
 * server query through the loader manager and asks the device for its state. A changed gear
 * updates the row text, sends a command through BathCommands2 and submits both values with a
 * restarted loader. onLoadFinished hands each result to handleLoadResult, which refreshes the
 * views from query responses or shows a toast when an update returns a code other than 200, and
 * onPause stores the current pair back into app.userParams.
 */
package com.elvenia.axentbathbleconnect.towel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.view.DeviceParamListView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import app.util.BathCommands2;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;
import app.ui.ActivityHelper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loader callbacks use the raw type, so each loader result reaches onLoadFinished as a plain
 * Object and is cast to LoadResult there.
 */
public class TowelParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public DeviceParamListView paramList;
    public DeviceParamValueView temperatureValue;
    public DeviceParamValueView heatTimeValue;
    public LinearLayout knobLayout;
    public KnobView temperatureKnob;
    public LinearLayout sliderLayout;
    public KnobView heatTimeSlider;
    /**
     * Only the exact value "towel" selects the towel title, the towel user params, device id 0x05
     * and the towel loaders. Any other value, including null when the extra is absent, selects the
     * bath towel set with id 0x15.
     */
    public String windowType;
    public final MyApplication app = MyApplication.getInstance();

    /**
     * Which control is shown: 0 for the temperature knob, 1 for the heat-time slider. refreshViews
     * changes no visibility for other values.
     */
    public int selectedParam = 0;
    /**
     * Heat time in hours, one per slider gear. readSavedParams overwrites this default before any
     * view uses it.
     */
    public int heatTime = 2;
    /**
     * Stored as a knob gear, not in degrees. gearToTemperature converts it for display and for the
     * device command.
     */
    public int temperature = 2;

    public TowelParamsActivity() {
    }

    /**
     * Picks the saved pair for the device type so initViews can build the rows and knobs from it,
     * which is why it has to run before initViews.
     */
    private void readSavedParams() {
        if ("towel".equals(windowType)) {
            temperature = app.userParams.getTowelTemperature();
            heatTime = app.userParams.getTowelHeatTime();
        } else { //澡巾烘干器
            temperature = app.userParams.getBathTowelTemperature();
            heatTime = app.userParams.getBathTowelHeatTime();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o0);
        Intent i = getIntent();
        windowType = i.getStringExtra("windowType");
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this,
                "towel".equals(windowType) ? R.string.Z5 : R.string.C, false);
        readSavedParams();
        initViews();
        // Until a query answers, the saved values are shown. Loaded server values then replace
        // them through handleLoadResult and refreshViews.
        if ("towel".equals(windowType))
            loadTowelParams();
        else
            loadBathTowelParams();
        // Asks the device for its state whether or not the network check in the load method
        // passed.
        BathCommands2.requestDeviceStateById("towel".equals(windowType) ? 0x05 : 0x15);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the current pair back to the user params for this device type, so the next
        // readSavedParams starts from the last values shown here, including values taken from the
        // server.
        if ("towel".equals(windowType)) {
            app.userParams.setTowelTemperature(temperature);
            app.userParams.setTowelHeatTime(heatTime);
        } else {
            app.userParams.setBathTowelTemperature(temperature);
            app.userParams.setBathTowelHeatTime(heatTime);
        }
        // The stored user id, or 0 when none is saved, is passed to app.saveUserId after the
        // params are updated.
        int userId = (int) SpHelper.getInstance().getValue("user_id", 0);
        app.saveUserId(userId);
    }

    public void initViews() {
        temperatureValue = (DeviceParamValueView) findViewById(R.id.W7);
        // The row shows degrees, not the gear: with the default gear 2 it reads 35.
        temperatureValue.setValues(this.getString(R.string.M5),
                String.valueOf(gearToTemperature(temperature)),
                "℃", true, false);
        temperatureValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedParam = 0;
                refreshViews();
            }
        });

        heatTimeValue = (DeviceParamValueView) findViewById(R.id.K6);
        heatTimeValue.setValues(this.getString(R.string.Q4),
                heatTime + "小时",
                "", false, false);
        heatTimeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedParam = 1;
                refreshViews();
            }
        });
        knobLayout = (LinearLayout) findViewById(R.id.V7);
        initTemperatureKnob();

        sliderLayout = (LinearLayout) findViewById(R.id.J6);
        initHeatTimeSlider();

        paramList = (DeviceParamListView) findViewById(R.id.h0);
        paramList.setClickListener(new DeviceParamListView.OnParamClickListener() {
            @Override
            public void onParamClick(int index) {
                selectedParam = index;
                refreshViews();
            }
        });
        List<String> params = new ArrayList<>();
        params.add(this.getString(R.string.M5));
        params.add(this.getString(R.string.Q4));
        paramList.setData(params);
    }

    private void initTemperatureKnob() {
        temperatureKnob = findViewById(R.id.U7);
        temperatureKnob.setButtonImages(R.drawable.D, R.drawable.B);
        temperatureKnob.setOutRingColor(getColor(R.color.e));  //未选定档位的颜色
        temperatureKnob.setOutRingSelectedColor(getColor(R.color.d0));//已选定档位的颜色
        // Seven temperature gears, starting at the saved gear.
        temperatureKnob.setGearConfig(7, temperature, false);
        temperatureKnob.setCanRotate(true); // 启用滑动旋钮
        // Dragging and tapping both end in setTemperature, which ignores a gear equal to the
        // current one.
        temperatureKnob.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                setTemperature(gear);
            }
        });
        temperatureKnob.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int gear) {
                setTemperature(gear);
            }
        });
    }

    private void initHeatTimeSlider() {
        heatTimeSlider = (KnobView) findViewById(R.id.I6);
        heatTimeSlider.setButtonImages(R.drawable.D, R.drawable.B);
        heatTimeSlider.setOutRingColor(getColor(R.color.e));  //未选定档位的颜色
        heatTimeSlider.setOutRingSelectedColor(getColor(R.color.d0));//已选定档位的颜色
        // Twenty-four heat-time gears, one per hour, starting at the saved value.
        heatTimeSlider.setGearConfig(24, heatTime, false);
        heatTimeSlider.setCanRotate(true); // 启用滑动旋钮
        heatTimeSlider.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                setHeatTime(gear);
            }
        });
        heatTimeSlider.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int gear) {
                setHeatTime(gear);
            }
        });
    }

    /**
     * Maps a gear to degrees in 5-degree steps from 30: gear 1 gives 30, gear 4 gives 30 + 3 * 5 =
     * 45, and gear 7 gives 60.
     */
    private int gearToTemperature(int gear) {
        return 30 + (gear - 1) * 5;
    }

    private void setTemperature(int gear) {
        // Skipping an unchanged gear keeps repeated gear callbacks from resending the device
        // command and the server submission.
        if (temperature == gear) return;
        temperature = gear;
        temperatureValue.setValueText(String.valueOf(gearToTemperature(temperature)));
        // The device receives degrees, while the server submission below receives the gear number
        // held in temperature.
        BathCommands2.setDeviceTypeValue("towel".equals(windowType) ? 0x05 : 0x15, gearToTemperature(temperature));
        if ("towel".equals(windowType)) {
            submitTowelParams(temperature, heatTime);
        } else {
            submitBathTowelParams(temperature, heatTime);
        }
    }

    private void setHeatTime(int heatTime) {
        // The parameter shadows the field, so this.heatTime is the value currently shown.
        if (heatTime == this.heatTime) return;
        this.heatTime = heatTime;
        heatTimeValue.setValueText(heatTime + "小时");

        // The hour count goes to the device unchanged, and then both values go to the server.
        BathCommands2.setDeviceModeById("towel".equals(windowType) ? 0x05 : 0x15, heatTime);
        if ("towel".equals(windowType)) {
            submitTowelParams(temperature, heatTime);
        } else {
            submitBathTowelParams(temperature, heatTime);
        }
    }

    /**
     * Rebuilds both row texts from the fields, then shows only the selected control and moves it
     * to the current gear. The hidden control is brought back in sync when it is selected again.
     */
    private void refreshViews() {
        temperatureValue.setValueText(String.valueOf(gearToTemperature(temperature)));
        heatTimeValue.setValueText(heatTime + "小时");
        if (selectedParam == 0) {
            temperatureKnob.setVisibility(View.VISIBLE);
            heatTimeSlider.setVisibility(View.GONE);
            temperatureKnob.setCurGear(temperature);
            paramList.setCurrentParam(0);
        } else if (selectedParam == 1) {
            temperatureKnob.setVisibility(View.GONE);
            heatTimeSlider.setVisibility(View.VISIBLE);
            heatTimeSlider.setCurGear(heatTime);
            paramList.setCurrentParam(1);
        }
    }

    private void submitTowelParams(int temperature, int heatTime) {
        // With no connection a toast is shown and nothing is sent. The field, the row text and the
        // device command were already updated by the caller.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle parameters = new Bundle();
        HashMap<String, String> params = RequestParams2.towelSettings(temperature, heatTime);
        parameters.putSerializable("loader_parameter", params);
        // Restarting under a fixed id replaces any loader still running for that id, so only the
        // latest submission's result reaches handleLoadResult.
        getSupportLoaderManager().restartLoader(LOADER_ID_TOWEL_UPDATE, parameters, this);
    }

    private void submitBathTowelParams(int temperature, int heatTime) {
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle parameters = new Bundle();
        HashMap<String, String> params = RequestParams2.bathTowelHeat(temperature, heatTime);
        parameters.putSerializable("loader_parameter", params);
        getSupportLoaderManager().restartLoader(LOADER_ID_BATH_TOWEL_UPDATE, parameters, this);
    }

    private void loadTowelParams() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle parameters = new Bundle();
        // A query carries only the base request params, with no setting values.
        HashMap<String, String> params = RequestParams2.newParams();
        parameters.putSerializable("loader_parameter", params);
        getSupportLoaderManager().restartLoader(LOADER_ID_TOWEL, parameters, this);
    }

    private void loadBathTowelParams() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle parameters = new Bundle();
        HashMap<String, String> params = RequestParams2.newParams();
        parameters.putSerializable("loader_parameter", params);
        getSupportLoaderManager().restartLoader(LOADER_ID_BATH_TOWEL, parameters, this);
    }

    public void handleLoadResult(Loader tag, LoadResult result) {
        // Status 2 is handled as a failure: the server message is shown when present, otherwise
        // the generic network string. This return skips the destroyLoader call at the end.
        if (result.status == 2) {
            String errMsg = result.errorMessage;
            if (errMsg != null) {
                ToastUtil.showText(this, errMsg);
            } else {
                ToastUtil.show(this, R.string.m3);
            }
            return;
        }
        if (tag.getId() == LOADER_ID_TOWEL) {
            try {
                JSONObject root = JSON.parseObject((String) result.data);
                JSONObject data = root.getJSONObject("data");
                // An absent or empty data object leaves the current values in place.
                if (data != null && !data.isEmpty()) {
                    // A missing key makes getInteger return null and the unboxing throw, which the
                    // catch only logs. If only the heat-time key is missing, temperature has
                    // already changed without a refresh.
                    temperature = data.getInteger("towelTemperature");
                    heatTime = data.getInteger("towelHeatTime");
                    refreshViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.getId() == LOADER_ID_TOWEL_UPDATE) {
            // Like the query branches, update responses are parsed in a try. A missing "code"
            // reads as 0 and is reported as a failed update.
            try {
                JSONObject root = JSON.parseObject((String) result.data);
                int code = root.getIntValue("code");
                if (code != 200) {
                    app.showToastMessage(this, "更新失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.getId() == LOADER_ID_BATH_TOWEL) {
            try {
                JSONObject root = JSON.parseObject((String) result.data);
                JSONObject data = root.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    temperature = data.getInteger("bathTowelTemperature");
                    heatTime = data.getInteger("bathTowelHeatTime");
                    refreshViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.getId() == LOADER_ID_BATH_TOWEL_UPDATE) {
            try {
                JSONObject root = JSON.parseObject((String) result.data);
                int code = root.getIntValue("code");
                if (code != 200) {
                    app.showToastMessage(this, "更新失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Destroys the loader after each handled result, so a later restartLoader starts fresh.
        getSupportLoaderManager().destroyLoader(tag.getId());
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Query ids; each matching update id is the query id plus 10.
     */
    private static final int LOADER_ID_TOWEL = 102;//热毛巾
    private static final int LOADER_ID_TOWEL_UPDATE = 112;//热毛巾状态参数
    private static final int LOADER_ID_BATH_TOWEL = 103;//澡巾烘干器
    private static final int LOADER_ID_BATH_TOWEL_UPDATE = 113;//澡巾烘干器状态参数

    @Override
    public Loader onCreateLoader(int id, Bundle data) {
        // All four ids build the same DeviceLoader from the map stored under loader_parameter, and
        // the id only decides how handleLoadResult reads the result. Any other id gets null.
        if (id == LOADER_ID_TOWEL || id == LOADER_ID_TOWEL_UPDATE || id == LOADER_ID_BATH_TOWEL || id == LOADER_ID_BATH_TOWEL_UPDATE) {
            HashMap<String, String> params = (HashMap<String, String>) data.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        LoadResult loadResult = (LoadResult) result;
        handleLoadResult(loader, loadResult);
    }
}
