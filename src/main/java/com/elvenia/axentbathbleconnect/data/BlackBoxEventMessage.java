/*
 * Carries a message string plus optional event details; each constructor sets message and at most
 * one other field, leaving the rest at their defaults (0 for numbers, null for strings) until a
 * setter fills them.
 */
package com.elvenia.axentbathbleconnect.data;

public class BlackBoxEventMessage {
    private int index;
    private int module;
    private String SerialNumber;
    private byte type;
    private String record;
    private String message;

    public BlackBoxEventMessage(String message){
        this.message = message;
    }


    public int getIndex() {
        return index;
    }

    public int getModule() {
        return module;
    }

    public String getMessage() {
        return message;
    }

    public String getRecord() {
        return record;
    }

    public byte getType() {
        return type;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /**
     * The overload is chosen by the second argument's type: new BlackBoxEventMessage("x", 3) picks
     * the int version and sets index, while a String second argument sets record instead.
     */
    public BlackBoxEventMessage(String message,String record){
        this.message = message;
        this.record = record;
    }

    public BlackBoxEventMessage(String message,int index){
        this.message = message;
        this.index = index;
    }
}
