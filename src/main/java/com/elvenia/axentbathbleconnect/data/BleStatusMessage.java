/*
 * Holds one BLE status string, set at construction and replaceable through setMessage; nothing
 * checks it for null.
 */
package com.elvenia.axentbathbleconnect.data;

public class BleStatusMessage {
    private String message;

    public BleStatusMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
