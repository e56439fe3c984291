/*
 * Shows bounced cheques for an optional source card. onCreate inflates the layout and reads the
 * card from the intent, then sets the toolbar and title. After that it replaces the container's
 * content with a BouncedChequeFragment created for that card. loadSourceCard runs before
 * showChequesFragment, so the fragment receives the card, or null if none was passed.
 */
package com.cyvirel.apmb.app.ui.activity.bouncedCheque

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bki.mobilebanking.android.R
import app.input.FontManager2
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.BouncedChequeActivityBinding
import app.ui.bouncedcheque.BouncedChequeFragment

class BouncedChequeActivity : BaseActivity(),
    DialogCallback {
    private var binding: BouncedChequeActivityBinding? = null

    private var sourceCard: SecureAccountCard? = null

    override fun initContent() {

    }

    /**
     * Results reported by child fragments are ignored here.
     */
    override fun onFragmentResult(fragment: Fragment?, action: Int, vararg objects: Any?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BouncedChequeActivityBinding.inflate(layoutInflater)
        loadSourceCard()
        setContentView(binding!!.root)
        FontManager2.traverseChildren(setupToolbar(binding!!.toolbar.root.id, false, true))
        setTitleText(getString(R.string.belnotix_myBouncedCheques))
        showChequesFragment()
    }

    fun loadSourceCard() {
        val data = intent.getSerializableExtra("source")
        // The type check leaves sourceCard null when the extra is missing or holds another type,
        // instead of throwing on a cast.
        if (data is SecureAccountCard) {
            sourceCard = data
        }
    }

    fun showChequesFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding!!.fragmentContainer.id, BouncedChequeFragment.newInstance(sourceCard))
            .commit()
    }

    companion object
}
