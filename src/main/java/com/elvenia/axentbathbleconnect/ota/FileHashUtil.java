/*
 * Produces a file's SHA-1 digest as 40 upper-case hexadecimal characters, reading the file in 1 KB
 * pieces.
 */
package com.elvenia.axentbathbleconnect.ota;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件SHA1摘要工具
 */
public abstract class FileHashUtil {
    //返回数字摘要格式 表示
    public static String computeSha1(File file){
        // Directories and missing paths give null, and so does any read or digest error below.
        if(!file.isFile()) return null;
        MessageDigest digest = null;
        FileInputStream in = null;
        byte[] buf = new byte[1024];
        int len;
        try {
            //定义摘要算法
            digest =  MessageDigest.getInstance("SHA1");
            //构造IO流
            in = new FileInputStream(file);
            //while文件进度未结束
            while((len = in.read(buf,0,1024)) != -1){
                digest.update(buf, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        //返回摘要
        return String.format("%040X", new BigInteger(1,digest.digest()));//转型
    }
}
