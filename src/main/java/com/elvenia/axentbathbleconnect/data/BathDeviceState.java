/*
 * Holds one mutable snapshot of bathtub settings and readings as primitive fields. Each field is
 * read and written through a plain getter and setter with no checks, so any int, negative or out
 * of range, is stored as given. Two fields start at nonzero defaults (injectionTimeout 45,
 * massageTime 10); every other int starts at 0 and every boolean at false. No setter touches a
 * second field, so paired values such as hasOrder and orderTime must each be set by the caller.
 * All fields are primitives, so Java serialization writes every one of them with no extra work.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

public class BathDeviceState implements Serializable {
    /**
     * A new instance reports 45 here until setInjectionTimeout runs, unlike the zero defaults of
     * the other counters.
     */
    private int injectionTimeout  = 45;
    private int waterTemperature;
    private int tapTemperature;
    private int bathtubTemperature;
    private int waterLevel;
    private int gasMassage;
    private int waterMassage;
    private int massage;
    /**
     * Defaults to 10, the only other nonzero starting value, so a state built and never updated
     * reports 10 here but 0 for massage.
     */
    private int massageTime  = 10;
    private int exhibition;
    private int childLock;
    private int warmType;
    private int cleanState;
    private int keepWarmState;
    private int ledState;
    private int showerState;
    /**
     * Stored exactly as set; 0 is also the value of a fresh instance, so a reader cannot tell an
     * explicit 0 from a field that was never set.
     */
    private int errorCode;
    /**
     * Kept separate from orderTime: setHasOrder(false) leaves orderTime unchanged, so its last
     * value stays readable.
     */
    private boolean hasOrder;
    private int orderTime;
    private int pairMode;

    private boolean faucetOn;
    private boolean drainOn;
    private boolean lightOn;

    /**
     * Leaves every field at its declared default; no constructor takes values, so a full state is
     * built by a series of setter calls.
     */
    public BathDeviceState(){

    }


    public int getOrderTime() {
        return orderTime;
    }

    public boolean isHasOrder() {
        return hasOrder;
    }

    public int getBathtubTemperature() {
        return bathtubTemperature;
    }

    public int getChildLock() {
        return childLock;
    }

    public int getCleanState() {
        return cleanState;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getExhibition() {
        return exhibition;
    }

    public int getGasMassage() {
        return gasMassage;
    }

    public int getInjectionTimeout() {
        return injectionTimeout;
    }

    public int getKeepWarmState() {
        return keepWarmState;
    }

    public int getLedState() {
        return ledState;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public int getMassage() {
        return massage;
    }

    public int getMassageTime() {
        return massageTime;
    }

    public boolean isDrainOn() {
        return drainOn;
    }

    public boolean isFaucetOn() {
        return faucetOn;
    }

    public int getPairMode() {
        return pairMode;
    }

    public int getShowerState() {
        return showerState;
    }


    public int getTapTemperature() {
        return tapTemperature;
    }

    public int getWarmType() {
        return warmType;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public int getWaterMassage() {
        return waterMassage;
    }

    public int getWaterTemperature() {
        return waterTemperature;
    }

    public void setBathtubTemperature(int bathtubTemperature) {
        this.bathtubTemperature = bathtubTemperature;
    }

    public void setChildLock(int childLock) {
        this.childLock = childLock;
    }

    public void setCleanState(int cleanState) {
        this.cleanState = cleanState;
    }

    public void setDrainOn(boolean drainOn) {
        this.drainOn = drainOn;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExhibition(int exhibition) {
        this.exhibition = exhibition;
    }

    public void setFaucetOn(boolean faucetOn) {
        this.faucetOn = faucetOn;
    }

    public void setGasMassage(int gasMassage) {
        this.gasMassage = gasMassage;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public void setInjectionTimeout(int injectionTimeout) {
        this.injectionTimeout = injectionTimeout;
    }

    public void setKeepWarmState(int keepWarmState) {
        this.keepWarmState = keepWarmState;
    }

    public void setLedState(int ledState) {
        this.ledState = ledState;
    }

    public void setLightOn(boolean lightOn) {
        this.lightOn = lightOn;
    }

    public void setMassage(int massage) {
        this.massage = massage;
    }

    public void setMassageTime(int massageTime) {
        this.massageTime = massageTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public void setPairMode(int pairMode) {
        this.pairMode = pairMode;
    }

    public void setShowerState(int showerState) {
        this.showerState = showerState;
    }

    public void setTapTemperature(int tapTemperature) {
        this.tapTemperature = tapTemperature;
    }

    public void setWarmType(int warmType) {
        this.warmType = warmType;
    }

    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
    }

    public void setWaterMassage(int waterMassage) {
        this.waterMassage = waterMassage;
    }

    public void setWaterTemperature(int waterTemperature) {
        this.waterTemperature = waterTemperature;
    }
}
