/*
 * Describes one function item of a sub-device: a string key, image and text resource ids, an extra
 * resource id, a string value, and flags for selected, switch-image shown and open. The
 * five-argument constructor sets the display fields, and the setters fill in the rest.
 */
package com.elvenia.axentbathbleconnect.data;

public class SubDeviceFuncInfo {

    private int imageId; // 图片资源ID
    private int textId;   // 文本资源ID

    /**
     * Not set by either constructor, so it stays 0 until setFunctionRes is called.
     */
    private int functionRes;

    private boolean isSelected;


    /**
     * Both constructors leave the open flag false, and only setOpen changes it.
     */
    private boolean isShowSwitchImg;

    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }



    private String functionKey; // 用于存储字符串前缀

    /**
     * Null until setFunctionValue is called.
     */
    private String functionValue;


    /**
     * Note the argument order: isShowSwitchImg comes before isSelected. functionRes, functionValue
     * and isOpen keep their defaults of 0, null and false.
     */
    public SubDeviceFuncInfo(String functionKey, int imageId, int textId, boolean isShowSwitchImg, boolean isSelected) {
        this.functionKey = functionKey;
        this.imageId = imageId;
        this.textId = textId;
        this.isSelected = isSelected;
        this.isShowSwitchImg = isShowSwitchImg;
    }

    /**
     * Leaves every field at its default: null strings, 0 ids and false flags.
     */
    public SubDeviceFuncInfo() {

    }

    public boolean isShowSwitchImg() {
        return isShowSwitchImg;
    }

    public void setShowSwitchImg(boolean showSwitchImg) {
        isShowSwitchImg = showSwitchImg;
    }

    public boolean isSelected() {
        return isSelected;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFunctionKey() {
        return functionKey;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTextId() {
        return textId;
    }

    public String getFunctionValue() {
        return functionValue;
    }


    public void setFunctionKey(String functionKey) {
        this.functionKey = functionKey;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public void setFunctionValue(String functionValue) {
        this.functionValue = functionValue;
    }

    public int getFunctionRes() {
        return functionRes;
    }

    public void setFunctionRes(int functionRes) {
        this.functionRes = functionRes;
    }
}
