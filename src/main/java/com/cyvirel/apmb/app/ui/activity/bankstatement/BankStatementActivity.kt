/*
 * Hosts the bank statement flow in one fragment container. onCreate inflates the layout, loads the
 * card list from AccCardDao and the optional "source" card from the intent, sets up the toolbar,
 * then places a BankStatementFragment built from those two values. For that reason loadAccounts
 * has to run before showStatementFragment. When a child fragment reports action 10, the activity
 * unpacks six positional arguments and stacks a category detail fragment over the statement. The
 * binding is cleared in onDestroy, so its !! uses hold only between onCreate and onDestroy.
 */
package com.cyvirel.apmb.app.ui.activity.bankstatement

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bki.mobilebanking.android.R
import app.bankstatement.ui.BankStatementFragment
import app.categorydetail.CategoryDetailByTransactionsFragment
import app.db.dao.AccCardDao
import app.input.FontManager2
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.persistent.AccCard
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import app.ui.base.BaseActivity
import app.ui.base.DialogCallback
import app.ui.binding.BankStatementActivityBinding

class BankStatementActivity : BaseActivity(), DialogCallback {
    private var accCards: ArrayList<AccCard>? = null
    private var sourceCard: SecureAccountCard? = null
    private var binding: BankStatementActivityBinding? = null

    override fun onFragmentResult(fragment: Fragment?, action: Int, vararg objects: Any?) {
        when (action) {
            // Opens the category detail screen on top of the statement
            10 -> {
                // The payload is positional: a category list, then icon, title, account and total
                // as strings, then an Int id. A different order, or fewer than six items, throws
                // at these casts.
                val data = objects[0] as ArrayList<GetCategoriesResponseModel>
                val icon = objects[1] as String
                val title = objects[2] as String
                val account = objects[3] as String
                val total = objects[4] as String
                val id = objects[5] as Int
                val transactionsFragment =
                    CategoryDetailByTransactionsFragment.newInstance(
                        data,
                        icon,
                        title,
                        account,
                        total,
                        id
                    )
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // Using add rather than replace keeps the statement fragment alive underneath.
                // addToBackStack with an empty name lets Back pop just the detail screen and
                // return to the statement.
                fragmentTransaction.add(binding!!.fragmentContainer.id, transactionsFragment)
                    .addToBackStack("")
                    .commit()

            }
        }
    }

    override fun initContent() {

    }

    fun loadAccounts() {
        // The DAO result is cast to ArrayList and later handed to
        // BankStatementFragment.newInstance unchanged.
        accCards = AccCardDao.getInstance().findCardsOfType1() as ArrayList<AccCard>
        // Yields null when there are no extras or no "source" entry; a value of another type
        // throws ClassCastException.
        sourceCard = intent.extras?.get("source") as SecureAccountCard?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BankStatementActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        loadAccounts()
        FontManager2.traverseChildren(setupToolbar(binding!!.toolbar.root.id, false, true))
        setTitleText(getString(R.string.bankStatementActivity_toolbarTitle))
        // On restore, the fragment manager re-creates the existing statement fragment itself, so
        // adding one here would put a second copy on top.
        if (savedInstanceState == null) showStatementFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun showStatementFragment() {
        supportFragmentManager.beginTransaction().replace(
            binding!!.fragmentContainer.id,
            BankStatementFragment.newInstance(accCards, sourceCard)
        ).commit()
    }

    companion object {}
}
