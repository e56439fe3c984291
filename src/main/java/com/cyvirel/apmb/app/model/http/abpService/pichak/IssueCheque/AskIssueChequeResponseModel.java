/*
 * Adds no members; it carries only the pending flag and message from AskCommonResponseModel.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque;

import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;

public class AskIssueChequeResponseModel extends AskCommonResponseModel {


}
