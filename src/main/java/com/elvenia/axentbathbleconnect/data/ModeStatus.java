/*
 * Holds what one mode entry shows: an icon resource id, a percent, and status, temperature and
 * title strings, each read and written through a plain accessor.
 */
package com.elvenia.axentbathbleconnect.data;

public class ModeStatus {
    /**
     * Seven mode ids numbered 0 to 6 in declaration order, with MODE_BATH first and MODE_MORNING
     * last.
     */
    public static final int MODE_BATH = 0, MODE_SHOWER = 1, MODE_WASH = 2, MODE_TOILET = 3, MODE_POWER_SAVE = 4, MODE_CUSTOM = 5, MODE_MORNING = 6;
    private int iconRes,percent;
    /**
     * temp is a String, so any unit or formatting is part of the text the caller sets.
     */
    private String status,temp,title;

    public int getIconRes() {
        return iconRes;
    }

    public int getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }

    public String getTemp() {
        return temp;
    }

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
