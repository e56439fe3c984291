package com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo

/**
 * Result of the beneficiary full-name inquiry: the holder's first and last name.
 */
class InquiryBeneficiaryInfoResponseModel(
    var firstName: String? = null,

    var lastName: String? = null,
)
