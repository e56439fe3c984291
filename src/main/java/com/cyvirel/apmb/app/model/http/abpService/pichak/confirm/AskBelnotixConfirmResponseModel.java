/*
 * Adds no members; it inherits the pending flag and message from AskCommonResponseModel.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.confirm;

import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;

public class AskBelnotixConfirmResponseModel extends AskCommonResponseModel {

}
