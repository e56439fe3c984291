/*
 * Checks service availability by calling the health-check endpoint and reports a Boolean through
 * ServiceCallback.onSuccess only, never through onError. setCallback must run before the reply
 * arrives, because both handlers dereference the callback with !!.
 */
package app.cache.payment

import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.HealthCheckApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HealthCheckCall {
    private var callback: ServiceCallback<Boolean>? = null

    private val retrofit = ApiClient.retrofitClient
    private val service = retrofit.create(HealthCheckApiService::class.java)

    fun execute() {

        service.getHealthCheck().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                //handle result
                val callback = this@HealthCheckCall.callback!!
                // True only for a 2xx status; the body is ignored and the request id is fixed at
                // -1.
                callback.onSuccess(-1, response.isSuccessful)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                //Request failed
                val callback = this@HealthCheckCall.callback!!
                // Any transport failure counts as unavailable.
                callback.onSuccess(-1, false)
            }
        })
    }

    fun setCallback(serviceCallback: ServiceCallback<Boolean>) {
        callback = serviceCallback
    }
}
