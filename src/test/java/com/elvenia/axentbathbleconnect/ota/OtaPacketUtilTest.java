/*
 * Checks the data packet OtaPacketUtil builds for the short last slice of an image: the start
 * byte, the index, the leftover bytes, the FF padding and the XOR check byte.
 */
package com.elvenia.axentbathbleconnect.ota;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaPacketUtilTest {

    @Test
    public void lastDataPacketIsPaddedAndChecked() {
        byte[] image = new byte[130];
        // The 130 bytes are one full 128-byte slice plus two more, so packet 1 holds only bytes
        // 128 and 129 before the padding.
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        byte[] packet = OtaPacketUtil.buildDataPacket(image, 1);
        assertEquals(138, packet.length);
        assertEquals((byte) 0xAA, packet[0]);
        assertEquals(1, packet[7]);
        assertEquals((byte) 128, packet[8]);
        assertEquals((byte) 129, packet[9]);
        assertEquals((byte) 0xFF, packet[10]);
        int check = 0;
        // XOR of bytes 2 to 135, the same span BathroomDevices checks before it stores a slice.
        for (int i = 2; i < 136; i++) check ^= packet[i];
        assertEquals((byte) check, packet[136]);
    }
}
