/*
 * Lets the user schedule, change or cancel a timed bathtub order by picking a start time for today
 * or tomorrow and a water temperature on a rotary dial. onCreate reads any existing order id,
 * temperature and time from the launching intent, parseInitialTime turns them into dayIndex, hour
 * and minute, and initViews rebuilds orderTime from those fields and wires the controls. The
 * buttons go through the send methods, which hand request parameters to a DeviceLoader under ids
 * 31, 33 and 32. handleLoaderResult reads the JSON reply, toggles the buttons and destroys the
 * loader. A nonzero orderId shows modify and cancel instead of order, and a push broadcast for
 * device type 2 clears it.
 */
package com.elvenia.axentbathbleconnect.bathtub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.OrderBean;
import com.elvenia.axentbathbleconnect.view.BathtubSlider;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

import app.util.BathCommands;
import app.util.MathUtil;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.TimeFormat;
import app.util.ToastUtil;

import app.ui.ActivityHelper;
import app.ui.TimePickerDialog;


import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BathtubOrderActivity extends BaseActivity
	implements LoaderManager.LoaderCallbacks {
	public MyApplication app;
	public BathtubSlider temperatureSlider;
	public ImageView pointerImage;
	public DeviceParamValueView tempValueView;
	public ItemLayout orderTimeItem;
	public Button orderButton;
	public TextView modifyButton;
	public TextView cancelButton;
	public LinearLayout contentLayout;
	/**
	 * Starts at the same 38 that onCreate uses when the intent carries no "temp" extra; the slider
	 * handler overwrites it and the create and modify clicks encode it into the command.
	 */
	public int temperature = 38;
	/**
	 * Zero means no saved order exists, which selects the order button. A successful create stores
	 * the server id here so that later modify and cancel requests can send it.
	 */
	public int orderId = 0;
	public String orderTime = null;
	/**
	 * 0 selects today's date and any other value tomorrow's when orderTime is rebuilt, both here
	 * and in the time picker callback.
	 */
	public int dayIndex;
	public int hour;
	public int minute;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only fires while the activity
	 * exists. A pushed message whose deviceType is "2", the type set on created orders, resets the
	 * screen to the no-order state.
	 */
	public BroadcastReceiver jpushReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("on_receive_jpush_message")) {
				String msg = intent.getStringExtra("msg");
				// The "msg" extra is parsed as a JSON object before its deviceType is read.
				JSONObject json = JSON.parseObject(msg);
				String devicetype = json.getString("deviceType");
				if(devicetype != null&&devicetype.equals("2")){
					orderId = 0;
					orderButton.setVisibility(View.VISIBLE);
					modifyButton.setVisibility(View.GONE);
					cancelButton.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * The click and slider listeners call these static forwarders, which only pass their arguments
	 * on to the matching instance methods.
	 */
	public static void invokeCreateOrder(BathtubOrderActivity activity, OrderBean bean) {
		activity.sendCreateOrder(bean);
	}

	public static void invokeModifyOrder(BathtubOrderActivity activity, int id, String command, String executeTime) {
		activity.sendModifyOrder(id, command, executeTime);
	}

	public static void invokeCancelOrder(BathtubOrderActivity activity, int id) {
		activity.sendCancelOrder(id);
	}

	public static void invokeSliderMoved(BathtubOrderActivity activity, float angle, boolean fromUser) {
		activity.handleSliderMoved(angle, fromUser);
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleLoaderResult(loader,(LoadResult) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k);
		app = MyApplication.getInstance();
		ActivityHelper.initTitleBar(app, this, getString(R.string.t) + getString(R.string.L), false);
		// Values from the launching intent must be read before parseInitialTime and initViews,
		// which both depend on them.
		orderId = getIntent().getIntExtra("orderId", 0);
		temperature = getIntent().getIntExtra("temp", 38);
		orderTime = getIntent().getStringExtra("orderTime");
		parseInitialTime();
		initViews();

		IntentFilter filter = new IntentFilter();
		filter.addAction("on_receive_jpush_message");
		registerReceiver(jpushReceiver, filter);
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(jpushReceiver);
	}
	
	
	
	public final void parseInitialTime() {
		if (orderTime == null) {
		    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String s = sdf.format(new Date(System.currentTimeMillis()));
            String[] data = s.split(":");
            if (data.length < 2) {
				return;
            }
            hour = Integer.parseInt(data[0]);
            int min = Integer.parseInt(data[1]);
            // Rounds up to the next five-minute step, always strictly later than now. For example,
            // minute 37 gives 37/5 = 7, plus 1 is 8, so 40, and minute 35 also gives 40.
            int index = min / 5 + 1;
            minute = index * 5;
            // Minute 60 becomes minute 0 of the next hour. For example, 14:57 becomes 15:00, and
            // 23:57 becomes 00:00 of tomorrow.
            if (minute >= 60) {
                minute = 0;
                hour += 1;
                if (hour >= 24) {
                    hour = 0;
                    dayIndex = 1;
                }
            }
        } else {
            String[] times = orderTime.split(" ");
            if (times.length < 2) {
				return;
            }
            String yearMonthDay = times[0];
            // Only an exact match with today's date string counts as today; every other date,
            // including a past one, is treated as tomorrow.
            if (yearMonthDay.equals(TimeFormat.getToday())) {
                dayIndex = 0;
            } else {
                dayIndex = 1;
            }
			// Any early return leaves hour and minute at their previous values, 0 on a fresh
			// activity, so initViews would then build a time of 00:00.
			String[] temp = times[1].split(":");
			if (temp.length < 2) {
				return;
			}
            hour = Integer.parseInt(temp[0]);
            minute = Integer.parseInt(temp[1]);
        }
	}

	private void initViews() {
		orderTimeItem = findViewById(R.id.D5);
		String m;
        if (minute < 10) {
			m = "0" + minute;
        } else {
			m = minute + "";
        }
		String timeString;
		String h;
		if (hour < 10) {
			h = "0" + hour;
		} else {
			h = hour + "";
		}
		// Zero-padding gives a fixed HH:mm form. For example, hour 9 and minute 5 become "09:05".
		timeString = h + ":" + m;
		// orderTime is always rebuilt here with seconds set to "00", replacing whatever string
		// came from the intent.
		if (dayIndex == 0) {
			orderTime = TimeFormat.getToday() + " " + timeString + ":" + "00";
		} else {
			orderTime = TimeFormat.getTomorrow() + " " + timeString + ":" + "00";
		}
		orderTimeItem.setRightText((dayIndex == 0 ? getString(R.string.T5) : getString(R.string.Y5)) + h + ":" + m);
        orderTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timePickerDialog = new TimePickerDialog(BathtubOrderActivity.this, "预约时间");
                timePickerDialog.setIcon(getResources().getDrawable(R.drawable.m));
                String s = orderTime;
                if (s != null) {
                    timePickerDialog.setTime(s);
                }
                timePickerDialog.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int dayIndex, String s) {
                        BathtubOrderActivity.this.dayIndex = dayIndex;
                        String[] dataFromEnd = s.split(":");
                        if (dataFromEnd.length < 2) {
							return;
                        }
                        BathtubOrderActivity.this.hour = Integer.parseInt(dataFromEnd[0]);
                        BathtubOrderActivity.this.minute = Integer.parseInt(dataFromEnd[1]);
                        if (dayIndex == 0) {
                            orderTime = TimeFormat.getToday() + " " + s + ":00";
                        } else {
                            orderTime = TimeFormat.getTomorrow() + " " + s + ":00";
                        }
                        orderTimeItem.setRightText((dayIndex == 0 ? getString(R.string.T5) : getString(R.string.Y5)) + s);
                    }
                });
                timePickerDialog.show();
            }
        });

		contentLayout = findViewById(R.id.E2);
		
		tempValueView = findViewById(R.id.T7);
		tempValueView.setValues(getString(R.string.x6),
								temperature + "",
								"°C",
								true, false);
		orderButton = findViewById(R.id.B5);
		orderButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				String time = orderTime;
				if (time == null) {
					return;
				}
				// The check compares the two strings character by character, so it orders times
				// correctly only while formatDateTime yields the same fixed-width date-time layout
				// as orderTime.
				String now = TimeFormat.formatDateTime(System.currentTimeMillis());
				if (time.compareTo(now) < 0) {
					Toast.makeText(BathtubOrderActivity.this, "时间已过，请重新选择", Toast.LENGTH_SHORT).show();
					return;
				}
				OrderBean bean = new OrderBean();
				LogUtil.logDebug("xx", "orderTime=" + time);
				// The command carries the dial's current temperature, so moving the slider before
				// pressing the button changes what is scheduled.
				String cmd = BathCommands.buildHexCommand(true, temperature);
				bean.setCommand(cmd);
				bean.setExecuteTime(time);
				bean.setDeviceName(app.pendingName);
				bean.setDeviceType(2);
				invokeCreateOrder(BathtubOrderActivity.this, bean);
			}
			
		});
		modifyButton = findViewById(R.id.D2);
		modifyButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				String time = orderTime;
				if (time == null) {
					return;
				}
				String now = TimeFormat.formatDateTime(System.currentTimeMillis());
				if (time.compareTo(now) < 0) {
					Toast.makeText(BathtubOrderActivity.this, "时间已过，请重新选择", Toast.LENGTH_SHORT).show();
					return;
				}
				LogUtil.logDebug("xx", "orderTime=" + time);
				String cmd = BathCommands.buildHexCommand(true, temperature);
				// orderId is whatever came from the intent or a successful create, so the same
				// order is updated rather than a new one made.
				invokeModifyOrder(BathtubOrderActivity.this, orderId, cmd, time);
			}
			
		});
		cancelButton = findViewById(R.id.M1);
		cancelButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				invokeCancelOrder(BathtubOrderActivity.this, orderId);
			}
			
		});
		// The initial button set depends only on whether an order id arrived; handleLoaderResult
		// and the push receiver switch it later.
		if (orderId != 0) {
			modifyButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			orderButton.setVisibility(View.GONE);
		} else {
			modifyButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			orderButton.setVisibility(View.VISIBLE);
		}

		temperatureSlider = findViewById(R.id.Y0);
		temperatureSlider.setOnSliderMovedListener(new BathtubSlider.OnSliderMovedListener(){
			@Override
			public void onSliderMoved(double angle, boolean fromUser) {
				invokeSliderMoved(BathtubOrderActivity.this, (float)angle, fromUser);
			}
		});
		pointerImage = findViewById(R.id.X0);
		// Places the pointer for the starting temperature before the user touches the slider.
		updatePointerRotation();
	}
	
	public final void sendCreateOrder(OrderBean bean){
		// With no network, the request is dropped after a toast and no loader starts.
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtil.showToast(BathtubOrderActivity.this, R.string.m3);
			return;
		}
		Bundle bundle = new Bundle();
		HashMap paramsMap = RequestParams2.scheduleBody(bean);
		bundle.putSerializable("loader_parameter", paramsMap);
		// Loader ids tie the reply to the request: 31 here, 33 for modify and 32 for cancel.
		// initLoader reuses an existing loader with the same id, which is why handleLoaderResult
		// destroys it once its result arrives.
		getSupportLoaderManager().initLoader(31, bundle, this);
	}
	
	public final void sendModifyOrder(int id, String command, String executeTime){
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtil.showToast(BathtubOrderActivity.this, R.string.m3);
			return;
		}
		Bundle bundle = new Bundle();
		HashMap paramsMap = RequestParams2.scheduleCommand(id, command, executeTime);
		bundle.putSerializable("loader_parameter", paramsMap);
		getSupportLoaderManager().initLoader(33, bundle, this);
	}
	
	public final void sendCancelOrder(int id){
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtil.showToast(BathtubOrderActivity.this, R.string.m3);
			return;
		}
		Bundle bundle = new Bundle();
		HashMap paramsMap = RequestParams2.scheduleIdBody(id);
		bundle.putSerializable("loader_parameter", paramsMap);
		getSupportLoaderManager().initLoader(32, bundle, this);
	}

	/**
	 * Error code 2 shows the server message or a generic toast, releases the loader and returns
	 * before any result handler runs. The ids are 31 create, 33 modify and 32 cancel, matching the send methods.
	 */
	public void handleLoaderResult(Loader loader, LoadResult result){
		if (result.status == 2) {
			String str = result.errorMessage;
			if (str != null) {
				ToastUtil.showMessage(BathtubOrderActivity.this, result.errorMessage);
			} else {
				ToastUtil.showToast(BathtubOrderActivity.this, R.string.m3);
			}
			getSupportLoaderManager().destroyLoader(loader.getId());
			return;
		}
		// Each branch parses result.data as a JSON string and treats a "code" of 200 as success;
		// any other code shows the server's "msg" text.
		if (loader.getId() == 31) {
			JSONObject json = JSON.parseObject((String) result.data);
			if (json.getInteger("code") == 200) {
				JSONObject jsonData = json.getJSONObject("data");
				ToastUtil.showToast(BathtubOrderActivity.this, R.string.P3);
				modifyButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				orderButton.setVisibility(View.GONE);
				// The id comes from the "data" object of the reply and is what later modify and
				// cancel requests send.
				orderId = jsonData.getInteger("id");
			} else {
				ToastUtil.showMessage(BathtubOrderActivity.this, json.getString("msg"));
			}
		} else if (loader.getId() == 33) {
			JSONObject json = JSON.parseObject((String) result.data);
			if (json.getInteger("code") == 200) {
				ToastUtil.showToast(BathtubOrderActivity.this, R.string.P3);
			} else {
				ToastUtil.showMessage(BathtubOrderActivity.this, json.getString("msg"));
			}
		} else if (loader.getId() == 32) {
			JSONObject json = JSON.parseObject((String) result.data);
			if (json.getInteger("code") == 200) {
				ToastUtil.showToast(BathtubOrderActivity.this, R.string.P3);
				// A successful cancel swaps back to the order button but leaves orderId as it was.
				modifyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				orderButton.setVisibility(View.VISIBLE);
			} else {
				ToastUtil.showMessage(BathtubOrderActivity.this, json.getString("msg"));
			}
		}
		// Destroying the loader lets the next press of the same button start a new request instead
		// of reusing the finished loader.
		getSupportLoaderManager().destroyLoader(loader.getId());
	}

	public final void handleSliderMoved(float angle, boolean fromUser){
		// The pointer turns opposite to the dial angle, offset by 90. For example, angle 90 gives
		// rotation 0 and angle 180 gives -90.
		float rot = -(angle - 90.0F);
		temperature = MathUtil.interpolate(MathUtil.flipIndex((int)angle),0.0F, 270.0F, 15, 46);
		// Angles in the gap between the dial's ends snap to the maximum or minimum temperature.
		if ((angle > 270.0F) && (angle <= 315.0F)) {
			rot = -225.0F;
			temperature = 46;
		} else {
			if ((angle < 225.0F) || (angle > 270.0F)) {
				rot = -(angle - 90.0F);
			} else {
				rot = -135.0F;
				temperature = 15;
			}
		}
		// The display and the field used by the create and modify clicks are updated on every
		// move, whether or not the user caused it.
		tempValueView.setValueText(temperature + "");
		pointerImage.setRotation(rot);
	}
	
	// Maps the temperature onto the dial's 0-270 degree range and turns the pointer to it.
	public void updatePointerRotation(){
		float rot1 = 90.0F;
		int tempIndex = MathUtil.interpolate(temperature,15.0F, 46.0F, 0, 270);
		int tempIndex2;
		// For example, a tempIndex of 270 gives 225 - 270 = -45, then -45 - 90 = -135, so the view
		// turns to 135. A tempIndex of 100 gives 585 - 100 = 485, then 395, so the view turns to
		// -395.
		if (tempIndex >= 225) {
			tempIndex2 = 225 - tempIndex;
		} else {
			tempIndex2 = 585 - tempIndex;
		}
		ImageView iv = pointerImage;
		float rot = tempIndex2 - rot1;
		iv.setRotation(-rot);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// 31 creates, 32 cancels and 33 modifies an order.
		if (id != 31 && id != 32 && id != 33) {
			return null;
		}
		// The map comes from the "loader_parameter" entry that each send method puts in the
		// bundle.
		HashMap block = (HashMap) args.getSerializable("loader_parameter");
		return new DeviceLoader(this, block);
	}
	
}
