/*
 * Computes a 16-bit CRC with polynomial 0x1021, taking each byte from its most significant bit
 * down. It also appends that CRC to data with the low byte first.
 */
package com.elvenia.axentbathbleconnect.ota;

/**
 * CRC16校验
 */
public abstract class Crc16Util {
    public static int crc16(byte[] data, int size, int seed){
        int index = 0;
        int hex = seed;
        // Walks every byte of data. hex can grow past 16 bits inside the loop, but bit 15 is read
        // with a shift and the result is masked to 16 bits at the end.
        while (index < data.length) {
            byte c = data[index];
            for (int i = 0; i < 8; i++) {
                byte ta = (byte) ((c >> (7 - i)) & 0x01);
                byte ca = (byte) ((hex >> 15) & 0x01);
                hex = hex << 1;
                if (ta == 1) {
                    ca ^= 1;
                }
                if (ca == 1) {
                    hex ^= 0x1021;
                }
            }
            index++;
        }
        hex = hex & 0xFFFF;
        return hex;
    }

    public static byte[] crc16Bytes(byte[] data,int seed){

        int crctemp = crc16(data,data.length,seed);
        // Low byte first, so a CRC of 0x1234 becomes {0x34, 0x12}.
        return new byte[]{(byte)(crctemp&0xFF),(byte)(crctemp >> 8&0xFF)};
    }

    public static byte[] appendCrc(byte[] data){
        // Uses seed 0, and the result is two bytes longer than data.
        return ByteArrayUtil.concat(data,crc16Bytes(data,0));
    }
}
