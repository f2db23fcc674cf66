/*
 * Wraps the loyalty API behind Rx Single calls for guest connection, dashboards, paged reward and
 * activity lists, opt-in, reward detail and redemption, and one-time codes. Each method builds any
 * request body from its arguments and returns the API's Single directly. It adds no caching,
 * mapping or threading, so callers choose schedulers and handle errors. No shared state is read or
 * written here.
 */
package app.booking3

import app.data.PreferenceStore
import app.main.CommunicationBus
import com.cyvator.api.FendeTraApi
import com.cyvator.api.entities.request.ConnectGuestUserInfo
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

class FendeTraRepository(
    private val fendeTraApi: FendeTraApi,
    private val communicationBus: CommunicationBus,
    private val preferenceStore: PreferenceStore,
){
    /**
     * Packs the guest's contact fields into a ConnectGuestUserInfo, wraps that in a
     * ConnectGuestUserRequest and sends it with the user id.
     */
    fun connectGuestUser(
        userId: Long, email: String, firstName: String,
        lastName: String, phone: String
    ): Single<FendeTraRewardDetailResponse> =
        fendeTraApi.connectGuestUser(
            userId,
            ConnectGuestUserRequest(
                ConnectGuestUserInfo(email, firstName, lastName, phone)
            )
        )

    fun fetchFendeTra(): Single<FendeTraResponse> =
        fendeTraApi.getFendeTra()

    fun fetchDashboardEarns(): Single<FendeTraDashboardEarnsResponse> =
        fendeTraApi.getFendeTraDashboardEarns()

    fun fetchDashboardRewards(): Single<FendeTraDashboardRewardsResponse> =
        fendeTraApi.getFendeTraDashboardRewards()

    /**
     * Null page and pageSize are passed through unchanged, leaving paging defaults to the API.
     */
    fun fetchEarnedRewards(
        page: Int? = null,
        pageSize: Int? = null
    ): Single<FendeTraEarnedRewardsResponse> =
        fendeTraApi.getFendeTraEarnedRewards(page, pageSize)

    /**
     * Uses the same nullable paging pass-through as fetchEarnedRewards.
     */
    fun fetchActivity(
        page: Int? = null,
        pageSize: Int? = null
    ): Single<FendeTraActivityResponse> =
        fendeTraApi.getFendeTraActivity(page, pageSize)

    /**
     * Both values are sent as plain strings, and no format check is done here.
     */
    fun requestOptIn(locationId: String, birthDate: String): Single<OptInResponse> =
        fendeTraApi.requestOptIn(OptInRequest(locationId, birthDate))

    fun fetchRewardDetail(rewardId: Long): Single<FendeTraRewardDetailResponse> =
        fendeTraApi.getRewardDetail(rewardId)

    fun redeemReward(rewardId: Long): Single<FendeTraRewardDetailResponse> =
        fendeTraApi.redeemReward(rewardId)

    /**
     * Takes no arguments; requesting a code and verifying it both return the OptInResponse type.
     */
    fun requestOtpCode(): Single<OptInResponse> =
        fendeTraApi.requestOtpCode()

    fun verifyOtpCode(otpCode: String): Single<OptInResponse> =
        fendeTraApi.verifyOtpCode(otpCode)
}
