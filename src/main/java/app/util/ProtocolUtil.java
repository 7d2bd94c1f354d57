/*
 * Builds and sends fixed-layout command frames and formats packed protocol values; its checksum is
 * the same XOR over bytes 2 to 28 that FrameBuilder uses.
 */
package app.util;

import com.elvenia.axentbathbleconnect.MyApplication;

public abstract class ProtocolUtil {
    public static String formatDuration(int num) {
        // The high nibble counts hundreds and the low nibble tens, e.g. 0x23 gives 230.
        return String.valueOf(((num & 240) >> 4) * 100 + (num & 15) * 10);
    }

    public static boolean isUrinalName(String name) {
        return name != null && !name.isEmpty()
                && (name.startsWith("ELVENIA Urial") || name.startsWith("ELVENIA Urinal"));
    }

    public static byte[] buildCommandFrame(byte command) {
        byte[] cmd = new byte[]{2, -101, -128, command,
                0, command, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 15, 4};
        cmd[29] = (byte)checksum(cmd);

        return cmd;
    }

    public static int checksum(byte[] data) {
        int chk = 0;
        for(int i = 2; i < data.length - 3; ++i) {
            chk ^= data[i];
        }
        return chk;
    }

    public static void sendDefaultCommand() {
        // Sends the frame for command 17 through the application's sendBytes.
        byte[] cmdBytes = buildCommandFrame((byte) 17);

        MyApplication.getInstance().sendBytes(cmdBytes);
    }
}
