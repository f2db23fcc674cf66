/*
 * Declares the account endpoints for Retrofit: sign-in and sign-up, password reset, device token
 * registration, logbook link status and the stored payment source. Each method returns an RxJava
 * Single or Completable, so no request goes out until something subscribes. Paths without a
 * leading slash resolve against the client's base URL.
 */
package com.cyvator.api

import com.cyvator.api.entities.UserSessionResponse
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.request.PasswordResetRequest
import com.cyvator.api.entities.request.PushNotificationUserIdRequest
import com.cyvator.api.entities.request.RegistrationRequest
import com.cyvator.api.entities.request.UpdateBillingDetailsRequest
import com.cyvator.api.entities.response.PaymentSourceResponse
import com.cyvator.api.entities.response.PushNotificationUserIdResponse
import com.cyvator.api.entities.response.RegistrationResponse
import com.cyvator.api.entities.response.UserLogbookResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AuthApi {

    @GET("sessions")
    fun getSession(): Single<UserSessionResponse>

    /**
     * Shares the sessions path with getSession; only the verb and the JSON body tell the two
     * apart.
     */
    @POST("sessions")
    fun login(@Body loginRequest: LoginRequest): Single<UserSessionResponse>

    @POST("user_profiles")
    fun register(@Body registrationRequest: RegistrationRequest): Single<RegistrationResponse>

    /**
     * A Completable only signals success or failure, so any response body is dropped.
     */
    @POST("password_resets")
    fun resetPassword(@Body resetPasswordRequest: PasswordResetRequest): Completable

    @POST("device_tokens")
    fun createPushNotificationUserId(@Body pushNotificationRequest: PushNotificationUserIdRequest): Single<PushNotificationUserIdResponse>

    @GET("logbook_user")
    fun getUserLogbookStatus(): Single<UserLogbookResponse>

    @DELETE("logbook_oauth")
    fun deleteUserLogbookStatus(): Single<UserLogbookResponse>

    @GET("v2/payment_sources")
    fun getPaymentSource(): Single<PaymentSourceResponse>

    /**
     * Same path as getPaymentSource; the PUT answers with the same response type.
     */
    @PUT("v2/payment_sources")
    fun updatePaymentSource(@Body payload: UpdateBillingDetailsRequest): Single<PaymentSourceResponse>
}
