package config;

import com.elvenia.axentbathbleconnect.ota.OtaRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of a bootloader firmware update: the flash layout of the device (filled from
 * deviceInfo.json by OtaUpdateManager), the path of the downloaded image, and the ranges and
 * indexes that the verify, erase and write phases walk through.
 */
public class OtaConfig {
    /** Path of the downloaded firmware file. */
    public static String firmwarePath = "";

    /** Flash size of the device in bytes. */
    public static int imageSize = 0x10000;
    /** Bootloader size in bytes; the application occupies imageSize - reservedSize. */
    public static int reservedSize = 0x1000;
    /** Erase block size in bytes; one CRC and one mismatch flag per block. */
    public static int blockSize = 512;
    /** Write block size in bytes. */
    public static int packetSize = 512;
    /** Erase blocks in the application area. */
    public static int blockCount = (imageSize - reservedSize) / blockSize;

    /** Blocks whose CRCs one verify frame asks for. */
    public static int blocksPerFrame = 8;
    /** Blocks erased by one range frame at most. */
    public static int blockGroupSize = 8;
    /** Write blocks carried by one data frame at most. */
    public static int chunkGroupSize = 1;

    /** Verify frame being read back. */
    public static int frameIndex = 0;
    /** Erase range being sent, counted down from the last one. */
    public static int rangeIndex = 0;
    /** Data range being written. */
    public static int blockIndex = 0;

    /** Erase ranges: offset is the highest address of the range, length the number of blocks. */
    public static List<OtaRange> blockList = new ArrayList<>();
    /** Data ranges: offset is the start address, length the number of write blocks. */
    public static List<OtaRange> chunkList = new ArrayList<>();

    /** Hex of the four bytes placed at the reset address so the device enters the bootloader. */
    public static String signHex = "00EF78F0";
    /** Data of the record after a special extended address in the hex file. */
    public static String specialDataHex = "";

    /** Frame that makes the bootloader run the application (command 08 with its CRC). */
    public static byte[] startFrame = {0x0F, 0x08, 0x08, (byte) 0x81, 0x04};
}
