/*
 * Shows a curtain control screen with a ten-gear knob for a close level, a text that shows that
 * level as a percentage, and a two-column grid of six function buttons. Button clicks and knob
 * changes become device commands through BathCommands2. A knob change also saves the new level to
 * the server through loader 120. On creation the level is read from local user params, then loader
 * 110 fetches the server's stored level, overwrites it, and moves the knob and text to match.
 * closeRatio is the state shared by the knob, the text, the commands and both loaders, and it is
 * written back to user params when the screen is destroyed.
 */
package com.elvenia.axentbathbleconnect.curtain;

import app.adapter.FunctionListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.view.KnobView;
import com.elvenia.axentbathbleconnect.view.TopFuncSwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import app.util.LogUtil;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.ActivityHelper;

import app.util.BathCommands2;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Acts as its own loader callbacks, so onCreateLoader and handleLoadResult dispatch on loader ids
 * 110 (fetch level) and 120 (save level).
 */
public class CurtainMainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    /** 应用单例 */
    public final MyApplication app = MyApplication.getInstance();

    /** 功能按钮列表适配器 */
    public FunctionListAdapter funcAdapter;
    /** 功能按钮宫格视图 */
    public GridView funcGrid;

    /** 百分比显示文本 */
    public TextView percentText;
    /** 旋钮视图 */
    public KnobView knobView;
    /** 当前关闭档位 */
    public int closeRatio = 10;

    /**
     * 构建功能按钮列表数据
     *
     * @return 功能按钮数据列表
     */
    public List buildFuncList() {
        // Builds six entries in a fixed order, and the grid shows them in that order. onItemClick
        // finds an entry by position but dispatches on its function key, so reordering the list
        // does not change which command a button sends.
        List<SubDeviceFuncInfo> list = new ArrayList<>();

        SubDeviceFuncInfo item = new SubDeviceFuncInfo();
        item.setFunctionKey("func_key_curtain_all_open");
        item.setImageId(R.drawable.curtain_func_icon);
        item.setTextId(R.string.curtain_all_open);
        item.setSelected(false);
        item.setShowSwitchImg(false);
        list.add(item);

        item = new SubDeviceFuncInfo();
        item.setFunctionKey("func_key_curtain_all_close");
        item.setImageId(R.drawable.curtain_func_icon);
        item.setTextId(R.string.curtain_all_close);
        item.setSelected(false);
        item.setShowSwitchImg(false);
        list.add(item);

        item = new SubDeviceFuncInfo();
        item.setFunctionKey("func_key_curtain_start");
        item.setImageId(R.drawable.curtain_func_icon);
        item.setTextId(R.string.curtain_start);
        item.setSelected(false);
        item.setShowSwitchImg(false);
        list.add(item);

        item = new SubDeviceFuncInfo();
        item.setFunctionKey("func_key_curtain_stop");
        item.setImageId(R.drawable.curtain_func_icon);
        item.setTextId(R.string.curtain_stop);
        item.setSelected(false);
        item.setShowSwitchImg(false);
        list.add(item);

        item = new SubDeviceFuncInfo();
        item.setFunctionKey("func_key_curtain_blackout");
        item.setImageId(R.drawable.curtain_func_icon);
        item.setTextId(R.string.curtain_blackout);
        item.setSelected(false);
        item.setShowSwitchImg(false);
        list.add(item);

        item = new SubDeviceFuncInfo();
        item.setFunctionKey("func_key_curtain_fully_transparent");
        item.setImageId(R.drawable.curtain_func_icon);
        item.setTextId(R.string.curtain_fully_transparent);
        item.setSelected(false);
        item.setShowSwitchImg(false);
        list.add(item);

        return list;
    }

    /**
     * 功能按钮点击事件处理器
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        /**
         * 处理功能按钮点击事件
         *
         * @param parent 适配器视图
         * @param view 被点击的视图
         * @param position 点击位置
         * @param id 条目ID
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter's items, which come from buildFuncList; a key that
            // matches none of the six branches sends nothing.
            SubDeviceFuncInfo item = (SubDeviceFuncInfo) funcAdapter.getItems().get(position);
            String key = item.getFunctionKey();
            if ("func_key_curtain_all_open".equals(key)) {
                BathCommands2.setDeviceLevelByte((byte)1,100);
            } else if ("func_key_curtain_all_close".equals(key)) {
                BathCommands2.setDeviceLevelByte((byte)0,0);
            } else if ("func_key_curtain_start".equals(key)) {
                // Start sends the knob's current level as a percentage with the same code byte 1
                // that all-open uses with 100; for example, closeRatio 4 sends 40.
                BathCommands2.setDeviceLevelByte((byte)1,ratioToPercent(closeRatio));
            } else if ("func_key_curtain_stop".equals(key)) {
                BathCommands2.setDeviceLevelByte((byte)2,0);
            } else if ("func_key_curtain_blackout".equals(key)) {
                // Blackout and fully transparent use the on/off command instead of a level: false
                // for blackout, true for transparent.
                BathCommands2.setDeviceOnOff(false);
            } else if ("func_key_curtain_fully_transparent".equals(key)) {
                BathCommands2.setDeviceOnOff(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_curtain_main);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getString(R.string.curtain_title),false);
        // closeRatio must be loaded before initViews, because initKnob sets the knob's starting
        // gear and updatePercentText formats the text from it.
        closeRatio = app.userParams.getCurtainCloseRatio();
        initViews();

        // The server fetch is asynchronous, so the locally stored level is shown until its result
        // arrives and replaces it.
        loadCurtainData();
        BathCommands2.requestDeviceStatus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Saves whatever closeRatio holds last, including a level that loader 110 copied from the
        // server, so the next onCreate starts from it.
        app.userParams.setCurtainCloseRatio(closeRatio);
        app.saveUserId(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if (event.getMessage().equals("CURTAIN_SYNC")) {

        }
    }

    /**
     * 初始化视图控件，并绑定点击事件
     */
    public void initViews() {
        ArrayList<String> modeNames = new ArrayList<>();
        TopFuncSwitchView topFuncSwitchView = (TopFuncSwitchView) findViewById(R.id.top_func_switch_view);
        topFuncSwitchView.setData(modeNames);
        initKnob();

        percentText = (TextView) findViewById(R.id.percent_text);
        updatePercentText(closeRatio);

        funcGrid = (GridView) findViewById(R.id.func_grid);
        // Two columns with six items give three rows.
        funcGrid.setNumColumns(2);
        funcAdapter = new FunctionListAdapter(this);
        funcAdapter.setItems(buildFuncList());
        funcAdapter.setMode(2);
        funcGrid.setAdapter(funcAdapter);
        funcGrid.setOnItemClickListener(itemClickListener);
    }

    /**
     * 将档位转换为百分比
     */
    public final int ratioToPercent(int ratio) {
        // Maps a gear to a percentage in steps of ten; for example, gear 7 gives 70.
        return ratio * 10;
    }

    /**
     * 更新百分比文本显示
     *
     * @param ratio 关闭档位
     */
    private void updatePercentText(int ratio) {
        // Level 0 shows a dedicated string instead of a percentage, and any other level shows its
        // percent; for example, 3 shows "30%".
        if (ratio == 0) {
            percentText.setText(getString(R.string.curtain_ratio_zero));
        } else {
            percentText.setText(ratioToPercent(ratio) + "%");
        }

    }

    /**
     * 初始化 KnobView 并设置样式行为
     */
    public final void initKnob() {
        knobView = (KnobView) findViewById(R.id.knob_view);
        knobView.setButtonImages(R.drawable.knob_button_normal, R.drawable.knob_button_active);
        knobView.setOutRingColor(getColor(R.color.knob_ring));
        knobView.setOutRingSelectedColor(getColor(R.color.knob_ring_selected));
        knobView.setGearConfig(10, closeRatio, true);
        knobView.setCanRotate(true);
        // Dragging to a new gear and clicking a gear both go through setCloseRatio, so each ends
        // with a device command and a server save unless the gear is unchanged.
        knobView.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int gear) {
                setCloseRatio(gear);
            }
        });
        knobView.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int gear) {
                setCloseRatio(gear);
            }
        });
    }

    public final void setCloseRatio(int closeRatio) {
        // Returning on an unchanged value stops a click on the current gear, or a repeated gear
        // report, from sending the device command and the server save again.
        if( closeRatio == this.closeRatio) { return; }
        this.closeRatio = closeRatio;
        updatePercentText(this.closeRatio);
        // The text, the device and the server are updated in that order from the new field value;
        // the device command goes out even when syncCloseRatio then finds no connection.
        BathCommands2.setDeviceLevelByte((byte)1,ratioToPercent(this.closeRatio));
        syncCloseRatio(this.closeRatio);
    }

    /**
     * 拉取窗帘信息并更新页面信息
     */
    public final void loadCurtainData() {
        // With no network the screen keeps the locally stored level and shows a toast; no later
        // fetch is scheduled here.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        LoaderManager lm = getSupportLoaderManager();
        // 110：获取窗帘信息
        lm.initLoader(110, args, this);
    }

    /**
     * 加载器创建回调，按接口类型创建对应请求加载器
     *
     * @param id 加载器ID
     * @param args 请求参数
     * @return 加载器实例
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Both ids use DeviceLoader and differ only in the parameters placed in the bundle, so
        // handleLoadResult tells them apart by loader id. Any other id gets no loader.
        if (id == 110 || id == 120) {
            HashMap params = (HashMap) args.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null;
    }

    /**
     * 加载完成回调，非 200 情况提示并记录日志
     *
     * @param loader 加载器
     * @param result 加载结果
     */
    @Override
    public void onLoadFinished(Loader loader, Object result) {
        // Casts the untyped result that the raw LoaderCallbacks interface hands over.
        LoadResult loadResult = (LoadResult) result;
        handleLoadResult(loader, loadResult);
    }

    /**
     * 加载器重置回调
     *
     * @param loader 加载器
     */
    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleLoadResult(Loader loader, LoadResult loadResult) {
        // 状态 2：请求出错
        if (loadResult.status == 2) {
            // A null error message falls back to the generic network-unavailable toast.
            String message = loadResult.errorMessage;
            if (message != null) {
                ToastUtil.showMessage(this, message);
            } else {
                ToastUtil.showToast(this, R.string.network_unavailable);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
        } else {
            // A non-error result is expected to hold the response body as a JSON string.
            String responseJson = (String) loadResult.data;
            JSONObject resultObj = JSON.parseObject(responseJson);
            LogUtil.log("CurtainMainActivity", "onLoadFinished: " + responseJson);
            // Here closeRatio is overwritten from the server, and the knob and the text are
            // updated to match.
            if (loader.getId() == 110 ) {
                try {
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    if (dataObj != null && !dataObj.isEmpty()) {
                        // getInteger returns an Integer, so an absent key makes the unboxing throw
                        // into the catch below, and closeRatio, the knob and the text keep their
                        // old values. This assignment bypasses setCloseRatio, so no device command
                        // or server save follows.
                        closeRatio = dataObj.getInteger("curtainCloseRatio");
                        knobView.setGearConfig(10, closeRatio, true);
                        updatePercentText(closeRatio);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if( loader.getId() == 120 ){
               // Only code 200 counts as success; the local level and the device command were
               // applied before this save and are not rolled back on failure.
               int retCode = resultObj.getInteger("code");
               if(retCode != 200) {
                   app.showToastMessage(this, "更新失败");
               }
            }

            // Destroying the loader lets the next loadCurtainData or syncCloseRatio call with the
            // same id run a fresh request instead of reusing the old result. Error results are
            // destroyed as well.
            getSupportLoaderManager().destroyLoader(loader.getId());
        }
    }

    /**
     * 将关闭挡位同步到服务端
     *
     * @param curtainCloseRatio 关闭挡位值
     */
    public final void syncCloseRatio(int curtainCloseRatio) {
        // Without a connection the level is still changed locally and sent to the device, but it
        // is not saved on the server.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.curtainClose(curtainCloseRatio));
        // restartLoader, unlike the initLoader in loadCurtainData, replaces any pending save with
        // id 120, so on rapid knob changes only the latest request's result is delivered.
        LoaderManager lm = getSupportLoaderManager();
        // 120：设置关闭档位
        lm.restartLoader(120, args, this);
    }
}
