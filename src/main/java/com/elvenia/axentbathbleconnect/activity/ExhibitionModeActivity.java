/*
 * Shows one on/off row for each sub-device kind that SubDeviceParser reports as present, each
 * mirroring an exhibition flag kept in application.settingStatus. Flipping a switch sends the
 * matching device command through BathCommands, BathCommands2 or FunctionCommands and then stores
 * the new state. The activity registers with EventBus on create and unregisters on destroy. An
 * UPDATE_SETTING_INFO event rebuilds the rows from settingStatus and refreshes the adapter, so the
 * switches follow changes stored elsewhere.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.MessageEvent;

import app.util.BathCommands;
import app.util.BathCommands2;
import app.util.FunctionCommands;
import app.util.SubDeviceParser;

import app.ui.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapter.FunctionSettingAdapter;

public class ExhibitionModeActivity extends BaseActivity {

    public MyApplication application;


    public Context context;

    public RecyclerView recyclerView;

    public FunctionSettingAdapter adapter;

    /**
     * Rows appear in the fixed order light, atmosphere light, burger, bathtub, toilet, with absent
     * kinds skipped; the adapter reports positions into this list.
     */
    public List functionItems = new ArrayList();


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f0);
        application = MyApplication.getInstance();
        context = this;
        ActivityHelper.initTitleBar(application, this, getString(R.string.m2), false);
        loadFunctionItems();
        setupRecyclerView();
        // Registering here pairs with the unregister in onDestroy; without that pairing, the bus
        // would keep a reference to the finished activity and go on delivering events to it.
        EventBus.getDefault().register(this);
        BathCommands2.requestTime();
    }

    /**
     * Clears the rows first, so repeated refreshes never duplicate them. Each row is a type 1
     * entry whose key later decides which command applyFunctionState sends.
     */
    private void loadFunctionItems() {
        functionItems.clear();
        if (SubDeviceParser.hasDeviceType9) {
            FunctionSettingInfo item = new FunctionSettingInfo();
            item.setKey("func_key_light");
            item.setType(1);
            item.setTitle(getString(R.string.Q0));
            item.setState(application.settingStatus.isLightingExhibitionOn());
            functionItems.add(item);
        }
        if (SubDeviceParser.hasDeviceType25) {
            FunctionSettingInfo item = new FunctionSettingInfo();
            item.setKey("func_key_atmosphere_light");
            item.setType(1);
            item.setTitle(getString(R.string.h));
            item.setState(application.settingStatus.isAtmosLightExhibitionOn());
            functionItems.add(item);
        }
        if (SubDeviceParser.hasDeviceType7) {
            FunctionSettingInfo item = new FunctionSettingInfo();
            item.setKey("func_key_burger");
            item.setType(1);
            item.setTitle(getString(R.string.v));
            item.setState(application.settingStatus.isBurgerExhibitionOn());
            functionItems.add(item);
        }
        if (SubDeviceParser.hasDeviceType2) {
            FunctionSettingInfo item = new FunctionSettingInfo();
            item.setKey("func_key_bathtub");
            item.setType(1);
            item.setTitle(getString(R.string.t));
            item.setState(application.settingStatus.isBathtubExhibitionOn());
            functionItems.add(item);
        }
        if (SubDeviceParser.hasDeviceType1) {
            FunctionSettingInfo item = new FunctionSettingInfo();
            item.setKey("func_key_toilet");
            item.setType(1);
            item.setTitle(getString(R.string.U5));
            item.setState(application.settingStatus.isToiletExhibitionOn());
            functionItems.add(item);
        }
    }

    public void setupRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.u6);
        this.adapter = new FunctionSettingAdapter(this.context, this.functionItems);
        // Clicks on a row do nothing; only switch changes act.
        this.adapter.setListener(new FunctionSettingAdapter.FunctionSettingListener() {

            @Override
            public void onItemClick(int paramInt) {
            }

            @Override
            public void onSwitchChanged(int paramInt, boolean paramBoolean) {
                applyFunctionState(paramInt, paramBoolean);
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(null);
    }

    /**
     * Finds the row by position but dispatches on its key, because which rows exist depends on the
     * device flags. For example, with only the bathtub and toilet present, position 0 is the
     * bathtub row. The three power options pass the same numbers, 9, 25 and 7, as the device-type
     * flags that listed those rows. A key that matches no branch does nothing.
     */
    public final void applyFunctionState(int index, boolean state) {
        FunctionSettingInfo item = (FunctionSettingInfo) this.functionItems.get(index);
        String key = item.getKey();
        if ("func_key_light".equals(key)) {
            BathCommands2.setPowerOption(9, state);
            this.application.settingStatus.setLightingExhibitionOn(state);
        } else {
            if ("func_key_atmosphere_light".equals(key)) {
                BathCommands2.setPowerOption(25, state);
                this.application.settingStatus.setAtmosLightExhibitionOn(state);
                return;
            }
            if ("func_key_burger".equals(key)) {
                BathCommands2.setPowerOption(7, state);
                this.application.settingStatus.setBurgerExhibitionOn(state);
                return;
            }
            if ("func_key_bathtub".equals(key)) {
                BathCommands.sendOptionEleven(state);
                this.application.settingStatus.setBathtubExhibitionOn(state);
                return;
            }
            if ("func_key_toilet".equals(key)) {
                FunctionCommands.setNozzleHeat(state);
                this.application.settingStatus.setToiletExhibitionOn(state);
                return;
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can rebuild the list and notify the adapter directly; any
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("UPDATE_SETTING_INFO")) {
            loadFunctionItems();
            this.adapter.notifyDataSetChanged();
        }
    }


}
