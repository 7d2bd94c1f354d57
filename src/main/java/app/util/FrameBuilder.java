/*
 * Assembles the 32-byte frames sent to the device. Every builder starts from fixed header and
 * trailer bytes and puts the factory code that SpHelper keeps under FACTORY_CODE, with 48 as the
 * fallback, in byte 2. It then fills its own fields and writes checksum into byte 29 last, because
 * the XOR spans bytes 2 to 28. buildSetFrame packs OneSetData entries through encodeFunctionByte
 * and encodeFunctionFlags, which also read the application's current wash function and toilet
 * state.
 */
package app.util;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.OneSetData;
import com.elvenia.axentbathbleconnect.data.ToiletStateData;

import java.util.Calendar;
import java.util.List;

public abstract class FrameBuilder {
    public static byte[] buildSetFrame(byte mode, List<OneSetData> list) {
        Object value = app.util.SpHelper.getInstance().getValue("FACTORY_CODE", 48);
        byte[] frame = new byte[]{2, 10, 48, 5, mode, (byte) (mode + 5),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 4};

        // The stored value must be an Integer or this cast throws; only its low eight bits
        // survive, e.g. 300 becomes 44.
        frame[2] = (byte)((Integer)value).intValue();
        for (int i = 0; i < list.size(); i++) {
            OneSetData data = (OneSetData)list.get(i);

            // Entry i takes three bytes starting at 10 + 3i (function byte, flags, time), e.g.
            // entry 2 fills bytes 16, 17 and 18.
            int base = 10 + i * 3;
            frame[base] = encodeFunctionByte(data.getFunction(), data);
            frame[base + 1] = encodeFunctionFlags(data.getFunction(), data);
            frame[base + 2] = (byte)data.getTime();
        }

        frame[29] = (byte)checksum(frame);

        return frame;
    }

    public static byte[] buildDataFrame(byte type, byte subtype, byte[] data) {
        Object value = app.util.SpHelper.getInstance().getValue("FACTORY_CODE", 48);
        byte[] frame = new byte[]{2, 10, 48, type, subtype, (byte) (type + subtype),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 4};

        frame[2] = (byte)((Integer)value).intValue();

        // data needs at least six bytes, which land in bytes 22 to 27; a shorter array makes
        // arraycopy throw.
        System.arraycopy(data, 0, frame, 22, 6);
        frame[29] = (byte)checksum(frame);

        return frame;
    }

    public static byte[] buildTimeFrame(byte type, byte subtype) {
        byte sum = (byte) (type + subtype);

        long timestamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Calendar counts Sunday as 1, so subtracting one gives Monday 1 through Saturday 6 and
        // Sunday 0, which is then remapped to 7.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }

        int minute = calendar.get(Calendar.MINUTE);

        // Day of week (1 = Monday .. 7 = Sunday) in the upper bits, hour in the lower five bits
        byte hourAndDayOfWeek = (byte)((dayOfWeek << 5) + hour);
        byte minuteByte = (byte)minute;
        Object value = app.util.SpHelper.getInstance().getValue("FACTORY_CODE", 48);

        byte[] frame = new byte[32];
        frame[0] = 2;
        frame[1] = 10;
        // Unlike the other builders, this frame also repeats the factory code in byte 9.
        frame[2] = frame[9] = (byte)((Integer)value).intValue();
        frame[3] = type;
        frame[4] = subtype;
        frame[5] = sum;
        frame[6] = frame[7] = frame[8] = 0;
        frame[10] = frame[11] = frame[12] = frame[13] = 0;
        frame[14] = frame[15] = frame[16] = frame[17] = 0;
        frame[18] = frame[19] = frame[20] = frame[21] = 0;
        frame[22] = frame[23] = 0;
        // For Wednesday at 14:30, day 3 shifted by five gives 96, plus 14 makes 110 here, and byte
        // 25 gets 30.
        frame[24] = hourAndDayOfWeek;
        frame[25] = minuteByte;
        frame[26] = frame[27] = frame[28] = frame[29] = 0;
        frame[30] = 11;
        frame[31] = 4;
        frame[29] = (byte)checksum(frame);

        return frame;
    }

    public static byte encodeFunctionByte(int function, OneSetData data) {
        byte result = 0;

        switch (function) {
            case 1:
                // Functions 1 and 2 put temp in the high nibble beside the function code, e.g.
                // temp 3 with function 1 gives 0x31; functions 4 and 9 send the bare code, and any
                // other function gives 0.
                result = (byte)(data.getTemp() << 4 | 1);
                break;
            case 2:
                result = (byte)(data.getTemp() << 4 | 2);
                break;
            case 4:
                result = 4;
                break;
            case 9:
                result = 9;
                break;
        }

        return result;
    }

    public static byte encodeFunctionFlags(int function, OneSetData data) {
        MyApplication app = MyApplication.getInstance();
        ToiletStateData ts = MyApplication.getInstance().toiletState;
        int massage = data.getMassage();
        byte result = 0;

        switch (function) {
            case 1:
                // Water goes in bits 4 and up, position in the low bits, massage bit 0 into bit 3
                // and massage bit 1 into bit 7. The parts are added, so each must stay inside its
                // own bits. Example: water 2, position 3, massage 3 gives 32 + 3 + 8 + 128 = 171.
                result = (byte)((data.getWater() << 4) + data.getPosition()
                        + ((massage & 1) << 3) + ((massage >> 1 & 1) << 7));
                break;
            case 2:
                result = (byte)((data.getWater() << 4) + data.getPosition()
                        + ((massage & 1) << 3) + ((massage >> 1 & 1) << 7));
                break;
            case 4: {
                // Depends on the global current function: with moving drying off the flags are
                // plain temp; with it on, the nozzle position fills the high nibble and bit 7 of
                // the drying mode is added.
                if (!app.currentFunction.getWashFunction().isMoveDry()) {
                    result = (byte)data.getTemp();
                } else {
                    result = (byte)(data.getTemp()
                            + (ts.getDryingNozzlePosition() << 4)
                            + (ts.getMoveDryingMode() & 128));
                }
                break;
            }
            case 9: {
                result = (byte)(app.currentFunction.getWashFunction().isEcoFlush() ? 1 : 0);
                break;
            }
            default:
                result = 0;
                break;
        }

        return result;
    }

    public static byte[] buildControlFrame(int id, int cmdType, int value1, int value2) {
        Object value = app.util.SpHelper.getInstance().getValue("FACTORY_CODE", 48);
        byte[] frame = new byte[]{2, -101, 48, 16, 0,
                16, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 15, 4};

        frame[2] = (byte)((Integer)value).intValue();
        // id is written big-endian across bytes 8 and 9, e.g. 0x1234 gives 0x12 then 0x34; any
        // higher bits are dropped.
        frame[8] = (byte)((id & 65280) >> 8);
        frame[9] = (byte)(id & 255);
        frame[10] = (byte)cmdType;
        frame[11] = (byte)value1;
        frame[12] = (byte)value2;
        frame[29] = (byte)checksum(frame);

        return frame;
    }

    // XOR over everything between the two header bytes and the last three trailer bytes
    public static int checksum(byte[] data) {
        int sum = 0;
        // For a 32-byte frame the loop covers indices 2 to 28, so byte 29, where the result is
        // stored, never feeds into itself.
        for (int i = 2; i < data.length - 3; i++) {
            sum ^= data[i];
        }
        return sum;
    }
}
