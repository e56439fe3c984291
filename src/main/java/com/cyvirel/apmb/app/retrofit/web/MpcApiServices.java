package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The MPC command channel over HTTP, and the server's clock and region name (plain text).
 */
public interface MpcApiServices {

    /**
     * postfix is the request's own path from the host root, e.g. "/mb/biz/s02/1/4".
     */
    @POST
    Call<MpcResponse> launch(@Url String postfix, @Body MpcRequest request);

    /**
     * "serverSeconds;offset;validSeconds".
     */
    @GET("mb/server-time")
    Call<String> getServerTime();

    @GET("mb/region-name")
    Call<String> getRegionName();
}
