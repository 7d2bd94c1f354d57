/*
 * Holds one set of integer settings (function, massage, temp, water, position, time, step) and an
 * optional name, with a plain getter and setter for each. Instances sort by the function value
 * alone.
 */
package com.elvenia.axentbathbleconnect.data;

public class OneSetData implements Comparable<OneSetData> {

    private int function;
    private int massage;
    private int temp;
    private int water;
    private int position;
    private int time;
    private int step;
    /**
     * Starts as null, so getName returns null until setName has been called.
     */
    private String Name = null;

    public int getFunction() {
        return this.function;
    }

    public int getMassage() {
        return this.massage;
    }

    public String getName() {
        return this.Name;
    }

    public int getPosition() {
        return this.position;
    }

    public int getStep() {
        return this.step;
    }

    public int getTemp() {
        return this.temp;
    }

    public int getTime() {
        return this.time;
    }

    public int getWater() {
        return this.water;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setMassage(int massage) {
        this.massage = massage;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWater(int water) {
        this.water = water;
    }

    /**
     * Returns the difference of the two function values, so sorting puts lower functions first:
     * function 3 against 5 gives -2, which places 3 first. Two sets with the same function compare
     * as 0 even if every other field differs.
     */
    public int compareTo(OneSetData objMsgBJData1) {
        return this.getFunction() - objMsgBJData1.getFunction();
    }

}
