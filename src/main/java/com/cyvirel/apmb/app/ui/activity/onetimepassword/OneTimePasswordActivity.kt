/*
 * Chooses which one-time password screen to show from a stored flag. hasOtp reads "has_otp" from
 * PrefsStore under MODE_CIPHER_B. When the flag is true, onCreate shows FingerprintLoginFragment
 * and wires the help button. Otherwise it shows the first setup step. The toolbar returned by
 * setupToolbar is kept in a field after its fonts are applied.
 */
package com.cyvirel.apmb.app.ui.activity.onetimepassword

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.AppSettings
import app.input.AppUtils
import app.input.FontManager2
import app.prefs.PrefsStore
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.ActivityOneTimePasswordBinding
import q6.OneTimePasswordFirstStepFragment
import r6.FingerprintLoginFragment

class OneTimePasswordActivity : BaseActivity(),
    DialogCallback {
    private lateinit var binding: ActivityOneTimePasswordBinding
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOneTimePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = setupToolbar(binding.toolbar.root.id, false, true)
        FontManager2.traverseChildren(toolbar)
        setTitleText(getString(R.string.otp_title))
        if (hasOtp()) {
            showOtpFragment()
            initHelpButton()
        } else
            showOtpSetupFragment()
    }

    // The help button is shown only in Persian and when help entries exist for this screen
    fun initHelpButton() {
        // getIdentifier returns 0 when no array resource of that name exists, so a value above 0
        // means help entries are defined.
        if (resources.getIdentifier("OneTimePasswordActivity", "array", packageName) > 0 &&
            AppSettings.getLanguage() == "fa"
        ) {
            binding.helpButton.visibility = View.VISIBLE
            binding.helpButton.setOnClickListener { view ->
                AppUtils.hideCurrentKeyboard(this)
                AppUtils.showTooltipList(this, "OneTimePasswordActivity", view)
            }
        }
    }

    override fun initContent() {}

    fun hasOtp(): Boolean {
        // The default "false" turns a missing key into false. toBoolean yields true only for
        // "true" in any letter case, so any other stored text also leads to the setup screen.
        return PrefsStore.getInstance(this).getSecureString(
            "has_otp",
            "false",
            PrefsStore.MODE_CIPHER_B
        ).toBoolean()
    }

    fun showOtpSetupFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                OneTimePasswordFirstStepFragment()
            )
            .commit()
    }

    fun showOtpFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, FingerprintLoginFragment())
            .commit()
    }

    override fun onFragmentResult(
        fragment: Fragment?,
        action: Int,
        vararg objects: Any?
    ) {
    }

    companion object
}
