package com.elvenia.axentbathbleconnect.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FirmwareFrameUtilTest {

    private static int crcXmodem(byte[] data, int from, int to) {
        int crc = 0;
        for (int n = from; n < to; n++) {
            crc ^= (data[n] & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }

    private static void assertCrc(byte[] frame) {
        int n = frame.length;
        assertEquals(crcXmodem(frame, 3, n - 2), ((frame[n - 2] & 0xFF) << 8) | (frame[n - 1] & 0xFF));
    }

    @Test
    public void firstFrameNamesTheFileAndItsSize() {
        byte[] frame = FirmwareFrameUtil.buildFirstFrame("main.bin", 2500);
        assertEquals(133, frame.length);
        assertEquals(0x01, frame[0]);
        assertEquals(0x00, frame[1]);
        assertEquals((byte) 0xFF, frame[2]);
        byte[] expected = "main.bin\u00002500\u0000".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(expected, Arrays.copyOfRange(frame, 3, 3 + expected.length));
        assertCrc(frame);
    }

    @Test
    public void lastDataFrameIsPaddedWithSub() {
        byte[] image = new byte[1100];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        byte[] second = FirmwareFrameUtil.buildDataFrame(image, 2);
        assertEquals(1029, second.length);
        assertEquals(0x02, second[0]);
        assertEquals(2, second[1]);
        assertEquals((byte) 0xFD, second[2]);
        assertEquals(image[1024], second[3]);
        assertEquals(image[1099], second[3 + 75]);
        assertEquals(0x1A, second[3 + 76]);
        assertCrc(second);
    }

    @Test
    public void finishFrameIsAnEmptyBlockZero() {
        byte[] frame = FirmwareFrameUtil.buildFinishFrame();
        assertEquals(133, frame.length);
        assertEquals(0x01, frame[0]);
        for (int i = 1; i < 3 + 128; i++) assertEquals(i == 2 ? (byte) 0xFF : 0, frame[i]);
        assertCrc(frame);
    }
}
