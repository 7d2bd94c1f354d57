/*
 * Builds 32-byte control packets for a bath device and sends them. Every packet keeps the same
 * three leading bytes and two trailing bytes. It carries a command type at index 3, a parameter at
 * index 4, a 16-bit value split high then low over indices 5 and 6, and an XOR checksum at index
 * 29. Each packet is a new array, and each send method picks its transport per call from the
 * current GATT state.
 */
package app.util;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.control.BleConnectionManager;
import com.elvenia.axentbathbleconnect.control.HexUtils;

public abstract class BathCommands {
    /**
     * 生成蓝牙浴缸控制指令的校验码.
     * <p>
     * 校验规则:从索引2开始到倒数第4个字节之间,所有字节进行异或.
     *
     * @param bytes 已预留校验位，长度应为32个字节
     * @return 校验码
     */
    public static int checksum(byte[] bytes) {
        // For a 32-byte packet the loop XORs indices 2 through 28 and stops before 29, so the
        // checksum byte and the two trailing bytes never affect the result. A packet of 5 bytes or
        // fewer leaves the sum at 0.
        int sum = 0;
        for (int i = 2; i < bytes.length - 3; i++) {
            // Bytes are signed, so a negative byte sign-extends and the int result can be
            // negative; every caller keeps only the low 8 bits by casting back to byte.
            sum ^= bytes[i];
        }
        return sum;
    }

    /**
     * 创建蓝牙浴缸控制指令，并写入当前水温.
     * <p>
     *
     * @param type  指令类型
     * @param param 指令参数
     * @return 构造好的指令字节
     */
    public static byte[] buildCommand(int type, int param) {
        // type and param are narrowed to one byte each, so only their low 8 bits survive; a param
        // of 300 would be sent as 44.
        byte[] bytes = new byte[]{
                (byte) 0x02,
                (byte) 0xA3,
                (byte) 0x03,
                (byte) type,   // 指令类型
                (byte) param,  // 指令参数
                (byte) 0x00,   // 水温高
                (byte) 0x00,   // 水温低
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,   // 校验码
                (byte) 0x0F,
                (byte) 0x04
        };

        // 取出水温
        int waterTemp = MyApplication.getInstance().bathDeviceState.getWaterTemperature();
        // The current water temperature is stored big-endian, so 385 becomes 0x01 at index 5 and
        // 0x81 at index 6.
        bytes[5] = (byte) (waterTemp >> 8 & 0xFF); // 高字节
        bytes[6] = (byte) (waterTemp & 0xFF);      // 低字节

        // The checksum is written last because it covers indices 5 and 6; computing it before the
        // temperature bytes would store a stale value.
        bytes[29] = (byte) checksum(bytes); // 校验码

        return bytes;
    }

    public static String buildHexCommand(boolean power, int temperature) {
        // The temperature is scaled by 10, so 38 becomes 380 and is sent as 0x01 then 0x7C. Unlike
        // buildCommand, this packet carries no water temperature and sets index 7 to 100.
        int temp = (int) temperature * 10;
        byte[] bytes = newEmptyPacket();
        bytes[3] = 1;
        bytes[4] = (byte) (power ? 1 : 0); // 参数
        bytes[5] = (byte) (temp >> 8 & 0xFF); // 高字节
        bytes[6] = (byte) (temp & 0xFF);      // 低字节
        bytes[7] = (byte) 100;
        bytes[29] = (byte) checksum(bytes); // 校验码
        return HexUtils.bytesToHex(bytes);
    }

    /**
     * Returns a fresh template on each call with type, parameter and checksum zeroed, so callers
     * can fill it in place without touching other packets.
     */
    public static byte[] newEmptyPacket() {
        return new byte[]{
                (byte) 0x02,
                (byte) 0xA3,
                (byte) 0x03,
                (byte) 0x00,   // 指令类型
                (byte) 0x00,   // 指令参数
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,   // 校验码
                (byte) 0x0F,
                (byte) 0x04
        };
    }

    // region 发送指令：蓝牙已连接时直接发送字节，否则以十六进制字符串交给 storage 发送

    /**
     * 类型=9
     */
    public static void sendOptionNine(boolean index) {
        // Each sender uses the same route. Over a live BLE connection, raw bytes are sent;
        // otherwise the hex string goes to storage. bleManager may be null.
        byte[] command = buildCommand(9, index ? 1 : 0);
        // A true index becomes parameter 1 and false becomes 0. The rest of the packet comes from
        // buildCommand, including the current water temperature.
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            // Sends the hex form of the same bytes, checksum included, so both routes carry
            // identical content.
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 类型=2
     */
    public static void sendOptionTwo(boolean index) {
        byte[] command = buildCommand(2, index ? 1 : 0);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 类型=11
     */
    public static void sendOptionEleven(boolean index) {
        byte[] command = buildCommand(11, index ? 1 : 0);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 类型=1，数值乘以10后写入索引5、6
     */
    public static void sendTemperatureHeat(boolean index, int param) {
        MyApplication application = MyApplication.getInstance();
        // The value is scaled so 38 becomes 380 across indices 5 and 6. Values above 6553 exceed
        // 16 bits, and only the low 16 bits are kept.
        int totalSeconds = param * 10;
        byte[] bytes = newEmptyPacket();
        bytes[3] = 1;
        bytes[4] = (byte) (index ? 1 : 0);
        bytes[5] = (byte) (totalSeconds >> 8 & 0xFF); // 高字节
        bytes[6] = (byte) (totalSeconds & 0xFF);      // 低字节
        bytes[7] = (byte) 100;
        bytes[29] = (byte) checksum(bytes); // 校验码
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(bytes);
        } else {
            // The fallback rebuilds the packet with buildHexCommand, which writes the same type,
            // flag, scaled value, index 7 and checksum, so both routes send equal bytes.
            String commandStr = buildHexCommand(index, param);
            application.storage.send(commandStr);
        }
    }

    /**
     * 类型=16
     */
    public static void sendOptionSixteen(int param) {
        // param is passed straight through, and buildCommand truncates it to its low byte.
        byte[] command = buildCommand(16, param);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 类型=6
     */
    public static void sendOptionSix(boolean index) {
        byte[] command = buildCommand(6, index ? 1 : 0);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 类型=8
     */
    public static void sendOptionEight(int param) {
        // As with type 16, any int param is accepted and narrowed to one byte.
        byte[] command = buildCommand(8, param);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 灯光模式设置（类型=5）
     */
    public static void sendLightMode(int model1, int model2) {
        // While each is below 8, model1 fills bits 2 to 4 and model2 fills bits 5 to 7, and the
        // low two bits flag which ones are nonzero. Example: model1 2 and model2 1 give 8 | 32 | 3
        // = 43.
        int bits =
                (model1 << 2) |
                        (model2 << 5) |
                        (model1 != 0 && model2 != 0 ? 3 :
                                model1 != 0 ? 1 :
                                        model2 != 0 ? 2 : 0);
        // Larger models shift past bit 7 and are cut off when buildCommand narrows bits to a byte.
        // For example, model2 8 shifts to 256 and leaves only the flag value 2.
        byte[] command = buildCommand(5, bits);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            application.storage.send(HexUtils.bytesToHex(command));
        }
    }

    /**
     * 类型=14，并写入当前水温
     */
    public static void sendWaterTemperature(int param) {
        MyApplication application = MyApplication.getInstance();
        byte[] bytes = newEmptyPacket();
        // Written by hand, but it produces the same bytes as buildCommand(14, param): type,
        // narrowed param, then the current water temperature high and low.
        bytes[3] = 14;
        bytes[4] = (byte) param;
        int waterTemp = MyApplication.getInstance().bathDeviceState.getWaterTemperature();
        bytes[5] = (byte) (waterTemp >> 8 & 0xFF); // 温度高字节
        bytes[6] = (byte) (waterTemp & 0xFF);      // 温度低字节
        bytes[29] = (byte) checksum(bytes); // 校验码
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(bytes);
        } else {
            String commandStr = HexUtils.bytesToHex(bytes);
            application.storage.send(commandStr);
        }
    }

    /**
     * 类型=4，数值乘以10后写入索引5、6
     */
    public static void sendTemperatureLevel(int param) {
        int totalSeconds = param * 10;
        byte[] bytes = newEmptyPacket();
        bytes[3] = 4;
        // Index 4 stays 0 and index 7 is left unset, unlike sendTemperatureHeat. A param of 40
        // becomes 400, sent as 0x01 then 0x90.
        bytes[4] = 0; // 参数
        bytes[5] = (byte) (totalSeconds >> 8 & 0xFF); // 高字节
        bytes[6] = (byte) (totalSeconds & 0xFF);      // 低字节
        bytes[29] = (byte) checksum(bytes); // 校验码
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(bytes);
        } else {
            String commandStr = HexUtils.bytesToHex(bytes);
            application.storage.send(commandStr);
        }
    }

    /**
     * 类型=0
     */
    public static void sendReset() {
        // Only the fixed leading and trailing bytes remain nonzero, so the XOR over indices 2 to
        // 28 is just 0x03 and the checksum is 3.
        byte[] command = BathCommands.newEmptyPacket();
        command[3] = 0;
        command[4] = 0;
        command[29] = (byte) checksum(command);
        MyApplication application = MyApplication.getInstance();
        BleConnectionManager bleManager = application.bleConnection;
        if (bleManager != null && bleManager.isGattConnected()) {
            application.sendBytes(command);
        } else {
            String commandStr = HexUtils.bytesToHex(command);
            application.storage.send(commandStr);
        }
    }

    // endregion
}
