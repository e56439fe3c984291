package app.network.interceptor;

import logging.LoggingInterceptor;

public final class LoggingInterceptorFactory {
    /**
     * Each call builds a new interceptor set to BASIC level.
     */
    public final LoggingInterceptor createInterceptor() {
        LoggingInterceptor result = new LoggingInterceptor();
        result.setLevel(LoggingInterceptor.Level.BASIC);
        return result;
    }
}
