/*
 * Opens the inquiry form for an optional source card. onCreate inflates the layout, reads the
 * "source" extra and sets up the toolbar and title. It then replaces the container's content with
 * an InquiryFormFragment built from that card. binding is lateinit and assigned first in onCreate,
 * so calling showElmetraFragment any earlier would throw UninitializedPropertyAccessException.
 */
package com.cyvirel.apmb.app.ui.activity.elmetra

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bki.mobilebanking.android.R
import app.input.FontManager2
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import app.elmetra.inquiry.InquiryFormFragment
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.ElmetraActivityBinding

class ElmetraActivity : BaseActivity(), DialogCallback {
    private lateinit var binding: ElmetraActivityBinding
    private var sourceCard: SecureAccountCard? = null

    fun loadSourceCard() {
        // The nullable cast gives null when the extra is absent, but throws ClassCastException if
        // "source" holds something other than a SecureAccountCard.
        sourceCard = intent.extras?.get("source") as SecureAccountCard?

    }

    fun showElmetraFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, InquiryFormFragment.newInstance(sourceCard))
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ElmetraActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before showElmetraFragment, which hands sourceCard to the inquiry form.
        loadSourceCard()
        FontManager2.traverseChildren(setupToolbar(binding.toolbarElmetraActivity.root.id, false, true))
        setTitleText(getString(R.string.action_elmetra))
        showElmetraFragment()
    }

    /**
     * Results reported by child fragments are ignored here.
     */
    override fun onFragmentResult(fragment: Fragment?, action: Int, vararg objects: Any?) {}
    override fun initContent() {}

    companion object
}
