/*
 * Decodes device presence reports. parseDeviceList turns a length-prefixed list of type and MAC
 * entries into a JSON string. buildSubDevices rebuilds the application's shared deviceList from
 * presence bits and then calls updateDeviceFlags, which resets the static flags and recomputes
 * them from that list. The flags reflect deviceList only as of the last updateDeviceFlags call.
 */
package app.util;

import android.content.Context;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.data.SubDeviceBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public abstract class SubDeviceParser {
    /**
     * Each flag is true when deviceList held at least one entry of that type at the last
     * updateDeviceFlags call.
     */
    public static boolean hasDeviceType1 = false;
    public static boolean hasDeviceType3 = false;
    public static boolean hasDeviceType2 = false;
    public static boolean hasDeviceType25 = false;
    public static boolean hasDeviceType21 = false;
    public static boolean hasDeviceType9 = false;
    public static boolean hasDeviceType7 = false;
    /**
     * Set when type 6 or type 22 is present.
     */
    public static boolean hasDualDevice = false;
    public static boolean hasDeviceType5 = false;
    public static boolean hasDeviceType8 = false;
    public static boolean hasDeviceType15 = false;
    public static boolean hasDeviceType4 = false;
    public static boolean hasDeviceType6 = false;
    public static boolean hasDeviceType22 = false;

    public static String parseDeviceList(byte[] data) {
        // A big-endian payload length from bytes 2 and 3, each read as an unsigned value.
        int length = ((data[2] & 0xFF) << 8) + (data[3] & 0xFF);
        // Each entry is one type byte followed by a six byte MAC address
        int count = length / 7;

        JSONArray array = new JSONArray();

        // Trailing bytes that do not fill a whole entry are skipped, e.g. length 15 gives two
        // entries, at bytes 5 to 11 and 12 to 18; data must hold 5 + 7 × count bytes.
        for (int i = 0; i < count; i++) {
            JSONObject obj = new JSONObject();

            int base = i * 7;
            // Stored as a Java byte, so types above 127 appear negative in the JSON.
            obj.put("deviceType", (byte)(data[5 + base] & 0xFF));
            obj.put("macAddress", formatMacAddress(data, 6 + base));

            array.add(obj);
        }

        return array.toJSONString();
    }

    public static void buildSubDevices(Context ctx, byte[] data) {
        // Bytes 14 and 15 are presence bit fields, so data must hold at least 16 bytes; tempValue
        // is shifted in the loop below, which is why its bit 6 is tested before that loop.
        int tempValue = data[14];
        int temp = data[15];
        MyApplication app = MyApplication.getInstance();

        // The list is rebuilt from scratch, and its order follows the checks below, not the type
        // numbers.
        app.deviceList.clear();

        if ((data[15] & 8) >> 3 == 1) {
            SubDeviceBean bean = new SubDeviceBean();

            bean.setName(DeviceResources.getDeviceLabel(ctx, 9));
            bean.setDeviceType(9);
            app.deviceList.add(bean);
        }

        if ((data[15] & 32) >> 5 == 1) {
            SubDeviceBean bean = new SubDeviceBean();

            bean.setName(DeviceResources.getDeviceLabel(ctx, 25));
            bean.setDeviceType(25);
            app.deviceList.add(bean);
        }

        // Example: byte 14 of 0x45 (bits 0, 2 and 6) adds type 7 here and types 1 and 3 in the
        // loop.
        if ((tempValue & 64) >> 6 == 1) {
            SubDeviceBean bean = new SubDeviceBean();
            bean.setName(DeviceResources.getDeviceLabel(ctx, 7));
            bean.setDeviceType(7);
            app.deviceList.add(bean);
        }

        if ((data[15] & 4) >> 2 == 1) {
            SubDeviceBean bean = new SubDeviceBean();
            bean.setName(DeviceResources.getDeviceLabel(ctx, 8));
            bean.setDeviceType(8);
            app.deviceList.add(bean);
        }

        if ((data[15] & 16) >> 4 == 1) {
            SubDeviceBean bean = new SubDeviceBean();
            bean.setName(DeviceResources.getDeviceLabel(ctx, 15));
            bean.setDeviceType(15);
            app.deviceList.add(bean);
        }

        // The low six bits of byte 14 flag device types 1 to 6
        for (int i = 0; i < 6; i++) {
            if ((tempValue & 1) == 1) {
                SubDeviceBean bean = new SubDeviceBean();
                bean.setName(DeviceResources.getDeviceLabel(ctx, i + 1));
                bean.setDeviceType(i + 1);
                app.deviceList.add(bean);
            }
            tempValue >>= 1;
            // Set on every pass, so the list counts as loaded once this loop runs, even if no bit
            // is set.
            app.subDevicesLoaded = true;
        }

        if ((temp & 2) >> 1 == 1) {
            SubDeviceBean bean = new SubDeviceBean();
            bean.setName(DeviceResources.getDeviceLabel(ctx, 22));
            bean.setDeviceType(22);
            app.deviceList.add(bean);
        }

        if ((temp & 1) == 1) {
            SubDeviceBean bean = new SubDeviceBean();
            bean.setName(DeviceResources.getDeviceLabel(ctx, 21));
            bean.setDeviceType(21);
            app.deviceList.add(bean);
        }

        // Must come after the list rebuild, since the flags are derived from deviceList.
        updateDeviceFlags();
    }

    public static void updateDeviceFlags() {
        MyApplication app = MyApplication.getInstance();

        resetDeviceFlags();

        // Types without a case, such as 0, set no flag.
        for (int i = 0; i < app.deviceList.size(); i++) {
            int type = ((SubDeviceBean)app.deviceList.get(i)).getDeviceType();

            switch (type) {
                case 1:
                    hasDeviceType1 = true;
                    break;
                case 2:
                    hasDeviceType2 = true;
                    break;
                case 3:
                    hasDeviceType3 = true;
                    break;
                case 4:
                    hasDeviceType4 = true;
                    break;
                case 5:
                    hasDeviceType5 = true;
                    break;
                case 6:
                    hasDeviceType6 = true;
                    hasDualDevice = true;
                    break;
                case 7:
                    hasDeviceType7 = true;
                    break;
                case 8:
                    hasDeviceType8 = true;
                    break;
                case 9:
                    hasDeviceType9 = true;
                    break;
                case 15:
                    hasDeviceType15 = true;
                    break;
                case 21:
                    hasDeviceType21 = true;
                    break;
                case 22:
                    hasDeviceType22 = true;
                    hasDualDevice = true;
                    break;
                case 25:
                    hasDeviceType25 = true;
                    break;
            }
        }
    }

    public static void resetDeviceFlags() {
        hasDeviceType1 = false;
        hasDeviceType3 = false;
        hasDeviceType2 = false;
        hasDeviceType25 = false;
        hasDeviceType21 = false;
        hasDeviceType9 = false;
        hasDeviceType7 = false;
        hasDualDevice = false;
        hasDeviceType5 = false;
        hasDeviceType8 = false;
        hasDeviceType15 = false;
        hasDeviceType4 = false;
        hasDeviceType6 = false;
        hasDeviceType22 = false;
    }

    // The MAC address is stored least significant byte first; an all-zero address yields null
    public static String formatMacAddress(byte[] data, int offset) {
        StringBuilder mac = new StringBuilder();
        // Bytes are written from offset + 5 down to offset, so six bytes read in order A to F
        // appear as F:E:D:C:B:A; data must extend to offset + 5.
        mac.append(HexUtils.byteToHex(data[offset + 5]));
        mac.append(":");
        mac.append(HexUtils.byteToHex(data[offset + 4]));
        mac.append(":");
        mac.append(HexUtils.byteToHex(data[offset + 3]));
        mac.append(":");
        mac.append(HexUtils.byteToHex(data[offset + 2]));
        mac.append(":");
        mac.append(HexUtils.byteToHex(data[offset + 1]));
        mac.append(":");
        mac.append(HexUtils.byteToHex(data[offset]));

        if (data[offset] == 0 && data[offset + 1] == 0 && data[offset + 2] == 0
                && data[offset + 3] == 0 && data[offset + 4] == 0 && data[offset + 5] == 0) {
            return null;
        } else {
            // The substring spans the whole builder, so the full six-part string is returned.
            return mac.toString().substring(0, mac.length());
        }
    }
}
