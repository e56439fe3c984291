package com.cyvirel.apmb.app.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The camera scanner that reads a cheque's QR code (BelnotixInquiryFragment) through IntentIntegrator.
 */
public class QRCodeScannerActivity extends CaptureActivity {
}
