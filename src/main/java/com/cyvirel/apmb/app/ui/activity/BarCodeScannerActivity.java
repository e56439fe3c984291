package com.cyvirel.apmb.app.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The camera scanner that reads a bill's barcode (PaySelnoRelFragment) through IntentIntegrator.
 */
public class BarCodeScannerActivity extends CaptureActivity {
}
