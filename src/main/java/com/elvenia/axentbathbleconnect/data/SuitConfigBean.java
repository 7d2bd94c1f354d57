/*
 * Keeps one suite-config reply as a code, a message and an untyped payload in plain mutable
 * fields; implementing Serializable lets the whole reply be passed on as one object.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

/**
 * Reply of GET /suite/config for a BLE name: the suite's configuration.
 */
public class SuitConfigBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Typed as Object, so callers must cast or convert it themselves and must handle null when the
     * setter was never called.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
