/*
 * Holds one hardware-state string, fixed by the constructor until setMessage replaces it; a null
 * value is stored as is.
 */
package com.elvenia.axentbathbleconnect.data;

public class HardwareStateEventMessage {
    private String message;

    public HardwareStateEventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
