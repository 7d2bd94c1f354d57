/*
 * Keeps one page of push messages as a code, a message and a list of message records, all in plain
 * mutable fields. Each class implements Serializable so the page can be handed on as one object.
 * DataBean is extended by MessageEditBean, which adds a checked flag, so any field added or
 * changed here also appears in the bulk-delete rows.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

/**
 * A page of push messages as returned by GET /user/push/all.
 */
public class MessageListBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData is called; an empty page may come back as an empty list instead.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Held as a long rather than an int, so an id beyond the int range is kept intact.
         */
        private long id;
        private String title;
        private String msg;
        /**
         * Kept as the raw string from the reply; nothing here parses it into a date, so ordering
         * or formatting is left to callers.
         */
        private String createTime;
        /**
         * 1 once the message has been read, 0 before.
         */
        private int isRead;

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
    }
}
