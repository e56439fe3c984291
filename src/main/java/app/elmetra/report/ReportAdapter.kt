/*
 * Adapts a list of ReportModel rows to a RecyclerView, showing each row's billing dates and three
 * amounts, and passes taps to onItemClick.
 */
package app.elmetra.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElmetraInquiryResultItemBinding
import app.ui.ext.setAmountOrZero
import com.cyvirel.apmb.app.model.http.abpService.elmetra.ReportModel

class ReportAdapter(
    private val reports: ArrayList<ReportModel>,
    private val onItemClick: ((ReportModel?) -> Unit)?,
) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // Reads the list by position as stored, so changing it needs a notify call or a new
        // adapter.
        holder.bind(reports[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val binding = ElmetraInquiryResultItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ReportViewHolder(binding, onItemClick)
    }

    override fun getItemCount() = reports.size

    class ReportViewHolder(
        binding: ElmetraInquiryResultItemBinding,
        onItemClick: ((ReportModel?) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        val root = binding.root
        val billingDate = binding.billingDate
        val billingDueDate = binding.billingDueDate
        val repaymentAmount = binding.repaymentAmount
        val fullRepayAmount = binding.fullRepayAmount
        val rolloverPrincipal = binding.rolloverPrincipal

        /**
         * Updated by bind; the listener set once in init reads it at tap time, so a recycled
         * holder reports the row it currently shows.
         */
        private var report: ReportModel? = null

        init {
            root.setOnClickListener {
                // When onItemClick is null, taps do nothing.
                onItemClick?.invoke(report)
            }
        }

        fun bind(report: ReportModel) {
            this.report = report
            billingDate.setValue(report.billingDate)
            billingDueDate.setValue(report.billingDueDate)
            repaymentAmount.setAmountOrZero(report.repaymentAmount)
            fullRepayAmount.setAmountOrZero(report.fullRepayAmount)
            rolloverPrincipal.setAmountOrZero(report.rolloverPrincipal)
        }

    }

}
