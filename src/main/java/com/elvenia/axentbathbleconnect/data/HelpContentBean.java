/*
 * Holds one help-page reply as a code, a message and a single nested record rather than a list.
 * Both classes implement Serializable so the reply can be passed whole as one object.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;

/**
 * Reply of GET /page/getPage: a named help or feedback page and its content.
 */
public class HelpContentBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null until setData is called, so a caller reading getData().getContent() must check it
     * first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        /**
         * Stored exactly as received; nothing here parses it or limits its length.
         */
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
