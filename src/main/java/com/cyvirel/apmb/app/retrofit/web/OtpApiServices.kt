/*
 * Declares four Retrofit POST endpoints under the token-activation path, for channel info,
 * verification, token status and phone removal. Each returns an unexecuted Call parsed into the
 * one shared OneTimePasswordCommonResponseModel. Callers tell outcomes apart only by its contents
 * and by which method they called.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.otp.ActiveTokenModel
import com.cyvirel.apmb.app.model.http.otp.CheckTokenStatusModel
import com.cyvirel.apmb.app.model.http.otp.GetChannelsInfoRequestModel
import com.cyvirel.apmb.app.model.http.otp.OneTimePasswordCommonResponseModel
import com.cyvirel.apmb.app.model.http.otp.RemovePhoneModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface OtpApiServices {

        @POST("api/bankingservices/TokenActivation/getChannelsInfo")
        fun getChannelsInfo(@Body requestModel: GetChannelsInfoRequestModel?): Call<OneTimePasswordCommonResponseModel>

        @POST("api/bankingservices/TokenActivation/verification")
        fun activeToken(@Body requestModel: ActiveTokenModel): Call<OneTimePasswordCommonResponseModel>
                /**
                 * Any change to the shared response model changes how all four responses parse.
                 */
                @POST("api/bankingservices/TokenActivation/checkTokenStatus")
        fun checkTokenStatus(@Body requestModel: CheckTokenStatusModel): Call<OneTimePasswordCommonResponseModel>
                @POST("api/bankingservices/TokenActivation/removePhone")
        fun removePhone(@Body requestModel: RemovePhoneModel): Call<OneTimePasswordCommonResponseModel>

}
