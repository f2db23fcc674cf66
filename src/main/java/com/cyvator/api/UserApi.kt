/*
 * Declares the signed-in user's endpoints: profile read and update, dashboard, promo cards,
 * offers, menu items, reviews, challenge opt-ins, health waiver, performance stats and goals. All
 * but one return RxJava Singles that run on subscription. submitReviewQuestions is a suspend
 * function, so it must be called from a coroutine and yields the decoded body directly.
 */
package com.cyvator.api

import com.cyvator.api.entities.CyclingPerformanceStatsResponse
import com.cyvator.api.entities.HeartRateStatsResponse
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import com.cyvator.api.entities.request.GoalUpdateRequest
import com.cyvator.api.entities.request.SubmitReviewRequest
import com.cyvator.api.entities.response.GetChallengesResponse
import com.cyvator.api.entities.response.GoalResponse
import com.cyvator.api.entities.response.HealthCheckWaiverResponse
import com.cyvator.api.entities.response.HomePromoCardResponse
import com.cyvator.api.entities.response.MenuItemsResponse
import com.cyvator.api.entities.response.MobileOffersResponse
import com.cyvator.api.entities.response.UpdateProfileRequest
import com.cyvator.api.entities.response.UserProfileResponse
import com.cyvator.api.entities.reviews.ReviewsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {
    @GET("user_profiles")
    fun getUserProfile(): Single<UserProfileResponse>

    /**
     * Typed as Any, so the dashboard body reaches the caller as whatever object the converter
     * builds.
     */
    @GET("v2/locations/{location_id}/dashboard")
    fun getDashboard(@Path("location_id") locationId: String): Single<Any>

    @GET("v2/home_promo_cards/mobile")
    fun getHomePromoCards(): Single<HomePromoCardResponse>

    @GET("mobile_offers")
    fun getMobileOffers(): Single<MobileOffersResponse>

    @GET("v1/booking_review_questions")
    fun getReviewQuestions(): Single<ReviewsResponse>

    /**
     * Retrofit reports a non-2xx reply here by throwing HttpException from the suspend call
     * instead of emitting an error.
     */
    @POST("v1/user_booking_reviews")
    suspend fun submitReviewQuestions(@Body reviewRequest: SubmitReviewRequest): ReviewsResponse

    /**
     * Same path as getUserProfile; the PUT gets back the same profile response type.
     */
    @PUT("user_profiles")
    fun updateUserProfile(@Body updateProfileRequest: UpdateProfileRequest): Single<UserProfileResponse>

    @GET("mobile/additional_menu_items")
    fun getAdditionalMenuItems(): Single<MenuItemsResponse>

    /**
     * Overloaded by parameter: with no challenge id the call goes to the v2 opt-in path, with one
     * it goes to the v3 per-challenge path.
     */
    @POST("v2/user_opt_ins")
    fun joinChallenge(): Single<GetChallengesResponse>

    @POST("v3/challenges/{challenge_id}/user_opt_ins")
    fun joinChallenge(@Path("challenge_id") challengeId: Int): Single<GetChallengesResponse>

    @POST("covid_waiver_agreements")
    fun acceptHealthWaiver(): Single<HealthCheckWaiverResponse>

    @GET("performance_stats/heart_rate")
    fun getHeartRateStats(): Single<HeartRateStatsResponse>

    @GET("performance_stats/rowing")
    fun getRowingStats(): Single<RowingPerformanceStatsResponse>

    @GET("performance_stats/cycling")
    fun getCyclingStats(): Single<CyclingPerformanceStatsResponse>

    @GET("goals/{goal_id}")
    fun getGoal(@Path("goal_id") goalId: String): Single<GoalResponse>

    /**
     * Shares the goal path with getGoal; the update body goes with a PUT.
     */
    @PUT("goals/{goal_id}")
    fun updateGoal(@Path("goal_id") goalId: String, @Body goalUpdateRequest: GoalUpdateRequest): Single<GoalResponse>
}
