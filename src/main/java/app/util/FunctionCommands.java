/*
 * Turns toilet settings and one-off actions picked in the app into command frames and sends them
 * to the device. Most methods build one frame with FrameBuilder, usually a command byte plus a
 * value byte through buildTimeFrame. The frame goes out as raw bytes when the shared MyApplication
 * instance has a GATT-connected bleConnection, and otherwise goes as hex text through
 * app.storage.sendString. handleFunction is the entry point for function buttons: it maps a key
 * string to a list dialog, a toggle, a direct command or an activity launch. The toggles and
 * dialogs keep the last chosen value under SpHelper keys, so the next press or preselection starts
 * from that stored value.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.ble.BleActivity2;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.toilet.AutoFlushTimeActivity;
import com.elvenia.axentbathbleconnect.toilet.MoreSettingsActivity;
import com.elvenia.axentbathbleconnect.toilet.SeatTempActivity;
import com.elvenia.axentbathbleconnect.toilet.WashActivity;
import com.elvenia.axentbathbleconnect.toilet.WashActivityNoDry;
import config.AppConstants;
import dialog.ActionDialog;
import dialog.ConfirmDialog;
import dialog.ListDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds only static members and one nested callback interface, so it is used without creating an
 * instance. Every method fetches the MyApplication singleton itself, and no state is kept in this
 * class between calls.
 */
public abstract class FunctionCommands {
    /**
     * Chooses one of three preset control frames from buildControlFrame. Only index 1 and index 2
     * are matched explicitly, so 0, 3, negatives and any other value all fall through to the third
     * preset.
     */
    public static void setSprayParams(int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame = null;

        if (index == 1) {
            frame = FrameBuilder.buildControlFrame(0x69, 40, 40, 0);
        } else if (index == 2) {
            frame = FrameBuilder.buildControlFrame(0x87, 50, 50, 0);
        } else {
            frame = FrameBuilder.buildControlFrame(0x55, 30, 30, 1);
        }

        // This routing repeats in nearly every method below. When bleConnection exists and reports
        // a GATT connection, the raw frame goes to app.sendBytes. Otherwise, including when
        // bleConnection is null, the same bytes become hex text through HexUtils.bytesToHex and
        // are passed to app.storage.sendString. A disconnected device therefore still hands the
        // command on as text instead of returning early.
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Sends the power-saving level under command 0x29, where the value byte equals the index:
     * index 3 sends value 0x03. Only 0 to 5 have a branch.
     */
    static public void setPowerSaving(int index){
        MyApplication app = MyApplication.getInstance();
        byte[] frame = null;

        // 根据选择设置节电模式
        if (index == 0) {
            // Each branch differs only in the value byte, and that byte is the index itself.
            frame = FrameBuilder.buildTimeFrame((byte) 0x29, (byte) 0x00);
        } else if (index == 1) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x29, (byte) 0x01);
        } else if (index == 2) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x29, (byte) 0x02);
        } else if (index == 3) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x29, (byte) 0x03);
        } else if (index == 4) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x29, (byte) 0x04);
        } else if (index == 5) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x29, (byte) 0x05);
        }

        // 发送蓝牙数据
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Command 0x19 is shared by several on/off settings, each with its own pair of values. This
     * one uses 3 for on and 2 for off, setFlushEnabled uses 1 and 0, and setLidSensor uses 5 and
     * 4. Changing a value here can collide with a sibling setting.
     */
    static public void setSeatHeating(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame = null;
        if (value) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x19, (byte) 0x03);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0x19, (byte) 0x02);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Uses 0x19 with value 1 for on and 0 for off. toggleAutoFlush reaches the device through this
     * method, keyed by the flush_setting preference.
     */
    static public void setFlushEnabled(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame = null;
        if (value) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x19, (byte) 0x01);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0x19, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Sends the auto-flip choice as value (index + 1) % 3 under command 0x77, so index 0 sends 1,
     * index 1 sends 2 and index 2 sends 0. A confirmation dialog is shown only when all three
     * hold: the current function reports auto half flush, the chosen index is 1, and the stored
     * people-leave delay is not zero. In every other case the choice is saved and sent at once.
     */
    public static void setAutoFlip(int index) {
        MyApplication app = MyApplication.getInstance();
        // 如果支持自动半翻
        if (app.currentFunction.getOther().isAutoHalfFlush() && index == 1) {
            // Reads the stored people-leave flush delay setting. It defaults to 1 when never
            // written, which picks 10 seconds from the table below for the dialog text.
            int i = (Integer) SpHelper.getInstance().getValue("people_leave_flush_time", 1);
            // Maps the stored delay setting to the seconds shown to the user. For example, stored
            // value 3 gives 20 seconds in the confirmation message.
            int[] delaySeconds = new int[]{0, 10, 15, 20, 25, 30};
            // 如果人离开马桶延时时间为0秒
            if (i == 0) {
                SpHelper.getInstance().putValue("auto_flip_set", index);
                // With index 1 here the value byte is (1 + 1) % 3 = 2.
                byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x77, (byte) (((index + 1) % 3)));
                if (bytes != null) {
                    if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                        app.sendBytes(bytes);
                    } else {
                        app.storage.sendString(HexUtils.bytesToHex(bytes));
                    }
                }
                return;
            }
            // 设置确认弹框
            ConfirmDialog dialog = new ConfirmDialog(app.currentActivity, app.currentActivity.getString(R.string.V0), app.currentActivity.getString(R.string.o, delaySeconds[i]));
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The preference is written only inside the confirm handler. Backing out of
                    // the dialog therefore leaves auto_flip_set at its previous value and sends
                    // nothing.
                    SpHelper.getInstance().putValue("auto_flip_set", index);
                    byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x77, (byte) (((index + 1) % 3)));
                    if (bytes != null) {
                        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                            app.sendBytes(bytes);
                        } else {
                            app.storage.sendString(HexUtils.bytesToHex(bytes));
                        }
                    }
                }

            });
            dialog.show();
        } else {
            // 否则直接发送指令
            SpHelper.getInstance().putValue("auto_flip_set", index);
            byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x77, (byte) (((index + 1) % 3)));
            if (bytes != null) {
                if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                    app.sendBytes(bytes);
                } else {
                    app.storage.sendString(HexUtils.bytesToHex(bytes));
                }
            }
        }
    }

    /**
     * Night-light mode is sent under command 0x5A as (index + 1) % 3: index 0 sends 1, 1 sends 2,
     * 2 sends 0, and index 3 wraps back to 1. handleFunction's nightLightOnOff entry shifts its
     * index by one before calling this, so the same three values are reached from a two-item list.
     */
    public static void setNightLightMode(int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        // 计算发送的数据，用于控制夜灯模式
        int i = (index + 1) % 3;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) i);
        if (bytes != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(bytes);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(bytes));
            }
        }
    }

    /**
     * Seat mode uses command 0x49. Index 0 to 3 send 0x11, 0x12, 0x13 and 0x10, and any other
     * index leaves bytes null so nothing is sent. setLidOpenSeat, setLidMode and
     * applyCombinedState reuse this command. For example, setSeatMode(2), setLidOpenSeat(true) and
     * applyCombinedState with all three true all send 0x13.
     */
    public static void setSeatMode(int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        switch (index) {
            case 0:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x11);
                break;
            case 1:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x12);
                break;
            case 2:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x13);
                break;
            case 3:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x10);
                break;
        }

        if (bytes != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(bytes);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(bytes));
            }
        }
    }

    /**
     * true sends 0x49/0x13 and false sends 0x49/0x10, the same frames as setSeatMode(2) and
     * setSeatMode(3).
     */
    public static void setLidOpenSeat(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        if (value) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x13);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x10);
        }

        if (bytes != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(bytes);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(bytes));
            }
        }
    }

    /**
     * true sends 0x49/0x12 and false sends 0x49/0x10, matching setSeatMode(1) and setSeatMode(3).
     */
    public static void setLidMode(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        if (value) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x12);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x10);
        }


        if (bytes != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(bytes);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(bytes));
            }
        }
    }

    /**
     * Takes three Booleans in the order lid, seat, flush and sends one 0x49 value for the
     * combination. A null list or any size other than three returns without sending. The elements
     * are cast and unboxed, so a null element throws NullPointerException and a non-Boolean
     * element throws ClassCastException.
     */
    public static void applyCombinedState(List states) {
        if (states == null || states.size() != 3) return;
        boolean openLid = (Boolean) states.get(0);
        boolean openSeat = (Boolean) states.get(1);
        boolean flush = (Boolean) states.get(2);
        // Logs the decoded flags before anything is sent, so the log shows the request even when
        // the send itself does nothing.
        LogUtil.logInfo("FunctionCommandCtl","openLid:"+openLid+",openSeat:"+openSeat+",flush:"+flush);
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        // The eight branches cover every true/false combination, so bytes is always set after this
        // chain. For example, lid open with seat and flush off matches the seventh branch and
        // sends 0x15, and all false sends 0x10.
        if (openLid && openSeat && flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x13);
        } else if (openLid && openSeat && !flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x11);
        } else if (openLid && !openSeat && flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x17);
        } else if (!openLid && openSeat && flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x14);
        } else if (!openLid && openSeat && !flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x16);
        } else if (!openLid && !openSeat && flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x12);
        } else if (openLid && !openSeat && !flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x15);
        } else if (!openLid && !openSeat && !flush) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x49, (byte) 0x10);
        }

        // 只通过蓝牙直接发送
        if (bytes != null) {
            app.sendBytes(bytes);
        }
    }

    /**
     * Command 0x9A carries 1 for on and 0 for off.
     */
    public static void setHeatingMode(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x9A, (byte) 0x01);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x9A, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Wash pressure uses command 0x5A with index 0 sending 0x21, 1 sending 0x22 and 2 sending
     * 0x20. Any other index sends nothing. setWashPressureMode(true) and
     * setWashPressureMode(false) produce the same frames as index 0 and index 2.
     */
    public static void setWashPressure(Context context, int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        // 发送水压
        switch (index) {
            case 0:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x21);
                break;
            case 1:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x22);
                break;
            case 2:
                bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x20);
        }

        if (bytes != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(bytes);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(bytes));
            }
        }
    }

    /**
     * Mode 1 sends value 1 and mode 2 sends value 2 under command 0x67. Every other mode,
     * including 0 and negatives, sends value 0.
     */
    public static void setWashMode(int mode) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        // 发送蓝牙数据
        if (mode != 1) {
            if (mode != 2) {
                bytes = FrameBuilder.buildTimeFrame((byte) 0x67, (byte) 0);
            } else {
                bytes = FrameBuilder.buildTimeFrame((byte) 0x67, (byte) 2);
            }
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x67, (byte) 1);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x2F with 0x21 for on and 0x20 for off. The same command carries one-shot values
     * elsewhere: startDeodorizer sends 0x27 and startPeopleSense sends 0x28.
     */
    public static void setDryingMode(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x2F, (byte) 0x21);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x2F, (byte) 0x20);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            // 蓝牙已连接
            app.sendBytes(bytes);
        } else {
            // 发送指令
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Starts from the 0x5A/0x30 frame and then patches it in place. The frame must be at least 30
     * bytes long for these two writes.
     */
    public static void setDeviceMode(int mode) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x30);
        // The mode is written straight into byte 10 and truncated to its low 8 bits, so 257 would
        // be written as 1.
        bytes[10] = (byte) mode;
        // Byte 29 holds the checksum, and it is recomputed here after byte 10 changed. Without
        // this step the frame would carry the checksum of the unpatched template.
        bytes[29] = (byte) FrameBuilder.checksum(bytes);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x3A with 1 for on and 0 for off.
     */
    public static void setFlushMode(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x3A, (byte) 0x01);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x3A, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            // 蓝牙已连接
            app.sendBytes(bytes);
        } else {
            // 发送指令
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Same build, patch and re-checksum pattern as setDeviceMode. The decimal arguments 90 and 82
     * are 0x5A and 0x52, so this is another value in the 0x5A command family.
     */
    public static void setWaterTemp(int temperature) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 90, (byte) 82);
        // Temperatures above 127 keep their bit pattern but become negative Java bytes; 200 is
        // stored as 0xC8.
        bytes[10] = (byte) temperature;
        bytes[29] = (byte) FrameBuilder.checksum(bytes);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Index 1 sends 0x24, index 2 sends 0x25, and every other index sends 0x23, all under 0x4A.
     * The same command also carries setDeodorant (1/0), setFoamShieldEnabled (0x21/0x20) and
     * startFoamShield (0x22), so these values must stay distinct.
     */
    public static void setNozzleMode(int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        if (index != 1) {
            if (index != 2) {
                bytes = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x23);
            } else {
                bytes = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x25);
            }
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x24);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            // 蓝牙已连接
            app.sendBytes(bytes);
        } else {
            // 发送指令
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Two index tables share command 0x8A. With isEco true only index 0 (value 4) and index 1
     * (value 0) send anything. With isEco false, index 0 to 4 send values 1, 2, 3, 4 and 0.
     * Out-of-range indexes leave bytes null, and the null check then skips the send.
     */
    public static void setEcoMode(int index, boolean isEco) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = null;
        // The eco dialog in handleFunction takes this branch, so its list position 1 sends the
        // same value 0 as position 4 of the power-saving list.
        if (isEco) {
            if (index == 0) {
                bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x04);
            } else if (index == 1) {
                bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x00);
            }
        } else {
            switch (index) {
                case 0:
                    bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x01);
                    break;
                case 1:
                    bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x02);
                    break;
                case 2:
                    bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x03);
                    break;
                case 3:
                    bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x04);
                    break;
                case 4:
                    bytes = FrameBuilder.buildTimeFrame((byte) 0x8A, (byte) 0x00);
                    break;
            }
        }
        if (bytes != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(bytes);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(bytes));
            }
        }

    }

    /**
     * Builds a data frame under 0x39 with sub-code 4, taking the payload from
     * AppConstants.nozzlePositionData. The index must lie inside that array, or the lookup throws
     * ArrayIndexOutOfBoundsException before anything is sent.
     */
    public static void setNozzlePosition(int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildDataFrame((byte) 0x39, (byte) 4, AppConstants.nozzlePositionData[index]);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Command 0x7A with 0x02 for on. Turning off sends 0x00, which is the same frame
     * setSeatVibration(false) sends.
     */
    public static void setSeatCushion(boolean b) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        if (b) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x7A, (byte) 0x02);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x7A, (byte) 0x00);
        }
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x7A with 0x01 for on and 0x00 for off. The off frame is identical to
     * setSeatCushion(false).
     */
    public static void setSeatVibration(boolean b) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        if (b) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x7A, (byte) 0x01);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x7A, (byte) 0x00);
        }
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Called by handleFunction after a selection or toggle has been sent: the list dialogs call it
     * from their select handler, and deo, nozzleClean, waterOut, autoFlush and hostVolume call it
     * right after toggling. Activity launches, flush keys and the confirm dialogs do not call it.
     * Callers passing those keys must supply a non-null callback.
     */
    public interface DoneCallback {
        void onDone();
    }

    /*按钮指令点击回调*/
    public static void handleFunction(Context context, String value, View view, DoneCallback callback) {
        MyApplication app = MyApplication.getInstance();
        // Reused by the dialog cases for their preselected row. Each of those cases overwrites it
        // from its own SpHelper key before use.
        int certainIndex = 0;
        boolean certain = false;
        // Filled from a different string array in each dialog case. Only one case runs per call,
        // so the list never mixes entries from two dialogs.
        List<String> items = new ArrayList<>();
        switch (value) {
            case "powerSaving":
                final String powerSaving = context.getString(R.string.r4);
                Collections.addAll(items, context.getResources().getStringArray(R.array.n));
                // Defaults to 4 when nothing is saved. Through setEcoMode with isEco false that
                // row sends value 0.
                certainIndex = (Integer) SpHelper.getInstance().getValue("power_saving_setting", 4);

                ListDialog powerSavingDialog = new ListDialog(context, powerSaving, items, certainIndex);
                powerSavingDialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Power saving uses the other branch of setEcoMode, where positions 0..4 map
                        // to values 1, 2, 3, 4, 0.
                        setEcoMode(position, false);
                        // Saved after the send so the dialog reopens on the row that was just
                        // applied.
                        SpHelper.getInstance().putValue("power_saving_setting", position);

                        callback.onDone();
                    }
                });
                powerSavingDialog.show();
                break;
            case "descaling":
                // Flips the stored chugou flag and sends the new state. No dialog or callback is
                // used for this key.
                toggleDescaling();
                break;
            case "deo":
                toggleDeodorant();
                callback.onDone();
                break;
            case "nozzleClean":
                toggleNozzleAutoClean();
                callback.onDone();
                break;
            case "rearWash":
                Intent intent;
                // The wash screen depends on whether the current function reports drying:
                // WashActivity when it does, WashActivityNoDry when not. The windowflag extra of 1
                // tells the screen which entry opened it.
                if (app.currentFunction.getWashFunction().isDry()) {
                    intent = new Intent(context, WashActivity.class);
                } else {
                    intent = new Intent(context, WashActivityNoDry.class);
                }
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the screen forward
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("windowflag", 1);
                ((Activity) context).startActivityForResult(intent, 0);
                break;
            case "foamShield":
                startFoamShield();
                break;
            case "autoFlushTimeThree":
                // The intent variable declared in the rearWash case is in scope for the whole
                // switch, and each later case assigns it before use.
                intent = new Intent(context, AutoFlushTimeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // is_three_gear true is the only difference between this key and any other path to
                // AutoFlushTimeActivity.
                intent.putExtra("is_three_gear", true);
                context.startActivity(intent);
                break;
            case "nightLight":
                String title2 = context.getString(R.string.u3);
                Collections.addAll(items, context.getResources().getStringArray(R.array.k));
                // Defaults to 1, which setNightLightMode sends as value 2.
                certainIndex = (Integer) SpHelper.getInstance().getValue("nightlight_setting", 1);
                LogUtil.logInfo("xx","nightlight-pos-get: "+certainIndex);
                ListDialog nightLightDialog = new ListDialog(context, title2, items, certainIndex);
                nightLightDialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        LogUtil.logInfo("xx","nightlight-pos-set: "+position);
                        // Here the index is saved before the command is sent, the reverse of the
                        // other dialog cases. Both happen in the same handler, so the end state is
                        // the same.
                        SpHelper.getInstance().putValue("nightlight_setting", position);
                        setNightLightMode(position);
                        callback.onDone();
                    }
                });
                nightLightDialog.show();
                break;
            case "intelligenceTemp":
                // 设置自动温度
                certain = (boolean) SpHelper.getInstance().getValue("auto_temp", false);
                setAutoSeatTemp(!certain);
                SpHelper.getInstance().putValue("auto_temp", !certain);
                break;
            case "seatTempThree":
                intent = new Intent(context, SeatTempActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is_three_gear", true);
                context.startActivity(intent);
                break;
            case "eco":
                String title = context.getString(R.string.r4);
                Collections.addAll(items, context.getResources().getStringArray(R.array.l));
                // Defaults to 0, which setEcoMode with isEco true sends as value 4.
                certainIndex = (Integer) SpHelper.getInstance().getValue("eco_state", 0);
                ListDialog ecoDialog = new ListDialog(context, title, items, certainIndex);
                ecoDialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        setEcoMode(index, true);
                        SpHelper.getInstance().putValue("eco_state", index);

                        callback.onDone();
                    }
                });
                ecoDialog.show();
                break;
            case "flush":
                // setFlush(true) sends 0x09/0x00. The bigFlush key calls setFlush(false), which
                // sends 0x09/0x02, and halfFlush sends 0x09/0x01.
                setFlush(true);
                break;
            case "dry":
                intent = new Intent(context, WashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Always opens WashActivity, even when the current function reports no drying,
                // with windowflag 4.
                intent.putExtra("windowflag", 4);
                ((Activity) context).startActivityForResult(intent, 0);
                break;
            case "selfClean":
                // The start command (0x2A/0x02) goes out before the dialog appears. The dialog's
                // action sends 0x2A/0x01, so choosing the action is how this screen sends the
                // second value.
                setSelfCleanMode(true);
                ActionDialog selfCleanDialog = new ActionDialog(context, context.getString(R.string.n0), context.getString(R.string.Y4));
                selfCleanDialog.setSubtitle(context.getString(R.string.F5));

                // The cast requires the drawable resource to be a GradientDrawable, otherwise it
                // throws ClassCastException. The fill colour is set in code before the drawable is
                // handed to the dialog.
                GradientDrawable drawable = (GradientDrawable) context.getDrawable(R.drawable.Q1);
                drawable.setColor(context.getColor(R.color.s));
                selfCleanDialog.setIcon(drawable);
                selfCleanDialog.setActionListener(new ActionDialog.ActionListener() {
                    @Override
                    public void onAction() {
                        setSelfCleanMode(false);
                    }
                });
                selfCleanDialog.show();
                break;
            case "ladyWash":
                if (app.currentFunction.getWashFunction().isDry()) {
                    intent = new Intent(context, WashActivity.class);
                } else {
                    intent = new Intent(context, WashActivityNoDry.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("windowflag", 2);
                ((Activity) context).startActivityForResult(intent, 0);
                break;
            case "more":
                intent = new Intent(context, MoreSettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                break;
            case "nightLightOnOff":
                String title1 = context.getString(R.string.u3);
                // Uses a separate key from the nightLight dialog and defaults to row 0, so the two
                // night-light dialogs keep independent selections.
                Collections.addAll(items, context.getResources().getStringArray(R.array.l));
                certainIndex = (Integer) SpHelper.getInstance().getValue("nightlight_noIntelligent_setting", 0);
                ListDialog nightLightOnOffDialog = new ListDialog(context, title1, items, certainIndex);
                nightLightOnOffDialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        SpHelper.getInstance().putValue("nightlight_noIntelligent_setting", index);
                        // Adds one before the mod-3 mapping: row 0 becomes index 1 and sends value
                        // 2, and row 1 becomes index 2 and sends (2 + 1) % 3 = 0.
                        setNightLightMode(index + 1);
                        callback.onDone();
                    }
                });
                nightLightOnOffDialog.show();
                break;
            case "intelligenceTempDefaultOn":
                // 设置自动温度，默认开启
                certain = (boolean) SpHelper.getInstance().getValue("auto_temp_default_on", true);
                setAutoSeatTemp(!certain);
                SpHelper.getInstance().putValue("auto_temp_default_on", !certain);
                break;
            case "seatTemp":
                intent = new Intent(context, SeatTempActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Same screen as seatTempThree, differing only in is_three_gear being false.
                intent.putExtra("is_three_gear", false);
                context.startActivity(intent);
                break;
            case "waterPressure":
                String title3 = context.getString(R.string.w6);
                Collections.addAll(items, context.getResources().getStringArray(R.array.p));
                // Defaults to row 1 when nothing is saved.
                certainIndex = (Integer) SpHelper.getInstance().getValue("water_pressure", 1);
                ListDialog waterPressureDialog = new ListDialog(context, title3, items, certainIndex);
                waterPressureDialog.setSubtitle(context.getString(R.string.f2));
                waterPressureDialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Pressure and nozzle position are both taken from the same list row, so
                        // waterPressureData and nozzlePositionData must have an entry for every
                        // row of this list.
                        setWaterPressure(position);


                        // The nozzle-position frame goes out 200 ms after the pressure frame on a
                        // fresh Timer thread, so the two sends are staggered. The preference and
                        // callback run right away, before the delayed send.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's background thread, not the UI thread, so the
                                // routing inside setNozzlePosition runs there too.
                                setNozzlePosition(position);
                            }
                        }, 200);

                        SpHelper.getInstance().putValue("water_pressure", position);
                        callback.onDone();
                    }
                });
                waterPressureDialog.show();
                break;
            case "waterOut":
                toggleWaterOut();
                callback.onDone();
                break;
            case "autoFlush":
                toggleAutoFlush();
                callback.onDone();
                break;
            case "stop":
                // Sends the stop frame (0x10/0x00) and then resets the stored MassageMode to 0, so
                // other readers of that key see no massage selected.
                stopMassage();
                SpHelper.getInstance().putValue("MassageMode", 0);
                break;
            case "openLid":
                openLid();
                break;
            case "close":
                closeLid();
                break;
            case "strongWash":
                // Unlike the other wash entries this launch adds no reorder flag. windowflag 3
                // marks the strong-wash entry.
                intent = new Intent(context, WashActivity.class);
                intent.putExtra("windowflag", 3);
                ((Activity) context).startActivityForResult(intent, 0);
                break;
            case "openSeat":
                openSeat();
                break;
            case "strongSterilize":
                setStrongSterilize(true);
                break;
            case "hostVolume":
                toggleHostVolume();
                callback.onDone();
                break;
            case "standBy":
                // Standby is sent only from the confirm handler. Dismissing the dialog sends
                // nothing.
                ConfirmDialog standByDialog = new ConfirmDialog((Activity) context, context.getString(R.string.V0), context.getString(R.string.B5));
                standByDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        setStandBy(context);
                    }
                });
                standByDialog.show();
                break;
            case "bigFlush":
                setFlush(false);
                break;
            case "halfFlush":
                startHalfFlush();
                break;
            case "autoFlip":
                String title4 = context.getString(R.string.k);
                Collections.addAll(items, context.getResources().getStringArray(R.array.a));
                // Defaults to row 1. setAutoFlip writes auto_flip_set itself, and only once the
                // choice is actually sent, so this handler does not save it.
                certainIndex = (Integer) SpHelper.getInstance().getValue("auto_flip_set", 1);
                LogUtil.logInfo("xx","auto_flip-pos-get: "+certainIndex);
                ListDialog autoFlipDialog = new ListDialog(context, title4, items, certainIndex);
                autoFlipDialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        setAutoFlip(position);
                        callback.onDone();
                    }
                });
                autoFlipDialog.show();
                break;
            case "bluetooth":
                intent = new Intent(context, BleActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Each toggle below reads the stored flag (default true), sends the opposite state and then
     * stores that opposite. On a fresh install the first press therefore sends off. The cast from
     * the stored Object to boolean requires the key to hold a Boolean.
     */
    static public void toggleNozzleAutoClean() {
        // Default true, so the first call disables nozzle auto-clean (0xBA/0x00).
        Boolean data = (boolean) SpHelper.getInstance().getValue("nozzle_auto_clean", true);
        setNozzleAutoClean(!data);
        SpHelper.getInstance().putValue("nozzle_auto_clean", !data);
    }

    static public void toggleDeodorant() {
        // Default true, so the first call sends 0x4A/0x00.
        Boolean data = (boolean) SpHelper.getInstance().getValue("deodorant_set", true);
        setDeodorant(!data);
        SpHelper.getInstance().putValue("deodorant_set", !data);
    }

    static public void toggleDescaling() {
        // The chugou key as it stands; the first call sends 0xEA/0x00.
        Boolean data = (boolean) SpHelper.getInstance().getValue("chugou", true);
        setDescaling(!data);
        SpHelper.getInstance().putValue("chugou", !data);
    }

    static public void toggleWaterOut() {
        // The first call sends 0xCA/0x00 and stores false.
        Boolean data = (boolean) SpHelper.getInstance().getValue("waterout", true);
        FunctionCommands.setWaterOut(!data);
        SpHelper.getInstance().putValue("waterout", !data);
    }

    static public void toggleHostVolume() {
        // The first call sends 0x6A/0x00 and stores false.
        Boolean data = (boolean) SpHelper.getInstance().getValue("host_volume", true);
        FunctionCommands.setHostVolume(!data);
        SpHelper.getInstance().putValue("host_volume", !data);
    }
    static public void toggleAutoFlush() {
        // Drives setFlushEnabled, so the first call sends 0x19/0x00.
        Boolean data = (boolean) SpHelper.getInstance().getValue("flush_setting", true);
        FunctionCommands.setFlushEnabled(!data);
        SpHelper.getInstance().putValue("flush_setting", !data);
    }

    /**
     * Command 0x05 with 0x11 for on and 0x10 for off. Both intelligenceTemp keys in handleFunction
     * use this method.
     */
    public static void setAutoSeatTemp(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        if (enabled) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x05, (byte) 0x11);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0x05, (byte) 0x10);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Command 0xCA with 1 for on and 0 for off. Driven by toggleWaterOut.
     */
    public static void setWaterOut(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;
        if (enabled) {
            frame = FrameBuilder.buildTimeFrame((byte) 0xCA, (byte) 0x01);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0xCA, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * The fifth and sixth values of the shared 0x19 command: 5 for on and 4 for off.
     */
    public static void setLidSensor(boolean enable) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        if (enable) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x19, (byte) 0x05);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x19, (byte) 0x04);
        }
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x4A with 1 and 0. The same command carries nozzle and foam values from 0x20 upward,
     * so these two low values keep this setting apart.
     */
    public static void setDeodorant(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        if (enabled) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x01);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Command 0xEA with 1 for on and 0 for off. Driven by toggleDescaling.
     */
    public static void setDescaling(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        if (enabled) {
            frame = FrameBuilder.buildTimeFrame((byte) 0xEA, (byte) 0x01);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0xEA, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Command 0x2A with 0x23 for on and 0x22 for off. The same command carries setStrongSterilize
     * (0x21/0x20) and setSelfCleanMode (0x02/0x01).
     */
    public static void setSeatSensor(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        if (value) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x2A, (byte) 0x23);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0x2A, (byte) 0x22);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * A one-shot action with no off counterpart here: 0x2F/0x28.
     */
    static public void startPeopleSense() {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        frame = FrameBuilder.buildTimeFrame((byte) 0x2F, (byte) 0x28);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * 0x09/0x01, the middle value between setFlush(true) (0x00) and setFlush(false) (0x02).
     */
    public static void startHalfFlush() {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        frame = FrameBuilder.buildTimeFrame((byte) 0x09, (byte) 0x01);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * true sends 0x09/0x00 and false sends 0x09/0x02. handleFunction maps the flush key to true
     * and the bigFlush key to false.
     */
    static public void setFlush(boolean big) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (big) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x09, (byte) 0x00);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x09, (byte) 0x02);
        }
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * A one-shot 0x2F/0x27, a value of the command setDryingMode uses with 0x21/0x20.
     */
    public static void startDeodorizer() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x2F, (byte) 0x27);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * The temperature goes out unchanged as the value byte of command 0x26, truncated to 8 bits.
     */
    public static void setSeatTemperature(int temperature) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x26, (byte) temperature);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }

        // After the send, the requested temperature is also recorded in app.toiletState. This step
        // is skipped while toiletState is null.
        if (app.toiletState != null)
            app.toiletState.setSeatTemperature(temperature);
    }

    /**
     * Command 0x27 with 1 for on and 0 for off. setSeatDryer uses the next pair (3/2) of the same
     * command.
     */
    public static void setSeatSteam(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled)
            bytes = FrameBuilder.buildTimeFrame((byte) 0x27, (byte) 0x01);
        else
            bytes = FrameBuilder.buildTimeFrame((byte) 0x27, (byte) 0x00);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x27 with 3 for on and 2 for off.
     */
    public static void setSeatDryer(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled)
            bytes = FrameBuilder.buildTimeFrame((byte) 0x27, (byte) 0x03);
        else
            bytes = FrameBuilder.buildTimeFrame((byte) 0x27, (byte) 0x02);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x57 holds several one-shot values: this sends 0x03, startSeatDryer sends 0x04 and
     * startDeepDry sends 0x08.
     */
    public static void stopSeatDryer() {
        MyApplication app = MyApplication.getInstance();
        byte[] frame = FrameBuilder.buildTimeFrame((byte) 0x57, (byte) 0x03);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * A one-shot 0x57/0x08.
     */
    static public void startDeepDry(){
        MyApplication app = MyApplication.getInstance();

        byte[] bytes;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x57, (byte) 0x08);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * A one-shot 0x57/0x04.
     */
    public static void startSeatDryer() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        bytes = FrameBuilder.buildTimeFrame((byte) 0x57, (byte) 0x04);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x20/0x01 through the usual route. handleFunction reaches this only after the standby
     * confirmation.
     */
    public static void setStandBy(Context context) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;

        frame = FrameBuilder.buildTimeFrame((byte) 0x20, (byte) 0x01);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Command 0x37 starts the wash and clean programs, one value each. For example 0x0C is sent
     * here, startFrontWash sends 0x10, startSeatFlush 0x12, startBidetClean 0x0E and
     * startNozzleDry 0x0F. Values must stay unique across the family.
     */
    public static void startRearWash() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        bytes = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x0C);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x37/0x10.
     */
    public static void startFrontWash() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        bytes = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x10);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x37/0x12.
     */
    public static void startSeatFlush() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        bytes = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x12);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x37/0x0E.
     */
    public static void startBidetClean() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        bytes = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x0E);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x37/0x0F.
     */
    public static void startNozzleDry() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;

        bytes = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x0F);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x3F carries three one-shot values: 0x01 here, 0x10 for startSeatTest and 0x00 for
     * startLidTest.
     */
    public static void startLidSensor() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x3F, (byte) 0x01);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x3F/0x10.
     */
    public static void startSeatTest() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x3F, (byte) 0x10);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x3F/0x00.
     */
    public static void startLidTest() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x3F, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x10/0x00. handleFunction's stop key also clears the stored MassageMode after calling
     * this.
     */
    public static void stopMassage() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        bytes = FrameBuilder.buildTimeFrame((byte) 0x10, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Spray massage mode of the wash (0x10 family); mode 0 stops it, as stopMassage does.
     */
    public static void setMassageMode(int mode) {
        MyApplication app = MyApplication.getInstance();
        // The mode is used directly as the value byte. Modes above 255 keep only their low 8 bits.
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x10, (byte) mode);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * The vibrating massage setting (0x10 family), switched like the other settings with 21 on
     * and 20 off.
     */
    public static void setSeatHeatingState(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        // Both values belong to the same 0x10 command as setMassageMode, so setMassageMode(0x21)
        // would send an identical frame.
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x10, (byte) 0x21);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x10, (byte) 0x20);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x2A with 0x21 for on and 0x20 for off.
     */
    public static void setStrongSterilize(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled)
            bytes = FrameBuilder.buildTimeFrame((byte) 0x2A, (byte) 0x21);
        else
            bytes = FrameBuilder.buildTimeFrame((byte) 0x2A, (byte) 0x20);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * true sends 0x2A/0x02. false sends 0x01, not 0x00, which is the value the self-clean dialog's
     * action uses.
     */
    public static void setSelfCleanMode(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] frame;
        if (value) {
            frame = FrameBuilder.buildTimeFrame((byte) 0x2A, (byte) 0x02);
        } else {
            frame = FrameBuilder.buildTimeFrame((byte) 0x2A, (byte) 0x01);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(frame);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(frame));
        }
    }

    /**
     * Command 0xBA with 1 for on and 0 for off. Driven by toggleNozzleAutoClean.
     */
    public static void setNozzleAutoClean(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled)
            bytes = FrameBuilder.buildTimeFrame((byte) 0xBA, (byte) 0x01);
        else
            bytes = FrameBuilder.buildTimeFrame((byte) 0xBA, (byte) 0x00);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Builds a data frame under 0x39 with sub-code 0x06 and the payload
     * AppConstants.waterPressureData[pos]. setNozzlePosition uses the same command with sub-code
     * 4, and pos must index within that array.
     */
    public static void setWaterPressure(int pos) {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildDataFrame((byte) 0x39, (byte) 0x06, AppConstants.waterPressureData[pos]);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * 0x37/0x01, the partner of stopAutoClean's 0x37/0x00.
     */
    public static void startAutoClean() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x01);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0x37/0x00.
     */
    public static void stopAutoClean() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x00);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0x37/0x02.
     */
    public static void startDeepClean() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x02);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0x37/0x11.
     */
    public static void startNozzleClean() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x11);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0x37/0x0D, written as 0xD.
     */
    static public void startFlushClean() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0xD);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Command 0x07 drives the lid and seat: 0x00 here, 0x01 for openLid and 0x02 for openSeat.
     */
    public static void closeLid() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x07, (byte) 0x00);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0x07/0x01.
     */
    public static void openLid() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x07, (byte) 0x01);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0x07/0x02.
     */
    public static void openSeat() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x07, (byte) 0x02);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends 0xFA/0x00 through the usual route.
     */
    public static void stopDeepWash(Context context) {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0xfa, (byte) 0x00);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Command 0x3B with 1 for on and 0 for off.
     */
    public static void setNozzleHeat(boolean value) {
        MyApplication app = MyApplication.getInstance();
        byte[] data;
        if (value) {
            data = FrameBuilder.buildTimeFrame((byte) 0x3B, (byte) 0x01);
        } else {
            data = FrameBuilder.buildTimeFrame((byte) 0x3B, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Level 2 sends 0x0C and level 3 sends 0x03. Every other level, including 0, 1 and
     * out-of-range values, sends 0x00. setDryLevelValue uses the same 0x15 command but passes the
     * level through unchanged.
     */
    public static void setDryLevel(int level) {
        MyApplication app = MyApplication.getInstance();
        byte[] data;
        if (level == 2) {
            data = FrameBuilder.buildTimeFrame((byte) 0x15, (byte) 0x0C);
        } else if (level == 3) {
            data = FrameBuilder.buildTimeFrame((byte) 0x15, (byte) 0x03);
        } else {
            data = FrameBuilder.buildTimeFrame((byte) 0x15, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Sends plain AT text commands instead of framed bytes. Enabling always writes
     * AT+REMOTE_PAIR=0 through app.storage, whatever the connection state, and one second later
     * sends AT+RESET=1 through the normal routing. Disabling sends AT+REMOTE_PAIR=1 through the
     * normal routing only.
     */
    public static void setRemotePairing(boolean b) {
        MyApplication app = MyApplication.getInstance();

        if (b) {
            app.storage.sendString("AT+REMOTE_PAIR=0");
            // The reset is scheduled on a new Timer thread, 1000 ms after the pairing command, so
            // the two sends are spaced apart.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                        // Over Bluetooth the AT text is sent as its bytes, not hex-encoded, unlike
                        // the framed commands.
                        app.sendBytes("AT+RESET=1".getBytes());
                    } else {
                        app.storage.sendString("AT+RESET=1");
                    }
                }
            }, 1000);
        } else {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes("AT+REMOTE_PAIR=1".getBytes());
            } else {
                app.storage.sendString("AT+REMOTE_PAIR=1");
            }
        }
    }

    /**
     * Wash intensity uses command 0x5A. Index 0 to 4 send 0x15, 0x10, 0x11, 0x12 and 0x14. Any
     * other index leaves data null and sends nothing.
     */
    public static void setWashIntensity(Context context, int index) {
        MyApplication app = MyApplication.getInstance();
        byte[] data = null;

        switch (index) {
            case 0:
                data = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x15);
                break;
            case 1:
                data = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x10);
                break;
            case 2:
                data = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x11);
                break;
            case 3:
                data = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x12);
                break;
            case 4:
                data = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x14);
                break;
        }

        if (data != null) {
            if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
                app.sendBytes(data);
            } else {
                app.storage.sendString(HexUtils.bytesToHex(data));
            }
        }
    }

    /**
     * Sends 0x37/0x0B.
     */
    public static void startNozzleWash() {
        MyApplication app = MyApplication.getInstance();
        byte[] data = FrameBuilder.buildTimeFrame((byte) 0x37, (byte) 0x0B);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(data);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(data));
        }
    }

    /**
     * Command 0x4A with 0x21 for on and 0x20 for off. startFoamShield sends the one-shot 0x22 of
     * the same command.
     */
    public static void setFoamShieldEnabled(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x21);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x20);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x35 with 1 for on and 0 for off.
     */
    public static void setAuxiliarySwitch(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x35, (byte) 0x01);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x35, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Sends 0x4A/0x22. handleFunction's foamShield key uses this method.
     */
    public static void startFoamShield() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x4A, (byte) 0x22);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x6A with 1 for on and 0 for off. Driven by toggleHostVolume.
     */
    public static void setHostVolume(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x6A, (byte) 0x01);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x6A, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * The level goes out unchanged as the 0x15 value byte, so setDryLevelValue(0x0C) sends the
     * same frame as setDryLevel(2).
     */
    public static void setDryLevelValue(int level) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x15, (byte) level);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Command 0x25 with 1 for on and 0 for off.
     */
    public static void setHeaterEnabled(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x25, (byte) 0x01);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x25, (byte) 0x00);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * Builds a frame with both the command and the value byte set to zero and sends it through the
     * usual route.
     */
    public static void sendEmptyCommand() {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes = FrameBuilder.buildTimeFrame((byte) 0x00, (byte) 0x00);

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }

    /**
     * true and false send the same frames as setWashPressure index 0 (0x21) and index 2 (0x20).
     */
    public static void setWashPressureMode(boolean enabled) {
        MyApplication app = MyApplication.getInstance();
        byte[] bytes;
        if (enabled) {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x21);
        } else {
            bytes = FrameBuilder.buildTimeFrame((byte) 0x5A, (byte) 0x20);
        }

        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(bytes);
        } else {
            app.storage.sendString(HexUtils.bytesToHex(bytes));
        }
    }
}
