/*
 * Serializable record of one command order: the command text, the target device's name and numeric
 * type, an execution time, a form id and a numeric id. Each field has a plain getter and setter,
 * and no value is checked or converted.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

public class OrderBean implements Serializable {

    private String command;
    private String deviceName;
    private int deviceType;
    /**
     * The execution time is kept as a String and is never parsed here, so its format is whatever
     * the caller stores.
     */
    private String executeTime;
    private String formId;
    /**
     * Stays 0 until setId is called.
     */
    private int id;

    public String getCommand() {
        return command;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public String getFormId() {
        return formId;
    }

    public int getId() {
        return id;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
