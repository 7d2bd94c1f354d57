/*
 * Models one message sent over a WebSocket: a header of version, msgid, timestamp, from, source,
 * to, type and status, plus a nested Body holding cmd and deviceName. Instances come either from
 * the no-arg constructor and setters, the form a JSON mapper fills field by field, or from the
 * full constructor, which also creates the Body. equals and hashCode cover all nine fields and
 * defer to Body for the payload, so two messages match only when every header field and both Body
 * strings match.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.Objects;

public class WebSocketMessageBean implements Serializable {
    private static final long serialVersionUID = 211459722873093222L;

    /**
     * These starting values apply only on the no-arg path. A message built that way and given no
     * other values has version 1, source "", type 1 and status 0, while body, from and to stay
     * null.
     */
    private int version = 1;
    private long msgid;
    private long timestamp;
    private String from;
    private String source = "";
    private String to;
    private int type = 1;
    private Body body;
    private int status = 0;


    /**
     * Type value 3. The helper in this package builds messages only with type 1 and type 2.
     */
    public static final int MessageBeanTypeTokenError = 3;

    public WebSocketMessageBean() {
    }

    /**
     * The arguments put status before cmd and deviceName, which differs from the field order. The
     * last two arguments go into a new Body rather than being kept on the message.
     */
    public WebSocketMessageBean(int version, long msgid, long timestamp, String from, String source, String to, int type, int status, String cmd, String deviceName) {
        this.version = version;
        this.msgid = msgid;
        this.timestamp = timestamp;
        this.from = from;
        this.source = source;
        this.to = to;
        this.type = type;
        Body body = new Body(cmd, deviceName);
        this.body = body;
        this.status = status;
    }



    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "WebSocketMessageBean{" +
                "version=" + version +
                ", msgid=" + msgid +
                ", timestamp=" + timestamp +
                ", from='" + from + '\'' +
                ", source='" + source + '\'' +
                ", to='" + to + '\'' +
                ", type=" + type +
                ", body=" + body +
                ", status=" + status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebSocketMessageBean that = (WebSocketMessageBean) o;
        return version == that.version &&
                msgid == that.msgid &&
                timestamp == that.timestamp &&
                type == that.type &&
                status == that.status &&
                Objects.equals(from, that.from) &&
                Objects.equals(source, that.source) &&
                Objects.equals(to, that.to) &&
                Objects.equals(body, that.body);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal messages give equal hash codes. A
     * null body hashes without error.
     */
    @Override
    public int hashCode() {
        return Objects.hash(version, msgid, timestamp, from, source, to, type, body, status);
    }

    /**
     * Body has its own fixed serialVersionUID, separate from the outer class, so changing one
     * class does not alter the other's id.
     */
    public static class Body implements Serializable {
        private static final long serialVersionUID = 333359722873093222L;


        private String cmd;
        private String deviceName;

        public Body() {
        }

        public Body(String cmd, String deviceName) {
            this.cmd = cmd;
            this.deviceName = deviceName;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "cmd='" + cmd + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    '}';
        }

        /**
         * Both strings are compared with Objects.equals, so two Bodies with a null cmd and equal
         * deviceName count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Body body = (Body) o;
            return Objects.equals(cmd, body.cmd) &&
                    Objects.equals(deviceName, body.deviceName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(cmd, deviceName);
        }
    }
}
