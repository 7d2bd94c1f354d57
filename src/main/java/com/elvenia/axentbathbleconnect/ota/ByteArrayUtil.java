/*
 * Joins byte arrays end to end into one new array; it is used to build frames and to append
 * checksums.
 */
package com.elvenia.axentbathbleconnect.ota;

import java.util.Arrays;

/**
 * 数组拼接
 */
public abstract class ByteArrayUtil {
    public static byte[] concat(byte[] first,byte[] ... rest){
        // 确定结果数组长度
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }

        // 复制第一个数组
        byte[] result = Arrays.copyOf(first, totalLength);
        // copyOf has already put first at the front and zero-filled the tail. Each rest array is
        // then placed at the running offset, so concat({1},{2,3}) gives {1,2,3}.
        int offset = first.length;

        // 复制后续数组
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
