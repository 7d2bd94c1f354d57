/*
 * Reads a text file line by line through a RandomAccessFile, and can also give its length, its
 * line count and its whole content as bytes. The constructor opens the file and counts its lines
 * at once. If the file cannot be opened, the exception is only printed and randomAccess stays
 * null; readNextLine then returns null and getFileLength returns 0.
 */
package com.elvenia.axentbathbleconnect.ota;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;

/**
 * 按行读取文本文件
 */
public class TextFileReader {
    public String filePath;
    public int cursor = 0;// 游标 解析位置
    public RandomAccessFile randomAccess = null; // 用于后面的定位
    public FileReader fileReader;
    public int totalLines = 0;

    public TextFileReader(String fpath) {
        this.filePath = fpath;
        try {
            fileReader = new FileReader(new File(fpath));
            randomAccess = new RandomAccessFile(fpath, "r");// 读模式
            // Counting uses its own reader, so randomAccess stays at the start of the file.
            totalLines = countLines();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public long getFileLength() {
        try {
            if (null != randomAccess) {
                return randomAccess.length();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 计算行数
     */
    public final int countLines() {
        File file = new File(filePath);
        int count = 0;
        try {
            FileReader reader = new FileReader(file);
            LineNumberReader lineReader = new LineNumberReader(reader);
            // Lines are counted by readLine, so a last line without a terminator still counts. An
            // empty file gives 0, and an error leaves the count reached so far.
            String line = lineReader.readLine();
            while (line != null) {
                count++;
                line = lineReader.readLine();
            }
            lineReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 读下一行
     */
    public String readNextLine() {
        String strTmp = null;
        try {
            if (null != randomAccess) {
                // RandomAccessFile.readLine turns each byte into one char without charset
                // decoding, strips the line terminator and returns null at end of file. Each call
                // continues where the previous one stopped.
                strTmp = randomAccess.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strTmp;// 读取后自动移动指针，readLine方法为一次读一行
    }

    /**
     * 读所有
     */
    public byte[] readAllBytes() {
        // The size comes from the open RandomAccessFile and is cast to int. One read call fills
        // the array; on error the array is returned as it stands, zero where nothing was read.
        int inputLength = (int) getFileLength();
        byte[] data = new byte[inputLength];

        try {
            FileInputStream fin = new FileInputStream(filePath);
            fin.read(data, 0, inputLength);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
