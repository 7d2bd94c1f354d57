/*
 * Mutable record of two long ids, title and subtitle text, two command strings, an image resource
 * id, a scene type and two flags. It has only the implicit no-argument constructor, so every value
 * comes from setters.
 */
package com.elvenia.axentbathbleconnect.data;

public class CombineBean {
    private long modeId;
    private long suitId;
    private String title;
    private String subTitle;
    private String command;
    private int imageRes;
    private String lightCommand;
    private int sceneType;
    private boolean isOpen;
    /**
     * The explicit false matches the JVM default, as isOpen's does, so a new bean is neither open
     * nor added.
     */
    private boolean isAdd = false;

    public String getCommand() {
        return command;
    }

    /**
     * isAdd/setAdd and isOpen/setOpen follow the JavaBeans boolean pattern, so bean-based tools
     * see properties named add and open.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getSceneType() {
        return sceneType;
    }

    public long getModeId() {
        return modeId;
    }

    public long getSuitId() {
        return suitId;
    }

    public String getLightCommand() {
        return lightCommand;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setLightCommand(String lightCommand) {
        this.lightCommand = lightCommand;
    }

    public void setModeId(long modeId) {
        this.modeId = modeId;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSuitId(long suitId) {
        this.suitId = suitId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
