/*
 * Builds a two-list screen: one list of command rows whose taps send a device command through
 * FunctionCommands, and one list of four value rows whose increase and decrease buttons each send
 * a command. onCreate fills both item lists before initViews builds adapters over them, then
 * registers with EventBus, and onDestroy unregisters. When a FactoryEventMessage with the
 * values-changed action arrives on the main thread, the four value rows are refreshed from
 * application.factoryDebugValues. A label at the bottom shows a prefix string followed by the
 * host's software version.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.FactoryEventMessage;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.MotoValue;
import com.elvenia.axentbathbleconnect.view.AmountView;

import app.adapter.SettingListAdapter;
import app.adapter.ValueAdapter;
import app.ui.ActivityHelper;
import app.util.FunctionCommands;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlipModeActivity extends BaseActivity {

    /**
     * Shared application singleton; this screen reads factoryDebugValues and hostState from it.
     */
    public MyApplication application;

    public ListView functionListView;
    public SettingListAdapter functionAdapter;
    /**
     * Rows for the command list. A row's position here equals its click position, which is how
     * onItemClick finds the key to run.
     */
    public List<FunctionSettingInfo> functionItems = new ArrayList<>();

    public ListView valueListView;
    public ValueAdapter valueAdapter;
    /**
     * The four value rows, in a fixed order that onGetMessage relies on when it writes values at
     * indexes 0 to 3.
     */
    public List<MotoValue> valueItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.z);
        application = MyApplication.getInstance();
        ActivityHelper.initTitleBar(application, this, R.string.j3, false);

        // The lists must be filled before initViews, because the adapters are built over them and
        // setListViewHeight measures their rows right away.
        initFunctionItems();
        initValueItems();
        initViews();

        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the bus from delivering value updates to a destroyed screen
        // whose adapter it would still touch.
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息到达
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FactoryEventMessage message) {
        // Only this action text triggers a refresh; any other FactoryEventMessage is ignored.
        if (message.getMessage().equals("com.elvenia.FACTORYMENU_VALUES_CHANGE")) {
            // Indexes 0 to 3 match the order rows are added in initValueItems, so reordering rows
            // there would put these values on the wrong rows.
            valueAdapter.setValueAt(0, application.factoryDebugValues.getCoverOpenValue());
            valueAdapter.setValueAt(1, application.factoryDebugValues.getCoverCloseValue());
            valueAdapter.setValueAt(2, application.factoryDebugValues.getSeatOpenValue());
            valueAdapter.setValueAt(3, application.factoryDebugValues.getSeatCloseValue());
            // Called once after all four values are set, so the list redraws a single time.
            valueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 命令函数
     *
     * @param key 命令代号
     */
    private void runFunctionAction(String key) {
        // Keys are the ones set in initFunctionItems; a key with no case sends nothing.
        switch (key) {
            case "motoInit":
                FunctionCommands.stopAutoClean();
                break;
            case "motoHorizontal":
                FunctionCommands.startAutoClean();
                break;
            case "motoVertical":
                FunctionCommands.startDeepClean();
                break;
            case "openLid":
                FunctionCommands.openLid();
                break;
            case "openSeat":
                FunctionCommands.openSeat();
                break;
            case "close":
                FunctionCommands.closeLid();
                break;
        }
    }

    /**
     * 初始化命令项
     */
    private void initFunctionItems() {

        // Clearing first keeps a repeated call from adding the six rows twice.
        functionItems.clear();

        // Every row is built the same way: a key used by runFunctionAction, a title from a string
        // resource, and state false.
        FunctionSettingInfo messageItem = new FunctionSettingInfo();
        messageItem.setKey("motoInit");
        messageItem.setTitle(getString(R.string.i3));
        messageItem.setState(false);
        functionItems.add(messageItem);

        messageItem = new FunctionSettingInfo();
        messageItem.setKey("motoHorizontal");
        messageItem.setTitle(getString(R.string.h3));
        messageItem.setState(false);
        functionItems.add(messageItem);

        messageItem = new FunctionSettingInfo();
        messageItem.setKey("motoVertical");
        messageItem.setTitle(getString(R.string.k3));
        messageItem.setState(false);
        functionItems.add(messageItem);

        messageItem = new FunctionSettingInfo();
        messageItem.setKey("openLid");
        messageItem.setTitle(getString(R.string.G2));
        messageItem.setState(false);
        functionItems.add(messageItem);

        messageItem = new FunctionSettingInfo();
        messageItem.setKey("openSeat");
        messageItem.setState(false);
        messageItem.setTitle(getString(R.string.U4));
        functionItems.add(messageItem);

        messageItem = new FunctionSettingInfo();
        messageItem.setKey("close");
        messageItem.setTitle(getString(R.string.T4));
        messageItem.setState(false);
        functionItems.add(messageItem);
    }

    /**
     * Builds four value rows. Each listener sends one fixed command on increase and another on
     * decrease, while onAmountChanged does nothing, so no amount number is ever sent from here.
     */
    public final void initValueItems() {
        valueItems.clear();

        MotoValue valueItem = new MotoValue();
        valueItem.setTitle(getString(R.string.B0));
        // The increase and decrease buttons of this row each send a single command, with no value
        // attached.
        valueItem.setListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChanged(View v, int amount) {

            }

            @Override
            public void onIncrease(View v) {
                //发送增加指令
                FunctionCommands.startRearWash();
            }

            @Override
            public void onDecrease(View v) {
                //发送减少指令
                FunctionCommands.startNozzleWash();
            }
        });

        // Index 0 in valueItems, refreshed with the cover-open value in onGetMessage.
        valueItems.add(valueItem);

        valueItem = new MotoValue();
        valueItem.setTitle(getString(R.string.A0));
        valueItem.setListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChanged(View v, int amount) {

            }

            @Override
            public void onIncrease(View v) {
                //发送增加指令
                FunctionCommands.startBidetClean();
            }

            @Override
            public void onDecrease(View v) {
                //发送减少指令
                FunctionCommands.startFlushClean();
            }
        });

        // Index 1, refreshed with the cover-close value.
        valueItems.add(valueItem);

        valueItem = new MotoValue();
        valueItem.setTitle(getString(R.string.O3));
        valueItem.setListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChanged(View v, int amount) {

            }

            @Override
            public void onIncrease(View v) {
                //发送增加指令
                FunctionCommands.startFrontWash();
            }

            @Override
            public void onDecrease(View v) {
                //发送减少指令
                FunctionCommands.startNozzleDry();
            }
        });

        // Index 2, refreshed with the seat-open value.
        valueItems.add(valueItem);

        valueItem = new MotoValue();
        valueItem.setTitle(getString(R.string.r0));
        valueItem.setListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChanged(View v, int amount) {

            }

            @Override
            public void onIncrease(View v) {
                //发送增加指令
                FunctionCommands.startSeatFlush();
            }

            @Override
            public void onDecrease(View v) {
                //发送减少指令
                FunctionCommands.startNozzleClean();
            }
        });

        // Index 3, refreshed with the seat-close value.
        valueItems.add(valueItem);
    }

    //重置ListView高度，以适应其Item高度
    public void setListViewHeight(ListView lv) {
        // Sets the ListView's height to fit all its rows so none need scrolling. It must run after
        // setAdapter, because it reads the adapter from the view.
        Adapter listAdapter = lv.getAdapter();
        // With no adapter there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row. measure(0, 0) is
            // an unspecified measure spec, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // The sum covers the row heights, a divider between each pair of rows, and 5 extra pixels.
        // Example: 6 rows of 100 px with 2 px dividers give 600 + 2 × 5 + 5 = 615. With 0 rows the
        // result is 5 minus one divider height.
        params.height = totalHeight + (lv.getDividerHeight() * (listAdapter.getCount() - 1)) + 5;
        lv.setLayoutParams(params);
    }

    private void initViews() {
        functionListView = (ListView) findViewById(R.id.p4);
        functionAdapter = new SettingListAdapter(this, functionItems);
        functionListView.setAdapter(functionAdapter);
        // The click position indexes functionItems directly, and the key found there is passed to
        // runFunctionAction.
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String commandKey = functionItems.get(position).getKey();
                runFunctionAction(commandKey);
            }
        });
        // Runs after setAdapter, since the method reads the adapter back from the ListView.
        setListViewHeight(functionListView);

        valueListView = (ListView) findViewById(R.id.q4);
        valueAdapter = new ValueAdapter(this, valueItems);
        valueListView.setAdapter(valueAdapter);
        setListViewHeight(valueListView);

        //版本号
        TextView textView = (TextView)findViewById(R.id.o7);
        // Concatenates the version prefix string with the software version held in
        // application.hostState.
        textView.setText(getString(R.string.x5)+application.hostState.getSoftVersion());
    }
}
