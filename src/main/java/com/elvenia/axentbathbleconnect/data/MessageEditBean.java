package com.elvenia.axentbathbleconnect.data;

/**
 * A push message in the bulk-delete list, with its selection state.
 */
public class MessageEditBean {
    private long id;
    private String title;
    private String msg;
    private String createTime;
    private int isRead;
    private boolean checked;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
