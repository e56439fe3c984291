/*
 * Declares the Retrofit POST endpoints of the Paya flow: generating an authentication code,
 * authenticating, submitting a transfer and inquiring a tracking code. Each method sends its
 * request model as the body and returns a typed Call.
 */
package app.evvador

import com.cyvirel.apmb.app.model.http.abpService.evvador.AuthenticationRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.AuthenticationResponseModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.GenerateAuthenticationCodeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.GenerateAuthenticationCodeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.InquirePayaTrackingCodeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.InquirePayaTrackingCodeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.SatnaOrPayaRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.SatnaOrPayaResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths are relative to the base URL of the Retrofit client from ApiClient; EvvaDorCall uses
 * this interface whenever satnaOrPaya is not "satna".
 */
interface PayaApi {

    /**
     * The path matches SatnaApi's generateAuthenticationCode, so the code request is the same for
     * both flows.
     */
    @POST("api/bankingservices/account/auth-code/generate-authentication-code")
    fun generateAuthenticationCode(@Body requestModel:GenerateAuthenticationCodeRequestModel): Call<GenerateAuthenticationCodeResponseModel>

    @POST("api/bankingservices/account/authentication-paya/authentication-paya")
    fun authenticatePaya(@Body requestModel: AuthenticationRequestModel): Call<AuthenticationResponseModel>

    /**
     * The response type is shared with Satna submissions, and EvvaDorCall fills its serverTime
     * from the response header.
     */
    @POST("api/bankingservices/account/paya/paya")
    fun submitPaya(@Body requestModel: SatnaOrPayaRequestModel): Call<SatnaOrPayaResponseModel>

    /**
     * EvvaDorCall sets serverTime on this response type as well.
     */
    @POST("api/bankingservices/account/inquiry-paya/inquiry-paya")
    fun inquirePayaTrackingCode(@Body requestModel: InquirePayaTrackingCodeRequestModel): Call<InquirePayaTrackingCodeResponseModel>

}
