/*
 * Holds one function entry: a key string, image and text resource ints, a selection flag, an int
 * type, a connected flag and whether to show a connected image. The four-argument constructor
 * fills the key, the two ids and selection. The no-argument one leaves the key null, the ids and
 * type 0, and all flags false.
 */
package com.elvenia.axentbathbleconnect.data;

public class FunctionInfo {
    private String functionKey;
    private boolean isSelected;
    private int imageId;
    private int textId;
    private int type;
    private boolean isConnected;
    private boolean showConnectedImg = false;

    public FunctionInfo(String functionKey, int imageId, int textId, boolean isSelected){
        this.functionKey = functionKey;
        this.imageId = imageId;
        this.textId = textId;
        this.isSelected = isSelected;
    }

    public FunctionInfo(){
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getSelected(){
        return isSelected;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTextId() {
        return textId;
    }

    public boolean isShowConnectedImg() {
        return showConnectedImg;
    }

    public boolean getConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Writes the same isSelected field as setSelected, so either call changes what getSelected
     * returns; no image value is changed here.
     */
    public void setImageColor(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public void setSelected(boolean selected){
        isSelected = selected;
    }

    public void setShowConnectedImg(boolean showConnectedImg) {
        this.showConnectedImg = showConnectedImg;
    }


    public void setTextId(int textId) {
        this.textId = textId;
    }

}
