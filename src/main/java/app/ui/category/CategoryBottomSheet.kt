/*
 * Bottom sheet that lets the user pick a category and edit a note for one transaction, then hands
 * the result to onSave. onViewCreated builds the content: the adapter gets the category list with
 * a preselected id from the payload, and the note field is filled from payload.note. A tap in the
 * list stores the category in selectedCategory; the confirm button builds a
 * StoreCategoryAndNoteRequestModel from the payload, the account number, the choice and the note,
 * calls onSave and dismisses.
 */
package app.ui.category

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentMoreDetailsBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.Payload
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteRequestModel

class CategoryBottomSheet(
    private val payload: Payload,
    private val categories: ArrayList<GetCategoriesResponseModel>,
    private val accountNumber: String,
    private val onSave: (
        (StoreCategoryAndNoteRequestModel) -> Unit
    )?
) : BottomSheetDialogFragment() {

    /**
     * The system's way back after a rotation or a process restore. The transaction and the save
     * callback are not kept then, so onCreate closes the sheet and the user opens it again.
     */
    constructor() : this(
        Payload(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
        ArrayList(), "", null
    )

    private var storeRequest: StoreCategoryAndNoteRequestModel? = null
    private var _binding: FragmentMoreDetailsBottomSheetDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding
        get() =
            _binding!!

    private var selectedCategory: GetCategoriesResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener {
            onDialogShow(it)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreDetailsBottomSheetDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupViews()
    }

    private fun onDialogShow(it: DialogInterface) {
        val dialog = it as BottomSheetDialog
        // Looks up the sheet's container view inside the dialog; if it is not found, the sheet
        // keeps its default height and state.
        val bottomSheet: View? =
            dialog.findViewById(com.bki.mobilebanking.android.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            setFullHeight(bottomSheet)
            // The expanded state opens the sheet fully at once instead of at a collapsed peek
            // height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    private fun setupViews() {
        bindSaveButton()
    }

    private fun setupContent() {
        populateCategories()
        showNote()
    }

    private fun populateCategories() {

        // The payload's id is passed on only when it is neither null nor 0 and matches a category
        // in the full list, e.g. 0 gives null and no preselect; a match that is inactive is
        // filtered out by the adapter and never shown as selected.
        val categoryId = if (
            payload.categoryId != null && payload.categoryId != 0L
        ) {
            categories.firstOrNull {
                payload.categoryId == it.id
            }?.id
        } else {
            null
        }

        binding.recyclerView.apply {
            adapter =
                CategoryAdapter(categories, categoryId) {
                    onCategorySelected(it)
                }
            invalidateItemDecorations()
        }
    }

    private fun onCategorySelected(it: GetCategoriesResponseModel?) {
        selectedCategory = it
    }

    private fun bindSaveButton() {
        binding.confirmButton.setOnClickListener(::onSaveClick)
    }

    private fun onSaveClick(view: View) {
        collectRequestModel()
        onSave
            ?.invoke(
                storeRequest!!
            )
        dismiss()
    }

    private fun collectRequestModel() {
        storeRequest = StoreCategoryAndNoteRequestModel().apply {
            this.accountNumber = this@CategoryBottomSheet.accountNumber
            amount = payload.amount
            balance = payload.balance
            categoryId =
                if (selectedCategory == null) payload.categoryId else selectedCategory!!.id
            // date and tranDate both get payload.tranDate.
            date = payload.tranDate
            isDeposit = payload.isDeposit
            journalNum = payload.journalNum
            note = binding.noteEditText.text.let {
                // A blank note field keeps payload.note, so the note cannot be cleared to empty
                // here.
                if (it.isNullOrBlank()) payload.note else it.toString()
            }
            tranDate = payload.tranDate
            tranTime = payload.tranTime
            id = payload.id
        }
    }

    private fun showNote() {
        binding.noteEditText.setText(payload.note)
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        // The sheet's height follows its content.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = layoutParams
    }
}
