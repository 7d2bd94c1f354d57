/*
 * Creates, changes or deletes one scheduled job for a type-7 device. The job is built from a
 * temperature level picked on a knob, a start time and a heating duration. Intent extras seed the
 * fields, initTime turns them into dayIndex, hour and minute, and initView rebuilds orderTime from
 * those and wires the pickers and the add, update and delete controls. Each action sends a request
 * through a loader with id 31, 33 or 32, and onLoadResult reads the JSON reply. A nonzero orderId
 * shows update and delete instead of add, and a push broadcast for device type "7" switches the
 * screen back to add mode.
 */
package com.elvenia.axentbathbleconnect.burger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.OrderBean;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.ItemLayout;
import com.elvenia.axentbathbleconnect.view.KnobView;

import app.util.RequestParams2;
import app.util.TimeFormat;
import app.util.ToastUtil;
import app.util.BathCommands2;
import app.util.LogUtil;
import app.util.NetworkUtil;

import app.ui.DurationPickerDialog;
import app.ui.ActivityHelper;
import app.ui.TimePickerDialog;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The screen is its own loader callback, so each request's result comes back to onLoadResult on
 * this activity.
 */
public class BathBurgerOrderActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public Button addButton;
    public MyApplication app;
    public TextView updateText, deleteText;
    //控件：设备参数View
    public DeviceParamValueView paramValueView;
    public LinearLayout timeBarLayout;
    /**
     * Zero means no saved job yet. It is set from the intent, from the id the server returns after
     * an add, and is reset to zero by the push receiver.
     */
    public int orderId = 0;//预约id
    /** 时间选择 */
    public String orderTime = null;//预约时间，形如“日期 时:分:00”
    /**
     * Minutes, used with tempLevel to build the command hex when adding or updating.
     */
    public int duration = 30;//加热时间
    /**
     * Levels 1 and 2 have labels in getTempLevelText; knob ring colour o marks level 1 and p marks
     * any other level.
     */
    public int tempLevel = 1;//温度档位

    public ItemLayout orderTimeItem;//预约时间
    public ItemLayout durationItem;//加热时长
    public int dayIndex;//0是今天，1是明天
    public int hour, minute;//预约的时、分

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p);
        app = MyApplication.getInstance();
        ActivityHelper.initTitleBar(app, this, getString(R.string.w), false);
        //读取传入的预约参数
        orderId = getIntent().getIntExtra("orderId", 0);
        tempLevel = getIntent().getIntExtra("tempLevel", 1);
        orderTime = getIntent().getStringExtra("orderTime");
        duration = getIntent().getIntExtra("duration", 30);
        // Order matters: initView reads the hour, minute and dayIndex set by initTime, and the
        // knob listeners update paramValueView, which initView assigns.
        initTime();
        initView();
        initKnobView();

        // Registered here and unregistered in onDestroy, so the receiver is live only while this
        // activity exists.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("on_receive_jpush_message");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * The msg extra is parsed as JSON. Only a deviceType of "7", the type this screen sets on new
     * jobs, clears orderId and restores add mode; other types are ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("on_receive_jpush_message")) {
                String message = intent.getStringExtra("msg");
                JSONObject j = JSON.parseObject(message);
                String deviceType = j.getString("deviceType");
                if (deviceType != null && deviceType.equals("7")) {
                    orderId = 0;
                    addButton.setVisibility(View.VISIBLE);
                    updateText.setVisibility(View.GONE);
                    deleteText.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Fills dayIndex, hour and minute. If either split yields fewer than two parts, it returns
     * early and the fields stay at 0.
     */
    private void initTime() {


        // With no orderTime passed in, dayIndex keeps its default of 0 and the default time is
        // built on today's date, unless rounding up passes midnight.
        if(orderTime==null){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            String timeNow = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            String[] str1 = timeNow.split(":");
            if (str1.length < 2) {
                return;
            }
            hour = Integer.parseInt(str1[0]);
            // Rounds up to the next multiple of five, even when already on one: 14:07 gives 7/5=1,
            // then (1+1)*5=10, so 14:10; 14:10 gives 14:15.
            minute = (Integer.parseInt(str1[1]) / 5 + 1) * 5;//取下一个5的整数倍
            // Minutes 55 to 59 round up to 60, which becomes minute 0 of the next hour. Hour 24
            // wraps to 0 of tomorrow, so 23:57 gives 00:00 with dayIndex 1.
            if (minute >= 60) {
                minute = 0;
                hour++;
                if (hour >= 24) {
                    hour = 0;
                    dayIndex = 1;
                }
            }
        }else {
            // The date part is compared only with today's date; any other date, earlier or later,
            // sets dayIndex 1.
            String[] str1 = orderTime.split(" ");
            if (str1.length < 2) {
                return;
            }
            if(str1[0].equals(TimeFormat.getToday())){
                dayIndex=0;
            }else{
                dayIndex=1;
            }

            // Seconds, if present, are ignored, because initView appends ":00" when it rebuilds
            // orderTime.
            String[] str2 = str1[1].split(":");
            if (str2.length < 2) {
                return;
            }
            hour = Integer.parseInt(str2[0]);
            minute = Integer.parseInt(str2[1]);
        }


    }

    /**
     * Also overwrites orderTime with a fresh string, so a passed-in time is re-dated to today or
     * tomorrow according to dayIndex.
     */
    private void initView() {
        paramValueView = (DeviceParamValueView) findViewById(R.id.ua);
        paramValueView.setValues(getString(R.string.f), getTempLevelText(tempLevel), "", false, false);
        orderTimeItem = findViewById(R.id.D5);

        // Pads to two digits; hour 9 and minute 5 give "09:05".
        String min="";
        if (minute < 10) {
            min = "0" + minute;
        } else {
            min = minute + "";
        }
        String hourText="";
        if (hour < 10) {
            hourText = "0" + hour;
        } else {
            hourText = hour + "";
        }
        String time=hourText + ":" + min;
        // With dayIndex 1 the date becomes tomorrow's, even if the original orderTime carried some
        // other date.
        orderTime=(dayIndex==0?TimeFormat.getToday():TimeFormat.getTomorrow())+ " " +time+ ":00";
        orderTimeItem.setRightText((dayIndex==0?getString(R.string.T5):getString(R.string.Y5))+ hourText + ":" + min);
        orderTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timePicker = new TimePickerDialog(BathBurgerOrderActivity.this, "预约时间");
                timePicker.setTitleIcon(getResources().getDrawable(R.drawable.m));

                // Seeds the picker with the current selection so the dialog opens on it.
                if (orderTime != null) {
                    timePicker.setTime(orderTime);
                }
                timePicker.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int key, String time) {//key:0今天，1明天
                        dayIndex = key;
                        String[] str2 = time.split(":");
                        if (str2.length < 2) {
                            return;
                        }
                        hour = Integer.parseInt(str2[0]);
                        minute = Integer.parseInt(str2[1]);

                        // orderTime is rebuilt as date, space, the picked time and ":00", matching
                        // the layout initView produces.
                        if(dayIndex==0){
                            orderTime=TimeFormat.getToday()+ " "+time+":00";
                        }else{
                            orderTime=TimeFormat.getTomorrow()+ " "+time+":00";
                        }

                        orderTimeItem.setRightText((dayIndex==0?getString(R.string.T5):getString(R.string.Y5)) + time);


                    }
                });
                timePicker.showPicker();
            }
        });

        durationItem = findViewById(R.id.B2);
        durationItem.setRightText(duration + "分钟");
        durationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DurationPickerDialog durationPickerDialog = new DurationPickerDialog(BathBurgerOrderActivity.this, "暖房时长");
                durationPickerDialog.setTitleIcon(getResources().getDrawable(R.drawable.m));
                durationPickerDialog.setDuration(duration);
                durationPickerDialog.setOnDurationSetListener(new DurationPickerDialog.OnDurationSetListener() {
                    @Override
                    public void onDurationSet(int minute) {
                        durationItem.setRightText(minute + "分钟");
                        duration = minute;
                    }
                });
                durationPickerDialog.showPicker();
            }
        });
        timeBarLayout = findViewById(R.id.E2);
        addButton = (Button) findViewById(R.id.B5);//新增订单按钮
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check only matters if initView never set orderTime.
                if(orderTime==null){
                    return;
                }
                //预约时间已过则提示
                if (orderTime.compareTo(TimeFormat.formatDateTime(System.currentTimeMillis())) < 0) {
                    Toast.makeText(
                            BathBurgerOrderActivity.this,
                            "时间已过，请重新选择",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                OrderBean ob = new OrderBean();
                LogUtil.log("xx","orderTime=" + orderTime);
                // The command is built from tempLevel and duration as they stand at click time.
                // The device name comes from app.pendingName, and type 7 is the value the push
                // receiver listens for.
                ob.setCommand(BathCommands2.buildCommandHex(tempLevel, duration));
                ob.setExecuteTime(orderTime);
                ob.setDeviceName(app.pendingName);
                ob.setDeviceType(7);
                addOrder(ob);

            }
        });

        updateText = (TextView) findViewById(R.id.D2);
        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderTime==null){
                    return;
                }
                if (orderTime.compareTo(TimeFormat.formatDateTime(System.currentTimeMillis())) < 0) {
                    Toast.makeText(
                            BathBurgerOrderActivity.this,
                            "时间已过，请重新选择",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
               // Update sends only id, command and time; name and type are not resent.
               LogUtil.log("xx","orderTime=" + orderTime);
                String cmd = BathCommands2.buildCommandHex(tempLevel, duration);
                updateOrder(orderId, cmd, orderTime);
            }
        });

        deleteText = (TextView) findViewById(R.id.M1);

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete runs without the past-time check and uses whatever orderId is current.
                deleteOrder(orderId);
            }
        });

        // A nonzero orderId means an existing job, so update and delete replace the add button.
        if (orderId != 0) {
            updateText.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        } else {
            updateText.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Any level other than 1 or 2 gives an empty label.
     */
    private String getTempLevelText(int i) {
        switch (i) {
            case 1:
                return getString(R.string.p6);
            case 2:
                return getString(R.string.q6);
        }
        return "";
    }

    public KnobView knobView;

    /**
     * The knob has two gears starting at tempLevel. Turning and tapping both run the same steps:
     * store the gear as tempLevel, refresh the label and recolour the selected ring.
     */
    public final void initKnobView() {
        knobView = findViewById(R.id.j1);
        knobView.setButtonImages(R.drawable.D, R.drawable.B);
        knobView.setOutRingColor(getColor(R.color.x));

        if (tempLevel == 1) {
            knobView.setOutRingSelectedColor(getColor(R.color.o));
        } else {
            knobView.setOutRingSelectedColor(getColor(R.color.p));
        }

        knobView.setGearConfig(2, tempLevel, false);
        knobView.setCanRotate(true);
        knobView.setOnGearChangeListener(new KnobView.GearChangeListener() {
            @Override
            public void onGearChanged(int key) {
                tempLevel = key;
                paramValueView.setValueText(getTempLevelText(tempLevel));
                if (tempLevel == 1) {
                    knobView.setOutRingSelectedColor(getColor(R.color.o));
                } else {
                    knobView.setOutRingSelectedColor(getColor(R.color.p));
                }
            }
        });
        knobView.setOnClickListener(new KnobView.ClickListener() {
            @Override
            public void onClick(int key) {
                tempLevel = key;
                paramValueView.setValueText(getTempLevelText(tempLevel));
                if (tempLevel == 1) {
                    knobView.setOutRingSelectedColor(getColor(R.color.o));
                } else {
                    knobView.setOutRingSelectedColor(getColor(R.color.p));
                }
            }
        });
    }

    /**
     * The Bundle must hold a HashMap under "loader_parameter", as the add, delete and update
     * methods build it; any other id gets no loader.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        //31新增、32删除、33修改预约
        if (id == 31 || id == 32 || id == 33) {
            return new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader's result is always treated as a LoadResult.
        onLoadResult(loader, (LoadResult) data);
    }

    /**
     * With no network a toast is shown and no loader starts.
     */
    private void addOrder(OrderBean ob) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }

        Bundle b = new Bundle();
        b.putSerializable("loader_parameter", RequestParams2.scheduleBody(ob));
        // initLoader reuses a live loader with the same id and ignores new arguments. onLoadResult
        // destroys each loader after its result, so a repeated add runs again with the new body.
        getSupportLoaderManager().initLoader(31, b, this);
    }

    private void deleteOrder(int orderId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }

        Bundle b = new Bundle();
        b.putSerializable("loader_parameter", RequestParams2.scheduleIdBody(orderId));
        getSupportLoaderManager().initLoader(32, b, this);
    }

    private void updateOrder(int orderId, String command, String executeTime) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.m3);
            return;
        }

        Bundle b = new Bundle();
        b.putSerializable("loader_parameter", RequestParams2.scheduleCommand(orderId, command, executeTime));
        getSupportLoaderManager().initLoader(33, b, this);
    }

    /**
     * A status other than 2 is treated as a reply: data.data is read as a JSON string, and its
     * code field equal to 200 means success.
     */
    public void onLoadResult(Loader loader, LoadResult data) {
        // Status 2 is handled as a failure. It shows the server message or a generic text,
        // releases the loader and returns early.
        if (data.status == 2) {
            if (data.errorMessage != null) {
                ToastUtil.showText(this, data.errorMessage);
            } else {
                ToastUtil.show(this, R.string.m3);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }

        if (loader.getId() == 31) {
            // On success the server's data.id becomes orderId, so later update and delete clicks
            // target the new job.
            JSONObject j = JSON.parseObject((String) data.data);
            if (j.getInteger("code") == 200) {
                JSONObject data1 = j.getJSONObject("data");
                ToastUtil.show(this, R.string.P3);
                updateText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                orderId = data1.getInteger("id");
            } else {
                ToastUtil.showText(this, j.getString("msg"));
            }

        } else if (loader.getId() == 33) {
            // An update changes no visibility; the screen stays in edit mode.
            JSONObject j = JSON.parseObject((String) data.data);
            if (j.getInteger("code") == 200) {
                ToastUtil.show(this, R.string.P3);
            } else {
                ToastUtil.showText(this, j.getString("msg"));
            }

        } else if (loader.getId() == 32) {
            // A successful delete restores add mode.
            JSONObject j = JSON.parseObject((String) data.data);
            if (j.getInteger("code") == 200) {
                ToastUtil.show(this, R.string.P3);
                updateText.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showText(this, j.getString("msg"));
            }
        }
        // Destroying the loader lets the next request with this id start a new loader with fresh
        // arguments.
        getSupportLoaderManager().destroyLoader(loader.getId());
    }
}
