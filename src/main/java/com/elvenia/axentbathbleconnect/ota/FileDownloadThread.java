/*
 * Downloads a firmware file over HTTP on its own thread, saves it to external storage and reports
 * through a Handler. run chooses the folder and takes the file name from the last URL segment. It
 * publishes the full path to OtaConfig.firmwarePath before any transfer, then adds query
 * parameters taken from MyApplication and streams the body to disk. Message 11 follows each read
 * (read getProgress then), 12 marks the end of the stream and 13 marks a failure. Setting
 * cancelled stops the copy after the current chunk.
 */
package com.elvenia.axentbathbleconnect.ota;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.elvenia.axentbathbleconnect.MyApplication;

import config.OtaConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 固件下载
 */
public class FileDownloadThread extends Thread {
    public String url;
    public String savedPath;
    public boolean cancelled = false;
    public int progress;
    public Handler handler;

    public FileDownloadThread(String url,Handler handler){
        this.url = url;
        this.handler = handler;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void run() {
        super.run();
        try {
            //下载后文件存放地址
            String savePath;
            //判断手机sdk版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 (API 29) the current activity's app-specific documents folder is
                // used, so currentActivity must be set before run.
                savePath = MyApplication.getInstance().currentActivity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//判断外部存在
                {
                    savePath = Environment.getExternalStorageDirectory() + "/ELVENIA-FILESEND";
                } else {
                    savePath = MyApplication.getInstance().currentActivity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                }
            }
            File file1 = new File(savePath);
            if (!file1.exists()) {
                // mkdir creates only the last folder level.
                file1.mkdir();
            }
            // The name is the text after the last '/', so .../fw/app.bin is saved as app.bin.
            String[] temp = url.split("/");
            //下载后文件名
            String fileName = temp[temp.length - 1].toString();

            //得到该文件
            File file = new File(savePath, fileName);
            savedPath = file.getPath();
            OtaConfig.firmwarePath = savedPath;
            MyApplication app = MyApplication.getInstance();
            //得到URL
            int beginIndex = fileName.lastIndexOf(".");
            String tail = fileName.substring(beginIndex + 1).toUpperCase();
            // The extension is compared in upper case, so app.bin and APP.BIN both give flag=1. A
            // name with no dot is compared whole, because lastIndexOf returns -1 and substring(0)
            // keeps all of it.
            boolean tailMode = tail.equals("BIN");
            String urlMode = url + "?barCode=" + MyApplication.getInstance().token + "&flag=" + (tailMode ? 1 : 0) + "&bleName=" + app.deviceName + "&bleIDCode=" + app.bleAddress + "&test=0";

            //构造URL对象
            URL Url = new URL(urlMode);

            URLConnection uConnection = (HttpURLConnection) Url.openConnection();

            //开始连接
            uConnection.connect();

            //获得长度
            int totalLen = uConnection.getContentLength();

            // 输入流
            InputStream is = uConnection.getInputStream();
            //输出流
            FileOutputStream os = new FileOutputStream(file);
            // 缓冲
            byte[] buf = new byte[1024];
            int done = 0;
            int len;
            do {
                done += (len = is.read(buf));
                // Progress is the share of the content length read so far, e.g. 512 of 2048 bytes
                // gives 25. Message 11 is sent on every read, the last one included.
                progress = (int) (((float) done / totalLen) * 100);
                handler.sendEmptyMessage(11);
                // A read count of zero or less marks the end of the stream: message 12 is sent and
                // progress is set to 100 before leaving the loop.
                if (len <= 0) {
                    handler.sendEmptyMessage(12);
                    progress = 100;
                    break;
                }
                os.write(buf, 0, len);
            } while (!cancelled);

            os.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends the thread with message 13, whether it is an I/O error or a missing
            // activity.
            handler.sendEmptyMessage(13);
        }
    }
}
