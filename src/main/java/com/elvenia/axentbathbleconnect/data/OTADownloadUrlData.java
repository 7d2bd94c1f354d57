/*
 * Holds one firmware update descriptor: download URL, hash, new version, target module and OTA
 * file type, each read and written through a plain accessor with no checks.
 */
package com.elvenia.axentbathbleconnect.data;

public class OTADownloadUrlData {
    /**
     * Module name strings. setUpdateModule stores any string, not only these four, and BLE and
     * BLE2 are separate values even though their notes match.
     */
    public final static String MAIN = "MAIN";//主控
    public final static String BLE = "BLE";//蓝牙
    public final static String BLE2 = "BLE2";//蓝牙
    public final static String MWAVE = "MWAVE";//微波


    /**
     * Codes for otaType. A bean whose setOtaType is never called keeps 0, which is
     * OTA_UNKNOWN_TYPE.
     */
    public final static int OTA_UNKNOWN_TYPE = 0;//未知类型
    public final static int OTA_HEX_TYPE = 1;//hex ota 类型
    public final static int OTA_BIN_TYPE = 2;//bin ota 类型
    public final static int OTA_T55_TYPE = 3;//t55 ota 类型
    public final static int OTA_BIN128_TYPE = 4;//bin(128/block) ota 类型

    private String downloadUrl;
    /**
     * Stored exactly as given; this class does not compute or compare the hash.
     */
    private String hash;
    private String newVersion;
    private String updateModule;
    private int otaType;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getHash() {
        return hash;
    }

    public int getOtaType() {
        return otaType;
    }

    public String getUpdateModule() {
        return updateModule;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setOtaType(int otaType) {
        this.otaType = otaType;
    }

    public void setUpdateModule(String updateModule) {
        this.updateModule = updateModule;
    }
}
