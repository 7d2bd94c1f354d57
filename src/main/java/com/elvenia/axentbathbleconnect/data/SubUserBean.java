/*
 * Serializable response tree for sub-users. The top level holds a code, a message and a list of
 * users. Each user has an alias, a phone, a user id and a list of bathroom records. Each bathroom
 * record has a room id, a name, an authorization int and creation and update times kept as
 * strings. Each level is Serializable, so the whole tree can be written with Java serialization as
 * long as the list objects placed in it are serializable too.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

public class SubUserBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData is called, and getData hands back this same reference.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One sub-user; its bathroom list is null until setSubUserBathrooms is called.
     */
    public static class DataBean implements Serializable {

        private String alias;
        private String phone;
        private int userId;
        private List<SubUserBathroomsBean> subUserBathrooms;

        public String getAlias() {
            return alias;
        }

        public String getPhone() {
            return phone;
        }

        public List<SubUserBathroomsBean> getSubUserBathrooms() {
            return subUserBathrooms;
        }

        public int getUserId() {
            return userId;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSubUserBathrooms(List<SubUserBathroomsBean> subUserBathrooms) {
            this.subUserBathrooms = subUserBathrooms;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * One bathroom linked to a sub-user; all its fields start at null or 0.
         */
        public static class SubUserBathroomsBean implements Serializable{

            private String createTime;
            /**
             * An int rather than a boolean, and no meaning of its values is defined here.
             */
            private int isAuthorized;
            private String name;
            private int roomId;
            /**
             * Both time fields are stored as raw strings and never parsed.
             */
            private String updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public int getIsAuthorized() {
                return isAuthorized;
            }

            public String getName() {
                return name;
            }

            public int getRoomId() {
                return roomId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsAuthorized(int isAuthorized) {
                this.isAuthorized = isAuthorized;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
