/*
 * Drives a faucet control screen with two modes: a temperature dial (mode 0) and a flow-gear knob
 * hosted in KnobOperationFragment (mode 1), chosen through the top mode switch. State starts from
 * the application's stored user params and sync flag. It is then refreshed from the server through
 * loader 121, and each finished slider drag or gear change goes out as a device command plus a
 * loader 122 upload. Every user input stamps tagTime and restarts a 5-second Timer; FLOW_SYNC
 * events inside that window are dropped, and the timer re-reads the faucet on/off state once it
 * closes.
 */
package com.elvenia.axentbathbleconnect.flow;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.fragment.KnobOperationFragment;
import com.elvenia.axentbathbleconnect.view.BathtubSlider;
import com.elvenia.axentbathbleconnect.view.TopFuncSwitchView;

import app.adapter.FunctionListAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.LogUtil;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.MathUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowMainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public static final String TAG = FlowMainActivity.class.getSimpleName();
    /**
     * Quiet window in milliseconds after a user input during which FLOW_SYNC events are dropped;
     * the two timers below use the same 5000 as a literal.
     */
    private static final long TAG_PHONE_ALARM_INTERVAL = 5000;

    public LinearLayout temperatureLayout;
    public TextView temperatureText;
    public FrameLayout knobContainer;
    public TopFuncSwitchView modeSwitch;

    public GridView functionGrid;
    public FunctionListAdapter functionAdapter;

    public BathtubSlider dialSlider;
    public ImageView pointerImage;
    public KnobOperationFragment knobFragment;

    public MyApplication app;
    public FragmentManager fragmentManager;

    /**
     * 0 shows the temperature dial and 1 the flow knob, matching the mode switch positions.
     */
    public int currentMode = 0;
    public int currentTemperature = 30;
    public boolean faucetOn = false;
    /**
     * Passed to the fragment as cur_gear, which clamps it to 5 before drawing.
     */
    public int flowGear = 1;

    /**
     * Pending refresh after the last user input; each slider move or gear change cancels it and
     * schedules a new one.
     */
    public Timer tagPhoneConnectAlarm;
    /**
     * Wall-clock ms of the last user input; it stays 0 until the first one, so early FLOW_SYNC
     * events always pass.
     */
    public long tagTime;

    /**
     * These defaults last only until onCreate calls loadFaucetStateFromApp.
     */
    public FlowMainActivity() {
        this.app = MyApplication.getInstance();
        this.fragmentManager = getFragmentManager();
        this.flowGear = 1;
        this.currentTemperature = 30;
        this.faucetOn = false;
        this.tagTime = 0;
        this.currentMode = 0;
    }

    /**
     * Must run before initViews: the knob fragment arguments, the first temperature text and the
     * power item's open flag all read these fields.
     */
    private void loadFaucetStateFromApp() {
        this.flowGear = this.app.userParams.getFaucetFlow();
        this.currentTemperature = this.app.userParams.getFaucetTemperature();
        this.faucetOn = this.app.modeStateSync.isFaucetOn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.A);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, R.string.a2, false);
        loadFaucetStateFromApp();
        initViews();
        // Loader 121's answer later overwrites the stored temperature and gear and redraws through
        // refreshDisplay.
        requestFaucetInfo();
        BathCommands2.requestStatus();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the last flow and temperature so loadFaucetStateFromApp restores them next
        // time; the user id is stored as 0.
        this.app.userParams.setFaucetFlow(this.flowGear);
        this.app.userParams.setFaucetTemperature(this.currentTemperature);
        this.app.saveUserId(0);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        // Example: with tagTime at 10000, an event at 14000 is dropped and the pending timer
        // refreshes at about 15000 instead.
        if (event.getMessage().equals("FLOW_SYNC") && System.currentTimeMillis() - this.tagTime > TAG_PHONE_ALARM_INTERVAL) {
            refreshFaucetState();
        }
    }

    public void handleLoadResult(Loader loader, LoadResult loadResult) {
        // Status 2 is the failure path. It shows the loader's message, or a generic string when
        // there is none, destroys the loader and returns.
        if (loadResult.status == 2) {
            String detail = loadResult.errorMessage;
            if (detail != null) {
                ToastUtil.showMessage(this, detail);
            } else {
                ToastUtil.showResource(this, R.string.m3);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        // Success path: data is a JSON string.
        String str = (String) loadResult.data;
        JSONObject jsonObject = JSON.parseObject(str);
        LogUtil.log(TAG, "onLoadFinished: " + str);
        // An absent or empty data object leaves the screen unchanged; a missing key throws when
        // its null Integer is unboxed, is caught, and skips refreshDisplay, though the temperature
        // may already be assigned.
        if (loader.getId() == 121) {
            try {
                JSONObject asJsonObject = jsonObject.getJSONObject("data");
                if (asJsonObject != null && !asJsonObject.isEmpty()) {
                    this.currentTemperature = asJsonObject.getInteger("faucetWaterTemperature");
                    this.flowGear = asJsonObject.getInteger("faucetWaterFlow");
                    refreshDisplay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loader.getId() == 122 && jsonObject.getInteger("code").intValue() != 200) {
            this.app.showToastMessage(this, "更新失败");
        }
        // Destroying the loader makes the next initLoader(121) build a fresh DeviceLoader rather
        // than hand back the cached result.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    public final void requestFaucetInfo() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showResource(this, R.string.m3);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.newParams());
        getSupportLoaderManager().initLoader(121, bundle, this);
    }

    public final void pushFaucetSettings(int temperature, int flow) {
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showResource(this, R.string.m3);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.faucetWater(temperature, flow));
        // restartLoader drops any upload still in flight, so the latest temperature and gear are
        // the ones sent.
        getSupportLoaderManager().restartLoader(122, bundle, this);
    }

    /**
     * Redraws only the active mode, and a temperature of 0 counts as no data. In mode 1, setGear
     * re-enters knobListener, which restarts the hold-off timer but sends nothing because the gear
     * already equals flowGear.
     */
    private void refreshDisplay() {
        if (this.currentMode == 0) {
            if (this.currentTemperature != 0) {
                this.temperatureText.setText(this.currentTemperature + "℃");
                updateDialRotation();
            }
        } else if (this.currentMode == 1) {
            this.temperatureText.setText(this.flowGear + "档");
            this.knobFragment.setGear(this.flowGear);
        }
    }

    public void initViews() {
        List modes = new ArrayList();
        modes.add(getString(R.string.M5));
        modes.add(getString(R.string.u6));
        this.modeSwitch = (TopFuncSwitchView) findViewById(R.id.E8);
        this.modeSwitch.setData(modes);
        // modeListener and knobListener are field initializers, so they are set before onCreate
        // reaches this.
        this.modeSwitch.setClickListener(this.modeListener);
        this.temperatureLayout = (LinearLayout) findViewById(R.id.V7);
        this.pointerImage = (ImageView) findViewById(R.id.X0);
        // Needs pointerImage, assigned just above, and places the pointer from the stored
        // temperature.
        updateDialRotation();
        this.dialSlider = (BathtubSlider) findViewById(R.id.Y0);
        this.dialSlider.setOnSliderMovedListener(new BathtubSlider.OnSliderMovedListener() {
            @Override
            public void onSliderMoved(double angle, boolean isUp) {
                // Hold off device syncs for 5 s after user input, then refresh the faucet state
                FlowMainActivity.this.tagTime = System.currentTimeMillis();
                if (FlowMainActivity.this.tagPhoneConnectAlarm != null) {
                    FlowMainActivity.this.tagPhoneConnectAlarm.cancel();
                }
                FlowMainActivity.this.tagPhoneConnectAlarm = new Timer();
                FlowMainActivity.this.tagPhoneConnectAlarm.schedule(new TimerTask() {
                    public void run() {
                        FlowMainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                // The timer thread can fire after the screen starts closing; this
                                // check keeps refreshFaucetState off a finishing activity.
                                if (!FlowMainActivity.this.isFinishing()) {
                                    FlowMainActivity.this.refreshFaucetState();
                                }
                            }
                        });
                    }
                }, 5000);
                FlowMainActivity.this.setTemperatureFromSlider((float) angle, isUp);
            }
        });
        this.knobContainer = (FrameLayout) findViewById(R.id.B6);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Bundle bundleLauncherGear = new Bundle();
        // gear_type 2 selects the five-gear layout with its 205–330 degree dead zone;
        // param_set_type 1 uses the shared gear colour and ignores disable-rotate broadcasts.
        bundleLauncherGear.putInt("cur_gear", this.flowGear);
        bundleLauncherGear.putInt("gear_type", 2);
        bundleLauncherGear.putInt("param_set_type", 1);
        this.knobFragment = new KnobOperationFragment();
        this.knobFragment.setArguments(bundleLauncherGear);
        this.knobFragment.setListener(this.knobListener);
        transaction.add(R.id.B6, this.knobFragment);
        transaction.commit();
        this.temperatureText = (TextView) findViewById(R.id.n3);
        this.temperatureText.setText(this.currentTemperature + "℃");
        this.functionGrid = (GridView) findViewById(R.id.r3);
        this.functionGrid.setNumColumns(1);
        this.functionAdapter = new FunctionListAdapter(this);
        // A single entry, so position 0 is the faucet power item that refreshFaucetState updates.
        this.functionAdapter.setItems(buildFunctionList());
        this.functionAdapter.setMode(1);
        this.functionAdapter.setListener(new FunctionListAdapter.FunctionSelectListener() {
            @Override
            public void onItemToggled(int position, boolean selected) {
                // Each toggle sends the current temperature and gear along with the new on/off
                // state.
                BathCommands2.setScheduledPower(selected, FlowMainActivity.this.currentTemperature, FlowMainActivity.this.flowGear);
            }
        });
        this.functionGrid.setAdapter(this.functionAdapter);
    }

    /**
     * Mirrors the synced on/off flag into item 0; runs on FLOW_SYNC events and when the 5-second
     * timers expire.
     */
    private void refreshFaucetState() {
        boolean z = true;
        this.faucetOn = this.app.modeStateSync.isFaucetOn();
        FunctionListAdapter functionListAdapter = this.functionAdapter;
        if (!this.faucetOn) {
            z = false;
        }
        functionListAdapter.setItemSelected(z, 0);
    }

    public List buildFunctionList() {
        List result = new ArrayList();
        SubDeviceFuncInfo powerOption = new SubDeviceFuncInfo();
        powerOption.setFunctionKey("func_key_faucet");
        powerOption.setImageId(R.drawable.b0);
        powerOption.setTextId(R.string.a2);
        powerOption.setSelected(true);
        powerOption.setShowSwitchImg(true);
        // Reads faucetOn, so loadFaucetStateFromApp must run first.
        powerOption.setOpen(this.faucetOn);
        result.add(powerOption);
        return result;
    }

    private void setTemperatureFromSlider(float angle, boolean isUp) {
        // Dial convention: rotation is -(angle - 90), so angle 90 gives 0 and angle 180 gives -90.
        float rotation = -(angle - 90.0f);
        int indicated = (int) angle;
        // The angle is truncated to an int before being mapped onto 15–46 over a 0–270 span; the
        // dead-zone checks below override this result.
        this.currentTemperature = MathUtil.interpolate(MathUtil.flipIndex(indicated), 0.0f, 270.0f, 15, 46);
        // Angles in the dead zone below the dial snap to the nearest end of the range
        if (angle > 270.0f && angle <= 315.0f) {
            // Example: angle 300 gives 46 with the pointer drawn as for angle 315, and angle 240
            // gives 15 with the pointer drawn as for angle 225.
            this.currentTemperature = 46;
            rotation = -225.0f;
        } else if (angle >= 225.0f && angle <= 270.0f) {
            this.currentTemperature = 15;
            rotation = -135.0f;
        }
        this.temperatureText.setText(this.currentTemperature + "°C");
        this.pointerImage.setRotation(rotation);
        // Only a released drag is sent; the upload pairs the new temperature with the current
        // gear.
        if (isUp) {
            BathCommands2.setDelayTime(this.currentTemperature);
            pushFaucetSettings(this.currentTemperature, this.flowGear);
        }
    }

    /**
     * Maps the temperature onto a 0–270 value, folds values of 225 and above to count back from
     * 225 and smaller ones from 585, then applies -(degrees - 90). Example: 250 gives degrees -25
     * and rotation 115; 100 gives 485 and rotation -395, which draws as -35.
     */
    public void updateDialRotation() {
        int percent = MathUtil.interpolate(this.currentTemperature, 15.0f, 46.0f, 0, 270);
        int degrees;
        if (percent >= 225) {
            degrees = 225 - percent;
        } else {
            degrees = 585 - percent;
        }
        this.pointerImage.setRotation((float) (-(degrees - 90)));
    }

    public KnobOperationFragment.OnGearChangedListener knobListener = new KnobOperationFragment.OnGearChangedListener() {
        @Override
        public void onGearChanged(int gear) {
            // Same hold-off as the slider: stamp tagTime and replace the pending refresh timer.
            FlowMainActivity.this.tagTime = System.currentTimeMillis();
            if (FlowMainActivity.this.tagPhoneConnectAlarm != null) {
                FlowMainActivity.this.tagPhoneConnectAlarm.cancel();
            }
            FlowMainActivity.this.tagPhoneConnectAlarm = new Timer();
            FlowMainActivity.this.tagPhoneConnectAlarm.schedule(new TimerTask() {
                public void run() {
                    FlowMainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (!FlowMainActivity.this.isFinishing()) {
                                FlowMainActivity.this.refreshFaucetState();
                            }
                        }
                    });
                }
            }, 5000);
            // The label updates even when the gear is unchanged, which happens when setGear echoes
            // flowGear back from refreshDisplay or modeListener.
            FlowMainActivity.this.temperatureText.setText(gear + "档");
            if (gear == FlowMainActivity.this.flowGear) {
                return;
            }
            FlowMainActivity.this.flowGear = gear;
            // Only a real change updates flowGear and sends both the device command and the
            // upload.
            BathCommands2.setDeviceTimeout(gear);
            FlowMainActivity.this.pushFaucetSettings(FlowMainActivity.this.currentTemperature, FlowMainActivity.this.flowGear);
        }
    };

    public TopFuncSwitchView.ClickListener modeListener = new TopFuncSwitchView.ClickListener() {
        @Override
        public void onClick(int position) {
            // Positions other than 0 and 1 only record currentMode.
            FlowMainActivity.this.currentMode = position;
            if (position == 0) {
                FlowMainActivity.this.temperatureLayout.setVisibility(View.VISIBLE);
                FlowMainActivity.this.knobContainer.setVisibility(View.GONE);
                FlowMainActivity.this.temperatureText.setText(FlowMainActivity.this.currentTemperature + "℃");
            } else if (position == 1) {
                FlowMainActivity.this.temperatureLayout.setVisibility(View.GONE);
                FlowMainActivity.this.knobContainer.setVisibility(View.VISIBLE);
                // Syncing the knob before showing it echoes back through knobListener without
                // sending anything.
                FlowMainActivity.this.knobFragment.setGear(FlowMainActivity.this.flowGear);
                FlowMainActivity.this.temperatureText.setText(FlowMainActivity.this.flowGear + "档");
            }
        }
    };

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        // The fetch and the upload share one loader class fed with the HashMap under
        // loader_parameter; any other id gets no loader.
        if (id == 121 || id == 122) {
            return new DeviceLoader(this, (HashMap) bundle.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
