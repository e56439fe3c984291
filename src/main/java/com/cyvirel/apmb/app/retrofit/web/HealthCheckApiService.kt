/*
 * Declares one GET with no body, whose response is read as a plain String.
 */
package com.cyvirel.apmb.app.retrofit.web

import retrofit2.Call

import retrofit2.http.GET

interface HealthCheckApiService {
    @GET("HealthCheck")
    fun getHealthCheck(): Call<String>
}
