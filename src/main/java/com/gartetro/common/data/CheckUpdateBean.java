/*
 * Holds the details an app update check returns, as plain strings with getters and setters.
 * Besides the fields described below, md5 and version are also kept, and version is a separate
 * field from version_no.
 */
package com.gartetro.common.data;

/**
 * detail  app检查更新返回的实体类
 *
 */
public class CheckUpdateBean {

    /**
     * messages : 更新信息
     * version_no : 版本号
     * link  : apk下载地址
     */

    private String messages;
    private String md5;
    private String version;
    private String version_no;
    private String link;

    public String getLink() {
        return link;
    }

    public String getMd5() {
        return md5;
    }

    public String getMessages() {
        return messages;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Reads the underscored field version_no; setVersionNo writes the same field, so both accessor
     * names differ from the field name.
     */
    public String getVersionNo() {
        return version_no;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNo(String version_no) {
        this.version_no = version_no;
    }

}
