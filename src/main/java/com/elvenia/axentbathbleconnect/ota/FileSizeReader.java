/*
 * Reports a file's size in bytes, and creates the file empty if it does not exist yet.
 */
package com.elvenia.axentbathbleconnect.ota;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地文件管理
 */
public class FileSizeReader {
    public String tag = "FileManager";

    /**
     * 获取路径文件大小
     */
    public long getFileSize(File filePath) {

        long size = 0L;

        try {
            // available() on a freshly opened stream serves as the size. A missing file yields 0
            // after it is created, and an I/O error also leaves 0.
            if (filePath.exists()) {
                FileInputStream fis = new FileInputStream(filePath);
                //获取大小
                        size = fis.available();
            } else {
                filePath.createNewFile();
                System.out.println("文件不存在");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }
}
