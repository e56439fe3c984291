/*
 * Opens the loan list for the action id passed in the intent, and titles the screen to match.
 */
package com.cyvirel.apmb.app.ui.activity.samat

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bki.mobilebanking.android.R
import app.input.FontManager2
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.LoanActivityBinding
import app.ui.samat.SamatLoansFragment

/**
 * Hosts the credit-registry loan list. The menu action id (571 my loans, 572 loans I guarantee)
 * arrives under actionIdKey and is handed to SamatLoansFragment as its mode.
 */
class SamatActivity : BaseActivity(), DialogCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LoanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to 0 when the extra is missing, and the fragment then gets 0 as its mode.
        val actionId = intent.getIntExtra(actionIdKey, 0)
        FontManager2.traverseChildren(setupToolbar(binding.toolbar.root.id, false, true))
        // Only 572 picks the guarantor title. 571, 0 or any other id shows the my-loans title.
        setTitleText(getString(if (actionId == 572) R.string.inquiry_guarantor_loan else R.string.inquiry_my_loan))
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, SamatLoansFragment.newInstance(actionId))
            .commit()
    }

    override fun onFragmentResult(fragment: Fragment?, action: Int, vararg objects: Any?) {}
    override fun initContent() {}

    companion object {
        /**
         * Callers put the action id under this key.
         */
        val actionIdKey = "action_id"
    }
}
