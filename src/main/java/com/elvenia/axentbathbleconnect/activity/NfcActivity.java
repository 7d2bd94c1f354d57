package com.elvenia.axentbathbleconnect.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Bundle;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.NfcChecker;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.view.ItemLayout;

import app.util.LogUtil;

import app.ui.ActivityHelper;

import dialog.ConfirmDialog;

import java.io.IOException;

public class NfcActivity extends BaseActivity {

    public static final String TAG = "NfcActivity";
    public ItemLayout nfcItem;
    public NfcAdapter nfcAdapter;
    public Tag tag;
    public MyApplication app;
    public Context context;

    public NfcActivity() {
        writePending = false;
    }

    public boolean writePending;
    public ConfirmDialog progressDialog;

    public NdefMessage buildNdefMessage() {
        BathroomInfoBean.DataBean five = (BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex);
        BathroomInfoBean.DataBean.SuiteListBean five2 = five.getSuitDevice();
        String bleName = five2.getBleName();
        if (bleName != null) {
            // cut the name at the first NUL character
            int iIndexOf = bleName.indexOf("\u0000");
            if (iIndexOf > -1) {
                bleName = bleName.substring(0, iIndexOf);
            }
        }
        String mac = five2.getMacAddress();
        String str = bleName + "," + mac;
        LogUtil.logInfo(TAG, "write text=" + str);
        return new NdefMessage(new NdefRecord[]{
                NdefRecord.createTextRecord("en", str),
                NdefRecord.createUri("https://app.vendor.example/web/"),
                NdefRecord.createApplicationRecord("com.elvenia.axentbathbleconnect")});
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        app = MyApplication.getInstance();
        app.currentActivity = this;
        setContentView(R.layout.S);
        ActivityHelper.initTitleBar(app, this, "NFC", false);
        initViews();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        LogUtil.logInfo(TAG, "nfcAdapter=" + nfcAdapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        LogUtil.logInfo(TAG, "mTag = " + tag);
        if (writePending) {
            writePending = false;
            writeTagData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter[] filters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)};
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent activity;
        if (Build.VERSION.SDK_INT >= 31) {
            activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, activity, filters, (String[][]) null);
        }
    }

    private void initViews() {
        nfcItem = (ItemLayout) findViewById(R.id.m5);
        nfcItem.setOnClickListener(view -> startNfcWrite());
    }

    public final void startNfcWrite() {
        if (nfcAdapter == null) {
            LogUtil.logInfo(TAG, "nfc no supported ");
            ConfirmDialog unsupportedDialog = new ConfirmDialog(this, getString(R.string.s), getString(R.string.o3));
            unsupportedDialog.initViews();
            unsupportedDialog.show();
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            NfcChecker.checkNfcEnabled(this);
            return;
        }
        writePending = true;
        progressDialog = new ConfirmDialog(this, getString(R.string.p3), getString(R.string.q3));
        progressDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                writePending = false;
                ConfirmDialog resultDialog = new ConfirmDialog(NfcActivity.this, getString(R.string.s), getString(R.string.r3));
                resultDialog.initViews();
                resultDialog.show();
            }
        });
        progressDialog.prepare();
        progressDialog.show();
    }

    public final void writeTagData() {
        if (tag == null) {
            progressDialog.dismiss();
            ConfirmDialog resultDialog = new ConfirmDialog(this, getString(R.string.s), getString(R.string.r3));
            resultDialog.initViews();
            resultDialog.show();
            return;
        }
        try {
            NdefFormatable ndefFormatable = NdefFormatable.get(tag);
            if (ndefFormatable != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try {
                                ndefFormatable.connect();
                                ndefFormatable.format(buildNdefMessage());
                                runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                    ConfirmDialog resultDialog = new ConfirmDialog(NfcActivity.this, getString(R.string.s), getString(R.string.s3));
                                    resultDialog.initViews();
                                    resultDialog.show();
                                });
                            } catch (Exception e) {
                                LogUtil.logDebug(TAG, e.getMessage());
                                runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                    ConfirmDialog resultDialog = new ConfirmDialog(NfcActivity.this, getString(R.string.s), getString(R.string.r3));
                                    resultDialog.initViews();
                                    resultDialog.show();
                                });
                            }
                        } finally {
                            try {
                                ndefFormatable.close();
                            } catch (IOException e3) {
                                LogUtil.logDebug(TAG, e3.getMessage());
                            }
                        }
                    }
                }).start();
                return;
            } else {
                Ndef ndef = Ndef.get(tag);
                if (ndef == null) {
                    return;
                }
                ndef.connect();
                ndef.writeNdefMessage(buildNdefMessage());
            }
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.getMessage());
            progressDialog.dismiss();
            ConfirmDialog resultDialog = new ConfirmDialog(this, getString(R.string.s), getString(R.string.r3));
            resultDialog.initViews();
            resultDialog.show();
            return;
        }
        progressDialog.dismiss();
        ConfirmDialog resultDialog = new ConfirmDialog(this, getString(R.string.s), getString(R.string.s3));
        resultDialog.initViews();
        resultDialog.show();
    }
}
