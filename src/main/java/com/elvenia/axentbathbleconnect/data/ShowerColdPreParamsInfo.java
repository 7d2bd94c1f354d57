/*
 * Pairs a title with a checked flag for one selectable option; they start as null and false and
 * change only through the setters.
 */
package com.elvenia.axentbathbleconnect.data;

public class ShowerColdPreParamsInfo {
    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
