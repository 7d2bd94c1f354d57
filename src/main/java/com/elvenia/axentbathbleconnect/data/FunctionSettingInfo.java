package com.elvenia.axentbathbleconnect.data;

/**
 * One row of a settings list: key identifies the function, type selects the row layout, state is
 * the switch position and summary the current value text.
 */
public class FunctionSettingInfo {
    private String key;
    private String title;
    private String summary;
    private boolean state;
    /**
     * A row built without setters has a null key, title and summary, state false and type 0, so
     * the list code must handle those defaults.
     */
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
