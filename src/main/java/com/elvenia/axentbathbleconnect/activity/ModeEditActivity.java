/*
 * Shows one bath mode for viewing and editing. It lists the devices the mode drives, lets the user
 * switch each one on or off and open its detailed settings, and saves or deletes the mode on a
 * server. onCreate asks the device for the mode's data through BathCommands2 and shows a loading
 * dialog; onGetSerialMessage closes that dialog when an EventBus serial message arrives and
 * rebuilds the grid from the SubDeviceParser flags and the shared app.modeSetting. applyModeSwitch
 * writes to app.modeSetting when the user flips a tile. Save and delete run as loaders 11 and 12,
 * and handleLoaderResult interprets their replies. Mode indexes 0 to 3 are presets and 17 to 20
 * are their custom copies, offset by 17.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.ModeEditBean;
import com.elvenia.axentbathbleconnect.data.URLResultBean;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.BathCommands2;
import app.util.DisplayUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.SubDeviceParser;
import app.util.ToastUtil;

import app.adapter.ModeAdapter;
import app.ui.LoadingDialog;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModeEditActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public LoadingDialog loadingDialog;
    /**
     * Set from the intent; when true, the mode may bring stored command hex strings instead of
     * being read from the device.
     */
    public boolean isCustom = false;
    /**
     * 0 to 3 for presets, 17 to 20 for custom copies; the tile lists, the COMBINE_SYNC match and
     * the device request all branch on it.
     */
    public int modeIndex;
    public TextView titleText;
    public ImageView moreButton;
    public GridView gridView;
    public MyApplication app;
    public ModeAdapter adapter;
    /**
     * Name shown in the title; the rename prompt is prefilled from this value, not from the
     * current title text.
     */
    public String modeName = "";
    public String modeCommand = "";
    public String lightCommand = "";
    /**
     * Server id of a stored custom mode; -1, the default when the extra is absent, makes delete do
     * nothing.
     */
    public long personalModeId = -1;
    /**
     * Upper limit on the mode name length, checked by RenameCallback.
     */
    public final int maxNameLength = 20;
    /**
     * Light zone reported by the device; while it is 0, the light tile opens no settings screen.
     */
    public int zone = 0;
    /**
     * Reset to false each time a preset mode is opened.
     */
    public static boolean sModeLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        EventBus.getDefault().register(this);
        app = MyApplication.getInstance();
        app.currentActivity = this;
        Intent i = getIntent();
        modeIndex = i.getIntExtra("modeIndex",0);
        isCustom=i.getBooleanExtra("isCustom",false);
        personalModeId= i.getLongExtra("personalModeId",-1);
        modeName = i.getStringExtra("modeName");
        // zone starts from the shared sync state and is replaced later by LIGHT_SYNC messages.
        zone = app.modeStateSync.getZone();
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until the first EventBus serial message arrives, or, for presets,
        // until the 10 s timeout below.
        loadingDialog.show();
        if(isCustom){
            modeCommand = i.getStringExtra("modeCommand");
            lightCommand = i.getStringExtra("lightCommand");
            if(modeCommand==null||modeCommand.isEmpty()){
                // A custom mode with no stored command is read like its preset: 17 to 20 map back
                // to 0 to 3, e.g. 19 becomes 2, because sendModeCommand only handles 0 to 3.
                int code = modeIndex;
                if (code > 16) {
                    code -= 17;
                }
                sendModeCommand(code);
            }else{
                // Stored hex strings are decoded to bytes and parsed locally, so no mode request
                // is sent to the device.
                BathCommands2.parseModeSetting(HexUtils.hexToBytes(modeCommand),HexUtils.hexToBytes(lightCommand));
            }
        }else{
            sModeLoaded = false;
            sendModeCommand(modeIndex);
            // If no message has closed the dialog after 10 000 ms, a failure toast is shown and
            // the dialog is dismissed; the custom path has no such timeout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        ToastUtil.showMessage(ModeEditActivity.this,"获取数据失败");
                        loadingDialog.dismiss();
                    }
                }
            },1000*10);
        }
        // Without a known device list, device info is requested first; otherwise the per-mode
        // settings are requested directly.
        if(app.deviceList.isEmpty()) {
            BathCommands2.requestDeviceInfo();
        }else{
            BathCommands2.requestModeSettings();
        }
        // adapter, which the serial handler updates, is created here, after the device requests
        // have been sent.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops serial events from reaching this finished screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Ids 11 (save) and 12 (delete) both build a DeviceLoader from the HashMap stored under
     * loader_parameter; any other id gives null.
     */
    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        if (i == 11){
            // 新增情景
            HashMap<String, String> stringHashMap = (HashMap) bundle.getSerializable("loader_parameter");
            return new DeviceLoader(this, stringHashMap);
        }else if(i == 12){
            HashMap<String, String> stringHashMap = (HashMap) bundle.getSerializable("loader_parameter");
            return new DeviceLoader(this, stringHashMap);
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        handleLoaderResult(loader, (LoadResult) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Runs on the main thread for each serial message; any message, even an unrelated one,
     * dismisses the loading dialog.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent event) {
        if(loadingDialog!=null&&loadingDialog.isShowing())loadingDialog.dismiss();
        if(event.getMessage().equals("COMBINE_SYNC")){
            byte[] val = event.getValue();
            // Matches a 0xC0 reply for this mode. The device number is modeIndex + 1 for presets,
            // and custom modes above 16 also match modeIndex - 16, so mode 2 and mode 19 both
            // match byte value 3.
            if(val[3]==(byte)0xC0&&(val[4]==modeIndex+1||(modeCommand!=null&&modeIndex>16&&val[4]==modeIndex-16))){
                adapter.setItems(buildCurrentItems());
                adapter.notifyDataSetChanged();
                // After the tiles are rebuilt, the per-mode enable settings are requested again.
                BathCommands2.requestModeSettings();
            }
        }else if(event.getMessage().equals("LIGHT_SYNC")){
            byte[] val = event.getValue();
            byte lightValue = val[12];
             // Only the zone is kept; openSettingActivity uses it to decide whether the light tile
             // opens a settings screen.
             zone = val[5];
        }if (event.getMessage().equals("GET_SUB_DEVICE_LIST")) {
            byte[] list = event.getValue();
            // The sub-device list updates the SubDeviceParser flags before the tiles are rebuilt
            // from them.
            SubDeviceParser.buildSubDevices(this,list);
            adapter.setItems(buildCurrentItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds tiles from what is actually connected. Each SubDeviceParser flag adds its tile,
     * enabled when the matching app.modeSetting value is 1. Mode 0/17 leaves out mirror, towel and
     * bath towel; mode 3/20 leaves out curtain, burger and bath towel. Only mode 2/19 gets the
     * main bath tile, which is always enabled.
     */
    private List buildCurrentItems() {
        List<ModeEditBean> items = new ArrayList<>();
        if(modeIndex==2||modeIndex==19){
            ModeEditBean item = new ModeEditBean(getString(R.string.bath),true, R.drawable.bath);
            item.setMain(true);
            items.add(item);
        }
        if(SubDeviceParser.hasDeviceType8){
            if(!(modeIndex==3||modeIndex==20)){
                boolean enable = app.modeSetting.getCurtainEnable()==1;
                items.add(new ModeEditBean(getString(R.string.curtain),enable, R.drawable.curtain));
            }
        }
        if(SubDeviceParser.hasDualDevice){
            if(!(modeIndex==0||modeIndex==17)){
                boolean enable = app.modeSetting.getMirrorEnable()==1;
                items.add(new ModeEditBean(getString(R.string.mirror),enable, R.drawable.mirror));
            }
        }
        if(SubDeviceParser.hasDeviceType7){
            if(!(modeIndex==3||modeIndex==20)){
                boolean enable = app.modeSetting.getBathBurgerEnable()==1;
                items.add(new ModeEditBean(getString(R.string.burger),enable, R.drawable.burger));
            }
        }
        if(SubDeviceParser.hasDeviceType5){
            if(!(modeIndex==0||modeIndex==17)){
                boolean enable = app.modeSetting.getTowelEnable()==1;
                items.add(new ModeEditBean(getString(R.string.towel),enable, R.drawable.towel));
            }
        }
        if(SubDeviceParser.hasDeviceType21){
            if(!(modeIndex==0||modeIndex==17||modeIndex==3||modeIndex==20)){
                boolean enable = app.modeSetting.getBathTowelEnable()==1;
                items.add(new ModeEditBean(getString(R.string.bath_towel),enable, R.drawable.bath_towel));
            }
        }
        boolean enable1 = app.modeSetting.getLightEnable()==1;
        if(SubDeviceParser.hasDeviceType9) {
            items.add(new ModeEditBean(getString(R.string.light), enable1, R.drawable.light));
        }
        boolean enable2 = app.modeSetting.getAtmosLightEnable()==1;
        if(SubDeviceParser.hasDeviceType25){
            items.add(new ModeEditBean(getString(R.string.atmos_light), enable2, R.drawable.atmos_light));
        }

        return items;
    }

    private void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClick(v));

        titleText = findViewById(R.id.tvTitle);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The title width is capped at 60 % of the screen, e.g. 648 px on a display 1080 px wide.
        int maxWidth = (int) (screenWidth * 0.6);
        titleText.setMaxWidth(maxWidth);
        titleText.setText(modeName);
        moreButton = findViewById(R.id.ivMore);
        moreButton.setOnClickListener(v -> onMoreClick(v));

        gridView = findViewById(R.id.grid_modes);
        adapter = new ModeAdapter(this);
        int code = 0;
        // A connected storage link or BLE GATT link selects device-backed tiles; with neither, a
        // fixed sample list for the mode is shown.
        if (app.storage!=null&&app.storage.isConnected()) {
            code = 1;
        }else if(app.bleConnection!=null&&app.bleConnection.isGattConnected()) {
            code = 1;
        }

        if(code==0) {
            adapter.setItems(buildItemsForMode());
        }else {
            List<ModeEditBean> items = buildCurrentItems();
            adapter.setItems(items);
        }

        adapter.setListener(new ModeAdapter.OnModeStatusListener() {
            @Override
            public void onStatusChanged(int position, boolean isOpen) {
                ModeAdapter adapter1 = adapter;
                ModeEditBean item = (ModeEditBean) adapter1.getItems().get(position);
                String title = item.getTitle();
                applyModeSwitch(title, isOpen);

                if(!item.isStatus())return;
                openSettingActivity(item.getTitle());


            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                ModeEditBean item = (ModeEditBean) adapter.getItems().get(i);
                // A tap opens settings only for the main bath tile or an enabled tile.
                if(!item.isMain()&&!item.isStatus())return;
                openSettingActivity(item.getTitle());

            }
        });



        Button saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving requires a stored login flag and a live connection; otherwise the login
                // or connect dialog is shown and nothing is saved.
                Object login = SpHelper.getInstance().getValue("isLogin", false);
                if (!(Boolean) login) {
                    MyApplication.getInstance().showLoginDialog();
                    return;
                }
                // Like initViews, a missing connection object counts as disconnected.
                if(!(app.storage!=null&&app.storage.isConnected())&&!(app.bleConnection!=null&&app.bleConnection.isGattConnected())){
                    app.showConnectDialog();
                    return;
                }
                // The current title text is used, so a name changed through the rename prompt is
                // the one that gets saved.
                String modeName = titleText.getText().toString();
                int code = (int) SpHelper.getInstance().getValue("user_id", 0);

                // 预设模式索引换算为自定义模式索引
                int code1 = modeIndex;
                // Presets are saved as their custom copies, e.g. 2 becomes 19, while 17 to 20 pass
                // through unchanged.
                if (code1 < 16) {
                    code1 += 17;
                }
                // Both packets are built for the custom index, the mode packet with the user id
                // from preferences, and are passed to saveMode with the BLE address.
                String cmd = BathCommands2.buildModeSettingPacket(code1, true, code);
                String lightCmd = BathCommands2.buildLightSettingPacket(code1);
                saveMode(code1, modeName,cmd,lightCmd, app.bleAddress);
            }
        });
    }

    /**
     * Offline tile lists chosen by mode: 0/17 minimal, 1/18 partial, 2/19 all, 3/20 limited; any
     * other index gives an empty list.
     */
    public final List buildItemsForMode() {
        List<ModeEditBean> items = new ArrayList<>();

        switch (modeIndex) {
            case 0:
                items=buildMinimalItems();
                break;
            case 1:
                items=buildPartialItems();
                break;
            case 2:
                items=buildAllModeItems();
                break;
            case 3:
                items=buildLimitedItems();
                break;
            case 17:
                items=buildMinimalItems();
                break;
            case 18:
                items=buildPartialItems();
                break;
            case 19:
                items=buildAllModeItems();
                break;
            case 20:
                items=buildLimitedItems();
                break;

        }
        return items;
    }

    /**
     * Every tile is enabled, and all except the two lights are also marked pressed.
     */
    public final List buildPartialItems() {
        List<ModeEditBean> items = new ArrayList<>();
        ModeEditBean item1 = new ModeEditBean(getString(R.string.curtain), true, R.drawable.curtain);
        item1.setPressed(true);
        items.add(item1);

        ModeEditBean item2 = new ModeEditBean(getString(R.string.mirror), true, R.drawable.mirror);
        item2.setPressed(true);
        items.add(item2);

        ModeEditBean item3 = new ModeEditBean(getString(R.string.burger), true, R.drawable.burger);
        item3.setPressed(true);
        items.add(item3);

        ModeEditBean item4 = new ModeEditBean(getString(R.string.towel), true, R.drawable.towel);
        item4.setPressed(true);
        items.add(item4);

        ModeEditBean item5 = new ModeEditBean(getString(R.string.bath_towel), true, R.drawable.bath_towel);
        item5.setPressed(true);
        items.add(item5);

        items.add(new ModeEditBean(getString(R.string.light), true, R.drawable.light));

        items.add(new ModeEditBean(getString(R.string.atmos_light), true, R.drawable.atmos_light));

        return items;
    }

    /**
     * Curtain and burger are pressed and enabled, followed by the two lights, enabled but not
     * pressed.
     */
    public final List buildMinimalItems() {
        List<ModeEditBean> items = new ArrayList<>();
        ModeEditBean item1 = new ModeEditBean(getString(R.string.curtain), true, R.drawable.curtain);
        item1.setPressed(true);
        items.add(item1);

        ModeEditBean item4 = new ModeEditBean(getString(R.string.burger), true, R.drawable.burger);
        item4.setPressed(true);
        items.add(item4);

        items.add(new ModeEditBean(getString(R.string.light), true, R.drawable.light));

        items.add(new ModeEditBean(getString(R.string.atmos_light), true, R.drawable.atmos_light));

        return items;
    }


    /**
     * The only offline list with disabled tiles: burger and curtain start off, while mirror and
     * the bath towel tile start on; all four are marked pressed.
     */
    public final List buildLimitedItems() {
        List<ModeEditBean> items = new ArrayList<>();
        ModeEditBean item1 = new ModeEditBean(getString(R.string.mirror), true, R.drawable.mirror);
        item1.setPressed(true);
        items.add(item1);

        ModeEditBean item2 = new ModeEditBean(getString(R.string.burger), false, R.drawable.burger);
        item2.setPressed(true);
        items.add(item2);

        ModeEditBean item4 = new ModeEditBean(getString(R.string.curtain), false, R.drawable.curtain);
        item4.setPressed(true);
        items.add(item4);

        ModeEditBean item6 = new ModeEditBean(getString(R.string.bath_towel), true, R.drawable.towel);
        item6.setPressed(true);
        items.add(item6);

        return items;
    }


    /**
     * The only offline list with the main bath tile; item clicks always open settings for it.
     */
    public final List buildAllModeItems() {
        List<ModeEditBean> items = new ArrayList<>();
        ModeEditBean item0 = new ModeEditBean(getString(R.string.bath), true, R.drawable.bath);
        item0.setMain(true);
        item0.setPressed(true);
        items.add(item0);
        ModeEditBean item1 = new ModeEditBean(getString(R.string.curtain), true, R.drawable.curtain);
        item1.setPressed(true);
        items.add(item1);

        ModeEditBean item2 = new ModeEditBean(getString(R.string.mirror), true, R.drawable.mirror);
        item2.setPressed(true);
        items.add(item2);

        ModeEditBean item3 = new ModeEditBean(getString(R.string.burger), true, R.drawable.burger);
        item3.setPressed(true);
        items.add(item3);

        ModeEditBean item4 = new ModeEditBean(getString(R.string.towel), true, R.drawable.towel);
        item4.setPressed(true);
        items.add(item4);

        ModeEditBean item5 = new ModeEditBean(getString(R.string.bath_towel), true, R.drawable.bath_towel);
        item5.setPressed(true);
        items.add(item5);

        items.add(new ModeEditBean(getString(R.string.light), true, R.drawable.light));

        items.add(new ModeEditBean(getString(R.string.atmos_light), true, R.drawable.atmos_light));



        return items;
    }


    private void onBackClick(View v) {
        this.finish();
    }

    private void onMoreClick(View v) {
        showMorePopup(this, moreButton);

    }


    /**
     * State 2 is treated as failure: its message is shown, the loader is destroyed and the method
     * returns.
     */
    public void handleLoaderResult(Loader loader, LoadResult result) {
        if (result.status == 2) {
            MyApplication.getInstance().showToastMessage(this, result.errorMessage);
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        // Any other status is treated as a JSON body parsed into URLResultBean; only code 200
        // triggers a follow-up, and other codes just release the loader.
        String data = (String) result.data;
        URLResultBean resultBean = (URLResultBean) JSON.parseObject(data, URLResultBean.class);


        if (loader.getId() == 11) {
            // 新增情景
            if (resultBean.getCode() == 200) {
                app.showToastMessage(this, "保存成功！");
                // 更新情景列表
                EventBus.getDefault().post(new MessageEvent("UPDATE_MODE_LIST"));
                this.finish();

            }
        }else if(loader.getId()==12){
            if (resultBean.getCode() == 200) {
                app.showToastMessage(this, "删除成功！");
                EventBus.getDefault().post(new MessageEvent("UPDATE_MODE_LIST"));

                // After a delete, the screen falls back to the preset while modeIndex keeps its
                // value: e.g. 19 becomes 2, that preset's data is requested again and its preset
                // title is restored.
                int code2 = modeIndex;
                if (code2 > 16) {
                    code2 -= 17;
                }
                sendModeCommand(code2);
                setTitleForMode(code2);

            }
        }


        // 释放资源
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    /**
     * The parameter hides the field; only 0 to 3 have titles, and any other index leaves the text
     * unchanged.
     */
    public final void setTitleForMode(int modeIndex) {
        switch (modeIndex) {
            case 0:
                titleText.setText(getString(R.string.mode_name_0));
                break;
            case 1:
                titleText.setText(getString(R.string.mode_name_1));
                break;
            case 2:
                titleText.setText(getString(R.string.mode_name_2));
                break;
            case 3:
                titleText.setText(getString(R.string.mode_name_3));
                break;
         }
    }


    /**
     * Without a network, a toast is shown and no request is made; otherwise loader 11 sends the
     * scene parameters and handleLoaderResult receives the reply.
     */
    public final void saveMode(int code,String name,String cmd,String lightCmd,String bleAddress) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(ModeEditActivity.this, R.string.network_not_available);
            return;
        }
        Bundle bundle = new Bundle();
        HashMap<String, String> params = RequestParams2.sceneParams(code, cmd, lightCmd, bleAddress,name);
        bundle.putSerializable("loader_parameter", params);
        getSupportLoaderManager().initLoader(11, bundle, ModeEditActivity.this);

    }

    /**
     * Same flow as saveMode, using loader 12 and sending only the mode id.
     */
    public final void deleteMode(long id) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(ModeEditActivity.this, R.string.network_not_available);
            return;
        }
        Bundle bundle = new Bundle();
        HashMap<String, String> params = RequestParams2.pidBody(id);
        bundle.putSerializable("loader_parameter", params);
        getSupportLoaderManager().initLoader(12, bundle, ModeEditActivity.this);
    }

    /**
     * Builds the rename and delete popup and shows it anchored to the more button.
     */
    public final void showMorePopup(final Activity host, View anchor) {
        final MyApplication app = MyApplication.getInstance();
        final View contentView = LayoutInflater.from(host).inflate(R.layout.popup_menu, null);
        // The -2 sizes mean wrap content; they are replaced further down by a fixed 160 by 100 dp.
        final PopupWindow popup = new PopupWindow(contentView, -2, -2, true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // Touches outside the content dismiss the popup and are consumed.
                if (e.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });

        ((android.widget.LinearLayout)contentView.findViewById(R.id.menu_edit)).setOnClickListener(new RenameClickListener(this, popup,host,app));
        ((android.widget.LinearLayout)contentView.findViewById(R.id.menu_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Without a stored mode id (-1), delete only closes the menu.
                if(personalModeId==-1){
                    return;
                }
                deleteMode(personalModeId);
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DisplayUtil displayUtil = new DisplayUtil(host);
        int w = displayUtil.dp2px(160.0f);
        int h = displayUtil.dp2px(100.0f);

        popup.setWidth(w);
        popup.setHeight(h);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // Shown offset 20 px left of and 20 px below the anchor's bottom-left corner.
        popup.showAsDropDown(anchor, -20, 20);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
    }

    /**
     * Maps a tile title to its enable field in the shared app.modeSetting, storing 1 or 0; the
     * bath tile and unknown titles change nothing.
     */
    public final void applyModeSwitch(String name, boolean isOpen) {
        if (name.equals(getString(R.string.curtain))) {
            app.modeSetting.setCurtainEnable(isOpen ? 1 : 0);
        } else if (name.equals(getString(R.string.burger))) {
            app.modeSetting.setBathBurgerEnable(isOpen ? 1 : 0);
        } else if (name.equals(getString(R.string.mirror))) {
            app.modeSetting.setMirrorEnable(isOpen ? 1 : 0);
        } else if (name.equals(getString(R.string.towel))) {
            app.modeSetting.setTowelEnable(isOpen ? 1 : 0);
        } else if (name.equals(getString(R.string.bath_towel))) {
            app.modeSetting.setBathTowelEnable(isOpen ? 1 : 0);
        } else if (name.equals(getString(R.string.light))) {
            app.modeSetting.setLightEnable(isOpen ? 1 : 0);
        }else if (name.equals(getString(R.string.atmos_light))) {
            app.modeSetting.setAtmosLightEnable(isOpen ? 1 : 0);
        }
    }

    /**
     * Picks the settings screen by tile title. Towel and bath towel share one activity, told apart
     * by the isTowel extra, and both light screens receive modeIndex.
     */
    public final void openSettingActivity(String title){
        if (title.equals(getString(R.string.curtain))) {
            Intent intent = new Intent(this, CurtainEditActivity.class);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.mirror))) {
            Intent intent = new Intent(this, MirrorSettingActivity.class);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.towel))) {
            Intent intent = new Intent(this, TowelSettingActivity2.class);
            intent.putExtra("isTowel", true);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.bath_towel))) {
            Intent intent = new Intent(this, TowelSettingActivity2.class);
            intent.putExtra("isTowel", false);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.burger))) {
            Intent intent = new Intent(this, BurgerSettingActivity.class);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.bath))) {
            Intent intent = new Intent(this, BathSettingActivity.class);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.light))) {
            // With zone 0, the light tile opens nothing.
            if(zone==0)return;
            Intent intent = new Intent(this, LightSettingActivity.class);
            intent.putExtra("modeIndex",modeIndex);
            this.startActivity(intent);
        }else if (title.equals(getString(R.string.atmos_light))) {
            Intent intent = new Intent(this, AtmosLightSettingActivity.class);
            intent.putExtra("modeIndex",modeIndex);
            this.startActivity(intent);
        }
    }

    /**
     * Only indexes 0 to 3 send a request, so callers first map custom indexes 17 to 20 down by 17;
     * any other value sends nothing.
     */
    public final void sendModeCommand(int index) {
        switch(index) {
            case 0:
                BathCommands2.requestSensorLevel();
                break;
            case 1:
                BathCommands2.requestSensorMode();
                break;
            case 2:
                BathCommands2.requestSensorVersion();
                break;
            case 3:
                BathCommands2.requestSensorCount();
                break;
        }
    }
}
