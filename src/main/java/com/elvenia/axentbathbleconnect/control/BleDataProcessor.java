/*
 * Turns each BLE notification into work for a PacketHandler, choosing a path from flags held on
 * the shared MyApplication: modeChanged with signalLevel 4, modeChanged with no dialog,
 * modeChanged with a dialog, or normal mode. In normal mode the hex text of each notification is
 * gathered in readData until it ends with a terminator pair. The whole frame is then turned back
 * into bytes and sent by its header and command bytes to a handler callback or posted on EventBus.
 * One instance from getInstance holds the buffer, the listeners and the firmware bytes, so the
 * setters must run before frames that use them arrive.
 */
package com.elvenia.axentbathbleconnect.control;

import android.util.Log;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.activity.OTAUpdateActivity;
import com.elvenia.axentbathbleconnect.ctl.PacketHandlerImpl;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.ota.OtaCallback;
import com.elvenia.axentbathbleconnect.ota.OtaTransferListener;

import org.greenrobot.eventbus.EventBus;

import firmware.FirmwareUpdater;
import app.util.LogUtil;

public  class BleDataProcessor {
    public static final String LOG_TAG = "g";
    public MyApplication app=MyApplication.getInstance();
    public OtaCallback bleCallback;  // Callback for frames with device
    public static BleDataProcessor instance;

    public PacketHandler handler;
    /**
     * Hex text of the frame being put together across notifications; it is cleared when a header
     * piece arrives, when it hits the 64-character cap, and before each frame is sent on.
     */
    public StringBuffer readData;
    public OtaTransferListener updateListener;
    public FirmwareUpdater firmwareListener;
    public byte [] firmwareData;
    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static BleDataProcessor getInstance() {
        if (instance == null) {
            instance = new BleDataProcessor();
        }
        return instance;
    }
    public BleDataProcessor() {
        this.handler = new PacketHandlerImpl();
        readData =new StringBuffer();
    }
    /**
     * Only clears the PacketHandlerImpl buffer; readData is left as it is.
     */
    public void reset(){
        ((PacketHandlerImpl) handler).setBuffer("");
    }
    /**
     * The order of the branches matters: the signal-level-4 path wins over both dialog checks, and
     * buffering only happens when modeChanged is false.
     */
    public void onDataReceived(byte[] value) {
        String strValue;
        // Decodes the raw bytes with the platform default charset, for the OTA and firmware
        // handlers that take text.
        strValue = new String(value, 0, value.length);
        String hexString = HexUtils.bytesToHex(value);
        if (app.modeChanged&& app.signalLevel==4) {
             handler.onFrameWithDevice(hexString, value,bleCallback);
        }  else if (app.modeChanged&& !app.dialogShowing) {
            handler.onOtaFrame(strValue,hexString, firmwareData,updateListener);
            onHexString( HexUtils.bytesToHexWithSeparators(value));

        } else if(app.modeChanged&& app.dialogShowing){
            handler.onFirmwareFrame(strValue,hexString, firmwareData,firmwareListener);
        } else {
            // A single 0F byte with no dialog showing goes to updateListener.onReset and stops
            // here; with no listener set it falls through to buffering.
            LogUtil.logInfo(LOG_TAG, "hexString=" + hexString);
            if (!app.dialogShowing){
                if (hexString.equals("0F")){
                    if (updateListener != null) {
                        updateListener.onReset(hexString);
                        return;
                    }
                }
            }
            // Only the first notification containing 1818 on the OTA screen gets this reply,
            // because wifiConnected is set right away and later ones skip this branch.
            if(app.currentActivity instanceof OTAUpdateActivity&& hexString.contains("1818")&& !app.wifiConnected){
                app.wifiConnected=true;
                app.sendBytes("a".getBytes());
            }else if(app.currentActivity instanceof OTAUpdateActivity&& hexString.equals("43")&& firmwareData[0]==0x02&&firmwareData.length==32){
                Log.d(LOG_TAG, "dataReceived: ");
                app.sendBytes("a".getBytes());
            }else{
                // A frame header starts a new frame, so the buffer is cleared
                if (hexString != null && (hexString.startsWith("020E")|| hexString.startsWith("020F")||hexString.startsWith("029A")||hexString.startsWith("029F")||hexString.startsWith("020A")||hexString.startsWith("A55A"))) {
                    int len = readData.length();
                    readData.delete(0,len);
                }
                // A non-A55A buffer already holding 64 characters (32 bytes) is dropped before
                // appending, so the new piece starts over; for example, 64 unterminated characters
                // followed by "AB" leaves just "AB".
                if (!readData.toString().startsWith("A55A")&&readData.length()>=64){
                    int len = readData.length();
                    readData.delete(0,len);
                }
                readData.append(hexString);
                // After appending, a non-A55A buffer is cut to its first 64 characters: 60
                // characters plus a 10-character piece gives 70, and the last 6 are dropped. A55A
                // buffers have no cap.
                if (!readData.toString().startsWith("A55A")&&readData.length()>64){
                    int len = readData.length();
                    readData=readData.delete(64,len);
                }
                LogUtil.logInfo(LOG_TAG, "readData=" + readData);
                // The frame is complete once the buffer ends with a terminator
                if ((readData.lastIndexOf("0F04")==readData.length()-4||readData.lastIndexOf("0B04")==readData.length()-4 || readData.lastIndexOf("0FFF")==readData.length()-4)) {
                    // Only A55A frames or frames of exactly 64 characters are sent on; any other
                    // terminated buffer stays in place until a header or the cap clears it.
                    if(readData.toString().startsWith("A55A") || readData.length() == 64) {
                        LogUtil.logDebug(LOG_TAG, "read data111-" + readData);
                        String receivedData = readData.toString();
                        int len = readData.length();
                        // The buffer is emptied before dispatch, so the next notification starts a
                        // new frame whatever the handlers do.
                        readData.delete(0, len);
                        byte[] hexData = HexUtils.hexToBytes(receivedData);
                        // For 02 0E ... 0F 04 frames, onFrameReceived runs first, then a subtype
                        // callback chosen by bytes 3 and 4, and onAckFrame runs last.
                        if (hexData[0] == 0x02 && hexData[1] == 0x0E && hexData[hexData.length - 2] == 0x0F && hexData[hexData.length - 1] == 0x04) {
                            handler.onFrameReceived(hexData);
                            // Command 3F 10 gives an ASCII field from the hex text to
                            // updateListener.onInfo and also goes to onDataFrame; it matches none
                            // of the branches below.
                            if (hexData[3] == 0x3F && hexData[4] == 0x10) {
                                String data = HexUtils.extractAsciiField(receivedData, 20, 12);
                                if (updateListener != null) {
                                    updateListener.onInfo(data);
                                }
                                handler.onDataFrame(hexData, receivedData);
                            }
                            if ((hexData[3] == 0x3F && (hexData[4] == 0x12 || hexData[4] == 0x14 || hexData[4]==0x16))) {
                                handler.onDataFrame(hexData, receivedData);
                            } else if ((hexData[3] == 0x37 && hexData[4] >= 0x03 && hexData[4] <= 0x06)|| (hexData[3] == 0x37 && hexData[4] >= 0x0b && hexData[4] <= 0x12)) {
                                handler.onSettingFrame(hexData);
                            }else if (hexData[3] == 0x3F && (hexData[4] ==0x00||hexData[4]==0x01)) {
                                handler.onStatusFrame(hexData);
                            } else if (hexData[3] == 0x17 || hexData[3] == (byte) 0x97) {
                                handler.onStatusFrame(hexData);
                            } else if (hexData[3] == 0x1F && hexData[4] == 0x33) {
                                handler.onTimerFrame(hexData);
                            }
                            handler.onAckFrame(hexData);
                        } else if (hexData[0] == 0x02 && hexData[1] == 0x0E && hexData[hexData.length - 2] == 0x0F && hexData[hexData.length - 1] == 0x04 && hexData[2] == 0x30 && hexData[3] == 0x30 & hexData[4] == 0x00) {
                            handler.onAckFrame(hexData);
                        } else if (hexData[0] == 0x02 && (hexData[1] == (byte) 0xCF || hexData[1] == (byte) 0xCA) && (hexData[hexData.length - 2] == 0x0F || hexData[hexData.length - 2] == 0x0B) && hexData[hexData.length - 1] == 0x04) {
                            handler.onErrorFrame(hexData);
                        } else if (hexData[0] == 0x02 && hexData[1] == (byte) 0x3A && hexData[hexData.length - 2] == 0x0B && hexData[hexData.length - 1] == 0x04) {
                            handler.onDeviceInfoFrame(hexData);
                        } else if (hexData[0] == 0x02 && hexData[1] == (byte) 0x9A && hexData[hexData.length - 2] == 0x0B && hexData[hexData.length - 1] == 0x04) {
                            handler.onSensorFrame(hexData);
                        } else if (hexData[0] == 0x02 && hexData[1] == (byte) 0x9F && hexData[hexData.length - 2] == 0x0B && hexData[hexData.length - 1] == 0x04) {
                            // In 02 9F frames, byte 3 equal to AA is ignored; 11 or 0E posts the
                            // frame bytes as recevieWaveCommand, and any other value posts
                            // setting_success.
                            if (hexData[3] != (byte) 0xAA) {
                                if (hexData[3] == 0x11 || hexData[3] == 0x0E) {
                                    MessageEvent messageEvent = new MessageEvent("recevieWaveCommand", hexData);
                                    EventBus.getDefault().post(messageEvent);
                                } else {
                                    MessageEvent messageEvent = new MessageEvent("setting_success");
                                    EventBus.getDefault().post(messageEvent);
                                }
                            }
                        } else if (hexData[0] == (byte) 0xA5 && hexData[1] == 0x5A &&  hexData[hexData.length - 2] == 0x0F && hexData[hexData.length - 1] == (byte)0xFF) {
                            MessageEvent messageEvent = new MessageEvent("BIND_SUB_DEVICE_DETAIL", hexData);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }
                }
            }
        }
    }
    public void setBleCallback(OtaCallback callback) {
        this.bleCallback = callback;
    }
    public void setUpdateListener(OtaTransferListener updateListener){
        this.updateListener=updateListener;
    }
    /**
     * Read by the OTA and firmware handlers and by the 43-reply check above, so it must be set
     * before those frames arrive.
     */
    public void setFirmwareData(byte[] firmwareData) {
        this.firmwareData = firmwareData;
    }
    public  void setFirmwareListener(FirmwareUpdater listener){
        this.firmwareListener=listener;
    }
    public final void onHexString(String hex) {

    }
}
