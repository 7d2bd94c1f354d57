/*
 * Holds a flat set of integer settings, a user id and a curtain ratio in a Serializable bean with
 * one getter and one setter per field. Every accessor reads or writes its field directly, with no
 * validation, conversion or side effect, so the bean keeps whatever values callers put in. All
 * fields start at 0 except userId, which starts at -1, so a newly built bean has zeros for every
 * setting until callers fill it.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

/**
 * It implements Serializable without declaring a serialVersionUID, so Java serialization derives
 * the id from the class shape; adding, removing or renaming a field changes that id, and forms
 * serialized before the change no longer read back.
 */
public class UserParamsBean implements Serializable {

    /**
     * These settings fields are package-private rather than private, so other classes in this
     * package can read and write them without the accessors, and any rule later added to a setter
     * would not cover that direct access. No range is enforced anywhere: a negative or
     * out-of-range int is stored and returned unchanged.
     */
    int mirrorFogDuration;
    int mirrorFogDuration2;
    int faucetFlow;
    int bathtubLightColor;
    int washLightColor;
    int bathMassageLevel;
    int bathBurgerBlow;
    int atmosphereLightColor;
    int atmosphereLightBrightness;
    int bathTowelHeatTime;
    int towelHeatTime;
    int towelTemperature;
    int faucetTemperature;
    int toiletLightColor;
    /**
     * mirrorLight2 and mirrorFogDuration2 are fields separate from mirrorLight and
     * mirrorFogDuration, each with its own getter and setter, so setting one field of a pair
     * leaves the other untouched.
     */
    int mirrorLight2;
    int burgerDuration;
    int mirrorLight;
    int showerFlow;
    int showerLightColor;
    int showerLightBrightness;
    int otherLightBrightness;
    int bathTowelTemperature;
    int showerPreWater;
    int bathLightBrightness;
    int showerTemperature;
    /**
     * This is the only field whose name starts with a capital letter. Its accessors are
     * getBathWaterTemperature and setBathWaterTemperature, so under JavaBeans naming the property
     * is bathWaterTemperature, and renaming the field alone leaves that property name as it is.
     */
    int BathWaterTemperature;
    int washLightBrightness;
    int toiletLightBrightness;
    int otherLightColor;
    int bathLightColor;

    /**
     * Starts at -1 rather than 0, so a bean whose id was never set can be told apart from one
     * given id 0. Callers checking for that case should compare with -1.
     */
    private int userId = -1;

    /**
     * Unlike the settings fields above, this field is private, so it can be reached only through
     * getCurtainCloseRatio and setCurtainCloseRatio. No range is applied to the ratio.
     */
    private int curtainCloseRatio;

    /**
     * Each getter below returns its field as it stands, which is 0 if the matching setter was
     * never called.
     */
    public int getMirrorFogDuration() {
        return mirrorFogDuration;
    }

    public int getMirrorFogDuration2() {
        return mirrorFogDuration2;
    }

    public int getFaucetFlow() {
        return faucetFlow;
    }

    public int getBathtubLightColor() {
        return bathtubLightColor;
    }

    public int getWashLightColor() {
        return washLightColor;
    }

    public int getBathMassageLevel() {
        return bathMassageLevel;
    }

    public int getBathBurgerBlow() {
        return bathBurgerBlow;
    }

    public int getAtmosphereLightColor() {
        return atmosphereLightColor;
    }

    public int getAtmosphereLightBrightness() {
        return atmosphereLightBrightness;
    }

    public int getBathTowelHeatTime() {
        return bathTowelHeatTime;
    }

    public int getTowelHeatTime() {
        return towelHeatTime;
    }

    public int getTowelTemperature() {
        return towelTemperature;
    }

    public int getFaucetTemperature() {
        return faucetTemperature;
    }

    public int getToiletLightColor() {
        return toiletLightColor;
    }

    public int getMirrorLight2() {
        return mirrorLight2;
    }

    public int getBurgerDuration() {
        return burgerDuration;
    }

    public int getMirrorLight() {
        return mirrorLight;
    }

    public int getShowerFlow() {
        return showerFlow;
    }

    public int getShowerLightColor() {
        return showerLightColor;
    }

    public int getShowerLightBrightness() {
        return showerLightBrightness;
    }

    public int getOtherLightBrightness() {
        return otherLightBrightness;
    }

    public int getBathTowelTemperature() {
        return bathTowelTemperature;
    }

    public int getShowerPreWater() {
        return showerPreWater;
    }

    public int getBathLightBrightness() {
        return bathLightBrightness;
    }

    public int getShowerTemperature() {
        return showerTemperature;
    }

    public int getBathWaterTemperature() {
        return BathWaterTemperature;
    }

    public int getWashLightBrightness() {
        return washLightBrightness;
    }

    public int getToiletLightBrightness() {
        return toiletLightBrightness;
    }

    public int getOtherLightColor() {
        return otherLightColor;
    }

    public int getBathLightColor() {
        return bathLightColor;
    }

    /**
     * Each setter below overwrites its field with the given value as it is. If one is called
     * twice, only the last value is kept.
     */
    public void setMirrorFogDuration(int mirrorFogDuration) {
        this.mirrorFogDuration = mirrorFogDuration;
    }

    public void setMirrorFogDuration2(int mirrorFogDuration2) {
        this.mirrorFogDuration2 = mirrorFogDuration2;
    }

    public void setFaucetFlow(int faucetFlow) {
        this.faucetFlow = faucetFlow;
    }


    public void setBathtubLightColor(int bathtubLightColor) {
        this.bathtubLightColor = bathtubLightColor;
    }

    public void setWashLightColor(int washLightColor) {
        this.washLightColor = washLightColor;
    }

    public void setBathMassageLevel(int bathMassageLevel) {
        this.bathMassageLevel = bathMassageLevel;
    }

    public void setBathBurgerBlow(int bathBurgerBlow) {
        this.bathBurgerBlow = bathBurgerBlow;
    }

    public void setAtmosphereLightColor(int atmosphereLightColor) {
        this.atmosphereLightColor = atmosphereLightColor;
    }

    public void setAtmosphereLightBrightness(int atmosphereLightBrightness) {
        this.atmosphereLightBrightness = atmosphereLightBrightness;
    }

    public void setBathTowelHeatTime(int bathTowelHeatTime) {
        this.bathTowelHeatTime = bathTowelHeatTime;
    }

    public void setTowelHeatTime(int towelHeatTime) {
        this.towelHeatTime = towelHeatTime;
    }

    public void setTowelTemperature(int towelTemperature) {
        this.towelTemperature = towelTemperature;
    }

    public void setFaucetTemperature(int faucetTemperature) {
        this.faucetTemperature = faucetTemperature;
    }

    public void setToiletLightColor(int toiletLightColor) {
        this.toiletLightColor = toiletLightColor;
    }

    public void setMirrorLight2(int mirrorLight2) {
        this.mirrorLight2 = mirrorLight2;
    }

    public void setBurgerDuration(int burgerDuration) {
        this.burgerDuration = burgerDuration;
    }

    public void setMirrorLight(int mirrorLight) {
        this.mirrorLight = mirrorLight;
    }

    public void setShowerFlow(int showerFlow) {
        this.showerFlow = showerFlow;
    }

    public void setShowerLightColor(int showerLightColor) {
        this.showerLightColor = showerLightColor;
    }

    public void setShowerLightBrightness(int showerLightBrightness) {
        this.showerLightBrightness = showerLightBrightness;
    }

    public void setOtherLightBrightness(int otherLightBrightness) {
        this.otherLightBrightness = otherLightBrightness;
    }

    public void setBathTowelTemperature(int bathTowelTemperature) {
        this.bathTowelTemperature = bathTowelTemperature;
    }

    public void setShowerPreWater(int showerPreWater) {
        this.showerPreWater = showerPreWater;
    }

    public void setBathLightBrightness(int bathLightBrightness) {
        this.bathLightBrightness = bathLightBrightness;
    }

    public void setShowerTemperature(int showerTemperature) {
        this.showerTemperature = showerTemperature;
    }

    public void setBathWaterTemperature(int BathWaterTemperature) {
        this.BathWaterTemperature = BathWaterTemperature;
    }

    public void setWashLightBrightness(int washLightBrightness) {
        this.washLightBrightness = washLightBrightness;
    }

    public void setToiletLightBrightness(int toiletLightBrightness) {
        this.toiletLightBrightness = toiletLightBrightness;
    }

    public void setOtherLightColor(int otherLightColor) {
        this.otherLightColor = otherLightColor;
    }

    public void setBathLightColor(int bathLightColor) {
        this.bathLightColor = bathLightColor;
    }

    public int getCurtainCloseRatio() {
        return curtainCloseRatio;
    }

    public void setCurtainCloseRatio(int curtainCloseRatio) {
        this.curtainCloseRatio = curtainCloseRatio;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Any int is accepted, including -1, which makes the bean look again as if no id had been set.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
