/*
 * Shows history entries in a RecyclerView list, where each row is either a data card tinted by its
 * status codes or a single load-more button row marked by id -1000. ListAdapter diffs submitted
 * lists with HistoryDiffCallback, matching rows by id. The owner calls setLoadMoreListener with a
 * listener and the page just shown. The button row then reports that page back through onLoadMore.
 */
package app.garsalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback.OnLoadMoreListener
import app.ui.binding.GarsaLinItemBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin.GarsaLinResponseModel

class GarsaLinAdapter :
    ListAdapter<GarsaLinResponseModel.HistoryData, GarsaLinAdapter.HistoryViewHolder>(HistoryDiffCallback()) {
    /**
     * Receives the load-more click. While it is null, pressing the button does nothing.
     */
    var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Page number passed to onLoadMore. It is read when the button is clicked, so the latest value
     * from setLoadMoreListener is used.
     */
    var currentPage: Int = 1

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val listItem: GarsaLinResponseModel.HistoryData = getItem(position)
        holder.bind(listItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = GarsaLinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    inner class HistoryViewHolder(val binding: GarsaLinItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(history: GarsaLinResponseModel.HistoryData) {
            // Rows are recycled, so the text and tint left by the item bound earlier are cleared
            // before either branch runs.
            resetBinding(binding)
            // An item with id -1000 is the placeholder row that shows the load-more button
            if (history.id == -1000) {
                binding.dataContainer.visibility = View.GONE
                binding.loadMoreButton.visibility = View.VISIBLE
                binding.loadMoreButton.setOnClickListener {
                    // The listener gets the page already shown, not the next one, so the listener
                    // must add one itself.
                    loadMoreListener?.onLoadMore(currentPage)
                }
            } else {
                binding.dataContainer.visibility = View.VISIBLE
                binding.loadMoreButton.visibility = View.GONE
                binding.titleTextView.text = history.responseMessage
                binding.requestDateValueTextView.text = history.registerDateTime
                binding.responseDateValueTextView.text = history.responseDateTime
                binding.requestTypeValueTextView.text = history.requestTypeDesc
                binding.belnotixIdValueTextView.text = history.belnotixId
                var color = R.color.bg_gradient_end
                // Tint chosen from status and response codes, e.g. status "2" with response "204"
                // gives green, status "2" with "500" gives yellow, "4" gives red, "3" gives
                // yellow, and anything else keeps the default background colour.
                color = if (history.statusCode == "2" && (history.responseCode == "200" || history.responseCode == "204"))
                    R.color.green_accent_transparent
                else if (history.statusCode == "2" && (history.responseCode != "200" && history.responseCode != "204"))
                    R.color.yellow_accent_transparent
                else if (history.statusCode == "4")
                    R.color.red_accent_transparent
                else if (history.statusCode == "3")
                    R.color.yellow_accent_transparent
                else
                    R.color.bg_gradient_end

                // The same colour resource goes on the title, the three separators and the four
                // lines, so the whole card shares one tint.
                binding.titleTextView.setBackgroundResource(color)
                binding.sep.setBackgroundResource(color)
                binding.sep2.setBackgroundResource(color)
                binding.sep3.setBackgroundResource(color)
                binding.line1.setBackgroundResource(color)
                binding.line2.setBackgroundResource(color)
                binding.line3.setBackgroundResource(color)
                binding.line4.setBackgroundResource(color)
            }
        }
    }

    /**
     * Puts every text view back to empty and every tinted view back to the default background,
     * matching the fallback colour used in bind.
     */
    fun resetBinding(binding: GarsaLinItemBinding) {
        binding.titleTextView.text = ""
        binding.requestDateValueTextView.text = ""
        binding.responseDateValueTextView.text = ""
        binding.requestTypeValueTextView.text = ""
        binding.belnotixIdValueTextView.text = ""
        binding.titleTextView.setBackgroundResource(R.color.bg_gradient_end)
        binding.sep.setBackgroundResource(R.color.bg_gradient_end)
        binding.sep2.setBackgroundResource(R.color.bg_gradient_end)
        binding.sep3.setBackgroundResource(R.color.bg_gradient_end)
        binding.line1.setBackgroundResource(R.color.bg_gradient_end)
        binding.line2.setBackgroundResource(R.color.bg_gradient_end)
        binding.line3.setBackgroundResource(R.color.bg_gradient_end)
        binding.line4.setBackgroundResource(R.color.bg_gradient_end)
    }

    /**
     * Both values are stored together, so the page the button reports always belongs to the
     * listener set with it.
     */
    fun setLoadMoreListener(callbackListener: OnLoadMoreListener, page: Int) {
        loadMoreListener = callbackListener
        currentPage = page
    }

    class HistoryDiffCallback : DiffUtil.ItemCallback<GarsaLinResponseModel.HistoryData>() {
        override fun areItemsTheSame(
            oldItem: GarsaLinResponseModel.HistoryData,
            newItem: GarsaLinResponseModel.HistoryData
        ): Boolean {
            // Rows count as the same item when their ids match, so the placeholder rows of two
            // lists match each other.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: GarsaLinResponseModel.HistoryData,
            newItem: GarsaLinResponseModel.HistoryData
        ): Boolean {
            // Contents are compared with equals. A false result rebinds the row even when the id
            // matches.
            return oldItem == newItem
        }
    }
}
