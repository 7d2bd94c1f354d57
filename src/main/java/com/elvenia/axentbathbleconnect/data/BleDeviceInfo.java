/*
 * Describes a found BLE device by display names, address and an int type, and implements
 * Parcelable so it can be passed between Android components in a Parcel.
 */
package com.elvenia.axentbathbleconnect.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BleDeviceInfo implements Parcelable {
    private String name;
    private String deviceName;
    private String deviceAddr;
    private int deviceType;

    public BleDeviceInfo(String name,String deviceName, String deviceAddr){
        this.name = name;
        this.deviceName = deviceName;
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deviceAddr);
        parcel.writeString(deviceName);
        parcel.writeInt(deviceType);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<BleDeviceInfo> CREATOR = new Parcelable.Creator<BleDeviceInfo>() {
        public BleDeviceInfo createFromParcel(Parcel source) {
            return new BleDeviceInfo(source);
        }
        public BleDeviceInfo[] newArray(int size) {
            return new BleDeviceInfo[size];
        }
    };

    /**
     * Swapping the two string reads would put the address into deviceName and the reverse, and
     * nothing would detect it, since both are strings.
     */
    public BleDeviceInfo(Parcel source){
        // same order as writeToParcel
        deviceAddr = source.readString();
        deviceName = source.readString();
        deviceType = source.readInt();
    }
}
