/*
 * Declares no methods. It serves only as a shared type that both RenreFen request models
 * implement.
 */
package com.cyvirel.apmb.app.model.http.abpService.renreFen;

public interface IRenreFenModelService {
}
