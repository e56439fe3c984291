/*
 * Wraps one installment bill as a list item and draws it in the item_installment layout. The
 * generic list treats two items as having the same content when their due dates match. It receives
 * a change payload that bundles the new bill, but bindView ignores the payload and always redraws
 * the whole row from the item's own bill. The inner view holder looks up its views once, then on
 * each bind resets every field and fills in the install label, due date and the rollover and
 * repayment amounts.
 */
package installment

import app.ui.list.Diffable
import app.ui.list.Item
import app.ui.list.ItemViewHolder
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.elmetra.BillModel
import com.cyvirel.apmb.app.ui.view.KeyValueView
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView
import app.ui.ext.setAmountOrZero

class InstallmentItem(private val billModel: BillModel) : Item<BillModel, InstallmentItem.InstallmentViewHolder>(billModel),
    Diffable<BillModel> {

    companion object {}

    override fun isSameContent(newItem: BillModel): Boolean {
        // Only dueDate is compared. Two bills with the same due date but different amounts count
        // as unchanged.
        return content.dueDate == newItem.dueDate
    }

    override fun getChangePayload(newItem: BillModel): Any? {
        val bundle = Bundle()
        // This needs BillModel to be serializable for putSerializable to accept it.
        bundle.putSerializable("bill_model", newItem)
        return bundle
    }

    override fun bindView(holder: InstallmentViewHolder, position: Int, context: Context, payload: Any?) {
        // The payload is unused, so a partial update still rebinds every field from content.
        holder.bindBill(content)
    }

    override fun createViewHolder(parent: ViewGroup, cellView: View): InstallmentViewHolder {
        return InstallmentViewHolder(cellView)
    }

    override fun getLayoutRes(): Int = R.layout.item_installment

    /**
     * The class is declared inner so that resetViews can read the outer item's content.
     */
    inner class InstallmentViewHolder(view: View) : ItemViewHolder(view) {

        private val installText: CustomTextView = view.findViewById(R.id.customTextView_installmentItem_install)
        private val dueDateView: KeyValueView = view.findViewById(R.id.keyValue_installmentItem_dueDate)
        private val rolloverPrincipalView: KeyValueView = view.findViewById(R.id.keyValue_installmentItem_rolloverPrincipal)
        private val rolloverInterestView: KeyValueView = view.findViewById(R.id.keyValue_installmentItem_rolloverInterest)
        private val rolloverLiView: KeyValueView = view.findViewById(R.id.keyValue_installmentItem_rolloverLi)
        private val rolloverGpView: KeyValueView = view.findViewById(R.id.keyValue_installmentItem_rolloverGp)
        private val totalRepayView: KeyValueView = view.findViewById(R.id.keyValue_installmentItem_totalRepay)

        fun bindBill(item: BillModel) {
            resetViews()

            // The install value is formatted into the installmentItem_install string, and each
            // amount is passed to setAmountOrZero as text through toString.
            installText.text = installText.context.getString(R.string.installmentItem_install, item.install)
            dueDateView.setValue(item.dueDate)
            rolloverPrincipalView.setAmountOrZero(item.rolloverPrincipal.toString())
            rolloverInterestView.setAmountOrZero(item.rolloverInterest.toString())
            rolloverLiView.setAmountOrZero(item.rolloverLI.toString())
            rolloverGpView.setAmountOrZero(item.rolloverGP.toString())
            totalRepayView.setAmountOrZero(item.totalRepay.toString())
        }

        fun resetViews() {
            // The label is taken from the outer item's content, not from the bill being bound, and
            // bindBill then overwrites it.
            installText.text = installText.context.getString(R.string.installmentItem_install, content.install)
            dueDateView.setValue("")
            rolloverPrincipalView.setAmountOrZero("0")
            rolloverInterestView.setAmountOrZero("0")
            rolloverLiView.setAmountOrZero("0")
            rolloverGpView.setAmountOrZero("0")
            totalRepayView.setAmountOrZero("0")
        }
    }
}
