package model;

/**
 * JSON body of the sub-device bind and unbind requests: the gateway's device name and the
 * sub-device id as upper-case hex of at least two digits.
 */
public class SubDeviceBindRequest {

    private String deviceName;
    /**
     * Not checked here; callers must pass the upper-case hex form, e.g. 10 as "0A" and 300 as
     * "12C".
     */
    private String subDeviceId;

    public SubDeviceBindRequest() {
    }

    public SubDeviceBindRequest(String deviceName, String subDeviceId) {
        this.deviceName = deviceName;
        this.subDeviceId = subDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }
}
