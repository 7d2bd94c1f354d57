/*
 * Holds one editable mode row: a title, an on or off status, an icon resource int, optional
 * right-side text and flags for main, pressed and set content. The constructor fills only title,
 * status and iconRes; rightText starts null and isMain and isPressed false.
 */
package com.elvenia.axentbathbleconnect.data;

public class ModeEditBean {
    private String title;
    private String rightText;
    private boolean status;
    private boolean isMain;
    /**
     * Starts true, unlike the other flags, so a new row counts as having set content until
     * setHasSetContent(false) is called.
     */
    private boolean hasSetContent = true;
    private int iconRes;
    private boolean isPressed;

    public ModeEditBean(String title,boolean status,int iconRes){
        this.title = title;
        this.status = status;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getRightText() {
        return rightText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasSetContent() {
        return hasSetContent;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public boolean isStatus() {
        return status;
    }

    public void setHasSetContent(boolean hasSetContent) {
        this.hasSetContent = hasSetContent;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
