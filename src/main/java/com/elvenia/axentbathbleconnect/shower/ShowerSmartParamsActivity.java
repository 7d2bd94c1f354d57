/*
 * Shows the shower settings screen, where the user sets water temperature with a curved slider and
 * water flow with a five-gear knob. The fields temperature, flow and preWater are restored from
 * app.userParams in onCreate and written back in onPause. Every confirmed change goes out as one
 * shower-settings request through loader 111, and onLoadResult handles the reply. The mode field
 * chooses which of the two panels is visible, and refreshPanels redraws that panel from the stored
 * fields. Temperature is stored 20 below the value shown, so a stored 18 appears as 38℃.
 */
package com.elvenia.axentbathbleconnect.shower;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.view.BathtubSlider;
import com.elvenia.axentbathbleconnect.view.DeviceParamListView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import dialog.ConfirmDialog;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import app.util.LogUtil;

import app.util.NetworkUtil;

import app.ui.ActivityHelper;

import app.util.BathCommands2;
import app.util.MathUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ShowerSmartParamsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

  public static final String TAG = ShowerSmartParamsActivity.class.getSimpleName();
  public final MyApplication app = MyApplication.getInstance();

  public DeviceParamListView paramList;
  public DeviceParamValueView flowValueView;
  public DeviceParamValueView tempValueView;
  public KnobView knobView;
  public BathtubSlider slider;
  public ImageView angleImage;
  public LinearLayout tempPanel, gearPanel;

  /**
   * These defaults are replaced by loadSavedState before any view reads them.
   */
  public int flow = 3;
  public int temperature = 18;
  public int preWater = 7;
  public int mode = 0;
  public String windowType;
  public String funcKey;
  private ConfirmDialog overheatDialog;
  /**
   * Holds the newest over-40 value picked while the dialog is open, so Confirm applies the last
   * slider position.
   */
  private int overheatDisplayTemp;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shower_smart_params);

    windowType = getIntent().getStringExtra("windowType");
    String windowTitle = getIntent().getStringExtra("windowTitle");

    funcKey = getIntent().getStringExtra("func_key");

    ActivityHelper.initTitleBar(MyApplication.getInstance(), this, windowTitle, false);

    // This must run before initViews, because initViews uses temperature and flow for the first
    // values on screen.
    loadSavedState();
    initViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    app.userParams.setShowerTemperature(temperature);
    app.userParams.setShowerFlow(flow);
    app.userParams.setShowerPreWater(preWater);

    // A missing user id is read as 0 and saved as is.
    int curUserId = (int) SpHelper.getInstance().getValue("user_id", 0);
    app.saveUserId(curUserId);

  }

  public final void setFlow(int flow) {
    // Both the knob's gear listener and its click listener call this method, so the check stops a
    // repeated gear from sending the same request twice.
    if (flow == this.flow) return;
    flowValueView.setValueText(flow + "档");
    this.flow = flow;
    BathCommands2.setTimerMode(flow);
    sendSettings(temperature, this.flow, preWater);
  }

  public void initViews() {
    tempValueView = findViewById(R.id.temperature_value);
    tempValueView.setValues(getString(R.string.water_temperature), String.valueOf(toDisplayTemp(temperature)), "℃", true, false);
    tempValueView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Mode 0 is temperature and mode 1 is flow, the same positions as the entries in paramList
        // below.
        mode = 0;
        refreshPanels();
      }
    });

    flowValueView = findViewById(R.id.flow_value);
    flowValueView.setValues(getString(R.string.water_flow), flow + "档", "", false, false);
    flowValueView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mode = 1;
        refreshPanels();
      }
    });

    tempPanel = findViewById(R.id.temperature_layout);
    angleImage = findViewById(R.id.temperature_pointer);

    updateAngleImage();


    slider = findViewById(R.id.temperature_slider);
    slider.setOnSliderMovedListener(new BathtubSlider.OnSliderMovedListener() {
      @Override
      public void onSliderMoved(double degrees, boolean isUserInteraction) {
        applyAngle((float) degrees, isUserInteraction);
      }
    });

    gearPanel = findViewById(R.id.flow_layout);
    initKnob(true, 5, flow);

    paramList = findViewById(R.id.param_list);
    paramList.setClickListener(new DeviceParamListView.OnParamClickListener() {
      @Override
      public void onParamClick(int position) {
        // Positions follow the order of params below: 0 is temperature and 1 is flow.
        // refreshPanels ignores any other value.
        mode = position;
        refreshPanels();
      }
    });
    List<String> params = new ArrayList<>();
    params.add(getString(R.string.water_temperature));
    params.add(getString(R.string.water_flow));
    paramList.setData(params);
  }

  private void refreshPanels() {
    // Each branch redraws from the stored fields. This is how a cancelled over-40 choice puts the
    // slider and text back.
    if (mode == 0) {
      tempPanel.setVisibility(View.VISIBLE);
      gearPanel.setVisibility(View.GONE);
      updateAngleImage();
      slider.setPosition(toDisplayTemp(temperature));
      tempValueView.setValueText(String.valueOf(toDisplayTemp(temperature)));
      paramList.setCurrentParam(0);
    } else if (mode == 1) {
      tempPanel.setVisibility(View.GONE);
      gearPanel.setVisibility(View.VISIBLE);
      knobView.setCurGear(flow);
      flowValueView.setValueText(flow + "档");
      paramList.setCurrentParam(1);
    }
  }


  public final void initKnob(boolean canRotate, int totalGear, int curGear) {
    knobView = findViewById(R.id.flow_knob);
    knobView.setButtonImages(R.drawable.knob_button_normal, R.drawable.knob_button_selected);
    knobView.setOutRingColor(getColor(R.color.knob_ring));
    knobView.setOutRingSelectedColor(getColor(R.color.knob_ring_selected));

    // Five gears are set up, and the current gear starts at the restored flow.
    knobView.setGearConfig(totalGear, curGear, false);
    knobView.setCanRotate(canRotate);
    knobView.setOnGearChangeListener(new KnobView.GearChangeListener() {
      @Override
      public void onGearChanged(int gear) {
        setFlow(gear);
      }
    });

    knobView.setOnClickListener(new KnobView.ClickListener() {
      @Override
      public void onClick(int gearCount) {
        setFlow(gearCount);
      }
    });
  }

  private int toDisplayTemp(int value) {
    return value + 20;
  }

  private int toStoredTemp(int value) {
    return value - 20;
  }

  private void applyAngle(float degrees, boolean isUserInteraction) {
    // Maps the slider angle to the pointer rotation: 90 degrees gives 0 and 180 gives -90. The two
    // fixed ranges below override this.
    float angleVal = -(degrees - 90);


    int tempVal = 46;
    // Angles just past 270 pin to the hottest value, so 300 degrees shows 46 with rotation -225.
    // Angles from 225 to 270 pin to the coolest, so 240 shows 20 with rotation -135.
    if (degrees > 270 && degrees <= 315) {
      tempVal = 46;
      angleVal = -225;
    } else if (degrees >= 225 && degrees <= 270) {
      tempVal = 20;
      angleVal = -135;
    } else {
      int i = (int) degrees;
      i = MathUtil.flipIndex(i);
      tempVal = MathUtil.interpolate(i, 0, 270, 15, 46);
    }

    // The text and pointer follow the slider even during programmatic moves. Only user moves reach
    // the code below that changes state.
    tempValueView.setValueText(String.valueOf(tempVal));

    angleImage.setRotation(angleVal);

    if (isUserInteraction) {
      // A value above 40 is only sent after the user confirms it. Until then temperature keeps its
      // old stored value.
      if (tempVal > 40) {
        showOverheatDialog(tempVal);
      } else {
        temperature = toStoredTemp(tempVal);
        BathCommands2.setTimerValue(tempVal);
        sendSettings(temperature, flow, preWater);
      }
    }
  }

  private void showOverheatDialog(int displayTemp) {
    overheatDisplayTemp = displayTemp;
    // The newest value is recorded first, so a second move above 40 updates the pending value
    // without opening another dialog.
    if (overheatDialog != null && overheatDialog.isShowing()) return;
    ConfirmDialog dialog = new ConfirmDialog(this, "提示", "设置水温超过40℃，请确认。");
    overheatDialog = dialog;
    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
      @Override
      public void onConfirm() {
        temperature = toStoredTemp(overheatDisplayTemp);
        BathCommands2.setTimerValue(overheatDisplayTemp);
        sendSettings(temperature, flow, preWater);
      }
    });
    dialog.setCancelListener(new ConfirmDialog.ConfirmListener() {
      @Override
      public void onConfirm() {
        // Cancel redraws from the unchanged stored temperature, which moves the slider back to the
        // last accepted value.
        refreshPanels();
      }
    });
    dialog.showDialog();
  }


  public void updateAngleImage() {
    int displayTemp = toDisplayTemp(temperature);

    // Turns the shown temperature into a pointer angle. For example, an interpolated 100 is below
    // 225, so 585-100-90 gives 395 and a rotation of -395. An interpolated 250 gives 225-250-90 =
    // -115 and a rotation of 115.
    int i = MathUtil.interpolate(displayTemp, 15, 46, 0, 270);
    if (i >= 225) {
      i = 225 - i;
    } else {
      i = 585 - i;
    }
    i = i - 90;
    angleImage.setRotation(-i);
  }


  private void sendSettings(int temperature, int flow, int preWater) {
    // With no network, nothing is sent and the local fields keep their new values.
    if (!NetworkUtil.isConnected(this)) {
      ToastUtil.showResource(this, R.string.network_unavailable);
      return;
    }
    Bundle args = new Bundle();
    args.putSerializable("loader_parameter", RequestParams2.showerSettings(temperature, flow, preWater));

    // restartLoader replaces any unfinished request with the same id 111, so only the newest
    // settings get a reply.
    getSupportLoaderManager().restartLoader(111, args, this);
  }

  private void loadSavedState() {
    temperature = app.userParams.getShowerTemperature();
    flow = app.userParams.getShowerFlow();
    preWater = app.userParams.getShowerPreWater();
    Log.d(TAG, "preLevel: " + preWater);
  }



  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    // Ids 101 and 111 both build a DeviceLoader from the parameter map in args. Any other id
    // returns null.
    switch (id) {
      case 101:
      case 111:
        return new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
    }
    return null;
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // The cast assumes every loader here delivers a LoadResult.
    LoadResult result = (LoadResult) data;
    onLoadResult(loader, result);
  }

  public void onLoadResult(Loader loader, LoadResult result) {
    // Status 2 is treated as failure. The server message is shown if there is one, otherwise a
    // generic network toast. The loader is released before this path returns.
    if (result.status == 2) {

      if (result.errorMessage != null) {
        ToastUtil.showMessage(this, result.errorMessage);
      } else {
        ToastUtil.showResource(this, R.string.network_unavailable);
      }
      getSupportLoaderManager().destroyLoader(loader.getId());
      return;
    }
    if (loader.getId() == 101) {
      try {
        String resultData = (String) result.data;
        LogUtil.d(TAG, "onLoadFinished: " + resultData);
        JSONObject jsonObject = JSON.parseObject((String) result.data);
        JSONObject dataObj = jsonObject.getJSONObject("data");
        if (dataObj != null && !dataObj.isEmpty()) {
          // If a field is missing, unboxing the null Integer throws. The catch below takes it, and
          // any field assigned before that stays changed.
          temperature = dataObj.getInteger("showerTemperature");
          flow = dataObj.getInteger("showerFlow");
          preWater = dataObj.getInteger("showerPreWater");

          refreshPanels();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (loader.getId() == 111) {
      JSONObject jsonObject = JSON.parseObject((String) result.data);
      int code = jsonObject.getInteger("code");
      // A reply code other than 200 is shown as an update-failed toast. The local values are left
      // as they are.
      if (code != 200) {
        app.showToastMessage(this, "更新失败");
      }
    }
    // Releases the finished loader so its result is not kept and delivered again later.
    getSupportLoaderManager().destroyLoader(loader.getId());
  }

  @Override
  public void onLoaderReset(Loader loader) {

  }
}
