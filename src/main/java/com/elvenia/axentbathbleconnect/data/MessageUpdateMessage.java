package com.elvenia.axentbathbleconnect.data;

/**
 * An EventBus notice: message names what changed and data carries the new value, if any.
 */
public class MessageUpdateMessage {
    private String message;
    private String data;

    /**
     * data may be null when the notice has no value, so receivers check it before use.
     */
    public MessageUpdateMessage(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}
