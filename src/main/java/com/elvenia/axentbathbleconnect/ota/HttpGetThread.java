/*
 * Issues an xUtils HTTP GET from a worker thread and reports through a Handler: message 1 once the
 * JSON response is stored in result, and -1 on error. xUtils runs the request asynchronously, so
 * run returns before the reply arrives. Callers should read getResult only after message 1. The
 * cancelled and finished callbacks send nothing, so a cancelled request produces no message.
 */
package com.elvenia.axentbathbleconnect.ota;

import android.content.Context;
import android.os.Handler;

import app.util.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpGetThread extends Thread {
    public static final String TAG = HttpGetThread.class.getSimpleName();

    public Context context;
    public Handler handler;
    public RequestParams params;

    public JSONObject result;

    public HttpGetThread(Context context, RequestParams params, Handler handler){
        this.handler = handler;
        this.params = params;
        this.context = context;
    }

    public static String getTag() {
        return TAG;
    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public void run() {
        super.run();
        params.setHeader("Content-Type", "application/json;charset=UTFs-8");

        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject _result) {
                // result is assigned before message 1 is sent, so a handler reacting to 1 can read
                // it through getResult.
                result  = _result;
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.logDebug(HttpGetThread.getTag(),"连接超时：" + throwable.getMessage());
                // Every error path reaches the handler as -1, after the cause is logged under TAG.
                handler.sendEmptyMessage(-1);
            }
            @Override
            public void onCancelled(CancelledException e) {

            }
            @Override
            public void onFinished() {

            }
        });
    }
}
