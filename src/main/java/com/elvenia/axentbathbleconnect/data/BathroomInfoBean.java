/*
 * Carries one bathroom-list reply as plain mutable fields: a numeric code, a message and a list of
 * bathroom entries, each of which may nest one panel record. Every class in the nesting implements
 * Serializable, which Java serialization needs of each nested object before the whole reply can be
 * written as one object. Nothing here validates or derives values; each getter returns exactly
 * what the matching setter last stored.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET /suite/bathroom/list: the caller's bathrooms, each with the gateway panel (suite
 * device) bound to it, or none.
 */
public class BathroomInfoBean implements Serializable {

    /**
     * Nothing here initialises it, so it reads 0 until setCode is called.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; an account with no bathrooms may instead give an empty list,
     * so callers should check for both.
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
         * Defaults to 0 until set, so a 0 read back can mean the id was never filled in.
         */
        private int roomId;
        private String name;
        /**
         * The owning user's id; a bathroom shared with the caller has another user's id here.
         */
        private int ownerId;
        /**
         * Null until setSuitDevice is called; the class comment allows a bathroom with no panel,
         * so check it before reading any device field.
         */
        private SuiteListBean suitDevice;

        public int getRoomId() {
            return roomId;
        }

        public String getName() {
            return name;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public SuiteListBean getSuitDevice() {
            return suitDevice;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setSuitDevice(SuiteListBean suitDevice) {
            this.suitDevice = suitDevice;
        }

        /**
         * The gateway panel of a bathroom: its cloud id, device name, type, BLE MAC and BLE
         * advertised name.
         */
        public static class SuiteListBean implements Serializable {
            /**
             * An int default of 0 stays here when the reply omits the field.
             */
            private int deviceId;
            private String deviceName;
            private int deviceType;
            /**
             * Stored as given; no format or case is checked, so comparisons against scanned
             * addresses must normalise both sides themselves.
             */
            private String macAddress;
            private String bleName;

            public int getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public String getMacAddress() {
                return macAddress;
            }

            public String getBleName() {
                return bleName;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public void setMacAddress(String macAddress) {
                this.macAddress = macAddress;
            }

            public void setBleName(String bleName) {
                this.bleName = bleName;
            }
        }
    }
}
