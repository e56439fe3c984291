/*
 * Request with no fields of its own; all its content comes from BaseRequest. Unlike the sibling
 * request models, its constructor declares no SQLException.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;

public class IssueReasonsRequestModel extends BaseRequest implements IPichakModelService {

    public IssueReasonsRequestModel(Context context) {
        super(context);
    }
}
