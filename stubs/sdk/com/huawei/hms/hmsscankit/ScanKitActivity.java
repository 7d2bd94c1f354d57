// Stand-in for Huawei Scan Kit's scan screen (not served by any registry): lets the app's zxing
// ScanActivity do the scanning and hands its text back as an HmsScan under "SCAN_RESULT".
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvenia.axentbathbleconnect.activity.ScanActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.ArrayList;
import java.util.List;

public class ScanKitActivity extends Activity {

    static final String EXTRA_SCAN_TYPES = "scanTypes";

    private static final int CAPTURE_REQUEST_CODE = 0x4853;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setRequestCode(CAPTURE_REQUEST_CODE);
        List<String> formats = formatsOf(getIntent().getIntExtra(EXTRA_SCAN_TYPES, 0));
        if (formats.isEmpty()) {
            integrator.initiateScan();
        } else {
            integrator.initiateScan(formats);
        }
    }

    private static List<String> formatsOf(int scanTypes) {
        List<String> formats = new ArrayList<>();
        if ((scanTypes & HmsScanBase.QRCODE_SCAN_TYPE) != 0) {
            formats.add(IntentIntegrator.QR_CODE);
        }
        if ((scanTypes & HmsScanBase.DATAMATRIX_SCAN_TYPE) != 0) {
            formats.add(IntentIntegrator.DATA_MATRIX);
        }
        return formats;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_REQUEST_CODE) {
            return;
        }
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
        if (resultCode == RESULT_OK && result.getContents() != null) {
            Intent out = new Intent();
            // The returned HmsScan carries only the decoded text in showResult; Scan Kit's own
            // result also reports the code's scan type and original value.
            out.putExtra(ScanUtil.RESULT, new HmsScan(result.getContents()));
            setResult(RESULT_OK, out);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
