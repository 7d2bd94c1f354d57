/*
 * Wraps a single factory-event string, given to the constructor and changeable afterwards with
 * setMessage; null is not rejected.
 */
package com.elvenia.axentbathbleconnect.data;

public class FactoryEventMessage {
    private String message;

    public FactoryEventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
