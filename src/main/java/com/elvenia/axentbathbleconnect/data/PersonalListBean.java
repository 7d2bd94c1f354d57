/*
 * Serializable envelope with a numeric code, a message string and a list of DataBean entries. Each
 * entry describes one personal setting tied to a MAC address and a user id, with a title, creation
 * time, scene type and two command payloads kept as hex text. The list and its entries are reached
 * only through the getters and setters shown.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

public class PersonalListBean implements Serializable {

    private int code;
    /**
     * Null until setData is called. getData returns this same list reference, so changes made
     * through it show up in the bean.
     */
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list: a plain serializable holder whose fields start at null or 0 until
     * set.
     */
    public static class DataBean implements Serializable {

        private String createTime;
        /**
         * The entry id and userId are longs here, unlike the int ids in the other beans of this
         * package.
         */
        private long id;
        private String macAddress;
        private String persizationTitle;
        private long userId;

        /**
         * Both command fields stay as hex text, and nothing here converts them to bytes or checks
         * their length.
         */
        private String commandHex;
        private String lightCommandHex;
        /**
         * The scene type is stored as a raw long, and no set of allowed values is enforced here.
         */
        private long sceneType;

        public String getCommandHex() {
            return commandHex;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public String getLightCommandHex() {
            return lightCommandHex;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getPersizationTitle() {
            return persizationTitle;
        }

        public long getSceneType() {
            return sceneType;
        }

        public long getUserId() {
            return userId;
        }

        public void setCommandHex(String commandHex) {
            this.commandHex = commandHex;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLightCommandHex(String lightCommandHex) {
            this.lightCommandHex = lightCommandHex;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setPersizationTitle(String persizationTitle) {
            this.persizationTitle = persizationTitle;
        }

        public void setSceneType(long sceneType) {
            this.sceneType = sceneType;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
