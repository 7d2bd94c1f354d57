/*
 * Runs a firmware update over the app's BLE link and shows its progress in a progress dialog. In
 * the hex-image path, startWrite parses the image, onDataReceived compares the device's block CRCs
 * frame by frame, onRetryBlock erases mismatched ranges from last to first, onBlockWritten writes
 * the chunks, and a second read-back verifies them. In the other paths, onStart/onProgress and
 * onWaitingForFile/onResponse stream firmwareBytes as numbered packets. Callbacks set state and
 * progress and post codes to uiHandler, which updates the dialog and finishes the update. State,
 * the OtaConfig indices and cancelUpdate are shared by all paths, and cancelUpdate stops the
 * callbacks that check it.
 */
package com.elvenia.axentbathbleconnect.ota;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.BleConnectionManager;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.DeviceInfo;
import com.elvenia.axentbathbleconnect.data.OTAUpdateMessage;

import app.util.LogUtil;
import app.util.ProtocolUtil;
import app.util.SpHelper;
import app.ui.ProgressDialog;

import config.OtaConfig;
import com.alibaba.fastjson.JSON;
import dialog.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import firmware.FirmwareUpdater;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class OtaUpdateManager implements OtaTransferListener, FirmwareUpdater, OtaCallback {
    private static final String TAG = "k";

    /**
     * Current phase; it is written from callback, worker and Timer threads and read in uiHandler.
     */
    private int state;
    /**
     * Values 0, 6 and 7 also serve as uiHandler message codes: 0 refreshes the dialog, 6 completes
     * the update and 7 ends it through cancelUpdate.
     */
    private final int stateStart = 0;
    private final int stateNone = -1;
    private final int stateInit = 1;
    private final int stateConfig = 2;
    private final int stateFirstFrame = 3;
    private final int stateVerify = 4;
    private final int stateDataSent = 5;
    private final int stateDone = 6;
    private final int stateFinishing = 7;
    private final int stateSendFrame = 1;
    private final int stateSendExit = 2;
    private final int stateRestart = 3;
    /**
     * Has the same value as stateDone, so an abort passes the stateDone checks in uiHandler and
     * cancelUpdate.
     */
    private final int stateAborted = stateDone;

    private Context context;
    private DeviceInfo deviceInfo;
    OtaManager firmwareHelper = null;
    /**
     * The four weights add up to 100: read-back 0-20 %, erase 20-40 %, write 40-80 %, verification
     * 80-100 %.
     */
    private final int progressWeightA = 20;
    private final int progressWeightB = 20;
    private final int progressWeightC = 40;
    private final int progressWeightD = 20;
    /**
     * Parsed image from startWrite; set to null once a read-back finds every block matching.
     */
    private byte[] firmwareData = null;
    private String lastReceived = "";
    private final int maxRetries = 8;

    /**
     * One flag byte per erase block, sized in loadDeviceInfo; mismatch results are copied in here
     * and then turned into erase ranges.
     */
    private byte[] writeBuffer = null;
    /**
     * Raw image set through setFirmwareBytes and used by the packet and frame senders; onResponse
     * does nothing while it is null.
     */
    byte[] firmwareBytes = null;

    /**
     * Counter of frames sent by onResponse; reset in onTransferComplete, showRestartDialog and the
     * cancel path.
     */
    private int frameIndex = 0;
    private int progress;
    private ProgressDialog dialog;
    /**
     * Cleared when any frame of the current read-back pass differs, and set back to true before
     * the next pass.
     */
    private boolean blocksMatch = true;
    /**
     * Starts as true, so the callbacks that check it do nothing until startTransfer or startWrite
     * clears it.
     */
    private boolean cancelUpdate = true;
    private MyApplication app;

    /**
     * The context is cast to Activity here and in many methods, so it must be an Activity whose
     * application is a MyApplication.
     */
    public OtaUpdateManager(Context context) {
        state = stateNone;
        this.context = context;
        this.app =(MyApplication) ((Activity)context).getApplication();
        // Listeners are attached only when notifications are on and a connection exists; otherwise
        // registerListeners has to attach them later.
        if (app.notificationsEnabled && app.bleConnection != null) {
            app.bleConnection.attachOtaTransfer(this);
            app.bleConnection.attachOtaTransferWithCallback(this,this,this);
        }

        // Must run before any transfer, because it sizes writeBuffer and creates firmwareHelper.
        loadDeviceInfo();
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be built on a thread with a Looper, normally the main thread.
     */
    private final Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stateStart:
                    // Progress is set on the dialog only if the dialog exists.
                    if (dialog != null) {
                        dialog.setProgress(progress);
                    }

                    String target;
                    // The log prefix picks the label of the device part that is placed before the
                    // phase text; any other prefix gives no label.
                    if (app.logPrefix.equals("MAIN")) {
                        target = context.getString(R.string.c3);
                    } else if (app.logPrefix.equals("BLE")) {
                        target=context.getString(R.string.a3);
                    } else if (app.logPrefix.equals("MWAVE")) {
                        target=context.getString(R.string.f3);
                    }else {
                        target = "";
                    }
                    switch (state) {
                        case stateInit:
                            dialog.setMessage(target+" " + context.getString(R.string.S3));
                            break;
                        case stateConfig:
                            dialog.setMessage(target+" "+ context.getString(R.string.V3));
                            break;
                        case stateFirstFrame:
                            dialog.setMessage(target+" "+context.getString(R.string.f4));
                            break;
                        case stateVerify:
                            dialog.setMessage(target+" "+context.getString(R.string.Y3));
                            break;
                        case stateDataSent:
                            // With more than one history entry, no status is reported and no
                            // timeout is armed; after 5 s (15 s for MAIN) the update completes,
                            // unless it was cancelled in the meantime.
                            if (app.historyList.size()>1){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(5000);
                                            if (app.logPrefix.equals("MAIN")) {
                                                Thread.sleep(10000);
                                            }
                                            if (cancelUpdate) {
                                                return;
                                            }
                                            // State is set before the message, so the stateDone
                                            // branch below sees stateDone and acts.
                                            state = stateDone;
                                            uiHandler.sendEmptyMessage(stateDone);
                                        } catch (InterruptedException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }).start();
                            }else {
                                // With a single history entry, the text depends on the device
                                // type, status 1 is reported and a timeout is armed whose expiry
                                // completes the update.
                                if (ProtocolUtil.isUrinalName(app.deviceName)) {
                                    dialog.setMessageRes(R.string.j6);
                                } else {
                                    dialog.setMessageRes(R.string.X3);
                                }
                                EventBus.getDefault().post(new OTAUpdateMessage("ota_update_init"));
                                reportStatus(app.lastDeviceAddress, 1);
                                scheduleTimeout();
                            }
                            break;
                    }
                    break;
                case stateDone:
                    // Acts only while state is still stateDone, so a late message after a cancel
                    // has reset state to stateNone changes nothing.
                    if (state == stateDone) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        state = stateNone;
                        // The shared OtaConfig indices are reset so that a later update starts
                        // from the first range, block and frame.
                        OtaConfig.rangeIndex = 0;
                        OtaConfig.blockIndex = 0;
                        OtaConfig.frameIndex = 0;
                        blocksMatch = true;
                        if (app.dialogShowing) {
                            app.sendString("AT+RF=1");
                        }
                        // The event text tells listeners whether another history entry follows or
                        // the whole update has finished.
                        if (app.historyList.size()>1){
                            EventBus.getDefault().post(new OTAUpdateMessage("ota next"));
                        }else {
                            EventBus.getDefault().post(new OTAUpdateMessage("ota sucess"));
                        }
                        SpHelper.getInstance().putValue("newVersion","");
                    }
                    break;
                case stateFinishing:
                    // Posted after the restart notice or an abort; cancelUpdate then dismisses the
                    // dialog and posts the cancel event.
                    app.otaUpgrading = false;
                    cancelUpdate();
                    break;
            }
        }
    };

    /**
     * Example: flash size 262144, bootloader size 16384 and erase block size 1024 give blockCount
     * (262144 - 16384) / 1024 = 240, so writeBuffer holds 240 flags.
     */
    public void loadDeviceInfo() {
        String deviceJson = readAsset(context, "deviceInfo.json");
        deviceInfo = JSON.parseObject(deviceJson, DeviceInfo.class);
        OtaConfig.blockSize = deviceInfo.getEraseBlockSize();
        OtaConfig.packetSize = deviceInfo.getWriteBlockSize();
        OtaConfig.signHex = deviceInfo.getBootloaderResetAddr().toUpperCase();
        OtaConfig.reservedSize = deviceInfo.getBootloaderSize();
        OtaConfig.imageSize = deviceInfo.getFlashSize();
        OtaConfig.blockCount = (deviceInfo.getFlashSize() - deviceInfo.getBootloaderSize()) / OtaConfig.blockSize;
        writeBuffer = new byte[OtaConfig.blockCount];
        firmwareHelper = new OtaManager(context, OtaConfig.imageSize);
    }

    /**
     * Joins the lines with no separators, which is enough for JSON; on IOException it returns
     * whatever was read before the failure.
     */
    private String readAsset(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager mgr = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(mgr.open(fileName)));
            String line = "";
            while ((line = reader.readLine()) != null)
                stringBuilder.append(line);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private HttpPostThread postThread;

    // Handles the result of the status upload thread
    private final Handler postHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JSONObject json = postThread.getResult();
                    if (json == null) {
                        return;
                    }
                    try {
                        int code = json.getInt("code");
                        LogUtil.logInfo(TAG, "code=" + code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    LogUtil.logDebug(TAG, "上传失败");
                    break;
            }
        }
    };


    /**
     * Status 1 is sent once data has been sent, 2 from onCancelled and 3 when the user cancels;
     * app.lastDeviceAddress goes in the code field.
     */
    public void reportStatus(String code, int status) {
        LogUtil.logDebug("xx", "code = "+code+",state = "+status);
        RequestParams params = new RequestParams("https://ota.vendor.example/operation/ota");
        params.addParameter("barCode", app.token);
        params.addParameter("code", code);
        params.addParameter("bleName", app.deviceName);
        params.addParameter("bleIDCode", app.bleAddress);
        params.addParameter("status", status);
        Log.d(TAG, "getParams: " + params.toString());
        postThread= new HttpPostThread(context, params, postHandler);
        postThread.start();

    }

    /**
     * The signal level picks the opening command and is stored; level 4 also makes resumeSending
     * and the user-cancel path skip their device commands.
     */
    public void startTransfer(int mSignalLevel) {
        app.updating = true;
        app.pendingRefresh = true;
        app.modeChanged = true;
        app.signalLevel = mSignalLevel;
        if (mSignalLevel == 4) {
            byte[] packet = OtaPacketUtil.buildEndCommand();
            app.sendBytes(packet);
        } else if (app.dialogShowing && app.loginRequired) {
            byte[] data = "a".getBytes();
            app.sendBytes(data);
        } else {
            app.sendString("AT+RF=0");
        }

        // Each new transfer starts from stateNone with cancelling cleared, so the callbacks that
        // check cancelUpdate act again.
        state = stateNone;
        cancelUpdate = false;

        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                promptCancel();
            }
        });
    }

    /**
     * Called once a read-back finds all blocks matching; with no dialog showing it sends the start
     * frame at once, otherwise it sends "a" after 300 ms on a worker thread.
     */
    public void resumeSending() {
        app.pendingRefresh = true;

        if (app.signalLevel == 4) return;

        if (!app.dialogShowing) {
            app.sendBytes(OtaConfig.startFrame);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        byte[] b = "a".getBytes();
                        app.sendBytes(b);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).start();
        }
    }

    public void setFirmwareBytes(byte[] bytes) {
        firmwareBytes=bytes;
    }

    /**
     * Same attachment as in the constructor, for when the connection or notifications become ready
     * later.
     */
    public void registerListeners() {
        if (app.notificationsEnabled && app.bleConnection!= null) {
            app.bleConnection.attachOtaTransfer(this);
            app.bleConnection.attachOtaTransferWithCallback(this,this,this);
        }
    }

    private Timer timeoutTimer = null;

    /**
     * Each call cancels any earlier Timer and makes a new one, which is kept for cancellation.
     */
    private void scheduleTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Runs on the Timer thread; state is set before the message so that the stateDone
                // branch of uiHandler completes the update.
                state = stateDone;
                uiHandler.sendEmptyMessage(stateDone);
            }
        };
        // Urinal devices complete after 15 s, all others after 30 s.
        if (ProtocolUtil.isUrinalName(app.deviceName)) {
            timeoutTimer.schedule(task, 15000);
        } else {
            timeoutTimer.schedule(task, 30000);
        }
    }

    // Shows a notice while the device restarts, then finishes the update
    private void showRestartDialog() {
        app.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ConfirmDialog notice = new ConfirmDialog((Activity) context, context.getString(R.string.s),
                        context.getString(R.string.X1));
                notice.hideCancelButton();
                notice.hideConfirmButton();
                // The notice is shown only while the activity is not finishing, but the wait and
                // the finish below run in either case.
                if (!((Activity) context).isFinishing()) {
                    notice.show();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After 3 s, frameIndex is reset and "a" is sent to the device.
                            Thread.sleep(3000);
                            frameIndex = 0;
                            app.hasNfcFlag = true;
                            app.sendBytes("a".getBytes());
                            String version = (String) SpHelper.getInstance().getMap("otaSoftwareVersion").get(app.bleAddress);
                            // For the MAIN part, if the version stored for this address contains
                            // that marker, it waits 10 s more before finishing.
                            if (version != null && version.contains("6200000210") && app.logPrefix.equals("MAIN")) {
                                Thread.sleep(10000);
                            }
                            // stateFinishing clears otaUpgrading and runs cancelUpdate on the UI
                            // thread.
                            uiHandler.sendEmptyMessage(stateFinishing);
                            notice.dismiss();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    // Shows the progress dialog; cancelling it asks for confirmation and aborts the update
    private void promptCancel() {
        // Only one progress dialog exists at a time; a later call keeps the current one.
        if (dialog != null) {
            return;
        }
        dialog = new ProgressDialog(context, context.getString(R.string.R3), new ProgressDialog.Callback2() {
            @Override
            public void onConfirm() {
                ConfirmDialog confirm = new ConfirmDialog((Activity) context, context.getString(R.string.s),
                        context.getString(R.string.q2));
                confirm.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        dialog = null;
                        // cancelUpdate makes the callbacks that check it ignore further device
                        // replies from now on.
                        cancelUpdate = true;
                        app.otaUpgrading = false;
                        // The timeout is armed only in stateDataSent, so it needs cancelling only
                        // there; otherwise it could later complete a cancelled update.
                        if (state == stateDataSent) {
                            Timer timer = timeoutTimer;
                            if (timer != null) {
                                timer.cancel();
                                timeoutTimer = null;
                            }
                        }
                        state = stateNone;
                        app.updating = false;
                        app.pendingRefresh = true;
                        progress = 0;
                        // At signal level 4 no device commands are sent; otherwise the OtaConfig
                        // indices are reset, or, while a dialog is showing, the restart notice
                        // runs.
                        if (app.signalLevel != 4) {
                            if (!app.dialogShowing) {
                                OtaConfig.rangeIndex = 0;
                                OtaConfig.blockIndex = 0;
                                OtaConfig.frameIndex = 0;
                                blocksMatch = true;
                            } else {
                                frameIndex = 0;
                                showRestartDialog();
                            }
                        }
                        reportStatus(app.lastDeviceAddress, 3);
                    }
                });
                confirm.show();
            }
        });
    }

    /**
     * The indices are reset and the toast shown only when state is stateDone, as after
     * onTransferAborted or onCancelled; the dialog is dismissed and the cancel event posted in
     * every case.
     */
    public void cancelUpdate() {
        if (state == stateDone) {
            state = stateNone;
            OtaConfig.blockIndex = 0;
            OtaConfig.frameIndex = 0;
            OtaConfig.rangeIndex = 0;
            blocksMatch = true;
            Toast.makeText(context, R.string.b4, Toast.LENGTH_SHORT).show();
            app.modeChanged = false;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().post(new OTAUpdateMessage("ota_update_cancel"));
    }

    @Override
    public void onStart() {
        byte[] frame = OtaPacketUtil.buildHeaderPacket(firmwareBytes);
        app.sendBytes(frame);
    }

    @Override
    public void onProgress(int seq) {
        // Packet seq=0 sets 0 %; each later packet counts as 128 bytes: with 12800 bytes, seq 51
        // gives 128*100*50/12800 = 50 %.
        byte[] frame = OtaPacketUtil.buildDataPacket(firmwareBytes, seq);
        app.sendBytes(frame);
        if (seq==0){
            progress=0;
        }else {
            progress = 128*100 *(seq-1) / firmwareBytes.length;
        }
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFinish() {
        // A cancelled update ignores this; otherwise the stateDataSent branch of uiHandler reports
        // status or waits for the next entry.
        if (cancelUpdate) {
            return;
        }
        state = stateDataSent;
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onWaitingForFile() {
        state = stateFirstFrame;
        LogUtil.logInfo("xx", "sendFirstFrame");
        // The first frame carries only the firmware file's name and its length.
        File firmwareFile = new File(OtaConfig.firmwarePath);
        FileSizeReader fsr = new FileSizeReader();
        long fileLength = fsr.getFileSize(firmwareFile);
        String filePath = firmwareFile.getName();
        byte[] frame = FirmwareFrameUtil.buildFirstFrame(filePath, fileLength);
        app.sendBytes(frame);
    }

    @Override
    public void onResponse(String content) {
        if ((firmwareBytes==null)||cancelUpdate) return;
        // Each reply advances the frame. Example with 2500 bytes: count is 2 and the last chunk is
        // partial, so frames 1-3 carry data, frame 4 sends the single byte 4, and frame 5 onward
        // sends the finish frame.
        frameIndex++;
        int count = firmwareBytes.length / 1024;
        boolean temp=firmwareBytes.length % 1024==0;
        LogUtil.logInfo( "xx","sendDataFrame temp="+temp+"ymodenSendIndex="+frameIndex +"count="+ count);
        // Exact multiples of 1024 need one data frame fewer: 2048 bytes send data in frames 1-2,
        // the single byte in frame 3, and the finish frame from frame 4.
        if ((temp && frameIndex > count + 1)||
                (!temp && frameIndex > count + 2)){
            app.sendBytes(FirmwareFrameUtil.buildFinishFrame());
            progress = 99;
            uiHandler.sendEmptyMessage(stateStart);
        } else if ((temp && frameIndex > count)||
                (!temp && frameIndex > count + 1)){
            byte[] b ={4};
            app.sendBytes(b);
        } else {
            byte[] frame = FirmwareFrameUtil.buildDataFrame(firmwareBytes,frameIndex);
            app.sendBytes(frame);
            // Progress counts 1024 bytes per frame: frame 1 of 2500 bytes gives 102400/2500 = 40
            // %.
            progress = frameIndex * 1024 * 100 / firmwareBytes.length;
            uiHandler.sendEmptyMessage(stateStart);
        }
    }

    @Override
    public void onInfo(String msg) {

    }

    @Override
    public void onTransferAborted() {
        // Because stateAborted equals stateDone, the cancelUpdate run by stateFinishing resets the
        // indices and shows the toast.
        state = stateAborted;
        uiHandler.sendEmptyMessage(stateFinishing);
    }

    @Override
    public void onReadyToWrite(String message) {
        ((Activity) context).runOnUiThread(
                new Runnable() {
                    public void run() {
                        startWrite();
                    }
                }
        );
    }

    @Override
    public void onBlockWritten() {
        // Replies after a cancel or outside an update are ignored.
        if (state == stateNone || state == stateAborted || cancelUpdate) {
            return;
        }
        int totalBlocks = OtaConfig.chunkList.size();
        // write phase covers 40-80 %
        progress = (progressWeightA + progressWeightB) + (OtaConfig.blockIndex * progressWeightC / (totalBlocks - 1));
        uiHandler.sendEmptyMessage(stateStart);
        OtaConfig.blockIndex += 1;

        // After the last chunk, state becomes stateVerify and a new read-back starts, so
        // onDataReceived checks the written blocks.
        if (OtaConfig.blockIndex >= OtaConfig.chunkList.size()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    app.showToastResId(context, R.string.e4);
                    state = stateVerify;
                    triggerRestartWrite();
                }
            });
        } else {
            // Otherwise the next chunk of firmwareData is sent; this reply-driven loop sends one
            // chunk per acknowledgement.
            String block = firmwareHelper.buildDataFrame(firmwareData, OtaConfig.chunkList.get(OtaConfig.blockIndex));
            app.sendBytes(HexUtils.hexToBytes(block));
        }
    }

    @Override
    public void onTransferComplete() {
        Log.d("xx","sendDataSuccess");
        if (cancelUpdate) {
            return;
        }
        // The stateDataSent branch of uiHandler runs first; 3 s later the exit command is sent,
        // "a" or "3" depending on useAltExitCommand.
        state = stateDataSent;
        uiHandler.sendEmptyMessage(stateStart);
        frameIndex=0;
        app.hasNfcFlag =true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    LogUtil.logInfo("xx","sendExitBootloaderCommand");
                    if (!app.useAltExitCommand) {
                        app.sendBytes("a".getBytes());
                        app.useAltExitCommand=false;
                    }else {
                        app.sendBytes("3".getBytes());
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDataReceived(byte[] mcuBlock, boolean lastBlock) {
        if (state == stateNone || state == stateAborted || cancelUpdate) {
            return;
        }
        // read-back covers 0-20 %, verification 80-100 %
        if (state == stateInit) {
            progress = OtaConfig.frameIndex * OtaConfig.blocksPerFrame * progressWeightA / OtaConfig.blockCount;
            if (progress > progressWeightA) {
                progress = progressWeightA;
            }
        } else {
            progress = (progressWeightA + progressWeightB + progressWeightC) + (OtaConfig.frameIndex * OtaConfig.blocksPerFrame * progressWeightD / OtaConfig.blockCount);
            if (progress > 100) {
                progress = 100;
            }
        }

        uiHandler.sendEmptyMessage(stateStart);
        // frameIndex is advanced before the comparison, so frameIndex - 1 below is the frame just
        // received.
        OtaConfig.frameIndex += 1;

        lastReceived = HexUtils.bytesToHex(mcuBlock);
        String deviceHexCrc = firmwareHelper.calcBlockCrcs(firmwareData,
                OtaConfig.blockSize * (OtaConfig.frameIndex - 1) * OtaConfig.blocksPerFrame);
        if (!deviceHexCrc.equals(lastReceived)) {
            byte[] writeEndBlock = firmwareHelper.compareHexStrings(deviceHexCrc, lastReceived);
            // The per-block flags from the comparison go into writeBuffer from the frame's first
            // block onward, here block (3-1)*8 = 16.
            int startIdx = (OtaConfig.frameIndex - 1) * OtaConfig.blocksPerFrame;
            for (int i = 0; i < writeEndBlock.length; i++) {
                writeBuffer[startIdx + i] = writeEndBlock[i];
            }
            blocksMatch = false;
        }

        // A non-null header frame means more frames remain to read, so it is sent and this reply
        // ends here; null means the pass is complete.
        String retry = firmwareHelper.buildHeaderFrame();
        if (retry != null) {
            app.sendBytes(HexUtils.hexToBytes(retry));
            return;
        }

        // A pass with no mismatches ends the update path: sending resumes, the image is dropped
        // and the stateDataSent branch runs.
        if (blocksMatch) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    app.showToastResId(context, R.string.h0);
                    resumeSending();
                    firmwareData = null;
                    state = stateDataSent;
                    uiHandler.sendEmptyMessage(stateStart);
                }
            });
        } else {
            // Mismatched blocks become ranges in blockList; on the last block, erasing starts from
            // the last range, and onRetryBlock walks down to index 0.
            firmwareHelper.buildRanges(writeBuffer);
            if (lastBlock) {
                state = stateConfig;
                OtaConfig.rangeIndex = OtaConfig.blockList.size() - 1;
                String frame = firmwareHelper.buildRangeFrame(OtaConfig.blockList.get(OtaConfig.rangeIndex));
                app.sendBytes(HexUtils.hexToBytes(frame));
            }
            blocksMatch = true;
        }
    }

    @Override
    public void onReceiveError(byte[] data) {
        String errorInfo = HexUtils.bytesToHex(data);
        LogUtil.logDebug("xx", "receiveDataError mCancelUpdate="+cancelUpdate+
                "-"+errorInfo);
        // After a cancel or outside an update, only the "0F" reply is echoed back; while an update
        // runs, every error reply is sent back unchanged.
        if (cancelUpdate || state == stateNone || state == stateAborted){
            if (!errorInfo.equals("0F")){
                return;
            };
        }
        app.sendBytes(data);
    }

    @Override
    public void onRetryBlock() {
        if (state == stateNone || state == stateAborted || cancelUpdate) {
            return;
        }
        int totalBlocks = OtaConfig.blockList.size();
        // erase phase covers 20-40 %
        progress = progressWeightA + (totalBlocks - OtaConfig.rangeIndex)
                * progressWeightB / totalBlocks;
        uiHandler.sendEmptyMessage(stateStart);
        OtaConfig.rangeIndex -= 1;
        // Once every range is erased, writing starts at chunk 0 and onBlockWritten carries on
        // chunk by chunk.
        if (OtaConfig.rangeIndex < 0) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    app.showToastResId(context, R.string.U3);
                    OtaConfig.blockIndex = 0;
                    state = stateFirstFrame;
                    String block = firmwareHelper.buildDataFrame(firmwareData, OtaConfig.chunkList.get(OtaConfig.blockIndex));
                    app.sendBytes(HexUtils.hexToBytes(block));
                }
            });
        } else {
            String frame = firmwareHelper.buildRangeFrame(OtaConfig.blockList.get(OtaConfig.rangeIndex));
            app.sendBytes(HexUtils.hexToBytes(frame));
        }
    }

    @Override
    public void onCancelled() {
        // stateDone lets the cancelUpdate run by the restart notice reset the indices, unless
        // state changes before then.
        state = stateDone;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null) {
            LogUtil.logInfo("xx", "endSendData sendMessages");
            // The update is marked cancelled, status 2 is reported, and the restart notice ends it
            // after its wait.
            cancelUpdate = true;
            app.otaUpgrading = false;
            reportStatus(app.lastDeviceAddress, 2);
            showRestartDialog();
        }
    }

    private void triggerRestartWrite() {
        // Starts a read-back pass: frameIndex and the flags are cleared, so each pass compares
        // from the first frame with an empty writeBuffer.
        OtaConfig.frameIndex = 0;
        blocksMatch = true;
        for (int i = 0; i < writeBuffer.length; i++) writeBuffer[i] = 0;
        String headerReq = firmwareHelper.buildHeaderFrame();
        app.sendBytes(HexUtils.hexToBytes(headerReq));
    }

    @Override
    public void onAck(String msg) {

    }

    @Override
    public void onReset(String msg) {

    }

    public void startWrite() {
        // With state just set to stateNone, the check below passes on every call.
        state=stateNone;
        LogUtil.logInfo("OTAUpdateManager", "startWriteAction");
        cancelUpdate = false;
        if (state == stateNone) {
            app.updating = true;
            state = stateInit;
            // Parsing the hex file runs off the UI thread; chunkList is emptied before
            // firmwareData is read, and the read-back then begins in stateInit.
            Thread thread = new Thread(() -> {
                    OtaConfig.chunkList.clear();
                    firmwareData = firmwareHelper.readHexFile(OtaConfig.firmwarePath);
                    triggerRestartWrite();
            });
            thread.start();
        }
    }
}
