/*
 * Shows two buttons for the card passed in its arguments, and each button swaps in another
 * fragment. newInstance stores the card in the arguments and onCreate reads it back into card.
 * onCreateView inflates the binding, onViewCreated attaches the click listeners, and onDestroyView
 * drops the binding. Both navigation methods replace the shared fragment container and add the
 * change to the back stack, so Back returns to this screen.
 */
package app.lorsavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.welnelia.WelneLiaFragment
import app.sotp.BaseFragment
import app.ui.binding.PolServicesBinding
import app.ui.pol.PolInquiryFragment
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard

class AccountCardFragment : BaseFragment() {

    /**
     * This is null when the fragment was built without arguments or the stored value is not a
     * SecureAccountCard, and both target fragments still receive it as it is.
     */
    private var card: SecureAccountCard? = null

    companion object {
        fun newInstance(card: SecureAccountCard?) =
            AccountCardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("source", card)
                }
            }
    }

    private var binding: PolServicesBinding? = null

    private fun openDetails() {
        requireActivity().supportFragmentManager.beginTransaction().let { txn ->
            txn.replace(
                R.id.fragment_container,
                PolInquiryFragment.newInstance(card)
            )
            txn.addToBackStack("")
            txn.commit()
        }
    }

    private fun openReport() {
        requireActivity().supportFragmentManager.beginTransaction().let { txn ->
            txn.replace(
                R.id.fragment_container,
                WelneLiaFragment.newInstance(card?.id, "")
            )
            txn.addToBackStack("WelneLiaFragment")
            txn.commit()
        }
    }

    /**
     * This throws a NullPointerException outside the span from onCreateView to onDestroyView, so
     * call it only while the view exists.
     */
    private fun getBinding(): PolServicesBinding = binding!!

    private fun setupViews() {
        setupDetailsClick()
    }

    private fun setupReportClick() {
        getBinding().reportButton.setOnClickListener {
            openReport()
        }
    }

    private fun setupDetailsClick() {
        getBinding().polButton.setOnClickListener {
            openDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            card = it.getSerializable("source") as? SecureAccountCard
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PolServicesBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here so the fragment does not keep the old view hierarchy while
        // it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupReportClick()
        setupViews()
    }
}
