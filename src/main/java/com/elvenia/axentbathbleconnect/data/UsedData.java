/*
 * Holds an update record: a new version string, a numeric update type, a parts string, an update
 * log, a URL, a hash and a numeric code. It has getters and setters and no logic.
 */
package com.elvenia.axentbathbleconnect.data;

public class UsedData {
    /**
     * The version, log, URL and hash strings start empty rather than null.
     */
    private String newVersion = "";
    private int otaType;
    /**
     * Unlike the other strings, the parts string starts null until setParts is called.
     */
    private String parts;
    private String updateLog = "";
    private String url = "";
    private String hash = "";
    /**
     * Like the update type, this code stays 0 until it is set.
     */
    private int codeMsg;

    public int getCodeMsg() {
        return this.codeMsg;
    }

    public String getHash() {
        return this.hash;
    }

    public String getNewVersion() {
        return this.newVersion;
    }

    public int getOtaType() {
        return this.otaType;
    }

    public String getParts() {
        return this.parts;
    }

    public String getUpdateLog() {
        return this.updateLog;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCodeMsg(int codeMsg) {
        this.codeMsg = codeMsg;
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

    public void setParts(String parts) {
        this.parts = parts;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
