/*
 * Lets the user create a bathroom by name, or join one by scanning a QR or Data Matrix code, then
 * sends the matching server request and acts on the reply. Naming runs from the commit button to
 * requestBindName (loader 15). Scanning runs from the field's end icon through onClickScanBtn and
 * onActivityResult to requestDeviceAuthentication (loader 29). When a device address was passed
 * in, a good naming reply chains into requestOrderUpgrade (loader 38) to attach that device to the
 * new room. onCreateLoader builds all three loaders and onLoadFinished handles them, updating the
 * shared MyApplication room list and selection before moving on to MainActivity or BleActivity2.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.ble.BleActivity2;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import dialog.ConfirmDialog;
import app.ui.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.GsonUtil;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;

import java.util.HashMap;

public class PanelNameEditActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
	public String TAG = PanelNameEditActivity.class.getSimpleName();
	public MyApplication app;
	public EditText etPanelName;

	public Button btnNext;
	public String macAddress;
	public String deviceName;
	/**
	 * Compared with "addPanel": that value shows the back button, hides the main button and lets
	 * the naming and device replies post CONNECT_PANEL.
	 */
	public String activityFlag;
	public RadioGroup rg;
	public LoadingDialog mLoadingDialog;
	/**
	 * Passed to the scanner and checked in onActivityResult, so results for any other request are
	 * ignored.
	 */
	public final int SCAN_REQUEST_CODE = 1011;

	private void initView() {
		ImageButton backImageButton = findViewById(R.id.btn_back);
		// The null check comes first so a missing "activityFlag" extra hides the button instead of
		// throwing.
		backImageButton.setVisibility(activityFlag != null && activityFlag.equals("addPanel")? View.VISIBLE:View.GONE);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});        backImageButton.setColorFilter(this.getResources().getColor(R.color.black));

		rg = findViewById(R.id.panel_type_rg);
		etPanelName = findViewById(R.id.panel_name_et);
		// With a device address the type choice is hidden and the scan icon removed, so the touch
		// listener below finds no right-hand drawable and never starts a scan.
		if (macAddress != null){
			rg.setVisibility(View.GONE);
			etPanelName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
		}
		etPanelName.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 获取EditText中的右侧drawable
					Drawable rightDrawable = ((EditText) v).getCompoundDrawables()[2];
					if (rightDrawable != null) {
						final int drawableWidth = rightDrawable.getBounds().width();
						final int viewWidth = v.getWidth();
						final int touchX = (int) event.getX();
						// 判断点击位置是否在drawable的区域内
						if (touchX >= viewWidth - drawableWidth - v.getPaddingRight() && touchX <= viewWidth - v.getPaddingRight()) {
							// 点击右侧图标时扫码
							onClickScanBtn();
							// Consuming the release keeps the EditText from also handling the tap
							// on the icon.
							return true;
						}
					}
				}
				return false;
			}
		});

		btnNext =  findViewById(R.id.btn_commit_name);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String panelName = etPanelName.getText().toString();
				// An empty name only shows a toast; no dialog is opened and no request is sent.
				if (panelName == null || panelName.isEmpty()) {
					ToastUtil.showText(PanelNameEditActivity.this, "请输入浴室名称");
					return;
				}
				//请求接口
				mLoadingDialog = new LoadingDialog(PanelNameEditActivity.this);
				mLoadingDialog.show();
				requestBindName(panelName);
			}
		});
		Button btMain = (Button) findViewById(R.id.btn_main);
		btMain.setVisibility(activityFlag != null && activityFlag.equals("addPanel")? View.GONE:View.VISIBLE);
		btMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PanelNameEditActivity.this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});

	}
	public void onClickScanBtn() {
		// 指定解析类型
		ScanUtil.startScan(this, SCAN_REQUEST_CODE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE).create() );

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 识别结果回调
		if (resultCode != RESULT_OK || data == null || requestCode != SCAN_REQUEST_CODE) {
			return;
		}
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == SCAN_REQUEST_CODE) {
				// Read the HmsScan result stored under "SCAN_RESULT".
				HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
				if (obj != null) {
					// showResult is the decoded text of the code. It is sent unchanged as the
					// authentication request body.
					String result = obj.showResult;
					if (result != null) {
						// 解析二维码
						LogUtil.logInfo(TAG, "scan result=" + result);
						requestDeviceAuthentication(result);

					}
				}
			}
		}
	}
    private void requestDeviceAuthentication(String result) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showResource(this, R.string.net_err);
            return;
        }
        Bundle bundle = new Bundle();
        HashMap<String, Object> request = RequestParams2.shareInfoBody(result);
        bundle.putSerializable("loader_parameter", request);
        // initLoader reuses an existing loader with the same id and keeps its old arguments.
        // onLoadFinished therefore destroys each loader after use, so a later scan sends the new
        // text.
        getSupportLoaderManager().initLoader(29, bundle, this);
    }

	//绑定浴室名称
	public void requestBindName(String panelName) {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.showResource(this, R.string.net_err);
			// No loader will run on this path, so the dialog opened by the commit button has to be
			// closed here.
			mLoadingDialog.dismiss();
			return;
		}
		Bundle bundle = new Bundle();
		HashMap<String, Object> request = RequestParams2.nameBody(panelName);
		bundle.putSerializable("loader_parameter", request);
		getSupportLoaderManager().initLoader(15, bundle, this);
	}
	//将设备绑定到浴室
	public final void requestOrderUpgrade(int roomId,int type,String macAddress,String deviceName) {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.showResource(this, R.string.net_err);
			return;
		}
		Bundle bundle = new Bundle();
		HashMap<String, Object> request = RequestParams2.bathroomDeviceBle(roomId,type,macAddress, deviceName);
		bundle.putSerializable("loader_parameter", request);
		// The reply is handled in the loader-38 branch of onLoadFinished. No loading dialog is
		// shown for this request.
		getSupportLoaderManager().initLoader(38, bundle, this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_panel_name_edit);
		app = MyApplication.getInstance();
		macAddress = getIntent().getStringExtra("deviceAddr");
		deviceName = getIntent().getStringExtra("deviceName");
		activityFlag = getIntent().getStringExtra("activityFlag");
		// The extras must be read before initView, because it uses them to pick which controls are
		// visible.
		initView();
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Only the three request ids get a DeviceLoader, built from the map stored under
		// "loader_parameter". Any other id returns null.
		if (id ==  15 || id ==  29 || id ==  38) {
			return new DeviceLoader(this, (HashMap<String, Object>) args.getSerializable
					("loader_parameter"));
		} else {
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		LoadResult result = (LoadResult) data;
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		// Status 2 counts as failure for all three loaders. The server's message is shown when
		// present, otherwise the network error text.
		if (result.status == 2) {
			if (result.errorMessage != null){
				ToastUtil.showText(this,result.errorMessage);
			}else {
				ToastUtil.showResource(this, R.string.net_err);
			}
			// Destroyed before the early return so the same id can start a fresh request next
			// time.
			getSupportLoaderManager().destroyLoader(loader.getId());
			return;
		}
		if (loader.getId() == 15) {
			if (result.status == 1) {
				//绑定浴室成功
				JSONObject jo = JSON.parseObject((String) result.data);
				BathroomInfoBean.DataBean item = GsonUtil.injson2(jo.getString("data"), BathroomInfoBean.DataBean.class);
				// No room in the reply means the name was not accepted. Code 4006 gets a "name
				// already exists" toast; other codes end silently.
				if (item == null) {
					if ( jo.getInteger("code") == 4006) {
						ToastUtil.showText(this, "该浴室已存在，请更换名称");
					}
					getSupportLoaderManager().destroyLoader(loader.getId());
					return;
				}
				app.scanResultList.add(item);
				// connectRetryCount is given the room id, and the selection moves to the room just
				// appended: with three rooms in the list, selectedIndex becomes 2.
				app.connectRetryCount = item.getRoomId();
				app.selectedIndex = app.scanResultList.size() - 1;
				if (activityFlag != null && activityFlag.equals("addPanel")) {
					EventBus.getDefault().post(new MessageEvent("CONNECT_PANEL"));
				}
				// With no device address, the mesh radio choice opens BleActivity2. A device
				// address chains into the device binding, and the remaining case goes straight to
				// MainActivity.
				if (macAddress == null && rg.getCheckedRadioButtonId() == R.id.panel_mesh_type_rb){
					//mesh类型
					Intent intent = new Intent(this, BleActivity2.class);
					intent.putExtra("activityFlag", activityFlag);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					finish();
				}else {
					if (macAddress != null){
						//请求接口
						requestOrderUpgrade(item.getRoomId(),0,macAddress, deviceName);
					} else {
						Intent intent = new Intent(this, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
					}
				}
			}else {
				if (!TextUtils.isEmpty(result.errorMessage)){
					ToastUtil.showText(this,result.errorMessage);
				}else {
					ToastUtil.showText(this,"服务器请求失败");
				}
			}
		}else if (loader.getId() == 29){
			JSONObject jo = JSON.parseObject((String) result.data);
			int code = (jo.getInteger("code"));
			// Code 200 adds the scanned room and always posts CONNECT_PANEL, whatever activityFlag
			// holds. Codes 1016 and 4006 have their own toasts, and any other code shows the
			// server's "msg".
			if (code == 200) {
				ToastUtil.showText(PanelNameEditActivity.this, "绑定成功");
				BathroomInfoBean.DataBean item = GsonUtil.injson2(jo.getString("data"), BathroomInfoBean.DataBean.class);
				if (item == null) {
					return;
				}
				app.scanResultList.add(item);
				app.connectRetryCount = item.getRoomId();
				app.selectedIndex = app.scanResultList.size() - 1;
				EventBus.getDefault().post(new MessageEvent("CONNECT_PANEL"));
				Intent intent = new Intent(PanelNameEditActivity.this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			} else if (code == 1016) {
				ToastUtil.showText(this,"授权二维码已过期");
			} else if (code == 4006) {
				ToastUtil.showText(this,"浴室已存在");
			} else {
				ToastUtil.showText(PanelNameEditActivity.this, jo.getString("msg"));
			}
		}else if (loader.getId() == 38){
			JSONObject jo = JSON.parseObject((String) result.data);
			int code = (jo.getInteger("code"));
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			if (code == 200) {
				BathroomInfoBean.DataBean item = GsonUtil.injson2(jo.getString("data"), BathroomInfoBean.DataBean.class);
				if (item == null) {
					return;
				}
				// The room was already appended by the naming reply, so the entry with the same
				// room id is replaced rather than added again.
				for (int i = 0; i < app.scanResultList.size(); i ++ ) {
					if (app.scanResultList.get(i).getRoomId() == item.getRoomId()) {
						app.scanResultList.set(i, item);
						break;
					}
				}
				app.connectRetryCount = item.getRoomId();
				// Points at the last entry, which is where the naming reply appended this room.
				app.selectedIndex = app.scanResultList.size() - 1;
				if (activityFlag != null && activityFlag.equals("addPanel") && macAddress != null){
					EventBus.getDefault().post(new MessageEvent("CONNECT_PANEL"));
				}
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// MainActivity receives the device address and name along with the navigation.
				intent.putExtra("deviceAddr", macAddress);
				intent.putExtra("deviceName", deviceName);
				startActivity(intent);
				finish();
			} else if (code == 4011) {
				// For code 4011, "data" holds the name of the room that already owns the gateway,
				// and it is shown in the dialog text.
				String room = jo.getString("data");
				ConfirmDialog confirmDialog = new ConfirmDialog(this,"提示","该网关已被"+room+"绑定，请联系管理员授权或在中控屏上重置管理员后重试！");
				confirmDialog.prepare();
				confirmDialog.display();
			} else {
				ToastUtil.showText(PanelNameEditActivity.this, "绑定失败");
			}
		}
		// Every branch that reaches the end frees its loader id, so the next request with that id
		// builds a new loader.
		getSupportLoaderManager().destroyLoader(loader.getId());
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}
}
