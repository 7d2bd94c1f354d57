/*
 * Lets the user set an atmosphere light's brightness and color with two knobs, and keeps that
 * choice in step with the app and a server. State flows from app.userParams and app.modeStateSync
 * into the fields in loadSavedState, then into the views in initViews. A loader 109 request may
 * then replace it with server values. Each knob change updates the fields, calls BathCommands2
 * only while lightOn is true, and always posts both values through loader 119. currentParam picks
 * which knob panel refreshViews shows, and onPause writes color and brightness back to
 * app.userParams.
 */
package com.elvenia.axentbathbleconnect.lighting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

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

import app.loader.impl.DeviceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.LogUtil;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AtmosphereLightParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public static final String TAG = "AtmosphereLightParamsActivity";

    public MyApplication app = MyApplication.getInstance();

    public LinearLayout brightnessPanel; // 亮度设置布局
    public LinearLayout colorPanel;      // 颜色设置布局

    public KnobView brightnessKnob;      // 亮度旋钮
    public KnobView colorKnob;           // 颜色选择旋钮

    public DeviceParamValueView brightnessValueView;  // 亮度值显示

    public DeviceParamValueView colorValueView;       // 颜色值显示

    public DeviceParamListView paramListView;         // 参数列表

    // ========== 状态记录 ==========
    public int currentColor = 0;       // 当前颜色 (1=红,2=绿,3=蓝,4=黄,5=青,6=粉,7=白,8=七彩循环)
    /**
     * Gear index for the brightness knob, which is configured with 10 gears. The displayed value
     * is gear × 10, e.g. gear 6 shows 60%.
     */
    public int brightness = 10;        // 当前亮度档位
    /**
     * Also set from the paramListView position, whose list holds brightness first and color
     * second.
     */
    public int currentParam = 0;       // 当前选中的参数 (0=亮度,1=颜色)
    /**
     * Read once from modeStateSync in loadSavedState and not changed here. It only decides whether
     * BathCommands2 is called on a knob change.
     */
    public boolean lightOn = false;    // 灯光开关状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atmosphere_light_layout);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getString(R.string.atmosphere_light), false);
        // Must run before initViews, which reads brightness and currentColor for the initial value
        // texts and knob gears.
        loadSavedState();
        initViews();
        // Server values, if any, arrive later in handleLoaderResult and override the saved ones.
        loadAtmosphereParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the current choice so loadSavedState restores it next time, even when the
        // server update failed or was skipped for lack of network.
        app.userParams.setAtmosphereLightColor(currentColor);
        app.userParams.setAtmosphereLightBrightness(brightness);
        // The stored user id defaults to 0 when none has been saved, and is passed on to
        // app.saveUserId.
        int userId = ((Integer) SpHelper.getInstance().getValue("user_id", 0)).intValue();
        app.saveUserId(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initViews() {
        brightnessValueView = (DeviceParamValueView) findViewById(R.id.atmosphere_brightness_value_view);
        // The initial text comes from the state loaded in loadSavedState, with "%" as the unit,
        // e.g. gear 3 shows 30 %.
        brightnessValueView.setValues(getString(R.string.brightness), String.valueOf(gearToBrightness(brightness)), "%", false, true);
        brightnessValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentParam = 0;
                refreshViews();
            }
        });
        colorValueView = (DeviceParamValueView) findViewById(R.id.atmosphere_color_value_view);
        colorValueView.setValues(getString(R.string.color), colorNameOf(currentColor), "", false, false);
        colorValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentParam = 1;
                refreshViews();
            }
        });
        brightnessPanel = (LinearLayout) findViewById(R.id.atmosphere_brightness_layout);
        initBrightnessKnob();
        colorPanel = (LinearLayout) findViewById(R.id.atmosphere_color_layout);
        initColorKnob();
        paramListView = (DeviceParamListView) findViewById(R.id.atmosphere_param_list_view);
        // List positions map straight onto currentParam: index 0 is brightness and index 1 is
        // color, in the order added below.
        paramListView.setClickListener(new DeviceParamListView.OnParamClickListener() {
            @Override
            public void onParamClick(int i) {
                currentParam = i;
                refreshViews();
            }
        });
        List arrayList = new ArrayList();
        arrayList.add(getString(R.string.brightness));
        arrayList.add(getString(R.string.color));
        paramListView.setData(arrayList);
    }

    private void loadSavedState() {
        currentColor = app.userParams.getAtmosphereLightColor();
        brightness = app.userParams.getAtmosphereLightBrightness();
        lightOn = app.modeStateSync.isAtmosLightOn();
    }

    private void initBrightnessKnob() {
        brightnessKnob = (KnobView) findViewById(R.id.atmosphere_brightness_knob);
        brightnessKnob.setButtonImages(R.drawable.knob_out_ring, R.drawable.knob_thumb);
        brightnessKnob.setOutRingColor(getColor(R.color.darkGray));
        brightnessKnob.setOutRingSelectedColor(getColor(R.color.blue_d0));
        // 10 gears starting at the saved brightness. Rotation and a tap both send the chosen gear
        // through setBrightness.
        brightnessKnob.setGearConfig(10, brightness, false);
        brightnessKnob.setCanRotate(true);
        brightnessKnob.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int i) {
                setBrightness(i);
            }
        });
        brightnessKnob.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int i) {
                setBrightness(i);
            }
        });
    }

    private void initColorKnob() {
        colorKnob = (KnobView) findViewById(R.id.atmosphere_color_knob);
        colorKnob.setButtonImages(R.drawable.knob_out_ring, R.drawable.knob_thumb);
        colorKnob.setOutRingColor(getColor(R.color.blue_c0));
        colorKnob.setOutRingSelectedColor(getColor(R.color.blue_c0));
        // 8 gears. The selected gear index is stored directly as currentColor, which colorNameOf
        // turns into a name.
        colorKnob.setGearConfig(8, currentColor, false);
        colorKnob.setCanRotate(true);
        colorKnob.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int i) {
                setColor(i);
            }
        });
        colorKnob.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int i) {
                setColor(i);
            }
        });
    }

    private void setBrightness(int i) {
        // Color code 8 locks brightness: the toast explains why, and the knob snaps back to the
        // stored gear, so nothing is sent.
        if (currentColor == 8) {
            ToastUtil.showText(this, "七彩循环模式下无法调节亮度");
            brightnessKnob.setCurGear(brightness);
        } else if (brightness != i) {
            brightness = i;
            if (lightOn) {
                // The device command gets the percent value (gear 4 → 40), while the server
                // request below gets the raw gear.
                BathCommands2.setLinkCode(this, gearToBrightness(i));
            }
            brightnessValueView.setValueText(String.valueOf(gearToBrightness(brightness)));
            // Sent whether or not the light is on, so the server receives every gear and color
            // change.
            sendLightParams(currentColor, brightness);
        }
    }

    private void setColor(int i) {
        // Same pattern as setBrightness: the device command only while lightOn, the server update
        // always, and the color code goes to both unchanged.
        if (currentColor != i) {
            currentColor = i;
            if (lightOn) {
                BathCommands2.setLinkMode(this, i);
            }
            colorValueView.setValueText(colorNameOf(currentColor));
            sendLightParams(currentColor, brightness);
        }
    }

    private void sendLightParams(int i, int i2) {
        // Without a connection only a toast is shown. The field and text were already updated, so
        // the change stays local until onPause stores it.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.atmosphereLight(i, i2));
        // restartLoader discards any running 119 request so each change posts the newest pair.
        // initLoader would keep the earlier loader and its result.
        getSupportLoaderManager().restartLoader(119, bundle, this);
    }

    private void refreshViews() {
        // Both value texts are rewritten on every call so they match the fields after a server
        // load.
        brightnessValueView.setValueText(String.valueOf(gearToBrightness(brightness)));
        colorValueView.setValueText(colorNameOf(currentColor));
        // Only 0 and 1 switch panels. Any other currentParam leaves the panel visibility
        // untouched.
        if (currentParam == 0) {
            brightnessPanel.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            // Moves the knob to the stored gear so it matches the field when the panel is reopened
            // or data came from the server.
            brightnessKnob.setCurGear(brightness);
            paramListView.setCurrentParam(0);
            return;
        }
        if (currentParam == 1) {
            brightnessPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.VISIBLE);
            colorKnob.setCurGear(currentColor);
            paramListView.setCurrentParam(1);
        }
    }

    private void loadAtmosphereParams() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.newParams());
        // initLoader keeps an existing 109 loader, so a recreated activity does not start a second
        // read.
        getSupportLoaderManager().initLoader(109, bundle, this);
    }

    private int gearToBrightness(int i) {
        // Gear to percent: 0 → 0, 10 → 100.
        return i * 10;
    }

    private String colorNameOf(int i) {
        if (i == 1) {
            return "红色";
        }
        if (i == 2) {
            return "绿色";
        }
        if (i == 3) {
            return "蓝色";
        }
        if (i == 4) {
            return "黄色";
        }
        if (i == 5) {
            return "青色";
        }
        if (i == 6) {
            return "粉色";
        }
        if (i == 7) {
            return "白色";
        }
        // Codes outside 1 to 8, including the initial 0, give an empty name.
        return i == 8 ? "七彩循环" : "";
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Both IDs build the same DeviceLoader from the HashMap stored under loader_parameter.
        // Other IDs get null.
        if (i == 109 || i == 119) {
            return new DeviceLoader(this, (HashMap) bundle.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        handleLoaderResult(loader, (LoadResult) obj);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void handleLoaderResult(Loader loader, LoadResult bundle) {
        // Status 2 is a failure. The server message is shown when present, otherwise the generic
        // network text. This path destroys the loader before returning.
        if (bundle.status == 2) {
            getSupportLoaderManager().destroyLoader(loader.getId());
            String str = bundle.errorMessage;
            if (str != null) {
                ToastUtil.showText(this, str);
                return;
            } else {
                ToastUtil.showToast(this, R.string.network_unavailable);
                return;
            }
        }
        Object obj = bundle.data;
        // On success, data is the raw response string, parsed here as JSON.
        JSONObject jsonObject = JSON.parseObject((String) obj);
        LogUtil.debug(TAG, "onLoadFinished: " + obj);
        // For the write request (119), only a code other than 200 is reported; a 200 needs no UI
        // change.
        if (loader.getId() != 109) {
            if (loader.getId() == 119 && jsonObject.getInteger("code").intValue() != 200) {
                app.showToastMessage(this, "更新失败");
            }
        } else {
            try {
                // For the read request (109), an absent or empty data object keeps the local
                // state. A missing key makes intValue throw, which is caught and printed below;
                // currentColor may already have changed by then.
                JSONObject dataObj = jsonObject.getJSONObject("data");
                if (dataObj != null && !dataObj.isEmpty()) {
                    currentColor = dataObj.getInteger("atmosphereLightColor").intValue();
                    brightness = dataObj.getInteger("atmosphereLightBrightness").intValue();
                    refreshViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Destroying the loader lets the next initLoader or restartLoader with this ID create a
        // fresh request.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }
}
