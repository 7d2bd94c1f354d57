/*
 * Decodes frames from a bath controller into shared application state and event-bus posts. Each
 * callback reads fixed byte offsets from one frame, writes the decoded values into objects held on
 * the MyApplication singleton (modeStateSync, hostState, factoryDebugValues, bathDeviceState and
 * the error lists), and then posts a MessageEvent or another event so that subscribers can
 * refresh. Two update paths, onOtaFrame and onFirmwareFrame, run a request and reply handshake:
 * they answer through MyApplication.sendBytes and report each step to a listener. Both paths use
 * the instance field buffer to rebuild replies that arrive split over several frames. The error
 * helpers rebuild three error lists from status bit masks, and updateHardState calls them after it
 * stores the raw state bytes.
 */
package com.elvenia.axentbathbleconnect.ctl;

import android.preference.PreferenceManager;
import android.util.Log;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.control.PacketHandler;
import com.elvenia.axentbathbleconnect.data.BathDeviceState;
import com.elvenia.axentbathbleconnect.data.BlackBoxEventMessage;
import com.elvenia.axentbathbleconnect.data.ErrorBean;
import com.elvenia.axentbathbleconnect.data.FactoryEventMessage;
import com.elvenia.axentbathbleconnect.data.HardwareStateEventMessage;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.data.ModeStateSyncBean;
import com.elvenia.axentbathbleconnect.ota.OtaCallback;
import com.elvenia.axentbathbleconnect.ota.OtaManager;
import com.elvenia.axentbathbleconnect.ota.OtaTransferListener;

import firmware.FirmwareUpdater;
import app.util.BathCommands2;
import app.util.DeviceModelUtil;
import app.util.LogUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Apart from buffer, this class keeps no state of its own. Every decoded value goes into fields of
 * MyApplication.getInstance(), so any code that reads those fields sees the change.
 */
public class PacketHandlerImpl implements PacketHandler {

    /**
     * Holds partial replies between calls. onOtaFrame appends hex text and onFirmwareFrame appends
     * decoded text to this same string, so text left by one handler is seen by the other until
     * something resets it. It is cleared when a reply is recognised, or from outside through
     * setBuffer.
     */
    public String buffer = "";
    public static final String TAG = "f";

    /**
     * Does nothing, so any frame routed here is dropped.
     */
    @Override
    public void onFrameReceived(byte[] data) {
    }


    /**
     * Handles only frames whose hex text starts with AA5500, and data[4] chooses start, progress
     * or finish. The prefix is checked on hexString but the fields are read from data, so both
     * arguments must describe the same frame. Any other command byte is ignored.
     */
    @Override
    public void onFrameWithDevice(String hexString, byte[] data, OtaCallback callback) {
        LogUtil.logInfo(TAG, "readBin128OTAData=," + "hexString=" + hexString);
        if (hexString.startsWith("AA5500")) {
            if (data[4] == (byte) 0xE2) {
                // 启动下载
                callback.onStart();
            } else if ((byte) data[4] == (byte) 0xE3) {
                // 进度
                int index = (data[5] & 0xff) << 8;
                // The progress index is a big-endian 16-bit value built from bytes 5 and 6. For
                // example, 0x01 and 0x2C give 256 + 44 = 300. Masking with 0xff keeps bytes above
                // 0x7F positive, so 0x80 counts as 128 and not -128.
                index = index + (data[6] & 0xff);
                callback.onProgress(index);
            } else if ((byte) data[4] == (byte) 0xE4) {
                // 下载完成
                callback.onFinish();
            }
        }
    }



    /**
     * Copies the factory distance and linmindu values from bytes 22 and 23, so the frame must be
     * at least 24 bytes long. It then posts the factory-menu change event.
     */
    @Override
    public void onStatusFrame(byte[] data) {
        // deviceName must not be null because toUpperCase is called on it. Upper-casing the name
        // makes the name test below case-insensitive.
        MyApplication myApp = MyApplication.getInstance();
        // Factory values are skipped when userId is 0 and the name contains ELVENIA_E520. For that
        // case onTimerFrame reads them from bytes 19 and 20 instead of 22 and 23.
        if (!(myApp.userId == 0 && myApp.deviceName.toUpperCase().contains("ELVENIA_E520"))) {
            // Distance is passed as a signed byte, so values above 0x7F arrive negative. Linmindu
            // on the next line is masked to 0..255, so 0xC8 gives 200.
            myApp.factoryDebugValues.setDistanceValue(data[22]);
            myApp.factoryDebugValues.setLinminduValue(data[23] & 0xff);
            Log.d("xx","setLinminduValue="+ (data[23] & 0xff));

            // The event is posted only from this branch, so the factory menu is told to refresh
            // only when values were actually written.
            EventBus.getDefault().post(new FactoryEventMessage("com.elvenia.FACTORYMENU_VALUES_CHANGE"));
        }
    }



    /**
     * Routes many kinds of reply by the command in byte 3, using byte 4 as a sub-command or byte 2
     * for the device-sync frames that have byte 3 equal to 0x00. Matched branches post a
     * MessageEvent that carries the whole raw frame, so subscribers can read more fields
     * themselves. A frame that matches no branch is ignored without any event.
     */
    @Override
    public void onErrorFrame(byte[] data) {
        MyApplication myApp = MyApplication.getInstance();
        if (data[3] == (byte) 0xB1 && data[4] == (byte) 0x00) {
            // Sub-command 0 of 0xB1 sends a ping request instead of posting an event.
            BathCommands2.requestPing();
        } else if (data[3] == (byte) 0xB1 && data[4] == (byte) 0x01) {
            // The connection is marked ready before the event is posted, so subscribers to
            // BLE_CONNECTED_SUCCUSS already find the ready flag set.
            MyApplication.getInstance().bleConnection.setReady(true);
            EventBus.getDefault().post(new MessageEvent("BLE_CONNECTED_SUCCUSS",data));
        } else if (data[3] == (byte) 0xB1 && data[4] == (byte) 0x03) {
            EventBus.getDefault().post(new MessageEvent("GET_SUB_DEVICE_LIST",data));
        } else if (data[3] == (byte) 0xB1 && data[4] == (byte) 0x04) {
            EventBus.getDefault().post(new MessageEvent("GET_DEVICE_CONNECT_STATUS",data));
        } else if (data[3] == (byte) 0xB0 && (data[4] == (byte) 0x01 || data[4] == (byte) 0x02)) {
            //绑定子设备
            EventBus.getDefault().post(new MessageEvent("BIND_SUB_DEVICE",data));
        } else if (data[3] == (byte) 0xC0) {
            //模式同步
            syncModeState(data);
            // syncModeState runs first in both sub-cases. That way modeStateSync already holds the
            // new values when changeModel or parseModeSetting runs and when COMBINE_SYNC is
            // posted. Sub-command 0 passes byte 13 as the model, and any other sub-command is
            // treated as a mode-data reply.
            if (data[4] == (byte) 0) {
                //切换模式
                DeviceModelUtil.changeModel((byte) data[13]);
            } else {
                // 获取模式数据
                BathCommands2.parseModeSetting(data,null);
            }
            EventBus.getDefault().post(new MessageEvent("COMBINE_SYNC",data));
        } else if (data[3] == (byte) 0xB2) {
            //模式同步
            EventBus.getDefault().post(new MessageEvent("MODE_SYNC",data));
        } else if (data[3] == (byte) 0xC1) {
            //模式设定
            EventBus.getDefault().post(new MessageEvent("MODE_SETTING",data));
        }else if (data[3] == (byte) 0xC3) {
            // Byte 5 bit 0 is the toilet, bit 1 the bathtub and bit 6 the burger. Byte 6 bit 0 is
            // lighting and bit 1 is the atmosphere light. For example, data[5] = 0x43 turns on all
            // three byte-5 flags.
            myApp.settingStatus.setToiletExhibitionOn((data[5] & 0x01)==0x01);
            myApp.settingStatus.setBathtubExhibitionOn((data[5] & 0x02)==0x02);
            myApp.settingStatus.setBurgerExhibitionOn((data[5] & 0x40)==0x40);

            myApp.settingStatus.setLightingExhibitionOn((data[6] & 0x01)==0x01);
            myApp.settingStatus.setAtmosLightExhibitionOn((data[6] & 0x02)==0x02);

            EventBus.getDefault().post(new MessageEvent("UPDATE_SETTING_INFO",data));
        } else if (data[2] == 0x08 && data[3] == 0x00) {
            // Curtain percent and angle come from bytes 5 and 6 and are stored as signed bytes.
            myApp.modeStateSync.setCurtainPercent(data[5]);
            myApp.modeStateSync.setCurtainAngle(data[6]);
            // The curtain counts as on when bit 7 of byte 12 is set or when the angle byte equals
            // 0x5A. The masked value is an int after sign extension, so for data[12] = 0x80 the
            // result is 0x80, and shifting it by 7 gives 1.
            boolean curtainOn = ((data[12] & 0x80) >> 7 == 0x01) || (data[6] == 0x5A);
            myApp.modeStateSync.setCurtainState(curtainOn);
            EventBus.getDefault().post(new MessageEvent("CURTAIN_SYNC",data));
        }  else if ((data[2] == 6 || data[2] == 0x16) && data[3] == 0x00) {
            // Byte 2 value 6 updates mirror 1 from bit 1 and bits 2-3 of byte 11. Value 0x16
            // updates mirror 2 from bit 5 and bits 6-7. For example, data[11] = 0x0A gives mirror
            // 1 on with light mode 2.
            if (data[2] == 6) {
                myApp.modeStateSync.setMirror1On(((data[11] & 0x02) >> 1) == 0x01);
                myApp.modeStateSync.setMirror1LightMode((data[11] & 0x0C) >> 2);
            } else {
                myApp.modeStateSync.setMirror2On(((data[11] & 0x20) >> 5) == 0x01);
                myApp.modeStateSync.setMirror2LightMode((data[11] & 0xC0) >> 6);
            }
            EventBus.getDefault().post(new MessageEvent("MIRROR_SYNC",data));
        }
        else if ((data[2] == 5 || data[2] == 0x15) && data[3] == 0x00) {
            // Value 5 reads towel 1 from bit 0 of byte 11, and value 0x15 reads towel 2 from bit
            // 4. Each frame updates only its own towel and leaves the other one's stored state
            // alone.
            if (data[2] == 5) {
                myApp.modeStateSync.setTowel1On(((data[11] & 0x01) == 0x01));
            } else {
                myApp.modeStateSync.setTowel2On(((data[11] & 0x10) >> 4) == 0x01);
            }
            EventBus.getDefault().post(new MessageEvent("TOWEL_SYNC",data));
        }
        else if (data[2] == 7 && data[3] == 0x00) {
            // Bit 2 of byte 10 is fanState and bits 3-4 are fanLevelState. If fanState is set the
            // level is 1; otherwise level state 1 maps to level 2 and level state 2 maps to level
            // 3, and anything else leaves 0. For example, 0x10 gives fanState 0, fanLevelState 2
            // and level 3.
            int fanState = (data[10] & 0x04) >> 2;
            int fanLevelState = (data[10] & 0x18) >> 3;
            int fanLevel = 0;
            if (fanState == 0x01) {
                fanLevel = 0x01;
            } else if (fanLevelState == 0x01) {
                fanLevel = 0x02;
            } else if (fanLevelState == 0x02) {
                fanLevel = 0x03;
            }

            // The fan counts as on when either the fanState bit or any level bit is set.
            myApp.modeStateSync.setBurgerFanOn((fanState + fanLevelState) != 0x00);
            myApp.modeStateSync.setBurgerFanLevel(fanLevel);
            myApp.modeStateSync.setBurgerSwingOn(((data[10] & 0x20) >> 5) != 0x00);
            myApp.modeStateSync.setBurgerDehumOn(((data[10] & 0x40) >> 6) != 0x00);
            // The bath heater is on when any of bits 1-6 is set. Shifting right by 1 does not
            // change whether the result is zero.
            myApp.modeStateSync.setBathBurgerOn(((data[10] & 0x7e) >> 1) != 0x00);

            EventBus.getDefault().post(new MessageEvent("BURGER_SYNC",data));
        }
        else if (data[2] == 0x03 && data[3] == 0x00) {
            // Bit 0 of byte 12 is pre-cold. Shower water counts as on only when pre-cold is off
            // and at least one of bits 2-5 (top, rain, hand, waterfall) is set. For example, 0x05
            // gives pre-cold on, water off and top on.
            boolean coldOn = (data[12] & 0x01) != 0;
            myApp.modeStateSync.setPreColdOn(coldOn);
            myApp.modeStateSync.setShowerWaterOn(!coldOn && (((data[12] & 0x3c)>>2) != 0));
            myApp.modeStateSync.setShowerTopOn((data[12] & 0x04) != 0);
            myApp.modeStateSync.setShowerRainOn((data[12] & 0x08) != 0);
            myApp.modeStateSync.setShowerHandOn((data[12] & 0x10) != 0);
            myApp.modeStateSync.setShowerWaterfallOn((data[12] & 0x20) != 0);
            // The emptiness of the list is recorded before addShowerErrors clears and refills it.
            // As a result, GET_ERROR is posted while errors exist, and once more on the frame
            // where the list goes from non-empty to empty.
            boolean isEmpty = myApp.statusList.isEmpty();
            // Byte 28 carries the shower error bits, so the frame must be at least 29 bytes long.
            addShowerErrors(data[28]);
            if (!myApp.statusList.isEmpty() || !isEmpty) {
                EventBus.getDefault().post(new MessageEvent("GET_ERROR",data));
            }

            EventBus.getDefault().post(new MessageEvent("SHOWER_SYNC",data));
        }
        else if (data[2] == 0x04 && data[3] == 0x00) {
            // Flow sync only forwards the raw frame and stores nothing.
            EventBus.getDefault().post(new MessageEvent("FLOW_SYNC",data));
        }
        else if (data[2] == 0x09 && data[3] == 0x00) {
            //灯光同步
            myApp.modeStateSync.setZone(data[5]);
            // The raw bytes 5-7 are stored as they are and then also split into per-area fields
            // below.
            myApp.modeStateSync.setLightType(data[6]);
            myApp.modeStateSync.setLightTypeL(data[7]);

            // Bits 0-4 of byte 5 are the area effects for toilet, shower, bath, wash and other.
            myApp.modeStateSync.setToiletAreaEffect((data[5] & 0x01)==0x01);
            myApp.modeStateSync.setShowerAreaEffect((data[5] & 0x02)==0x02);
            myApp.modeStateSync.setBathAreaEffect((data[5] & 0x04)==0x04);
            myApp.modeStateSync.setWashAreaEffect((data[5] & 0x08)==0x08);
            myApp.modeStateSync.setOtherAreaEffect((data[5] & 0x10)==0x10);

            // Area types are 2-bit fields: byte 6 bits 0-1 are the toilet, bits 2-3 the shower,
            // bits 4-5 the bath, and byte 7 bits 0-1 the other area. For example, data[6] = 0x24
            // gives toilet 0, shower 1 and bath 2. The mask after each shift discards any
            // sign-extended bits.
            myApp.modeStateSync.setToiletAreaType(data[6] & 0x03);
            myApp.modeStateSync.setShowerAreaType((data[6] >> 2) & 0x03);
            myApp.modeStateSync.setBathAreaType((data[6] >> 4) & 0x03);
            myApp.modeStateSync.setOtherAreaType((data[7]) & 0x03);

            // Bits 0-4 of byte 12 are the on flags for the same five areas.
            myApp.modeStateSync.setToiletAreaOn((data[12] & 0x01)==0x01);
            myApp.modeStateSync.setShowerAreaOn((data[12] & 0x02)==0x02);
            myApp.modeStateSync.setBathAreaOn((data[12] & 0x04)==0x04);
            myApp.modeStateSync.setWashAreaOn((data[12] & 0x08)==0x08);
            myApp.modeStateSync.setOtherAreaOn((data[12] & 0x10)==0x10);
            // lightOn is first taken from bit 5 and then forced to true if any area bit 0-4 is
            // set. So data[12] = 0x01 still gives lightOn true, and lightOn is false only when
            // bits 0-5 are all clear.
            myApp.modeStateSync.setLightOn(((data[12] & 0x20) >> 5) != 0x00);
            if ((data[12] & 0x1F) != 0x00) {
                myApp.modeStateSync.setLightOn(true);
            }
            EventBus.getDefault().post(new MessageEvent("LIGHT_SYNC",data));
        } else if (data[2] == (byte) 0x09 && data[3] == (byte) 0x11) {
            //灯光保存
            EventBus.getDefault().post(new MessageEvent("LIGHTING_CHANNEL_SAVE",data));
        } else if (data[2] == (byte) 0x09 && data[3] == (byte) 0x80) {
            //灯光查询
            EventBus.getDefault().post(new MessageEvent("LIGHTING_STATE_SEARCH",data));
        } else if (data[2] == 0x19 && data[3] == 0x00) {
            // The atmosphere light is bit 0 of byte 10.
            myApp.modeStateSync.setAtmosLightOn((data[10] & 0x01) != 0);
            EventBus.getDefault().post(new MessageEvent("ATMOS_LIGHT_SYNC",data));
        } else if (data[3] == (byte) 0xB5 && data[4] == (byte) 0x01) {
            // The state bytes are stored and the error lists rebuilt before either event is
            // posted, so GET_ERROR and hardware-state subscribers read lists that match this
            // frame.
            updateHardState(data);
            EventBus.getDefault().post(new MessageEvent("GET_ERROR",data));
            EventBus.getDefault().post(new HardwareStateEventMessage("com.elvenia.HARDWARE_STATE_CHANGE"));
        } else if (data[3] == (byte) 0xB6){
            //设置网络状态
            EventBus.getDefault().post(new MessageEvent("WIFI_CONFIG",data));
        } else if (data[3] == (byte) 0xFE) {
            //蓝牙组网网关获取
            EventBus.getDefault().post(new MessageEvent("GET_SUB_DEVICE_MAC",data));
        } else if (data[3] == (byte) 0xBB) {
            //获取子设备版本
            EventBus.getDefault().post(new MessageEvent("GET_SUB_DEVICE_VERSION", data));
        }
    }

    /**
     * The serial-number text is taken from hexString at an offset and length chosen by data[4];
     * each type has its own pair, so change them only together with the frame layout. Any other
     * type leaves readBuffer null. The black-box event is still posted in that case, with a null
     * serial number.
     */
    @Override
    public void onDataFrame(byte[] data,String hexString) {
        //固件读码
        String readBuffer = null;
        if (data[4] == (byte) 0x12) {
            readBuffer = HexUtils.extractAsciiField(hexString, 20, 19);
            // Only type 0x12 updates the application token; the other types only feed the event.
            MyApplication.getInstance().token = readBuffer;
        } else if (data[4] == (byte) 0x14) {
            readBuffer = HexUtils.extractAsciiField(hexString, 18, 20);
        } else if (data[4] == (byte) 0x16) {
            readBuffer = HexUtils.extractAsciiField(hexString, 18, 20);
        } else if (data[4] == (byte) 0x10) {
            readBuffer = HexUtils.extractAsciiField(hexString, 20, 12);
        }

        Log.d(TAG, "searchSerialNumber: " + readBuffer);

        //黑匣子读码
        BlackBoxEventMessage blackBoxEventMessage = new BlackBoxEventMessage("get_serial_number");
        blackBoxEventMessage.setType(data[4]);
        // The module is a 24-bit big-endian number from bytes 6, 7 and 8. For example, 0x01 0x02
        // 0x03 gives 0x010203 = 66051.
        blackBoxEventMessage.setModule((data[6] & 0xFF) << 16 | (data[7] & 0xFF) << 8 | (data[8] & 0xFF));
        blackBoxEventMessage.setSerialNumber(readBuffer);
        EventBus.getDefault().post(blackBoxEventMessage);

    }

    /**
     * Writes the factory values only in the user-0 and device-name case. onStatusFrame handles
     * exactly the opposite case, so for any one device only one of the two frame types feeds these
     * values.
     */
    @Override
    public void onTimerFrame(byte[] data) {
        MyApplication myApp = MyApplication.getInstance();
        if (myApp.userId == 0 && myApp.deviceName.toUpperCase().contains("ELVENIA_E520")) {
            myApp.factoryDebugValues.setDistanceValue(data[19]);
            myApp.factoryDebugValues.setLinminduValue(data[20]);
            EventBus.getDefault().post(new FactoryEventMessage("com.elvenia.FACTORYMENU_VALUES_CHANGE"));
        }
    }


    /**
     * Returns true unless byte 3 is one of the four listed command values, which are not read for
     * a version.
     */
    public boolean isVersionFrame(byte[] data) {
        return data[3] != (byte) 0x1F && data[3] != (byte) 0x3F && data[3] != (byte) 0x39 && data[3] != (byte) 0x05;
    }


    @Override
    public void onAckFrame(byte[] data) {
        MyApplication myApp = MyApplication.getInstance();
        // Byte 26 is read only for frames that isVersionFrame accepts, so those frames must be at
        // least 27 bytes long.
        if (isVersionFrame(data)) {
            myApp.hostState.setSoftVersion((byte) data[26]);
        }

        // The seated bit sits at byte 25 for the ELVENIA_E520 / user 0 case and at byte 20
        // otherwise.
        if (myApp.userId == 0 && myApp.deviceName.toUpperCase().contains("ELVENIA_E520")) {
            myApp.hostState.setSeatedStatus(data[25] & 0x01);
        } else {
            myApp.hostState.setSeatedStatus(data[20] & 0x01);
        }
        LogUtil.logInfo("xx", "SeatedStatus=" + myApp.hostState.getSeatedStatus());
        // The debugShowMode preference defaults to false. When it is true, both seated-status
        // toasts below are suppressed.
        boolean debugShow = PreferenceManager.getDefaultSharedPreferences(myApp.getApplicationContext()).getBoolean("debugShowMode", false);
        // For commands 0x9A and 0x3A, or for 0x07 with sub-command 0x00 or 0x02, a seated user
        // gets the W4 toast unless userId is 11. The seated status used here is the value stored
        // just above.
        if (data[3] == (byte) 0x9A || data[3] == (byte) 0x3A || (data[3] == (byte) 0x07 && (data[4] == (byte) 0x02 || data[4] == (byte) 0x00))) {
            if (debugShow) {

            } else {
                if (myApp.hostState.getSeatedStatus() == 1) {
                    if (myApp.userId == 11) {

                    } else {
                        // The toast is posted through runOnUiThread on currentActivity, so
                        // currentActivity must be set whenever such a frame can arrive.
                        myApp.currentActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                myApp.showToastMessage(myApp.currentActivity,myApp.getApplicationContext().getString(R.string.W4));
                            }
                        });
                    }
                }
            }
        }

        // A low nibble of byte 3 from 1 to 4 (for example 0x21 & 0x0F = 1) shows the G3 toast when
        // nobody is seated. None of the commands tested above has a low nibble in that range, so
        // one frame shows at most one of the two toasts.
        if (((byte) (data[3] & 0x0F) == (byte) 0x01) || ((byte) (data[3] & 0x0F) == (byte) 0x02) || ((byte) (data[3] & 0x0F) == (byte) 0x03) || ((byte) (data[3] & 0x0F) == (byte) 0x04)) {
            if (debugShow) {

            } else {
                if (myApp.hostState.getSeatedStatus() == 0) {
                    myApp.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myApp.showToastMessage(myApp.currentActivity, myApp.getApplicationContext().getString(R.string.G3));
                        }
                    });
                }
            }
        }
    }

    /**
     * Copies bytes 22-25 as signed bytes into the cover and seat open and close values, so the
     * frame must be at least 26 bytes long. It then posts the same factory-menu event as
     * onStatusFrame.
     */
    @Override
    public void onSettingFrame(byte[] data) {
        MyApplication myApp = MyApplication.getInstance();
        myApp.factoryDebugValues.setCoverOpenValue(data[22]);
        myApp.factoryDebugValues.setCoverCloseValue(data[23]);
        myApp.factoryDebugValues.setSeatOpenValue(data[24]);
        myApp.factoryDebugValues.setSeatCloseValue(data[25]);

        EventBus.getDefault().post(new FactoryEventMessage("com.elvenia.FACTORYMENU_VALUES_CHANGE"));
    }

    /**
     * Builds a new BathDeviceState and replaces the old object instead of updating it. Any field
     * not set here therefore takes whatever value a freshly constructed BathDeviceState holds.
     * Only after the replacement is UPDATE_BATH_STATE posted.
     */
    @Override
    public void onDeviceInfoFrame(byte[] data) {
        MyApplication myApp = MyApplication.getInstance();
        BathDeviceState bathDeviceState = new BathDeviceState();
        // Massage is bits 0-1 of byte 11 and gas massage is bits 5-7. For example, 0xA2 gives
        // massage 2 and gas massage 5.
        bathDeviceState.setMassage(data[11] & 0x03);
        bathDeviceState.setGasMassage((data[11] & 0xE0) >> 5);
        bathDeviceState.setFaucetOn(data[12] != 0);

        // The low nibble of byte 13 is the LED state. When it is 0, the previous LED state from
        // myApp.bathDeviceState is kept, which must therefore not be null, while lightOn still
        // becomes false. For example, 0x03 gives LED 3 with the light on, and 0x00 keeps the old
        // LED value with the light off.
        int ledState = data[13];
        if ((ledState & 0x0F) != 0) {
            ledState = ledState & 0x0F;
        } else {
            ledState = myApp.bathDeviceState.getLedState();
        }
        bathDeviceState.setLedState(ledState);
        bathDeviceState.setLightOn((data[13] & 0x0F) != 0);

        bathDeviceState.setKeepWarmState(data[14]);
        bathDeviceState.setDrainOn(data[15] != 0);
        bathDeviceState.setCleanState(data[16]);
        bathDeviceState.setChildLock(data[17] & 0x01);
        bathDeviceState.setMassageTime(data[20]);
        bathDeviceState.setWaterLevel(data[10]);

        // Water temperature is a 16-bit value with byte 5 high and byte 6 low. Only the low byte
        // is masked, so a high byte above 0x7F makes the result negative. For example, 0x01 and
        // 0x2C give 300.
        int waterTemp = data[5] << 8;
        waterTemp = waterTemp + (data[6] & 0xff);
        bathDeviceState.setWaterTemperature(waterTemp);
        bathDeviceState.setBathtubTemperature(data[9]);
        bathDeviceState.setTapTemperature(data[8]);

        // The error code is stored as the raw signed byte 28.
        bathDeviceState.setErrorCode(data[28]);

        myApp.bathDeviceState = bathDeviceState;
        EventBus.getDefault().post(new MessageEvent("UPDATE_BATH_STATE"));
    }

    @Override
    public void onSensorFrame(byte[] data) {
    }

    /**
     * Runs the bootloader handshake over hex frames. The branches compare data with an AT command
     * text and text with its reply, so a branch fires only for a matching command and reply pair.
     * While pendingRefresh is set, each recognised step sends the next literal frame, and the last
     * step clears the flag. Data-block frames are rebuilt in buffer and delivered to the listener.
     */
    @Override
    public void onOtaFrame(String text, String hexString, byte[] data, OtaTransferListener listener) {
        // The hex is turned into bytes and back just for logging, so hexString must be valid hex.
        LogUtil.logDebug(TAG, "readOTAData hexString=" + HexUtils.bytesToHexSpaced(HexUtils.hexToBytes(hexString)));

        MyApplication myApp = MyApplication.getInstance();
        // This flag is set for every frame, before any branch is chosen.
        myApp.otaDataReceived = true;
        OtaManager manager = OtaManager.getInstance();

        String strReceived = new String(data);
        String dataHexReceived = HexUtils.bytesToHex(data);
        // CRLF and LF are removed, so a reply of OK followed by a line break compares equal to OK.
        String readTrim = text.replace("\r\n", "").replace("\n", "");

        // onReset fires for every frame, including frames handled below. It receives "OK" when the
        // trimmed text is OK, and the raw hex otherwise.
        if (listener != null) {
            if (readTrim.equals("OK")) {
                listener.onReset(readTrim);
            } else {
                listener.onReset(hexString);
            }
        }

        // Both OK and RF=1 count as confirmation of the RF=1 command, and this branch only logs.
        if ((strReceived.equals("AT+RF=1") && readTrim.equals("OK")) || (strReceived.equals("AT+RF=1") && readTrim.equals("RF=1"))) {
            LogUtil.logInfo(TAG, "开启射频");
        } else if ((strReceived.equals("AT+RF=0") && readTrim.equals("OK")) || (strReceived.equals("AT+RF=0") && readTrim.equals("RF=0"))) {
            LogUtil.logInfo(TAG, "关闭射频");
            // While pendingRefresh is set, the confirmed RF=0 reply starts the update sequence.
            // The send runs on a new thread.
            if (myApp.pendingRefresh) {
                new Thread(() -> {
                    myApp.sendBytes("AT+OTA=MAIN_MCU".getBytes());
                }).start();
            }
        } else if (dataHexReceived.equals("0F") && (hexString.equals("0F"))) {
            // A lone 0F in both data and hexString is answered with the next literal frame only
            // while pendingRefresh is set.
            LogUtil.logInfo(TAG, "myApp.mulDataSend=" + myApp.pendingRefresh);
            if (myApp.pendingRefresh) {
                myApp.sendBytes(HexUtils.hexToBytes("0F00000004"));
            }
            LogUtil.logInfo(TAG, "Bootloader通讯正常");
        } else if (dataHexReceived.equals("0F00000004")) {
            // Each step answers the previous one. This reply gets onAck and, while pendingRefresh
            // is set, the next literal is sent, and its matching reply then reaches the branch
            // below.
            if (listener != null) {
                listener.onAck(hexString);
            }
            if (myApp.pendingRefresh) {
                myApp.sendBytes(HexUtils.hexToBytes("0F01FEFF3F000200B46D04"));
            }
        } else if (dataHexReceived.equals("0F01FEFF3F000200B46D04")) {
            if (listener != null) {
                listener.onReadyToWrite(hexString);
            }
            // Clearing pendingRefresh ends the sequence, so later 0F or RF=0 replies send nothing
            // further.
            myApp.pendingRefresh = false;

        } else if (data.length > 1 && data[1] == (byte) 0x02) {
            // A frame whose second byte is 0x02 is part of a data block, and its hex is appended
            // until the block is complete.
            buffer += hexString;
            // the payload length sits in the unescaped header
            int inActualLengh = Integer.parseInt(manager.unescapeHexText(dataHexReceived).substring(12, 14), 16);
            if (hexString.endsWith("04") && buffer.length() >= inActualLengh * 4 + 4) {
                LogUtil.logInfo(TAG, "begin read hexstring=" + buffer);
                // The whole rebuilt buffer is unescaped before the substring below removes one
                // byte (two hex characters) from each end.
                buffer = manager.unescapeHexText(buffer);
                LogUtil.logInfo(TAG, "after read hexstring=" + buffer);
                String string = buffer.substring(2, buffer.length() - 2);
                LogUtil.logInfo(TAG, "subString len=" + string.length() + "=" + string);
                if (listener != null) {
                    // The inner bytes are passed on together with the current updating flag.
                    listener.onDataReceived(HexUtils.hexToBytes(string), myApp.updating);
                }
                // The buffer is emptied only after a complete block is delivered, so an incomplete
                // block stays buffered for the next frame.
                buffer = "";
            }
        } else if (data.length > 2 && data[1] == (byte) 0x05 && data[2] == (byte) 0x04 && (hexString.contains("C7") || hexString.contains("87"))) {
            if (listener != null) {
                listener.onTransferAborted();
            }
        } else {
            // A frame that is exactly 0F discards anything buffered and starts a new reply.
            if ((hexString.equals("0F"))) {
                buffer = "";
            }
            buffer += hexString;
            LogUtil.logInfo(TAG, "readString-" + buffer);

            // Two bytes or fewer (four hex characters or fewer) are left buffered as incomplete.
            if (buffer.length() <= 4) return;

            // Complete replies are matched exactly. Any other text stays in buffer, and later
            // frames append to it until one of these matches or a 0F frame resets it.
            if (buffer.equals("0F03633004")) {
                buffer = "";
                if (listener != null) {
                    listener.onRetryBlock();
                }
            } else if (buffer.equals("0F0504844004")) {
                buffer = "";
                if (listener != null) {
                    listener.onBlockWritten();
                }
            }

        }


    }

    /**
     * Handles text replies from a bootloader menu. Text is appended to buffer and matched by
     * substring, so a message split over several frames is recognised once it is complete. The
     * flow runs from the RF reply, which sends the AT+OTA command, to the menu text, which sends a
     * choice and sets isReceiveMenu, then to the waiting prompt, short per-block replies, and
     * finally completion or cancel.
     */
    @Override
    public void onFirmwareFrame(String text, String hexString, byte[] data, FirmwareUpdater listener) {
        LogUtil.logInfo(TAG, "readYmodenOTAData=" + text + ",hexString=" + hexString);

        // Frames whose text starts with [CV] or whose hex starts with 020E30 are dropped before
        // they reach buffer.
        if (text.startsWith("[CV]")) return;

        if (hexString.startsWith("020E30")) return;

        MyApplication myApp = MyApplication.getInstance();

        String strReceived = new String(data);
        if (hexString.startsWith("029A30") && myApp.logPrefix == "MWAVE" && strReceived.equals("AT+OTA=MWAVE")) {
            // This reply is answered by sending AT+OTA=MWAVE again, without buffering.
            myApp.sendBytes("AT+OTA=MWAVE".getBytes());
            return;
        }

        buffer += text;
        LogUtil.logInfo(TAG, "readString=" + buffer);

        // RF replies clear buffer so their text cannot match the substring checks below later on.
        if ((strReceived.equals("AT+RF=1") && text.equals("OK")) || (strReceived.equals("AT+RF=1") && text.equals("RF=1"))) {
            buffer = "";
            LogUtil.logInfo(TAG, "开启射频");
        } else if ((strReceived.equals("AT+RF=0") && text.equals("OK")) || (strReceived.equals("AT+RF=0") && text.equals("RF=0"))) {
            buffer = "";
            LogUtil.logInfo(TAG, "关闭射频");
            // Clearing isReceiveMenu lets the next menu text trigger a menu choice again.
            myApp.isReceiveMenu = false;
            if (myApp.pendingRefresh) {
                new Thread(new Runnable() {
                    public void run() {
                        // Which AT+OTA command is sent depends on logPrefix.
                        myApp.sendBytes((myApp.logPrefix == "MWAVE" ? "AT+OTA=MWAVE" : "AT+OTA=MAIN_MCU").getBytes());
                    }
                }).start();
            }
        } else if (buffer.contains("Waiting for the file") || (myApp.isReceiveMenu && text.contains("C"))) {
            // This branch is reached when the buffered text contains the waiting prompt, or after
            // a menu choice when a frame's text contains C. Both cases clear the menu flag and
            // call onWaitingForFile.
            Log.d(TAG, "Waiting for the file");
            buffer = "";
            myApp.isReceiveMenu = false;
            if (listener != null) {
                listener.onWaitingForFile();
            }
        } else if (hexString.contains("1818")) {
            // A hex string that contains 1818 anywhere cancels the transfer and clears buffer.
            buffer = "";
            if (listener != null) {
                listener.onCancelled();
            }
        } else if (buffer.contains("pleted Successfully") || buffer.contains("success download")) {
            // Completion is matched by text fragment, and the listener is told only when data is
            // exactly 133 bytes long. Otherwise the text is used up without any callback.
            buffer = "";
            Log.d(TAG, "listener: " + listener + ", writeData.length: " + data.length);

            if (listener != null) {
                if (data.length == 133) {
                    listener.onTransferComplete();
                }
            }
        } else if (buffer.contains("OTA") || buffer.contains("load") || buffer.contains("Jump")) {
            Log.d(TAG, "isReceiveMenu 11=" + myApp.isReceiveMenu);
            Log.d(TAG, "isOTAFinished=" + myApp.hasNfcFlag);

            // When hasNfcFlag is set, 3 is sent. When it is clear, 1 is sent only if data is a or
            // one of the AT+OTA commands. isReceiveMenu blocks a second choice until it is reset,
            // and if neither condition holds, buffer is kept.
            if (!myApp.isReceiveMenu && myApp.hasNfcFlag) {
                myApp.isReceiveMenu = true;
                LogUtil.logInfo(TAG, "send 3 message");
                myApp.sendBytes("3".getBytes());
                buffer = "";
            } else if (!myApp.isReceiveMenu && !myApp.hasNfcFlag && (strReceived.equals("a") || strReceived.equals("AT+OTA=MAIN_MCU") || strReceived.equals("AT+OTA=MWAVE"))) {
                myApp.isReceiveMenu = true;
                Log.e(TAG, "send 1 message");
                myApp.sendBytes("1".getBytes());
                buffer = "";
            }

        } else if ((hexString.contains("06") || hexString.contains("43")) && hexString.length() < 5) {
            if (listener != null) {
                // Only short hex of at most four characters reaches this point. 06 is forwarded
                // only when data is longer than 3 bytes, and 43 only when data is a single byte;
                // buffer is cleared in either case.
                if ((hexString.contains("06")) && data.length > 3 || (hexString.contains("43")) && data.length == 1) {
                    listener.onResponse(hexString);
                }
            }
            buffer = "";
        }

    }


    /**
     * Decodes a full mode-sync frame. Byte 5 is the shower model, bytes 6-7 the towel
     * temperatures, byte 9 the glass and atmosphere light, byte 10 the burger, byte 11 the towels
     * and mirrors, byte 12 water and light, and byte 24 the curtain. The frame must therefore be
     * at least 25 bytes long.
     */
    public void syncModeState(byte[] data) {
        Log.e("xx", "getSyncData=" + HexUtils.bytesToHexWithSeparators(data));
        MyApplication myApp = MyApplication.getInstance();
        // The shared bean is changed in place, so the final assignment stores the same object
        // back. Any field not set here keeps its earlier value.
        ModeStateSyncBean modeStateSyncBean = myApp.modeStateSync;
        modeStateSyncBean.setShowerModel(data[5]);

        modeStateSyncBean.setGlassOn((data[9] & 0x01) != 0);
        modeStateSyncBean.setAtmosLightOn((data[9] & 0x02) != 0);

        modeStateSyncBean.setBurgerLightOn((data[10] & 0x01) != 0);
        modeStateSyncBean.setBurgerAirOn(((data[10] & 0x02) >> 1) != 0);

        // Uses the same fan-level mapping as the 0x07 sync branch in onErrorFrame.
        int fanState = (data[10] & 0x04) >> 2;
        int fanLevelState = (data[10] & 0x18) >> 3;
        int fanLevel = 0;
        if (fanState == 0x01) {
            fanLevel = 0x01;
        } else if (fanLevelState == 0x01) {
            fanLevel = 0x02;
        } else if (fanLevelState == 0x02) {
            fanLevel = 0x03;
        }

        modeStateSyncBean.setBurgerFanOn((fanState + fanLevelState) != 0x00);
        modeStateSyncBean.setBurgerFanLevel(fanLevel);
        modeStateSyncBean.setBurgerSwingOn(((data[10] & 0x20) >> 5) != 0x00);
        modeStateSyncBean.setBurgerDehumOn(((data[10] & 0x40) >> 6) != 0x00);
        modeStateSyncBean.setBathBurgerOn((data[10] & 0x7e) != 0x00);

        modeStateSyncBean.setTowel1On((data[11] & 0x01) != 0);//毛巾1状态
        modeStateSyncBean.setMirror1On(((data[11] & 0x02) >> 1) != 0x00);
        modeStateSyncBean.setMirror1LightMode((data[11] & 0x0C) >> 2);
        modeStateSyncBean.setTowel2On(((data[11] & 0x10) >> 4) != 0);//毛巾2状态
        modeStateSyncBean.setMirror2On(((data[11] & 0x20) >> 5) != 0x00);
        modeStateSyncBean.setMirror2LightMode((data[11] & 0xC0) >> 6);

        modeStateSyncBean.setPreColdOn((data[12] & 0x01) != 0);
        // In this frame, bits 1-6 of byte 12 are water, dragon, faucet, drain, light and flow. The
        // per-device sync frames in onErrorFrame read byte 12 with their own layouts.
        modeStateSyncBean.setShowerWaterOn(((data[12] & 0x02) >> 1) != 0x00);
        modeStateSyncBean.setDragonOn(((data[12] & 0x04) >> 2) != 0x00);
        modeStateSyncBean.setFaucetOn(((data[12] & 0x08) >> 3) != 0x00);
        modeStateSyncBean.setDrainOn(((data[12] & 0x10) >> 4) != 0x00);
        modeStateSyncBean.setFlowOn(((data[12] & 0x40) >> 6) != 0x00);
        modeStateSyncBean.setLightOn(((data[12] & 0x20) >> 5) != 0x00);
        modeStateSyncBean.setCurtainPercent(data[24]);

        // Towel temperatures are the top three bits of bytes 6 and 7, in the range 0-7. For
        // example, 0xA0 gives 5.
        modeStateSyncBean.setTowelTemperature((data[6] & 0xE0) >> 5);
        modeStateSyncBean.setTowel2Temperature((data[7] & 0xE0) >> 5);

        myApp.modeStateSync = modeStateSyncBean;

    }


    /**
     * Clears deviceStateList and then adds at most one entry. The else-if chain picks the lowest
     * set bit among bits 0-6, so 0x06 adds only E6, and bit 7 alone adds nothing.
     */
    public final void addDeviceErrors(byte error) {
        MyApplication myApp = MyApplication.getInstance();
        myApp.deviceStateList.clear();
        if ((error & 0x01) == 0x01) {
            myApp.deviceStateList.add(new ErrorBean("E1", myApp.getApplicationContext().getString(R.string.N1)));
        } else if ((error & 0x02) == 0x02) {
            myApp.deviceStateList.add(new ErrorBean("E6", myApp.getApplicationContext().getString(R.string.P1)));
        } else if ((error & 0x04) == 0x04) {
            myApp.deviceStateList.add(new ErrorBean("E9", myApp.getApplicationContext().getString(R.string.S1)));
        } else if ((error & 0x08) == 0x08) {
            myApp.deviceStateList.add(new ErrorBean("E8", myApp.getApplicationContext().getString(R.string.R1)));
        } else if ((error & 0x10) == 0x10) {
            myApp.deviceStateList.add(new ErrorBean("E7", myApp.getApplicationContext().getString(R.string.Q1)));
        } else if ((error & 0x20) == 0x20) {
            myApp.deviceStateList.add(new ErrorBean("E2", myApp.getApplicationContext().getString(R.string.O1)));
        } else if ((error & 0x40) == 0x40) {
            myApp.deviceStateList.add(new ErrorBean("E0", myApp.getApplicationContext().getString(R.string.M1)));
        }
    }


    /**
     * Appends to settingList without clearing it first, and relies on refreshErrors for the clear.
     * Bits 5, 6 and 7 each add an entry on their own. The pairs bits 3-4 and bits 1-2 add an entry
     * only when both bits are set, so 0x08 alone adds nothing.
     */
    public final void addHardState2Errors() {
        MyApplication myApp = MyApplication.getInstance();
        byte hardState2 = myApp.hostState.getHardState2();
        if ((hardState2 & 0x20) == 0x20) {
            myApp.settingList.add(new ErrorBean("10", myApp.getApplicationContext().getString(R.string.l1)));
        }
        if ((hardState2 & 0x40) == 0x40) {
            myApp.settingList.add(new ErrorBean("11", myApp.getApplicationContext().getString(R.string.m1)));
        }
        if ((hardState2 & 0x80) == 0x80) {
            myApp.settingList.add(new ErrorBean("12", myApp.getApplicationContext().getString(R.string.n1)));
        }

        if ((hardState2 & 0x18) == 0x18) {
            myApp.settingList.add(new ErrorBean("9", myApp.getApplicationContext().getString(R.string.L1)));
        }
        if ((hardState2 & 0x06) == 0x06) {
            myApp.settingList.add(new ErrorBean("8", myApp.getApplicationContext().getString(R.string.K1)));
        }
    }


    /**
     * Every bit of hard state 3, from bit 0 up, appends codes 13 to 20 in order. Several set bits
     * add several entries.
     */
    public final void addHardState3Errors() {
        MyApplication myApp = MyApplication.getInstance();
        byte hardState3 = myApp.hostState.getHardState3();
        if ((hardState3 & 0x01) == 0x01) {
            myApp.settingList.add(new ErrorBean("13", myApp.getApplicationContext().getString(R.string.o1)));
        }
        if ((hardState3 & 0x02) == 0x02) {
            myApp.settingList.add(new ErrorBean("14", myApp.getApplicationContext().getString(R.string.p1)));
        }
        if ((hardState3 & 0x04) == 0x04) {
            myApp.settingList.add(new ErrorBean("15", myApp.getApplicationContext().getString(R.string.q1)));
        }
        if ((hardState3 & 0x08) == 0x08) {
            myApp.settingList.add(new ErrorBean("16", myApp.getApplicationContext().getString(R.string.r1)));
        }
        if ((hardState3 & 0x10) == 0x10) {
            myApp.settingList.add(new ErrorBean("17", myApp.getApplicationContext().getString(R.string.s1)));
        }
        if ((hardState3 & 0x20) == 0x20) {
            myApp.settingList.add(new ErrorBean("18", myApp.getApplicationContext().getString(R.string.t1)));
        }
        if ((hardState3 & 0x40) == 0x40) {
            myApp.settingList.add(new ErrorBean("19", myApp.getApplicationContext().getString(R.string.u1)));
        }
        if ((hardState3 & 0x80) == 0x80) {
            myApp.settingList.add(new ErrorBean("20", myApp.getApplicationContext().getString(R.string.w1)));
        }
    }


    /**
     * Bits 0-4 append codes 21, 22, 23, 25 and 26; bits 5-7 are not checked.
     */
    public final void addHardState4Errors() {
        MyApplication myApp = MyApplication.getInstance();
        byte hardState4 = myApp.hostState.getHardState4();
        if ((hardState4 & 0x01) == 0x01) {
            myApp.settingList.add(new ErrorBean("21", myApp.getApplicationContext().getString(R.string.x1)));
        }
        if ((hardState4 & 0x02) == 0x02) {
            myApp.settingList.add(new ErrorBean("22", myApp.getApplicationContext().getString(R.string.y1)));
        }
        if ((hardState4 & 0x04) == 0x04) {
            myApp.settingList.add(new ErrorBean("23", myApp.getApplicationContext().getString(R.string.z1)));
        }
        if ((hardState4 & 0x08) == 0x08) {
            myApp.settingList.add(new ErrorBean("25", myApp.getApplicationContext().getString(R.string.B1)));
        }
        if ((hardState4 & 0x10) == 0x10) {
            myApp.settingList.add(new ErrorBean("26", myApp.getApplicationContext().getString(R.string.C1)));
        }

    }


    /**
     * Only bits 0 and 1 are checked, and they append codes 27 and 28.
     */
    public final void addHardState5Errors() {
        MyApplication myApp = MyApplication.getInstance();
        byte hardState5 = myApp.hostState.getHardState5();
        if ((hardState5 & 0x01) == 0x01) {
            myApp.settingList.add(new ErrorBean("27", myApp.getApplicationContext().getString(R.string.D1)));
        }
        if ((hardState5 & 0x02) == 0x02) {
            myApp.settingList.add(new ErrorBean("28", myApp.getApplicationContext().getString(R.string.E1)));
        }
    }

    /**
     * Bits 0-6 append codes 1-7 and bit 7 appends code 24, so all eight bits are reported
     * independently.
     */
    public final void addHardState1Errors() {
        MyApplication myApp = MyApplication.getInstance();
        byte hardState1 = myApp.hostState.getHardState1();
        if ((hardState1 & 0x01) == 0x01) {
            myApp.settingList.add(new ErrorBean("1", myApp.getApplicationContext().getString(R.string.k1)));
        }
        if ((hardState1 & 0x02) == 0x02) {
            myApp.settingList.add(new ErrorBean("2", myApp.getApplicationContext().getString(R.string.v1)));
        }
        if ((hardState1 & 0x04) == 0x04) {
            myApp.settingList.add(new ErrorBean("3", myApp.getApplicationContext().getString(R.string.F1)));
        }
        if ((hardState1 & 0x08) == 0x08) {
            myApp.settingList.add(new ErrorBean("4", myApp.getApplicationContext().getString(R.string.G1)));
        }
        if ((hardState1 & 0x10) == 0x10) {
            myApp.settingList.add(new ErrorBean("5", myApp.getApplicationContext().getString(R.string.H1)));
        }
        if ((hardState1 & 0x20) == 0x20) {
            myApp.settingList.add(new ErrorBean("6", myApp.getApplicationContext().getString(R.string.I1)));
        }
        if ((hardState1 & 0x40) == 0x40) {
            myApp.settingList.add(new ErrorBean("7", myApp.getApplicationContext().getString(R.string.J1)));
        }
        if ((hardState1 & 0x80) == 0x80) {
            myApp.settingList.add(new ErrorBean("24", myApp.getApplicationContext().getString(R.string.A1)));
        }
    }


    /**
     * Clears settingList and rebuilds it from the stored hard states. The helpers run in the order
     * 1, 3, 2, 4, 5, which fixes how the entries are grouped in the list.
     */
    public final void refreshErrors() {
        MyApplication myApp = MyApplication.getInstance();
        myApp.settingList.clear();
        // The helpers are skipped only when states 1, 3, 4 and 5 are zero and state 2 has none of
        // the bits or pairs its helper reports. In that case the list stays empty.
        if (((myApp.hostState.getHardState1() == 0) && (myApp.hostState.getHardState3() == 0) && (myApp.hostState.getHardState4() == 0) && (myApp.hostState.getHardState5() == 0) && ((myApp.hostState.getHardState2() & 0xE0) == 0) && ((myApp.hostState.getHardState2() & 0x18) != 0x18) && ((myApp.hostState.getHardState2() & 0x06) != 0x06))) {

        } else {
            addHardState1Errors();
            addHardState3Errors();
            addHardState2Errors();
            addHardState4Errors();
            addHardState5Errors();
        }
    }


    /**
     * Clears statusList and adds at most one entry, by priority bit 0, then bit 2, bit 3 and bit
     * 4. Shower model 0 selects the E codes and any other model the F codes. Bit 4 adds an entry
     * only for model 0, and bit 1 is not checked. For example, 0x0C with model 1 adds F6.
     */
    public final void addShowerErrors(byte error) {
        MyApplication myApp = MyApplication.getInstance();
        myApp.statusList.clear();
        if ((error & 0x01) == 0x01) {
            myApp.statusList.add(new ErrorBean(myApp.modeStateSync.getShowerModel() == 0 ? "E1" : "F1", myApp.getApplicationContext().getString(R.string.T1)));
        } else if ((error & 0x04) == 0x04) {
            myApp.statusList.add(new ErrorBean(myApp.modeStateSync.getShowerModel() == 0 ? "E9" : "F6", myApp.getApplicationContext().getString(R.string.W1)));
        } else if ((error & 0x08) == 0x08) {
            myApp.statusList.add(new ErrorBean(myApp.modeStateSync.getShowerModel() == 0 ? "E8" : "F8", myApp.getApplicationContext().getString(R.string.V1)));
        } else if ((error & 0x10) == 0x10) {
            if (myApp.modeStateSync.getShowerModel() == 0) {
                myApp.statusList.add(new ErrorBean("E7", myApp.getApplicationContext().getString(R.string.U1)));
            }
        }
    }


    /**
     * Bytes 9, 8, 7, 5 and 6 become hard states 1 to 5. refreshErrors reads these states back from
     * hostState, so the setters must run first. Device and shower errors come from bytes 10 and
     * 11, so the frame must be at least 12 bytes long.
     */
    public final void updateHardState(byte[] data) {
        MyApplication myApp = MyApplication.getInstance();
        myApp.hostState.setHardState1(data[9]);
        myApp.hostState.setHardState2(data[8]);
        myApp.hostState.setHardState3(data[7]);

        myApp.hostState.setHardState4(data[5]);
        myApp.hostState.setHardState5(data[6]); //设备错误27,28

        refreshErrors();
        addDeviceErrors(data[10]);
        addShowerErrors(data[11]);
    }


    /**
     * Replaces the shared reassembly text used by both update handlers.
     */
    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }
}
