/*
 * Shows AccountCardFragment in the container for the account card passed as the "source" extra.
 * Each onCreate replaces the container's content with a new fragment.
 */
package com.cyvirel.apmb.app.ui.activity.pol

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.input.FontManager2
import app.lorsavio.AccountCardFragment
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.ActivityPolBinding
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard

/**
 * "Pol" instant transfer. Hosts AccountCardFragment, whose buttons open the transfer inquiry or
 * the transfer history in fragment_container.
 */
class PolActivity : BaseActivity(), DialogCallback {
    /**
     * No result codes are handled here.
     */
    override fun onFragmentResult(fragment: Fragment?, action: Int, vararg objects: Any?) {

    }

    override fun initContent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FontManager2.traverseChildren(setupToolbar(binding.toolbar.root.id, false, true))
        setTitleText(title)
        // An extra that is missing or is not a SecureAccountCard reaches newInstance as null
        // through the safe cast.
        supportFragmentManager.beginTransaction().replace(
            binding.fragmentContainer.id,
            AccountCardFragment.newInstance(intent.getSerializableExtra("source") as? SecureAccountCard)
        ).commit()
    }
}
