/*
 * Shows the bathtub's device settings as a list of four rows built from app.bathDeviceState: two
 * time rows that open a choice dialog and two on/off rows. Choices and toggles are sent to the
 * device through BathCommands; a chosen time is also written into bathDeviceState and the list is
 * rebuilt. EventBus "UPDATE_BATH_STATE" messages rebuild the list too, but they are ignored for 5
 * seconds after a row tap, and a timer reloads the list once that window ends.
 */
package com.elvenia.axentbathbleconnect.bathtub;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.MessageEvent;

import app.adapter.FunctionSettingAdapter;
import app.ui.ActivityHelper;
import app.util.BathCommands;
import dialog.ListDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public class BathtubSettingActivity extends BaseActivity {

    public MyApplication app;
    public List items = new ArrayList();
    public RecyclerView recyclerView;
    public FunctionSettingAdapter adapter;
    /**
     * Time of the last row tap; it starts at 0, so the first state update is never filtered.
     */
    public long lastUpdateTime = 0;//用于过滤即时更新的数据
    public Timer refreshTimer;
    public int selectedIndex;//用户选择项的index

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m);
        app = MyApplication.getInstance();
        ActivityHelper.initTitleBar(app, this, getString(R.string.B), false);

        buildItems();
        initRecyclerView();
        EventBus.getDefault().register(this);
        BathCommands.sendReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus stops delivering events to this screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if (event.getMessage().equals("UPDATE_BATH_STATE")) {
            // With a tap at time T, an update at T+3000 ms is dropped and one at T+6000 ms
            // rebuilds the list; the timer from scheduleRefresh reloads at T+5000 to cover the
            // dropped ones.
            if (System.currentTimeMillis() - lastUpdateTime > 5000) {//5秒内不接收即时消息
                reloadItems();
            }
        }
    }

    /**
     * Each call restarts the 5 second window: the old timer is cancelled, so only the latest tap
     * schedules a reload.
     */
    private void scheduleRefresh() {
        lastUpdateTime = System.currentTimeMillis();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so the rebuild is posted to the UI
                // thread and skipped if the activity is finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            reloadItems();
                        }
                    }
                });
            }
        }, 5000);
    }

    private void onSwitchChanged(int index, boolean isChecked) {
        // The row's key, not its index, picks the command; a key with no case sends nothing.
        // Toggles do not call scheduleRefresh, so state updates right after them are not filtered.
        FunctionSettingInfo info = (FunctionSettingInfo) items.get(index);

        switch (info.getKey()) {
            case "bathtub_keeptemp":
                BathCommands.sendOptionSix(isChecked);
                break;
            case "bathtub_childlock":
                BathCommands.sendOptionNine(isChecked);
                break;
            case "bathtub_exhibit":
                BathCommands.sendOptionEleven(isChecked);
                break;
        }
    }

    private void onItemClicked(int index) {
        FunctionSettingInfo item = (FunctionSettingInfo) items.get(index);
        switch (item.getKey()) {
            case "bathtub_water_time":
                List<String> timeList = new ArrayList<>();
                timeList.add("30");
                timeList.add("45");
                timeList.add("60");
                ListDialog dialog = new ListDialog(this, "注水连续时间(分钟)",
                        timeList, indexOfValue(timeList, app.bathDeviceState.getInjectionTimeout()));
                dialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        int time = Integer.parseInt(timeList.get(index));
                        Log.e("xx", "time=" + time);
                        BathCommands.sendOptionSixteen(time);
                        // Also written into the local state at once, so the rebuilt row's summary
                        // shows the chosen minutes.
                        app.bathDeviceState.setInjectionTimeout(time);
                        refreshItems();
                    }
                });
                dialog.show();
                break;
            case "bathtub_massage_time":
                List<String> timeList2 = new ArrayList<>();
                timeList2.add("5");
                timeList2.add("10");
                timeList2.add("15");
                timeList2.add("20");
                timeList2.add("25");
                timeList2.add("30");
                ListDialog dialog2 = new ListDialog(this, "按摩时间(分钟)",
                        timeList2, indexOfValue(timeList2, app.bathDeviceState.getMassageTime()));
                dialog2.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        int time = Integer.parseInt(timeList2.get(index));
                        // The chosen massage minutes are sent through sendWaterTemperature, then
                        // stored as the massage time and shown.
                        BathCommands.sendWaterTemperature(time);
                        app.bathDeviceState.setMassageTime(time);
                        refreshItems();
                    }
                });
                dialog2.show();
                break;
        }
    }

    /**
     * Returns the first position whose parsed entry equals value, else 0: 45 in [30, 45, 60] gives
     * 1, and 50 gives 0. Each entry it reaches must parse as an integer.
     */
    public final int indexOfValue(List<String> items, int value) {
        for (int i = 0; i < items.size(); i++) {
            int val = Integer.parseInt(items.get(i));
            if (value == val) {
                return i;
            }
        }
        return 0;
    }

    private void buildItems() {
        Log.d("xx", "initData --");
        // Rows are rebuilt from scratch, so they always reflect the current bathDeviceState.
        items.clear();

        FunctionSettingInfo waterTimeItem = new FunctionSettingInfo();
        // Type 2 rows carry a summary in minutes; type 1 rows carry an on/off state, true for any
        // nonzero device value.
        waterTimeItem.setType(2);
        waterTimeItem.setTitle("注水连续时间");
        waterTimeItem.setSummary(app.bathDeviceState.getInjectionTimeout() + "分钟");
        waterTimeItem.setKey("bathtub_water_time");
        // The order rows are added in fixes the indexes the adapter reports back to onItemClicked
        // and onSwitchChanged.
        items.add(waterTimeItem);

        FunctionSettingInfo keepTempItem = new FunctionSettingInfo();
        keepTempItem.setType(1);
        keepTempItem.setTitle("保温小助手");
        keepTempItem.setState(app.bathDeviceState.getKeepWarmState() != 0);
        keepTempItem.setKey("bathtub_keeptemp");
        items.add(keepTempItem);

        FunctionSettingInfo massageTimeItem = new FunctionSettingInfo();
        massageTimeItem.setType(2);
        massageTimeItem.setTitle("按摩时间");
        massageTimeItem.setSummary(app.bathDeviceState.getMassageTime() + "分钟");
        massageTimeItem.setKey("bathtub_massage_time");
        items.add(massageTimeItem);

        FunctionSettingInfo childLockItem = new FunctionSettingInfo();
        childLockItem.setType(1);
        childLockItem.setTitle("童锁");
        childLockItem.setState(app.bathDeviceState.getChildLock() != 0);
        childLockItem.setKey("bathtub_childlock");
        items.add(childLockItem);
    }

    private void reloadItems() {
        buildItems();
        adapter.notifyDataSetChanged();
    }

    public final void refreshItems() {
        // Does the same work as reloadItems; called after a dialog choice.
        buildItems();
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.u6);
        MyApplication.getInstance();
        adapter = new FunctionSettingAdapter(this, this.items);
        adapter.setListener(new FunctionSettingAdapter.FunctionSettingListener() {
            @Override
            public void onItemClick(int index) {
                // Opens the 5 second window before the dialog, so device updates do not overwrite
                // the list while the choice is being made.
                scheduleRefresh();
                selectedIndex = index;
                onItemClicked(index);
            }

            @Override
            public void onSwitchChanged(int index, boolean isChecked) {
                selectedIndex = index;
                BathtubSettingActivity.this.onSwitchChanged(index, isChecked);
            }
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
    }
}
