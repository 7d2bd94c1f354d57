/*
 * Pairs a message string with an int; both are public fields as well as having getters and
 * setters, and the one-argument constructor leaves intData at 0.
 */
package com.elvenia.axentbathbleconnect.data;

public class ConnectStateMessage {
    public String message;
    public int intData;

    public ConnectStateMessage(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getIntData() {
        return intData;
    }

    public void setIntData(int intData) {
        this.intData = intData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ConnectStateMessage(String message,int intData){
        this.message = message;
        this.intData = intData;
    }
}
