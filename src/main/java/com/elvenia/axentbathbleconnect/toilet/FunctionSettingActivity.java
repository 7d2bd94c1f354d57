/*
 * Shows the current toilet model's function settings as a list under a sensitivity panel. Taps and
 * switch flips become device commands through FunctionCommands, and the chosen values are stored
 * in SpHelper. onCreate builds settingInfos from app.currentFunction before the views, because
 * initViews reads hasSensorDistance and hands that same list to the adapter. Row clicks record
 * clickedPosition and then open a dialog, another screen or a direct command; dialog callbacks
 * store an index and refresh that row's summary. EventBus handlers run on the main thread between
 * register in onCreate and unregister in onDestroy, and onResume rebuilds the list so values
 * changed elsewhere show up.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.control.SettingLabelResolver;
import com.elvenia.axentbathbleconnect.data.FactoryEventMessage;
import com.elvenia.axentbathbleconnect.data.FactoryMenuDebugValues;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.HostModalFunction;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.FrameBuilder;
import app.util.FunctionCommands;
import app.util.SpHelper;

import app.ui.ActivityHelper;
import app.ui.ColorSelectDialog;
import app.ui.MultiSelectDialog;

import app.adapter.FunctionSettingAdapter;

import dialog.ConfirmDialog;
import dialog.ListDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FunctionSettingActivity extends BaseActivity {

    public static final String TAG = "FunctionSettingActivity";
    public Context context;
    public MyApplication app;
    /**
     * Raw per-model setting list, read again from app.currentFunction on every load; its indexes
     * do not line up with adapter positions, because sensorDistance entries are skipped.
     */
    public List<HostModalFunction.FunctionListBean.FunctionSettingBean> functionSettings;
    /**
     * The adapter keeps this exact list instance, so loads clear and refill it in place; assigning
     * a new list here would leave the adapter showing stale rows.
     */
    public List<FunctionSettingInfo> settingInfos = new ArrayList<>();
    public FunctionSettingAdapter settingAdapter;
    public RecyclerView settingList;
    public ProgressBar sensitivityBar;
    public LinearLayout sensitivityLayout;
    public RelativeLayout flushLayout, actionLayout;

    // 不一定每一个型号都有此设置
    public boolean hasSensorDistance = false;
    // 要修改 summary 的条目
    public int clickedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        app = MyApplication.getInstance();
        setContentView(R.layout.function_setting);

        ActivityHelper.initTitleBar(app, this, R.string.lm_function_settings, false);
        // Must come before initViews, which needs hasSensorDistance to decide the panel's
        // visibility and needs settingInfos filled for the adapter.
        loadFunctionSettings();
        initViews();
        // Registered only after the views exist, since onGetMessage writes to sensitivityBar as
        // soon as an event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping this finished activity alive and calling its
        // handlers after destroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the factory-menu values-change message; every other FactoryEventMessage
     * returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FactoryEventMessage msg) {
        if (!msg.getMessage().equals("com.elvenia.FACTORYMENU_VALUES_CHANGE"))
            return;
        // The sensitivity value comes from the shared factoryDebugValues held on the application
        // object, not from the event itself.
        int value = app.factoryDebugValues.getLinminduValue();
        app.showToastMessage(context, "灵敏度=" + value);
        // For 0xff the toast still appears, but the bar keeps its previous progress and nothing is
        // saved.
        if (value == 0xff)
            return;
        sensitivityBar.setProgress(value);
        // Persists the factory debug values only after a real (non-0xff) value has been applied to
        // the bar.
        FactoryMenuDebugValues.save(context);
    }

    /**
     * Only the "setting_success" message shows the success toast; any other MessageEvent text
     * falls through the switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSettingSuccess(MessageEvent msg) {
        String message = msg.getMessage();
        switch (message) {
            case "setting_success":
                app.showToastResId(context, R.string.toast_setup_success);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows so values changed in AutoFlushTimeActivity or SpeechSettingActivity
        // are shown on return. On first start this runs right after onCreate, so the list is built
        // twice, and notifyDataSetChanged is needed because every row object is replaced.
        loadFunctionSettings();
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Turns each entry of the model's function list into a FunctionSettingInfo. Titles come from
     * SettingLabelResolver, switch states from getSwitchState and summaries from getSummaryText. A
     * null list returns before the clear, so the rows from the last load remain. For example,
     * [sensorDistance, autoFlush, eco] gives two rows, autoFlush at position 0 and eco at 1, and
     * sets hasSensorDistance.
     */
    private void loadFunctionSettings() {
        functionSettings = app.currentFunction.getFunctionSetting();
        if (functionSettings == null)
            return;
        // Clearing instead of reallocating keeps the adapter's reference valid. Without the clear,
        // each onResume would append a duplicate set of rows.
        settingInfos.clear();
        for (int i = 0; i < functionSettings.size(); i++) {
            FunctionSettingInfo info = new FunctionSettingInfo();
            String key = functionSettings.get(i).getFunction();
            // 顶部视图已经加载了灵敏度，这里跳过
            if ("sensorDistance".equals(key)) {
                // Only ever set to true here and never reset, so once a load has seen
                // sensorDistance the flag stays true for this activity.
                hasSensorDistance = true;
                continue;
            }
            info.setKey(key);
            info.setType(functionSettings.get(i).getType());
            info.setTitle(SettingLabelResolver.getSettingLabel(this, key));
            // Both state and summary are filled for every row whatever its type. Keys unknown to
            // getSwitchState give false, and keys unknown to getSummaryText give an empty summary.
            info.setState(getSwitchState(key));
            info.setSummary(getSummaryText(key));
            settingInfos.add(info);
        }
    }

    /**
     * Builds the top panel first: two rounded buttons with pressed-state drawables, and a tinted
     * sensitivity bar whose visibility depends on hasSensorDistance and app.userId. It then
     * attaches the adapter, whose callbacks lead into openSettingDialog and applyToggle.
     */
    private void initViews() {
        sensitivityLayout = findViewById(R.id.sensitivityLayout);
        flushLayout = findViewById(R.id.flushLayout);
        // Which command the flush area sends depends on app.userId: 41 and 58 take one branch, all
        // other ids take the other.
        flushLayout.setOnClickListener(v -> {
            if (app.userId == 41 || app.userId == 58) {
                FunctionCommands.stopSeatDryer();
            } else {
                FunctionCommands.startLidSensor();
            }
        });
        ImageView flushBtn = findViewById(R.id.imageView8);
        // Pressed and normal shapes differ only in color: both use a 15px corner radius on a 30x30
        // intrinsic size, so they form a circle.
        GradientDrawable pressedShape = new GradientDrawable();
        pressedShape.setColor(getColor(R.color.__function_blue_light));
        pressedShape.setCornerRadius(15);
        pressedShape.setSize(30, 30);
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setColor(getColor(R.color.__function_blue));
        normalShape.setCornerRadius(15);
        normalShape.setSize(30, 30);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the pressed entry comes
        // first and the not-pressed entry covers every other case.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalShape);
        flushBtn.setImageDrawable(stateListDrawable);
        sensitivityBar = findViewById(R.id.sensitivityBar);
        // Assumes the bar's progress drawable is a LayerDrawable with a ClipDrawable layer whose
        // id is R.id.sensitivityBar; any other drawable setup makes these casts throw
        // ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) sensitivityBar.getProgressDrawable();
        ClipDrawable progressDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.sensitivityBar);
        MyApplication app = MyApplication.getInstance();
        int color = getColor(R.color.__toilet_page_orange_progress);
        // PorterDuff SRC replaces the layer's pixels with the filter color, so the filled part
        // becomes solid orange, while the ClipDrawable still limits it to the current progress.
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
        sensitivityBar.setProgressDrawable(layerDrawable);
        // The initial progress is the stored debug value applied directly; unlike onGetMessage,
        // 0xff is not filtered out here.
        sensitivityBar.setProgress(app.factoryDebugValues.getLinminduValue());
        ImageView warningIcon = findViewById(R.id.imageView15);
        warningIcon.setColorFilter(getColor(R.color.__function_blue));
        actionLayout = findViewById(R.id.imageView9Layout);
        // The second button uses the same userId split (41 or 58 versus all others), with a
        // different pair of commands.
        actionLayout.setOnClickListener(v -> {
            if (app.userId == 41 || app.userId == 58) {
                FunctionCommands.startSeatDryer();
            } else {
                FunctionCommands.startLidTest();
            }
        });
        ImageView actionBtn = findViewById(R.id.imageView9);
        GradientDrawable actionPressedShape = new GradientDrawable();
        actionPressedShape.setColor(getColor(R.color.__function_blue_light));
        actionPressedShape.setCornerRadius(15);
        actionPressedShape.setSize(30, 30);
        GradientDrawable actionNormalShape = new GradientDrawable();
        // The action button's resting color is the same orange used for the sensitivity progress,
        // while its pressed color matches the flush button's.
        actionNormalShape.setColor(getColor(R.color.__toilet_page_orange_progress));
        actionNormalShape.setCornerRadius(15);
        actionNormalShape.setSize(30, 30);
        StateListDrawable actionStateListDrawable = new StateListDrawable();
        actionStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, actionPressedShape);
        actionStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, actionNormalShape);
        actionBtn.setImageDrawable(actionStateListDrawable);
        // When the model has no sensorDistance entry the whole sensitivity row is hidden.
        // Otherwise userIds 41 and 58 see the warning icon in place of the bar, and every other id
        // sees the bar and sends startDeepDry once, during setup.
        if (hasSensorDistance) {
            if (app.userId == 41 || app.userId == 58) {
                warningIcon.setVisibility(View.VISIBLE);
                sensitivityBar.setVisibility(View.GONE);
            } else {
                warningIcon.setVisibility(View.GONE);
                sensitivityBar.setVisibility(View.VISIBLE);
                FunctionCommands.startDeepDry();
            }
        } else {
            sensitivityLayout.setVisibility(View.GONE);
        }
        settingList = findViewById(R.id.functionSettingList);
        // The adapter wraps settingInfos by reference, which is why later loads must change that
        // list in place.
        settingAdapter = new FunctionSettingAdapter(context, settingInfos);
        settingAdapter.setListener(new FunctionSettingAdapter.FunctionSettingListener() {
            @Override
            public void onItemClick(int position) {
                // Stored before the dialog opens, because the dialog callbacks call updateSummary,
                // which refreshes the row at clickedPosition and not the row for the key.
                clickedPosition = position;
                openSettingDialog(position);
            }

            @Override
            public void onSwitchChanged(int position, boolean isChecked) {
                applyToggle(position, isChecked);
            }
        });
        settingList.setAdapter(settingAdapter);
        settingList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged redraws the updated row at once, without the
        // default change animation.
        settingList.setItemAnimator(null);
    }

    /**
     * Maps a setting key to its stored boolean, using a per-key default when nothing has been
     * stored: false for closeFlush and autoFoamShield, true for every other listed key. The stored
     * names differ from the keys, for example descaling is stored as "chugou". Any key not listed
     * returns false. The cast assumes each stored value is a Boolean. The preference names must
     * match the ones applyToggle writes.
     */
    public final Boolean getSwitchState(String key) {
        SpHelper helper = SpHelper.getInstance();
        switch (key) {
            case "closeFlush":
                return (Boolean) helper.getValue("close_flush", false);
            case "hostVolume":
                return (Boolean) helper.getValue("host_volume", true);
            case "preWettingOpenLid":
                return (Boolean) helper.getValue("pre_wetting_open_lid", true);
            case "footFunctionSetOnOff":
                return (Boolean) helper.getValue("foot_func_set_on_off", true);
            case "autoDeo":
                return (Boolean) helper.getValue("deodorant_set", true);
            case "gestureFlip":
                return (Boolean) helper.getValue("gesture_flip", true);
            case "nozzleClean":
                return (Boolean) helper.getValue("nozzle_auto_clean", true);
            case "autoPlasmaSterilize":
                return (Boolean) helper.getValue("auto_plasma_sterilize", true);
            case "waterOut":
                return (Boolean) helper.getValue("waterout", true);
            case "footFunctionSetNoFlip":
                return (Boolean) helper.getValue("foot_func_set_no_flip", true);
            case "ambientLight":
                return (Boolean) helper.getValue("ambientLight", true);
            case "prewetting":
                return (Boolean) helper.getValue("pre_wetting", true);
            case "autoFoamShield":
                return (Boolean) helper.getValue("auto_foam_shield", false);
            case "urinationTest":
                return (Boolean) helper.getValue("urination_test", true);
            case "descaling":
                return (Boolean) helper.getValue("chugou", true);
            case "autoClose":
                return (Boolean) helper.getValue("auto_close", true);
            case "autoFlush":
                return (Boolean) helper.getValue("flush_setting", true);
            case "seatTempAdjust":
                return (Boolean) helper.getValue("seat_temp_adjust", true);
            case "vibrateMassage":
                return (Boolean) helper.getValue("vibrate_massage", true);
            default:
                return false;
        }
    }

    /**
     * Finds a row's summary by reading a stored index and picking that entry from a string array.
     * For example, autoFlushTime with nothing stored uses index 1, the second entry of
     * auto_flush_time. A stored index beyond the array's length throws IndexOutOfBoundsException,
     * and keys not listed return "".
     */
    public final String getSummaryText(String key) {
        SpHelper helper = SpHelper.getInstance();
        int index = 0;
        List<String> items = new ArrayList<>();
        switch (key) {
            case "footFunctionSet":
                index = (Integer) helper.getValue("foot_func_set", 2);
                Collections.addAll(items, context.getResources().getStringArray(R.array.footFunctionSetList));
                return items.get(index);
            case "autoFlushTime":
                index = (Integer) helper.getValue("auto_flush_time", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.auto_flush_time));
                return items.get(index);
            // Both sensor-distance keys read the one "sensor_distance" value, so a choice made
            // under either key shows in both.
            case "sensorDistance67":
            case "sensorDistance2":
                index = (Integer) helper.getValue("sensor_distance", 1);
                Log.d(TAG, "index: " + index);
                Collections.addAll(items, context.getResources().getStringArray(R.array.sensorDistList));
                return items.get(index);
            case "knobLightColor":
                index = (Integer) helper.getValue("knob_light_color", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.knob_light_color));
                return items.get(index);
            case "nightLight":
                index = (Integer) helper.getValue("nightlight_setting", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.nightlight_setting));
                return items.get(index);
            case "autoFoamShieldSet":
                index = (Integer) helper.getValue("auto_foam_shield_set", 0);
                Log.d(TAG, "index: " + index);
                Collections.addAll(items, context.getResources().getStringArray(R.array.autoFoamShieldList));
                return items.get(index);
            case "rearLidLight":
                index = (Integer) helper.getValue("rear_lid_light", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.rear_lid_light));
                return items.get(index);
            case "eco":
                index = (Integer) helper.getValue("eco_state", 0);
                Collections.addAll(items, context.getResources().getStringArray(R.array.eco_state));
                return items.get(index);
            case "autoFlushTimeThree":
                index = (Integer) helper.getValue("auto_flush_time_three", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.auto_flush_time_three));
                return items.get(index);
            case "peopleLeaveFlushTime":
                index = (Integer) helper.getValue("people_leave_flush_time", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.people_leave_flush_time));
                return items.get(index);
            // Some keys reuse another setting's labels: ringLight uses nightlight_setting,
            // nightLightOnOff uses eco_state and knobLightBrightness uses rear_lid_light.
            case "ringLight":
                index = (Integer) helper.getValue("ring_light", 0);
                Collections.addAll(items, context.getResources().getStringArray(R.array.nightlight_setting));
                return items.get(index);
            case "nightLightColor":
                index = (Integer) helper.getValue("nightlight_color", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.nightlight_color));
                return items.get(index);
            case "nightLightOnOff":
                index = (Integer) helper.getValue("nightlight_noIntelligent_setting", 0);
                Collections.addAll(items, context.getResources().getStringArray(R.array.eco_state));
                return items.get(index);
            case "knobLightBrightness":
                index = (Integer) helper.getValue("knob_light_brightness", 1);
                Collections.addAll(items, context.getResources().getStringArray(R.array.rear_lid_light));
                return items.get(index);
            case "autoFlip":
                index = (Integer) helper.getValue("auto_flip_set", 0);
                Collections.addAll(items, context.getResources().getStringArray(R.array.auto_flip_state));
                return items.get(index);
            default:
                return "";
        }
    }

    /**
     * Chooses what a row tap does from the row's key. It either shows a confirm dialog that sends
     * one command on confirm, or a list dialog preselected with the stored index, or starts
     * another screen, or sends a command at once. Keys not handled here do nothing when tapped.
     * The items list is filled only by the case that runs.
     */
    private void openSettingDialog(int position) {
        String key = settingInfos.get(position).getKey();
        List<String> items = new ArrayList<>();
        int currentSelection = 0;
        switch (key) {
            case "standBy": {
                ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.lm_warning), getString(R.string.lm_stand_by_tip));
                // The command goes out only when the user confirms; cancelling sends nothing.
                dialog.setConfirmListener(() -> FunctionCommands.setStandBy(context));
                dialog.show();
                break;
            }
            case "footFunctionSet": {
                String title = getString(R.string.lm_foot_func_set);
                Collections.addAll(items, context.getResources().getStringArray(R.array.footFunctionSetList));
                currentSelection = (int) SpHelper.getInstance().getValue("foot_func_set", 2);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                // The order is send command, store the index, then updateSummary. The summary
                // reads the stored value back, so storing must come first or the row would show
                // the old label.
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setSeatMode(index);
                    SpHelper.getInstance().putValue("foot_func_set", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "autoFlushTime": {
                Intent intent = new Intent(context, AutoFlushTimeActivity.class);
                // REORDER_TO_FRONT brings an existing AutoFlushTimeActivity forward rather than
                // stacking a new one. The row's summary here is refreshed by onResume, not by
                // updateSummary.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The extras pick the variant: is_three_gear is false here and true for
                // autoFlushTimeThree, and peopleLeaveFlushTime also sets is_people_leave.
                intent.putExtra("is_three_gear", false);
                context.startActivity(intent);
                break;
            }
            // This key and sensorDistance2 share the "sensor_distance" value but send different
            // commands; loadFunctionSettings skips only the plain "sensorDistance" key, so both
            // appear as rows.
            case "sensorDistance67": {
                String title = getString(R.string.lm_weak_strong);
                Collections.addAll(items, context.getResources().getStringArray(R.array.sensorDistList));
                currentSelection = (int) SpHelper.getInstance().getValue("sensor_distance", 1);
                ListDialog dialog = new ListDialog(context, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setWashMode(index);
                    SpHelper.getInstance().putValue("sensor_distance", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "knobLightColor": {
                String title = getString(R.string.lm_knob_light_color);
                // The three color resources are shown in this order, and the picked index 0 to 2
                // selects a fixed two-byte frame. Nothing is stored and no summary is refreshed.
                int[] colors = {R.color.red, R.color.blue, R.color.white};
                currentSelection = (int) SpHelper.getInstance().getValue("knob_light_color", 0);
                ColorSelectDialog dialog = new ColorSelectDialog(this, title, colors, currentSelection, (index) -> {
                    byte[] dst = null;
                    switch (index) {
                        case 0:
                            dst = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x32);
                            break;
                        case 1:
                            dst = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x34);
                            break;
                        case 2:
                            dst = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x31);
                            break;
                    }
                    // An index outside 0 to 2 leaves dst null, so no frame is sent.
                    if (dst != null)
                        app.sendBytes(dst);
                });
                dialog.show();
                break;
            }
            case "recoveryHostData": {
                ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.lm_warning), getString(R.string.recovery_host_data_warning));
                dialog.setConfirmListener(() -> FunctionCommands.stopDeepWash(context));
                // Only this confirm dialog sets custom cancel and confirm button colors.
                dialog.setCancelColor(getColor(R.color.dialog_cancel));
                dialog.setConfirmColor(getColor(R.color.dialog_confirm));
                dialog.show();
                break;
            }
            case "nightLight": {
                String title = getString(R.string.lm_night_light);
                Collections.addAll(items, context.getResources().getStringArray(R.array.nightlight_setting));
                currentSelection = (int) SpHelper.getInstance().getValue("nightlight_setting", 1);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setNightLightMode(index);
                    SpHelper.getInstance().putValue("nightlight_setting", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "autoFoamShieldSet": {
                String title = getString(R.string.lm_auto_cover_settings);
                Collections.addAll(items, context.getResources().getStringArray(R.array.autoFoamShieldList));
                currentSelection = (int) SpHelper.getInstance().getValue("auto_foam_shield_set", 0);
                ListDialog dialog = new ListDialog(context, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setNozzleMode(index);
                    SpHelper.getInstance().putValue("auto_foam_shield_set", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "rearLidLight": {
                String title = getString(R.string.lm_rear_lid_light);
                Collections.addAll(items, context.getResources().getStringArray(R.array.rear_lid_light));
                currentSelection = (int) SpHelper.getInstance().getValue("rear_lid_light", 1);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setWaterTemp(index);
                    SpHelper.getInstance().putValue("rear_lid_light", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "eco": {
                String title = getString(R.string.lm_eco);
                Collections.addAll(items, context.getResources().getStringArray(R.array.eco_state));
                currentSelection = (int) SpHelper.getInstance().getValue("eco_state", 0);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setEcoMode(index, true);
                    SpHelper.getInstance().putValue("eco_state", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "autoFlushTimeThree": {
                Intent intent = new Intent(context, AutoFlushTimeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is_three_gear", true);
                context.startActivity(intent);
                break;
            }
            case "peopleLeaveFlushTime": {
                Intent intent = new Intent(context, AutoFlushTimeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is_three_gear", false);
                intent.putExtra("is_people_leave", true);
                context.startActivity(intent);
                break;
            }
            case "ringLight": {
                String title = getString(R.string.lm_ring_light);
                Collections.addAll(items, context.getResources().getStringArray(R.array.nightlight_setting));
                currentSelection = (int) SpHelper.getInstance().getValue("ring_light", 1);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    // This command and setWashIntensity take the context as well as the index,
                    // unlike the other list-dialog commands here.
                    FunctionCommands.setWashPressure(context, index);
                    SpHelper.getInstance().putValue("ring_light", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "nightLightColor": {
                String title = getString(R.string.lm_night_light_color);
                Collections.addAll(items, context.getResources().getStringArray(R.array.nightlight_color));
                currentSelection = (int) SpHelper.getInstance().getValue("nightlight_color", 1);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setWashIntensity(context, index);
                    SpHelper.getInstance().putValue("nightlight_color", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            // Writes to a different stored value than the nightLight row, but both send
            // setNightLightMode with the picked index.
            case "nightLightOnOff": {
                String title = getString(R.string.lm_night_light);
                Collections.addAll(items, context.getResources().getStringArray(R.array.eco_state));
                currentSelection = (int) SpHelper.getInstance().getValue("nightlight_noIntelligent_setting", 0);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setNightLightMode(index);
                    SpHelper.getInstance().putValue("nightlight_noIntelligent_setting", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "knobLightBrightness": {
                String title = getString(R.string.lm_knob_light_brightness);
                Collections.addAll(items, context.getResources().getStringArray(R.array.rear_lid_light));
                currentSelection = (int) SpHelper.getInstance().getValue("knob_light_brightness", 1);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setDeviceMode(index);
                    SpHelper.getInstance().putValue("knob_light_brightness", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "remotePair": {
                ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.lm_warning), getString(R.string.remote_pair_warning));
                dialog.setConfirmListener(() -> FunctionCommands.setRemotePairing(true));
                dialog.show();
                break;
            }
            case "sensorDistance2": {
                String title = getString(R.string.lm_weak_strong);
                Collections.addAll(items, context.getResources().getStringArray(R.array.sensorDistList));
                currentSelection = (int) SpHelper.getInstance().getValue("sensor_distance", 1);
                ListDialog dialog = new ListDialog(context, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setSprayParams(index);
                    SpHelper.getInstance().putValue("sensor_distance", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            // Sends the command at once, with no confirmation and nothing stored.
            case "strongSterilize": {
                FunctionCommands.setStrongSterilize(true);
                break;
            }
            case "autoFlip": {
                String title = getString(R.string.lm_auto_flip);
                Collections.addAll(items, context.getResources().getStringArray(R.array.auto_flip_state));
                currentSelection = (int) SpHelper.getInstance().getValue("auto_flip_set", 1);
                ListDialog dialog = new ListDialog(this, title, items, currentSelection);
                dialog.setItemSelectListener((index) -> {
                    FunctionCommands.setAutoFlip(index);
                    SpHelper.getInstance().putValue("auto_flip_set", index);
                    updateSummary(key);
                });
                dialog.show();
                break;
            }
            case "speechRecognition": {
                Intent intent = new Intent(this, SpeechSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Started with request code 0; what that screen changes shows up on return through
                // the onResume reload.
                startActivityForResult(intent, 0);
                break;
            }
            case "footFunctionSetUserChoice": {
                String title = getString(R.string.lm_foot_func_set);
                Collections.addAll(items, context.getResources().getStringArray(R.array.footFunctionSetUserChoiceList));
                // Stored as a JSON list of booleans, one per entry of
                // footFunctionSetUserChoiceList. An empty string means nothing is saved yet, and
                // the defaults [true, true, false] are used.
                String json = (String) SpHelper.getInstance().getValue("foot_func_set_user_choice", "");
                Log.d(TAG, "FOOT_FUNC_SET_USER_CHOICE =>json: " + json);
                List<Boolean> states = new ArrayList<>();
                if (json.isEmpty()) {
                    states.add(true);
                    states.add(true);
                    states.add(false);
                } else {
                    // Gson builds a List<Boolean> from the stored text, so "[true,false,true]"
                    // becomes three states in the same order as the dialog items.
                    states = new Gson().fromJson(json, new TypeToken<List<Boolean>>() {
                    }.getType());
                }
                MultiSelectDialog dialog = new MultiSelectDialog(this, title, items, states);
                dialog.setListener((newState) -> {
                    // The combined state is sent first and then saved as JSON, for example
                    // "[false,true,true]". No summary is refreshed, since getSummaryText has no
                    // case for this key.
                    FunctionCommands.applyCombinedState(newState);
                    String jsonStr = new Gson().toJson(newState);
                    Log.d(TAG, "FOOT_FUNC_SET_USER_CHOICE=>save json:" + jsonStr);
                    SpHelper.getInstance().putValue("foot_func_set_user_choice", jsonStr);
                });
                dialog.show();
                break;
            }
            // Works the same way as footFunctionSetUserChoice but under its own stored name, and
            // defaults to all three true.
            case "footFunctionSetUserChoice2": {
                String title = getString(R.string.lm_foot_func_set);
                Collections.addAll(items, context.getResources().getStringArray(R.array.footFunctionSetUserChoiceList));
                String json = (String) SpHelper.getInstance().getValue("foot_func_set_user_choice_2", "");
                Log.d(TAG, "FOOT_FUNC_SET_USER_CHOICE =>json: " + json);
                List<Boolean> states = new ArrayList<>();
                if (json.isEmpty()) {
                    states.add(true);
                    states.add(true);
                    states.add(true);
                } else {
                    states = new Gson().fromJson(json, new TypeToken<List<Boolean>>() {
                    }.getType());
                }
                MultiSelectDialog dialog = new MultiSelectDialog(this, title, items, states);
                dialog.setListener((newState) -> {
                    FunctionCommands.applyCombinedState(newState);
                    String jsonStr = new Gson().toJson(newState);
                    Log.d(TAG, "FOOT_FUNC_SET_USER_CHOICE=>save json:" + jsonStr);
                    SpHelper.getInstance().putValue("foot_func_set_user_choice_2", jsonStr);
                });
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Updates the row at clickedPosition, not the row found by key, so clickedPosition must still
     * point at the tapped row when a dialog callback runs. notifyItemChanged redraws just that
     * row.
     */
    public final void updateSummary(String key) {
        settingInfos.get(clickedPosition).setSummary(getSummaryText(key));
        settingAdapter.notifyItemChanged(clickedPosition);
    }

    /**
     * Sets the row's state first so any rebind shows the new switch position, then sends the
     * matching command and stores the boolean under the same name getSwitchState reads. Keys not
     * listed change only the in-memory row, so after the next reload they show false again.
     */
    private void applyToggle(int position, boolean isChecked) {
        String key = settingInfos.get(position).getKey();
        settingInfos.get(position).setState(isChecked);
        switch (key) {
            case "closeFlush":
                FunctionCommands.setLidSensor(isChecked);
                SpHelper.getInstance().putValue("close_flush", isChecked);
                break;
            case "hostVolume":
                // The command receives the opposite of the switch position, while the stored value
                // matches the switch. Checked therefore sends false and stores true.
                FunctionCommands.setHostVolume(!isChecked);
                SpHelper.getInstance().putValue("host_volume", isChecked);
                break;
            case "preWettingOpenLid":
                FunctionCommands.setSeatCushion(isChecked);
                SpHelper.getInstance().putValue("pre_wetting_open_lid", isChecked);
                break;
            case "footFunctionSetOnOff":
                FunctionCommands.setLidOpenSeat(isChecked);
                SpHelper.getInstance().putValue("foot_func_set_on_off", isChecked);
                break;
            case "autoDeo":
                FunctionCommands.setDeodorant(isChecked);
                SpHelper.getInstance().putValue("deodorant_set", isChecked);
                break;
            case "gestureFlip":
                FunctionCommands.setSeatDryer(isChecked);
                SpHelper.getInstance().putValue("gesture_flip", isChecked);
                break;
            case "nozzleClean":
                FunctionCommands.setNozzleAutoClean(isChecked);
                SpHelper.getInstance().putValue("nozzle_auto_clean", isChecked);
                break;
            case "autoPlasmaSterilize":
                FunctionCommands.setSeatSensor(isChecked);
                SpHelper.getInstance().putValue("auto_plasma_sterilize", isChecked);
                break;
            case "waterOut":
                FunctionCommands.setWaterOut(isChecked);
                SpHelper.getInstance().putValue("waterout", isChecked);
                break;
            case "footFunctionSetNoFlip":
                FunctionCommands.setLidMode(isChecked);
                SpHelper.getInstance().putValue("foot_func_set_no_flip", isChecked);
                break;
            case "ambientLight":
                FunctionCommands.setAuxiliarySwitch(isChecked);
                SpHelper.getInstance().putValue("ambientLight", isChecked);
                break;
            case "prewetting":
                FunctionCommands.setSeatVibration(isChecked);
                SpHelper.getInstance().putValue("pre_wetting", isChecked);
                break;
            case "autoFoamShield":
                FunctionCommands.setFoamShieldEnabled(isChecked);
                SpHelper.getInstance().putValue("auto_foam_shield", isChecked);
                break;
            case "urinationTest":
                FunctionCommands.setSeatHeating(isChecked);
                SpHelper.getInstance().putValue("urination_test", isChecked);
                break;
            case "descaling":
                FunctionCommands.setDescaling(isChecked);
                SpHelper.getInstance().putValue("chugou", isChecked);
                break;
            case "autoClose":
                FunctionCommands.setSeatSteam(isChecked);
                SpHelper.getInstance().putValue("auto_close", isChecked);
                break;
            case "autoFlush":
                FunctionCommands.setFlushEnabled(isChecked);
                SpHelper.getInstance().putValue("flush_setting", isChecked);
                break;
            case "seatTempAdjust":
                FunctionCommands.setAutoSeatTemp(isChecked);
                SpHelper.getInstance().putValue("seat_temp_adjust", isChecked);
                break;
            case "vibrateMassage":
                FunctionCommands.setSeatHeatingState(isChecked);
                SpHelper.getInstance().putValue("vibrate_massage", isChecked);
                break;
        }
    }
}
