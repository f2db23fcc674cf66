/*
 * Declares the class points endpoints: opting in and out, one-time code request and check,
 * dashboard, activity and earned rewards lists, reward detail and redemption, and linking a guest
 * user to an earned reward. The main dashboard path starts with a slash, so Retrofit resolves it
 * from the host root, not under the base URL's path. The other paths are relative.
 */
package com.cyvator.api

import com.cyvator.api.entities.request.ConnectGuestUserRequest
import com.cyvator.api.entities.request.OptInRequest
import com.cyvator.api.entities.response.FendeTraActivityResponse
import com.cyvator.api.entities.response.FendeTraDashboardEarnsResponse
import com.cyvator.api.entities.response.FendeTraDashboardRewardsResponse
import com.cyvator.api.entities.response.FendeTraEarnedRewardsResponse
import com.cyvator.api.entities.response.FendeTraResponse
import com.cyvator.api.entities.response.FendeTraRewardDetailResponse
import com.cyvator.api.entities.response.OptInResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FendeTraApi {

    // OPT INS
    @POST("class_points/opt_ins")
    fun requestOptIn(@Body opinRequest: OptInRequest): Single<OptInResponse>

    /**
     * Withdraws the opt-in with a bare DELETE on the path used to create it; no body or parameter
     * is sent.
     */
    @DELETE("class_points/opt_ins")
    fun deleteOptIn(): Single<OptInResponse>

    // OTP
    @POST("otp_codes")
    fun requestOtpCode(): Single<OptInResponse>

    /**
     * The code travels as a query parameter on a PUT with no body.
     */
    @PUT("otp_codes")
    fun verifyOtpCode(@Query("otp_code") otpCode: String): Single<OptInResponse>

    // CLASS POINTS DASHBOARD
    @GET("/api/class_points/v2/dashboard/main")
    fun getFendeTra(): Single<FendeTraResponse>

    /**
     * Both paging values are nullable; a null one is left out of the query.
     */
    @GET("class_points/activity")
    fun getFendeTraActivity(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<FendeTraActivityResponse>

    @GET("class_points/dashboard/rewards")
    fun getFendeTraDashboardRewards(): Single<FendeTraDashboardRewardsResponse>

    @GET("class_points/dashboard/earn")
    fun getFendeTraDashboardEarns(): Single<FendeTraDashboardEarnsResponse>

    @GET("class_points/v2/earned_rewards")
    fun getFendeTraEarnedRewards(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<FendeTraEarnedRewardsResponse>

    // CLASS POINTS REWARD DETAIL
    @GET("class_points/rewards/{reward_id}")
    fun getRewardDetail(
        @Path("reward_id") rewardId: Long
    ): Single<FendeTraRewardDetailResponse>

    /**
     * Uses the detail path with PUT to redeem, and reads the reply as the same detail type.
     */
    @PUT("class_points/rewards/{reward_id}")
    fun redeemReward(@Path("reward_id") rewardId: Long): Single<FendeTraRewardDetailResponse>

    /**
     * The path id names a user reward, not the reward id used by getRewardDetail.
     */
    @POST("class_points/v2/class_points_user_rewards/{class_points_user_reward_id}/guest_users")
    fun connectGuestUser(
        @Path("class_points_user_reward_id") fendeTraUserRewardId: Long,
        @Body connectGuestUserRequest: ConnectGuestUserRequest
    ): Single<FendeTraRewardDetailResponse>
}
