/*
 * Shows the home screen's grid of scene cards, lets the user switch a scene on or off or open its
 * editor, and keeps the cards in step with the device. onCreateView builds the five default cards,
 * registers for EventBus messages and, if logged in with a known device address, starts loader 10,
 * whose result handleLoaderResult merges into the cards through findIndex. A toggle passes login,
 * device, connection and sub-device checks, then applySceneState sends the command over the GATT
 * link or the storage channel. COMBINE_SYNC messages mark the card the device reports as open,
 * unless the user toggled within the last five seconds (lastSS). State is shared with the
 * application singleton (scan results, selected index, connections) and the static SubDeviceParser
 * flags.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.ModeEditActivity;
import com.elvenia.axentbathbleconnect.activity.PrivacyActivity;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.CombineBean;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.PersonalListBean;

import app.adapter.SceneAdapter;
import dialog.ConfirmDialog;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.BathCommands2;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.ProtocolUtil2;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.SubDeviceParser;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    /**
     * Time of the last accepted grid tap; taps less than 1000 ms after it are dropped.
     */
    public long lastClickTime = 0;
    /**
     * Time of the last user toggle, set by refreshSS; COMBINE_SYNC messages are ignored for 5000
     * ms after it so a device report cannot overwrite the state the user just chose.
     */
    public long lastSS = 0;
    /**
     * activity上下文对象
     */
    public Context hostContext;
    /**
     * 九宫格列表
     */
    public GridView sceneGrid;

    /**
     * 适配器
     */
    public SceneAdapter combineAdapter;


    /**
     * Read once from SpHelper in onCreateView; it gates toggles and every mode-list request, and
     * nothing shown here updates it later.
     */
    public boolean isLogin;


    /**
     * 个人化模式列表数据
     */
    public PersonalListBean modeListBean;

    /**
     * Application singleton holding the scan results, the selected index, both connection objects
     * and the send helpers.
     */
    public MyApplication mainApp;


    /**
     * Called before a toggle is applied, so the 5000 ms COMBINE_SYNC window in onGetSerialMessage
     * starts at the user's action.
     */
    private void refreshSS() {
        lastSS = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();

        // && binds tighter than ||, so this reads (storage non-null and connected) or (GATT link
        // non-null and connected); either channel is enough to ask for sensor status.
        if (mainApp.storage != null && mainApp.storage.isConnected() || (mainApp.bleConnection != null && mainApp.bleConnection
                .isGattConnected())) {
            BathCommands2.requestSensorStatus();

        }


    }

    /**
     * Clears any personal-mode data from the cards, then redraws the grid.
     */
    public void refreshList() {
        combineAdapter.resetScenes();
        combineAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        hostContext = getActivity();
        mainApp = MyApplication.getInstance();
        // initViews must run before requestPersonList, because the loader result is merged into
        // combineAdapter, which initViews creates.
        initViews(view);

        // onCreateView can run again for the same fragment, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Missing key defaults to false, so a fresh install starts logged out and fetches no
        // personal modes.
        isLogin = (boolean) SpHelper.getInstance().getValue("isLogin", false);
        if (isLogin) {
            if (mainApp.bleAddress != null) {
                requestPersonList(mainApp.bleAddress);
            }

        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; messages keep arriving while only the view
        // is torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 默认的九宫格场景列表
     */
    public final List createDefaultScenes() {
        // Grid position and scene type differ: position 0 is type 2 (bathtub), 1 is type 1
        // (shower), 2 is type 3 (hair wash), 3 is type 0 (toilet), 4 is type 4 (leave). Every card
        // starts closed.
        List<CombineBean> dataList1 = new ArrayList<>();
        CombineBean bean = new CombineBean();
        bean.setSceneType(2);
        bean.setOpen(false);
        bean.setTitle(getString(R.string.bathTub));
        bean.setImageRes(R.drawable.bg_bathouse_card);
        dataList1.add(bean);
        CombineBean bean2 = new CombineBean();
        bean2.setSceneType(1);
        bean2.setOpen(false);
        bean2.setTitle(getString(R.string.bathroomShower));
        bean2.setImageRes(R.drawable.bg_show_card);
        dataList1.add(bean2);
        CombineBean bean3 = new CombineBean();
        bean3.setSceneType(3);
        bean3.setOpen(false);
        bean3.setTitle(getString(R.string.hairWash));
        bean3.setImageRes(R.drawable.bg_t_card);
        dataList1.add(bean3);
        CombineBean bean4 = new CombineBean();
        bean4.setSceneType(0);
        bean4.setOpen(false);
        bean4.setTitle(getString(R.string.toiletUse));
        bean4.setImageRes(R.drawable.bg_toilet_card);
        dataList1.add(bean4);
        CombineBean bean5 = new CombineBean();
        bean5.setSceneType(4);
        bean5.setOpen(false);
        bean5.setTitle(getString(R.string.leave));
        bean5.setImageRes(R.drawable.bg_out_card);
        dataList1.add(bean5);
        return dataList1;
    }

    /**
     * 根据type查找九宫格位置
     */
    public final int findIndex(long type) {
        // Matches either the type or the type minus 17, so personal-mode types 17 to 21 land on
        // default types 0 to 4; for example, type 19 gives 2, which is position 0. The last match
        // wins, and -1 means no card matched.
        int position = -1;
        for (int i = 0; i < combineAdapter.getItems().size(); i++) {
            CombineBean combineBean = (CombineBean) combineAdapter.getItems().get(i);
            if (combineBean.getSceneType() == type || combineBean.getSceneType() == type - 17) {
                position = i;
            }
        }
        return position;
    }

    public final void initViews(View view) {
        sceneGrid = view.findViewById(R.id.gv_grid_view);

        // The adapter owns the card list; every method below reads and changes cards through
        // getItems().
        combineAdapter = new SceneAdapter(getActivity());

        combineAdapter.setItems(createDefaultScenes());

        combineAdapter.setListener(new SceneAdapter.OnSceneToggleListener() {
            @Override
            public void onToggle(int position, boolean isOpen) {
                // Checks run in this order: login, device present, connection, connecting flag,
                // then sub-device present; the first failure shows its message and nothing is
                // sent.
                if (!isLogin) {
                    MyApplication.getInstance().showLoginDialog();
                    return;
                }

                // With no scan result, or a selected device lacking a suit device, the scene's web
                // guide opens instead of a command being sent.
                if (mainApp.scanResultList.size() == 0 || mainApp.scanResultList.get(mainApp.selectedIndex)
                        .getSuitDevice() == null) {
                    LogUtil.logInfo("HomeFragment", getString(R.string.nDeviceTips1));
                    openScenarioGuide(position);
                    return;
                }
                int index = ((CombineBean) combineAdapter.getItems().get(position)).getSceneType();
                // The toast appears only when storage is disconnected and a GATT object exists but
                // is not connected; with no GATT object the toggle goes on.
                if (!mainApp.storage.isConnected() && mainApp.bleConnection != null && !mainApp.bleConnection
                        .isGattConnected()) {
                    ToastUtil.show(getActivity(), R.string.bluetoothPlease);
                    return;
                }
                // The leave scene (type 4) is allowed even while mainApp.connecting is false.
                if (!mainApp.connecting && index != 4) {
                    ToastUtil.show(getActivity(), R.string.bathroomConnectDeviceTip);
                    return;
                }
                // Stamped before any command goes out, so the device's echo arriving within five
                // seconds is ignored.
                refreshSS();
                // Toilet (0 or 17) needs hasDeviceType1, shower (1 or 18) needs hasDeviceType3,
                // bath (2 or 19) needs hasDeviceType2; other types skip the check.
                switch (index) {
                    case 0:
                    case 17:
                        if (!SubDeviceParser.hasDeviceType1) {
                            showMessageDialog(getString(R.string.toiletRemindText));
                            return;
                        }
                        break;
                    case 1:
                    case 18:
                        if (!SubDeviceParser.hasDeviceType3) {
                            showMessageDialog(getString(R.string.showerRemindText));
                            return;
                        }
                        break;
                    case 2:
                    case 19:
                        if (!SubDeviceParser.hasDeviceType2) {
                            showMessageDialog(getString(R.string.bathRemindText));
                            return;
                        }
                        break;
                }

                applySceneState(position, index, isOpen);
                Log.d("xx", "setOnBtnClickListener " + isOpen + "position=" + position);

            }
        });
        sceneGrid.setAdapter(combineAdapter);
        sceneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Debounce: a second tap within one second is ignored before any other work is
                // done.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                combineAdapter.notifyDataSetChanged();
                if (mainApp.scanResultList.size() == 0) {
                    LogUtil.logInfo("HomeFragment", getString(R.string.nDeviceTips1));
                    openScenarioGuide(position);
                } else if (mainApp.scanResultList.get(mainApp.selectedIndex).getSuitDevice() == null) {
                    LogUtil.logInfo("HomeFragment",
                                    getString(R.string.nDeviceTips1));
                    openScenarioGuide(position);
                } else {
                    // Unlike the toggle path, this also requires storage to be non-null before the
                    // not-connected toast is shown.
                    if (mainApp.storage != null && !mainApp.storage.isConnected() && mainApp.bleConnection != null &&
                            !mainApp.bleConnection.isGattConnected()) {
                        ToastUtil.show(hostContext, R.string.nDeviceTips2);
                        return;
                    }
                    int index = ((CombineBean) combineAdapter.getItems().get(position)).getSceneType();
                    switch (index) {
                        case 0:
                        case 17:
                            if (!SubDeviceParser.hasDeviceType1) {
                                showMessageDialog(getString(R.string.toiletRemindText));
                                return;
                            }
                            break;
                        case 1:
                        case 18:
                            if (!SubDeviceParser.hasDeviceType3) {
                                showMessageDialog(getString(R.string.showerRemindText));
                                return;
                            }
                            break;
                        case 2:
                        case 19:
                            if (!SubDeviceParser.hasDeviceType2) {
                                showMessageDialog(getString(R.string.bathRemindText));
                                return;
                            }
                            break;
                    }

                    CombineBean bean = (CombineBean) combineAdapter.getItems().get(position);
                    // A tap on the leave card sends its command at once; every other card opens
                    // the editor.
                    if (bean.getSceneType() == 4) {
                        BathCommands2.setOptionFour(true);

                    } else {
                        Intent intent = new Intent(hostContext, ModeEditActivity.class);
                        intent.putExtra("modeIndex", bean.getSceneType());
                        intent.putExtra("isCustom", bean.isAdd());
                        intent.putExtra("modeName", bean.getTitle());
                        // Types above 16 are personal modes, so the editor also gets their server
                        // id and both stored command strings.
                        if (bean.getSceneType() > 16) {
                            intent.putExtra("personalModeId", bean.getModeId());
                            intent.putExtra("modeCommand", bean.getCommand());
                            intent.putExtra("lightCommand", bean.getLightCommand());
                        }
                        startActivity(intent);
                    }


                }

            }
        });

    }

    /**
     * Delivered on the main thread, so the grid can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent message) {

        // Mode-sync frames are only inspected; nothing in the fragment changes.
        if (message.getMessage().equals("MODE_SYNC")) {
            byte[] argCmd = message.getValue();

            // 模式同步的数据只读取，不做处理
            if (argCmd[3] == (byte) 0xb2) {
                byte mode = argCmd[4];
                byte subMode = argCmd[5];
            }
        } else if (message.getMessage().equals("COMBINE_SYNC")) {
            byte[] argCmd = message.getValue();

            int index = 0;

            // Both tests must hold: byte 3 equals 0xc0 and byte 4 is zero.
            if (argCmd[3] == (byte) 0xc0 & argCmd[4] == 0) {

                // Skipped if the user toggled within the last 5000 ms (see lastSS).
                if (System.currentTimeMillis() - lastSS > 5000) {
                    index = (int) argCmd[14];

                    // Byte 14 values 1 to 15 are shifted down by one; for example, 3 becomes scene
                    // 2 (bathtub) and opens. A 0 stays 0 and closes the toilet card, while values
                    // of 16 or more, and bytes at 0x80 or above (negative, since byte is signed),
                    // are passed unchanged.
                    if (index > 0 && index < 16) {
                        index = index - 1;
                    }
                    updateSceneOpenState(index, argCmd[14] != 0);
                }


            }
        } else if (message.getMessage().equals("GET_SUB_DEVICE_LIST")) {
            // A sub-device list update triggers a fresh sensor status request.
            BathCommands2.requestSensorStatus();

        } else if (message.getMessage().equals("UPDATE_MODE_LIST")) {

            // Another screen's change to the mode list causes a refetch, under the same conditions
            // as in onCreateView.
            if (isLogin && mainApp.bleAddress != null) {
                requestPersonList(mainApp.bleAddress);
            }
        }
    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        // Only id 10 is built; any other id returns a null loader.
        switch (id) {
            case 10://个人化模式列表
                loader = new DeviceLoader(getContext(), (HashMap<String, Object>) args
                        .getSerializable("loader_parameter"));
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoaderResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleLoaderResult(Loader loader, LoadResult loadResult) {
        // Code 2 shows the server message, destroys the loader and returns.
        if (loadResult.status == 2) {
            MyApplication.getInstance().showToastMessage(getContext(), loadResult.errorMessage);
            getLoaderManager().destroyLoader(loader.getId());
            return;
        } else if (10 == loader.getId()) {
            modeListBean = (PersonalListBean) loadResult.data;

            // Reset comes before the null check, so an empty or missing result still clears
            // personal modes shown earlier.
            combineAdapter.resetScenes();

            if (modeListBean == null || modeListBean.getData() == null) {
                getLoaderManager().destroyLoader(loader.getId());
                return;
            }

            for (int i = 0; i < modeListBean.getData().size(); i++) {
                PersonalListBean.DataBean personalList = modeListBean.getData().get(i);
                int position = findIndex(personalList.getSceneType());
                LogUtil.logDebug("xx", "GET_PERSONAL_LIST position=" + position);
                // Modes whose type maps to no card (position -1) are dropped.
                if (position >= 0) {
                    combineAdapter.updateScene(position, true, personalList.getPersizationTitle(),
                                     personalList.getCommandHex(), personalList.getLightCommandHex(),
                                     personalList.getId(), (int) personalList.getSceneType());
                }

            }
            combineAdapter.notifyDataSetChanged();

        }
        getLoaderManager().destroyLoader(loader.getId());
    }

    public void refreshGrid() {
        // Does nothing if the view has not been built yet.
        if (sceneGrid != null && combineAdapter != null) {
            sceneGrid.setAdapter(combineAdapter);
            combineAdapter.notifyDataSetChanged();
        }
    }

    public void requestPersonList(String macAddress) {
        LogUtil.logInfo("HomeFragment", "requestPersonList--" + macAddress);
        // With no network only a toast is shown and no loader starts.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(getContext(), R.string
                    .lostNet);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter",
                             RequestParams2.macAddressOnlyBody(macAddress));
        // Id 10 must match the case in onCreateLoader(), which builds the DeviceLoader from "loader_parameter".
        getLoaderManager().initLoader(10, args, this);
    }


    /**
     * i is the card's scene type, not its position. Types 0 to 3 go through BathCommands2;
     * personal types (default branch) send the stored command with byte 5 set to 1 or 0.
     */
    public final void applySceneState(int position, int i, boolean isOpen) {

        // Leave always sends "on" and returns at once, so its card's open flag is never changed
        // here.
        if (i == 4) {

            BathCommands2.setOptionFour(true);

            return;
        }

        // A request matching the card's current state sends nothing.
        if(((CombineBean) combineAdapter.getItems().get(position)).isOpen() == isOpen)
        {
            return;
        }

        switch (i) {
            case 1:

                BathCommands2.setOptionOne(isOpen);

                break;
            case 2:
                BathCommands2.setOptionTwo(isOpen);
                break;
            case 3:
                BathCommands2.setOptionThree(isOpen);

                break;
            case 0:
                BathCommands2.setOptionZero(isOpen);
                break;
            default:
                // A personal card without a stored command sends nothing and leaves the grid
                // unchanged.
                String command = ((CombineBean) combineAdapter.getItems().get(position)).getCommand();

                if (command == null) {
                    return;
                }
                // The hex must decode to at least 30 bytes, since bytes 5 and 29 are written.
                byte[] bytes = HexUtils.hexToBytes(command);
                if (isOpen) {
                    bytes[5] = 1;
                } else {
                    bytes[5] = 0;
                }
                // The checksum is recomputed after byte 5 changes; sending first would leave a
                // stale byte 29.
                bytes[29] = (byte) ProtocolUtil2.checksum(bytes);


                // The GATT link is preferred; otherwise the frame goes to storage as hex text.
                if (mainApp.bleConnection != null && mainApp.bleConnection
                        .isGattConnected()) {
                    mainApp.sendBytes(bytes);
                } else {
                    mainApp.storage.send(HexUtils.bytesToHex(bytes));
                }
                if (isOpen) {
                    // 打开后延时发送灯光指令
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The light command is read when the delayed task runs, 300 ms later,
                            // not when it is posted.
                            String command = ((CombineBean) combineAdapter.getItems().get(position)).getLightCommand();
                            if (mainApp.bleConnection != null && mainApp
                                    .bleConnection.isGattConnected()) {
                                mainApp.sendBytes(HexUtils.hexToBytes(command));

                            } else {
                                mainApp.storage.send(command);
                            }

                        }
                    }, 300);
                }


                break;
            case 4:
                BathCommands2.setOptionFour(isOpen);
                break;
        }

        // closeAll before the update keeps at most one card open; when closing, all cards end up
        // closed.
        combineAdapter.closeAll();
        ((CombineBean) combineAdapter.getItems().get(position)).setOpen(isOpen);
        combineAdapter.notifyDataSetChanged();


    }

    /**
     * 提示马桶设备等不在的错误提示
     *
     * @param messageText 提示内容
     */
    public final void showMessageDialog(String messageText) {
        // Used when the scene's sub-device is missing; the dialog only informs the user.
        new ConfirmDialog(getActivity(), getString(R.string.title_suit), messageText)
                .show();

    }


    /**
     * Opens the scene's web guide in PrivacyActivity with a title and a page address; types
     * outside 0 to 4 get neither extra.
     */
    public final void openScenarioGuide(int position) {

        CombineBean bean = (CombineBean) combineAdapter.getItems().get(position);

        Intent intent = new Intent(hostContext, PrivacyActivity.class);
        switch (bean.getSceneType()) {
            case 0:

                intent.putExtra("title", getString(R.string.toiletUse));
                intent.putExtra("url",
                                "https://guide.vendor.example/web/dist/index.html#/scenario-guide/use-toilet");
                break;
            case 1:

                intent.putExtra("title", getString(R.string.bathroomShower));
                intent.putExtra("url",
                                "https://guide.vendor.example/web/dist/index.html#/scenario-guide/shower");
                break;
            case 3:

                intent.putExtra("title", getString(R.string.hairWash));
                intent.putExtra("url",
                                "https://guide.vendor.example/web/dist/index.html#/scenario-guide/grooming");
                break;
            case 2:

                intent.putExtra("title", getString(R.string.bathTub));
                intent.putExtra("url", "https://guide.vendor.example/web/dist/index.html#/scenario-guide/bath");
                break;
            case 4:

                intent.putExtra("title", getString(R.string.leave));
                intent.putExtra("url",
                                "https://guide.vendor.example/web/dist/index.html#/scenario-guide/leave");
                break;
        }
        startActivity(intent);
    }

    /**
     * Opening first closes all cards, so only the matched card stays open; closing clears only the
     * card whose type equals scene exactly.
     */
    public final void updateSceneOpenState(int scene, boolean isOpen) {
        List data = (List) combineAdapter.getItems();
        if (isOpen) {
            combineAdapter.closeAll();
        }

        for (int i = 0; i < data.size(); i++) {
            if (scene == ((CombineBean) data.get(i)).getSceneType()) {
                ((CombineBean) data.get(i)).setOpen(isOpen);
                break;
            }
        }

        // Hands the same list, now changed, back to the adapter before redrawing.
        combineAdapter.setItems(data);
        combineAdapter.notifyDataSetChanged();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the adapter is reattached so the grid shows the
        // current card state.
        if (!hidden) {
            LogUtil.logInfo("HomeFragment", "onHiddenChanged");
            refreshGrid();

        }
    }
}
