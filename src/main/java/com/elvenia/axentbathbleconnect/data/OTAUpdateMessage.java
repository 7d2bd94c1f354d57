/*
 * Holds one firmware-update status string, set when constructed and replaceable with setMessage;
 * null is accepted.
 */
package com.elvenia.axentbathbleconnect.data;

public class OTAUpdateMessage {
    private String message;

    public OTAUpdateMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
