package app.booking3

import analytics.events.AnalyticsTracker
import app.data.PreferenceStore
import app.data.storage.GoalDao
import app.data.storage.RecordDao
import app.data.storage.SummaryDao
import app.main.CommunicationBus
import app.mapping.Favorite
import app.mapping.UserProfileEntity
import app.mapping.toUserGoal
import app.mapping.toUserProfile
import app.mapping.toUserProfileEntity
import booking.channel.BookingType
import com.cyvator.api.BrandApi
import com.cyvator.api.StudiosApi
import com.cyvator.api.UserApi
import com.cyvator.api.entities.CyclingPerformanceStatsResponse
import com.cyvator.api.entities.Goal
import com.cyvator.api.entities.HeartRateStatsResponse
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import com.cyvator.api.entities.request.GoalUpdateRequest
import com.cyvator.api.entities.request.QuestionResponseRequest
import com.cyvator.api.entities.request.SubmitReviewRequest
import com.cyvator.api.entities.response.GetChallengesResponse
import com.cyvator.api.entities.response.HealthCheckWaiverResponse
import com.cyvator.api.entities.response.HomePromoCardResponse
import com.cyvator.api.entities.response.MenuItemsResponse
import com.cyvator.api.entities.response.MobileOffersResponse
import com.cyvator.api.entities.response.UpdateProfileRequest
import com.cyvator.api.entities.reviews.ReviewsResponse
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.rating.ClassReview
import fitness.model.AppConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in member's own data: profile (cached in the summary table), goals (cached in the
 * goal table), favourites (cached as records), performance stats, offers, reviews and challenges,
 * and the member's local settings (notification switches and the screens' one-off flags).
 */
class ProfileRepository(
    private val authService: AuthService,
    private val classCatalogRepository: ClassCatalogRepository,
    private val userApi: UserApi,
    private val brandApi: BrandApi,
    private val goalDao: GoalDao,
    private val recordDao: RecordDao,
    private val studiosApi: StudiosApi,
    private val preferenceStore: PreferenceStore,
    private val summaryDao: SummaryDao,
    private val communicationBus: CommunicationBus,
    private val appConfig: AppConfig,
    private val analyticsTracker: AnalyticsTracker,
) {
    private var rowingStats: RowingPerformanceStatsResponse? = null
    private var cyclingStats: CyclingPerformanceStatsResponse? = null
    private var heartRateStats: HeartRateStatsResponse? = null

    /** Weights and heights are kept in metric units everywhere but in the US. */
    val isSupportedCountry: Boolean
        get() = authService.getSelectedStudio()?.countryCode.let { it != null && it != "US" }

    // ------------------------------------------------------------------ profile

    /** The cached profile while it is fresh; else, or when refresh is set, the server's. */
    fun loadUserProfile(refresh: Boolean): Flowable<UserProfileEntity> =
        if (refresh) fetchProfile()
        else summaryDao.findById(authService.getStoredAccountId())
            .filter { FreshGoalCheck(it) }
            .toFlowable()
            .switchIfEmpty(fetchProfile())

    /** Always asks the server, and caches the answer. */
    fun fetchProfile(): Flowable<UserProfileEntity> =
        userApi.getUserProfile()
            .map { it.userProfile.toUserProfileEntity(authService.getStoredAccountId(), isSupportedCountry) }
            .doOnSuccess { summaryDao.save(it) }
            .toFlowable()

    fun getUserProfile(): Flowable<UserProfileEntity> = loadUserProfile(false)

    fun getUser(refresh: Boolean): Single<UserProfileEntity> = loadUserProfile(refresh).firstOrError()

    /** Sends the profile and caches what the server stored. */
    fun updateProfile(profile: UserProfileEntity): Single<UserProfileEntity> =
        userApi.updateUserProfile(UpdateProfileRequest(profile.toUserProfile(isSupportedCountry)))
            .map { it.userProfile.toUserProfileEntity(authService.getStoredAccountId(), isSupportedCountry) }
            .doOnSuccess { summaryDao.save(it) }

    fun acceptHealthWaiver(): Single<HealthCheckWaiverResponse> = userApi.acceptHealthWaiver()

    /** Whether the member joined the class points programme. */
    fun hasActiveSession(): Boolean = authService.getSessionOrDefault().fendeTraOptedIn

    // ------------------------------------------------------------------ goals

    /** The goals cached on the device, or the server's current goal when none is stored. */
    val userGoals: Single<List<UserGoal>>
        get() = goalDao.getAll().map(NonEmptyUserGoals).onErrorResumeNext { fetchUserGoals() }

    fun fetchUserGoals(): Single<List<UserGoal>> =
        userApi.getGoal(CURRENT_GOAL)
            .map(GoalResponseToGoal)
            .map(GoalToUserGoals)
            .doOnSuccess { goals -> goals.forEach(goalDao::save) }

    /** A null id updates the member's current goal. */
    fun updateGoal(goalId: String?, target: Int): Single<Goal> =
        userApi.updateGoal(goalId ?: CURRENT_GOAL, GoalUpdateRequest(target))
            .map(GoalResponseToGoal)
            .doOnSuccess { goalDao.save(it.toUserGoal()) }

    // ------------------------------------------------------------------ stats (kept for this run)

    fun getRowingStats2(refresh: Boolean = false): Single<RowingPerformanceStatsResponse> =
        rowingStats?.takeUnless { refresh }?.let { Single.just(it) }
            ?: userApi.getRowingStats().doOnSuccess { rowingStats = it }

    fun getCyclingStats2(refresh: Boolean = false): Single<CyclingPerformanceStatsResponse> =
        cyclingStats?.takeUnless { refresh }?.let { Single.just(it) }
            ?: userApi.getCyclingStats().doOnSuccess { cyclingStats = it }

    fun getHeartRateStats2(refresh: Boolean = false): Single<HeartRateStatsResponse> =
        heartRateStats?.takeUnless { refresh }?.let { Single.just(it) }
            ?: userApi.getHeartRateStats().doOnSuccess { heartRateStats = it }

    // ------------------------------------------------------------------ favourites

    /** type is "INSTRUCTOR", "CLASS_CATEGORY" or "STUDIO", as the records are stored. */
    fun getFavorites(type: String): Single<List<Favorite>> = recordDao.findAllFor(type)

    /** The record goes only after the server dropped the favourite. */
    fun removeFavorite(id: String, type: String): Completable =
        when (type) {
            "INSTRUCTOR" -> brandApi.removeInstructorFromFavorites(id)
            "CLASS_CATEGORY" -> brandApi.removeClassCategoryFromFavorites(id)
            else -> studiosApi.removeStudioFromFavorites(id)
        }.doOnComplete { recordDao.deleteById(id) }

    // ------------------------------------------------------------------ offers, menu, reviews, challenges

    fun getMobileOffers(): Single<MobileOffersResponse> = userApi.getMobileOffers()

    val homePromoCards: Single<HomePromoCardResponse>
        get() = userApi.getHomePromoCards()

    fun getAdditionalMenuItems(): Single<MenuItemsResponse> = userApi.getAdditionalMenuItems()

    fun getReviewQuestions(): Single<ReviewsResponse> = userApi.getReviewQuestions()

    /** A dismissed review goes out without answers. */
    suspend fun submitClassReview(review: ClassReview, isDismiss: Boolean): ReviewsResponse =
        userApi.submitReviewQuestions(
            SubmitReviewRequest(
                review.lastCompletedBooking?.clubreadyId ?: "",
                review.lastCompletedBooking?.instructor?.clubreadyId ?: "",
                if (isDismiss) emptyList() else review.questions.mapIndexedNotNull { index, question ->
                    question.userResponseModel.stars?.let { stars ->
                        QuestionResponseRequest(question.id, index, stars.toInt(),
                            question.userResponseModel.tagsForRating.filter { it.isSelected }.map { it.id })
                    }
                }
            )
        )

    fun joinChallenge(challengeId: Int): Single<GetChallengesResponse> = userApi.joinChallenge(challengeId)

    // ------------------------------------------------------------------ local settings

    /** Types with no saved setting count as enabled, as AuthService reads them. */
    fun isNotificationEnabled(type: BookingType): Boolean = preferenceStore.getNotificationSettings()[type] != false

    fun setNotificationSetting(type: BookingType, enabled: Boolean) {
        preferenceStore.getNotificationSettings()[type] = enabled
    }

    /** Whether onboarding has been shown. */
    fun isNewsletterEnabled(): Boolean = preferenceStore.getFlag(ONBOARDING_SHOWN, false)

    fun setSmsOptIn(value: Boolean) = preferenceStore.setFlag(ONBOARDING_SHOWN, value)

    /** Whether the member has pulled the schedule to refresh, so the hint is no longer shown. */
    val isPushEnabled: Boolean
        get() = preferenceStore.getFlag(SCHEDULE_REFRESHED, false)

    fun setScheduleRefreshed(value: Boolean) = preferenceStore.setFlag(SCHEDULE_REFRESHED, value)

    fun setNewsletterOptIn(value: Boolean) = preferenceStore.setFlag(SCHEDULE_VISITED, value)

    fun isMarketingEnabled(): Boolean = preferenceStore.getFlag(EMAIL_OPT_IN, false)

    fun setEmailOptIn(value: Boolean) = preferenceStore.setFlag(EMAIL_OPT_IN, value)

    fun shouldShowSurvey(): Boolean = preferenceStore.getFlag(SHOW_SURVEY, true)

    fun setSurveyOptOut(value: Boolean) = preferenceStore.setFlag(SHOW_SURVEY, value)

    fun shouldShowFilterTutorial(): Boolean = preferenceStore.getFlag(SHOW_FILTER_TUTORIAL, true)

    fun setShouldShowFilterTutorial(value: Boolean) = preferenceStore.setFlag(SHOW_FILTER_TUTORIAL, value)

    /** The progress of the last milestone celebrated; -1 before the first. */
    fun getStoredValue(): Int = preferenceStore.getNumber(MILESTONE_PROGRESS, -1)

    fun setPreferenceInt(value: Int) = preferenceStore.setNumber(MILESTONE_PROGRESS, value)

    private companion object {
        /** The goals path takes this id for the member's current goal. */
        const val CURRENT_GOAL = "current"
        const val ONBOARDING_SHOWN = "onboarding_shown"
        const val SCHEDULE_REFRESHED = "schedule_refreshed"
        const val SCHEDULE_VISITED = "schedule_visited"
        const val EMAIL_OPT_IN = "email_opt_in"
        const val SHOW_SURVEY = "show_activity_survey"
        const val SHOW_FILTER_TUTORIAL = "show_filter_tutorial"
        const val MILESTONE_PROGRESS = "milestone_progress"
    }
}
