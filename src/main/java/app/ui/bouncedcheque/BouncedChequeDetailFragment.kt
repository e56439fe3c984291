/*
 * Shows the full details of one bounced cheque. newInstance stores the ItemModel as a Serializable
 * in the arguments Bundle, onCreate reads it back, and onViewCreated copies its fields into the
 * views. The view binding exists only between onCreateView and onDestroyView.
 */
package app.ui.bouncedcheque

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import app.ui.binding.BouncedChequeDetailBinding
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.ItemModel

class BouncedChequeDetailFragment : app.sotp.BaseFragment() {

    private var _binding: BouncedChequeDetailBinding? = null

    /**
     * This is only set in onCreate when arguments exist, so a fragment built without newInstance
     * throws on first access in bindDetail.
     */
    private lateinit var detail: ItemModel

    companion object {
        fun newInstance(detailModel: ItemModel): BouncedChequeDetailFragment {
            return BouncedChequeDetailFragment().apply {
                arguments = Bundle().apply {
                    // The "detailModel" key must match the key that onCreate reads.
                    putSerializable("detailModel", detailModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            detail = it.getSerializable(
                "detailModel"
            ) as ItemModel
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, using the fragment's own layoutInflater.
        _binding = BouncedChequeDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Clear the binding reference to avoid memory leaks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on detail already being set in onCreate, which runs before the view is
        // created.
        bindDetail()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.cardTitle.setOnClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {

    }

    private fun bindDetail() {
        binding.apply {
            chequeId.setText(detail.idCheque.toString())
            // Both amounts go through Global.formatAmount as strings, and a null amount arrives as
            // the text "null".
            chequeAmount.setText(Global.formatAmount(detail.amount.toString()))
            bankName.setText(Global.getBankNameResId(detail?.bankCode.toString()))
            chequeDueDate.setText(detail.deadlineDate.toString())
            chequeBouncedAmount.setText(Global.formatAmount(detail.bouncedAmount.toString()))
            bouncedBranch.setText(detail.originBranchName.toString())
            bouncedDate.setText(detail.bouncedDate.toString())

            // The reasons are joined with the default ", " separator, and a null list passes null
            // to setText.
            bouncedReasons.setText(detail.bouncedReason?.let {
                it.joinToString()
            })
            shebaNumber.setText(detail.iban)
            chequeBranch.setText(detail.branchOrigin)
        }
    }

    /**
     * This throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding: BouncedChequeDetailBinding
        get() = _binding!!
}
