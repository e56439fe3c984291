/*
 * Receives the outcome of the extra-services request that BaseActivity sends. A normal response
 * only closes the activity's progress HUD, while the error path opens ExtraServicesActivity.
 */
package app.ui.base;

import android.content.Intent;

import app.cache.payment.MpcListener;

import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.ui.activity.main.ExtraServicesActivity;

public class ExtraServicesCallback implements MpcListener {
    public final BaseActivity activity;

    public ExtraServicesCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRetryable(
            Long requestId,
            String errorMessage,
            int resultCode,
            MpcResponse mpcResponse
    ) {
        // Always returns false, whatever the error or result code.
        return false;
    }

    @Override
    public void onError(Long requestId, MpcResponse response, String errMsg) {
        Intent intent = new Intent(MyApplication.appContext, ExtraServicesActivity.class);
        // Forwards only the first extra-data element, under the key "Authorization". The response
        // and its extra data must be non-null and non-empty, or this line throws.
        intent.putExtra("Authorization", response.getExtraData()[0]);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(MpcResponse response) {
        activity.onCancel();
    }
}
