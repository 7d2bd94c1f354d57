/*
 * Serializable snapshot of a toilet's settings for one user: a name and index, three parallel
 * groups (wash, bidet, strong) of temperature, flow, position and massage mode, and wind
 * temperature, seat temperature, drying nozzle position and drying mode. Each field has a plain
 * getter and setter, and every field starts at a fixed default.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

public class ToiletStateData implements Serializable {

    /**
     * Null until setUserName is called.
     */
    private String userName = null;
    /**
     * Each temperature, flow and position field in every group defaults to 2, as do wind
     * temperature, seat temperature and drying nozzle position.
     */
    private int washTemperature = 2;
    private int washFlow = 2;
    private int washPosition = 2;
    /**
     * Each of the three massage modes defaults to 0.
     */
    private int massageMode = 0;
    /**
     * The bidet group mirrors the wash group field by field; changing one group never changes
     * another.
     */
    private int bidetTemperature = 2;
    private int bidetFlow = 2;
    private int bidetPosition = 2;
    private int bidetMassageMode = 0;
    /**
     * The strong group is a third copy of the same four settings, with the same defaults.
     */
    private int strongTemperature = 2;
    private int strongFlow = 2;
    private int strongPosition = 2;
    private int strongMassageMode = 0;
    /**
     * Defaults to 1, not 0.
     */
    private int userIndex = 1;
    /**
     * Wind and seat temperature sit outside the three groups and have their own setters.
     */
    private int windTemperature = 2;
    private int seatTemperature = 2;
    private int dryingNozzlePosition = 2;
    /**
     * Defaults to 1, unlike the massage modes, which start at 0.
     */
    private int moveDryingMode = 1;

    public int getBidetFlow() {
        return this.bidetFlow;
    }

    public int getBidetMassageMode() {
        return this.bidetMassageMode;
    }

    public int getBidetPosition() {
        return this.bidetPosition;
    }

    public int getBidetTemperature() {
        return this.bidetTemperature;
    }

    public int getDryingNozzlePosition() {
        return this.dryingNozzlePosition;
    }

    public int getMassageMode() {
        return this.massageMode;
    }

    public int getMoveDryingMode() {
        return this.moveDryingMode;
    }

    public int getSeatTemperature() {
        return this.seatTemperature;
    }

    public int getStrongFlow() {
        return this.strongFlow;
    }

    public int getStrongMassageMode() {
        return this.strongMassageMode;
    }

    public int getStrongPosition() {
        return this.strongPosition;
    }

    public int getStrongTemperature() {
        return this.strongTemperature;
    }

    public int getUserIndex() {
        return this.userIndex;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getWashFlow() {
        return this.washFlow;
    }

    public int getWashPosition() {
        return this.washPosition;
    }

    public int getWashTemperature() {
        return this.washTemperature;
    }

    public int getWindTemperature() {
        return this.windTemperature;
    }

    /**
     * Like every setter here, this one stores the value as given, with no range check.
     */
    public void setBidetFlow(int bidetFlow) {
        this.bidetFlow = bidetFlow;
    }

    public void setBidetMassageMode(int bidetMassageMode) {
        this.bidetMassageMode = bidetMassageMode;
    }

    public void setBidetPosition(int bidetPosition) {
        this.bidetPosition = bidetPosition;
    }

    public void setBidetTemperature(int bidetTemperature) {
        this.bidetTemperature = bidetTemperature;
    }

    public void setDryingNozzlePosition(int dryingNozzlePosition) {
        this.dryingNozzlePosition = dryingNozzlePosition;
    }

    public void setMassageMode(int massageMode) {
        this.massageMode = massageMode;
    }

    public void setMoveDryingMode(int moveDryingMode) {
        this.moveDryingMode = moveDryingMode;
    }

    public void setSeatTemperature(int seatTemperature) {
        this.seatTemperature = seatTemperature;
    }

    public void setStrongFlow(int strongFlow) {
        this.strongFlow = strongFlow;
    }

    public void setStrongMassageMode(int strongMassageMode) {
        this.strongMassageMode = strongMassageMode;
    }

    public void setStrongPosition(int strongPosition) {
        this.strongPosition = strongPosition;
    }

    public void setStrongTemperature(int strongTemperature) {
        this.strongTemperature = strongTemperature;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWashFlow(int washFlow) {
        this.washFlow = washFlow;
    }

    public void setWashPosition(int washPosition) {
        this.washPosition = washPosition;
    }

    public void setWashTemperature(int washTemperature) {
        this.washTemperature = washTemperature;
    }

    public void setWindTemperature(int windTemperature) {
        this.windTemperature = windTemperature;
    }

}
