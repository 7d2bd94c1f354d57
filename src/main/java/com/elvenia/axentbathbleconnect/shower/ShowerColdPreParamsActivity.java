/*
 * Lets the user choose which cold pre-water options are on, stores them as bits of one int, and
 * syncs that setting with a server and the device. onCreate reads temperature, flow and the
 * bitmask from app.userParams and builds the checkbox rows from the bitmask. It then asks the
 * server for stored values through loader 101. Each check change rebuilds the bitmask from the
 * rows, may send a timer command, and posts all three values through loader 111. onPause writes
 * the fields back to app.userParams, and windowType decides which bits appear as rows and how row
 * positions map to bits.
 */
package com.elvenia.axentbathbleconnect.shower;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.ShowerColdPreParamsInfo;

import app.adapter.ColdPreParamAdapter;
import app.ui.ActivityHelper;
import app.util.BathCommands2;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.util.LogUtil;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowerColdPreParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    final static String TAG = "ShowerColdPreParamsActivity";

    private MyApplication app = MyApplication.getInstance();
    private int showerFlow = 3;
    private int showerTemperature = 18;
    /**
     * Bitmask of the options; the default 7 sets bits 0 to 2, so the first three rows would start
     * checked, until loadLocalSettings replaces it.
     */
    private int showerPreWater = 7;
    private String windowType;

    /**
     * Rows in display order, passed to the adapter in setupList and refilled by buildItems;
     * adapter positions index straight into this list.
     */
    private List<ShowerColdPreParamsInfo> infos = new ArrayList<>();

    /**
     * Refills infos in place from showerPreWater, one row per bit, and returns that same list. Row
     * 0b0001 appears unless windowType is "haier", then rows 0b0010 and 0b0100, then 0b1000 only
     * for "meta". Example: showerPreWater 5 with "meta" gives C2 checked, Z0 unchecked, g5
     * checked, o5 unchecked.
     */
    private List buildItems() {
        infos.clear();
        if (!windowType.equals("haier")) {
            ShowerColdPreParamsInfo d = new ShowerColdPreParamsInfo();
            d.setTitle(getString(R.string.C2));
            d.setChecked((showerPreWater & 0b0001) == 1);
            infos.add(d);
        }

        ShowerColdPreParamsInfo d1 = new ShowerColdPreParamsInfo();
        d1.setTitle(getString(R.string.Z0));
        d1.setChecked((showerPreWater & 0b0010) == 2);
        infos.add(d1);

        ShowerColdPreParamsInfo d2 = new ShowerColdPreParamsInfo();
        d2.setTitle(getString(R.string.g5));
        d2.setChecked((showerPreWater & 0b0100) == 4);
        infos.add(d2);

        if ("meta".equals(windowType)) {
            ShowerColdPreParamsInfo d3 = new ShowerColdPreParamsInfo();
            d3.setTitle(getString(R.string.o5));
            d3.setChecked((showerPreWater & 0b1000) == 8);
            infos.add(d3);
        }
        Log.d(TAG, "getData: " + infos.size());
        return infos;
    }

    /**
     * Adds 20 before the value goes into the timer command, so a stored 18 is sent as 38.
     */
    private int adjustTemperature(int temperature) {
        return temperature + 20;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0);
        // Read before loadLocalSettings and setupList, because buildItems branches on it.
        windowType = getIntent().getStringExtra("windowType");
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, R.string.p5, false);
        loadLocalSettings();
        setupList();
        // Runs after the list exists, because a successful reply rebuilds infos and refreshes the
        // RecyclerView's adapter.
        fetchRemoteSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Copies the current values into app.userParams on each pause, so values changed here or
     * fetched from the server carry over. The user id comes from SpHelper, with 0 when absent.
     */
    @Override
    public void onPause() {
        super.onPause();
        app.userParams.setShowerTemperature(showerTemperature);
        app.userParams.setShowerFlow(showerFlow);
        app.userParams.setShowerPreWater(showerPreWater);
        int userId = (int)SpHelper.getInstance().getValue("user_id", 0);
        app.saveUserId(userId);
    }

    private void loadLocalSettings() {
        showerTemperature = app.userParams.getShowerTemperature() ;
        showerFlow = app.userParams.getShowerFlow();
        showerPreWater = app.userParams.getShowerPreWater();
        Log.d(TAG, "preLevel: " + showerPreWater);
    }

    public void setupList() {
        RecyclerView recyclerView = findViewById(R.id.u6);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ColdPreParamAdapter adapter = new ColdPreParamAdapter(this, buildItems());
        // Unchecking the last checked row is refused: a toast shows, the row flips back and the
        // list redraws. Otherwise showerPreWater is recomputed, the timer command is sent while
        // pre-cooling is on, and the new values go to the server.
        adapter.setListener(new ColdPreParamAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                Log.d(TAG,  "onItemCheckedChangeListener: " + position + ", " + isChecked);
                infos.get(position).setChecked(isChecked);
                if (isNoneCheckedItems()) {
                    Toast.makeText(ShowerColdPreParamsActivity.this, ShowerColdPreParamsActivity.this.getString(R.string.j5), Toast.LENGTH_LONG).show();
                    infos.get(position).setChecked(!isChecked);
                    adapter.notifyDataSetChanged();
                } else {
                    // "haier" lists lack the 0b0001 row, so row i stands for bit i+1, and the
                    // shifted mask puts each bit back in the place buildItems read it from.
                    if (windowType.equals("haier")) {
                        showerPreWater = computeShiftedBitmask(); // 调整位置后的数字
                    } else {
                        showerPreWater = computeBitmask();
                    }
                    Log.d(TAG,  "preLevel: " + showerPreWater);
                    if (app.modeStateSync.isPreColdOn()) { // 预冷
                        int adjustedPreWater = showerPreWater;
                        BathCommands2.setTimerDuration(adjustedPreWater, adjustTemperature(showerTemperature));
                    }
                    submitSettings(showerTemperature, showerFlow, showerPreWater);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Row i adds 1 << i, which matches the bits buildItems read when row 0 is the 0b0001 row.
     * Example: rows 0 and 2 checked gives 1 + 4 = 5.
     */
    private int computeBitmask() {
        int result = 0;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isChecked()) {
                result += (1 << i);
            }
        }
        return result;
    }

    /**
     * Row i adds 1 << (i + 1). With both "haier" rows checked this gives 2 + 4 = 6, the same bits
     * buildItems tested.
     */
    private int computeShiftedBitmask() {
        int result = 0; // 最终结果
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isChecked()) {
                result += (1 << (i + 1)); // 每个元素左移一位
            }
        }
        return result;
    }

    /**
     * Also true for an empty list.
     */
    private boolean isNoneCheckedItems() {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without a network it shows a toast and keeps the local values. initLoader reuses a live
     * loader with id 101 instead of starting a new one.
     */
    private void fetchRemoteSettings() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.m3);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        getSupportLoaderManager().initLoader(101,args,this);
    }

    private void submitSettings(int temperature,int flow,int preLevel) {
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showToast(this, R.string.m3);
            return;
        }

        Bundle args = new Bundle();
        HashMap<String,String> params = RequestParams2.showerSettings(temperature, flow, preLevel);
        args.putSerializable("loader_parameter",params);
        // If an earlier id-111 load has not finished yet, this call replaces it, so the newest
        // preLevel is sent.
        getSupportLoaderManager().restartLoader(111,args,this);

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
       if (101 == id || 111 == id) {
            HashMap<String,String> params = (HashMap<String,String>)args.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null ;
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        handleLoadResult(loader,(LoadResult)result);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * The loader is destroyed after every result, failures included, so the next initLoader or
     * restartLoader call starts a fresh request.
     */
    public void handleLoadResult(Loader loader,LoadResult result) {
        // status 2: request failed
        if (result.status == 2) {
            if (result.errorMessage != null) {
                ToastUtil.showText(this, result.errorMessage);
            } else {
                ToastUtil.showToast(this, R.string.m3);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        } else {
            if (loader.getId() == 101) {
                // A reply that fails to parse is caught and printed, and the current values stay
                // in place.
                try {
                    String ret = (String)result.data;
                    LogUtil.d(TAG, "onLoadFinished: " + ret);
                    JSONObject json = JSON.parseObject(ret);
                    JSONObject data  = json.getJSONObject("data");
                    // An empty or missing "data" object keeps the values loaded locally. The list
                    // built earlier is rebuilt from the fetched values.
                    if (data!=null && !data.isEmpty()) {
                        showerTemperature = data.getIntValue("showerTemperature");
                        showerFlow = data.getIntValue("showerFlow");
                        // getIntValue yields 0 for a missing key, so a data object without
                        // showerPreWater sets the mask to 0 and leaves every row unchecked.
                        showerPreWater = data.getIntValue("showerPreWater");
                        buildItems();
                        RecyclerView recyclerView = findViewById(R.id.u6);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (loader.getId() == 111) {
                String ret = (String)result.data;
                JSONObject json = JSON.parseObject(ret);
                // Any code other than 200 shows the failure toast. The local values and any
                // command already sent to the device are not reverted.
                int code = json.getIntValue("code");
                if (code != 200) {
                    app.showToastMessage(this, "更新失败");
                }
            }
        }

        getSupportLoaderManager().destroyLoader(loader.getId());
    }
}
