/*
 * Builds outgoing WebSocket messages as JSON and parses incoming JSON into WebSocketMessageBean,
 * through one lazily created shared instance. Both builders depend on currentBathroom, which
 * setCurrentBathroom must fill first. Each message also takes a fresh id from getMsgId.
 */
package com.elvenia.axentbathbleconnect.data;

import android.text.TextUtils;

import app.util.LogUtil;

import com.alibaba.fastjson.JSON;

public class WebSocketMessageHelper {

    private static final String TAG = "WebSocketMessageHelper";

    private Integer msgId = 1;

    private static WebSocketMessageHelper INSTANCE;

    private String currentBathroom;

    private WebSocketMessageHelper() {
    }

    /**
     * Creates the instance on the first call. It checks again inside the class lock, so two
     * threads arriving together still create only one instance.
     */
    public static WebSocketMessageHelper shareInstance() {
        if (INSTANCE == null) {
            //类加锁
            synchronized (WebSocketMessageHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebSocketMessageHelper();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Any Throwable raised while parsing is swallowed and null is returned, so callers must check
     * the result for null.
     */
    public WebSocketMessageBean parseWebsocketMessage(String messageJson) {
        try {
            WebSocketMessageBean wb = JSON.parseObject(messageJson, WebSocketMessageBean.class);

            return wb;
        } catch (Throwable e) {
        }
        return null;
    }


    public WebSocketMessageBean buildMessage(int version, long msgid, long timestamp, String from, String source, String to, int type, int status, String cmd, String deviceName) {
        return new WebSocketMessageBean(version, msgid, timestamp, from, source, to, type, status, cmd, deviceName);
    }


    /**
     * Returns null unless both currentBathroom and the given instance are non-empty. Otherwise it
     * builds a type 2 message with cmd "ping", an empty to and the bathroom as deviceName.
     */
    public String buildHeartbeatJsonFast(String currentDomoticsInstance) {
        if (TextUtils.isEmpty(currentBathroom) || TextUtils.isEmpty(currentDomoticsInstance)) {
            return null;
        }
        WebSocketMessageBean bean = buildMessage(1, getMsgId(), System.currentTimeMillis(), currentDomoticsInstance, "android", "", 2, 1, "ping", currentBathroom);
        String wsJson = JSON.toJSONString(bean);
        LogUtil.logInfo(TAG, "buildMessageJsonFast json:" + wsJson);
        return wsJson;
    }

    /**
     * Applies the same checks as the heartbeat, but builds a type 1 message addressed to
     * currentBathroom, with the given string as cmd.
     */
    public String buildMessageJsonFast(String currentDomoticsInstance, String flowControlMsg) {
        if (TextUtils.isEmpty(currentBathroom) || TextUtils.isEmpty(currentDomoticsInstance)) {
            return null;
        }

        WebSocketMessageBean bean = buildMessage(1, getMsgId(), System.currentTimeMillis(), currentDomoticsInstance, "android", currentBathroom, 1, 1, flowControlMsg, currentBathroom);

        String wsJson = JSON.toJSONString(bean);
        LogUtil.logInfo(TAG, "buildMessageJsonFast json:" + wsJson);
        return wsJson;
    }


    /**
     * Synchronized so that concurrent builders do not take the same id. It increments before
     * returning, so starting from 1 the first call gives 2, then 3.
     */
    public synchronized Integer getMsgId() {
        if (msgId > (Long.MAX_VALUE - 1000)) {
            msgId = 1;
        }
        return ++msgId;
    }

    public String getCurrentBathroom() {
        return currentBathroom;
    }

    public void setCurrentBathroom(String currentBathroom) {
        this.currentBathroom = currentBathroom;
    }
}
