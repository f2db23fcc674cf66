/*
 * Keeps the user's signed-in state on top of an AuthApi and a PreferenceStore. Login and
 * registration first run logout to wipe the previous user's data. They then store the new
 * session's token, expiry, email, location and credentials, save its studios, instructors and
 * class categories as favorites, and sync push notification ids. Logged-in status comes only from
 * the stored access token and its expiry. The payment source lives in an in-memory field that
 * getPaymentSource replays before the network result, and logoutAndClear resets it.
 */
package app.booking3

import analytics.events.AnalyticsTracker
import analytics.events.UserProperty
import android.annotation.SuppressLint
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.data.storage.RecordDao
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.Favorite
import app.studio2.LoggedInLocation
import app.text.TextMerger
import booking.channel.BookingType
import com.cyvator.api.AuthApi
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.UserSession
import com.cyvator.api.entities.UserSessionResponse
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.request.PasswordResetRequest
import com.cyvator.api.entities.request.PushNotificationUserIdRequest
import com.cyvator.api.entities.request.RegistrationRequest
import com.cyvator.api.entities.request.UpdateBillingDetailsRequest
import com.cyvator.api.entities.request.UpdateBillingDetailsRequestData
import com.cyvator.api.entities.request.UserRegistration
import com.cyvator.api.entities.response.PaymentSourceResponse
import com.cyvator.api.entities.response.UserLogbookResponse
import com.cyvator.logic.cache.CacheDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class AuthService(
    private val api: AuthApi,
    private val cacheDatabase: CacheDatabase,
    private val favoritesDao: RecordDao,
    private val preferenceStore: PreferenceStore,
    private val communicationBus: CommunicationBus,
    private val keyManager: TextMerger,
    private val eventTracker: AnalyticsTracker,
    private val airshipService: PushSessionManager,
    private val schedulersProvider: SchedulersProvider
) {

    /**
     * Kept in memory only. getPaymentSource and updatePaymentSource fill it, and logoutAndClear
     * sets it back to null.
     */
    private var cachedPaymentSource: PaymentSourceResponse? = null

    /**
     * Clears every layer of user state in turn: the in-memory payment source, the stored session,
     * all cache database tables, user preferences, pending analytics and the push session. Refresh
     * is posted before any of it is cleared.
     */
    private fun logoutAndClear() {
        communicationBus.postResult(UiEvent.Refresh)
        cachedPaymentSource = null
        setCurrentSession(null)
        cacheDatabase.clearAllTables()
        preferenceStore.clearUserData()
        eventTracker.flush()
        airshipService.clearSession()
    }

    /**
     * The expiry is stored in epoch seconds and compared in milliseconds. For example,
     * 1_700_000_000 becomes 1_700_000_000_000 ms, and the session counts as expired once the clock
     * passes it. A missing token, a missing expiry or an expiry of zero or below also counts as
     * expired.
     */
    private fun isSessionExpired(): Boolean {
        val tokenExpiresAt = preferenceStore.getAccessTokenExpiresAt()

        return tokenExpiresAt == null || preferenceStore.getAccessToken() == null || tokenExpiresAt <= 0 || TimeUnit.SECONDS.toMillis(tokenExpiresAt) < System.currentTimeMillis()
    }

    /**
     * Once token and expiry are written, isLoggedIn turns true, which syncPushNotifications relies
     * on later. cacheSessionEntities also posts Logout on the bus.
     */
    private fun applySession(session: UserSession) {
        preferenceStore.setAccessToken(session.accessToken)
        preferenceStore.setAccessTokenExpiresAt(session.accessTokenExpiresAt)
        preferenceStore.setUserEmail(session.email)

        setCurrentSession(session)
        cacheSessionEntities(session)

        session.clubreadyId?.let { clubreadyId ->
            eventTracker.trackEvents(UserProperty.UserClubreadyId(clubreadyId))
        }
    }

    private fun storeCredentials(email: String, password: String, locationId: String) {
        val key = email + "_" + locationId
        val value = keyManager.decorate(key, password)
        if (value != null) {
            preferenceStore.saveEncryptedPassword(key, value)
        }
    }

    /**
     * Each entry is tagged by kind, and all of them are saved in one batch. Logout is posted every
     * time a session is applied, including on login and refresh.
     */
    private fun cacheSessionEntities(session: UserSession) {
        val studios = session.locations.map { Favorite(it.id, it.name, "STUDIO") }
        val categories =
            session.classCategories.map { Favorite(it.id, it.name, "CLASS_CATEGORY") }
        val instructors =
            session.instructors.map { Favorite(it.id, it.name, "INSTRUCTOR") }

        favoritesDao.saveAll(studios + instructors + categories)

        communicationBus.postResult(UiEvent.Logout)
    }

    /**
     * A missing studio gives false, and so does a null flag.
     */
    fun isCurrentStudioEnabled(): Boolean {
        val currentStudio = getSelectedStudio()
        return currentStudio?.memberPlatformLive == true
    }

    // Emits the cached payment source first (if any), then the fresh one; a 404 counts as no payment source.
    fun getPaymentSource(): Flowable<PaymentSourceResponse> {
        // The Flowable emits zero to two items: the cached value, if there is one, then the
        // network result. A non-404 error still surfaces after the cached item.
        val cached = cachedPaymentSource?.let { Maybe.just(it) } ?: Maybe.empty()
        return cached.concatWith(
            api.getPaymentSource()
                .onErrorResumeNext { error ->
                    if ((error as? HttpException)?.code() == 404) {
                        // A response with a null source stands for "no payment source" and is
                        // cached like any other result.
                        Single.just(PaymentSourceResponse(null))
                    } else {
                        Single.error<PaymentSourceResponse>(error)
                    }
                }
                .doOnSuccess { setPaymentSource(it) }
                .toMaybe()
        )
    }

    /**
     * With no stored filters, this falls back to a one-item list holding the selected studio id,
     * or the default studio's id.
     */
    fun getStoredIdList(): List<String> {
        return preferenceStore.getStudioFilters() ?: listOf(getSelectedStudioId())
    }

    /**
     * Returns the push notification user id that syncPushNotifications stores.
     */
    fun getStoredCount(): Int = preferenceStore.getUserPushNotificationId()

    fun getCurrentSession(): UserSession? {
        return preferenceStore.getUserSession()
    }

    /**
     * In guest mode this returns the stored guest studio. Otherwise it matches the logged-in
     * location id against the session's locations. It returns null when there is no session, no
     * location or no match.
     */
    fun getSelectedStudio(): Studio? {
        return if (hasStoredStudio()) {
            preferenceStore.getGuestStudio()
        } else {
            getCurrentSession()?.locations?.find { it.id == preferenceStore.getLoggedInLocation()?.locationId }
        }
    }

    fun hasStoredStudio(): Boolean = preferenceStore.isGuestMode()

    fun isLoggedIn(): Boolean = !isSessionExpired()

    fun isTypeEnabled(type: BookingType): Boolean {
        // Types absent from the settings map count as enabled; only an explicit false disables
        // one.
        return preferenceStore.getNotificationSettings()[type] != false
    }

    /**
     * Logout runs inside the chain, after the API succeeds, so the old user's tables and
     * preferences are gone before the new session is written.
     */
    fun login(loginRequest: LoginRequest): Single<UserSessionResponse> = api.login(loginRequest)
        .flatMap { logout().toSingleDefault(it) }
        .doOnSuccess { response ->
            preferenceStore.setLoggedInLocation(
                LoggedInLocation(
                    loginRequest.locationId,
                    loginRequest.locationName
                )
            )
            val session = response.user
            applySession(session)

            setSessionFlag(isGuest = false)

            storeCredentials(
                loginRequest.email,
                loginRequest.password,
                loginRequest.locationId
            )

            // Must follow applySession: syncPushNotifications returns early unless the new token
            // is already stored and unexpired.
            syncPushNotifications()
            airshipService.syncSession(session)
        }


    /**
     * fromCallable defers the clearing until subscription; if nobody subscribes, nothing is
     * cleared.
     */
    fun logout(): Completable = Completable.fromCallable { logoutAndClear() }

    /**
     * Follows the same flow as login: the API call, then logout, then saveRegisteredSession.
     */
    fun register(userRegistration: UserRegistration): Single<UserSession> {
        return api.register(RegistrationRequest(userRegistration))
            .flatMap { logout().toSingleDefault(it) }
            .map { it.userSession }
            .doOnSuccess {
                saveRegisteredSession(
                    userSession = it,
                    email = userRegistration.email,
                    password = userRegistration.password,
                    locationId = userRegistration.locationId,
                    locationName = userRegistration.locationName
                )
            }
    }

    /**
     * Returns an empty string when no email is stored.
     */
    fun getStoredAccountId(): String = preferenceStore.getUserEmail().orEmpty()

    fun getSessionOrDefault(): UserSession = getCurrentSession() ?: UserSession.empty

    fun getSelectedStudioOrDefault(): Studio = getSelectedStudio() ?: Studio.default

    fun resetPassword(request: PasswordResetRequest): Completable = api.resetPassword(request)

    suspend fun saveCurrentXpassUserSession(session: UserSession, studio: Studio) {
        // All preference and DAO work runs on the IO dispatcher. Unlike login, there is no prior
        // logout, credentials are not stored and the push session is not synced.
        withContext(Dispatchers.IO) {
            preferenceStore.setLoggedInLocation(
                LoggedInLocation(
                    locationId = studio.id,
                    locationName = studio.name
                )
            )
            applySession(session)
            setSessionFlag(false)
            syncPushNotifications()
        }
    }

    fun setPaymentSource(response: PaymentSourceResponse?) {
        cachedPaymentSource = response
    }

    fun setStoredUserKey(value: String) = preferenceStore.setClassScheduleToolbarTitle(value)

    /**
     * Posts Loading after every mode change.
     */
    fun setSessionFlag(isGuest: Boolean) {
        preferenceStore.setGuestMode(isGuest)
        communicationBus.postResult(UiEvent.Loading)
    }

    fun setFavoriteIds(value: List<String>) =
        preferenceStore.setStudioFilters(value.toList())

    fun setStoredCount(count: Int) = preferenceStore.setUserPushNotificationId(count)

    fun setCurrentSession(session: UserSession?) = preferenceStore.setUserSession(session)

    fun saveRegisteredSession(
        userSession: UserSession,
        email: String,
        password: String,
        locationId: String,
        locationName: String
    ) {
        // Writes the same fields as applySession in a different order, and skips the clubreadyId
        // tracking. Credentials, favorites and push sync follow.
        preferenceStore.setLoggedInLocation(
            LoggedInLocation(
                locationId = locationId,
                locationName = locationName
            )
        )
        setCurrentSession(userSession)
        preferenceStore.setAccessTokenExpiresAt(userSession.accessTokenExpiresAt)
        preferenceStore.setAccessToken(userSession.accessToken)
        preferenceStore.setUserEmail(userSession.email)

        setSessionFlag(isGuest = false)
        storeCredentials(email, password, locationId)
        cacheSessionEntities(userSession)
        syncPushNotifications()
        airshipService.syncSession(userSession)
    }

    fun updatePaymentSource(requestData: UpdateBillingDetailsRequestData): Single<PaymentSourceResponse> {
        return api.updatePaymentSource(UpdateBillingDetailsRequest(requestData))
            .doOnSuccess { setPaymentSource(it) }
    }

    fun updateSessionName(firstName: String, lastName: String) {
        // The stored session is read twice. Without a session, the result is UserSession.empty
        // with the new names, which gets stored as the current session. A null category list is
        // replaced by an empty one.
        val currentSession = getSessionOrDefault()
        val classCategories = getSessionOrDefault().classCategories


        setCurrentSession(
            currentSession.copy(
                firstName = firstName,
                lastName = lastName,
                classCategories = classCategories ?: emptyList()
            )
        )
    }

    fun refreshSession(): Single<UserSession> {
        // Overwrites the stored token, expiry and favorites with the server's copy. Logout is
        // posted along the way through cacheSessionEntities.
        return api.getSession()
            .map { it.user }
            .doOnSuccess { applySession(it) }
    }

    @SuppressLint("CheckResult")
    fun syncPushNotifications() {
        // Fire-and-forget: the subscription is not kept, so it cannot be cancelled, and errors are
        // only logged. Without a Firebase token, or with an expired session, no request is made.
        val token = preferenceStore.getFirebaseToken()
        if (token == null || !isLoggedIn()) {
            return
        }

        api.createPushNotificationUserId(PushNotificationUserIdRequest(token))
            .subscribeOn(schedulersProvider.ioScheduler)
            .subscribe(
                { response ->
                    setStoredCount(response.userId)
                },
                { error ->
                    logErrorWithCause("AuthService", error, "Error creating user id push notification")
                })
    }

    fun deleteLogbookStatus(): Single<UserLogbookResponse> = api.deleteUserLogbookStatus()

    fun getLocationIdOrDefault() =
        preferenceStore.getClassScheduleToolbarTitle() ?: getSelectedStudioOrDefault().name

    /**
     * Returns null when nothing is stored under the email-and-location key. Otherwise it returns
     * what merge yields for the stored value.
     */
    fun getStoredKey(email: String, locationId: String): String? {
        val key = email + "_" + locationId
        val encryptedPassword = preferenceStore.getStringValue(key)
        return when (encryptedPassword) {
            null -> null
            else -> keyManager.merge(key, encryptedPassword)
        }
    }

    fun getSelectedStudioId(): String = getSelectedStudioOrDefault().id

    /**
     * Empty when no studio is selected; unlike getSelectedStudioId, there is no fallback to the
     * default studio.
     */
    fun getSelectedStudioName(): String = getSelectedStudio()?.name.orEmpty()

    fun getLogbookStatus(): Single<UserLogbookResponse> = api.getUserLogbookStatus()

    companion object
}
