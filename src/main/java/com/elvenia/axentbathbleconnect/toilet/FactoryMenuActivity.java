/*
 * Shows a factory menu as a RecyclerView list of FunctionSettingInfo entries. At present the list
 * holds one exhibit-mode entry, whose state is read from the exhibit_mode preference. Switch
 * changes come back from FunctionSettingAdapter by position. applyFunctionState turns the position
 * into the entry's key and acts on that key. Item clicks go by key to handleFunctionKey.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;

import app.ui.ActivityHelper;
import app.util.FunctionCommands;
import app.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FunctionSettingAdapter;

/**
 * 工厂菜单
 */
public class FactoryMenuActivity extends BaseActivity {
    public Context context;
    public MyApplication app;

    public RecyclerView recyclerView;
    public FunctionSettingAdapter adapter;
    /**
     * The adapter is given this same list, and the listener looks up entries in it by adapter
     * position, so positions must match its order.
     */
    public List functionList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_menu);
        app = MyApplication.getInstance();
        ActivityHelper.initTitleBar(app, this, R.string.exhibit_mode, false);

        context = this;


        // The entry must be added before initRecycler hands functionList to the adapter.
        addExhibitModeItem();
        initRecycler();
    }

    /**
     * 展示模式
     */
    private void addExhibitModeItem() {
        SpHelper spHelper = SpHelper.getInstance();
        FunctionSettingInfo info = new FunctionSettingInfo();
        info.setKey("exhibitMode");
        info.setTitle(getString(R.string.exhibit_mode));
        info.setType(1);
        // The stored exhibit_mode value defaults to false when it has not been saved yet.
        boolean exhibitMode = (boolean) spHelper.getValue("exhibit_mode", false);
        info.setState(exhibitMode);
        functionList.add(info);
    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.function_list);
        MyApplication.getInstance();
        recyclerView.setBackgroundResource(R.drawable.list_background);

        adapter = new FunctionSettingAdapter(context, functionList);
        adapter.setListener(new FunctionSettingAdapter.FunctionSettingListener() {
            @Override
            public void onItemClick(int position) {
                FunctionSettingInfo info = (FunctionSettingInfo) functionList.get(position);
                String key = info.getKey();
                handleFunctionKey(key);
            }

            @Override
            public void onSwitchChanged(int position, boolean isChecked) {
                applyFunctionState(position, isChecked);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void handleFunctionKey(String key) {
        switch (key) {

        }
    }

    private void applyFunctionState(int position, boolean isChecked) {
        FunctionSettingInfo info = (FunctionSettingInfo) functionList.get(position);
        String key = info.getKey();
        // Matching is by key, not by position, so new entries can be added in any order. A key
        // with no case does nothing.
        switch (key) {
            case "exhibitMode":
                // The command is sent before the new state is saved, and both use the switch's new
                // value.
                FunctionCommands.setNozzleHeat(isChecked);
                SpHelper.getInstance().putValue("exhibit_mode", isChecked);
                break;
        }
    }
}
