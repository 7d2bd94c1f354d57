/*
 * Pairs a message string with an optional byte array, which stays null with the one-argument
 * constructor.
 */
package com.elvenia.axentbathbleconnect.data;

public class MessageEvent {
    private String message;
    private byte[] value;
    public MessageEvent(String m){
        message = m;
    }
    public MessageEvent(String m,byte[] v){
        message = m;
        value = v;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes them for every holder of this
     * event.
     */
    public byte[] getValue() {
        return this.value;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
