/*
 * Checks for an NFC adapter that is switched off and, if so, offers to open the system NFC
 * settings.
 */
package com.elvenia.axentbathbleconnect.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import com.elvenia.axentbathbleconnect.R;

import dialog.ConfirmDialog;

public abstract class NfcChecker {

    /**
     * getDefaultAdapter returns null on devices without NFC, in which case nothing is shown; context
     * must be an Activity for the dialog cast.
     */
    public static void checkNfcEnabled(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
            ConfirmDialog confirmDialog = new ConfirmDialog((Activity) context, context.getString(R.string.s), context.getString(R.string.n3));
            // The listener runs only on confirm; if the dialog is dismissed, NFC stays off and
            // nothing else happens.
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    // The new-task flag lets startActivity work even when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            confirmDialog.show();
        }
    }
}
