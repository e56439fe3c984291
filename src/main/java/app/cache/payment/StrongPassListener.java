/*
 * Receives a StrongPassResponseModel from StrongPassLoader: first the data, then either success or
 * a business error answered with a boolean.
 */
package app.cache.payment;

import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassResponseModel;

public interface StrongPassListener {

    public void onData(StrongPassResponseModel data);

    public void onSuccess(StrongPassResponseModel data);

    public boolean onBusinessError(String message, int code, StrongPassResponseModel data);
}
