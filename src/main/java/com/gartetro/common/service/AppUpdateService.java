/*
 * Downloads an APK through the system DownloadManager and installs it once the download finishes.
 * onStartCommand reads the URL and optional expected MD5 from the intent, then startDownload
 * enqueues the request and persists its id under KEY. The receiver registered in onCreate waits
 * for the completion broadcast with that id and hands off to installDownloadedFile. That method
 * clears the stored id, optionally checks the file's MD5, installs, and stops the service. The
 * persisted id is shared state: isDownloading reads it to reject a second start while a download
 * is running.
 */
package com.gartetro.common.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.elvenia.axentbathbleconnect.R;

import app.util.ApkInstaller;
import app.util.Md5Utils;
import app.util.SpHelper;

/**
 * detail  apk下载安装服务
 */
public class AppUpdateService extends Service {

    /**
     * Preference key for the id of the enqueued download; 0 means nothing pending, and
     * isDownloading treats any value of 0 or below the same way.
     */
    private static final String KEY = "app_download_id";
    /**
     * Both come from the start intent; an empty fileMd5 makes installDownloadedFile install
     * without comparing hashes.
     */
    public String downloadUrl, fileMd5;

    public DownloadManager downloadManager;
    /**
     * ACTION_NOTIFICATION_CLICKED is registered too, but only the completion action is acted on.
     * Any exception is caught and printed inside onReceive.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                Log.e("AppUpdateService", "action:" + action);
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {// 下载完成
                    long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    long mydownLoadId = (long) SpHelper.getInstance().getValue(KEY, 0L);
                    Log.e("AppUpdateService", "downLoadId=" + downLoadId + ", mydownLoadId=" + mydownLoadId);
                    // Completion broadcasts for other apps' or older downloads carry different ids
                    // and are ignored here.
                    if (downLoadId == mydownLoadId) onDownloadComplete(AppUpdateService.this, downLoadId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be used through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("AppUpdateService", "onCreate");
        // The DownloadManager is fetched before the receiver is registered, because the receiver's
        // path queries it.
        downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receiver stays registered for the life of the service and is removed in onDestroy.
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("AppUpdateService", "onDestroy");
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("AppUpdateService", "onStartCommand");
        // While a stored download is still running, the new intent's URL and MD5 are not read and
        // nothing new is enqueued.
        if (!isDownloading()) {
            if (intent == null) {
                stopSelf();
                return START_NOT_STICKY;
            }
            downloadUrl = intent.getStringExtra("app_download_url");
            fileMd5 = intent.getStringExtra("app_file_md5");
            if (TextUtils.isEmpty(downloadUrl)) {
                stopSelf();
                return START_NOT_STICKY;
            }
            startDownload();
        }
        return START_NOT_STICKY;
    }

    /**
     * 安装下载的文件
     * 服务实例和下载ID
     */
    public static void onDownloadComplete(AppUpdateService myDownloadService, long downloadId) {
        myDownloadService.installDownloadedFile(downloadId);
    }

    public final void installDownloadedFile(long downLoadId) {
        // The stored id is reset before any check. Even when installation is then abandoned,
        // isDownloading reports false afterwards and a new download can be started.
        SpHelper.getInstance().putValue(KEY, 0L);
        // A null URI means the manager has no completed file for this id, so the service stops
        // without installing.
        Uri apkUri = downloadManager.getUriForDownloadedFile(downLoadId);
        if (null == apkUri) {
            stopSelf();
            return;
        }

        if (TextUtils.isEmpty(fileMd5)) {
            ApkInstaller.installApk(getApplicationContext(), apkUri);
            stopSelf();
            return;
        }
        // The hash is computed from a filesystem path, because the URI returned by the manager may
        // not be a plain file path.
        String path = getLocalPath(downLoadId, apkUri);
        String fileMD5 = Md5Utils.computeMd5(path);
        Log.e("AppUpdateService", "path=" + path);
        Log.e("AppUpdateService", "fileMD5=" + fileMD5);

        // The comparison ignores case, so "AB12…" and "ab12…" match. On a mismatch the file is
        // left on disk and nothing is installed.
        if (!fileMd5.equalsIgnoreCase(fileMD5)) {
            Log.e("AppUpdateService", "md5 mismatch, expected=" + fileMd5);
            stopSelf();
            return;
        }
        ApkInstaller.installApk(getApplicationContext(), apkUri);
        stopSelf();
    }

    /**
     * Looks up COLUMN_LOCAL_URI for this download and returns its path. If no row or no local URI
     * exists, it falls back to the path part of apkUri. The cursor is closed in every case.
     */
    private String getLocalPath(long downLoadId, Uri apkUri) {
        Cursor c = null;
        try {
            c = downloadManager.query(new DownloadManager.Query().setFilterById(downLoadId));
            if (c != null && c.moveToFirst()) {
                String localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) return Uri.parse(localUri).getPath();
            }
        } finally {
            if (c != null) c.close();
        }
        return apkUri.getPath();
    }

    public final boolean isDownloading() {
        boolean isDownloading = false;
        // 取出下载的ID
        long downLoadId = (long) SpHelper.getInstance().getValue(KEY, 0L);
        if (downLoadId <= 0) return false;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downLoadId);
        // Only STATUS_RUNNING matches, so a pending or paused download counts as not downloading.
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    isDownloading = true;
                    Log.e("AppUpdateService", "正在下载...");
                }
            }
        } finally {
            if (c != null) c.close();
        }
        return isDownloading;
    }

    public final void startDownload() {
        // downloadUrl must already be set, which onStartCommand does before calling this.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 允许wifi和移动网络下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 允许被扫描
        request.allowScanningByMediaScanner();
        // 设置显示在下载列表中
        request.setVisibleInDownloadsUi(true);
        // 通知栏显示，下载完成后仍保留
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("ELVENIA");
        request.setDescription(getResources().getString(R.string.download_description));
        // 文件名由下载地址生成
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, Md5Utils.hash(downloadUrl) + ".apk");

        // 加入下载队列
        long downLoadId = downloadManager.enqueue(request);
        // 存储唯一标识符
        SpHelper.getInstance().putValue(KEY, downLoadId);
        Log.e("AppUpdateService", "start download, downLoadId=" + downLoadId);
    }
}
