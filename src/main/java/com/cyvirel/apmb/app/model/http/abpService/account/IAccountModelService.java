/*
 * Declares no methods, so implementing it only tags a request class with this type.
 */
package com.cyvirel.apmb.app.model.http.abpService.account;

public interface IAccountModelService {
}
