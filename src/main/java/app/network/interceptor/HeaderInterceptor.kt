/*
 * Adds a fixed set of client headers to every outgoing request: JSON content type, SDK level,
 * language, the app version under two names, app info JSON, the device id, and a model and release
 * string.
 */
package app.network.interceptor

import android.os.Build
import com.cyvirel.apmb.app.AppSettings
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        
        val request = chain.request()


        // Package info is looked up on every request, and versionName!! requires the package to
        // define a version name.
        val packageInfo = MyApplication.appContext.packageManager.getPackageInfo(MyApplication.appContext.packageName, 0)

        // header() replaces any existing value with the same name, so these values override
        // headers the caller set.
        return chain.proceed(
            request.newBuilder().header("Content-Type", "application/json")
                .header("os-version", Build.VERSION.SDK_INT.toString())
                .header("accept-language", AppSettings.getLanguage())
                .header("app-version", packageInfo.versionName!!)
                .header("X-APP-Version", packageInfo.versionName!!)
                .header("App-Info", ApiClient.getAppInfo().toJSON())
                .header("device-id", MyApplication.getDeviceIdentifier())
                .header("capp", "Android - ${Build.MODEL} - ${Build.VERSION.RELEASE}")
                .build()
        )
    }
    
    companion object {
    }
}
