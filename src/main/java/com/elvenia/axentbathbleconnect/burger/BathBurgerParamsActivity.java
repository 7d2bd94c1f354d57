/*
 * Lets the user set a blow level and a duration for the device function chosen by the "func_key"
 * intent extra, and sends each change to the device and to the server. onCreate reads the stored
 * values from app.userParams, then builds a 4-gear knob for the level and an 8-gear slider for the
 * duration. Rotating or tapping either control goes through setBlowLevel or setDuration. Each of
 * these updates its label, may send a BathCommands2 command, and restarts loader 116 to post both
 * values. Loader 106 results can overwrite the fields and redraw the views, and onPause writes the
 * fields back to app.userParams.
 */
package com.elvenia.axentbathbleconnect.burger;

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

import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;
import app.util.BathCommands2;

import app.ui.ActivityHelper;

import app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BathBurgerParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Defaults that loadSettings replaces in onCreate; duration holds a gear index, not minutes.
     */
    public int blowLevel = 2;
    public int duration = 8;
    public final MyApplication app = MyApplication.getInstance();

    public DeviceParamListView paramListView;
    public LinearLayout knobLayout;
    public LinearLayout sliderLayout;
    public KnobView knobView;
    public KnobView sliderView;
    public DeviceParamValueView modeValueView;
    public DeviceParamValueView durationValueView;

    private static final int INDEX_MODE = 0;
    private static final int INDEX_TIME = 1;

    /**
     * Picks which panel refreshViews shows; the parameter list writes its clicked index straight
     * into this field, so the tab order must match INDEX_MODE = 0 and INDEX_TIME = 1.
     */
    public int selectedIndex = INDEX_MODE;
    /**
     * Read once from the intent; if the extra is absent this is null, the title is empty and every
     * view takes the non-fan path.
     */
    public String funcKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        // funcKey must be read before the title is built, and loadSettings must run before
        // initViews because the gear configs and initial labels read blowLevel and duration.
        funcKey = getIntent().getStringExtra("func_key");
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getFuncTitle(), false);
        loadSettings();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Labels levels 0 to 4; any other value gives an empty label rather than an error.
     */
    private String getModeText(int type) {
        switch (type) {
            case 0:
                return getString(R.string.p0);
            case 1:
                return getString(R.string.s0);
            case 2:
                return getString(R.string.p6);
            case 3:
                return getString(R.string.q6);
            case 4:
                return getString(R.string.e1);
            default:
                return "";
        }
    }

    private String getFuncTitle() {
        // Comparing from the literal side lets a null funcKey fall through to the empty title.
        if ("func_key_burger_fan".equals(funcKey)) {
            return getString(R.string.Y1);
        }
        if ("func_key_burger_change_air".equals(funcKey)) {
            return getString(R.string.e0);
        }
        if ("func_key_burger_dehumidify".equals(funcKey)) {
            return getString(R.string.L0);
        }
        if ("func_key_burger_swing".equals(funcKey)) {
            return getString(R.string.I5);
        }
        return "";
    }

    /**
     * Turns a slider gear into minutes, for example gear 8 gives 8 * 15 = 120 minutes.
     */
    private int toMinutes(int v) {
        return v * 15;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast relies on the loaders built in onCreateLoader delivering LoadResult objects.
        handleLoadResult(loader, (LoadResult) data);
    }

    private void loadSettings() {
        blowLevel = app.userParams.getBathBurgerBlow();
        duration = app.userParams.getBurgerDuration();
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onPause() {
        // Saving on pause keeps the latest values for the next launch, even if the server post
        // failed.
        super.onPause();
        app.userParams.setBathBurgerBlow(blowLevel);
        app.userParams.setBurgerDuration(duration);
        // The user id comes from preferences with 0 as the default when none is stored.
        int userId = ((Integer) SpHelper.getInstance().getValue("user_id", 0)).intValue();
        app.saveUserId(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the knob, slider and labels with the fields each time the activity comes to the
        // front.
        refreshViews();
    }

    public final void setDuration(int v) {
        // Rotation and tap both report values here, so an unchanged gear returns early and sends
        // no command and no post.
        if (duration == v) {
            return;
        }
        duration = v;
        durationValueView.setValueText(toMinutes(duration) + "分钟");
        // The device receives minutes, not the gear index; gear 3 sends 45.
        BathCommands2.setDeviceOptionNine(1, toMinutes(duration));
        postSettings(blowLevel, duration);
    }

    public final void setBlowLevel(int v) {
        // An unchanged level is ignored so repeated listener calls do not resend anything.
        if (v == blowLevel) {
            return;
        }
        blowLevel = v;
        modeValueView.setValueText(getModeText(blowLevel));
        // The device command goes out only while the fan is reported on, but the server post below
        // happens either way.
        if (app.modeStateSync.isBurgerFanOn()) {
            sendBlowCommand(blowLevel);
        }
        postSettings(blowLevel, duration);
    }

    /**
     * Maps a level to a device command with the current minutes. Levels 2 and 3 both use option
     * four, and level 3 passes 2 as the first argument unless exhibition is on. Level 3 with
     * exhibition off and gear 8 sends setDeviceOptionFour(2, 120). Levels outside 1 to 4 send
     * nothing.
     */
    private void sendBlowCommand(int v) {
        switch (v) {
            case 1:
                BathCommands2.setDeviceOptionThree(1, toMinutes(duration));
                break;
            case 2:
                BathCommands2.setDeviceOptionFour(1, toMinutes(duration));
                break;
            case 3:
                if (app.settingStatus.isBurgerExhibitionOn()) {
                    BathCommands2.setDeviceOptionFour(1, toMinutes(duration));
                } else {
                    BathCommands2.setDeviceOptionFour(2, toMinutes(duration));
                }
                break;
            case 4:
                BathCommands2.setDeviceOptionSixteen(1, toMinutes(duration));
                break;
        }
    }

    private void refreshViews() {
        // Only the fan key shows both tabs; for any other key the slider is shown whatever
        // selectedIndex holds.
        if ("func_key_burger_fan".equals(funcKey)) {
            if (selectedIndex == INDEX_MODE) {
                knobView.setCurGear(blowLevel);
                knobLayout.setVisibility(View.VISIBLE);
                sliderLayout.setVisibility(View.GONE);
                paramListView.setCurrentParam(0);
            } else if (selectedIndex == INDEX_TIME) {
                sliderView.setCurGear(duration);
                knobLayout.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.VISIBLE);
                paramListView.setCurrentParam(1);
            }
        } else {
            // Non-fan functions: duration only
            modeValueView.setVisibility(View.GONE);
            sliderView.setCurGear(duration);
            knobLayout.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.VISIBLE);
            paramListView.setVisibility(View.GONE);
        }
        // Both labels are rewritten on every path, including the hidden mode label for non-fan
        // keys.
        modeValueView.setValueText(getModeText(blowLevel));
        durationValueView.setValueText(toMinutes(duration) + "分钟");
    }

    public final void initSliderView() {
        sliderView = findViewById(R.id.I6);
        sliderView.setButtonImages(R.drawable.D, R.drawable.B);
        
        sliderView.setOutRingColor(getColor(R.color.e));
        sliderView.setOutRingSelectedColor(getColor(R.color.d0));
        // 8 gears, 15 minutes per gear
        sliderView.setGearConfig(8, duration, false);
        sliderView.setCanRotate(true);
        
        // Rotation and tap both route to setDuration, whose equality check drops repeats.
        sliderView.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                setDuration(gear);
            }
        });

        sliderView.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int value) {
                setDuration(value);
            }
        });
    }

    public void initViews() {
        // Setup top value views
        modeValueView = findViewById(R.id.ua);
        modeValueView.setValues(getString(R.string.f), getModeText(blowLevel), "", false, false);
        modeValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = INDEX_MODE;
                refreshViews();
            }
        });

        durationValueView = findViewById(R.id.K6);
        durationValueView.setValues(getString(R.string.Q4), toMinutes(duration) + "分钟", "", false, false);
        durationValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = INDEX_TIME;
                refreshViews();
            }
        });

        // Content
        knobLayout = findViewById(R.id.ta);
        initKnobView();
        sliderLayout = findViewById(R.id.J6);
        initSliderView();
        paramListView = findViewById(R.id.h0);
        paramListView.setClickListener(new DeviceParamListView.OnParamClickListener() {
            @Override
            public void onParamClick(int index) {
                selectedIndex = index;
                refreshViews();
            }
        });

        if ("func_key_burger_fan".equals(funcKey)) {
            // Tab order matches INDEX_MODE then INDEX_TIME, because the click index is stored as
            // selectedIndex.
            List<String> tabs = new ArrayList<>();
            tabs.add(getString(R.string.f));
            tabs.add(getString(R.string.Q4));
            paramListView.setData(tabs);
        } else {
            paramListView.setVisibility(View.GONE);
        }
    }

    public final void initKnobView() {
        knobView = findViewById(R.id.sa);
        knobView.setButtonImages(R.drawable.D, R.drawable.B);
        
        knobView.setOutRingColor(getColor(R.color.e));
        knobView.setOutRingSelectedColor(getColor(R.color.d0));
        // Four gears starting at the stored blow level.
        knobView.setGearConfig(4, blowLevel, false);
        knobView.setCanRotate(true);
        
        knobView.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                setBlowLevel(gear);
            }
        });

        knobView.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int value) {
                setBlowLevel(value);
            }
        });
    }

    /**
     * Status 2 is a failure: it shows the server message, or a default string when the message is
     * null, then releases the loader and returns.
     */
    public void handleLoadResult(Loader loader, LoadResult result) {
        if (result.status == 2) {
            String msg = result.errorMessage;
            if (msg != null) {
                ToastUtil.showText(this, msg);
            } else {
                ToastUtil.show(this, R.string.m3);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }

        // Loader 106 carries the stored settings under "data"; parse errors are caught and
        // printed, and an absent or empty data object leaves the fields unchanged.
        if (loader.getId() == 106) {
            try {
                JSONObject rj = JSON.parseObject((String) result.data);
                JSONObject dataObj = rj.getJSONObject("data");
                if (dataObj != null && !dataObj.isEmpty()) {
                    blowLevel = dataObj.getInteger("bathBurgerBlow");
                    duration = dataObj.getInteger("burgerDuration");
                    refreshViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 116) {
            JSONObject rj = JSON.parseObject((String) result.data);
            if (rj.getInteger("code").intValue() != 200) {
                app.showToastMessage(this, "更新失败");
            }
        }
        // Destroying after handling lets the next restartLoader with the same id start clean.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Ids 30, 106 and 116 each build a DeviceLoader from the serialized parameter map; any
        // other id gets null.
        if (id == 30 || id == 106 || id == 116) {
            HashMap params = (HashMap) args.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null;
    }

    public final void postSettings(int blowLevel, int duration) {
        // When offline, this shows a toast and queues nothing. The local change and any device
        // command have already been applied, so the server can fall behind the device.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle args = new Bundle();
        HashMap params = RequestParams2.bathBurger(blowLevel, duration);
        args.putSerializable("loader_parameter", params);
        // restartLoader replaces any pending post with the same id, so a quick run of changes
        // posts only the latest pair.
        getSupportLoaderManager().restartLoader(116, args, this);
    }
}
