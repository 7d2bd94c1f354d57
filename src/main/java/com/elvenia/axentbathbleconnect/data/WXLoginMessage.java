package com.elvenia.axentbathbleconnect.data;

/**
 * Outcome of a WeChat sign-in attempt posted by WXEntryActivity; failed is true when the user
 * cancelled or WeChat refused.
 */
public class WXLoginMessage {
    private String msg;
    private boolean failed;

    /**
     * Both fields are fixed together. Read failed first, because msg alone does not say whether
     * sign-in worked.
     */
    public WXLoginMessage(String msg, boolean failed) {
        this.msg = msg;
        this.failed = failed;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
