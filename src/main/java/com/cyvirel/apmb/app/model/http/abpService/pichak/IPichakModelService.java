/*
 * Empty marker interface implemented by IssueChequeRequestModel, IssueReasonsRequestModel and
 * BelnotixConfirmRequestModel.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

public interface IPichakModelService {
}
