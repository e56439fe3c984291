/*
 * Adds nothing to AskCommonResponseModel; it only gives the give-back inquiry reply its own type.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque;

import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;

public class InquiryGiveBackChequeResponseModel extends AskCommonResponseModel {


}
