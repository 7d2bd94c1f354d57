/*
 * Edits one parameter of one mirror: the light gear or the defog duration, chosen by the
 * "func_key" extra. "windowType" picks mirror 1 (device 6) or mirror 2 (device 22), as on the main
 * mirror screen. Light gears come from a KnobOperationFragment and defog gears from a 12-gear
 * KnobView, and refreshViews shows only the control and value row for the current mode. Each
 * change updates the label, sends a device command only while that function is on, and posts both
 * settings through loader 118. onPause writes the local values into app.userParams.
 */
package com.elvenia.axentbathbleconnect.mirror;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.NetworkUtil;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.fragment.KnobOperationFragment;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import java.util.HashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MirrorParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public String windowType;
    public String funcKey;
    // 0代表镜子灯，1代表除雾时间
    public int mode = 0;
    public DeviceParamValueView lightValueView;
    public DeviceParamValueView fogValueView;
    public LinearLayout knobContainer;
    public KnobView knobSlider;
    public KnobOperationFragment knobFragment;
    public FrameLayout knobFrame;
    public final MyApplication app = MyApplication.getInstance();
    /**
     * The platform FragmentManager that initViews uses to add the light knob fragment into
     * frame_knob.
     */
    public FragmentManager fragmentManager = getFragmentManager();
    /**
     * loadSettings replaces these defaults in onCreate. light is a gear from 1 to 3, and defog is
     * a gear counted in 5-minute steps.
     */
    public int light = 1;// default 1
    public int defog = 12;// default 12


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_params);
        windowType = getIntent().getStringExtra("windowType");
        funcKey = getIntent().getStringExtra("func_key");
        MyApplication myApplication = MyApplication.getInstance();
        ActivityHelper.initTitleBar(myApplication, this, getString("func_key_mirror_fog".equals(funcKey) ? R.string.str_defog_time : R.string.str_mirror_light), false);
        // Any func_key other than "func_key_mirror_fog" gives mode 0, the light editor, matching
        // the title chosen above.
        mode = "func_key_mirror_fog".equals(funcKey) ? 1 : 0;
        // loadSettings runs before initViews because the labels, the fragment arguments and the
        // knob's starting gear are built from light and defog.
        loadSettings();
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Saving on pause lets MirrorMainNewActivity see the values, since its onResume rereads
        // them. The local fields are written even when the server save failed or was skipped.
        super.onPause();
        //页面暂停，保存参数
        if ("mirror".equals(windowType)) {
            app.userParams.setMirrorLight(light);
            app.userParams.setMirrorFogDuration(defog);
        } else {
            app.userParams.setMirrorLight2(light);
            app.userParams.setMirrorFogDuration2(defog);
        }
        int userId = (int) SpHelper.getInstance().getValue("user_id", 0);
        app.saveUserId(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshViews needs knobFragment and knobSlider, which initViews creates in onCreate
        // before the first onResume.
        refreshViews();
    }


    /**
     * 读取配置
     */
    private void loadSettings() {
        if ("mirror".equals(windowType)) {
            light = app.userParams.getMirrorLight();
            defog = app.userParams.getMirrorFogDuration();
        } else {
            light = app.userParams.getMirrorLight2();
            defog = app.userParams.getMirrorFogDuration2();
        }
    }

    /**
     * Gear 1 is warm, 2 normal and 3 daylight, and any other gear gives an empty label.
     */
    private String getLightLabel(int curGear) {
        switch (curGear) {
            case 1:
                return getString(R.string.str_bath_light_warm_level);
            case 2:
                return getString(R.string.str_bath_light_normal_level);
            case 3:
                return getString(R.string.str_bath_light_daylight_level);
        }
        return "";
    }

    /**
     * Maps the chosen gear to the value sent as device mode: 1 to 2, 2 to 3, 3 to 1, and anything
     * else to 2. Example: choosing daylight (gear 3) sends mode 1.
     */
    public final int toLightLevel(int curGear) {
        switch (curGear) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
        }
        return 2;
    }

    public void initViews() {
        lightValueView = (DeviceParamValueView) findViewById(R.id.layout_mirror_light);
        // Both value rows are filled here although only one is visible; refreshViews sets
        // visibility by mode.
        lightValueView.setValues(getString(R.string.str_lamp), getLightLabel(light), "", false, false);
        //除雾
        fogValueView = (DeviceParamValueView) findViewById(R.id.layout_defog_time);
        fogValueView.setValues(getString(R.string.str_defog), toMinutes(defog) + "分钟", "", false, false);
        knobFrame = (FrameLayout) findViewById(R.id.frame_knob);
        // 镜子灯
        FragmentTransaction t = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();//创建Bundle对象
        // The fragment starts at the current light gear, along with fixed type arguments.
        bundle.putInt("cur_gear", light);
        bundle.putInt("gear_type", 4);
        bundle.putInt("param_set_type", 13);
        knobFragment = new KnobOperationFragment();
        knobFragment.setArguments(bundle);
        // The listener is set before commit so every gear change from the fragment reaches
        // setLightGear.
        knobFragment.setListener(knobListener);
        t.add(R.id.frame_knob, knobFragment);
        t.commit();
        knobContainer = (LinearLayout) findViewById(R.id.layout_knob);
        initKnob();
    }

    public KnobOperationFragment.OnGearChangedListener knobListener = new KnobOperationFragment.OnGearChangedListener() {
        @Override
        public void onGearChanged(int curGear) {
            //镜灯挡位改变
            setLightGear(curGear);
        }

    };

    /**
     * Status 2 shows the error and destroys the loader. Id 108 updates light and defog when
     * mirrorType matches windowType, then redraws. Id 118 shows a toast when code is not 200.
     */
    public void handleLoaderResult(Loader loader, LoadResult loadResult) {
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
                JSONObject object = JSON.parseObject(((String) loadResult.data));
                JSONObject data = object.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    int mirrorType = data.getInteger("mirrorType");
                    // && binds tighter than ||, so only mirrorType 1 with "mirror" or mirrorType 2
                    // with "mirror_2" is applied.
                    if (mirrorType == 1 && "mirror".equals(windowType) || (mirrorType == 2 && "mirror_2".equals(windowType))) {
                        light = data.getInteger("mirrorLight");
                        defog = data.getInteger("mirrorFogDuration");
                        refreshViews();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 118) {
            //参数保存结果
            JSONObject object = JSON.parseObject((String) loadResult.data);
            int resultCode = object.getInteger("code").intValue();
            if (resultCode != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Each handled loader is destroyed so the same id can run again with new parameters.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    private void refreshViews() {
        // Mode 0 shows the fragment frame and the light row, and mode 1 shows the defog knob
        // container and the defog row. Only the visible control is set to the current gear.
        if (mode == 0) {
            knobFrame.setVisibility(View.VISIBLE);
            knobContainer.setVisibility(View.GONE);
            knobFragment.setGear(light);
            lightValueView.setVisibility(View.VISIBLE);
            fogValueView.setVisibility(View.GONE);
            lightValueView.setValueText(getLightLabel(light));
        } else if (mode == 1) {
            knobFrame.setVisibility(View.GONE);
            knobContainer.setVisibility(View.VISIBLE);
            knobSlider.setCurGear(defog);
            lightValueView.setVisibility(View.GONE);
            fogValueView.setVisibility(View.VISIBLE);
            fogValueView.setValueText(toMinutes(defog) + "分钟");
        }
    }

    /**
     * 5 minutes per gear; gear 6 gives 30.
     */
    private int toMinutes(int defog) {
        return defog * 5;
    }

    /**
     * 镜灯挡位变化
     * 1 为暖光 2 为自然光 3 为白光
     */
    public final void setLightGear(int curGear) {
        // Returning on an unchanged gear means no command and no save request are sent when the
        // knob reports the gear it already had.
        if (curGear == light) {
            return;
        }
        light = curGear;
        lightValueView.setValueText(getLightLabel(curGear));
        /**
         * 镜灯当前是开着的，复位要立即生效
         */
        if ("mirror".equals(windowType) ? app.modeStateSync.getMirror1LightMode() != 0 : app.modeStateSync.getMirror2LightMode() != 0) {
            BathCommands2.setDeviceMode("mirror".equals(windowType) ? 6 : 22, toLightLevel(light));
        }

        // Each save sends the mirror number 1 or 2 together with both current values, the defog
        // gear and the light gear.
        saveParams("mirror".equals(windowType) ? 1 : 2, defog, light);

    }

    public final void setFogDuration(int curGear) {
        /**
         * 除雾当前是开着的，修改要立即生效
         */
        Log.d("MirrorParamsActivity", "handleDefogTimeChange: " + curGear);
        // Both rotating and tapping the knob call this method, so a tap on the current gear stops
        // here without sending anything.
        if (defog == curGear) {
            return;
        }
        defog = curGear;
        fogValueView.setValueText(toMinutes(defog) + "分钟");
        // While defog is running, the new duration is sent at once in minutes; for example, gear 6
        // sends 30.
        if ("mirror".equals(windowType) ? app.modeStateSync.isMirror1On() : app.modeStateSync.isMirror2On()) {
            BathCommands2.setDeviceLevel("mirror".equals(windowType) ? 6 : 22, toMinutes(defog));
        }
        saveParams("mirror".equals(windowType) ? 1 : 2, defog, light);

    }


    /**
     * 初始化Knob
     */
    public final void initKnob() {
        knobSlider = (KnobView) findViewById(R.id.view_defog_time);
        knobSlider.setButtonImages(R.drawable.icon_knob_box_out, R.drawable.icon_fog_time_select);
        knobSlider.setOutRingColor(getColor(R.color.theme_text_color));
        knobSlider.setOutRingSelectedColor(getColor(R.color.white));
        // The knob has 12 gears and starts at the stored defog gear.
        knobSlider.setGearConfig(12, defog, false);
        knobSlider.setCanRotate(true);
        knobSlider.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int curGear) {
                setFogDuration(curGear);
            }
        });

        knobSlider.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int curGear) {
                setFogDuration(curGear);
            }
        });

    }

    public final void saveParams(int lightType, int lightFogDuration, int lightGear) {
        // Without a connection the change stays only in the local fields, which onPause still
        // writes into app.userParams.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showToastResId(this, R.string.net_error);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.mirrorSettings(lightType, lightFogDuration, lightGear));
        // restartLoader drops any existing loader 118 and starts a new one with these parameters,
        // so each change sends its own request rather than reusing an earlier result.
        getSupportLoaderManager().restartLoader(118, bundle, this);
    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Both ids build a DeviceLoader from the HashMap under "loader_parameter", and other ids
        // return null.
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
}
