/*
 * Base class for the app's screens. onCreate lays the window out under transparent status and
 * navigation bars and hides the action bar. It also registers a receiver for five connection
 * broadcasts, which is unregistered in onDestroy. Four of those actions are turned into the same
 * ConnectStateMessage posted on EventBus, so subscribers refresh their connection display; the
 * connecting action posts nothing. onResume records the screen as the application's
 * currentActivity, which dialogs and toasts in MyApplication rely on.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.ConnectStateMessage;

import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";
    public MyApplication app;
    public static long lastActionTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        // 67108864 is WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; requestWindowFeature
        // must run before super.onCreate and any content is set.
        window.addFlags(67108864);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.app = MyApplication.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction("websocket_connected");
        filter.addAction("websocket_disconnected");
        filter.addAction("ble_device_connected");
        filter.addAction("ble_device_disconnected");
        filter.addAction("ble_device_connecting");
        // Registered per screen in onCreate and paired with unregisterReceiver in onDestroy.
        this.registerReceiver(this.connectionReceiver, filter);

        window.clearFlags(67108864);
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the colour calls
        // below take effect; colour 0 makes both bars fully transparent.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024), and 512 is
        // LAYOUT_HIDE_NAVIGATION, so content is drawn behind both system bars.
        window.getDecorView().setSystemUiVisibility(1280 | 512);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwritten on every resume and not cleared on pause, so it always names the last screen
        // resumed.
        this.app.currentActivity = this;
    }

    /**
     * Posts a connection status update when the websocket or BLE connection changes.
     */
    public final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logInfo(getLogTag(), "action=" + action);
            // The websocket and BLE connect and disconnect actions all post the same
            // "connect_status_update" message, so subscribers cannot tell which link changed from
            // it.
            if (action.equals("websocket_connected")) {
                LogUtil.logInfo(getLogTag(), "ON_WEBSOCKET_CONNECTED change TitleBar status");
                EventBus.getDefault().post(new ConnectStateMessage("connect_status_update"));
            } else if (action.equals("websocket_disconnected")) {
                EventBus.getDefault().post(new ConnectStateMessage("connect_status_update"));
            } else if (action.equals("ble_device_connecting")) {
                // no status update while connecting
            } else if (action.equals("ble_device_connected")) {
                EventBus.getDefault().post(new ConnectStateMessage("connect_status_update"));
            } else if (action.equals("ble_device_disconnected")) {
                EventBus.getDefault().post(new ConnectStateMessage("connect_status_update"));
            }

        }
    };

    public static String getLogTag() {
        return TAG;
    }
}
