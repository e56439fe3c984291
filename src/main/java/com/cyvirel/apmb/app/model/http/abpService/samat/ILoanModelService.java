package com.cyvirel.apmb.app.model.http.abpService.samat;

/**
 * implement this interface for classes that extended from BaseRequest in samat package
 */

public interface ILoanModelService {
}
