/*
 * Holds one wxCode string, given to the constructor and later read or replaced through its
 * accessors.
 */
package com.elvenia.axentbathbleconnect.data;

public class WxLoginEventMessage {
    private String wxCode;

    public WxLoginEventMessage(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

}
