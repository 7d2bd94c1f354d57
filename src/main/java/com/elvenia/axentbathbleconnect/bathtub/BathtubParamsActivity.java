/*
 * Lets the user set one bathtub parameter, chosen by the "func_key" intent extra: the water
 * temperature through a slider and rotating pointer, the massage level through a knob fragment, or
 * the atmosphere light color through a knob. onCreate loads the three values from app.userParams,
 * refreshUi shows them on each resume, and onPause writes them back. Each user change updates the
 * shown value and sends a device command through BathCommands when the device state allows it. It
 * also posts all three values through loader 115, and handleLoadResult reports any failure and
 * then destroys the loader.
 */
package com.elvenia.axentbathbleconnect.bathtub;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.fragment.KnobOperationFragment;
import com.elvenia.axentbathbleconnect.view.BathtubSlider;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import app.util.BathCommands;
import app.util.MathUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;
import app.ui.ActivityHelper;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.util.NetworkUtil;
import dialog.ConfirmDialog;

import java.util.HashMap;

public class BathtubParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public KnobOperationFragment knobFragment;
    public String funcKey;
    public DeviceParamValueView paramValueView;

    public LinearLayout injectLayout;
    public ImageView pointerImage;
    public BathtubSlider slider;
    public KnobView lightKnob;
    public LinearLayout lightLayout;
    public FrameLayout massageContainer;
    public FragmentManager fragmentManager = getFragmentManager();

    /**
     * Stored as a slider value 0..31, not in degrees; toDisplayTemp adds 15, so the default 23
     * shows as 38℃.
     */
    public int waterTemperature = 23;
    /**
     * Massage gear; refreshUi replaces anything outside 1..5 with 2.
     */
    public int massageLevel = 2;
    /**
     * Light gear matching the cases 1..8 in colorName; the default 0 names no color, so the value
     * text is empty.
     */
    public int lightColor = 0;
    private ConfirmDialog overheatDialog;
    /**
     * Display temperature waiting for confirmation, kept apart from waterTemperature so a
     * cancelled dialog leaves the stored value unchanged.
     */
    private int overheatTemp;
    public final MyApplication app = MyApplication.getInstance();

    public KnobOperationFragment.OnGearChangedListener knobListener =
            new KnobOperationFragment.OnGearChangedListener() {
                @Override
                public void onGearChanged(int gear) {
                    // An equal gear is ignored, so reporting the current gear again sends nothing.
                    if(gear != massageLevel){
                        paramValueView.setValueText(gear + getString(R.string.c6));
                        massageLevel = gear;
                        // The direct device command is sent only while the massage state is
                        // nonzero; the network update below runs either way.
                        if(app.bathDeviceState.getMassage() != 0) {
                            BathCommands.sendLightMode(0, massageLevel);
                        }
                        sendParams(waterTemperature, massageLevel, lightColor);
                    }
                }
            };

    /**
     * Must run before initViews, because the pointer rotation, the fragment arguments and the
     * light knob all read these fields.
     */
    private void loadBathSettings() {
        waterTemperature = app.userParams.getBathWaterTemperature();
        massageLevel = app.userParams.getBathMassageLevel();
        lightColor = app.userParams.getBathtubLightColor();
    }

    /** 滑块值 (0-31) → 显示温度 (15-46) */
    private int toDisplayTemp(int sliderValue) {
        return sliderValue + 15;
    }

    /**
     * Converts the stored value to a display temperature, passes it through MathUtil.interpolate
     * with the ranges 15..46 and 0..270, and folds the result into a rotation. If the two ends
     * give 0 and 270, then 0 becomes 585 and a rotation of -495, the same as -135; 270 becomes -45
     * and a rotation of 135, as the note below says. The split at 225 keeps the result continuous:
     * 225 gives 90, and 224 gives -271, the same as 89.
     */
    public void updatePointerRotation() {
        /**
         * 0 => -135
         * 31 => 135
         */
        int temp = toDisplayTemp(waterTemperature);
        int angle = MathUtil.interpolate(temp, 15, 46, 0, 270);
        angle = angle >= 225 ? 225-angle : 585-angle;
        pointerImage.setRotation(-(angle - 90));
    }

    /**
     * Looks up each view before it is read; initKnob creates lightKnob here, and refreshUi uses it
     * on every resume.
     */
    public void initViews() {
        paramValueView = findViewById(R.id.U1);
        injectLayout = findViewById(R.id.R0);
        pointerImage = findViewById(R.id.X0);
        updatePointerRotation();
        slider = findViewById(R.id.Y0);
        slider.setOnSliderMovedListener(new BathtubSlider.OnSliderMovedListener() {
            @Override
            public void onSliderMoved(double value, boolean fromUser) {
                onTempChanged((float)value, fromUser);
            }
        });
        lightLayout = findViewById(R.id.k1);
        initKnob();

        massageContainer = findViewById(R.id.N4);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        // The fragment starts at the loaded level; refreshUi later calls setGear, after replacing
        // an out-of-range level.
        bundle.putInt("cur_gear", massageLevel);
        bundle.putInt("gear_type", 2);
        bundle.putInt("param_set_type", 13);

        knobFragment = new KnobOperationFragment();
        knobFragment.setArguments(bundle);
        knobFragment.setListener(knobListener);

        fragmentTransaction.add(R.id.N4, knobFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);

        // A missing or unknown key gives an empty title, and refreshUi then changes no visibility
        // at all.
        funcKey = getIntent().getStringExtra("func_key");
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getTitleForFunc(), false);
        loadBathSettings();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved into the same userParams fields that loadBathSettings reads when the screen is
        // opened again.
        app.userParams.setBathWaterTemperature(waterTemperature);
        app.userParams.setBathMassageLevel(massageLevel);
        app.userParams.setBathtubLightColor(lightColor);

        // Reads the user id with 0 passed as the default.
        int userId = (Integer) SpHelper.getInstance().getValue("user_id", 0);
        app.saveUserId(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the visible control group and its value text match funcKey and
        // the stored values.
        refreshUi();
    }

    public final String getTitleForFunc() {
        if ("func_key_bathtub_inject".equals(funcKey)) {
            return getString(R.string.H);
        } else if ("func_key_bathtub_massage".equals(funcKey)) {
            return getString(R.string.J);
        } else if ("func_key_bathtub_atmosphere_light".equals(funcKey)) {
            return getString(R.string.I);
        }
        return "";
    }

    /**
     * Maps light gears 1..8 to color names; any other value, including the default 0, gives an
     * empty string.
     */
    public final String colorName(int color) {
        switch (color) {
            case 1: return "红色";
            case 2: return "绿色";
            case 3: return "蓝色";
            case 4: return "黄色";
            case 5: return "青色";
            case 6: return "粉色";
            case 7: return "白色";
            case 8: return "七彩循环";
            default: return "";
        }
    }

    public final void refreshUi() {
        if ("func_key_bathtub_inject".equals(funcKey)) {
            updatePointerRotation();
            injectLayout.setVisibility(View.VISIBLE);
            massageContainer.setVisibility(View.GONE);
            lightLayout.setVisibility(View.GONE);
            paramValueView.setValues(getString(R.string.x6),
                    String.valueOf(toDisplayTemp(waterTemperature)),
                    "℃", true, false);

        } else if ("func_key_bathtub_massage".equals(funcKey)) {
            injectLayout.setVisibility(View.GONE);
            massageContainer.setVisibility(View.VISIBLE);
            lightLayout.setVisibility(View.GONE);

            // An out-of-range level, such as 0, becomes 2 before it reaches the knob and the text.
            if(massageLevel < 1 || massageLevel > 5) {
                massageLevel = 2;
            }
            knobFragment.setGearType(2);
            knobFragment.setGear(massageLevel);
            paramValueView.setValues(getString(R.string.K),
                    String.valueOf(massageLevel)+getString(R.string.c6),
                    "", false, false);

        } else if ("func_key_bathtub_atmosphere_light".equals(funcKey)) {
            injectLayout.setVisibility(View.GONE);
            massageContainer.setVisibility(View.GONE);
            lightLayout.setVisibility(View.VISIBLE);

            lightKnob.setCurGear(lightColor);
            paramValueView.setValues(getString(R.string.u0),
                    colorName(lightColor),
                    "", false, false);
        }
    }

    public final void initKnob() {
        lightKnob = findViewById(R.id.j1);
        lightKnob.setButtonImages(R.drawable.D, R.drawable.B);
        lightKnob.setOutRingColor(getColor(R.color.c0));
        lightKnob.setOutRingSelectedColor(getColor(R.color.c0));
        // Eight gears, one per case in colorName, starting at the loaded lightColor.
        lightKnob.setGearConfig(8, lightColor, false);
        lightKnob.setCanRotate(true);

        // Rotating and tapping both go through setLightColor.
        lightKnob.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int level) {
                setLightColor(level);
            }
        });

        lightKnob.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int level) {
                setLightColor(level);
            }
        });
    }

    public final void setLightColor(int level) {
        // Returns early for the current color, so when the gear and click listeners report the
        // same level, only one command is sent.
        if (lightColor == level) {
            return;
        }
        lightColor = level;
        paramValueView.setValueText(colorName(level));
        sendLightColor(level);
        sendParams(waterTemperature, massageLevel, lightColor);
    }

    /** 显示温度 (15-46) → 滑块值 (0-31)，用于发送参数 */
    public final int toSliderTemp(int displayTemp) {
        // Inverse of toDisplayTemp: 46℃ becomes 31 and 15℃ becomes 0.
        return displayTemp - 15;
    }

    // --- Slider-based temperature ---

    public final void onTempChanged(float tempF, boolean fromUser) {
        // tempF is the slider's angle-like value, and the pointer angle is taken from it directly,
        // except in the two end bands, which clamp both the angle and the temperature.
        float angle = -(tempF - 90);
        int temp = 0;
        // (270, 315] pins to the hot end, 46℃ at -225, the same pointer position as 135; [225,
        // 270] pins to 15℃ at -135.
        if (tempF > 270 && tempF <= 315) {
            angle = -225;
            temp = 46;
        } else if (tempF >= 225 && tempF <= 270) {
            angle = -135;
            temp = 15;
        } else {
            // Any other value is flipped and then mapped from 0..270 onto 15..46.
            int flipIndex = MathUtil.flipIndex((int) tempF);
            temp = MathUtil.interpolate(flipIndex, 0, 270, 15, 46);
        }
        paramValueView.setValueText(String.valueOf(temp));
        pointerImage.setRotation(angle);

        // Moves not made by the user only update the display; only user moves can change the
        // stored value or send anything.
        if (fromUser) {
            if (waterTemperature != toSliderTemp(temp)) {
                // Above 40℃ nothing is stored until the dialog decides. For example, 42℃ opens the
                // dialog, while 40℃ stores 25 and sends at once.
                if (temp > 40) {
                    showOverheatDialog(temp);
                } else {
                    waterTemperature = toSliderTemp(temp);
                    if(app.bathDeviceState.isFaucetOn()) BathCommands.sendTemperatureLevel(temp);
                    sendParams(waterTemperature, massageLevel, lightColor);
                }
            }
        }
    }

    public final void showOverheatDialog(int temp) {
        overheatTemp = temp;
        // overheatTemp is set first, so while a dialog is already open, its confirm uses the
        // latest dragged temperature and no second dialog appears.
        if (overheatDialog != null && overheatDialog.isShowing()) return;
        ConfirmDialog dlg = new ConfirmDialog(this, "提示", "设置水温超过40℃，请确认。");
        overheatDialog = dlg;
        dlg.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm()
            {
                // Only confirming stores the value: 42℃ becomes slider value 27.
                waterTemperature = toSliderTemp(overheatTemp);
                if(app.bathDeviceState.isFaucetOn()) BathCommands.sendTemperatureLevel(overheatTemp);
                sendParams(waterTemperature, massageLevel, lightColor);
            }
        });
        dlg.setCancelListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Cancelling redraws from the unchanged waterTemperature, which moves the pointer
                // and text back to the stored temperature.
                refreshUi();
            }
        });
        dlg.show();
    }

    // --- Network params ---
    public final void sendParams(int temperature, int massage, int lightColor) {
        // Without a network the request is skipped with a toast, but the field the caller changed
        // keeps its new value and onPause still saves it locally.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, R.string.m3);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.bathWater(temperature, massage, lightColor));
        // restartLoader on the same id 115 puts the newest arguments in place of any pending
        // request.
        getSupportLoaderManager().restartLoader(115, args, this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Ids 105 and 115 both build a DeviceLoader from the HashMap stored under
        // "loader_parameter"; other ids get null.
        if (id == 105 || id == 115) {
            HashMap<String, String> params = (HashMap<String, String>) args.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null;
    }

    public final void sendLightColor(int level) {
        if (app.bathDeviceState.isLightOn()) {
            // Sent only while the device light is on; the caller's sendParams runs either way.
            BathCommands.sendOptionEight(level);
        }
    }

    public void handleLoadResult(Loader loader, LoadResult result)
    {
        // Code 2 is the failure path. It destroys the loader and returns early.
        if (result.status == 2) {
            getSupportLoaderManager().destroyLoader(loader.getId());
            String message = result.errorMessage;
            if(message != null) {
                ToastUtil.showMessage(this, message);
            } else {
                ToastUtil.showToast(this, R.string.m3);
            }
            return;
        } else {
            // A result for id 105 overwrites all three values from the "data" object and redraws.
            // An empty or absent object leaves the values as they are, and parse errors are only
            // printed.
            if (loader.getId() == 105) {
                try {
                    JSONObject json = JSON.parseObject((String) result.data);
                    JSONObject dataObj = json.getJSONObject("data");
                    if (dataObj != null && !dataObj.isEmpty()) {
                        waterTemperature = dataObj.getIntValue("bathWaterTemperature");
                        massageLevel = dataObj.getIntValue("bathMassageLevel");
                        lightColor = dataObj.getIntValue("bathtubLightColor");
                        refreshUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(loader.getId() == 115) {
                // For id 115 only the response code is checked: any code other than 200 shows a
                // failure toast, and the local values stay changed.
                JSONObject json = JSON.parseObject((String) result.data);
                int code = json.getIntValue("code");
                if (code != 200) {
                    app.showToastMessage(this, "更新失败");
                }
            }
        }

        // Successful results also reach this line, so the loader is destroyed on every path.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }
}
