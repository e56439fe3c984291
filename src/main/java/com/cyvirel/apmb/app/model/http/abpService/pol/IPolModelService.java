package com.cyvirel.apmb.app.model.http.abpService.pol;

/**
 * implement this interface for classes that extended from BaseRequest in pol package
 */

public interface IPolModelService {
}
