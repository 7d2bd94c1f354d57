/*
 * Feeds BathroomDevices frames from ProtocolUtil2 and OtaPacketUtil and checks its replies and the
 * fields they change: the handshake and sub-device list, a towel command split over two writes, a
 * bathtub fill relayed as hex, and the packet OTA sequence.
 */
package hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.ProtocolUtil2;
import com.elvenia.axentbathbleconnect.ota.OtaPacketUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The device stand-in's frame handler on the plain JVM, fed with frames built by the app's own builders. */
public class BathroomDevicesTest {

    private final BathroomDevices devices = new BathroomDevices("BATH_TEST", "A4:C1:38:00:00:01");

    /**
     * Builds a towel frame for dev 5, func 1 with the on flag. Bytes 5 and 6 are set after
     * buildPacket, so the checksum at 29 has to be recomputed.
     */
    private static byte[] towelOn(int temp, int hours) {
        byte[] f = ProtocolUtil2.buildPacket((byte) 0x05, (byte) 0x01, (byte) 1);
        f[5] = (byte) temp;
        f[6] = (byte) hours;
        f[29] = (byte) ProtocolUtil2.checksum(f);
        return f;
    }

    @Test
    public void handshakeThenSubDeviceList() {
        byte[] hello = devices.hello();
        assertEquals("02CF00B100", BathroomDevices.hex(hello).substring(0, 10));
        // Hex characters 60 onwards are bytes 30 and 31, the 0B 04 tail.
        assertEquals("0B04", BathroomDevices.hex(hello).substring(60));

        List<byte[]> r = devices.handle(ProtocolUtil2.buildPacket((byte) 0, (byte) 0xB1, (byte) 0));
        assertEquals(1, r.size());
        assertEquals((byte) 0xB1, r.get(0)[3]);
        assertEquals(1, r.get(0)[4]);
        assertTrue(devices.linked);

        byte[] list = devices.handle(ProtocolUtil2.buildPacket((byte) 0, (byte) 0xB1, (byte) 3)).get(0);
        // Every type is bound. Types 1-6 set bits 0-5 and the heater sets 0x40, which gives 7F.
        // The bath towel, second mirror, curtain, lighting, aux and ambient types give 3F.
        assertEquals(0x7F, list[14]);
        assertEquals(0x3F, list[15]);
        assertEquals(ProtocolUtil2.checksum(list), list[29]);
    }

    @Test
    public void towelCommandChangesStateAndReply() {
        // A frame starting with 02 needs 32 bytes, so the first 20 stay pending with no reply. The
        // last 12 complete the frame and yield the towel state and a C0 frame.
        List<byte[]> r = devices.onWrite(Arrays.copyOf(towelOn(4, 3), 20));
        assertTrue(r.isEmpty());
        r = devices.onWrite(Arrays.copyOfRange(towelOn(4, 3), 20, 32));
        assertEquals(2, r.size());
        assertTrue(devices.towelOn[0]);
        assertEquals(0x01, r.get(0)[11] & 0x01);
        assertEquals(4, r.get(0)[5]);
        byte[] combined = r.get(1);
        assertEquals((byte) 0xC0, combined[3]);
        // Level 4 is below 30, so towelLevel keeps it as 4, and the C0 frame holds 4 << 5 in bits
        // 5-7.
        assertEquals(4 << 5, combined[6] & 0xE0);

        devices.handle(ProtocolUtil2.buildPacket((byte) 0x05, (byte) 0x01, (byte) 0));
        assertEquals(0, devices.state(5)[11] & 0x01);
    }

    @Test
    public void bathtubFillOverTheRelay() {
        // BathCommands.buildHexCommand(true, 40): fill on at 40.0 degrees
        byte[] fill = new byte[32];
        fill[0] = 0x02;
        fill[1] = (byte) 0xA3;
        fill[2] = 0x03;
        fill[3] = 0x01;
        fill[4] = 0x01;
        fill[5] = 0x01;
        // Bytes 5-6 are 01 90, which is 400 tenths of a degree, and the 3A state frame reads them
        // back.
        fill[6] = (byte) 0x90;
        fill[7] = 100;
        fill[30] = 0x0F;
        fill[31] = 0x04;
        fill[29] = (byte) ProtocolUtil2.checksum(fill);
        // onFrame keeps only the 32-byte replies, as hex.
        List<String> r = devices.onFrame(BathroomDevices.hex(fill));
        assertEquals(1, r.size());
        byte[] state = BathroomDevices.unhex(r.get(0));
        assertEquals("023A", r.get(0).substring(0, 4));
        assertEquals(1, state[12]);
        assertEquals(400, (state[5] & 0xFF) << 8 | (state[6] & 0xFF));
    }

    @Test
    public void packetProtocolOta() {
        byte[] image = new byte[200];
        Arrays.fill(image, (byte) 7);
        // With no header sent yet, otaPackets is 0, so the end command resets the transfer and
        // answers E2.
        assertEquals((byte) 0xE2, devices.onWrite(OtaPacketUtil.buildEndCommand()).get(0)[4]);
        byte[] r = devices.onWrite(OtaPacketUtil.buildHeaderPacket(image)).get(0);
        assertEquals((byte) 0xE3, r[4]);
        assertEquals(0, r[6]);
        r = devices.onWrite(OtaPacketUtil.buildDataPacket(image, 0)).get(0);
        assertEquals(1, r[6]);
        // Once the next index reaches the packet count from the header, the reply turns from E3 to
        // E4.
        r = devices.onWrite(OtaPacketUtil.buildDataPacket(image, 1)).get(0);
        assertEquals((byte) 0xE4, r[4]);
        assertEquals(2, devices.otaImage.size());
    }
}
