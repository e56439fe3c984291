/*
 * Declares a request with no fields of its own and passes the given Context straight to
 * BaseRequest.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

import android.content.Context
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

class InquiryBouncedChequeRequestModel(context: Context) : BaseRequest(context)
