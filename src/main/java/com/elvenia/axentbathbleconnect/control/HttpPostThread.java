/*
 * Posts an xUtils request with a JSON content type and reports the outcome through the given
 * Handler: message 1 on success, after storing the result, and -1 on error, after a toast. Callers
 * should read getResponse only after message 1, because the post is asynchronous and run returns
 * before the result arrives.
 */
package com.elvenia.axentbathbleconnect.control;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.elvenia.axentbathbleconnect.R;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpPostThread extends Thread{
    public Handler response;
    public RequestParams params;
    public JSONObject result;
    public Context context;
    public HttpPostThread(Context context, RequestParams params,Handler response){
        this.response = response;
        this.params = params;
        this.context = context;
    }
    /**
     * Stays null until onSuccess has run.
     */
    public JSONObject getResponse(){return result;}
    public void run(){
        super.run();
        this.params.setHeader("Content-Type", "application/json;charset=UTF-8");
        x.http().post(this.params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                HttpPostThread.this.result = result;
                response.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, R.string.w0, Toast.LENGTH_SHORT).show();
                response.sendEmptyMessage(-1);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
