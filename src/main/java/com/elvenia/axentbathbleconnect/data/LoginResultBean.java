/*
 * Holds a login response: a message, an int code and a DataBean with tokens, the user, owner
 * counts and lists of bathrooms, suites and devices. Every class here implements Serializable, but
 * Java serialization of an instance succeeds only if the list implementations and their elements,
 * including BathroomInfoBean.DataBean and SuitInfoBean.DataBean entries, are serializable too. No
 * field is validated; objects and lists stay null and ints 0 until set.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

public class LoginResultBean implements Serializable {

    private String msg;
    private DataBean data;
    /**
     * A plain int defaulting to 0, so an unset code cannot be told apart from a received 0.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean implements Serializable {
        private String token;
        private String refresh_token;
        private UserBean user;
        /**
         * The counts are held apart from the lists, so ownerSuites need not equal suites.size();
         * nothing here keeps them in step.
         */
        private int ownerSuites;
        private int ownerDevices;
        private List<BathroomInfoBean.DataBean> bathrooms;
        private List<SuitInfoBean.DataBean> suites;
        /**
         * Element type is unspecified, so readers must check and cast each element themselves.
         */
        private List<?> devices;

        public String getToken() {
            return token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public UserBean getUser() {
            return user;
        }

        public int getOwnerSuites() {
            return ownerSuites;
        }

        public int getOwnerDevices() {
            return ownerDevices;
        }

        public List<BathroomInfoBean.DataBean> getBathrooms() {
            return bathrooms;
        }

        public List<SuitInfoBean.DataBean> getSuites() {
            return suites;
        }

        public List<?> getDevices() {
            return devices;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setOwnerSuites(int ownerSuites) {
            this.ownerSuites = ownerSuites;
        }

        public void setOwnerDevices(int ownerDevices) {
            this.ownerDevices = ownerDevices;
        }

        public void setBathrooms(List<BathroomInfoBean.DataBean> bathrooms) {
            this.bathrooms = bathrooms;
        }

        public void setSuites(List<SuitInfoBean.DataBean> suites) {
            this.suites = suites;
        }

        public void setDevices(List<?> devices) {
            this.devices = devices;
        }

        /**
         * The user id is an int defaulting to 0 and bindWechat defaults to false when never set.
         */
        public static class UserBean implements Serializable {
            private int userId;
            private String phone;
            private boolean bindWechat;

            public int getUserId() {
                return userId;
            }

            public String getPhone() {
                return phone;
            }

            public boolean isBindWechat() {
                return bindWechat;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setBindWechat(boolean bindWechat) {
                this.bindWechat = bindWechat;
            }
        }
    }
}
