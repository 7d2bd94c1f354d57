package com.elvenia.axentbathbleconnect.data;

/**
 * A push message in the bulk-delete list, with its selection state.
 */
public class MessageEditBean extends MessageListBean.DataBean {
    /**
     * Starts false, so a newly built row is unselected.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
