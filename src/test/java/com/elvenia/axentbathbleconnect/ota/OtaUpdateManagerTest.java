package com.elvenia.axentbathbleconnect.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.control.BleConnectionManager;
import com.elvenia.axentbathbleconnect.control.BleDataProcessor;
import com.elvenia.axentbathbleconnect.data.OTAUpdateMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import config.OtaConfig;

/**
 * Runs a YMODEM firmware transfer through OtaUpdateManager. The application's writes go to a
 * bootloader played here, whose replies come back through BleDataProcessor.onDataReceived, the
 * entry that BLE notifications use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OtaUpdateManagerTest.DeviceLinkedApp.class)
public class OtaUpdateManagerTest {

    /** MyApplication whose link to the device is the bootloader below instead of the radio. */
    public static class DeviceLinkedApp extends MyApplication {
        Device device;
        final Handler link = new Handler(Looper.getMainLooper());

        @Override
        public void sendBytes(byte[] data) {
            BleDataProcessor.getInstance().setFirmwareData(data);
            for (byte[] reply : device.onWrite(data)) {
                link.post(() -> BleDataProcessor.getInstance().onDataReceived(reply));
            }
        }
    }

    interface Device {
        List<byte[]> onWrite(byte[] data);
    }

    /** A bootloader with a text menu that receives the image by YMODEM (CRC16, 1K blocks). */
    static class YmodemBootloader implements Device {
        static final String MENU = "\r\n== OTA menu ==\r\n1: load image\r\n3: Jump to application\r\n";
        final ByteArrayOutputStream image = new ByteArrayOutputStream();
        final List<String> commands = new ArrayList<>();
        String fileName;
        long fileSize = -1;
        int nextBlock = 1;
        boolean inMenu;
        boolean receiving;
        boolean eotSeen;
        boolean finished;
        boolean ranApplication;

        @Override
        public synchronized List<byte[]> onWrite(byte[] data) {
            String text = new String(data, StandardCharsets.US_ASCII);
            if (!receiving) {
                commands.add(text);
            }
            if (text.equals("AT+RF=0")) {
                return replies("OK");
            }
            if (text.equals("AT+OTA=MAIN_MCU") || text.equals("a")) {
                inMenu = true;
                return replies(MENU);
            }
            if (inMenu && text.equals("1")) {
                inMenu = false;
                receiving = true;
                return replies("Waiting for the file to be sent ... (press 'a' to abort)\r\n", "C");
            }
            if (inMenu && text.equals("3")) {
                inMenu = false;
                ranApplication = true;
                return replies("Jump to user application\r\n");
            }
            if (!receiving) {
                return Collections.emptyList();
            }
            if (data.length == 1 && data[0] == 0x04) {
                eotSeen = true;
                return Arrays.asList(new byte[]{0x06}, new byte[]{0x43});
            }
            int size = data[0] == 0x01 ? 128 : data[0] == 0x02 ? 1024 : -1;
            assertEquals("frame length", size + 5, data.length);
            int block = data[1] & 0xFF;
            assertEquals("block complement", 0xFF, block ^ (data[2] & 0xFF));
            byte[] payload = Arrays.copyOfRange(data, 3, 3 + size);
            int crc = ((data[size + 3] & 0xFF) << 8) | (data[size + 4] & 0xFF);
            assertEquals("block CRC", crcXmodem(payload), crc);
            if (block == 0 && fileName == null) {
                int nameEnd = indexOf(payload, 0);
                fileName = new String(payload, 0, nameEnd, StandardCharsets.US_ASCII);
                int sizeEnd = indexOf(payload, nameEnd + 1);
                fileSize = Long.parseLong(new String(payload, nameEnd + 1, sizeEnd - nameEnd - 1, StandardCharsets.US_ASCII));
                return Arrays.asList(new byte[]{0x06}, new byte[]{0x43});
            }
            if (block == 0 && eotSeen) {
                finished = true;
                receiving = false;
                return replies("\u0006\r\nFile download Completed Successfully\r\n");
            }
            assertEquals("block number", nextBlock & 0xFF, block);
            int keep = (int) Math.min(size, fileSize - image.size());
            image.write(payload, 0, keep);
            nextBlock++;
            return Collections.singletonList(new byte[]{0x06});
        }

        private static List<byte[]> replies(String... texts) {
            List<byte[]> list = new ArrayList<>();
            for (String t : texts) list.add(t.getBytes(StandardCharsets.US_ASCII));
            return list;
        }

        private static int indexOf(byte[] data, int from) {
            for (int i = from; i < data.length; i++) if (data[i] == 0) return i;
            return data.length;
        }

        static int crcXmodem(byte[] data) {
            return crcXmodem(data, 0, data.length, 0);
        }

        static int crcXmodem(byte[] data, int from, int to, int seed) {
            int crc = seed;
            for (int n = from; n < to; n++) {
                byte b = data[n];
                crc ^= (b & 0xFF) << 8;
                for (int i = 0; i < 8; i++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
                crc &= 0xFFFF;
            }
            return crc;
        }
    }

    /**
     * A flash bootloader speaking the 0F ... 04 frame protocol (05 escapes, CRC16 little-endian):
     * 00 info and 01 read are echoed, 02 returns the chained CRC16 of each erase block asked for,
     * 03 erases blocks downwards from an address, 04 writes blocks, 08 runs the application.
     */
    static class FlashBootloader implements Device {
        final int blockSize;
        final byte[] flash;
        final List<String> frames = new ArrayList<>();
        boolean ranApplication;
        int erases;
        int writes;

        FlashBootloader(int size, int blockSize) {
            this.blockSize = blockSize;
            this.flash = new byte[size];
            Arrays.fill(flash, (byte) 0x5A);
        }

        @Override
        public synchronized List<byte[]> onWrite(byte[] data) {
            String text = new String(data, StandardCharsets.US_ASCII);
            if (text.equals("AT+RF=0")) {
                return YmodemBootloader.replies("OK");
            }
            if (text.equals("AT+OTA=MAIN_MCU")) {
                return Collections.emptyList();
            }
            if (data.length == 1 && data[0] == 0x0F) {
                return Collections.singletonList(new byte[]{0x0F});
            }
            assertEquals(0x0F, data[0]);
            assertEquals(0x04, data[data.length - 1]);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int i = 1; i < data.length - 1; i++) {
                if (data[i] == 0x05) i++;
                raw.write(data[i]);
            }
            byte[] body = raw.toByteArray();
            int n = body.length - 2;
            assertEquals("frame CRC", YmodemBootloader.crcXmodem(body, 0, n, 0),
                    (body[n] & 0xFF) | (body[n + 1] & 0xFF) << 8);
            int type = body[0];
            frames.add(Integer.toString(type));
            int address = n > 3 ? (body[1] & 0xFF) | (body[2] & 0xFF) << 8 | (body[3] & 0xFF) << 16 : 0;
            switch (type) {
                case 0x00:
                case 0x01:
                    return Collections.singletonList(data);
                case 0x02: {
                    int blocks = (body[5] & 0xFF) | (body[6] & 0xFF) << 8;
                    byte[] crcs = new byte[blocks * 2];
                    int crc = 0;
                    for (int b = 0; b < blocks; b++) {
                        int start = address + b * blockSize;
                        crc = YmodemBootloader.crcXmodem(flash, start, start + blockSize, crc);
                        crcs[2 * b] = (byte) crc;
                        crcs[2 * b + 1] = (byte) (crc >> 8);
                    }
                    return Collections.singletonList(frame(crcs));
                }
                case 0x03: {
                    int blocks = body[5] & 0xFF;
                    Arrays.fill(flash, address + 1 - blocks * blockSize, address + 1, (byte) 0xFF);
                    erases++;
                    return Collections.singletonList(frame(new byte[]{0x03, 0x63, 0x30}));
                }
                case 0x04: {
                    int blocks = body[5] & 0xFF;
                    System.arraycopy(body, 6, flash, address, blocks * blockSize);
                    writes++;
                    return Collections.singletonList(frame(new byte[]{0x04, (byte) 0x84, 0x40}));
                }
                case 0x08:
                    ranApplication = true;
                    return Collections.emptyList();
                default:
                    throw new AssertionError("unknown command " + type);
            }
        }

        private static byte[] frame(byte[] content) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x0F);
            for (byte b : content) {
                if (b == 0x05 || b == 0x04 || b == 0x0F) out.write(0x05);
                out.write(b);
            }
            out.write(0x04);
            return out.toByteArray();
        }
    }

    public static class Messages {
        final List<String> received = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void onOtaMessage(OTAUpdateMessage message) {
            received.add(message.getMessage());
        }
    }

    private final Messages messages = new Messages();
    private OtaUpdateManager manager;

    @Before
    public void setUp() {
        BleDataProcessor.instance = null;
        EventBus.getDefault().register(messages);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(messages);
        if (manager != null) {
            JobTest.stopCompletionTimer(manager);
        }
    }

    @Test
    public void imageIsTransferredAndNewFirmwareStarted() throws Exception {
        DeviceLinkedApp app = (DeviceLinkedApp) RuntimeEnvironment.getApplication();
        YmodemBootloader device = new YmodemBootloader();
        app.device = device;
        app.deviceName = "ELVENIA_GW";
        app.logPrefix = "MAIN";
        app.lastDeviceAddress = "1.0.2";
        app.dialogShowing = true;
        app.loginRequired = false;
        app.hasNfcFlag = false;
        app.isReceiveMenu = false;

        byte[] firmware = new byte[2500];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 31 + 7);
        File file = new File(app.getFilesDir(), "gateway_v102.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(firmware);
        }
        OtaConfig.firmwarePath = file.getPath();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.currentActivity = activity;
        app.bleConnection = new BleConnectionManager(activity);
        manager = new OtaUpdateManager(activity);
        manager.setFirmwareBytes(firmware);
        manager.startTransfer(1);

        long deadline = System.currentTimeMillis() + 20000;
        while (!device.ranApplication && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("AT+RF=0", "AT+OTA=MAIN_MCU", "1"), device.commands.subList(0, 3));
        assertEquals("gateway_v102.bin", device.fileName);
        assertEquals(firmware.length, device.fileSize);
        assertEquals(4, device.nextBlock);
        assertArrayEquals(firmware, device.image.toByteArray());
        assertTrue(device.finished);
        assertTrue("new firmware started from the menu", device.ranApplication);
        assertTrue(messages.received.contains("ota_update_init"));
    }

    @Test
    public void hexImageIsVerifiedErasedWrittenAndStarted() throws Exception {
        DeviceLinkedApp app = (DeviceLinkedApp) RuntimeEnvironment.getApplication();
        app.deviceName = "ELVENIA_GW";
        app.logPrefix = "MAIN";
        app.lastDeviceAddress = "1.0.3";
        app.dialogShowing = false;
        app.loginRequired = false;

        byte[] firmware = new byte[3000];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 13 + 1);
        StringBuilder hex = new StringBuilder();
        for (int at = 0; at < firmware.length; at += 16) {
            int len = Math.min(16, firmware.length - at);
            int sum = len + (at >> 8) + (at & 0xFF);
            StringBuilder line = new StringBuilder(String.format(":%02X%04X00", len, at));
            for (int i = 0; i < len; i++) {
                line.append(String.format("%02X", firmware[at + i] & 0xFF));
                sum += firmware[at + i] & 0xFF;
            }
            hex.append(line).append(String.format("%02X", -sum & 0xFF)).append("\n");
        }
        hex.append(":00000001FF\n");
        File file = new File(app.getFilesDir(), "main_v103.hex");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(hex.toString().getBytes(StandardCharsets.US_ASCII));
        }
        OtaConfig.firmwarePath = file.getPath();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.currentActivity = activity;
        app.bleConnection = new BleConnectionManager(activity);
        manager = new OtaUpdateManager(activity);
        int appArea = OtaConfig.imageSize - OtaConfig.reservedSize;
        FlashBootloader device = new FlashBootloader(appArea, OtaConfig.blockSize);
        app.device = device;

        manager.startTransfer(1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing in the application writes the lone 0F that PacketHandlerImpl waits for before it
        // opens the bootloader session; the test sends it.
        app.sendBytes(new byte[]{0x0F});

        long deadline = System.currentTimeMillis() + 30000;
        while (!device.ranApplication && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        byte[] expected = new byte[appArea];
        Arrays.fill(expected, (byte) 0xFF);
        System.arraycopy(firmware, 0, expected, 0, firmware.length);
        System.arraycopy(firmware, 0, expected, appArea - 4, 4);
        byte[] sign = {0x00, (byte) 0xEF, 0x78, (byte) 0xF0};
        System.arraycopy(sign, 0, expected, 0, 4);
        assertTrue("application started", device.ranApplication);
        assertTrue(device.erases > 0);
        assertTrue(device.writes > 0);
        assertArrayEquals(expected, device.flash);
        assertTrue(messages.received.contains("ota_update_init"));
    }
}
