/*
 * Declares four Retrofit POST endpoints under the elmetra path for card and facility inquiry, loan
 * details, billing report and installment inquiry. Each sends one request model as the JSON body
 * and returns an unexecuted Call with its own response model. None declares static headers.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetBillingReportRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetBillingReportResponseModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetCardAndFacilityRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetCardAndFacilityResponseModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryInstallmentRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryInstallmentResponseModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryLoanDetailsRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryLoanDetailsResponseModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface ElmetraApiServices {

    /**
     * Only the annotation string sets the request path, so renaming a method leaves the request
     * unchanged.
     */
    @POST("api/bankingservices/elmetra/get-card-and-facility/inquiry-card-and-facilities")
    fun getCardAndFacility(@Body requestModel: GetCardAndFacilityRequestModel): Call<GetCardAndFacilityResponseModel>

    @POST("api/bankingservices/elmetra/loan-detail/inquiry-loan-details")
    fun inquiryLoanDetails(@Body requestModel: InquiryLoanDetailsRequestModel): Call<InquiryLoanDetailsResponseModel>

    @POST("api/bankingservices/elmetra/billing-report/billing-report")
    fun getBillingReport(@Body requestModel: GetBillingReportRequestModel): Call<GetBillingReportResponseModel>

    @POST("api/bankingservices/elmetra/installment/inquiry-installment")
    fun inquiryInstallment(@Body requestModel: InquiryInstallmentRequestModel): Call<InquiryInstallmentResponseModel>



}
