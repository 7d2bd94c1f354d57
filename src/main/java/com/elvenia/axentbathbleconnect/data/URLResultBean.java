package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

/**
 * Reply of the SMS code requests: code, msg and a data string.
 */
public class URLResultBean implements Serializable {
    private int code;
    private String msg;
    /**
     * A plain string, unlike the list or object payloads of the other replies. It may be null.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
