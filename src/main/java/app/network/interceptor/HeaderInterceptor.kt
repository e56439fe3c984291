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


        val packageInfo = MyApplication.appContext.packageManager.getPackageInfo(MyApplication.appContext.packageName, 0)

        return chain.proceed(
            request.newBuilder().a("Content-Type", "application/json")
                .a("os-version", Build.VERSION.SDK_INT.toString())
                .a("accept-language", AppSettings.getLanguage())
                .a("app-version", packageInfo.versionName)
                .a("X-APP-Version", packageInfo.versionName)
                .a("App-Info", ApiClient.getAppInfo().toJSON())
                .a("device-id", MyApplication.getDeviceIdentifier())
                .a("capp", "Android - ${Build.MODEL} - ${Build.VERSION.RELEASE}")
                .build()
        )
    }
    
    companion object {
    }
}
