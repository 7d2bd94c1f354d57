package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

/**
 * One row of a device error or state list: a short code such as "E1" and its text.
 */
public class ErrorBean implements Serializable {
    private String code;
    private String message;

    /**
     * Both values are stored as given and never checked, so a list row showing one must handle a
     * null code or message.
     */
    public ErrorBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
