/*
 * Declares six Retrofit POST endpoints for account statements: full statement, last five
 * transactions, categories, totals by category, deposit and endurance totals, and storing a
 * category and note. Each sends one request model as the JSON body and returns an unexecuted Call.
 * None declares static headers, so the headers come from the client setup and the body converter
 * alone.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryBankStatementRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionRequestModel1
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsBaseCategoryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsBaseCategoryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteResponseModel

import java.util.ArrayList

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface BankStatementServices {

    /**
     * Parses into the same response model as inquiryLastFiveTransaction below, so a change to that
     * model changes how both responses are read.
     */
    @POST("api/bankingservices/account/statement/inquiry-statement")
    fun inquiryBankStatement(@Body requestModel : InquiryBankStatementRequestModel): Call<InquiryLastFiveTransactionResponseModel>

    @POST("api/bankingservices/account/inquiry-last-five-transaction/inquiry-last-five-transaction")
    fun inquiryLastFiveTransaction(@Body requestModel : InquiryLastFiveTransactionRequestModel1): Call<InquiryLastFiveTransactionResponseModel>

    /**
     * The response is a top-level JSON array, converted into an ArrayList of category models
     * rather than a single wrapper object.
     */
    @POST("api/bankingservices/account/inquiry-categories/inquiry-categories")
    fun getCategories(@Body requestModel : GetCategoriesRequestModel): Call<ArrayList<GetCategoriesResponseModel>>

    @POST("api/bankingservices/account/inquiry-total-amounts-base-category/inquiry-total-amounts-base-category")
    fun inquiryTotalAmountsBaseCategory(@Body requestModel : InquiryTotalAmountsBaseCategoryRequestModel): Call<InquiryTotalAmountsBaseCategoryResponseModel>

    @POST("api/bankingservices/account/inquiry-total-amounts-of-deposit-and-endurance/inquiry-total-amounts-of-deposit-and-endurance")
    fun inquiryTotalAmountsOfDepositAndEndurance(@Body requestModel : InquiryTotalAmountsOfDepositAndEnduranceRequestModel): Call<InquiryTotalAmountsOfDepositAndEnduranceResponseModel>

    /**
     * Unlike the inquiry paths above, this call stores data, so sending it again repeats the
     * write. A Retrofit Call can be executed once, and clone() is needed to send it again.
     */
    @POST("api/bankingservices/account/store-category-and-note/store-category-and-note")
    fun updateCategoryAndNote(@Body requestModel: StoreCategoryAndNoteRequestModel): Call<StoreCategoryAndNoteResponseModel>
}
