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
 * Mirrors PayaApi method for method, so EvvaDorCall can pick either service from satnaOrPaya
 * with the same request models.
 */
interface SatnaApi {

    /**
     * Same path as PayaApi.generateAuthenticationCode; only authentication, submission and inquiry
     * have separate Satna endpoints.
     */
    @POST("api/bankingservices/account/auth-code/generate-authentication-code")
    fun generateAuthenticationCode(@Body requestModel: GenerateAuthenticationCodeRequestModel): Call<GenerateAuthenticationCodeResponseModel>

    @POST("api/bankingservices/account/authentication-satna/authentication-satna")
    fun authenticateSatna(@Body requestModel: AuthenticationRequestModel): Call<AuthenticationResponseModel>

    @POST("api/bankingservices/account/satna/satna")
    fun submitSatna(@Body requestModel: SatnaOrPayaRequestModel): Call<SatnaOrPayaResponseModel>

    /**
     * Reuses the Paya inquiry request and response models; EvvaDorCall attaches server time to
     * this response type.
     */
    @POST("api/bankingservices/account/inquiry-satna/inquiry-satna")
    fun inquireSatnaTrackingCode(@Body requestModel: InquirePayaTrackingCodeRequestModel): Call<InquirePayaTrackingCodeResponseModel>

}
