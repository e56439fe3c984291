/*
 * Declares no fields; it carries only BaseRequest state built from the given context.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import android.content.Context
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

class GetCategoriesRequestModel(context: Context) : BaseRequest(context)
