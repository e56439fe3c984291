/*
 * Fragment helpers that start the service flow from a button and pull codes out of the SMS text
 * carried by an SMS Retriever intent under EXTRA_SMS_MESSAGE. Each extractor returns an empty
 * string, not null, when the intent, the message, a match or a required key is missing, or when
 * anything throws.
 */
@file:JvmName("SmsFragmentKt")

package app.ui.ext

import android.content.Intent
import android.widget.Button
import androidx.fragment.app.Fragment
import app.input.TextExtractor
import app.sotp.SotpFragment
import com.bki.mobilebanking.android.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.cyvirel.apmb.app.application.MyApplication

/**
 * A new SotpFragment is made on every call and added to this fragment, whose screen shows its
 * messages; data goes on spread, as SotpFragment.launchService reads it.
 */
fun Fragment.launchServiceFromButton(button: Button, vararg data: Any) {
    val sotp = SotpFragment()
    // commitNow adds sotp synchronously, so it is already attached when launchService runs on the
    // next line.
    childFragmentManager.beginTransaction().add(sotp, null).commitNow()
    sotp.launchService(button, *data)
}

/**
 * Matches the message with TextExtractor's default pattern.
 */
fun Fragment.decodeSmsBody(intent: Intent?): String? {
    return try {
        intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            ?.let { TextExtractor.findSingleMatchByDefaultPattern(it) }
            .orEmpty()
    } catch (ex: Exception) {
        ""
    }
}

/**
 * Matches a standalone run of five or six digits; for "code 12345." this is "12345", while a
 * seven-digit run has no word boundary after six digits and does not match.
 */
fun Fragment.extractOtpCode(intent: Intent?): String? {
    return try {
        intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            ?.let { TextExtractor.findSingleMatch(it, "\\b\\d{5,6}\\b") }
            .orEmpty()
    } catch (ex: Exception) {
        ""
    }
}

/**
 * Extracts the five- or six-digit code only from messages containing one of three key strings from
 * resources.
 */
fun Fragment.extractVerificationSmsCode(intent: Intent?): String? {
    return try {
        var verifyText: String = ""
        intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { smsText ->
            var finalSms = smsText
            // Newlines become '#' before both the key search and the digit match.
            if (smsText.contains("\n"))
                finalSms = smsText.replace("\n", "#")
            var valid = false
            // If MyApplication.context is null, no key check runs, valid stays false and the
            // result is empty.
            MyApplication.context?.run {
                if (finalSms.indexOf(getString(R.string.verification_sms_key)) > -1)
                    valid = true
            }
            // Keys are tried in order, and each later check runs only while no earlier key has
            // matched.
            if (!valid)
                MyApplication.context?.run {
                    if (finalSms.indexOf(getString(R.string.login_code_sms_key)) > -1)
                        valid = true
                }
            if (!valid)
                MyApplication.context?.run {
                    if (finalSms.indexOf(getString(R.string.nfc_verification_sms_key)) > -1)
                        valid = true
                }
            if (valid)
                verifyText = TextExtractor.findSingleMatch(finalSms, "\\b\\d{5,6}\\b").orEmpty()

        }
        verifyText
    } catch (ex: Exception) {
        ""
    }
}
