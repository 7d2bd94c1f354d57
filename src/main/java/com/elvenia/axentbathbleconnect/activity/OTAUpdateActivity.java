/*
 * Drives over-the-air firmware updates for a Bluetooth bath device and its modules. Version codes
 * arrive as EventBus events and are cached per sub-device MAC in a preferences map; the activity
 * then asks a server for newer main, microwave and BLE releases and adds each hit to
 * app.historyList. The start or scan actions pick one module, download it, check its SHA-1 against
 * the server hash, and pass it to OtaUpdateManager or, for ota_type 3, to an OtaController.
 * Handlers and EventBus subscribers clear flags on success and chain the next module, so flags on
 * the shared application object tie the steps together.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.BlackBoxEventMessage;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.OTADownloadUrlData;
import com.elvenia.axentbathbleconnect.data.OTAUpdateMessage;
import com.elvenia.axentbathbleconnect.data.UsedData;
import com.elvenia.axentbathbleconnect.ota.FileDownloadThread;
import com.elvenia.axentbathbleconnect.ota.FileHashUtil;
import com.elvenia.axentbathbleconnect.ota.HttpGetThread;
import com.elvenia.axentbathbleconnect.ota.HttpPostThread;
import com.elvenia.axentbathbleconnect.ota.OtaUpdateManager;
import com.elvenia.axentbathbleconnect.ota.TextFileReader;
import com.elvenia.axentbathbleconnect.view.ItemOtaVersionLayout;

import app.util.BathCommands3;
import app.util.DeviceResources;
import app.util.FrameBuilder;
import app.util.FunctionCommands;
import app.util.LocaleUtil;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.ProtocolUtil;
import app.util.SpHelper;
import app.util.SubDeviceParser;
import app.util.ToastUtil;

import app.ui.ActivityHelper;
import app.ui.LoadingDialog;
import app.ui.ProgressDialog;

import config.OtaConfig;
import otaclient.OtaController;
import otamodel.OtaSessionConfig;
import otamodel.OtaState;
import dialog.ConfirmDialog;
import dialog.PromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class OTAUpdateActivity extends BaseActivity {
  public static final String TAG3 = "OTAUpdateActivity";

  /**
   * Set to this activity in onCreate; the dialogs below cast it back to Activity.
   */
  public Context context;
  public SharedPreferences appPreferences;

  public ItemOtaVersionLayout currentVersionView;
  public ItemOtaVersionLayout newVersionView;
  public LinearLayout updateContainer;
  public ImageView loadingIcon;
  public TextView refreshButton;
  public Button scanButton, startButton;
  public LoadingDialog progressDialog;

  public int deviceType;
  /**
   * Twelve-character version codes reported by the device; null means unknown, and that module's
   * server query is skipped. scannedCode holds a code typed into the scan dialog, and null there
   * selects the normal version flow.
   */
  public String bleCode, mwaveCode, mainCode, scannedCode;
  /**
   * Raised once per server query in requestLatestVersions and lowered once per answered reply, so
   * the "no update" dialog waits for the last reply.
   */
  public int pendingRequests;
  /**
   * Set by setUpdateFlagsForModule and read by selectAndStartDownload, which prefers MAIN, then
   * MWAVE, then BLE.
   */
  public boolean mainUpdateNeeded, bleUpdateNeeded, waveUpdateNeeded;
  public boolean versionFound;

  /**
   * True while the refresh spinner runs; the 20-second watchdog in initOtaState acts only while it
   * is still true.
   */
  public boolean versionQueryPending = false;

  public HttpGetThread mainVersionThread, bleVersionThread, mwaveVersionThread;
  public FileDownloadThread downloadThread;
  public HttpPostThread postThread;
  public OtaUpdateManager otaManager;
  public ConfirmDialog busyDialog;

  /**
   * Index in app.historyList of the entry being downloaded or flashed; findUpdateByModule sets it,
   * and success paths reset it to 0 after removing that entry.
   */
  public int selectedIndex = 0;


  public OtaController otaController;
  public BluetoothDevice otaDevice;
  public byte[] firmwareData;
  public int otaType;
  /**
   * Filled from a GET_SUB_DEVICE_MAC event; once subDeviceMacKnown is true, a disconnect makes
   * connectionReceiver3 reconnect to this address instead of aborting.
   */
  public String subDeviceMac = null;
  public boolean subDeviceMacKnown = false;
  /**
   * When true, the connected broadcast only resends the setting command and does not continue with
   * a download or code query.
   */
  public boolean reconnectPending = false;
  public ProgressDialog connectDialog;
  /**
   * Expected SHA-1 of the selected entry, compared with the downloaded file when the download
   * finishes.
   */
  public String firmwareHash;
  /**
   * Set by otaListener from connection-state callbacks; MSG_UPDATE starts the session only while
   * it is true.
   */
  public boolean otaConnected = false;

  public static String getLogTag() {
    return TAG3;
  }

  /**
   * Shows an explanation dialog only when either storage permission is missing; confirming
   * requests both under code 1001, whose answer arrives in onRequestPermissionsResult.
   */
  private void requestStoragePermission() {
    boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
    boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
    if (!writeGranted || !readGranted) {
      ConfirmDialog dialog = new ConfirmDialog(this,
          getString(R.string.s),
          getString(R.string.I4));
      dialog.setNegativeText(getString(R.string.F3));
      dialog.setPositiveText(getString(R.string.e));
      dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
          List<String> perms = new ArrayList<>();
          perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
          perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
          if (perms.size() > 0) {
            String[] permArray = perms.toArray(new String[0]);
            ActivityCompat.requestPermissions(OTAUpdateActivity.this, permArray, 1001);
          }
        }
      });
      dialog.show();
    }
  }

  /**
   * Receives the result of the HttpPostThread started on "ota_update_init": what -1 only logs a
   * failure, and what 1 parses the reply and logs its code without acting on it.
   */
  public Handler postHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      final String TAG = getLogTag();
      JSONObject obj;
      switch (msg.what) {
        case -1:
          LogUtil.logDebug(TAG, "上传失败");
          break;
        case 1:
          obj = postThread.getResult();
          // A reply body that could not be parsed is ignored.
          if (obj == null) return;
          try {
            int code = obj.getInt("code");
            LogUtil.logInfo(TAG, "code=" + code);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };

  // 0: firmware not verified
  // 1: firmware hash check passed
  public int otaStatus = 0;

  /**
   * Listens for the app's own BLE connect and disconnect broadcasts and for adapter state changes;
   * it is registered in onCreate and unregistered in onDestroy.
   */
  public final BroadcastReceiver connectionReceiver3 = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      final String TAG = getLogTag();
      String action = intent.getAction();
      LogUtil.logInfo(TAG, "action=" + action);
      if (action.equals("ble_device_disconnected")) {
        String devAddr = intent.getStringExtra("device_addr");
        // With a known sub-device MAC a disconnect is expected, because the main link is dropped
        // on GET_SUB_DEVICE_MAC, so the receiver reconnects to the sub-device and creates the
        // loading dialog only once.
        if (subDeviceMacKnown) {
          app.modeChanged = false;
          app.bleConnection.connect(subDeviceMac);
          if (progressDialog == null) {
            progressDialog = new LoadingDialog(OTAUpdateActivity.this,
                "正在连接子设备", true);
          }
        } else {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          // configureOtaMode sets modeChanged just before a transfer, so a disconnect at that
          // point reports status 2 against lastDeviceAddress, which holds the selected entry's new
          // version string, and then cancels.
          if (app.modeChanged) {
            otaManager.reportStatus(app.lastDeviceAddress, 2);
            otaManager.cancelUpdate();
          }
          app.otaUpgrading = false;
          app.showToastMessage(OTAUpdateActivity.this,
              devAddr + "设备蓝牙断开连接-");
        }
      } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // Turning the adapter off cancels any transfer and clears the upgrading flag, whatever the
        // mode.
        if (state == BluetoothAdapter.STATE_OFF) {
          otaManager.cancelUpdate();
          app.otaUpgrading = false;
        }
      } else if (action.equals("ble_device_connected")) {
        // The 2000 ms delay gives the new link time to settle. After it, either the setting
        // command is resent (refresh path), or the user's pending action resumes: downloading the
        // chosen module, or querying by the scanned code when one is set.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (reconnectPending) {
              BathCommands3.sendSetting(0, deviceType);
            } else {
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              if (scannedCode == null) {
                selectAndStartDownload();
              } else {
                requestVersionByCode(scannedCode);
              }
            }
          }
        }, 2000);
      }
    }
  };

  /**
   * The three version handlers differ only in which thread's result they read and which label is
   * shown: what -1 shows the shared busy dialog, and what 1 parses the reply.
   */
  public Handler mainHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case -1:
          showProgressDialog();
          break;
        case 1:
          handleVersionResponse(mainVersionThread, getString(R.string.c3));
          break;
      }
    }
  };
  public Handler bleHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case -1:
          showProgressDialog();
          break;
        case 1:
          handleVersionResponse(bleVersionThread, getString(R.string.a3));
          break;
      }
    }
  };
  public Handler mwaveHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case -1:
          showProgressDialog();
          break;
        case 1:
          handleVersionResponse(mwaveVersionThread, getString(R.string.f3));
          break;
      }
    }
  };

  /**
   * Posted to the UI thread so it can be called from any thread; clearing versionQueryPending also
   * disarms the 20-second watchdog.
   */
  private void resetUpdateButton() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loadingIcon.clearAnimation();
        versionQueryPending = false;
        refreshButton.setEnabled(true);
        refreshButton.setText(R.string.i0);
      }
    });
  }

  /**
   * Parses one server reply. Codes 200 and 3000 mean a release was found: 200 is the by-code
   * shape, with fields in data.software[0] and the version under "code", and 3000 has the fields
   * directly under data, with the version under "new_version". Any other code counts as "no
   * update".
   */
  private void handleVersionResponse(HttpGetThread thread, String label) {
    JSONObject obj = thread.getResult();
    // A reply without a body or a code returns before the counter, the button or the views are
    // touched.
    if (obj == null || obj.isNull("code")) return;
    final String TAG = getLogTag();
    LogUtil.logInfo(TAG, "obj = " + obj);
    UsedData value = new UsedData();
    resetUpdateButton();
    pendingRequests--;
    try {
      value.setCodeMsg(obj.getInt("code"));
      LogUtil.logInfo(TAG, "hasNewVersionCode:" + value.getCodeMsg());
      if (value.getCodeMsg() != 3000 && value.getCodeMsg() != 200) {
        Log.d(TAG, "handler2=" + pendingRequests);
        // Example: three queries sent, so the counter is 3; when the third non-hit reply brings it
        // to 0 and no earlier reply set versionFound, the update area is hidden and the "no
        // update" message appears. After any earlier hit, nothing is shown.
        if (pendingRequests <= 0 && versionFound == false) {
          String msg = getResources().getString(R.string.u5);
          updateContainer.setVisibility(View.GONE);
          currentVersionView.setVisibility(View.VISIBLE);
          if (!isFinishing()) {
            // Guarded so that no dialog is built for an activity that is already finishing.
            new LoadingDialog(context, msg, false);
          }
        }
      } else {
        versionFound = true;
        JSONObject dataObj = obj.getJSONObject("data");
        // In the 200 shape only the first element of data.software is used; further entries are
        // ignored.
        if (value.getCodeMsg() == 200) {
          JSONObject softwareObj = (JSONObject) ((JSONArray) ((JSONObject) obj.get("data"))
              .get("software"))
              .get(0);
          dataObj = softwareObj;
        }
        value.setUrl(dataObj.getString("download_link"));
        if (value.getCodeMsg() == 200) {
          value.setNewVersion(dataObj.getString("code"));
        } else {
          value.setNewVersion(dataObj.getString("new_version"));
        }
        value.setUpdateLog(dataObj.getString("description"));
        value.setHash(dataObj.getString("fileHash"));
        value.setOtaType(dataObj.getInt("ota_type"));
        value.setParts(dataObj.getString("parts"));
        LogUtil.logInfo(TAG, "url:" + dataObj.getString("download_link"));
        LogUtil.logInfo(TAG, "newVersion:" + value.getNewVersion());
        LogUtil.logInfo(TAG, "ota_type:" + dataObj.getInt("ota_type"));
        updateContainer.setVisibility(View.VISIBLE);
        currentVersionView.setVisibility(View.VISIBLE);
        appendNewVersionText(value.getNewVersion(), label);
        String downloadUrl = value.getUrl();
        String newVersion = value.getNewVersion();
        String hash = value.getHash();
        int otaType = value.getOtaType();
        String parts = value.getParts();

        setUpdateFlagsForModule(parts);

        OTADownloadUrlData downloadWrapper = new OTADownloadUrlData();
        downloadWrapper.setDownloadUrl(downloadUrl);
        downloadWrapper.setOtaType(otaType);
        downloadWrapper.setUpdateModule(parts);
        downloadWrapper.setHash(hash);
        downloadWrapper.setNewVersion(newVersion);
        // The shared history list collects one entry per found module; selectAndStartDownload and
        // findUpdateByModule later pick from it by module name.
        app.historyList.add(downloadWrapper);

        // BLE parts and ota_type 3 releases are not cached; other releases are saved, so the next
        // refresh queries their code on the by-code endpoint.
        if (!parts.equals("BLE") && otaType != 3) {
          saveVersionInfo(newVersion, parts);
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Below API 32 both storage permissions are required. Without them, this method only asks for
   * them and returns, so the user has to start the action again once they are granted. Progress
   * and the result go to downloadHandler.
   */
  private void startDownload(String downloadUrl) {
    boolean needLegacyStoragePerm = Build.VERSION.SDK_INT < 32;
    if (needLegacyStoragePerm) {
      boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED;
      boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED;
      if (writeGranted && readGranted) {
        downloadThread = new FileDownloadThread(downloadUrl, downloadHandler);
        downloadThread.start();
      } else {
        requestStoragePermission();
      }
    } else {
      downloadThread = new FileDownloadThread(downloadUrl, downloadHandler);
      downloadThread.start();
    }
  }

  /**
   * Sends one query per known module code, raising pendingRequests before each thread starts. A
   * code found inside the cached string for this MAC is looked up on the by-code endpoint with
   * state Published; otherwise the update endpoint is asked for something newer.
   */
  private void requestLatestVersions() {
    Map<String, String> cacheMap = SpHelper.getInstance().getMap("otaSoftwareVersion");
    String cachedVersion = cacheMap.get(subDeviceMac);

    // Without a network a toast is shown and no query is sent, so the counter stays unchanged.
    if (!NetworkUtil.isNetworkAvailable()) {
      ToastUtil.show(this, R.string.m3);
      return;
    }
    // Devices whose name matches ProtocolUtil.isUrinalName use a different update endpoint for the
    // main code and stop after that query.
    if (!ProtocolUtil.isUrinalName(app.deviceName)) {
      if (mainCode != null) {
        pendingRequests++;
        if (cachedVersion != null && cachedVersion.contains(mainCode)) {
          RequestParams params = new RequestParams("https://ota.firmware.example/software/byCode");
          params.addQueryStringParameter("code", mainCode);
          params.addQueryStringParameter("state", "Published");
          params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
          mainVersionThread = new HttpGetThread(context, params, mainHandler);
          mainVersionThread.start();
        } else {
          RequestParams params = new RequestParams("https://ota.firmware.example/software/update");
          params.addQueryStringParameter("code", mainCode);
          params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
          mainVersionThread = new HttpGetThread(this, params, mainHandler);
          mainVersionThread.start();
        }
      }
    } else {
      if (mainCode != null) {
        pendingRequests++;
        if (cachedVersion != null && cachedVersion.contains(mainCode)) {
          RequestParams params = new RequestParams("https://ota.firmware.example/software/byCode");
          params.addQueryStringParameter("code", mainCode);
          params.addQueryStringParameter("state", "Published");
          params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
          mainVersionThread = new HttpGetThread(context, params, mainHandler);
          mainVersionThread.start();
        } else {
          RequestParams params = new RequestParams("https://ota.firmware.example/software/urial/update");
          params.addQueryStringParameter("code", mainCode);
          params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(this));
          mainVersionThread = new HttpGetThread(this, params, mainHandler);
          mainVersionThread.start();
        }
      }
    }
    if(ProtocolUtil.isUrinalName(app.deviceName)) {
      return;
    }
    if (mwaveCode != null) {
      pendingRequests++;
      if (cachedVersion != null && cachedVersion.contains(mwaveCode)) {
        RequestParams params = new RequestParams("https://ota.firmware.example/software/byCode");
        params.addQueryStringParameter("code", mwaveCode);
        params.addQueryStringParameter("state", "Published");
        params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
        mwaveVersionThread = new HttpGetThread(context, params, mwaveHandler);
        mwaveVersionThread.start();
      } else {
        RequestParams params = new RequestParams("https://ota.firmware.example/software/update");
        params.addQueryStringParameter("code", mwaveCode);
        params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
        mwaveVersionThread = new HttpGetThread(this, params, mwaveHandler);
        mwaveVersionThread.start();
      }
    }
    // BLE codes always go to the update endpoint, which matches BLE versions never being written
    // to the cache.
    if (bleCode != null) {
      pendingRequests++;
      RequestParams params = new RequestParams("https://ota.firmware.example/software/update");
      params.addQueryStringParameter("code", bleCode);
      params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
      bleVersionThread = new HttpGetThread(this, params, bleHandler);
      bleVersionThread.start();
    }
    Log.d(TAG3, "getNewVersion=" + pendingRequests);
  }

  /**
   * The mode depends on the firmware file's extension: a .HEX path leaves dialogShowing false, and
   * any other file is read whole and handed to otaManager. Both set modeChanged, which the
   * disconnect handling treats as a transfer in progress, and then beginUpdate runs.
   */
  private void configureOtaMode() {
    if (OtaConfig.firmwarePath.toUpperCase().endsWith(".HEX")) {
      app.dialogShowing = false;
      app.modeChanged = true;
    } else {
      app.dialogShowing = true;
      app.modeChanged = true;
      TextFileReader fileReader = new TextFileReader(OtaConfig.firmwarePath);
      otaManager.setFirmwareBytes(fileReader.readAllBytes());
    }
    Log.d(TAG3, "getOTAMode=" + app.dialogShowing);
    beginUpdate();
  }

  /**
   * Messages come from FileDownloadThread: 11 is progress (read and discarded), 12 is finished,
   * and 13 is a failure, which shows a dialog.
   */
  public Handler downloadHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 11:
          if (downloadThread == null) return;
          downloadThread.getProgress();
          break;
        case 12:
          if (downloadThread == null) return;
          final String TAG = getLogTag();
          LogUtil.logDebug(TAG, "DOWNLOAD_FINISH");
          File file = new File(downloadThread.getSavedPath());
          String hashCode = FileHashUtil.computeSha1(file);
          // A matching hash sets otaStatus to 1, which beginUpdate and confirmAndUpdate require,
          // and continues to configureOtaMode; a mismatch leaves it at 0 and stops after the
          // toast.
          if (firmwareHash.equals(hashCode)) {
            otaStatus = 1;
            app.showToastResId(context, R.string.h0);
            configureOtaMode();
          } else {
            otaStatus = 0;
            app.showToastResId(context, R.string.g0);
          }
          break;
        case 13:
          ConfirmDialog dialog = new ConfirmDialog(OTAUpdateActivity.this,
              getString(R.string.s),
              getString(R.string.b1));
          dialog.show();
          break;
      }
    }
  };

  /**
   * Resets the codes, flags and views, starts the spinner, rebuilds the main and microwave codes
   * from the cache, and sends a device command so the device reports its versions through events.
   * After 1 s the server is queried, and a 20 s watchdog stops the spinner if the query is still
   * pending.
   */
  private void initOtaState() {
    String main = null;
    String wave = null;
    bleCode = null;
    mwaveCode = null;
    mainCode = null;
    currentVersionView.setVisibility(View.VISIBLE);
    currentVersionView.setText("");
    updateContainer.setVisibility(View.GONE);
    newVersionView.setText("");
    pendingRequests = 0;
    mainUpdateNeeded = false;
    bleUpdateNeeded = false;
    waveUpdateNeeded = false;
    versionFound = false;
    refreshButton.setEnabled(false);
    refreshButton.setText(R.string.d4);
    RotateAnimation rotateAnim = new RotateAnimation(
        0, 360,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnim.setDuration(2000);
    rotateAnim.setRepeatCount(Animation.INFINITE);
    loadingIcon.startAnimation(rotateAnim);
    versionQueryPending = true;
    Map<String, String> cacheMap = SpHelper.getInstance().getMap("otaSoftwareVersion");
    String cachedVersion = cacheMap.get(subDeviceMac);
    // The cache uses the format "<code>_MAIN,<code>_MWAVE", and either half may be empty. Example:
    // "111111111111_MAIN,222222222222_MWAVE" gives mainCode 111111111111 and mwaveCode
    // 222222222222. For "111111111111_MAIN," split drops the trailing empty part, so only the main
    // code is read.
    if (cachedVersion != null && cachedVersion.contains(",")) {
      final String TAG = getLogTag();
      LogUtil.logInfo(TAG, "getOldVersion saveString=" + cachedVersion);
      String[] parts = cachedVersion.split(",");
      if (parts[0] != null && parts[0].contains("_")) {
        main = parts[0].substring(0, parts[0].indexOf("_"));
      }
      // Only a prefix of exactly twelve characters is accepted as a code.
      if (main != null && main.length() == 12) {
        mainCode = main;
      }
      if (parts.length > 1) {
        if (parts[1] != null && parts[1].contains("_")) {
          wave = parts[1].substring(0, parts[1].indexOf("_"));
        }
        LogUtil.logInfo(TAG, "main=" + main + "wave=" + wave);
        if (wave != null && wave.length() == 12) {
          mwaveCode = wave;
        }
      }
    } else {
      // A plain twelve-character value with no comma is taken as the main code.
      if (cachedVersion != null && cachedVersion.contains(",") == false && cachedVersion.length() == 12) {
        mainCode = cachedVersion;
      }
    }
    // In urinal mode, lastActionTime is stamped here and the versions are requested later from
    // getSettingSuccess, not by the timer below.
    if (app.urinalMode) {
      ProtocolUtil.sendDefaultCommand();
      BaseActivity.lastActionTime = System.currentTimeMillis();
    } else {
      // Device type 1 with a sub-device runs the seat test. Type 3 sends two setting commands 200
      // ms apart, the second with argument 1. Otherwise the argument order depends on whether a
      // sub-device MAC is known.
      if (subDeviceMac != null && deviceType == 1) {
        FunctionCommands.startSeatTest();
      } else if (subDeviceMac != null && deviceType == 3) {
        BathCommands3.sendSetting(deviceType, 0);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            BathCommands3.sendSetting(deviceType, 1);
          }
        }, 200);
      } else {
        if (subDeviceMac != null) {
          BathCommands3.sendSetting(deviceType, 0);
        } else {
          BathCommands3.sendSetting(0, deviceType);
        }
      }
      // The one-second pause gives the device time to report its codes before the server is
      // queried with them.
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            Thread.sleep(1000);
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                requestLatestVersions();
              }
            });
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }).start();
    }
    // Watchdog: if no reply has reset the button after 20 s, the spinner is stopped; the remaining
    // steps only log.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Thread.sleep(20000);
          if (versionQueryPending) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                resetUpdateButton();
                if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                  return;
                }
                final String TAG = getLogTag();
                LogUtil.logInfo(TAG, "getOldVersion newOTA" + app.dialogShowing);
                LogUtil.logInfo(TAG, "getOldVersion list" + app.historyList.size());
              }
            });
          }
        } catch (InterruptedException e) {
          throw new RuntimeException(e);
        }
      }
    }).start();
  }

  /**
   * Any value other than BLE or MWAVE, including an unknown name, is treated as MAIN.
   */
  private void setUpdateFlagsForModule(String module) {
    switch (module) {
      case "BLE":
        bleUpdateNeeded = true;
        break;
      case "MAIN":
        mainUpdateNeeded = true;
        break;
      case "MWAVE":
        waveUpdateNeeded = true;
        break;
      default:
        mainUpdateNeeded = true;
        break;
    }
  }

  /**
   * Returns the first entry whose module matches and records its index in selectedIndex. When
   * nothing matches it returns null and leaves selectedIndex unchanged.
   */
  private OTADownloadUrlData findUpdateByModule(String module) {
    for (int i = 0; i < app.historyList.size(); i++) {
      String moduleName = ((OTADownloadUrlData) app.historyList.get(i)).getUpdateModule();
      if (moduleName != null && moduleName.equals(module)) {
        selectedIndex = i;
        return (OTADownloadUrlData) app.historyList.get(i);
      }
    }
    return null;
  }


  /**
   * Handles replies to a scanned-code lookup. Only code 200 with a non-empty software array is
   * accepted. The history is then replaced by that single entry, the module flags are reset to its
   * module, and the download starts.
   */
  public Handler versionHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      JSONObject obj;
      final String TAG = getLogTag();
      switch (msg.what) {
        case -1:
          showProgressDialog();
          break;
        case 1:
          obj = mainVersionThread.getResult();
          if (obj == null) return;
          LogUtil.logInfo(TAG, "code obj: " + obj);
          try {
            if ((Integer) obj.get("code") != 200) {
              app.showToastResId(context, R.string.v5);
              return;
            }
            JSONObject data = (JSONObject) obj.get("data");
            JSONArray software = (JSONArray) data.get("software");
            if (software.length() == 0) {
              app.showToastResId(context, R.string.v5);
              return;
            }
            JSONObject item = (JSONObject) software.get(0);
            String downloadLink = item.getString("download_link");
            // The version stored with the entry comes from the "code" preference, falling back to
            // the scanned code, not from the server reply.
            String code = appPreferences.getString("code", scannedCode);
            int otaType = item.getInt("ota_type");
            String hash = item.getString("fileHash");
            String parts = item.getString("parts");
            Log.d(TAG, "parts=" + parts);
            // With exactly one entry left, selectAndStartDownload takes index 0 without searching
            // by module.
            app.historyList.clear();
            OTADownloadUrlData downloadInfo = new OTADownloadUrlData();
            downloadInfo.setDownloadUrl(downloadLink);
            downloadInfo.setOtaType(otaType);
            downloadInfo.setHash(hash);
            downloadInfo.setNewVersion(code);
            downloadInfo.setUpdateModule(parts);
            app.historyList.add(downloadInfo);

            mainUpdateNeeded = false;
            bleUpdateNeeded = false;
            waveUpdateNeeded = false;
            setUpdateFlagsForModule(parts);

            if (!parts.equals("BLE") && otaType != 3) {
              saveVersionInfo(code, parts);
            }

            selectAndStartDownload();
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };

  /**
   * Reuses the mainVersionThread field but routes the reply to versionHandler, not mainHandler.
   */
  private void requestVersionByCode(String code) {
    RequestParams params = new RequestParams("https://ota.firmware.example/software/byCode");
    params.addQueryStringParameter("code", code);
    params.addQueryStringParameter("state", "Published");
    params.addQueryStringParameter("lang", LocaleUtil.getLanguageTag(context));
    this.mainVersionThread = new HttpGetThread(context, params, this.versionHandler);
    this.mainVersionThread.start();
  }

  private void bindViews() {
    this.currentVersionView = (ItemOtaVersionLayout) findViewById(R.id.y1);
    this.newVersionView = (ItemOtaVersionLayout) findViewById(R.id.l5);
    this.newVersionView.setText("");
    this.newVersionView.setLeftTextColor(getColor(R.color.d0));
    this.updateContainer = (LinearLayout) findViewById(R.id.G5);
    this.loadingIcon = (ImageView) findViewById(R.id.y6);
    this.refreshButton = (TextView) findViewById(R.id.P0);
    this.refreshButton.setTextColor(getColor(R.color.d0));
    // With no GATT link, the refresh shows a toast and closes the activity; otherwise it clears
    // the scan and history state and reruns initOtaState.
    this.refreshButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
          ToastUtil.showText(context, getString(R.string.z5));
          OTAUpdateActivity.this.finish();
        } else {
          app.modeChanged = false;
          app.otaUpgrading = false;
          scannedCode = null;
          updateContainer.setVisibility(View.GONE);
          app.historyList.clear();
          if (app.bleConnection != null && !app.bleConnection.isGattConnected() && subDeviceMac != null) {
            app.bleConnection.connect(subDeviceMac);
            reconnectPending = true;
          }
          initOtaState();
        }
      }
    });
    this.scanButton = (Button) findViewById(R.id.t3);
    this.scanButton.setTextColor(getColor(R.color.d0));
    // Below API 32 the storage permissions must be granted before the code dialog opens; past that
    // check, both branches do the same thing.
    this.scanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        boolean needLegacyStoragePerm = Build.VERSION.SDK_INT < 32;
        if (needLegacyStoragePerm) {
          boolean writeGranted = ContextCompat.checkSelfPermission(OTAUpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED;
          boolean readGranted = ContextCompat.checkSelfPermission(OTAUpdateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED;
          if (!writeGranted || !readGranted) {
            requestStoragePermission();
          } else {
            app.modeChanged = false;
            app.otaUpgrading = false;
            selectedIndex = 0;
            final PromptDialog dialog = new PromptDialog(
                (Activity) context,
                getString(R.string.a4),
                getString(R.string.M2));
            dialog.setConfirmListener(new PromptDialog.OnPromptConfirmListener() {
              @Override
              public void onConfirm(String code) {
                // Only codes of exactly twelve characters are accepted.
                if (code == null || code.length() != 12) {
                  app.showToastMessage(context, getResources().getString(R.string.b5));
                } else {
                  scannedCode = code;
                  // A code with this prefix is refused while mainCode equals this specific value,
                  // with a toast asking to upgrade the main controller software first.
                  if (code.startsWith("6200000310")) {
                    if (mainCode != null && mainCode.equals("620000021002")) {
                      app.showToastMessage(context, "请先升级主控软件到最新版本！");
                      return;
                    }
                  }
                  // Without a sub-device, the mode command is sent. If a known sub-device is
                  // disconnected, reconnecting lets connectionReceiver3 query scannedCode after
                  // its 2 s delay. With a live link, the query runs right away.
                  if (subDeviceMac == null) {
                    BathCommands3.sendModeCommand(deviceType);
                  } else if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                    progressDialog = new LoadingDialog(context, "正在连接子设备...", true);
                    app.bleConnection.connect(subDeviceMac);
                  } else {
                    requestVersionByCode(code);
                  }
                }
              }
            });
            dialog.show();
          }
        } else {
          app.modeChanged = false;
          app.otaUpgrading = false;
          selectedIndex = 0;
          final PromptDialog dialog = new PromptDialog(
              (Activity) context,
              getString(R.string.a4),
              getString(R.string.M2));
          dialog.setConfirmListener(new PromptDialog.OnPromptConfirmListener() {
            @Override
            public void onConfirm(String code) {
              if (code == null || code.length() != 12) {
                app.showToastMessage(context, getResources().getString(R.string.b5));
              } else {
                scannedCode = code;
                if (code.startsWith("6200000310")) {
                  if (mainCode != null && mainCode.equals("620000021002")) {
                    app.showToastMessage(context, "请先升级主控软件到最新版本！");
                    return;
                  }
                }
                if (subDeviceMac == null) {
                  BathCommands3.sendModeCommand(deviceType);
                } else if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
                  progressDialog = new LoadingDialog(context, "正在连接子设备...", true);
                  app.bleConnection.connect(subDeviceMac);
                } else {
                  requestVersionByCode(code);
                }
              }
            }
          });
          dialog.show();
        }
      }
    });
    // Uses the same three routes as the scan dialog, but a live sub-device link goes straight to
    // selectAndStartDownload.
    this.startButton = (Button) findViewById(R.id.d9);
    this.startButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        boolean needLegacyStoragePerm = Build.VERSION.SDK_INT < 32;
        if (needLegacyStoragePerm) {
          boolean writeGranted = ContextCompat.checkSelfPermission(OTAUpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED;
          boolean readGranted = ContextCompat.checkSelfPermission(OTAUpdateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED;
          if (!writeGranted || !readGranted) {
            requestStoragePermission();
          } else {
            if (subDeviceMac == null) {
              BathCommands3.sendModeCommand(deviceType);
            } else if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
              progressDialog = new LoadingDialog(context, "正在连接子设备...", true);
              app.bleConnection.connect(subDeviceMac);
            } else {
              selectAndStartDownload();
            }
          }
        } else {
          if (subDeviceMac == null) {
            BathCommands3.sendModeCommand(deviceType);
          } else if (app.bleConnection != null && !app.bleConnection.isGattConnected()) {
            progressDialog = new LoadingDialog(context, "正在连接子设备...", true);
            app.bleConnection.connect(subDeviceMac);
          } else {
            selectAndStartDownload();
          }
        }
      }
    });
  }

  /**
   * For non-urinal devices that are idle, logged in, have a main code and are not yet upgrading, a
   * time frame built from two zero bytes is sent first. If a transfer is already under way, the
   * stored entry restarts without asking; otherwise confirmAndUpdate shows a dialog.
   */
  private void beginUpdate() {
    if (!ProtocolUtil.isUrinalName(app.deviceName)) {
      if (!app.commandBusy && !app.loginRequired && mainCode != null && !app.otaUpgrading) {
        byte[] timeFrame = FrameBuilder.buildTimeFrame((byte) 0, (byte) 0);
        app.sendBytes(timeFrame);
      }
    }
    app.hasNfcFlag = false;
    final String TAG = getLogTag();
    LogUtil.logInfo(TAG, "onUpdateOTA isOTAUpgrading=" + app.otaUpgrading);
    if (app.otaUpgrading) {
      if (otaStatus == 0) {
        app.showToastResId(context, R.string.T3);
      } else {
        // lastDeviceAddress receives the selected entry's new version string, which later status
        // reports use.
        otaType = ((OTADownloadUrlData) app.historyList.get(selectedIndex)).getOtaType();
        app.lastDeviceAddress = ((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion();
        Log.d(TAG, "mOtaType: " + otaType);
        // ota_type 3 goes through the direct OtaController connection. Other types wait 1 s on a
        // worker thread, then start otaManager's transfer; an interrupt during that wait is
        // rethrown unchecked and ends the worker.
        if (otaType == 3) {
          connectOtaDevice();
        } else {
          new Thread(new Runnable() {
            @Override
            public void run() {
              try {
                Thread.sleep(1000);
                otaManager.startTransfer(otaType);
              } catch (InterruptedException e) {
                throw new RuntimeException(e);
              }
            }
          }).start();
        }
      }
    } else {
      confirmAndUpdate();
    }
  }

  /**
   * Removes one module's half of the cached string, ignoring BLE and MACs with no entry. Example:
   * removing MWAVE from "111111111111_MAIN,222222222222_MWAVE" finds "MWAVE" after the comma and
   * keeps "111111111111_MAIN,". Removing MAIN keeps ",222222222222_MWAVE".
   */
  private void removeSavedVersion(String module) {
    if (module.equals("BLE")) return;

    Map<String, String> cacheMap = SpHelper.getInstance().getMap("otaSoftwareVersion");
    String saved = cacheMap.get(subDeviceMac);
    if (saved == null) return;

    String[] parts = saved.split(",");
    final String TAG = getLogTag();
    LogUtil.logInfo(TAG, "removeOtaInfo saveString =" + saved);

    // A value that splits into one part, such as "111111111111_MAIN," after split drops the
    // trailing empty part, becomes an empty string whichever module is named.
    if (parts.length == 1) {
      cacheMap.put(subDeviceMac, "");
    } else {
      // If the module text is absent, indexOf returns -1, so the else branch rewrites the value as
      // "," plus its second half.
      if (saved.indexOf(module) > saved.indexOf(",")) {
        cacheMap.put(subDeviceMac, parts[0] + ",");
      } else {
        cacheMap.put(subDeviceMac, "," + parts[1]);
      }
    }
    SpHelper.getInstance().putMap("otaSoftwareVersion", cacheMap);
  }

  /**
   * Any part other than MWAVE is stored as MAIN, and nothing is saved without a sub-device MAC.
   */
  private void saveVersionInfo(String version, String parts) {
    String module;
    if (parts.equals("MWAVE")) {
      module = "MWAVE";
    } else {
      module = "MAIN";
    }
    if (module.equals("BLE")) return;
    if (subDeviceMac == null) return;

    Map<String, String> cacheMap = SpHelper.getInstance().getMap("otaSoftwareVersion");
    String existingSaved = cacheMap.get(subDeviceMac);
    // A value without a comma, such as a plain twelve-character code, is treated as having no
    // cached entry.
    if (existingSaved != null && !existingSaved.contains(",")) {
      existingSaved = null;
    }

    // Example with nothing cached: MAIN 111111111111 stores "111111111111_MAIN,", and MWAVE stores
    // ",<code>_MWAVE".
    String newEntry = version + "_" + module;
    if (existingSaved == null) {
      if (module.equals("MWAVE")) {
        newEntry = "," + newEntry;
      } else {
        newEntry = newEntry + ",";
      }
      cacheMap.put(subDeviceMac, newEntry);
    } else {
      if (module.equals("MWAVE")) {
        // If the same module is already cached, the whole value is replaced by this module alone.
        // For example, saving MAIN 333333333333 over "111111111111_MAIN,222222222222_MWAVE" leaves
        // "333333333333_MAIN,".
        if (existingSaved.contains(module)) {
          newEntry = "," + newEntry;
          cacheMap.put(subDeviceMac, newEntry);
        } else {
          // Otherwise the new half is joined to the existing one; MWAVE goes after it, and MAIN
          // goes before it.
          newEntry = existingSaved + newEntry;
          cacheMap.put(subDeviceMac, newEntry);
        }
      } else {
        if (existingSaved.contains(module)) {
          newEntry = newEntry + ",";
          cacheMap.put(subDeviceMac, newEntry);
        } else {
          newEntry = newEntry + existingSaved;
          cacheMap.put(subDeviceMac, newEntry);
        }
      }
    }
    SpHelper.getInstance().putMap("otaSoftwareVersion", cacheMap);
    LogUtil.logInfo(TAG3, "saveOtaVersionInfo otaSoftwareVersion=" + cacheMap.get(subDeviceMac));
  }

  /**
   * Adds one "label + version" line per found module, with no leading newline on the first line.
   */
  private void appendNewVersionText(String version, String source) {
    String current = this.newVersionView.getText();
    String updated = "";
    if (!current.isEmpty()) {
      updated = current + "\n" + source + version;
    } else {
      updated = source + version;
    }
    Log.d(TAG3, "wlj setNewVersionText=" + updated);
    this.newVersionView.setText(updated);
  }

  private void appendVersionText(String version, String source) {
    String current = this.currentVersionView.getText();
    String updated = "";
    if (!current.isEmpty()) {
      updated = current + "\n" + source + version;
    } else {
      updated = source + version;
    }
    Log.d(TAG3, "wlj setVersionText=" + updated);
    this.currentVersionView.setText(updated);
  }

  /**
   * After the user confirms, a transfer needs otaStatus 1 and a non-empty history. For non-type-3
   * entries this registers otaManager's listeners and sets otaUpgrading before the delayed start,
   * so later beginUpdate calls skip this dialog.
   */
  private void confirmAndUpdate() {
    String message = getString(R.string.W3);
    ConfirmDialog dialog = new ConfirmDialog(this,
        getString(R.string.s),
        message);
    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
      @Override
      public void onConfirm() {
        if (otaStatus == 0) {
          app.showToastResId(context, R.string.T3);
        } else if (app.historyList.size() == 0) {
          return;
        } else {
          otaType = ((OTADownloadUrlData) app.historyList.get(selectedIndex)).getOtaType();
          app.lastDeviceAddress = ((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion();
          final String TAG = getLogTag();
          Log.d(TAG, "mOtaType: " + otaType);
          if (otaType == 3) {
            connectOtaDevice();
          } else {
            otaManager.registerListeners();
            app.otaUpgrading = true;
            new Thread(new Runnable() {
              public void run() {
                try {
                  Thread.sleep(1000);
                  otaManager.startTransfer(otaType);
                } catch (InterruptedException e) {
                  throw new RuntimeException(e);
                }
              }
            }).start();
          }
        }
      }
    });
    dialog.show();
  }

  /**
   * Keeps a single busy dialog: it is created on first use and shown again only if it is hidden,
   * so repeated failures do not stack dialogs.
   */
  private void showProgressDialog() {
    if (this.busyDialog == null) {
      this.busyDialog = new ConfirmDialog(this,
          getString(R.string.s),
          getString(R.string.l3));
      this.busyDialog.setSingleButton();
      this.busyDialog.show();
    } else if (!this.busyDialog.isShowing()) {
      this.busyDialog.show();
    }
  }

  /**
   * Shown when a storage permission is denied and no rationale is offered; the positive button
   * opens this app's system settings page.
   */
  private void showPermissionSettingsDialog() {
    new AlertDialog.Builder(this)
        .setTitle(R.string.s)
        .setMessage(R.string.p4)
        .setNegativeButton(R.string.d0, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton(R.string.e5, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
          }
        })
        .setCancelable(false)
        .show();
  }

  /**
   * Picks a module by priority MAIN, then MWAVE, then BLE, and returns when none is flagged.
   * app.logPrefix records the choice, which the titles, cache removal and flag clearing after
   * success depend on.
   */
  private void selectAndStartDownload() {
    String module = null;
    if (mainUpdateNeeded) {
      module = "MAIN";
    } else if (waveUpdateNeeded) {
      module = "MWAVE";
    } else if (bleUpdateNeeded) {
      module = "BLE";
    }
    if (module == null) return;

    app.logPrefix = module;
    OTADownloadUrlData found = null;
    selectedIndex = 0;
    // A single-entry history is used as is, whatever its module; a longer one is searched by
    // module, which also sets selectedIndex.
    if (app.historyList != null && app.historyList.size() == 1) {
      found = (OTADownloadUrlData) app.historyList.get(0);
      if (found != null) {
        startDownload(found.getDownloadUrl());
        firmwareHash = found.getHash();
      }
    } else {
      found = findUpdateByModule(module);
      if (found != null) {
        final String TAG = getLogTag();
        LogUtil.logInfo(TAG, "otatype=" + found.getOtaType() + "version=" + found.getDownloadUrl());
        startDownload(found.getDownloadUrl());
        firmwareHash = found.getHash();
      }
    }
  }

  /**
   * Used for ota_type 3: reads the firmware file, connects an OtaController to the sub-device MAC
   * with otaListener attached, and schedules MSG_UPDATE after 1 s. A non-null connectDialog stops
   * a second session from starting.
   */
  private void connectOtaDevice() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    otaDevice = bluetoothAdapter.getRemoteDevice(subDeviceMac);
    if (otaDevice != null && connectDialog == null) {
      TextFileReader fileReader = new TextFileReader(OtaConfig.firmwarePath);
      firmwareData = fileReader.readAllBytes();
      otaController = new OtaController(this);
      otaController.setListener(otaListener);
      otaController.connect(otaDevice);
      otaHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000);
      String title = "";
      if (app.logPrefix.equals("MAIN")) {
        title = context.getString(R.string.c3);
      } else if (app.logPrefix.equals("BLE")) {
        title = context.getString(R.string.a3);
      } else if (app.logPrefix.equals("MWAVE")) {
        title = context.getString(R.string.f3);
      }
      // The dialog title names the module. Its cancel action asks for confirmation, then stops the
      // OTA and reports status 3 for the selected entry.
      connectDialog = new ProgressDialog(context, title + context.getString(R.string.f4), new ProgressDialog.Callback2() {
        @Override
        public void onConfirm() {
          ConfirmDialog dialog = new ConfirmDialog((Activity) context, context.getString(R.string.s), context.getString(R.string.q2));
          dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
              connectDialog.dismiss();
              connectDialog = null;
              app.otaUpgrading = false;
              otaController.stopOta(true);
              otaManager.reportStatus(((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion(), 3);
            }
          });
          dialog.show();
        }
      });
    }
  }

  /**
   * Handles only urinal-named devices and only the "recevieWaveCommand" message. Within 1000 ms of
   * lastActionTime, byte 28 of the payload is read as the installed version and the main code is
   * rebuilt from it. A later event only resets the button and queries again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getSettingSuccess(MessageEvent event) {
    if (!ProtocolUtil.isUrinalName(app.deviceName)) return;
    String msg = event.getMessage();
    switch (msg) {
      case "recevieWaveCommand":
        app.loginRequired = false;
        long delta = System.currentTimeMillis() - BaseActivity.lastActionTime;
        Log.d("xx", "time=" + delta);
        if (delta > 1000) {
          resetUpdateButton();
          if (mainCode != null) {
            requestLatestVersions();
          }
        } else {
          byte[] data = event.getValue();
          byte version = data[28];
          // A current main code that begins with nine zeros drops the cached MAIN entry before the
          // code is replaced.
          if (mainCode != null && mainCode.startsWith("000000000")) {
            removeSavedVersion("MAIN");
          }
          LogUtil.logDebug("xx", "urial version:" + (int) version);
          mainCode = ProtocolUtil.formatDuration(version);
          currentVersionView.setText(getString(R.string.c3) + "000000000" + mainCode);
          requestLatestVersions();
        }
        break;
    }
  }

  /**
   * app and context must be set before bindViews and initOtaState, and the EventBus and the
   * receiver must be registered before initOtaState sends the commands whose answers they catch.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    app = MyApplication.getInstance();
    context = this;
    appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    setContentView(R.layout.W);
    deviceType = getIntent().getIntExtra("deviceType", 0);
    app.retryCounter = deviceType;
    String label = DeviceResources.getDeviceLabel(this, deviceType);
    ActivityHelper.initTitleBar(app, this, label + getString(R.string.Z3), false);
    bindViews();
    otaManager = new OtaUpdateManager(this);
    app.updating = true;
    EventBus.getDefault().register(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("ble_device_disconnected");
    filter.addAction("ble_device_connected");
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    registerReceiver(connectionReceiver3, filter);
    initOtaState();
  }

  /**
   * Clears the shared application flags and the history. The Bluetooth link is dropped only when
   * it points somewhere other than app.bleAddress, so the main connection stays up.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    unregisterReceiver(connectionReceiver3);
    app.modeChanged = false;
    app.dialogShowing = false;
    app.updating = false;
    app.loginRequired = false;
    app.hasNfcFlag = false;
    app.wifiConnected = false;
    app.historyList.clear();
    app.retryCounter = 0;
    app.subDeviceUpgrade = false;
    if (app.bleConnection != null) {
      BluetoothDevice device = app.bleConnection.getBluetoothDevice();
      String address = device.getAddress();
      if (!address.equals(app.bleAddress)) {
        app.bleConnection.disconnect();
      }
    }
    if (busyDialog != null && busyDialog.isShowing()) {
      busyDialog.dismiss();
    }
  }

  /**
   * Reacts to otaManager's status strings. Success clears the flags, drops the finished entry and,
   * once the dialog is confirmed, reloads the versions and removes that module's cache entry. In
   * urinal mode, init posts an "Update" record with the device name and new version.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFinishUpdateMessage(OTAUpdateMessage event) {
    if (event.getMessage().equals("ota sucess")) {
      app.loginRequired = false;
      app.modeChanged = false;
      app.otaUpgrading = false;
      if (selectedIndex < app.historyList.size()) {
        app.historyList.remove(selectedIndex);
      }
      selectedIndex = 0;
      BaseActivity.lastActionTime = System.currentTimeMillis();
      ConfirmDialog dialog = new ConfirmDialog(this,
          getString(R.string.s),
          getString(R.string.c4));
      dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
          initOtaState();
          removeSavedVersion(app.logPrefix);
        }
      });
      dialog.show();
    } else if (event.getMessage().equals("ota_update_init")) {
      if (app.urinalMode) {
        RequestParams params = new RequestParams("https://ota.firmware.example/ur/create");
        final String TAG = getLogTag();
        LogUtil.logInfo(TAG, "lastData=" + ((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion());
        params.addParameter("type", "Update");
        params.addParameter("deviceName", app.deviceName);
        params.addParameter("lastData", ((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion());
        postThread = new HttpPostThread(this, params, postHandler);
        postThread.start();
      }
    } else if (event.getMessage().equals("ota next")) {
      // On "ota next" the finished entry and its module flag are cleared, so
      // selectAndStartDownload moves on to the next flagged module while entries remain.
      removeSavedVersion(app.logPrefix);
      app.historyList.remove(selectedIndex);
      selectedIndex = 0;
      if (app.logPrefix.equals("MAIN")) {
        mainUpdateNeeded = false;
      } else if (app.logPrefix.equals("BLE")) {
        bleUpdateNeeded = false;
      } else if (app.logPrefix.equals("MWAVE")) {
        waveUpdateNeeded = false;
      }
      if (app.historyList.size() != 0) {
        selectAndStartDownload();
      }
    } else if (event.getMessage().equals("ota_update_cancel")) {
      // A cancel clears the state, and the versions are reloaded only while the GATT link is still
      // up.
      app.modeChanged = false;
      app.otaUpgrading = false;
      app.historyList.clear();
      updateContainer.setVisibility(View.GONE);
      if (app.bleConnection.isGattConnected()) {
        initOtaState();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetSerialMessage(MessageEvent event) {
    // Byte 5 must match this screen's deviceType. The MAC is read from offset 6, and dropping the
    // current link makes connectionReceiver3 reconnect to the sub-device. If parsing yields null,
    // the flag is still set but the previous address is kept.
    if (event.getMessage().equals("GET_SUB_DEVICE_MAC")) {
      byte[] data = event.getValue();
      if (deviceType != data[5]) return;
      String macStr = SubDeviceParser.formatMacAddress(data, 6);
      app.bleConnection.disconnect();
      subDeviceMacKnown = true;
      if (macStr != null) {
        subDeviceMac = macStr;
        Log.d(TAG3, "subDeviceMac=" + subDeviceMac);
      }
    } else if (event.getMessage().equals("GET_SUB_DEVICE_VERSION")) {
      final byte[] data = event.getValue();
      final String hex = HexUtils.bytesToHex(data);
      final String version = HexUtils.extractAsciiField(hex, 10, 12);
      final String TAG = getLogTag();
      LogUtil.logInfo(TAG, "onGetSerialMessage GET_SUB_DEVICE_VERSION=" + version);
      // Only twelve-character versions are used.
      if (version.length() != 12) return;
      runOnUiThread(new Runnable() {
        public void run() {
          byte slotIndex;
          byte deviceId;
          // The field layout depends on byte 2: when it is zero, the slot is at byte 17 and the id
          // at byte 4; otherwise the slot is at byte 4 and the id at byte 2. Slots 0, 1 and 2 are
          // BLE, main and microwave, and other slots are ignored.
          if (data[2] == 0) {
            slotIndex = data[17];
            deviceId = data[4];
          } else {
            slotIndex = data[4];
            deviceId = data[2];
          }
          switch (slotIndex) {
            case 0:
              bleCode = version;
              if (deviceId == 3) {
                appendVersionText(version, getString(R.string.e3));
              } else {
                appendVersionText(version, getString(R.string.a3));
              }
              break;
            case 1:
              mainCode = version;
              appendVersionText(version, getString(R.string.c3));
              break;
            case 2:
              mwaveCode = version;
              appendVersionText(version, getString(R.string.f3));
              break;
          }
        }
      });
    }
  }

  /**
   * For request 1001, each denied result either asks again, when a rationale should be shown, or
   * opens the settings dialog, so two denials can open two dialogs.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    final String TAG = getLogTag();
    LogUtil.logInfo(TAG, "requestCode: " + requestCode);
    for (int i = 0; i < grantResults.length; i++) {
      LogUtil.logInfo(TAG, "grantResults-" + i + "-" + grantResults[i]);
      if (requestCode == 1001) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission();
          } else {
            showPermissionSettingsDialog();
          }
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    app.currentActivity = this;
    app.wifiConnected = false;
  }

  /**
   * Forwards every controller callback to otaHandler, which was created on the main thread, so
   * dialog updates run there.
   */
  public OtaController.Listener otaListener = new OtaController.Listener() {
    @Override
    public void onProgress(int progress) {
      final String TAG = getLogTag();
      LogUtil.logInfo(TAG, "onOtaProgressUpdate: " + progress);
      otaHandler.obtainMessage(MSG_PROGRESS, progress).sendToTarget();
    }

    @Override
    public void onStateChanged(OtaController controller, OtaState state) {
      Log.d(TAG3, "onOtaStateChanged: " + state);
      otaHandler.obtainMessage(MSG_OTA_STATE_CHANGED, state).sendToTarget();
    }

    @Override
    public void onConnectionStateChanged(OtaController controller, int state) {
      Log.d(TAG3, "onConnectionStateChange: " + state);
      otaHandler.obtainMessage(MSG_CONNECTION_STATE_CHANGED, state).sendToTarget();

      // State 2 marks the link as connected here; MSG_UPDATE is rescheduled so the session starts
      // 1 s after the connection.
      if (state == 2) {
        otaConnected = true;
        otaHandler.removeMessages(MSG_UPDATE);
        otaHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000);
      } else {
        otaConnected = false;
      }
    }
  };
  private static final int MSG_PROGRESS = 11;
  private static final int MSG_OTA_STATE_CHANGED = 12;
  private static final int MSG_CONNECTION_STATE_CHANGED = 13;
  private static final int MSG_UPDATE = 14;
  public Handler otaHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Before the link is up this does nothing, and the connection callback schedules it again.
        // The session uses fixed service and characteristic UUIDs, the file bytes and 8-byte
        // packets.
        case MSG_UPDATE:
          Log.d(TAG3, "MSG_UPDATE:" + otaConnected);
          if (otaConnected) {
            OtaSessionConfig config = new OtaSessionConfig();
            config.setServiceUuid(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912"));
            config.setCharacteristicUuid(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12"));
            config.setFirmwareData(firmwareData);
            config.setPacketSize(8);
            otaController.startOta(config);
          }
          break;
        case MSG_PROGRESS:
          int progress = (int) msg.obj;
          if (connectDialog != null) {
            connectDialog.setProgress(progress);
          }
          break;
        case MSG_OTA_STATE_CHANGED:
          OtaState state = (OtaState) msg.obj;
          final String TAG = getLogTag();
          LogUtil.logInfo(TAG, "info==>" + state);
          // States that arrive after the dialog was dismissed, for example after a user cancel,
          // are ignored.
          if (connectDialog == null) {
            return;
          }
          if (state.isFinished()) {
            connectDialog.dismiss();
            connectDialog = null;
            app.otaUpgrading = false;
            // Success reports status 1, removes the entry and clears its module flag. A failure
            // shows a toast and reports status 2 only when selectedIndex still points inside the
            // list.
            if (state == OtaState.SUCCESS) {
              otaManager.reportStatus(((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion(), 1);
              app.historyList.remove(selectedIndex);
              selectedIndex = 0;
              if (app.logPrefix.equals("MAIN")) {
                mainUpdateNeeded = false;
              } else if (app.logPrefix.equals("BLE")) {
                bleUpdateNeeded = false;
              } else if (app.logPrefix.equals("MWAVE")) {
                waveUpdateNeeded = false;
              }
              OTAUpdateActivity context = OTAUpdateActivity.this;
              ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.s), OTAUpdateActivity.this.getString(R.string.c4));
              dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                }
              });
              dialog.show();
            } else {
              Toast.makeText(OTAUpdateActivity.this, R.string.b4, Toast.LENGTH_SHORT).show();
              int size = app.historyList.size();
              if (size >= 1 && selectedIndex <= size - 1) {
                otaManager.reportStatus(((OTADownloadUrlData) app.historyList.get(selectedIndex)).getNewVersion(), 2);
              }
            }
          }
          break;
        case MSG_CONNECTION_STATE_CHANGED:
          ((Integer) msg.obj).intValue();
          break;
      }
    }
  };

  /**
   * Handles serial reports of type 0x10 and ignores them while the link is to the main device at
   * app.bleAddress. Module 1 is BLE, module 2 is microwave, and any other module is sorted by
   * prefix into microwave or main.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetSerialMessage(BlackBoxEventMessage event) {
    if (event.getMessage().equals("get_serial_number")) {
      byte deviceCode = event.getType();
      int moduleId = event.getModule();
      if (app.bleConnection != null && app.bleConnection.getBluetoothDevice().getAddress().equals(app.bleAddress)) {
        return;
      }
      if (deviceCode == (byte) 0x10) {
        final String TAG = getLogTag();
        LogUtil.logInfo(TAG, "onGetSerialMessage=");
        if (moduleId == 1) {
          String serial = event.getSerialNumber();
          // The twelve-character check also makes the later substring(0, 10) calls valid.
          if (serial.length() != 12) return;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              appendVersionText(serial, getString(R.string.a3));
            }
          });
          bleCode = serial;
        } else if (moduleId == 2) {
          String serial = event.getSerialNumber();
          if (serial.length() != 12) return;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              appendVersionText(serial, getString(R.string.f3));
            }
          });
          mwaveCode = serial;
        } else {
          String serial = event.getSerialNumber();
          if (serial.length() != 12) return;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (serial.startsWith("6200000310")) {
                appendVersionText(serial, getString(R.string.f3));
              } else {
                appendVersionText(serial, getString(R.string.c3));
              }
            }
          });
          // When the first ten characters match the previously known code of that module, its
          // cached entry is removed before the new code replaces it.
          if (serial.startsWith("6200000310")) {
            String mwavePrefix = null;
            if (mwaveCode != null) {
              mwavePrefix = mwaveCode.substring(0, 10);
            }
            String incomingPrefix = serial.substring(0, 10);
            if (mwavePrefix != null && mwavePrefix.equals(incomingPrefix)) {
              removeSavedVersion("MWAVE");
            }
            mwaveCode = serial;
          } else {
            String mainPrefix = null;
            if (mainCode != null) {
              mainPrefix = mainCode.substring(0, 10);
            }
            String incomingPrefix = serial.substring(0, 10);
            if (mainPrefix != null && mainPrefix.equals(incomingPrefix)) {
              removeSavedVersion("MAIN");
            }
            mainCode = serial;
          }
        }
      }
    }
  }
}
