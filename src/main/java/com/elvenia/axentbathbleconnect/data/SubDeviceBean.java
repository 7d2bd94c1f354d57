/*
 * Describes one sub-device entry: an integer type code from the constants below, three strings for
 * name, address and device name, two drawable resource ids for its power icon, and flags for
 * showing that icon, being online and being open. The type codes are not consecutive, and -1 marks
 * the entry that stands for adding a device.
 */
package com.elvenia.axentbathbleconnect.data;

import com.elvenia.axentbathbleconnect.R;

public class SubDeviceBean {

    /**
     * Code 0, which is also the default type of every new instance.
     */
    public static final int PANEL=0;

    /**马桶*/
    public static final int TOILET=1;

    /**花洒*/
    public static final int SHOWER=3;

    /**浴缸*/
    public static final int BATH=2;

    /**暖风机*/
    public static final int FAULT=4;

    /**毛巾柜*/
    public static final int TOWEL=5;

    /**镜柜*/
    public static final int MIRROR=6;

    /**镜柜2*/
    public static final int MIRROR_2=22;

    /**浴霸*/
    public static final int BATH_BURGER=7;

    /**电动气泡帘*/
    public static final int CURTAIN=8;

    /**
     * Type code 15 has no label here, and nothing else in this class refers to it.
     */
    public static final int GLASS=15;

    /**灯带*/
    public static final int LIGHT=9;

    /**85panel 灯带2*/
    public static final int PANEL_2 = 16;

    /**浴巾*/
    public static final int BATH_TOWEL=21;

    /**氛围灯*/
    public static final int AMBIENT_LIGHT=25;


    /**
     * The only negative code, so it can never clash with a real device type.
     */
    public static final int ADD_DEVICE=-1;




    //子设备类型,-1是添加设备
    private int deviceType=PANEL;
    /**
     * The name, address and device name are independent strings, and none is derived from another.
     */
    private String name;
    private String deviceAddr;
    private String deviceName;

    /**
     * Package access, so same-package code can set it directly as well as through setPowerIconRes.
     */
    int powerIconRes= R.drawable.w1;//每个子设备的电源图标置灰选中态

    /**
     * Defaults to R.drawable.x1. This class stores the two icon ids but never chooses between
     * them.
     */
    private int powerIconSelRes=R.drawable.x1;

    /**
     * A new entry starts with its power icon shown, online and not open.
     */
    private boolean showPowerImg=true;

    private boolean isOnline=true;
    private boolean isOpen=false;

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

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getPowerIconRes() {
        return this.powerIconRes;
    }

    public boolean isShowPowerImg() {
        return this.showPowerImg;
    }

    public int getPowerIconSelRes() {
        return this.powerIconSelRes;
    }

    public void setPowerIconRes(int powerIconRes) {
        this.powerIconRes = powerIconRes;
    }

    public void setPowerIconSelRes(int powerIconSelRes) {
        this.powerIconSelRes = powerIconSelRes;
    }

    public void setShowPowerImg(boolean showPowerImg) {
        this.showPowerImg = showPowerImg;
    }


    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Any int is accepted, including codes that match none of the constants above.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
