/*
 * Builds a second packet format that begins AA 55. It makes a header packet with the packet count
 * and byte sum, numbered 138-byte data packets each carrying a 128-byte slice of the frame, and a
 * fixed end command. Short slices are padded with 0xFF, and the byte sum counts that padding, so
 * the header's sum matches the padded payload.
 */
package com.elvenia.axentbathbleconnect.ota;

import com.elvenia.axentbathbleconnect.control.HexUtils;

import java.util.Arrays;

/**
 * 分包算法
 */
public abstract class OtaPacketUtil {
    public static int sumChecksum(byte[] bytes){
        int sum = 0;
        for(int i = 0; i < bytes.length; i++){
            sum = sum + (bytes[i] & 0xFF);
        }
        // Adds 0xFF for each padding byte up to the next multiple of 128, so 130 bytes add 126 ×
        // 255.
        if((bytes.length % 128) != 0){
            sum = sum + ((bytes.length / 128 + 1) * 128 - bytes.length) * 0xFF;
        }
        return sum;
    }

    public static int xorChecksum(byte[] bytes) {
        int check = 0;
        // XOR of every byte except the first two and the last. In buildHeaderPacket it covers
        // bytes 2..11 and leaves byte 12 for the result.
        for (int i = 2; i < bytes.length - 1; i++) {
            check = check ^ bytes[i];
        }
        return check;
    }

    public static int xorChecksumTrimmed(byte[] bytes) {
        int check = 0;
        // Also skips the second-to-last byte, so in a data packet it covers bytes 2..135 and
        // leaves out the checksum slot and the trailing 0x00.
        for (int i = 2; i < bytes.length - 2; i++) {
            check = check ^ bytes[i];
        }
        return check;
    }

    public static byte[] buildDataPacket(byte[] frame, int index) {
        byte[] bytes = new byte[138];
        java.util.Arrays.fill(bytes, (byte) 0xFF);

        bytes[0] = (byte)(0xAA & 0xFF);
        bytes[1] = (byte) (0x55 & 0xFF);

        bytes[2] = 0x05;
        bytes[3] = 0x00;
        bytes[4] = (byte)(0x84 & 0xFF);//长度
        bytes[5] = (byte)(0xD3 & 0xFF);
        bytes[6] = (byte)((index >> 8) & 0xFF);
        bytes[7] = (byte)((index & 0xFF));

        // Packet index carries the bytes from index × 128 on. Full slices copy 128 bytes and the
        // last partial one copies what remains, e.g. a 300-byte frame gives 44 bytes at index 2,
        // with the rest left as 0xFF.
        if(index < (frame.length / 128)){
            System.arraycopy(frame, index * 128,bytes, 8, 128);
        }else{
            System.arraycopy(frame, index * 128,bytes, 8, frame.length - index * 128);
        }
        bytes[136] = (byte)xorChecksumTrimmed(bytes);
        bytes[137] = 0x00;
        return bytes;
    }

    public static byte[] buildHeaderPacket(byte[] frame) {
        byte[] bytes = new byte[13];
        bytes[0] = (byte)(0xAA & 0xFF);
        bytes[1] = (byte)(0x55 & 0xFF);
        bytes[2] = 0x05;
        bytes[3] = 0x00;
        bytes[4] = 0x08;
        bytes[5] = (byte)(0xD2 & 0xFF);

        // Rounded-up count of 128-byte packets, e.g. 300 bytes give 3. The count and the sum are
        // stored high byte first.
        int packets = frame.length / 128;
        if ((frame.length % 128) != 0) {
            packets += 1;
        }

        bytes[6] = (byte) ((packets >> 8) & 0xFF);
        bytes[7] = (byte) ((packets) & 0xFF);

        int sumcc = sumChecksum(frame);
        bytes[8] = (byte) ((sumcc >> 24) & 0xFF);
        bytes[9] = (byte) ((sumcc >> 16) & 0xFF);
        bytes[10] = (byte) ((sumcc >> 8) & 0xFF);
        bytes[11] = (byte) (sumcc & 0xFF);

        bytes[12] = (byte)xorChecksum(bytes);
        return bytes;
    }

    public static byte[] buildEndCommand() {
        return HexUtils.hexToBytes("AA55050003D1FC2B");
    }
}
