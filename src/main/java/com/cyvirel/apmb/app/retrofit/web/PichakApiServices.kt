/*
 * Declares Retrofit POST endpoints for cheque operations under the peycheque path: issue, accept,
 * transfer, issuer inquiry, inquiry, give-back, reason codes, cheque info, history and beneficiary
 * name lookup. Most operations come as a pair. The first is an ask or inquiry call with its own
 * response model, and the second is a roll, issue, transfer or give-back call whose response
 * parses into PichakRegistrationCodeResponseModel. The interface does not tie the two calls of a
 * pair together, so the caller carries any data from the first response into the second request.
 * All but the last method send the same static JSON headers, and each returns a Call that runs
 * only when executed or enqueued.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.AskIssueChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.AskIssueChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.PichakRegistrationCodeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo.InquiryBeneficiaryInfoRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo.InquiryBeneficiaryInfoResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.confirm.AskBelnotixConfirmRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.confirm.AskBelnotixConfirmResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.confirm.BelnotixConfirmRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo.BelnotixChequeInfoRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo.BelnotixChequeInfoResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.GiveBackChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.InquiryGiveBackChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.InquiryGiveBackChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.InquiryChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.AskIssuerInquiryChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.AskIssuerInquiryChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.IssuerInquiryChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin.GarsaLinRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin.GarsaLinResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.InquiryTransferChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.InquiryTransferChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.TransferChequeRequestModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PichakApiServices {

    // issue
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/issue/inquiry")
    fun askIssueCheque(@Body requestModel: AskIssueChequeRequestModel): Call<AskIssueChequeResponseModel>

    /**
     * Accepting a cheque posts BelnotixConfirmRequestModel. It is parsed into
     * PichakRegistrationCodeResponseModel, the same model used by the issue, transfer,
     * issuer-inquiry, inquiry and give-back calls.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/accept/accept-cheque")
    fun rollAcceptCheque(@Body requestModel: BelnotixConfirmRequestModel): Call<PichakRegistrationCodeResponseModel>

    /**
     * Second step of the issue pair begun by askIssueCheque; only this step parses into the shared
     * registration-code model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/issue/issue-cheque")
    fun rollIssueCheque(@Body requestModel: IssueChequeRequestModel): Call<PichakRegistrationCodeResponseModel>

    /**
     * Though it only reads a list, this is a POST with a body like every other call here, and its
     * response has its own model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/reason-code-list/reason-code-list")
    fun getReasonListForIssueCheque(@Body requestModel: IssueReasonsRequestModel): Call<IssueReasonsResponseModel>

    /**
     * Cheque info is parsed into BelnotixChequeInfoResponseModel, not into the shared
     * registration-code model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/cheque-information/cheque-info")
    fun getBelnotixChequeInfo(@Body requestModel: BelnotixChequeInfoRequestModel): Call<BelnotixChequeInfoResponseModel>

    //transfer
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/transfer/inquiry")
    fun inquiryTransferCheque(@Body requestModel: InquiryTransferChequeRequestModel): Call<InquiryTransferChequeResponseModel>

    /**
     * Second step of the transfer pair begun by inquiryTransferCheque. This step parses into the
     * shared registration-code model, while the inquiry step has its own.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/transfer/transfer-cheque")
    fun transferCheque(@Body requestModel: TransferChequeRequestModel): Call<PichakRegistrationCodeResponseModel>

    //accept
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/accept/inquiry")
    fun askAcceptCheque(@Body requestModel: AskBelnotixConfirmRequestModel): Call<AskBelnotixConfirmResponseModel>

    //issuer inquiry
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/issuer-inquiry/ask-issuer-inquiry")
    fun askIssuerInquiryChequeData(@Body requestModel: AskIssuerInquiryChequeRequestModel): Call<AskIssuerInquiryChequeResponseModel>

    /**
     * Second step of the issuer-inquiry pair begun by askIssuerInquiryChequeData, parsed into the
     * shared registration-code model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/issuer-inquiry/roll-issuer-inquiry")
    fun rollIssuerInquiryCheque(@Body requestModel: IssuerInquiryChequeRequestModel): Call<PichakRegistrationCodeResponseModel>


    /**
     * History is a single call with no ask step, and it uses GarsaLin request and response models
     * rather than the shared registration-code model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/pichak-get-cheque-history/pichak-get-cheque-history")
    fun getHistoryBelnotixCheque(@Body requestModel: GarsaLinRequestModel): Call<GarsaLinResponseModel>

    //inquiry
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/inquiry-cheque/ask-inquiry-cheque")
    fun askInquiryChequeData(@Body requestModel: AskInquiryChequeRequestModel): Call<AskInquiryChequeResponseModel>

    /**
     * Second step of the inquiry pair begun by askInquiryChequeData, parsed into the shared
     * registration-code model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/inquiry-cheque/roll-inquiry-cheque")
    fun rollInquiryCheque(@Body requestModel: InquiryChequeRequestModel): Call<PichakRegistrationCodeResponseModel>

    //give back

    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("/api/bankingservices/peycheque/give-back/give-back-cheque")
    fun giveBackCheque(@Body requestModel: GiveBackChequeRequestModel): Call<PichakRegistrationCodeResponseModel>


    /**
     * This path and the give-back path above begin with a slash, so Retrofit resolves them from
     * the host root of the base URL and drops any path the base URL carries. The other paths in
     * this interface are appended to that base path instead. The give-back inquiry has its own
     * response model, while the give-back call returns the shared registration-code model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("/api/bankingservices/peycheque/give-back/inquiry")
    fun inquiryGiveBackCheque(@Body requestModel: InquiryGiveBackChequeRequestModel): Call<InquiryGiveBackChequeResponseModel>


    @POST("/api/bankingservices/peycheque/beneficiary-info/inquiry-full-name")
    fun inquiryBeneficiaryInfo(@Body requestModel: InquiryBeneficiaryInfoRequestModel): Call<InquiryBeneficiaryInfoResponseModel>

}
