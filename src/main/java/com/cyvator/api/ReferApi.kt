/*
 * Declares the referral endpoints. A phone verification code is requested with a POST and checked
 * with a GET on the same v2 path, with the code as a query parameter. The profile update and
 * prospect creation use unversioned paths and send their data as request bodies.
 */
package com.cyvator.api

import com.cyvator.api.entities.request.CreateProspectRequest
import com.cyvator.api.entities.request.RequestOtpRequest
import com.cyvator.api.entities.request.UpdateReferralRequest
import com.cyvator.api.entities.response.CreateProspectResponse
import com.cyvator.api.entities.response.OtpCodeResponse
import com.cyvator.api.entities.response.PhoneVerificationResponse
import com.cyvator.api.entities.response.UpdateReferralResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ReferApi {

    @POST("v2/mobile_referrals/phone_verifications")
    fun requestOTP(@Body requestOtpRequest: RequestOtpRequest): Single<OtpCodeResponse>

    /**
     * Passing the code in the query puts it in the request URL.
     */
    @GET("v2/mobile_referrals/phone_verifications")
    fun verifyPhone(@Query("otp_code") otpCode: String): Single<PhoneVerificationResponse>

    @PUT("mobile_referrals/user_profiles")
    fun updateUser(@Body updateReferralRequest: UpdateReferralRequest): Single<UpdateReferralResponse>

    @POST("mobile_referrals/prospects")
    fun createProspect(@Body createProspectRequest: CreateProspectRequest): Single<CreateProspectResponse>
}
