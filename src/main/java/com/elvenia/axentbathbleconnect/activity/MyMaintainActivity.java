/*
 * Shows a maintenance menu of two fixed rows in a RecyclerView and opens the matching test screen
 * when a row is tapped. The row list is built once in onCreate, before the adapter is created from
 * it. Taps map back to rows by index through the key stored on each entry. Each row opens its
 * screen only while the storage reports itself available or the BLE GATT link is connected;
 * otherwise a toast is shown.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;

import app.ui.ActivityHelper;

import app.adapter.FunctionSettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMaintainActivity extends BaseActivity {
    public FunctionSettingAdapter adapter;
    public Context context;

    public List functionList = new ArrayList();

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.f0);
        // app and context must be set before the title bar and the click listener use them.
        app = MyApplication.getInstance();
        context = this;
        ActivityHelper.initTitleBar(app, this, getString(R.string.K5), false);
        buildFunctionList();
        initRecyclerView();
    }

    /**
     * Row order fixes the click indices: index 0 is key_exhibition and index 1 is key_light_test,
     * both of type 3.
     */
    private void buildFunctionList() {
        FunctionSettingInfo item = new FunctionSettingInfo();
        item.setKey("key_exhibition");
        item.setType(3);
        item.setTitle(getString(R.string.m2));
        functionList.add(item);

        FunctionSettingInfo item2 = new FunctionSettingInfo();
        item2.setKey("key_light_test");
        item2.setType(3);
        item2.setTitle(getString(R.string.J2));
        functionList.add(item2);
    }

    public void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.u6);
        adapter = new FunctionSettingAdapter(context, functionList);
        adapter.setListener(new FunctionSettingAdapter.FunctionSettingListener() {
            @Override
            public void onSwitchChanged(int index, boolean isChecked) {

            }

            @Override
            public void onItemClick(int index) {
                // Keys other than the two known ones fall through both checks and do nothing.
                String str = ((FunctionSettingInfo) functionList.get(index)).getKey();
                if ("key_light_test".equals(str)) {
                    // Either condition is enough. If storage is null or unavailable, a connected
                    // GATT link still opens the screen; with neither, the toast is shown instead.
                    if ((app.storage != null && app.storage.isAvailable()) || (app.bleConnection != null && app.bleConnection.isGattConnected())) {
                        Intent intent = new Intent(context, LightingTestActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is set on both launches made from this listener.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    } else {
                        MyApplication.getInstance().showToastMessage(context, getString(R.string.j4));
                        return;
                    }
                }
                if ("key_exhibition".equals(str)) {
                    if ((app.storage != null && app.storage.isAvailable()) || (app.bleConnection != null && app.bleConnection.isGattConnected())) {
                        Intent intent2 = new Intent(context, ExhibitionModeActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                        return;
                    } else {
                        MyApplication.getInstance().showToastMessage(context, getString(R.string.j4));
                        return;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null ItemAnimator turns off add, remove and change animations for the rows.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
