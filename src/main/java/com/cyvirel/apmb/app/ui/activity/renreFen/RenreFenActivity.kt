/*
 * Hosts the offline OTP configuration screen. onCreate inflates the layout, sets the toolbar and
 * title, and replaces the container's content with RenreFenInquiryFragment.create(). It then calls
 * setupHelpButton with fragmentTag. Fragment results are ignored.
 */
package com.cyvirel.apmb.app.ui.activity.renreFen

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bki.mobilebanking.android.R
import app.input.FontManager2
import app.renrefen.ui.RenreFenInquiryFragment
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.ActivityRenreFenBinding

class RenreFenActivity : BaseActivity(), DialogCallback {

    private var binding: ActivityRenreFenBinding? = null
    /**
     * This value only goes to setupHelpButton. It is not attached to the fragment transaction as a
     * tag.
     */
    private val fragmentTag = "RenreFenConfigureFragment"
    override fun initContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRenreFenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        FontManager2.traverseChildren(setupToolbar(binding!!.toolbar.root.id, false, true))
        setTitleText(getString(R.string.action_configue_offline_otp))
        showConfigureFragment()
        setupHelpButton(fragmentTag)
    }

    override fun onFragmentResult(fragment: Fragment?, action: Int, vararg objects: Any?) {
    }

    fun showConfigureFragment() {
        // Uses binding!!, so this must only be called after onCreate has inflated the layout.
        supportFragmentManager.beginTransaction()
            .replace(binding!!.fragmentContainer.id, RenreFenInquiryFragment.create())
            .commit()
    }



    companion object

}
