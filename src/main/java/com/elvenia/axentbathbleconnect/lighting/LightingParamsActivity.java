/*
 * Lets the user tune the lighting of one bath area, chosen by the "func_key" intent extra, through
 * a brightness knob and, when "light_control_type" is 2, a colour-gear fragment. Per-area
 * brightness and colour values live in fields seeded from app.userParams in onCreate. The knob and
 * fragment listeners change them, send them to the device through BathCommands2 only when that
 * area is on, and post all of them to the server by restarting loader 117. refreshPanels redraws
 * whichever panel paramMode selects for the current area, and onPause writes all ten values back
 * to userParams. Loader results arrive in handleLoadResult, which reads area values for id 107,
 * checks the response code for 117, then destroys the loader.
 */
package com.elvenia.axentbathbleconnect.lighting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.fragment.KnobOperationFragment;
import com.elvenia.axentbathbleconnect.view.DeviceParamListView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;
import app.util.BathCommands2;

import app.ui.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.LogUtil;
import app.util.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Implements the raw LoaderCallbacks so one set of callbacks serves both loader ids; results
 * arrive as Object and are cast to LoadResult.
 */
public class LightingParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public final MyApplication app = MyApplication.getInstance();
    /**
     * Platform fragment manager, used by bindViews to add the colour-gear fragment.
     */
    public FragmentManager fm = getFragmentManager();

    /**
     * These defaults of 4 and 1 hold only until loadLightParams overwrites all ten fields during
     * onCreate.
     */
    public int bathBrightness = 4;
    public int otherBrightness = 4;
    public int showerBrightness = 4;
    public int washBrightness = 4;
    public int toiletBrightness = 4;
    public int bathColor = 1;
    public int otherColor = 1;
    public int showerColor = 1;
    public int washColor = 1;
    public int toiletColor = 1;

    /**
     * 0 表示亮度调节
     * 1 表示色温调节
     */
    public int paramMode = 0;

    /**
     * 1: brightness only
     * 2: brightness and color
     */
    public int lightControlType = 1;
    /**
     * Area key from the intent. Every per-area branch compares it against five fixed strings, so
     * any other key matches no branch and leaves values and panels unchanged.
     */
    public String funcKey;
    public TextView titleView;
    public DeviceParamValueView brightnessValueView, colorValueView;
    public KnobView knobView;
    public LinearLayout knobLayout;
    public FrameLayout fragmentContainer;
    public KnobOperationFragment knobFragment;
    public DeviceParamListView paramListView;

    /**
     * Receives colour gears from the fragment. A gear equal to the stored one returns early, so no
     * command, refresh or save follows. Otherwise the area's colour field is updated, a
     * mode-option command goes out only if that area is on, and all ten values are saved. For
     * example, moving the toilet colour from 1 to 2 while the toilet area is on sends
     * setModeOption(1, 2).
     */
    public KnobOperationFragment.OnGearChangedListener knobListener = new KnobOperationFragment.OnGearChangedListener() {
        @Override
        public void onGearChanged(int newGear) {
            if ("func_key_light_toilet_area".equals(funcKey)) {
                if (toiletColor == newGear) {
                    return;
                }
                toiletColor = newGear;
                if (app.modeStateSync.isToiletAreaOn()) {
                    BathCommands2.setModeOption(1, newGear);
                }
            } else if ("func_key_light_shower_area".equals(funcKey)) {
                if (showerColor == newGear) {
                    return;
                }
                showerColor = newGear;
                if (app.modeStateSync.isShowerAreaOn()) {
                    BathCommands2.setModeOption(2, newGear);
                }
            } else if ("func_key_light_bath_area".equals(funcKey)) {
                if (bathColor == newGear) {
                    return;
                }
                bathColor = newGear;
                if (app.modeStateSync.isBathAreaOn()) {
                    BathCommands2.setModeOption(4, newGear);
                }
            } else if ("func_key_light_wash_area".equals(funcKey)) {
                if (washColor == newGear) {
                    return;
                }
                washColor = newGear;
                if (app.modeStateSync.isWashAreaOn()) {
                    BathCommands2.setModeOption(8, newGear);
                }
            } else if ("func_key_light_other_area".equals(funcKey)) {
                if (otherColor == newGear) {
                    return;
                }
                otherColor = newGear;
                if (app.modeStateSync.isOtherAreaOn()) {
                    BathCommands2.setModeOption(16, newGear);
                }
            }
            // Refresh and save run after the branch chain even when funcKey matched no area, in
            // which case the unchanged values are posted.
            refreshPanels();
            requestSaveLight(showerBrightness, showerColor, bathBrightness, bathColor, toiletBrightness, toiletColor, washBrightness, washColor, otherBrightness, otherColor);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.F);

        // Both extras must be read before the title bar and bindViews, which branch on them.
        funcKey = getIntent().getStringExtra("func_key");
        lightControlType = getIntent().getIntExtra("light_control_type", 1);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getFuncTitle(), false);
        // Must precede bindViews, which passes bathColor into the fragment arguments and
        // bathBrightness into the knob.
        initParams();
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the in-memory values every time the screen leaves the foreground, so the local
        // copy keeps edits even when the server save did not run.
        saveLightParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshPanels relies on bindViews having run, since it uses the views and the fragment
        // that bindViews creates.
        refreshPanels();
    }

    /**
     * bathBrightness is passed as the starting gear for every area; refreshPanels then sets the
     * current area's gear. Turning and clicking both hand the gear to applyBrightness.
     */
    private void initKnob() {
        knobView = findViewById(R.id.o0);
        knobView.setButtonImages(R.drawable.D, R.drawable.B);

        knobView.setOutRingColor(getColor(R.color.e));
        knobView.setOutRingSelectedColor(getColor(R.color.d0));
        knobView.setGearConfig(5, bathBrightness, false);
        knobView.setCanRotate(true);
        knobView.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int newGear) {
                applyBrightness(newGear);
            }
        });
        knobView.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int newGear) {
                applyBrightness(newGear);
            }
        });
    }

    /**
     * Unlike the colour listener there is no equality check, so clicking the current gear still
     * resends the command and the server save. Each area uses the same code as in the colour
     * listener (1, 2, 4, 8 or 16), here passed to setTemperatureLevel.
     */
    private void applyBrightness(int newBrightness) {
        if ("func_key_light_toilet_area".equals(funcKey)) {
            toiletBrightness = newBrightness;
            if (app.modeStateSync.isToiletAreaOn()) {
                BathCommands2.setTemperatureLevel(1, newBrightness);
            }
        } else if ("func_key_light_shower_area".equals(funcKey)) {
            showerBrightness = newBrightness;
            if (app.modeStateSync.isShowerAreaOn()) {
                BathCommands2.setTemperatureLevel(2, newBrightness);
            }
        } else if ("func_key_light_bath_area".equals(funcKey)) {
            bathBrightness = newBrightness;
            if (app.modeStateSync.isBathAreaOn()) {
                BathCommands2.setTemperatureLevel(4, newBrightness);
            }
        } else if ("func_key_light_wash_area".equals(funcKey)) {
            washBrightness = newBrightness;
            if (app.modeStateSync.isWashAreaOn()) {
                BathCommands2.setTemperatureLevel(8, newBrightness);
            }
        } else if ("func_key_light_other_area".equals(funcKey)) {
            otherBrightness = newBrightness;
            if (app.modeStateSync.isOtherAreaOn()) {
                BathCommands2.setTemperatureLevel(16, newBrightness);
            }
        }
        // Redraw and save follow every branch, so the displayed value and the server copy track
        // the knob after each change.
        refreshPanels();
        requestSaveLight(showerBrightness, showerColor, bathBrightness, bathColor, toiletBrightness, toiletColor, washBrightness, washColor, otherBrightness, otherColor);
    }

    private void initParams() {
        loadLightParams();
    }

    /**
     * Returns the title string for the area key, or an empty string for any other key.
     */
    private String getFuncTitle() {
        if ("func_key_light_bath_area".equals(funcKey)) {
            return getString(R.string.u);
        } else if ("func_key_light_shower_area".equals(funcKey)) {
            return getString(R.string.i5);
        } else if ("func_key_light_toilet_area".equals(funcKey)) {
            return getString(R.string.V5);
        } else if ("func_key_light_wash_area".equals(funcKey)) {
            return getString(R.string.s6);
        } else if ("func_key_light_other_area".equals(funcKey)) {
            return getString(R.string.v0);
        } else {
            return "";
        }
    }

    /**
     * Copies the ten stored values into the fields; saveLightParams writes the same ten fields
     * back with the matching setters.
     */
    private void loadLightParams() {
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

    private void saveLightParams() {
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

        // The stored value is cast to Integer, so user_id must be kept as an integer; 0 is used
        // when it is absent.
        int userId = (Integer) SpHelper.getInstance().getValue("user_id", 0);
        app.saveUserId(userId);
    }

    /**
     * Picks one of ten cases from funcKey and paramMode. Mode 0 shows the knob with the area's
     * brightness and selects list entry 0; mode 1 shows the fragment with the area's colour gear
     * and label and selects entry 1. Any other combination changes nothing.
     */
    private void refreshPanels() {
        Log.d("LightingMainActivity", "mCommonAreaColorTemp: " + otherColor);
        if ("func_key_light_bath_area".equals(funcKey) && paramMode == 0) {
            knobLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);

            knobView.setCurGear(bathBrightness);
            showBrightnessValue(bathBrightness);

            paramListView.setCurrentParam(0);
        } else if ("func_key_light_bath_area".equals(funcKey) && paramMode == 1) {
            knobLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            knobFragment.setGear(bathColor);
            colorValueView.setValueText(gearLabel(bathColor));

            paramListView.setCurrentParam(1);
        } else if ("func_key_light_other_area".equals(funcKey) && paramMode == 0) {
            knobLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);

            knobView.setCurGear(otherBrightness);
            showBrightnessValue(otherBrightness);

            paramListView.setCurrentParam(0);
        } else if ("func_key_light_other_area".equals(funcKey) && paramMode == 1) {
            knobLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            knobFragment.setGear(otherColor);
            colorValueView.setValueText(gearLabel(otherColor));

            paramListView.setCurrentParam(1);
        } else if ("func_key_light_shower_area".equals(funcKey) && paramMode == 0) {
            knobLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);

            knobView.setCurGear(showerBrightness);
            showBrightnessValue(showerBrightness);

            paramListView.setCurrentParam(0);
        } else if ("func_key_light_shower_area".equals(funcKey) && paramMode == 1) {
            knobLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            knobFragment.setGear(showerColor);
            colorValueView.setValueText(gearLabel(showerColor));

            paramListView.setCurrentParam(1);
        } else if ("func_key_light_toilet_area".equals(funcKey) && paramMode == 0) {
            knobLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);

            knobView.setCurGear(toiletBrightness);
            showBrightnessValue(toiletBrightness);

            paramListView.setCurrentParam(0);
        } else if ("func_key_light_toilet_area".equals(funcKey) && paramMode == 1) {
            knobLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            knobFragment.setGear(toiletColor);
            colorValueView.setValueText(gearLabel(toiletColor));

            paramListView.setCurrentParam(1);
        } else if ("func_key_light_wash_area".equals(funcKey) && paramMode == 0) {
            knobLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);

            knobView.setCurGear(washBrightness);
            showBrightnessValue(washBrightness);

            paramListView.setCurrentParam(0);
        } else if ("func_key_light_wash_area".equals(funcKey) && paramMode == 1) {
            knobLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            knobFragment.setGear(washColor);
            colorValueView.setValueText(gearLabel(washColor));

            paramListView.setCurrentParam(1);
        }
    }

    /**
     * Must run once, after setContentView and loadLightParams. It wires the two value views and
     * the list to switch paramMode, builds the knob, and adds a KnobOperationFragment whose
     * cur_gear argument is bathColor.
     */
    public void bindViews() {
        titleView = findViewById(R.id.r8);

        brightnessValueView = findViewById(R.id.q0);
        brightnessValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the brightness value switches to the knob panel; the colour value view
                // below does the same for the colour panel.
                paramMode = 0;
                refreshPanels();
            }
        });
        colorValueView = findViewById(R.id.n1);
        colorValueView.setValues(getString(R.string.t0), gearLabel(washColor), "", false, false);
        colorValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paramMode = 1;
                refreshPanels();
            }
        });

        knobLayout = findViewById(R.id.p0);
        initKnob();

        fragmentContainer = findViewById(R.id.B6);
        FragmentTransaction ft = fm.beginTransaction();

        Bundle argBundle = new Bundle();
        argBundle.putInt("cur_gear", bathColor);
        argBundle.putInt("gear_type", 4);
        argBundle.putInt("param_set_type", 13);
        knobFragment = new KnobOperationFragment();
        knobFragment.setArguments(argBundle);
        // The listener is set directly on the fragment instance rather than through the arguments
        // bundle.
        knobFragment.setListener(knobListener);

        ft.add(R.id.B6, knobFragment);
        ft.commit();

        paramListView = findViewById(R.id.h0);
        paramListView.setClickListener(new DeviceParamListView.OnParamClickListener() {
            @Override
            public void onParamClick(int paramIndex) {
                // The list index is used directly as paramMode, so the entry order must stay 0 for
                // brightness and 1 for colour, matching the list built below.
                paramMode = paramIndex;
                refreshPanels();
            }
        });

        // 0: 亮度
        // 1: 冷暖
        if (lightControlType == 2) {
            // Only type 2 offers the colour entry; any other type hides the fragment, the colour
            // value view and the list, leaving brightness alone.
            List<String> paramList = new ArrayList<>();
            paramList.add(getString(R.string.b0));
            paramList.add(getString(R.string.t0));
            paramListView.setData(paramList);
        } else {
            fragmentContainer.setVisibility(View.GONE);
            colorValueView.setVisibility(View.GONE);
            paramListView.setVisibility(View.GONE);
        }
    }

    /**
     * Gears 1 to 3 map to their labels; any other gear, including 0, yields an empty label.
     */
    private String gearLabel(int gear) {
        switch (gear) {
            case 1:
                return getString(R.string.W2);
            case 2:
                return getString(R.string.V2);
            case 3:
                return getString(R.string.U2);
        }
        return "";
    }

    /**
     * Gears below 0 or above 5 are shown as 4. Gear 0 shows a text label without a unit, while
     * gears 1 to 5 show gear × 20 with a percent sign, so gear 3 displays 60%.
     */
    public final void showBrightnessValue(int gear) {
        if (gear < 0 || gear > 5) {
            gear = 4;
        }
        if (gear == 0) {
            brightnessValueView.setValues(getString(R.string.b0), getString(R.string.p0), "", false, false);
        } else {
            brightnessValueView.setValues(getString(R.string.b0), String.valueOf(gear * 20), "%", false, true);
        }
    }

    /**
     * Sends all ten values, not only the changed area. Without a network it shows a toast and
     * returns, so nothing is queued for later. restartLoader replaces any still-running save with
     * the newest values.
     */
    public final void requestSaveLight(
            int showerBrightness, int showerColor,
            int bathBrightness, int bathColor,
            int toiletBrightness, int toiletColor,
            int washBrightness, int washColor,
            int otherBrightness, int otherColor) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showResToast(this, R.string.m3);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter",
                RequestParams2.lightSettings(
                        showerBrightness, showerColor,
                        bathBrightness, bathColor,
                        toiletBrightness, toiletColor,
                        washBrightness, washColor,
                        otherBrightness, otherColor));
        // restart the light settings loader (id 117)
        getSupportLoaderManager().restartLoader(117, bundle, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case 107:
            case 117:
                loader = new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
                break;
            default:
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (LoadResult) data);
    }

    /**
     * Status 2 is handled as a failure: the server's message is shown if present, else a generic
     * string, and the method returns before destroyLoader. Any other status parses result.data as
     * a JSON string.
     */
    public void handleLoadResult(Loader loader, LoadResult result) {
        JSONObject json;
        if (result.status == 2) {
            if (result.errorMessage != null) {
                ToastUtil.showTextToast(this, result.errorMessage);
            } else {
                ToastUtil.showResToast(this, R.string.m3);
            }
            return;
        } else {
            json = JSON.parseObject((String) result.data);
        }

        LogUtil.log("LightingMainActivity", "onLoadFinished: " + (String) result.data);
        switch (loader.getId()) {
            case 107:
                try {
                    // Fields change only when "data" is a non-empty object. A missing key or parse
                    // error is caught and printed, possibly after some fields were already set,
                    // and the refresh is then skipped.
                    JSONObject lightData = json.getJSONObject("data");
                    if (lightData != null && !lightData.isEmpty()) {
                        bathBrightness = lightData.getInteger("bathLightBrightness");
                        showerBrightness = lightData.getInteger("showerLightBrightness");
                        otherBrightness = lightData.getInteger("otherLightBrightness");
                        toiletBrightness = lightData.getInteger("toiletLightBrightness");
                        washBrightness = lightData.getInteger("washLightBrightness");

                        bathColor = lightData.getInteger("bathLightColor");
                        showerColor = lightData.getInteger("showerLightColor");
                        otherColor = lightData.getInteger("otherLightColor");
                        toiletColor = lightData.getInteger("toiletLightColor");
                        washColor = lightData.getInteger("washLightColor");

                        refreshPanels();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 117:
                // A code other than 200 shows a failure toast; the local values are kept as they
                // are.
                if (json.getInteger("code") != 200) {
                    app.showToastMessage(this, "更新失败");
                }
                break;
        }
        // Destroying the finished loader stops the LoaderManager from redelivering its cached
        // result, for example after a configuration change.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
