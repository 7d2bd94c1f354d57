/*
 * Full-screen barcode scanner. onCreate sets the title bar and hands the layout's
 * DecoratedBarcodeView to a CaptureManager. Each lifecycle callback then forwards to that manager,
 * so the camera preview starts, pauses, saves state and is released along with the activity.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.ui.ActivityHelper;

public class ScanActivity extends AppCompatActivity {

    public DecoratedBarcodeView barcodeView;
    public CaptureManager captureManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, "扫描二维码", false);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_view);

        //捕获二维码
        captureManager = new CaptureManager(this, barcodeView);
        // Reads scan options from the launching intent and any saved state, so it runs before
        // decode starts.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);

        // Starts decoding; the CaptureManager delivers the result, not code in this class.
        captureManager.decode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
}
