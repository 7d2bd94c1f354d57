/*
 * Holds one lighting record as three channel-and-value int pairs for color, light and switch, plus
 * a device type. It has no logic: every field is 0 until set, and nothing here checks ranges or
 * the relation between a channel and its value.
 */
package com.elvenia.axentbathbleconnect.data;

public class LightingInfo {
    private int colorChannel;
    private int colorValue;
    private int devType;
    private int lightChannel;
    private int lightValue;
    private int switchChannel;
    private int switchValue;

    public int getColorChannel() {
        return colorChannel;
    }

    public int getColorValue() {
        return colorValue;
    }

    /**
     * Stored independently of the three pairs; changing it does not reset them.
     */
    public int getDevType() {
        return devType;
    }

    public int getLightChannel() {
        return lightChannel;
    }

    public int getLightValue() {
        return lightValue;
    }

    public int getSwitchChannel() {
        return switchChannel;
    }

    public int getSwitchValue() {
        return switchValue;
    }

    public void setColorChannel(int colorChannel) {
        this.colorChannel = colorChannel;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setLightChannel(int lightChannel) {
        this.lightChannel = lightChannel;
    }

    public void setLightValue(int lightValue) {
        this.lightValue = lightValue;
    }

    public void setSwitchChannel(int switchChannel) {
        this.switchChannel = switchChannel;
    }

    public void setSwitchValue(int switchValue) {
        this.switchValue = switchValue;
    }
}
