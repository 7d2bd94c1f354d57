/*
 * Runs a hardware self-check on the connected device, lists the fault codes it finds, and lets the
 * user send those codes to an after-sale service or call support. Pressing the check button sends
 * a request frame and starts a spinner. A HardwareStateEventMessage from EventBus rebuilds the
 * list from four hard-state bytes one second later, while a 5-second timer shows a default result
 * if no state has arrived. The shared checking flag decides which of the two closes the check. The
 * first entry of items is a heading and any later entries are fault codes, an order that
 * getErrorCodeString and sendAfterSale rely on.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.control.HttpPostThread;
import com.elvenia.axentbathbleconnect.data.BlackBoxEventMessage;
import com.elvenia.axentbathbleconnect.data.HardwareStateEventMessage;

import app.util.FrameBuilder;

import app.ui.ActivityHelper;
import app.ui.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import app.adapter.TextListAdapter;

import androidx.core.content.ContextCompat;
import config.AppConstants;
import phone.CallHelper;
import dialog.ConfirmDialog;

public class SelfCheckActivity extends BaseActivity implements View.OnClickListener {
    public TextListAdapter listAdapter;
    public ListView listView;
    public Context hostContext;
    public Button checkButton;
    public ImageView statusIcon;
    public ImageView rotateIcon;
    public ImageView resultIcon;
    /**
     * Backing list shared with listAdapter; every change must be followed by notifyDataSetChanged.
     * Index 0 holds a heading and never a code.
     */
    public List<String> items = new ArrayList<String>();
    /**
     * False while a check is waiting for a result; true once the state handler or the timeout has
     * shown one.
     */
    public boolean checking = false;
    public ImageView sendIcon;
    public MyApplication app;
    public ImageView serviceIcon;
    /**
     * Holds the most recent upload thread; handleMessage reads the server response from it.
     */
    public HttpPostThread postThread;
    /**
     * Reset to app.token on each resume; replaced by the serial number from a type-18 serial
     * message.
     */
    public String serialNumber;
    /**
     * Created while the activity is being built, so it is bound to the main thread's looper and
     * handleMessage runs on the UI thread. Only what == 1 is handled.
     */
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                JSONObject response = SelfCheckActivity.this.postThread.getResponse();
                // Without a response nothing is shown to the user.
                if (response == null) {
                    return;
                }
                try {
                    int code = response.getInt("code");
                    // Only codes 200 and 5002 produce a toast; any other code is silently ignored.
                    if (code == 200) {
                        SelfCheckActivity.this.app.showToastResId(SelfCheckActivity.this.hostContext, R.string.Z4);
                    } else if (code == 5002) {
                        SelfCheckActivity.this.app.showToastResId(SelfCheckActivity.this.hostContext, R.string.w4);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void dialPhone() {
        // ACTION_CALL places the call directly, which the platform allows only after CALL_PHONE
        // has been granted.
        Intent call = new Intent("android.intent.action.CALL", Uri.parse("tel:" + AppConstants.servicePhone));
        this.startActivity(call);
    }

    private void initViews() {
        this.rotateIcon = (ImageView)this.findViewById(R.id.M5);
        this.rotateIcon.setColorFilter(this.getColor(R.color.P));
        this.resultIcon = (ImageView)this.findViewById(R.id.F3);
        this.resultIcon.setColorFilter(this.getColor(R.color.P));
        this.statusIcon = (ImageView)this.findViewById(R.id.E3);
        this.statusIcon.setImageResource(R.drawable.x);
        this.checkButton = (Button)this.findViewById(R.id.O0);
        this.checkButton.setOnClickListener(this);
        this.checkButton.setBackgroundResource(R.drawable.r1);
        this.sendIcon = (ImageView)this.findViewById(R.id.L2);
        this.sendIcon.setColorFilter(this.getColor(R.color.X));
        this.sendIcon.setOnClickListener(this);
        this.serviceIcon = (ImageView)this.findViewById(R.id.D0);
        this.serviceIcon.setOnClickListener(this);
        this.serviceIcon.setColorFilter(this.getColor(R.color.X));
        this.items.add(this.getResources().getString(R.string.o0));
        this.listView = (ListView)this.findViewById(R.id.q7);
        // hostContext must already be set here, which onCreate does before calling initViews.
        this.listAdapter = new TextListAdapter(this.hostContext, this.items);
        this.listView.setAdapter(this.listAdapter);
    }

    private void showPermissionDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. The negative button only
        // closes it, and the positive one opens this app's page in system settings.
        new AlertDialog.Builder(this).setTitle(R.string.s).setMessage(R.string.p4).setNegativeButton(R.string.d0, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(R.string.e5, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", SelfCheckActivity.this.getPackageName(), null));
                SelfCheckActivity.this.startActivity(intent);
            }
        }).setCancelable(false).show();
    }

    public final String getErrorCodeString() {
        // Codes start at index 1 because index 0 is the heading. Each entry loses its a-string
        // prefix, so items [heading, a+"3", a+"10"] give "3,10"; a list with only the heading
        // gives "".
        if (this.items != null && this.items.size() > 1) {
            int t;
            String errorCodeString = "";
            for (t = 1; t < this.items.size(); ++t) {
                String code = this.items.get(t);
                code = code.replace(this.getString(R.string.a), "");
                errorCodeString = errorCodeString + code + ",";
            }
            // 44 is the char code for ',', so this cuts the trailing separator; at least one comma
            // exists because the loop runs when size > 1.
            errorCodeString = errorCodeString.substring(0, errorCodeString.lastIndexOf(44));
            return errorCodeString;
        }
        return "";
    }

    public void callService() {
        ConfirmDialog dialog = new ConfirmDialog((Activity)this.hostContext, this.getString(R.string.d5), "400-555-0100");
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener(){

            @Override
            public void onConfirm() {
                // 0 is PERMISSION_GRANTED. If the permission is missing, an explanation dialog is
                // shown first, and confirming it still hands the call to CallHelper.makeCall;
                // onRequestPermissionsResult forwards any permission result to CallHelper.
                if (ContextCompat.checkSelfPermission(SelfCheckActivity.this, "android.permission.CALL_PHONE") != 0) {
                    ConfirmDialog d = new ConfirmDialog(SelfCheckActivity.this, SelfCheckActivity.this.getString(R.string.s), SelfCheckActivity.this.getString(R.string.H4));
                    d.setNegativeText(SelfCheckActivity.this.getString(R.string.F3));
                    d.setPositiveText(SelfCheckActivity.this.getString(R.string.e));
                    d.setOnConfirmListener(new ConfirmDialog.ConfirmListener(){

                        @Override
                        public void onConfirm() {
                            CallHelper.makeCall(SelfCheckActivity.this);
                        }
                    });
                    d.show();
                } else {
                    CallHelper.makeCall(SelfCheckActivity.this);
                }
            }
        });
        dialog.setPositiveText(this.getString(R.string.U0));
        dialog.show();
    }

    public void onSupportClick() {
        this.showPermissionDialog();
    }

    public void onHelpClick() {
        this.showPermissionDialog();
    }

    public final void startSelfCheck() {
        // Clears the flag so that this run's state handler or timeout can close the check.
        this.checking = false;
        // 8 is View.GONE and 0 is View.VISIBLE: the button is hidden while the spinner and status
        // icons show.
        this.checkButton.setVisibility(8);
        this.statusIcon.setVisibility(0);
        this.statusIcon.setImageResource(R.drawable.A);
        this.rotateIcon.setVisibility(0);
        this.resultIcon.setVisibility(0);
        // Turns the icon about its own centre (pivot 0.5 relative to itself), one turn every 20
        // seconds, repeating without end until clearAnimation.
        RotateAnimation rotateAnimation1 = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation1.setDuration(20000L);
        rotateAnimation1.setRepeatCount(-1);
        this.rotateIcon.startAnimation(rotateAnimation1);
        // The reply is not read here; results reach this screen only through state-change events
        // handled in onGetStateMessage.
        byte[] cmd = FrameBuilder.buildTimeFrame((byte)48, (byte)0);
        this.app.sendBytes(cmd);
        // The list is replaced with the waiting text, so codes from an earlier run are not shown
        // or sent during the check.
        this.items.clear();
        this.items.add(this.getResources().getString(R.string.d4));
        this.listAdapter.notifyDataSetChanged();
        // If no hardware state arrives within 5 seconds, show the default result
        new Thread(new Runnable(){

            @Override
            public void run() {
                try {
                    // This thread is never cancelled, so it also fires after a state result has
                    // arrived; the checking test below turns it into a no-op then.
                    Thread.sleep(5000L);
                    SelfCheckActivity.this.runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            // Reached only when no state result came in time. The list then holds
                            // the single v3 entry, so sendAfterSale will refuse to upload.
                            if (!SelfCheckActivity.this.checking) {
                                SelfCheckActivity.this.checking = true;
                                SelfCheckActivity.this.rotateIcon.setVisibility(8);
                                SelfCheckActivity.this.resultIcon.setVisibility(8);
                                SelfCheckActivity.this.rotateIcon.clearAnimation();
                                SelfCheckActivity.this.statusIcon.setVisibility(8);
                                SelfCheckActivity.this.checkButton.setVisibility(0);
                                SelfCheckActivity.this.items.clear();
                                SelfCheckActivity.this.items.add(SelfCheckActivity.this.getResources().getString(R.string.v3));
                                SelfCheckActivity.this.listAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    public final void addHardState3Items() {
        // Each of the eight bits adds one code from 13 (bit 0) to 20 (bit 7); for example 0x05
        // adds codes 13 and 15.
        byte hardState3 = this.app.hostState.getHardState3();
        // The byte is sign-extended to int, but the mask keeps only the tested bit, so the check
        // also works for bit 7 when the byte is negative.
        if ((hardState3 & 1) == 1) {
            this.items.add(this.getString(R.string.a) + "13");
        }
        if ((hardState3 & 2) == 2) {
            this.items.add(this.getString(R.string.a) + "14");
        }
        if ((hardState3 & 4) == 4) {
            this.items.add(this.getString(R.string.a) + "15");
        }
        if ((hardState3 & 8) == 8) {
            this.items.add(this.getString(R.string.a) + "16");
        }
        if ((hardState3 & 16) == 16) {
            this.items.add(this.getString(R.string.a) + "17");
        }
        if ((hardState3 & 32) == 32) {
            this.items.add(this.getString(R.string.a) + "18");
        }
        if ((hardState3 & 64) == 64) {
            this.items.add(this.getString(R.string.a) + "19");
        }
        if ((hardState3 & 128) == 128) {
            this.items.add(this.getString(R.string.a) + "20");
        }
    }

    public final void addHardState4Items() {
        // Only bits 0 to 2 are read, giving codes 21 to 23; higher bits add nothing.
        byte hardState4 = this.app.hostState.getHardState4();
        if ((hardState4 & 1) == 1) {
            this.items.add(this.getString(R.string.a) + "21");
        }
        if ((hardState4 & 2) == 2) {
            this.items.add(this.getString(R.string.a) + "22");
        }
        if ((hardState4 & 4) == 4) {
            this.items.add(this.getString(R.string.a) + "23");
        }
    }

    public void sendAfterSale() {
        // One entry or none means there are no codes: the list holds only the initial text, the
        // waiting text, the no-fault line or the timeout line.
        if (this.items.size() <= 1) {
            this.app.showToastResId(this, R.string.z3);
            return;
        }
        // The dialog is prefilled with the j1 string followed by the comma-joined codes.
        String data = this.getString(R.string.j1) + this.getErrorCodeString();
        EditTextDialog dialog = new EditTextDialog(this.hostContext, data);
        dialog.setListener(new EditTextDialog.ConfirmListener(){

            @Override
            public void onConfirm(String content) {
                // An empty description is rejected with a toast, and nothing is posted.
                if (content.equals("")) {
                    SelfCheckActivity.this.app.showToastResId(SelfCheckActivity.this.hostContext, R.string.y2);
                    return;
                }
                // Codes are recomputed when the user confirms. The thread reports back through
                // handler, which reads postThread for the response.
                RequestParams params = new RequestParams("https://ota.example/user/sendAfterSaleInfo");
                params.addParameter("serialNumber", SelfCheckActivity.this.serialNumber);
                params.addParameter("describe", content);
                params.addParameter("code", SelfCheckActivity.this.getErrorCodeString());
                params.addParameter("bleName", SelfCheckActivity.this.app.deviceName);
                params.addParameter("bleIDCode", SelfCheckActivity.this.app.bleAddress);
                SelfCheckActivity.this.postThread = new HttpPostThread(SelfCheckActivity.this.hostContext, params, SelfCheckActivity.this.handler);
                SelfCheckActivity.this.postThread.start();
            }
        });
    }

    public final void addHardState1Items() {
        // Bits 0 to 6 map to codes 1 to 7, and bit 7 maps to 24.
        byte hardState1 = this.app.hostState.getHardState1();
        if ((hardState1 & 1) == 1) {
            this.items.add(this.getString(R.string.a) + "1");
        }
        if ((hardState1 & 2) == 2) {
            this.items.add(this.getString(R.string.a) + "2");
        }
        if ((hardState1 & 4) == 4) {
            this.items.add(this.getString(R.string.a) + "3");
        }
        if ((hardState1 & 8) == 8) {
            this.items.add(this.getString(R.string.a) + "4");
        }
        if ((hardState1 & 16) == 16) {
            this.items.add(this.getString(R.string.a) + "5");
        }
        if ((hardState1 & 32) == 32) {
            this.items.add(this.getString(R.string.a) + "6");
        }
        if ((hardState1 & 64) == 64) {
            this.items.add(this.getString(R.string.a) + "7");
        }
        if ((hardState1 & 128) == 128) {
            this.items.add(this.getString(R.string.a) + "24");
        }
    }

    public final void buildStatusList() {
        // Reports no fault only when every test in the addHardState methods would add nothing.
        // That means bytes 1, 3 and 4 are zero, bits 5 to 7 of byte 2 (224) are clear, and neither
        // pair 3–4 (24) nor pair 1–2 (6) is fully set. Bit 0 of byte 2 and a lone bit of a pair
        // are ignored, so hardState2 = 8 gives 8 & 24 = 8, not 24, and still counts as no fault.
        if (this.app.hostState.getHardState1() == 0 && this.app.hostState.getHardState3() == 0 && this.app.hostState.getHardState4() == 0 && (this.app.hostState.getHardState2() & 224) == 0 && (this.app.hostState.getHardState2() & 24) != 24 && (this.app.hostState.getHardState2() & 6) != 6) {
            this.items.add(this.getResources().getString(R.string.v3));
        } else {
            // Heading b2 goes at index 0, then codes in byte order 1, 3, 2, 4, so the codes are
            // not sorted; for example code 10 can follow code 13.
            this.items.add(this.getResources().getString(R.string.b2));
            this.addHardState1Items();
            this.addHardState3Items();
            this.addHardState2Items();
            this.addHardState4Items();
        }
    }

    public final void addHardState2Items() {
        byte hardState2 = this.app.hostState.getHardState2();
        if ((hardState2 & 32) == 32) {
            this.items.add(this.getString(R.string.a) + "10");
        }
        if ((hardState2 & 64) == 64) {
            this.items.add(this.getString(R.string.a) + "11");
        }
        if ((hardState2 & 128) == 128) {
            this.items.add(this.getString(R.string.a) + "12");
        }
        // Codes 9 and 8 need both bits of their pair: 0x18 adds 9, but 0x10 alone adds nothing.
        if ((hardState2 & 24) == 24) {
            this.items.add(this.getString(R.string.a) + "9");
        }
        if ((hardState2 & 6) == 6) {
            this.items.add(this.getString(R.string.a) + "8");
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onGetStateMessage(HardwareStateEventMessage message) {
        // Only this message string starts a refresh; any other HardwareStateEventMessage is
        // ignored.
        if (message.getMessage().equals("com.elvenia.HARDWARE_STATE_CHANGE")) {
            new Thread(new Runnable(){

                @Override
                public void run() {
                    try {
                        // Waits one second off the main thread before reading hostState, then
                        // moves back to the UI thread to touch views and items.
                        Thread.sleep(1000L);
                        SelfCheckActivity.this.runOnUiThread(new Runnable(){

                            @Override
                            public void run() {
                                // Sets the flag unconditionally, so a pending timeout from the
                                // same run does nothing. The list is then rebuilt from the current
                                // hostState.
                                SelfCheckActivity.this.checking = true;
                                SelfCheckActivity.this.rotateIcon.setVisibility(8);
                                SelfCheckActivity.this.resultIcon.setVisibility(8);
                                SelfCheckActivity.this.rotateIcon.clearAnimation();
                                SelfCheckActivity.this.statusIcon.setVisibility(8);
                                SelfCheckActivity.this.checkButton.setVisibility(0);
                                SelfCheckActivity.this.items.clear();
                                SelfCheckActivity.this.buildStatusList();
                                SelfCheckActivity.this.listAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).start();
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onGetSerialMessage(BlackBoxEventMessage message) {
        if (message.getMessage().equals("get_serial_number")) {
            byte type = message.getType();
            String data = message.getSerialNumber();
            // Only type 18 stores the serial number; other types are ignored.
            if (type == 18) {
                this.serialNumber = data;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: check button, send icon, or service icon.
        if (v.getId() == R.id.O0) {
            this.startSelfCheck();
        } else if (v.getId() == R.id.L2) {
            this.sendAfterSale();
        } else if (v.getId() == R.id.D0) {
            this.callService();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = MyApplication.getInstance();
        // Set before initViews because the list adapter is built with hostContext, and the dialogs
        // later use it too.
        this.hostContext = this;
        this.setContentView(R.layout.e0);
        ActivityHelper.initTitleBar(this.app, this, R.string.c5, false);
        this.initViews();
        this.checking = false;
        // Registered only after the views are bound, because both handlers touch them; onDestroy
        // unregisters the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.app.currentActivity = this;
        // Each resume resets the serial number to app.token, so a serial number received earlier
        // from a message is overwritten.
        this.serialNumber = this.app.token;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
