/*
 * Adapts TransactionHistoryFragment.applyCategoryAndNote to a plain function type, so whoever
 * holds it can pass the chosen category and note back by invoking it.
 */
package app.transactions

import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteRequestModel

class SaveCategoryCallback(
    private val fragment: TransactionHistoryFragment
) : (StoreCategoryAndNoteRequestModel) -> Unit {

    fun onResultReady(resultData: StoreCategoryAndNoteRequestModel) =
        fragment.applyCategoryAndNote(resultData)

    override fun invoke(resultData: StoreCategoryAndNoteRequestModel) = onResultReady(resultData)
}
