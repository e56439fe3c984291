package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.persistent.BranchInfo;
import com.cyvirel.apmb.app.retrofit.model.BranchesDataBaseInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Bank branches for the map: the checksum of the branch list, and the branches nearest a point.
 */
public interface BranchesApiServices {

    @GET("api/branches/database-info")
    Call<List<BranchesDataBaseInfo>> getBranchesDataBaseInfo();

    @GET("api/branches")
    Call<List<BranchInfo>> getBranches(@Query("lat") String lat, @Query("lon") String lon, @Query("count") String count);
}
