package com.elvenia.axentbathbleconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvenia.axentbathbleconnect.activity.MainActivity;

import app.util.LogUtil;
import cn.jpush.android.api.JPushInterface;

/**
 * Turns a delivered push into the app broadcast "on_receive_jpush_message" (the push's JSON in
 * extra "msg"), and opens MainActivity with the push's extras when its notification is tapped.
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action == null || bundle == null) {
            return;
        }
        LogUtil.logInfo(TAG, "action=" + action);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            if (message != null) {
                Intent it = new Intent("on_receive_jpush_message");
                it.putExtra("msg", message);
                context.sendBroadcast(it);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent it = new Intent(context, MainActivity.class);
            it.putExtras(bundle);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(it);
        }
    }
}
