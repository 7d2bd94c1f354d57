/*
 * Holds a list of suite records behind a code and a message, all plain mutable fields with
 * matching getters and setters. Both classes implement Serializable so a whole reply can be passed
 * on as one object; nothing is checked or derived.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

/**
 * Suites (terminal name, nickname and MAC address) as returned by the suite endpoints.
 */
public class SuitInfoBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null until setData is called; an empty list is also possible, so check both.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A long, so ids beyond the int range are kept intact; defaults to 0 when never set.
         */
        private long suiteId;
        /**
         * Name and nickname are separate fields and either may be null, so a display label needs
         * its own fallback.
         */
        private String name;
        private String nickname;
        /**
         * Stored as given, with no format or case check.
         */
        private String macAddress;

        public long getSuiteId() {
            return suiteId;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setSuiteId(long suiteId) {
            this.suiteId = suiteId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }
    }
}
