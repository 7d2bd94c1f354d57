// Stand-in for the JPush push service's JPushInterface (not served by any registry): keeps the alias
// the app registers and delivers pushes sent to that alias as JPush would, to the app's receiver.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static final String CHANNEL_ID = "jpush";

    private static Context appContext;
    private static String alias;
    private static int notificationId;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        // The alias is only kept in this process and the sequence is ignored. JPush registers it
        // with its server and reports the result, under that sequence, to the app's
        // JPushMessageReceiver.
        alias = newAlias;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    /**
     * Delivers a push sent to {@code targetAlias}: a notification with the given title whose content
     * is the push's JSON, announced to the app's receiver. Returns false when the service has not
     * been initialised or the alias is not the one the app registered.
     */
    public static boolean deliverPush(String targetAlias, String title, String json) {
        Context context;
        int id;
        synchronized (JPushInterface.class) {
            if (appContext == null || alias == null || !alias.equals(targetAlias)) {
                return false;
            }
            context = appContext;
            id = ++notificationId;
        }
        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(EXTRA_ALERT, json);
        extras.putInt(EXTRA_NOTIFICATION_ID, id);
        showNotification(context, id, title, json, extras);

        Intent received = new Intent(ACTION_NOTIFICATION_RECEIVED);
        received.setPackage(context.getPackageName());
        received.putExtras(extras);
        context.sendBroadcast(received);
        return true;
    }

    private static void showNotification(Context context, int id, String title, String text, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED);
        opened.setPackage(context.getPackageName());
        opened.putExtras(extras);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
