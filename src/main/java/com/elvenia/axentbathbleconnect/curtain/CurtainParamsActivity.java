/*
 * Shows a curtain parameter screen with a draggable curtain view, a close-percent value, a
 * blade-angle value, and open, close, stop, transparent and blackout buttons. The current percent
 * and angle come from app.modeStateSync, read at creation and again on each CURTAIN_SYNC event
 * that reports a different percent. Dragging the curtain updates closePercent as it moves;
 * releasing it sends a device level command and saves the level to the server through loader 120.
 * Loader 110 fetches the server's stored close level, which only updates the percent text.
 * closePercent is a close percentage while the curtain view works in open fractions, and
 * closePercentToFraction and fractionToPercent convert between the two.
 */
package com.elvenia.axentbathbleconnect.curtain;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.view.CurtainControlView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;

import java.util.HashMap;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.ActivityHelper;

import app.util.BathCommands2;
import app.util.RequestParams2;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 窗帘参数页，提供关闭比例与叶片角度调节
 */
public class CurtainParamsActivity extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks {
    /** 应用单例 */
    public final MyApplication app = MyApplication.getInstance();

    /** 窗帘视图 */
    public CurtainControlView curtainView;
    /** 关闭百分比参数视图 */
    public DeviceParamValueView percentParamView;
    /** 叶片角度参数视图 */
    public DeviceParamValueView angleParamView;
    /** 百分比参数区域容器 */
    public LinearLayout percentLayout;
    /** 角度参数区域容器 */
    public LinearLayout angleLayout;
    /** 是否为叶片模式 */
    public boolean bladeMode = false;
    /** 默认关闭比例 */
    public int closeRatio = 10;
    /** 当前关闭百分比 */
    public int closePercent = 100;
    /** 当前叶片角度 */
    public int bladeAngle = 0;
    public boolean syncing = false;
    public boolean paused = false;
    /** 主线程 Handler */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /** 定时查询状态任务 */
    public Runnable syncTicker = new Runnable() {
        @Override
        public void run() {
            BathCommands2.requestDeviceStatus();
            // Posting itself again 1000 ms later makes the task poll device status every second
            // once it has been posted, until it is removed from uiHandler.
            uiHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 初始化窗帘参数页面
     *
     * @param savedInstanceState 保存实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_curtain_params);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, getString(R.string.curtain_title),false);

        // State is read before initViews, which places the curtain view from closePercent.
        readCurtainState();
        initViews();
        // Goes through restartLoader, so each creation runs a fresh fetch instead of reusing a
        // loader with the same id.
        startParamsLoader(110, RequestParams2.newParams());
        BathCommands2.requestDeviceStatus();
        EventBus.getDefault().register(this);
    }

    /**
     * 处理页面销毁事件，注销事件订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理设备同步事件并刷新当前页状态
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if (event.getMessage().equals("CURTAIN_SYNC")) {
            // Updates are applied only when the device percent differs from the one shown.
            if(closePercent == app.modeStateSync.getCurtainPercent()) {  return; }
            readCurtainState();
            float ratio = closePercentToFraction(closePercent);
            // A device percent of 30 is drawn as open fraction 0.7, and the angle text is
            // refreshed in the same pass.
            curtainView.setOpenRatio(ratio,false);
            percentParamView.setValueText(String.valueOf(closePercent));
            angleParamView.setValueText(String.valueOf(bladeAngle));
        }
    }

    /**
     * 处理页面暂停
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化视图控件并绑定事件
     */
    public void initViews(){
        percentLayout = (LinearLayout) findViewById(R.id.percent_layout);
        // With bladeMode false, its initial value, the percent area is shown and the angle area
        // hidden; the two areas always get opposite visibility.
        percentLayout.setVisibility(bladeMode ? View.GONE : View.VISIBLE);
        angleLayout = (LinearLayout) findViewById(R.id.angle_layout);
        angleLayout.setVisibility(bladeMode ? View.VISIBLE : View.GONE);

        curtainView = (CurtainControlView) findViewById(R.id.curtain_view);
        // Places the curtain from the percent that readCurtainState read; for example, 100 percent
        // closed gives fraction 0.
        curtainView.setOpenRatio(closePercentToFraction(closePercent),false);
        curtainView.setOnCurtainChangeListener(new CurtainControlView.OnCurtainChangeListener() {
            @Override
            public void onTouchingChanged(boolean moving) {
                if (moving) {
                    curtainView.setCurtainDrawable(R.drawable.curtain_blackout);
                } else {
                    // On release, the closePercent set by the last onOpenRatioChanged goes to the
                    // device as a level; movement alone sends nothing.
                    BathCommands2.setDeviceLevelByte((byte)1,closePercent);
                    // Saved as a close level (30 % gives 3), the unit loader 110 reads back.
                    startParamsLoader(120, RequestParams2.curtainClose(closePercent / 10));
                }
            }

            @Override
            public void onOpenRatioChanged(float ratio) {
                // Converts the open fraction to a close percent on every move; for example,
                // fraction 0.25 gives 75. The cast truncates, so a product just under a whole
                // number drops to the one below.
                closePercent = fractionToPercent(ratio);
                percentParamView.setValueText(String.valueOf(closePercent));
            }
        });

        percentParamView = (DeviceParamValueView) findViewById(R.id.percent_param_view);
        // Starts from closeRatio * 10, which is 100 with the default level 10, until loader 110
        // supplies the server level; closePercent is not used here.
        percentParamView.setValues(
                getString(R.string.close_percent_label),
                String.valueOf(closeRatio * 10),
                "%",
                false,
                true
        );

        angleParamView = (DeviceParamValueView) findViewById(R.id.angle_param_view);
        // The angle value starts at 0, and bladeAngle reaches this view only through a
        // CURTAIN_SYNC event.
        angleParamView.setValues(
                getString(R.string.blade_angle_label),
                String.valueOf(0),
                "°",
                true,
                false
        );

        findViewById(R.id.all_open_button).setOnClickListener(this);
        findViewById(R.id.all_close_button).setOnClickListener(this);
        findViewById(R.id.stop_button).setOnClickListener(this);
        findViewById(R.id.transparent_button).setOnClickListener(this);
        findViewById(R.id.blackout_button).setOnClickListener(this);
    }

    /**
     * 统一处理页面控件点击
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.stop_button) {
            BathCommands2.setDeviceLevelByte((byte)2,0);
        } else if (vid == R.id.transparent_button) {
            // The drawable changes only in blade mode, while the on/off command is sent in either
            // mode.
            if(bladeMode) {  curtainView.setCurtainDrawable(R.drawable.curtain_transparent); }
            BathCommands2.setDeviceOnOff(true);
        } else if (vid == R.id.blackout_button) {
            if(bladeMode) { curtainView.setCurtainDrawable(R.drawable.curtain_blackout); }
            BathCommands2.setDeviceOnOff(false);
        }else if (vid == R.id.all_open_button) {
            // All-open sends level byte 1 with value 0 and all-close sends byte 0 with 0; neither
            // changes closePercent or the views here.
            BathCommands2.setDeviceLevelByte((byte)1,0);
        }else if (vid == R.id.all_close_button){
            BathCommands2.setDeviceLevelByte((byte)0,0);
        }
    }

    /**
     * 读取窗帘当前状态 */
    private void readCurtainState() {
        // Overwrites both fields from the shared sync state, and callers then push them into the
        // views.
        closePercent = app.modeStateSync.getCurtainPercent();
        bladeAngle = app.modeStateSync.getCurtainAngle();
        Log.d("CurtainMainActivity","closePercent: "+closePercent+", bladeAngle:"+bladeAngle);
    }

    /**
     * 将百分比转换为 0~1 的比例
     *
     * @param closePercent 百分比
     * @return 比例值
     */
    public final float closePercentToFraction(int closePercent) {
        // Turns a close percent into the open fraction the curtain view uses: 30 gives 0.7, 100
        // gives 0 and 0 gives 1.
        return (100 - closePercent) / 100.0f;
    }

    /**
     * 将比例转换为百分比
     *
     * @param ratio 比例值
     * @return 百分比
     */
    public final int fractionToPercent(float ratio) {
        return (int) ((1.0f - ratio) * 100);
    }



    /* 接口请求相关 */

    private void startParamsLoader(int id, HashMap params) {
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", params);
        // restartLoader discards any loader already running under this id, so only the latest
        // request's result is delivered.
        getSupportLoaderManager().restartLoader(id, args, this);
    }

    /**
     * 加载器创建回调，按接口类型创建对应请求加载器
     *
     * @param id 加载器 ID
     * @param args 请求参数
     * @return 加载器实例
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Both ids use DeviceLoader, and handleLoadResult tells them apart by loader id; any other
        // id gets no loader.
        if( id == 110 || id == 120 ){
            HashMap params = (HashMap) args.getSerializable("loader_parameter");
            return new DeviceLoader(this, params);
        }
        return null;
    }

    /**
     * 加载完成回调，非 200 提示并记录日志
     *
     * @param loader 加载器
     * @param result 加载结果
     */
    @Override
    public void onLoadFinished(Loader loader, Object result) {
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
            // Unlike a successful result, the errored loader is left in place, and the next
            // startParamsLoader call replaces it through restartLoader.
            String message = loadResult.errorMessage;
            if (message != null) {
                ToastUtil.showMessage(this, message);
            } else {
                ToastUtil.showToast(this, R.string.network_unavailable);
            }
        } else {
            String responseJson = (String) loadResult.data;
            JSONObject resultObj = JSON.parseObject(responseJson);
            LogUtil.log("CurtainMainActivity", "onLoadFinished: " + responseJson);
            if (loader.getId() == 110 ) {
                try {
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    if (dataObj != null && !dataObj.isEmpty()) {
                        // closeRatio is a level shown times ten, so a server value of 4 shows 40;
                        // closePercent and the curtain view stay unchanged. An absent key makes
                        // the unboxing throw into the catch, which leaves the text as it was.
                        closeRatio = dataObj.getInteger("curtainCloseRatio");
                        percentParamView.setValueText(String.valueOf(closeRatio * 10));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if( loader.getId() == 120 ){
                // Only code 200 counts as success; the device already received the level, and it
                // is not rolled back.
                int retCode = resultObj.getInteger("code");
                if(retCode != 200) {
                    app.showToastMessage(this, "更新失败");
                }
            }

            getSupportLoaderManager().destroyLoader(loader.getId());
        }
    }

}
