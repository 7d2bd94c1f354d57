/*
 * Builds fixed-layout command frames for the devices behind a BLE link and either sends them at
 * once or stores their hex text for later. Each builder gets a frame from ProtocolUtil2 with three
 * header arguments, writes payload bytes from index 5 onward, and where it changes the payload it
 * writes a checksum into byte 29 last. Most senders then check app.bleConnection: when a GATT link
 * is up they call app.sendBytes, otherwise they enqueue HexUtils text in app.storage. requestPing,
 * sendTextPacket and requestDeviceInfoOnline skip that check. The build methods return hex text
 * and send nothing. parseModeSetting decodes a received frame into app.modeSetting, which
 * buildModeSettingPacket and buildLightSettingPacket read back later, so it must be filled before
 * those builders run.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.ModeSettingBean;

import java.nio.charset.StandardCharsets;

/**
 * 浴室设备指令工具类
 * 包含设备控制指令的构建和发送逻辑
 */
public abstract class BathCommands2 {


    // ==================== 设备状态查询命令 ====================

    /**
     * 发送设备状态查询命令 (0x04 + 0x00)
     */
    public static void requestStatus() {
        // Most senders below share this shape: take the application singleton, build the frame,
        // then send it now or queue it. A null bleConnection counts as offline, and the null test
        // has to stay ahead of isGattConnected or the call would throw.
        MyApplication app = MyApplication.getInstance();
        // No payload byte is changed after buildPacket, so the frame is dispatched exactly as
        // built and no checksum is recomputed here.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x04, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            // Offline frames go into the queue as HexUtils hex text, not as the byte array itself.
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }


    /**
     * 设置 0x04 + 0x01 参数
     */
    public static void setScheduledPower(boolean enable, int durationMinutes, int powerLevel) {
        MyApplication app = MyApplication.getInstance();
        // Duration goes out in tenths of a minute as a 16-bit big-endian value: 90 minutes gives
        // 900 = 0x0384, so byte 5 is 0x03 and byte 6 is 0x84. From 6554 minutes the product passes
        // 0xFFFF and the masks drop its upper bits.
        int d = durationMinutes*10;
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x04, (byte) 0x01, (byte) (enable ? 1 : 0));
        packet[5] = (byte) ((d & 0xFF00) >> 8);
        packet[6] = (byte) (d & 0xff);
        // Only the low 8 bits of powerLevel survive the cast, so 256 is sent as 0 and 300 as 44.
        packet[7] = (byte) (powerLevel);
        // The checksum is written after bytes 5 to 7 are filled, so it is computed over the
        // finished payload; every builder that edits the payload keeps this order.
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }



    /**
     * 设置延时时间 (0x04 + 0x04)
     * @param minutes 延时时间
     */
    public static void setDelayTime(int minutes) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x04, (byte) 0x04, (byte) 0x00);
        // Same tenths-of-a-minute encoding as setScheduledPower: 5 minutes becomes 50 = 0x0032, so
        // byte 5 is 0x00 and byte 6 is 0x32.
        int delay = minutes * 10;
        packet[5] = (byte) ((delay & 0xFF00) >> 8);
        packet[6] = (byte) (delay & 0xFF);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 设备0x00相关命令 ====================

    /**
     * 发送设备0x00状态查询命令 (0x00 + 0xB1 + 0x03)
     */
    public static void requestDeviceInfo() {
        MyApplication app = MyApplication.getInstance();
        // Builds the same frame as requestDeviceInfoOnline; only the choice between sending and
        // queuing differs.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB1, (byte) 0x03);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送 (0x00 + 0xB1 + 0x03)，online 为 true 时直接发送，否则入队
     */
    public static void requestDeviceInfoOnline(boolean online) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB1, (byte) 0x03);
        // The caller's flag alone decides here and bleConnection is not consulted, so passing true
        // with no link still calls sendBytes and the frame is not queued.
        if (online){
            app.sendBytes(packet);
        }else{
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送网关子设备状态查询命令 (0x00 + 0x00)，各子设备以 xx 00 状态帧应答
     */
    public static void querySubDeviceState() {
        // Delegates to requestDeviceState with 0x00, which builds the frame 0x00, 0x00, 0x00 and
        // applies the usual send-or-queue rule.
        requestDeviceState(0x00);
    }

    /**
     * 发送用户模式参数查询命令 (0x00 + 0xC1 + 0x00)，应答为 C1 模式设定帧
     */
    public static void queryUserParams() {
        MyApplication app = MyApplication.getInstance();
        // Query form with third argument 0x00 and no payload bytes, so the frame goes out as
        // built.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC1, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x0F开关 (0x0F + 0x01)
     * @param on 是否启用
     * @param value 附加值
     */
    public static void setAuxSwitch(boolean on, int value) {
        MyApplication app = MyApplication.getInstance();
        // The boolean becomes 1 or 0 in the third header argument and value is cut to one byte at
        // index 5. setAuxSwitch(on, v) yields the same frame as setDeviceSwitch(0x0F, on, v),
        // which uses the same checksum function.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x0F, (byte) 0x01, (byte) (on ? 1 : 0));
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 灯光设置命令 ====================

    /**
     * 设置单个灯光组 (0x09 + 0x04)
     * @param group 灯光组编号
     * @param brightness 亮度等级
     */
    public static void setTemperatureLevel(int group, int brightness) {
        MyApplication app = MyApplication.getInstance();
        // 构建0x0904指令包（设置单个灯光组亮度）
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x09, (byte) 0x04, (byte) group);
        // The level is turned into a percentage before sending: level 3 becomes 80, and level 5 or
        // higher becomes 100.
        packet[5] = (byte) levelToPercent(brightness);
        // This method, like several of the lighting and timer builders, takes its checksum from
        // FrameBuilder while most others call ProtocolUtil2.checksum; each method keeps its own
        // choice.
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置灯光模式参数 (0x09 + 0x11)
     * @param mode 灯光模式
     * @param color 灯光颜色
     * @param brightness 亮度
     * @param rf 第一段红色分量
     * @param gf 第一段绿色分量
     * @param bf 第一段蓝色分量
     * @param rs 第二段红色分量
     * @param gs 第二段绿色分量
     */
    public static void setModeParams(int mode, byte color, byte brightness, byte rf, byte gf, byte bf, byte rs, byte gs) {
        MyApplication app = MyApplication.getInstance();
        // mode goes in the third header argument; bytes 5 to 11 receive the seven byte parameters
        // unchanged, color first and gs last, leaving bytes 12 to 28 as buildPacket gave them.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x09, (byte) 0x11, (byte) mode);
        packet[5] = color;
        packet[6] = brightness;
        packet[7] = rf;
        packet[8] = gf;
        packet[9] = bf;
        packet[10] = rs;
        packet[11] = gs;
        // Written after the seven payload bytes so the checksum covers them.
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置模式选项 (0x09 + 0x03)
     * @param mode 模式编号
     * @param option 选项值
     */
    public static void setModeOption(int mode, int option) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x09, (byte) 0x03, (byte) mode);
        // option is cut to one byte; values above 255 wrap, so 260 is sent as 4.
        packet[5] = (byte) option;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置灯光区域 (0x09 + 0x01)
     * @param on 是否启用
     * @param colorIndex 颜色索引
     */
    public static void setLightSettings(boolean on, int colorIndex) {
        MyApplication app = MyApplication.getInstance();
        // 0x0901 指令
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x09, (byte) 0x01, (byte) (on ? 0x01 : 0x00));
        packet[5] = (byte) (colorIndex);
        // Zone colors and brightness are filled only when the lights are on and colorIndex is not
        // 0; otherwise bytes 6 to 15 stay as buildPacket left them.
        if (on) {
            if (colorIndex != 0){
            // Five pairs follow in the fixed order toilet, shower, bath, wash, other: even bytes 6
            // to 14 hold ColorCodec codes and odd bytes 7 to 15 hold levelToPercent results, so a
            // stored brightness of 2 is sent as 70. app.userParams is read without a null check on
            // this path.
            packet[6]=(byte)ColorCodec.encode(app.userParams.getToiletLightColor());
            packet[7]=(byte)levelToPercent(app.userParams.getToiletLightBrightness());
            packet[8]=(byte)ColorCodec.encode(app.userParams.getShowerLightColor());
            packet[9]=(byte)levelToPercent(app.userParams.getShowerLightBrightness());
            packet[10]=(byte)ColorCodec.encode(app.userParams.getBathLightColor());
            packet[11]=(byte)levelToPercent(app.userParams.getBathLightBrightness());
            packet[12]=(byte)ColorCodec.encode(app.userParams.getWashLightColor());
            packet[13]=(byte)levelToPercent(app.userParams.getWashLightBrightness());
            packet[14]=(byte)ColorCodec.encode(app.userParams.getOtherLightColor());
            packet[15]=(byte)levelToPercent(app.userParams.getOtherLightBrightness());
            }
        }
        // Checksum written last so it covers whichever of bytes 5 to 15 were set above.
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送模式设置查询命令 (0x09 + 0x00)
     */
    public static void requestModeSettings() {
        MyApplication app = MyApplication.getInstance();
        // Query form for the 0x09 group with third argument 0x00 and nothing in the payload.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x09, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置场景数据 (0x09 + 0x10)
     * 一次性配置场景的所有参数
     * 
     * @param sceneId 场景ID
     * @param data1   场景参数1
     * @param data2   场景参数2
     * @param data3   场景参数3
     * @param data4   场景参数4
     */
    public static void setSceneData(byte sceneId, byte data1, byte data2, byte data3, byte data4) {
        MyApplication app = MyApplication.getInstance();
        // sceneId is already a byte and passes into the header unchanged.
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x09, (byte) 0x10, sceneId);
        // The four data bytes fill bytes 5 to 8 in parameter order; bytes 9 to 28 are not touched.
        packet[5] = data1;
        packet[6] = data2;
        packet[7] = data3;
        packet[8] = data4;
        // Computed after the four scene bytes so they are included.
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 通用命令 ====================

    /**
     * 设置设备开关
     * @param cmd 命令类型
     * @param on 是否启用
     * @param value 附加值
     */
    public static void setDeviceSwitch(int cmd, boolean on, int value) {
        MyApplication app = MyApplication.getInstance();
        // Generic 0x01 switch: cmd picks the first header byte and is cast, so a cmd above 255
        // keeps only its low 8 bits.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x01, (byte) (on ? 1 : 0));
        // value is cut to one byte at index 5; the same layout is used by the fixed-command switch
        // methods.
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备定时
     * @param cmd 命令类型
     * @param minute 分钟数
     */
    public static void setDeviceLevel(int cmd, int minute) {
        MyApplication app = MyApplication.getInstance();
        // Third argument is fixed at 0x01 and minute goes in as a single byte without the tenths
        // scaling of setDelayTime, so 0 to 255 fits and 300 would wrap to 44.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x04, (byte) 0x01);
        packet[5] = (byte) minute;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备模式
     * @param cmd 命令类型
     * @param value 模式值
     */
    public static void setDeviceMode(int cmd, int value) {
        MyApplication app = MyApplication.getInstance();
        // value travels in the third header argument rather than the payload, so no checksum is
        // recomputed. setDeviceModeById builds the identical frame.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x02, (byte) value);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 请求设备状态
     * @param cmd 命令类型
     */
    public static void requestDeviceState(int cmd) {
        MyApplication app = MyApplication.getInstance();
        // All-zero request form for any command byte; requestDeviceStateById builds the same frame
        // for the same cmd.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 0x00设备命令 ====================

    /**
     * 发送设备0x00 Ping命令 (0x00 + 0xB1 + 0x00)
     * 不检查连接状态，直接发送
     */
    public static void requestPing() {
        MyApplication app = MyApplication.getInstance();
        // Sent straight through sendBytes even when bleConnection is null or disconnected, and
        // never queued, so a missed ping is not replayed from storage.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB1, (byte) 0x00);
        app.sendBytes(packet);
    }

    /**
     * 发送设备0x00配置4命令 (0x00 + 0xB2 + 0x04)
     * byte5: 0/1
     */
    public static void setOptionFour(boolean on) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB2, (byte) 0x04);
        // setOptionZero to setOptionFour share this shape and differ only in the third header
        // argument, 0x00 to 0x04; byte 5 is 1 or 0 from on.
        packet[5] = (byte) (on ? 1 : 0);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00感应器命令 (0x00 + 0xC0 + 0x03)
     */
    public static void requestSensorVersion() {
        MyApplication app = MyApplication.getInstance();
        // The 0xC0 queries differ only in the third argument: 0x00 status, 0x01 level, 0x02 mode,
        // 0x03 this one, 0x04 count, going by their method names.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC0, (byte) 0x03);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00状态4命令 (0x00 + 0xB1 + 0x04)
     */
    public static void requestStatusFour() {
        MyApplication app = MyApplication.getInstance();
        // Same 0xB1 query as requestDeviceInfo with third argument 0x04 instead of 0x03.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB1, (byte) 0x04);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00配置查询命令 (0x00 + 0xB5 + 0x01)
     */
    public static void requestConfig() {
        MyApplication app = MyApplication.getInstance();
        // 0xB5 query with third argument 0x01 and no payload.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB5, (byte) 0x01);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00时间查询命令 (0x00 + 0xC3 + 0x00)
     */
    public static void requestTime() {
        MyApplication app = MyApplication.getInstance();
        // 0xC3 query with third argument 0x00, dispatched as built.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC3, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00感应器模式命令 (0x00 + 0xC0 + 0x02)
     */
    public static void requestSensorMode() {
        MyApplication app = MyApplication.getInstance();
        // Third argument 0x02 within the 0xC0 query family.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC0, (byte) 0x02);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00感应器状态命令 (0x00 + 0xC0 + 0x00)
     */
    public static void requestSensorStatus() {
        MyApplication app = MyApplication.getInstance();
        // Third argument 0x00 within the 0xC0 query family.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC0, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00感应器档位命令 (0x00 + 0xC0 + 0x01)
     */
    public static void requestSensorLevel() {
        MyApplication app = MyApplication.getInstance();
        // Third argument 0x01 within the 0xC0 query family.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC0, (byte) 0x01);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00感应器数量命令 (0x00 + 0xC0 + 0x04)
     */
    public static void requestSensorCount() {
        MyApplication app = MyApplication.getInstance();
        // Third argument 0x04 within the 0xC0 query family.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC0, (byte) 0x04);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 0x07设备命令 ====================

    /**
     * 构建 0x07 + 0x04 命令
     * @param cmd 命令类型
     * @param value 数值参数
     * @return 十六进制命令字符串
     */
    public static String buildCommandHex(int cmd, int value) {
        // Builds the same 0x07, 0x04 frame as setDeviceOptionFour but returns its hex text instead
        // of dispatching it, so the caller decides whether to send or queue.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x04, (byte) cmd);
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        return HexUtils.bytesToHex(packet);
    }
    /**
     * 设置一次性定时 (0x03 + 0x80)
     * 
     * @param mode 开关状态: 1=开始, 0=关闭
     * @param hour 小时
     * @param min  分钟
     */
    public static void setTimerSlot(boolean mode, int hour, int min) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x03, (byte) 0x80, (byte) (mode ? 1 : 0));
        // hour is split big-endian over bytes 5 and 6 and min takes byte 7: 7:30 gives 0x00, 0x07,
        // 0x1E. Any hour below 256 leaves byte 5 at 0.
        packet[5] = (byte) ((hour >> 8) & 0xFF);
        packet[6] = (byte) (hour & 0xFF);
        packet[7] = (byte) min;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送心跳命令
     */
    public static void requestHeartbeat() {
        MyApplication app = MyApplication.getInstance();
        // Uses buildDefaultPacket instead of buildPacket, so this method chooses no header bytes
        // and writes no payload.
        byte[] packet = ProtocolUtil2.buildDefaultPacket();
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置淋浴温度并调整 (0x03 + 0xA1, byte7=5)
     * 
     * @param mode 模式值
     */
    public static void setShowerTemperatureAdjust(int mode) {
        MyApplication app = MyApplication.getInstance();
        // The stored shower temperature is offset by 20 and scaled by 10 into a 16-bit value: a
        // stored 18 gives 380 = 0x017C, sent as 0x01 then 0x7C. app.userParams is read without a
        // null check.
        int temp = (app.userParams.getShowerTemperature() + 20) * 10;
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x03, (byte) 0xA1, (byte) mode);
        packet[5] = (byte) ((temp >> 8) & 0xFF);
        packet[6] = (byte) (temp & 0xFF);
        // Byte 7 is fixed at 5 here and in setTimerDuration, which builds the same 0x03, 0xA1
        // frame from an unscaled value.
        packet[7] = 5;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 根据模式类型构建模式设置命令包 (0x00 + 0xB2)
     */
    public static String buildModeSettingPacket(int modeType, boolean enable, int duration) {
        MyApplication app = MyApplication.getInstance();
        // Returns hex text and sends nothing; every field comes from app.modeSetting, which is
        // read without a null check, so it must already be set, for example by parseModeSetting.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB2, (byte) modeType);
        packet[5] = (byte) (enable ? 1 : 0);
        // duration is written big-endian without scaling: 300 gives 0x012C, so byte 6 is 0x01 and
        // byte 7 is 0x2C.
        packet[6] = (byte) ((duration & 0xff00) >> 8);
        packet[7] = (byte) (duration & 0xff);
        //浴缸
        packet[13] = (byte) (app.modeSetting.getBathtubInjectEnable()
                + (app.modeSetting.getBathtubDrainEnable() << 1)
                + (app.modeSetting.getBathtubLightEnable() << 2)
                + (app.modeSetting.getBathtubMassageEnable() << 3));
        // Byte 13 above packs four enable flags into bits 0 to 3 (inject, drain, light, massage).
        // Byte 14 puts the light color in the low nibble and the massage value in the high nibble,
        // so color 3 with massage 2 gives 0x23. The parts are added rather than ORed, so flags are
        // expected to be 0 or 1 and nibble values 0 to 15; larger values spill into the
        // neighbouring bits.
        packet[14] = (byte) (app.modeSetting.getBathtubLightColor()
                + (app.modeSetting.getBathtubMassage() << 4));
        // High nibble is the towel temperature and low nibble the bath towel temperature: 4 and 2
        // give 0x42.
        packet[15] = (byte) ((app.modeSetting.getTowelTemperature() << 4) + app.modeSetting.getBathTowelTemperature());
        // 0x2 << 6 is 0x80, so with 0 or 1 flags bit 7 of byte 16 is set regardless of the
        // settings. Bit 6 is the bath burger enable, then mirror fog, towel, curtain, light and
        // bath towel down to bit 1, and bit 0 stays 0.
        packet[16] = (byte) ((app.modeSetting.getBathBurgerEnable() << 6) + (0x2 << 6)
                + (app.modeSetting.getMirrorFrogEnable() << 5)
                + (app.modeSetting.getTowelEnable() << 4)
                + (app.modeSetting.getCurtainEnable() << 3)
                + (app.modeSetting.getLightEnable() << 2)
                + (app.modeSetting.getBathTowelEnable() << 1));

        // The blow setting is a code that is spread into one-hot bits: 1 sets bit 5, 2 sets bit 4,
        // 3 sets bit 7, and 0 or any other code sets none of them. parseModeSetting maps the same
        // bits back to these codes.
        int bathBurger = app.modeSetting.getBathBurgerChange();
        int blow = app.modeSetting.getBathBurgerBlow();
        int bathVal =
                blow == 2 ? 1 : 0;
        int smartVal =
               blow == 3 ? 1 : 0;
        int showerVal =
                blow == 1 ? 1 : 0;
        // Byte 17 combines the blow bits with the change flag at bit 6 and the atmosphere light,
        // mirror and mirror light flags at bits 1, 2 and 3. Blow code 2 with change 1 and the
        // other flags 0 gives 0x10 + 0x40 = 0x50.
        packet[17] = (byte) ((smartVal << 7) + (showerVal << 5) + (bathVal << 4) + (bathBurger << 6)
                + (app.modeSetting.getAtmosLightEnable() << 1)
                + (app.modeSetting.getMirrorEnable() << 2)
                + (app.modeSetting.getMirrorLightEnable() << 3));
        // Water temperature is cast straight to a byte, and the three durations are masked to
        // their low 8 bits, so a duration of 300 is sent as 44.
        packet[18] = (byte) app.modeSetting.getWaterTemperature();
        packet[19] = (byte) (app.modeSetting.getBlowDuration() & 0xff);
        packet[20] = (byte) (app.modeSetting.getChangeDuration() & 0xff);
        packet[21] = (byte) (app.modeSetting.getMirrorFogDuration() & 0xff);
        // Bytes 24 and 27 take the curtain close ratio and mirror light value; bytes this method
        // does not write keep what buildPacket gave them.
        packet[24] = (byte) app.modeSetting.getCurtainCloseRatio();
        packet[27] = (byte) app.modeSetting.getMirrorLight();
        // Written after bytes 5 to 27 so the checksum covers the full packed payload.
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        return HexUtils.bytesToHex(packet);
    }

    /**
     * 设置定时时长 (0x03 + 0xA1, byte7=5)
     * 
     * @param mode 模式值
     */
    public static void setTimerDuration(int mode, int duration) {
        MyApplication app = MyApplication.getInstance();
        // Unlike setShowerTemperatureAdjust, duration is sent as given with no offset or scaling:
        // 600 = 0x0258 becomes 0x02, 0x58.
        int temp = duration;
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x03, (byte) 0xA1, (byte) mode);
        packet[5] = (byte) ((temp >> 8) & 0xFF);
        packet[6] = (byte) (temp & 0xFF);
        packet[7] = 5;
        // Checksum from FrameBuilder, written after bytes 5 to 7.
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 亮度等级转百分比（0 按 1 处理，最大 100）
     */
    public static int levelToPercent(int level) {
        // Level 0 is treated as level 1, so both give 60.
        if (level == 0) level = 1;
        // Each level above 1 adds 10: level 1 gives 60, level 3 gives 80, level 4 gives 90.
        // Negative levels are not clamped and fall below 60, so -1 gives 40.
        int pct = 60 + (level - 1) * 10;
        // Level 5 reaches exactly 100 and level 6 would give 110, so the result is capped at 100.
        return pct > 100 ? 100 : pct;
    }

    /**
     * 设置普通定时 (0x03 + 0x86)
     * 
     * @param mode 定时模式: 0=关闭, 1=开始
     * @param hour 小时
     * @param min  分钟
     */
    public static void setTimerOption(boolean mode, int hour, int min) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x03, (byte) 0x86, (byte) (mode ? 1 : 0));
        // Same hour and minute layout as setTimerSlot, setTimerAlarm and setTimerSchedule; the
        // four differ only in the second header byte, 0x80, 0x81, 0x82 and here 0x86.
        packet[5] = (byte) ((hour >> 8) & 0xFF);
        packet[6] = (byte) (hour & 0xFF);
        packet[7] = (byte) min;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 构建单个产品类型的灯光设置帧 (0x00 + 0xC4)
     */
    public static String buildLightSettingPacket(int productType){
        MyApplication app = MyApplication.getInstance();
        // Returns hex text and sends nothing; productType goes in the third header argument.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC4, (byte) productType);
        // Bytes 5 to 17 are copied from app.modeSetting in the order parseModeSetting reads them
        // from its light array: zone, then color and brightness pairs for toilet, shower, bath,
        // wash, other and atmosphere. Each value is cast to one byte.
        packet[5] = (byte) app.modeSetting.getLightZone();
        packet[6] = (byte) app.modeSetting.getToiletLightColor();
        packet[7] = (byte) app.modeSetting.getToiletLightBrightness();
        packet[8] = (byte) app.modeSetting.getShowerLightColor();
        packet[9] = (byte) app.modeSetting.getShowerLightBrightness();
        packet[10] = (byte) app.modeSetting.getBathLightColor();
        packet[11] = (byte) app.modeSetting.getBathLightBrightness();
        packet[12] = (byte) app.modeSetting.getWashLightColor();
        packet[13] = (byte) app.modeSetting.getWashLightBrightness();
        packet[14] = (byte) app.modeSetting.getOtherLightColor();
        packet[15] = (byte) app.modeSetting.getOtherLightBrightness();
        packet[16] = (byte) app.modeSetting.getAtmosLightColor();
        packet[17] = (byte) app.modeSetting.getAtmosLightBrightness();
        // Written after bytes 5 to 17 are set.
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        return HexUtils.bytesToHex(packet);
    }

// ==================== 0x00设备相关命令 ====================

    /**
     * 设置设备0x00配置1命令 (0x00 + 0xB2 + 0x01)
     * byte5: 0/1
     */
    public static void setOptionOne(boolean on) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB2, (byte) 0x01);
        // Same shape as the other 0xB2 options, with third argument 0x01.
        packet[5] = (byte) (on ? 1 : 0);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 解析模式设置数据和可选的灯光数据，存入 app.modeSetting
     */
    public static void parseModeSetting(byte[] data,byte[] light) {
        // Logs the whole incoming frame as separated hex at error level before decoding it.
        Log.e("xx", "getModeSettingData=" + HexUtils.bytesToHexWithSeparators(data));
        MyApplication app = MyApplication.getInstance();
        // A fresh bean is filled and then swapped into app.modeSetting in one assignment at the
        // end, so fields this method does not set, including every light field when light is null,
        // take the new bean's initial values rather than the previous ones.
        ModeSettingBean modeSetting = new ModeSettingBean();
        // data must hold at least 28 bytes because index 27 is read, and a light array at least
        // 18; shorter arrays throw ArrayIndexOutOfBoundsException before app.modeSetting changes.
        // Flags are masked before shifting, so byte sign does not matter: data[13] = 0x0A gives
        // drain 1 and massage 1, inject and light 0.
        int bathtubInjectEnable = data[13] & 0x01;
        int bathtubDrainEnable = (data[13] & 0x02) >> 1;
        int bathtubLightEnable = (data[13] & 0x04) >> 2;
        int bathtubMassageEnable = (data[13] & 0x08) >> 3;
        modeSetting.setBathtubInjectEnable(bathtubInjectEnable);
        modeSetting.setBathtubDrainEnable(bathtubDrainEnable);
        modeSetting.setBathtubLightEnable(bathtubLightEnable);
        modeSetting.setBathtubMassageEnable(bathtubMassageEnable);

        // Low nibble is the light color and high nibble the massage value: 0x23 gives color 3 and
        // massage 2, the reverse of how buildModeSettingPacket packs byte 14.
        int bathtubLightColor = data[14]&0x0f;
        int bathtubBubbleTime = (data[14]&0xf0)>>4;
        modeSetting.setBathtubLightColor(bathtubLightColor);
        modeSetting.setBathtubMassage(bathtubBubbleTime);

        // Low nibble is the bath towel temperature and high nibble the towel temperature, matching
        // the packing of byte 15.
        int bathTowelTemperature = data[15]&0x0f;
        int towelTemperature = (data[15]&0xf0)>>4;
        modeSetting.setBathTowelTemperature(bathTowelTemperature);
        modeSetting.setTowelTemperature(towelTemperature);

        // Bits 6 down to 1 of byte 16 are read; bit 7, which buildModeSettingPacket sets from the
        // 0x80 constant, is not decoded.
        int bathBurgerEnable = (data[16]&0x40)>>6;
        int mirrorFrogEnable = (data[16]&0x20)>>5;
        int towelEnable = (data[16]&0x10)>>4;
        int curtainEnable = (data[16]&0x08)>>3;
        int lightEnable = (data[16] &0x04)>>2;
        int bathTowelEnable = (data[16]&0x02)>>1;
        modeSetting.setBathBurgerEnable(bathBurgerEnable);
        modeSetting.setMirrorFrogEnable(mirrorFrogEnable);
        modeSetting.setTowelEnable(towelEnable);
        modeSetting.setCurtainEnable(curtainEnable);
        modeSetting.setLightEnable(lightEnable);
        modeSetting.setBathTowelEnable(bathTowelEnable);

        // Byte 17 holds three plain flags in bits 1 to 3 plus the blow bits 4, 5 and 7 and the
        // change flag in bit 6.
        int atmosLightEnable = (data[17] &0x02)>>1;
        int mirrorEnable = (data[17]&0x04)>>2;
        int mirrorLightEnable = (data[17]&0x08)>>3;
        int bathBurgerBlow = (data[17]&0x10)>>4;
        int showerBurgerBlow = (data[17]&0x20)>>5;
        int smartBurgerBlow = (data[17]&0x80)>>7;
        int bathBurgerChange = (data[17]&0x40)>>6;
        modeSetting.setAtmosLightEnable(atmosLightEnable);
        modeSetting.setMirrorEnable(mirrorEnable);
        modeSetting.setMirrorLightEnable(mirrorLightEnable);
        // When more than one blow bit is set, shower (bit 5) wins over bath (bit 4), which wins
        // over smart (bit 7): 0x30 decodes to 1 and 0x90 to 2. With none set the code is 0.
        if (showerBurgerBlow == 1){
            modeSetting.setBathBurgerBlow(1);
        }else if (bathBurgerBlow == 1){
            modeSetting.setBathBurgerBlow(2);
        }else if (smartBurgerBlow == 1){
            modeSetting.setBathBurgerBlow(3);
        }else{
            modeSetting.setBathBurgerBlow(0);
        }
        modeSetting.setBathBurgerChange(bathBurgerChange);

        // data[18] is read without & 0xFF, so a byte above 0x7F becomes negative, such as 0x90
        // giving -112, while bytes 19 to 21 below are masked to 0..255.
        int waterTemperature = data[18];
        int blowDuration = data[19] & 0xff;
        int changeDuration = data[20] & 0xff;
        int mirrorFogDuration = data[21] & 0xff;
        modeSetting.setWaterTemperature(waterTemperature);
        modeSetting.setBlowDuration(blowDuration);
        modeSetting.setChangeDuration(changeDuration);
        modeSetting.setMirrorFogDuration(mirrorFogDuration);

        // These four bytes are also read signed; byte 25 is not read.
        int towelHeatTime = data[22];
        int curtainDelayTime = data[23];
        int curtainCloseRatio = data[24];
        int bathTowelHeatTime = data[26];
        modeSetting.setTowelHeatTime(towelHeatTime);
        modeSetting.setCurtainDelayTime(curtainDelayTime);
        modeSetting.setCurtainCloseRatio(curtainCloseRatio);
        modeSetting.setBathTowelHeatTime(bathTowelHeatTime);

        // Only the low two bits of byte 27 are kept, giving a value from 0 to 3.
        int mirrorLight = data[27] & 0x03;
        modeSetting.setMirrorLight(mirrorLight);

        // The light frame is optional; its bytes 5 to 17 are stored as read, signed, in the same
        // order buildLightSettingPacket writes them back.
        if (light != null){
            modeSetting.setLightZone(light[5]);
            modeSetting.setToiletLightColor(light[6]);
            modeSetting.setToiletLightBrightness(light[7]);
            modeSetting.setShowerLightColor(light[8]);
            modeSetting.setShowerLightBrightness(light[9]);
            modeSetting.setBathLightColor(light[10]);
            modeSetting.setBathLightBrightness(light[11]);
            modeSetting.setWashLightColor(light[12]);
            modeSetting.setWashLightBrightness(light[13]);
            modeSetting.setOtherLightColor(light[14]);
            modeSetting.setOtherLightBrightness(light[15]);
            modeSetting.setAtmosLightColor(light[16]);
            modeSetting.setAtmosLightBrightness(light[17]);
        }
        // Replaces the shared reference, which buildModeSettingPacket and buildLightSettingPacket
        // read afterwards.
        app.modeSetting = modeSetting;
    }
    // ==================== 浴缸定时命令 ====================

    /**
     * 发送浴缸定时查询命令 (0x03 + 0x00)
     */
    public static void requestTimerStatus() {
        MyApplication app = MyApplication.getInstance();
        // 0x03 group query with third argument 0x00 and no payload.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x03, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x07标志位 (0x07 + 0x02)
     * @param on 是否启用
     * @param flag 标志位值
     */
    public static void setDeviceFlag(boolean on, int flag) {
        MyApplication app = MyApplication.getInstance();
        // The third argument is 1 or 0 from on, and flag is cut to one byte at index 5.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x02, (byte) (on ? 1 : 0));
        packet[5] = (byte) flag;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置周期定时 (0x03 + 0x82)
     * 
     * @param mode 开关状态
     * @param hour 小时
     * @param min  分钟
     */
    public static void setTimerSchedule(boolean mode, int hour, int min) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x03, (byte) 0x82, (byte) (mode ? 1 : 0));
        // Same layout as setTimerSlot with second header byte 0x82: 22:05 gives 0x00, 0x16, 0x05.
        packet[5] = (byte) ((hour >> 8) & 0xFF);
        packet[6] = (byte) (hour & 0xFF);
        packet[7] = (byte) min;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 联动控制命令 ====================

    /**
     * 设置联动码 (0x19 + 0x03)
     */
    public static void setLinkCode(Activity activity, int code) {
        MyApplication app = MyApplication.getInstance();
        // code is cast into the third header argument and no payload byte follows, so the frame is
        // dispatched as built.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x19, (byte) 0x03, (byte) code);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置定时警报 (0x03 + 0x81)
     * 
     * @param mode 开关状态
     * @param hour 小时
     * @param min  分钟
     */
    public static void setTimerAlarm(boolean mode, int hour, int min) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x03, (byte) 0x81, (byte) (mode ? 1 : 0));
        // Same layout as setTimerSlot with second header byte 0x81.
        packet[5] = (byte) ((hour >> 8) & 0xFF);
        packet[6] = (byte) (hour & 0xFF);
        packet[7] = (byte) min;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置联动子参数选项 (0x19 + 0x01)
     * 
     * @param mode   开关状态
     * @param sub5   子参数5
     * @param sub6   子参数6
     */
    public static void setLinkOption(boolean mode, int sub5, int sub6) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket(
                (byte) 0x19, (byte) 0x01, (byte) (mode ? 1 : 0));
        // sub5 and sub6 fill bytes 5 and 6, each cut to one byte.
        packet[5] = (byte) sub5;
        packet[6] = (byte) sub6;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置定时器时长 (0x03 + 0x04)
     * 
     * @param minutes 分钟数
     */
    public static void setTimerValue(int minutes) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x03, (byte) 0x04, (byte) 0x00);
        // Minutes are scaled to tenths and split big-endian, with the low byte written first; the
        // order does not matter because the two writes hit different bytes. 12 minutes gives 120 =
        // 0x0078, so byte 5 is 0x00 and byte 6 is 0x78.
        minutes=minutes *10;
        packet[6] = (byte) (minutes & 0xff);
        packet[5] = (byte) ((minutes & 0xFF00) >> 8);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置联动模式 (0x19 + 0x02)
     * 
     * @param mode 模式
     */
    public static void setLinkMode(Activity activity, int mode) {
        MyApplication app = MyApplication.getInstance();
        // mode travels in the third header argument, so no payload byte is written.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x19, (byte) 0x02,
                (byte) mode);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置定时模式 (0x03 + 0x03, byte7 = mode)
     * 
     * @param mode 定时模式值
     */
    public static void setTimerMode(int mode) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x03, (byte) 0x03, (byte) 0x00);
        // Byte 7 carries the mode while bytes 5 and 6 keep what buildPacket gave them.
        packet[7] = (byte) mode;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 请求联动状态 (0x19 + 0x00)
     */
    public static void requestLinkStatus(Activity activity) {
        MyApplication app = MyApplication.getInstance();
        // 0x19 group query with no payload.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x19, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    // ==================== 电源管理命令 ====================

    /**
     * 设置电源级别 (0x00 + 0xC2 + 0x01)
     * @param level 电源级别
     */
    public static void setPowerLevel(int level) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC2, (byte) 0x01);
        // level is cut to one byte at index 5 with no scaling.
        packet[5] = (byte) level;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x07配置3命令 (0x07 + 0x03)
     */
    public static void setDeviceOptionThree(int cmd, int value) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x03, (byte) cmd);
        // cmd selects the third header argument and value goes in byte 5, the same shape as the
        // other 0x07 option setters.
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x00电源选项 (0x00 + 0xC2 + 0x02)
     * @param duration 持续时间
     * @param enable 是否启用
     */
    public static void setPowerOption(int duration, boolean enable) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xC2, (byte) 0x02);
        // duration goes in a single byte without scaling, so 0 to 255 fits, and enable becomes 1
        // or 0 in byte 6.
        packet[5] = (byte) duration;
        packet[6] = (byte) (enable ? 1 : 0);
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x00配置0命令 (0x00 + 0xB2 + 0x00)
     * byte5: 0/1
     */
    public static void setOptionZero(boolean on) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB2, (byte) 0x00);
        // Third argument 0x00 within the 0xB2 option family.
        packet[5] = (byte) (on ? 1 : 0);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x07命令 (0x07 + 0x0A)
     */
    public static void requestDeviceReset() {
        MyApplication app = MyApplication.getInstance();
        // Second header byte 0x0A with no payload; dispatched as built.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x0A, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 双参数开关命令 ====================

    /**
     * 设置双参数开关 (通用)
     * @param cmd 命令类型
     * @param on 是否启用
     * @param p1 参数1
     * @param p2 参数2
     */
    public static void setDeviceSwitchPair(int cmd, boolean on, int p1, int p2) {
        MyApplication app = MyApplication.getInstance();
        // Two-value form of setDeviceSwitch: p1 and p2 fill bytes 5 and 6, and the checksum comes
        // from FrameBuilder rather than ProtocolUtil2.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x01, (byte) (on ? 1 : 0));
        packet[5] = (byte) p1;
        packet[6] = (byte) p2;
        packet[29] = (byte) FrameBuilder.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置设备0x00配置2命令 (0x00 + 0xB2 + 0x02)
     * byte5: 0/1
     */
    public static void setOptionTwo(boolean on) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB2, (byte) 0x02);
        // Third argument 0x02 within the 0xB2 option family.
        packet[5] = (byte) (on ? 1 : 0);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 请求设备状态
     * @param cmd 命令类型
     */
    public static void requestDeviceStateById(int cmd) {
        MyApplication app = MyApplication.getInstance();
        // Builds the same frame as requestDeviceState for the same cmd.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x07配置16命令 (0x07 + 0x10)
     */
    public static void setDeviceOptionSixteen(int cmd, int value) {
        MyApplication app = MyApplication.getInstance();
        // Second header byte 0x10 with cmd in the third argument and value cut to one byte at
        // index 5.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x10, (byte) cmd);
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 设备类型管理命令 ====================

    /**
     * 设置设备类型值
     * @param cmd 命令类型
     * @param type 类型值
     */
    public static void setDeviceTypeValue(int cmd, int type) {
        MyApplication app = MyApplication.getInstance();
        // type travels in the third header argument beside the fixed 0x03, so no payload byte is
        // written.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x03, (byte) type);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置设备0x07配置5命令 (0x07 + 0x05)
     */
    public static void setDeviceOptionFive(boolean on, int value) {
        MyApplication app = MyApplication.getInstance();
        // The third argument is 1 or 0 from on, and value is cut to one byte at index 5.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x05, (byte) (on ? 1 : 0));
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备模式
     * @param cmd 命令类型
     * @param mode 模式值
     */
    public static void setDeviceModeById(int cmd, int mode) {
        MyApplication app = MyApplication.getInstance();
        // Builds the same frame as setDeviceMode for the same arguments.
        byte[] packet = ProtocolUtil2.buildPacket((byte) cmd, (byte) 0x02, (byte) mode);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置设备0x07配置4命令 (0x07 + 0x04)
     */
    public static void setDeviceOptionFour(int cmd, int value) {
        MyApplication app = MyApplication.getInstance();
        // Same frame as buildCommandHex produces, but dispatched here instead of returned.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x04, (byte) cmd);
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 发送设备0x00控制命令 (0x00 + 0xB0 + 0x02)
     */
    public static void sendRawCommandTwo(int cmd) {
        MyApplication app = MyApplication.getInstance();
        // The frame comes from buildPacketWithMac with null in place of the string argument, and
        // cmd and 0x00 in the last two; no checksum is recomputed here.
        byte[] packet = ProtocolUtil2.buildPacketWithMac((byte) 0x00, (byte) 0xB0, (byte) 0x02, null, (byte) cmd, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }


    /**
     * 发送设备0x00带字符串参数的命令 (0x00 + 0xB0 + 0x01)
     */
    public static void sendNamedCommand(int cmd, String mac) {
        MyApplication app = MyApplication.getInstance();
        // Same builder as sendRawCommandTwo, with third argument 0x01 and the caller's mac string
        // passed through as given.
        byte[] packet = ProtocolUtil2.buildPacketWithMac((byte) 0x00, (byte) 0xB0, (byte) 0x01, mac, (byte) cmd, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置设备0x00配置3命令 (0x00 + 0xB2 + 0x03)
     * byte5: 0/1
     */
    public static void setOptionThree(boolean on) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB2, (byte) 0x03);
        // Third argument 0x03 within the 0xB2 option family.
        packet[5] = (byte) (on ? 1 : 0);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }

    }

    /**
     * 设置设备0x07配置9命令 (0x07 + 0x09)
     */
    public static void setDeviceOptionNine(int cmd, int value) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x09, (byte) cmd);
        // Second header byte 0x09 with cmd in the third argument and value in byte 5.
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    // ==================== 文本命令 ====================

    /**
     * 发送文本包 (0x00 + 0xB6 + type)
     * @param type 文本类型
     * @param text 文本内容
     */
    public static void sendTextPacket(int type, String text) {
        // 长度校验
        if (type == 1 && text != null && text.getBytes(StandardCharsets.UTF_8).length > 24) return;
        // A type 1 text longer than 24 UTF-8 bytes is dropped by the check above without any error
        // or frame. A null text returns here for types 1 and 2; other types may pass null and send
        // the frame with bytes 5 to 28 untouched.
        if ((type == 1 || type == 2) && text == null) return;

        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x00, (byte) 0xB6, (byte) type);

        if (text != null) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // For types other than 1, a text longer than 24 UTF-8 bytes is cut to its first 24
            // bytes by the loop bound rather than rejected.
            for (int i = 0; i < bytes.length && i < 24; i++) {
                // Text bytes are copied from byte 5 onward, so they must end before the checksum
                // written to byte 29. A 24-character ASCII text fills bytes 5 to 28. The length
                // check above counts UTF-8 bytes, and any non-ASCII character takes more than one
                // byte here.
                packet[5 + i] = bytes[i];
            }
        }

        // Computed after the text bytes are copied so it covers them.
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        // Sent with no connection check and never queued, like requestPing, so a text sent while
        // offline is not stored for later.
        app.sendBytes(packet);
    }

    /**
     * 请求设备0x07状态 (0x07 + 0x00)
     */
    public static void requestDeviceVersion() {
        MyApplication app = MyApplication.getInstance();
        // 0x07 group query with no payload.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }


    // ==================== 产品总开关命令 ====================

    /**
     * 设置产品开关 (0x08 + 0x02)
     * @param on 是否启用
     */
    public static void setDeviceOnOff(boolean on) {
        MyApplication app = MyApplication.getInstance();
        // on selects 0x5A for the third argument and off selects 0x00; no other value can be
        // produced.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x08, (byte) 0x02, on ? (byte) 0x5A : (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备数值 (0x08 + 0x01)
     * @param deviceId 设备ID
     * @param value 数值，仅 deviceId 为 1 时写入
     */
    public static void setDeviceLevelByte(byte deviceId, int value) {
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x08, (byte) 0x01, deviceId);
        // value is sent only for deviceId 1; for any other id byte 5 is forced to 0 whatever value
        // holds.
        packet[5] = (byte) (deviceId == 1 ? value : 0);
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 请求设备状态 (0x08 + 0x00)
     */
    public static void requestDeviceStatus() {
        MyApplication app = MyApplication.getInstance();
        // 0x08 group query with third argument 0x00 and no payload.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x08, (byte) 0x00, (byte) 0x00);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置设备0x07配置6命令 (0x07 + 0x06)
     * @param enable 是否启用
     * @param value 数值
     */
    public static void setDeviceOptionSix(boolean enable, int value) {
        MyApplication app = MyApplication.getInstance();
        // The third argument is 1 or 0 from enable, and value is cut to one byte at index 5.
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x07, (byte) 0x06, (byte) (enable ? 1 : 0));
        packet[5] = (byte) value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }

    /**
     * 设置 0x04 + 0x03 命令 (byte7 = value)
     */
    public static void setDeviceTimeout(int value){
        MyApplication app = MyApplication.getInstance();
        byte[] packet = ProtocolUtil2.buildPacket((byte) 0x04, (byte) 0x03, (byte) 0x00);
        // value goes in byte 7 as one byte while bytes 5 and 6 keep what buildPacket gave them,
        // the same position setTimerMode uses.
        packet[7] = (byte)value;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);
        if (app.bleConnection != null && app.bleConnection.isGattConnected()) {
            app.sendBytes(packet);
        } else {
            app.storage.enqueue(HexUtils.bytesToHex(packet));
        }
    }


}
