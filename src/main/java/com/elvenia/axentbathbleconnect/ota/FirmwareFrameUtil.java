package com.elvenia.axentbathbleconnect.ota;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * YMODEM frames for the text bootloader: block 0 with the file name and size, 1024-byte data
 * blocks and the empty block 0 that ends the session. Each frame is header, block number, its
 * complement, the payload and a big-endian CRC16 (poly 0x1021, seed 0) of the payload.
 */
public abstract class FirmwareFrameUtil {
    public static final byte SOH = 0x01;
    public static final byte STX = 0x02;
    public static final int SMALL_BLOCK = 128;
    public static final int LARGE_BLOCK = 1024;

    public static byte[] buildFirstFrame(String fileName, long fileLength) {
        byte[] payload = new byte[SMALL_BLOCK];
        // US_ASCII encoding turns each non-ASCII character of the name into '?'.
        byte[] name = fileName.getBytes(StandardCharsets.US_ASCII);
        byte[] size = String.valueOf(fileLength).getBytes(StandardCharsets.US_ASCII);
        // Leaves room for a zero byte after the name and one after the size. For example, size
        // "20480" (5 bytes) limits the name to 128 - 5 - 2 = 121 bytes. The name fills 0..120, 121
        // stays 0, the size fills 122..126 and 127 stays 0.
        int nameLen = Math.min(name.length, SMALL_BLOCK - size.length - 2);
        System.arraycopy(name, 0, payload, 0, nameLen);
        System.arraycopy(size, 0, payload, nameLen + 1, size.length);
        return buildFrame(SOH, 0, payload);
    }

    /**
     * Block frameIndex (counted from 1) carries bytes (frameIndex - 1) * 1024 onwards; a short
     * last block is padded with 1A.
     */
    public static byte[] buildDataFrame(byte[] data, int frameIndex) {
        byte[] payload = new byte[LARGE_BLOCK];
        Arrays.fill(payload, (byte) 0x1A);
        // frameIndex must be at least 1. Zero or less gives a negative start, and arraycopy
        // throws. An index past the end of data copies nothing and sends a block of all 1A.
        int start = (frameIndex - 1) * LARGE_BLOCK;
        int len = Math.max(0, Math.min(LARGE_BLOCK, data.length - start));
        System.arraycopy(data, start, payload, 0, len);
        return buildFrame(STX, frameIndex, payload);
    }

    public static byte[] buildFinishFrame() {
        return buildFrame(SOH, 0, new byte[SMALL_BLOCK]);
    }

    private static byte[] buildFrame(byte header, int blockNumber, byte[] payload) {
        // Header, block number, complement and two CRC bytes add 5, so a 128-byte block gives 133
        // bytes and a 1024-byte block gives 1029.
        byte[] frame = new byte[payload.length + 5];
        frame[0] = header;
        // Only the low 8 bits are sent, so the number wraps. Block 257 goes out as 0x01 with
        // complement 0xFE.
        frame[1] = (byte) blockNumber;
        frame[2] = (byte) ~blockNumber;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int crc = Crc16Util.crc16(payload, payload.length, 0);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }
}
