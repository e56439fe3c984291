/*
 * Adds nothing to AskCommonResponseModel and only gives this inquiry reply its own type.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque;

import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;

public class InquiryTransferChequeResponseModel extends AskCommonResponseModel {
}
