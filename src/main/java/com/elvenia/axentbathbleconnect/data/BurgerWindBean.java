/*
 * Holds a function key, a text resource id, two image resource ids and a selected flag, all of
 * which can be changed after construction.
 */
package com.elvenia.axentbathbleconnect.data;

public class BurgerWindBean {
    private int textId;
    private int imageId;
    private int imageSelectId;
    private boolean isSelected;
    private String functionKey;

    /**
     * The key comes first in the argument list but is assigned among the others; textId, imageId
     * and imageSelectId are all int, so passing them in the wrong order compiles and silently
     * stores the wrong ids.
     */
    public BurgerWindBean(String key,int textId,int imageId,int imageSelectId,boolean isSelected){
        this.imageId = imageId;
        this.textId = textId;
        this.isSelected = isSelected;
        this.functionKey = key;
        this.imageSelectId = imageSelectId;
    }

    public String getFunctionKey() {
        return functionKey;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageSelectId() {
        return imageSelectId;
    }

    public int getTextId() {
        return textId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFunctionKey(String functionKey) {
        this.functionKey = functionKey;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageSelectId(int imageSelectId) {
        this.imageSelectId = imageSelectId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }
}
