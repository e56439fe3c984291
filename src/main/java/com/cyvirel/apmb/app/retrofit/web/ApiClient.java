package com.cyvirel.apmb.app.retrofit.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.header.AppInfo;
import com.cyvirel.apmb.app.model.header.DeviceOSEnum;
import com.cyvirel.apmb.app.model.http.MpcRequest;

import java.util.Map;

import app.network.interceptor.EncryptionInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.LoggingInterceptorFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients. Every client talks to the server address from the app's settings
 * (AppSettings.getServerAddress); each request carries the app headers (HeaderInterceptor) and is
 * logged at BASIC level. Plain-text replies (String) are read as they are, everything else as JSON.
 * Replies of enqueued calls reach their callbacks on the main thread, as Retrofit does on Android.
 */
public class ApiClient {

    public static Retrofit retrofitClient = build();
    public static Retrofit retrofitBillPaymentServiceClient = retrofitClient;
    private static Retrofit otpServicesClient;

    private static String getBaseUrl() {
        String address = AppSettings.getServerAddress(MyApplication.appContext);
        return address.endsWith("/") ? address : address + "/";
    }

    private static Retrofit build(Interceptor... interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        client.addInterceptor(new HeaderInterceptor());
        client.addInterceptor(new LoggingInterceptorFactory().createInterceptor());
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getRetrofitClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitMBSServicesClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitMpcAccountInfoServicesClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitMyBouncedChequeServicesClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitPichakServicesClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitPolServicesClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitMapClient() {
        return retrofitClient;
    }

    public static Retrofit getRetrofitTimeSyncServiceClient() {
        return retrofitClient;
    }

    /**
     * One client serves every MPC request; the request itself travels as the body.
     */
    public static Retrofit getRetrofitMpcAccountServicesClient(MpcRequest request) {
        return retrofitClient;
    }

    /**
     * Token activation: bodies are encrypted with the activation code (EncryptionInterceptor).
     */
    public static synchronized Retrofit getOtpServicesClient() {
        if (otpServicesClient == null) {
            otpServicesClient = build(new EncryptionInterceptor());
        }
        return otpServicesClient;
    }

    /**
     * A client whose requests all carry the given headers (NFC card number, PIN, OTP...).
     */
    public Retrofit getMpcClient(final Map<String, String> headers) {
        return build(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            }
        });
    }

    /**
     * The app's version, build, Android level, distribution type and language, sent as the
     * App-Info header.
     */
    public static AppInfo getAppInfo() {
        Context context = MyApplication.appContext;
        AppInfo appInfo = new AppInfo();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appInfo.setVersion(packageInfo.versionName);
            appInfo.setBuildNo(String.valueOf(packageInfo.versionCode));
        } catch (Exception ignored) {
        }
        appInfo.setOsVer(Build.VERSION.SDK_INT);
        appInfo.setOs(DeviceOSEnum.Android);
        appInfo.setDistributionType(Integer.valueOf(AppSettings.getDistributionType()));
        appInfo.setLanguage(AppSettings.getLanguage());
        return appInfo;
    }
}
