/*
 * Assembles fixed-layout packets: header, function code and data bytes, an optional six-byte MAC,
 * an XOR checksum and a two-byte trailer.
 */
package app.util;

public abstract class ProtocolUtil2 {
    /**
     * XORs the bytes from index 2 up to, but not including, length-3, skipping the header,
     * checksum slot and trailer. For a 32-byte packet that covers bytes 2 to 28; callers keep the
     * low byte.
     */
    public static int checksum(byte[] data) {
        int checksum = 0;
        for (int i=2; i<data.length-3; i++) checksum ^= data[i];
        return checksum;
    }

    public static byte[] buildDefaultPacket() {
        byte[] bytes = new byte[9];
        bytes[0] = (byte) 0xa5;
        bytes[1] = 0x5a;
        bytes[2] = 0x00;
        bytes[3] = 0x03;
        bytes[4] = 0x01;
        bytes[5] = 0x00;
        // The checksum covers bytes 2 to 5 here: 0x00^0x03^0x01^0x00 = 0x02.
        bytes[6] = (byte) checksum(bytes);
        bytes[7] = 0x0f;
        bytes[8] = (byte) 0xff;

        return bytes;
    }

    public static byte[] buildPacket(byte funcHigh, byte funcLow, byte data1) {
        return buildPacketWithMac(funcHigh, funcLow, data1, null, (byte)0, (byte) 0);
    }

    /**
     * mac needs at least six colon-separated hex pairs, or parsing throws. The pairs fill bytes 20
     * to 25 before the checksum is taken, so they are included in it.
     */
    public static byte[] buildPacketWithMac(byte funcHigh, byte funcLow, byte data1, String mac, byte data2, byte data3) {
        byte[] packet = new byte[32];

        packet[0] = 2;
        packet[1] = (byte)0xca;
        packet[2] = funcHigh;
        packet[3] = funcLow;
        packet[4] = data1;
        if (data2 != 0) {
            packet[5] = data2;
        }
        if (data3 != 0) {
            packet[6] = data3;
        }
        for (int i=7; i<31; i++) {
            packet[i] = 0;
        }
        packet[packet.length-2] = 0x0b;
        packet[packet.length-1] = 0x04;

        if (mac != null) {
            String[] strs = mac.split(":");
            packet[20] = (byte)Integer.parseInt(strs[0],16);
            packet[21] = (byte)Integer.parseInt(strs[1],16);
            packet[22] = (byte)Integer.parseInt(strs[2],16);
            packet[23] = (byte)Integer.parseInt(strs[3],16);
            packet[24] = (byte)Integer.parseInt(strs[4],16);
            packet[25] = (byte)Integer.parseInt(strs[5],16);
        }

        packet[29] = (byte) checksum(packet);

        return packet;
    }
}
