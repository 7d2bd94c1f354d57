/*
 * Shows the settings list, keeps its temperature row in step with the device, and opens the NFC,
 * device-update and maintenance screens. onCreate builds four FunctionSettingInfo rows and hands
 * that same list to FunctionSettingAdapter. It then subscribes to EventBus and requests sensor
 * status. COMBINE_SYNC events and the temperature dialog both write the temperature field and
 * rewrite the key_temp row's summary. Row clicks are dispatched on the row key, and the NFC,
 * update and maintenance rows first require a connection reported by app.storage or, failing that,
 * app.bleConnection.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.MessageEvent;

import app.ui.ActivityHelper;
import app.util.BathCommands2;

import app.adapter.FunctionSettingAdapter;

import dialog.PromptDialog;

import config.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    public MyApplication app;
    public Context context;

    /**
     * Shown as the initial summary "25℃" until a sync frame or the dialog replaces it.
     */
    public int temperature = 25;

    public RecyclerView recyclerView;
    /**
     * Raw list holding only FunctionSettingInfo objects; the adapter shares this list, so a row's
     * index here is the position passed back to onSettingItemClick.
     */
    public List settingItems = new ArrayList();
    public FunctionSettingAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        app = MyApplication.getInstance();
        context = this;
        ActivityHelper.initTitleBar(app, this, getString(R.string.setting_title), false);
        // Items must exist before initRecyclerView, which passes this list to the adapter.
        initSettingItems();
        initRecyclerView();
        // Registration comes after the adapter exists because the event handler calls
        // updateTemperatureSummary, which notifies the adapter. It also comes before the status
        // request so any event posted in response can reach onGetSerialMessage.
        EventBus.getDefault().register(this);
        BathCommands2.requestSensorStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and lets EventBus
        // release its reference to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so updating the list and adapter here needs no extra posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        switch (event.getMessage()) {
            case "COMBINE_SYNC":
                byte[] data = event.getValue();
                // Only frames whose byte at index 3 equals -64 are used; the temperature is then
                // taken from index 27 as a signed byte, so the frame must hold at least 28 bytes.
                if (data[3] == -64) {
                    temperature = data[27];
                    updateTemperatureSummary(temperature);
                }
                break;
        }
    }


    /**
     * Looks up the clicked row by position and dispatches on its key string; a key not listed here
     * does nothing.
     */
    private void onSettingItemClick(int position) {
        FunctionSettingInfo item = (FunctionSettingInfo) settingItems.get(position);
        String key = item.getKey();
        if ("key_temp".equals(key)) {
            showTemperatureDialog();
        } else if ("key_nfc".equals(key)) {
            // Connected means app.storage reports connected, or, if it does not, the BLE GATT link
            // is up. A null holder counts as not connected, and with no connection only a toast is
            // shown.
            boolean bt = false;
            if (app.storage != null) {
                bt = app.storage.isConnected();
            }
            if (!bt && app.bleConnection != null) {
                bt = app.bleConnection.isGattConnected();
            }
            if (!bt) {
                MyApplication.getInstance().showToastMessage(context, getString(R.string.device_not_connected));
                return;
            }
            Intent i = new Intent(context, NfcActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if ("key_device_update".equals(key)) {
            boolean bt = false;
            if (app.storage != null) {
                bt = app.storage.isConnected();
            }
            if (!bt && app.bleConnection != null) {
                bt = app.bleConnection.isGattConnected();
            }
            if (!bt) {
                MyApplication.getInstance().showToastMessage(context, getString(R.string.device_not_connected));
                return;
            }
            Intent intent = new Intent(context, OtaListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("key_maintain".equals(key)) {
            boolean bt = false;
            if (app.storage != null) {
                bt = app.storage.isConnected();
            }
            if (!bt && app.bleConnection != null) {
                bt = app.bleConnection.isGattConnected();
            }
            if (!bt) {
                MyApplication.getInstance().showToastMessage(context, getString(R.string.device_not_connected));
                return;
            }
            // The maintenance row needs the same connection check before the password prompt is
            // shown.
            showMaintainPasswordDialog();
        }
    }


    /**
     * Builds the four rows in a fixed order: temperature, NFC, device update, maintenance. Their
     * keys must match the strings onSettingItemClick and updateTemperatureSummary compare against.
     */
    private void initSettingItems() {
        FunctionSettingInfo item;

        item = new FunctionSettingInfo();
        item.setKey("key_temp");
        // The temperature row uses type 2 and the other three use type 3; FunctionSettingAdapter
        // decides how each type is laid out.
        item.setType(2);
        item.setTitle(getString(R.string.temperature_setting));
        item.setSummary(temperature + "℃");
        settingItems.add(item);

        item = new FunctionSettingInfo();
        item.setKey("key_nfc");
        item.setType(3);
        // The NFC title is a literal rather than a string resource.
        item.setTitle("NFC");
        settingItems.add(item);

        item = new FunctionSettingInfo();
        item.setKey("key_device_update");
        item.setType(3);
        item.setTitle(getString(R.string.device_update));
        settingItems.add(item);

        item = new FunctionSettingInfo();
        item.setKey("key_maintain");
        item.setType(3);
        item.setTitle(getString(R.string.maintenance));
        settingItems.add(item);
    }


    public void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.setting_recycler_view);
        adapter = new FunctionSettingAdapter(context, settingItems);
        // Switch toggles are ignored; only row clicks are forwarded.
        adapter.setListener(new FunctionSettingAdapter.FunctionSettingListener() {
            @Override
            public void onSwitchChanged(int position, boolean checked) {

            }

            @Override
            public void onItemClick(int position) {
                onSettingItemClick(position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
    }


    //维护人员密码
    public final void showMaintainPasswordDialog() {
        // Uses the field context, which onCreate sets to this activity, so the cast to Activity
        // holds.
        PromptDialog dlg = new PromptDialog((Activity) context, getString(R.string.maintain_password_title), "");
        dlg.setOnConfirmListener(new PromptDialog.OnPromptConfirmListener() {

            @Override
            public void onConfirm(String msg) {
                // The entered text is stored in AppConstants.maintainPassword before it is
                // compared, so a wrong entry is stored too.
                AppConstants.maintainPassword = msg;
                // Only an exact, case-sensitive match opens MyMaintainActivity; REORDER_TO_FRONT
                // brings an existing instance forward instead of stacking a new one.
                if (msg.equals("MAINTAIN_PASSWORD_PLACEHOLDER")) {
                    Intent intent = new Intent(context, MyMaintainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                } else {
                    app.showToastResId(context, R.string.password_error);
                }
            }
        });
        dlg.show();
    }


    public final void showTemperatureDialog() {
        PromptDialog promptDlg = new PromptDialog((Activity) context, getString(R.string.temperature_setting), getString(R.string.temperature_range_hint));
        promptDlg.setOnConfirmListener(new PromptDialog.OnPromptConfirmListener() {
            @Override
            public void onConfirm(String msg) {

                // Null or empty input closes the dialog with no change and no message.
                if (msg == null || msg.isEmpty()) {
                    return;
                }

                try {
                    temperature = Integer.parseInt(msg);
                    // Accepts only 10 to 40 inclusive. For example, "45" or "9" shows the
                    // input-error toast, and nothing is sent to the device or changed in the
                    // summary.
                    if (temperature > 40 || temperature < 10) {
                        app.showToastMessage(context, getString(R.string.temperature_input_error));
                        return;
                    }

                    // The value is sent to the device before the summary is updated; an input of
                    // "30" sends 30 and the row then shows "30℃".
                    BathCommands2.setPowerLevel(temperature);
                    updateTemperatureSummary(temperature);

                } catch (Exception e) {
                    app.showToastMessage(context, getString(R.string.temperature_input_error));
                    return;
                }
            }
        });
        promptDlg.show();
    }


    /**
     * Finds the row by key rather than by index, so it still works if the row order changes. It
     * stops at the first match and refreshes the whole adapter once.
     */
    public final void updateTemperatureSummary(int temp) {
        for (int i = 0; i < settingItems.size(); i++) {
            FunctionSettingInfo item = (FunctionSettingInfo) settingItems.get(i);
            if ("key_temp".equals(item.getKey())) {
                item.setSummary(temp + "℃");
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
