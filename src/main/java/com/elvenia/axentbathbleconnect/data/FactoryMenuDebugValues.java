/*
 * Keeps six integer debug values for the factory menu and persists them as one JSON string under
 * key debugValues in the private SharedPreferences file of the same name. load builds a new
 * instance from that string, or one with field defaults when nothing is stored. save writes
 * MyApplication's shared factoryDebugValues rather than any instance a caller holds, so edits must
 * be made on that object before save is called.
 */
package com.elvenia.axentbathbleconnect.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FactoryMenuDebugValues{
    private int coverOpenValue = 0;//开盖调试值
    private int coverCloseValue = 0;//关盖调试值
    private int seatOpenValue = 0;//开座圈调试值
    private int seatCloseValue = 0;//关座圈调试值
    /**
     * Unlike the other values this starts at 30; Gson fills an instance made by the default
     * constructor, so JSON lacking this field still reads back as 30.
     */
    private int linminduValue = 30;//灵敏度调试值
    private int distanceValue = 0;//距离传感器调试值
    public int getCoverCloseValue() {
        return coverCloseValue;
    }

    public int getCoverOpenValue() {
        return coverOpenValue;
    }

    public int getDistanceValue() {
        return distanceValue;
    }

    public int getLinminduValue() {
        return linminduValue;
    }

    public int getSeatCloseValue() {
        return seatCloseValue;
    }

    public int getSeatOpenValue() {
        return seatOpenValue;
    }

    public void setCoverCloseValue(int coverCloseValue) {
        this.coverCloseValue = coverCloseValue;
    }

    public void setCoverOpenValue(int coverOpenValue) {
        this.coverOpenValue = coverOpenValue;
    }

    public void setDistanceValue(int distanceValue) {
        this.distanceValue = valueRangeLimit(distanceValue,2);
    }

    public void setLinminduValue(int linminduValue) {
        this.linminduValue = linminduValue;
    }

    public void setSeatCloseValue(int seatCloseValue) {
        this.seatCloseValue = seatCloseValue;
    }

    public void setSeatOpenValue(int seatOpenValue) {
        this.seatOpenValue = seatOpenValue;
    }

    /**
     * Returns editValue when it lies in 0..maxValue inclusive and 0 otherwise: with maxValue 2, a
     * value of 1 stays 1, but 5 becomes 0 rather than 2, and -1 also becomes 0.
     */
    private int valueRangeLimit(int editValue,int maxValue){
        int temp = 0;
        if(editValue<0||editValue>maxValue){
            temp = 0;
        }else{
            temp = editValue;
        }
        return temp;
    }

    public static FactoryMenuDebugValues load(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("debugValues", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("debugValues", null);
        FactoryMenuDebugValues myClassInstance = new FactoryMenuDebugValues();
        // Gson writes fields directly without calling the setters, so a stored distance is not
        // re-checked against 0..2. A malformed string makes fromJson throw, and load does not
        // catch it.
        if (data != null) {
            myClassInstance = new Gson().fromJson(data, new TypeToken<FactoryMenuDebugValues>() {}.getType());
        } else {
            myClassInstance = new FactoryMenuDebugValues();
        }
        return myClassInstance;
    }

    public static void save(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("debugValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit() writes to disk before returning, unlike apply().
        String data = new Gson().toJson(MyApplication.getInstance().factoryDebugValues);
        editor.putString("debugValues", data);
        editor.commit();
    }
}
