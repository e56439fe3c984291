/*
 * Fetches a StrongPassResponseModel for one StrongPassRequestModel and hands it to a
 * StrongPassListener. requestStrongPass builds the call from the Pol Retrofit client and runs it
 * synchronously in an AsyncTask. The task's onPostExecute then reports the outcome on the main
 * thread.
 */
package app.cache.payment;

import android.content.Context;
import android.os.AsyncTask;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassResponseModel;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.StrongPassApiServices;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StrongPassLoader {

    private Context context;
    private StrongPassRequestModel strongPassRequest;
    private StrongPassListener listener;

    public StrongPassLoader(Context appContext, StrongPassRequestModel strongPassRequest) {

        this.context = appContext;
        this.strongPassRequest = strongPassRequest;
    }

    /**
     * Each call creates a new Retrofit service and a new task, so repeated calls send independent
     * requests. The listener is read only when a task finishes.
     */
    public void requestStrongPass() throws Exception {


        Retrofit retrofit = ApiClient.getRetrofitPolServicesClient();
        StrongPassApiServices intrdojans = retrofit.create(StrongPassApiServices.class);
        Call<StrongPassResponseModel> call = intrdojans.getStrongPass(this.strongPassRequest);

        if (call != null) {
            // AsyncTask.execute has to be called from the main thread. The blocking Call.execute
            // runs in doInBackground.
            new StrongPassFetchTask().execute(call);
        }
    }

    public void setListener(StrongPassListener listener) {
        this.listener = listener;
    }


    private class StrongPassFetchTask extends AsyncTask<Call<StrongPassResponseModel>, Void, Response<StrongPassResponseModel>> {
        @Override
        protected Response<StrongPassResponseModel> doInBackground(Call<StrongPassResponseModel>... calls) {

            try {
                // Any exception, including a network failure, becomes a null result, which
                // onPostExecute reports as the generic error with code -1.
                return calls[0].execute();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Runs on the main thread. onData gets the body before the status is checked. On a failed
         * status it is called again with null, then onBusinessError. A null result or body gives
         * the generic message with code -1 on a successful status. Set the listener before
         * requestStrongPass.
         */
        protected void onPostExecute(Response<StrongPassResponseModel> result) {

            // Trace: a 200 with a body takes the first branch and reaches onSuccess. A 200 with a
            // null body fails both tests and gets the generic error. Any non-2xx status enters the
            // first branch whatever the body is.
            if (result != null && (result.body() != null || !result.isSuccessful())) {
                listener.onData(result.body());
                if (result.isSuccessful()) {
                    StrongPassResponseModel response = result.body();
                    listener.onSuccess(response);
                } else {

                    StrongPassListener strongPassListener = listener;
                    listener.onData(null);
                    // The message comes from Global.getErrorMessage on the error response, and the
                    // data argument here is always null.
                    strongPassListener.onBusinessError(Global.getErrorMessage(result, context), result.code(), null);
                }
            } else {
                listener.onBusinessError(context.getString(R.string.anErrorHasOccurred), -1, null);
            }
        }
    }
}
