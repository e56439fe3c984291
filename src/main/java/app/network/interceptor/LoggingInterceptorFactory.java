/*
 * Builds an OkHttp logging interceptor at BASIC level, which logs request and response lines
 * without headers or bodies.
 */
package app.network.interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory {
    public final HttpLoggingInterceptor createInterceptor() {
        HttpLoggingInterceptor result = new HttpLoggingInterceptor();
        result.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return result;
    }
}
