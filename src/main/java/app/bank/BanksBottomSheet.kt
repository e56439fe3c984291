/*
 * Shows a bottom sheet holding a scrolling list of banks, and passes the bank the user taps to the
 * listener given at construction. The fixed bank list is built and sorted when the fragment object
 * is created. Android calls onCreateView to inflate the sheet's layout, then onViewCreated, which
 * binds that view, attaches a BankListAdapter wired to the same listener, and submits the list.
 * The sheet itself never handles a selection: the listener owns what happens next, including
 * whether the sheet is dismissed.
 */
package app.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvirel.apmb.app.application.MyApplication

import app.ui.binding.RecyclerViewBinding

class BanksBottomSheet(private val listener:BankListAdapter.OnBankClickListener): BottomSheetDialogFragment(){

    /**
     * Assigned in onViewCreated; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerViewBinding


    /**
     * Names are read from MyApplication.context when the sheet is constructed, so they reflect
     * that context's locale at that moment. The list is sorted once by BankNameComparator.
     */
    private val banks = listOf(Bank(1, MyApplication.context.getString(R.string.bank_agri),R.drawable.bank_agri),
    Bank(2, MyApplication.context.getString(R.string.bank_ansar),R.drawable.bank_ansar),
    Bank(3, MyApplication.context.getString(R.string.bank_ayandeh),R.drawable.bank_ayandeh),
    Bank(3, MyApplication.context.getString(R.string.bank_day),R.drawable.bank_day),
    Bank(3, MyApplication.context.getString(R.string.bank_eghtesad_novin),R.drawable.bank_eghtesad_novin),
    Bank(3, MyApplication.context.getString(R.string.bank_gardeshgari),R.drawable.bank_gardeshgari),
    Bank(3, MyApplication.context.getString(R.string.bank_ghavamin),R.drawable.bank_ghavamin),
    Bank(3, MyApplication.context.getString(R.string.bank_hekmate_iranian),R.drawable.bank_hekmate_iranian),
    Bank(3, MyApplication.context.getString(R.string.bank_iran_zamin),R.drawable.bank_iran_zamin),
    Bank(3, MyApplication.context.getString(R.string.bank_karafarin),R.drawable.bank_karafarin),
    Bank(3, MyApplication.context.getString(R.string.bank_khavarmiyaneh),R.drawable.bank_khavarmianeh),
    Bank(3, MyApplication.context.getString(R.string.bank_maskan),R.drawable.bank_maskan),
    Bank(3, MyApplication.context.getString(R.string.bank_mehr_eghtesad),R.drawable.bank_mehr_eghtesad),
    Bank(3, MyApplication.context.getString(R.string.bank_mehr_iran),R.drawable.bank_mehr_iran),
    Bank(3, MyApplication.context.getString(R.string.bank_mellat),R.drawable.bank_mellat),
    Bank(3, MyApplication.context.getString(R.string.bank_central),R.drawable.bank_central),
    Bank(3, MyApplication.context.getString(R.string.bank_melli),R.drawable.bank_melli),
    Bank(3, MyApplication.context.getString(R.string.bank_noor),R.drawable.bank_noor),
    Bank(3, MyApplication.context.getString(R.string.bank_parsian),R.drawable.bank_parsian),
    Bank(3, MyApplication.context.getString(R.string.bank_pasargad),R.drawable.bank_pasargad),
    Bank(3, MyApplication.context.getString(R.string.bank_postbank),R.drawable.bank_postbank),
    Bank(3, MyApplication.context.getString(R.string.bank_refah),R.drawable.bank_refah),
    Bank(3, MyApplication.context.getString(R.string.bank_resalat),R.drawable.bank_resalat),
    Bank(3, MyApplication.context.getString(R.string.bank_saderat),R.drawable.bank_saderat),
    Bank(3, MyApplication.context.getString(R.string.bank_saman),R.drawable.bank_saman),
    Bank(3, MyApplication.context.getString(R.string.bank_sanato_madan),R.drawable.bank_sanato_madan),
    Bank(3, MyApplication.context.getString(R.string.bank_sarmayeh),R.drawable.bank_sarmayeh),
    Bank(3, MyApplication.context.getString(R.string.bank_sepah),R.drawable.bank_sepah),
    Bank(3, MyApplication.context.getString(R.string.bank_shahr),R.drawable.bank_shahr),
    Bank(3, MyApplication.context.getString(R.string.bank_sina),R.drawable.bank_sina),
    Bank(3, MyApplication.context.getString(R.string.bank_tejarat),R.drawable.bank_tejarat),
    Bank(3, MyApplication.context.getString(R.string.bank_tosee),R.drawable.bank_tosee),
    Bank(3, MyApplication.context.getString(R.string.bank_tosee_saderat),R.drawable.bank_tosee_saderat),
    Bank(3, MyApplication.context.getString(R.string.bank_asgariye),R.drawable.finance_asgarie),
    Bank(3, MyApplication.context.getString(R.string.bank_tosee),R.drawable.finance_tosee),
    Bank(3, MyApplication.context.getString(R.string.bank_iran_venezuela),R.drawable.bank_iran_venezuela),
    ).sortedWith(BankNameComparator())

    /**
     * Inflates the layout directly, and onViewCreated wraps the resulting view with
     * RecyclerViewBinding, so that layout must contain the views the binding expects.
     */
    override fun onCreateView(inflater : LayoutInflater,container :ViewGroup?,savedInstanceState : Bundle?): View? =
        inflater.inflate(R.layout.fragment_banks_bottom_sheet,container,false)

    override fun onViewCreated(view : View,savedInstanceState : Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        // Binding the existing view rather than inflating a second one keeps the binding tied to
        // the view the fragment actually shows.
        binding = RecyclerViewBinding.bind(view)

        val adapter = BankListAdapter(listener)


        binding.recyclerView.apply {
            // Inside apply, a bare name "adapter" would resolve to the local val, so this.adapter
            // is needed to reach the RecyclerView property.
            this.adapter =adapter
            layoutManager = LinearLayoutManager(requireContext())
            // Tells the RecyclerView that content changes will not alter its own size, so it can
            // skip re-measuring itself on every update.
            setHasFixedSize(true)

        }

        // Submitting the list hands it to ListAdapter, which diffs it against the adapter's
        // current list; the adapter is new here, so the first submit inserts every row.
        adapter.submitList(banks)
    }

    /**
     * compareValues on two Strings uses String.compareTo, which orders by UTF-16 code units and is
     * case-sensitive; it does not use locale collation. For example, "Z" sorts before "a".
     */
    class BankNameComparator : Comparator<Bank> {
        override fun compare(b1 : Bank,b2 :Bank) =
            compareValues(b1.bankName,b2.bankName)

    }
}
