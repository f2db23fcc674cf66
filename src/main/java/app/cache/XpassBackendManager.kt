/*
 * Turns each server operation into an ApiRequest built from an Endpoint, a path and an optional
 * parameter map, and sends every one through request(), which runs on Dispatchers.IO. A few
 * methods also read or write XpassCacheManager. studios() serves a cached, filtered studio list
 * until it is too old. profile() turns the account response into the cached user.
 * updateAfterLogin() and refresh() set and clear the access token. Order matters: profile() stores
 * a user only while a token is cached, so the token must be set before profile() can fill the
 * cache.
 */
package app.cache

import app.res.BookingHours
import constants.AnalyticsEvent
import app.xpass.models.Endpoint
import app.extensions.minutesSince
import app.xpass.request.ApiRequest
import app.api.ApiResponse
import app.xpass.XpassBookRequestModel
import app.xpass.XpassBookServiceRequestModel
import app.xpass.XpassCancelRequestModel
import api.response.AccountResponse
import api.response.ClassListResponse
import api.response.XpassSearchMapResponseModel
import api.response.ServiceScheduleResponse2
import api.response.XpassStudiosResponseModel
import app.main.Syncable
import com.cyvator.core.AppConfigProvider
import com.cyvator.xpass.base.XpassBaseApi
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.screens.xpass.XpassFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * analyticsManager records success events and the user identifier, and environments is read only
 * for the brand prefix in fetchWaiver.
 */
class XpassBackendManager internal constructor(
    private val analyticsManager: SessionManager,
    internal val api: XpassBaseApi,
    internal val cacheManager: XpassCacheManager,
    private val environments: AppConfigProvider,
) : Syncable {

    suspend fun fetchPurchases() = request(
        ApiRequest(endpoint = Endpoint.PURCHASES, path = Endpoint.PURCHASES.path, requestMap = null))

    suspend fun sendEmail(str: String) = request(
        ApiRequest(endpoint = Endpoint.SEND, path = Endpoint.SEND.path, requestMap = hashMapOf("email" to str)))

    suspend fun fetchServiceAvailability(requestMap: HashMap<String, Any>) = request(
        ApiRequest(endpoint = Endpoint.SERVICE_AVAILABILITY, path = Endpoint.SERVICE_AVAILABILITY.path, requestMap = requestMap))

    /**
     * The profile() response is discarded, so only its side effect of caching the user matters
     * here; the schedule response is what is returned.
     */
    suspend fun serviceSchedule(serviceTypes: String, requestMap: HashMap<String, Any>): ApiResponse {
        // Refresh the profile first when the cache reports it is needed
        if (cacheManager.isLocationPermitted()) profile()
        return request(
            ApiRequest(
                endpoint = Endpoint.SERVICE_SCHEDULE,
                path = "${Endpoint.SERVICE_SCHEDULE.path}/${serviceTypes}",
                requestMap = requestMap))
    }

    suspend fun fetchServiceTypes(str: String) = request(
        ApiRequest(endpoint = Endpoint.SERVICE_TYPES, path = Endpoint.SERVICE_TYPES.path, requestMap = hashMapOf("location_id" to str)))

    suspend fun fetchStudio(studioId: String) = request(
        ApiRequest(endpoint = Endpoint.STUDIO, path = "${Endpoint.STUDIO.path}/${studioId}", requestMap = null))

    /**
     * Falls back to the list held in studios whenever no reload is needed or parsing fails, so
     * with caching disabled that fallback is an empty list.
     */
    suspend fun studios(): List<XpassStudioModel> = withContext(Dispatchers.IO) {
        var studios: List<XpassStudioModel> =
            if (BookingHours.isCacheStudiosDisabled) ArrayList() else cacheManager.getStudios()

        // Reload when the cache is empty, disabled, or older than the configured number of minutes
        var requestUpdate = if (cacheManager.getStudios().isNotEmpty()) BookingHours.isCacheStudiosDisabled else true
        // With no stored refresh date, the age check is skipped and the decision rests only on
        // whether the cache is empty or disabled.
        val lastUpdate = cacheManager.getLastStudioRefreshDate()
        if (lastUpdate != null) {
            // The comparison is strict: with cacheStudios at 30, a refresh 45 minutes old reloads,
            // while one exactly 30 minutes old does not.
            if (lastUpdate.minutesSince() > BookingHours.cacheStudios) {
                requestUpdate = true
            }
        }

        if (!requestUpdate) return@withContext studios

        val response = request(ApiRequest(endpoint = Endpoint.STUDIOS, path = Endpoint.STUDIOS.path, requestMap = null))

        try {
            // Only studios that are both enabled and opted in are kept, and this filtered list
            // both replaces the cache and becomes the result.
            studios = XpassStudiosResponseModel.fromSearchMap(XpassSearchMapResponseModel.parse(response.body)).studios
                .filter { it.enabled && it.xpassOptedIn }.toList()
            // An empty filtered list is stored as is, and the next call then sees an empty cache
            // and reloads.
            cacheManager.setStudios(studios)
        } catch (ex: Exception) {
            CrashLog.recordException(ex)
            // Returning here skips the refresh date, so the old date stays and the next call
            // retries once it is out of date.
            return@withContext studios
        }

        // The date is stamped only after the new list was stored, and failing to save it is logged
        // without discarding the fresh list.
        try {
            cacheManager.setLastStudioRefreshDate(Date())
        } catch (ex: Exception) {
            CrashLog.recordException(ex)
        }

        studios
    }

    /**
     * String.replace leaves the path unchanged if it has no {package_id} placeholder.
     */
    suspend fun fetchPresale(packageId: String) = request(
        ApiRequest(
            endpoint = Endpoint.PRESALE,
            path = Endpoint.PRESALE.path.replace("{package_id}", packageId),
            requestMap = null))

    /**
     * The id is appended directly with no separator, unlike verify or fetchBrand, which insert a
     * slash.
     */
    suspend fun unfavorite(str: String) =
        request(ApiRequest(endpoint = Endpoint.UNFAVORITE, path = "${Endpoint.UNFAVORITE.path}${str}", requestMap = null))

    /**
     * Only local state changes here; the stored token is what profile() later copies into the
     * cached user model.
     */
    suspend fun updateAfterLogin(accessToken: String) {
        CrashLog.logMessage("accessToken updated")
        cacheManager.setAccessToken(accessToken)
        analyticsManager.track(AnalyticsEvent.AUTH_SUCCESS)
    }

    /**
     * A null id is rendered by the string template as the text null in the path.
     */
    suspend fun verify(id: String?) =
        request(ApiRequest(endpoint = Endpoint.VERIFY, path = "${Endpoint.VERIFY.path}/${id}", requestMap = null))

    suspend fun fetchWaivers(str: String) =
        request(ApiRequest(endpoint = Endpoint.WAIVERS, path = "${Endpoint.WAIVERS.path}/${str}", requestMap = null))

    /**
     * Makes no network call; it clears the token and user and flags the session as expired, and
     * until a new token is set profile() will not cache a user.
     */
    override suspend fun refresh() {
        cacheManager.setAccessToken(null)
        cacheManager.setUser(user = null)
        XpassFragment.setLoaded(false)
        SessionHandler.instance.setSessionExpired(true)
    }

    suspend fun lookupAccount(str: String) = request(
        ApiRequest(endpoint = Endpoint.ACCOUNT_LOOKUP, path = Endpoint.ACCOUNT_LOOKUP.path, requestMap = hashMapOf("email" to str)))

    /**
     * also passes the response through unchanged, so the caller gets it whether or not the booking
     * succeeded, and the event is tracked only on success.
     */
    suspend fun book(xpassBookRequest: XpassBookRequestModel) =
        request(ApiRequest(endpoint = Endpoint.BOOK, path = Endpoint.BOOK.path, requestMap = xpassBookRequest.toRequestMap())).also {
            if (it.isSuccessful) {
                analyticsManager.track(AnalyticsEvent.BOOKING_SUCCESS)
            }
        }

    suspend fun bookService(xpassBookServiceRequest: XpassBookServiceRequestModel) =
        request(ApiRequest(endpoint = Endpoint.SERVICE_BOOK, path = Endpoint.SERVICE_BOOK.path, requestMap = xpassBookServiceRequest.toRequestMap()))
            .also {
                if (it.isSuccessful) {
                    analyticsManager.track(AnalyticsEvent.BOOKING_SUCCESS)
                }
            }

    suspend fun fetchBrand(str: String) =
        request(ApiRequest(endpoint = Endpoint.BRAND, path = "${Endpoint.BRAND.path}/${str}", requestMap = null))

    /**
     * CallContinuation(apiRequest, this) is passed as the withContext block, so it runs on
     * Dispatchers.IO and its return value becomes the ApiResponse.
     */
    suspend fun request(apiRequest: ApiRequest): ApiResponse {
        return withContext(Dispatchers.IO, CallContinuation(apiRequest, this))
    }

    suspend fun cancel(xpassCancelRequest: XpassCancelRequestModel) = request(
        ApiRequest(
            endpoint = Endpoint.CANCEL,
            path = "${Endpoint.CANCEL.path}/${xpassCancelRequest.identifier}",
            requestMap = xpassCancelRequest.toRequestMap()))

    suspend fun cancelPurchase(purchaseId: String) = request(
        ApiRequest(
            endpoint = Endpoint.CANCEL_PURCHASE,
            path = Endpoint.CANCEL_PURCHASE.path.replace(
                "{purchase_id}",
                purchaseId),
            requestMap = null))

    suspend fun fetchCard(requestMap: HashMap<String, Any>) =
        request(ApiRequest(endpoint = Endpoint.CARD, path = Endpoint.CARD.path, requestMap = requestMap))

    suspend fun fetchCards() =
        request(ApiRequest(endpoint = Endpoint.CARDS, path = Endpoint.CARDS.path, requestMap = null))

    suspend fun claim(list: List<Int>) =
        request(ApiRequest(endpoint = Endpoint.CLAIM, path = Endpoint.CLAIM.path, requestMap = hashMapOf("user_ids" to list)))

    suspend fun fetchClasses(requestMap: HashMap<String, Any>) =
        request(ApiRequest(endpoint = Endpoint.CLASSES, path = Endpoint.CLASSES.path, requestMap = requestMap))

    /**
     * The map always holds email and location_id, and user_id is added only when i is non-null, so
     * connect(null, someEmail, "7") sends two keys.
     */
    suspend fun connect(i: Int?, str: String, str2: String): ApiResponse {
        val hashMapOf: HashMap<String, Any> = hashMapOf("email" to str, "location_id" to str2)
        if (i != null) {
            hashMapOf["user_id"] = i
        }
        return request(ApiRequest(endpoint = Endpoint.CONNECT, path = Endpoint.CONNECT.path, requestMap = hashMapOf))
    }

    suspend fun discover() =
        request(ApiRequest(endpoint = Endpoint.DISCOVER, path = Endpoint.DISCOVER.path, requestMap = null))

    suspend fun fetchEntry(str: String) =
        request(ApiRequest(endpoint = Endpoint.ENTRY, path = "${Endpoint.ENTRY.path}/${str}", requestMap = null))

    suspend fun favorite(str: String) =
        request(ApiRequest(endpoint = Endpoint.FAVORITE, path = "${Endpoint.FAVORITE.path}${str}", requestMap = null))

    suspend fun fetchFavoriteLocations() =
        request(ApiRequest(endpoint = Endpoint.FAVORITE_LOCATIONS, path = Endpoint.FAVORITE_LOCATIONS.path, requestMap = null))

    /**
     * The brand from a freshly created config is joined to locations/<id>/ with no separator, and
     * the WAIVER path is used as a file name with .json appended.
     */
    suspend fun fetchWaiver(str: String) =
        request(ApiRequest(endpoint = Endpoint.WAIVER,
            path = "${environments.createConfig().brand}locations/${str}/${Endpoint.WAIVER.path}.json",
            requestMap = null))

    suspend fun fetchInstructor(str: String) =
        request(ApiRequest(endpoint = Endpoint.INSTRUCTOR, path = "${Endpoint.INSTRUCTOR.path}/${str}", requestMap = null))

    suspend fun manage() =
        request(ApiRequest(endpoint = Endpoint.MANAGE, path = Endpoint.MANAGE.path, requestMap = null))

    /**
     * show_all is always sent as true, so callers cannot narrow the package list here.
     */
    suspend fun fetchPackages() =
        request(ApiRequest(endpoint = Endpoint.PACKAGES, path = Endpoint.PACKAGES.path, requestMap = hashMapOf("show_all" to true)))

    /**
     * Returns the raw response in every case; caching the user is a side effect that needs both a
     * successful response and a cached token.
     */
    suspend fun profile(): ApiResponse {
        val request = request(ApiRequest(endpoint = Endpoint.PROFILE, path = Endpoint.PROFILE.path, requestMap = null))
        if (request.isSuccessful) {
            try {
                // Without a cached token the body is never parsed and no user is stored.
                cacheManager.getAccessToken()?.let { str ->
                    val accountResponse = AccountResponse.parse(request.body)
                    val xpassUserModel = accountResponse.userResponseModel.orgUser
                    xpassUserModel.accessToken = str
                    xpassUserModel.purchases = accountResponse.purchasesResponseModel.purchases
                    xpassUserModel.paging = accountResponse.balanceResponseModel.balance
                    xpassUserModel.classes = accountResponse.balanceResponseModel.freeClasses
                    xpassUserModel.card = accountResponse.cardsResponseModel.findCard()
                    val parse = ClassListResponse.fromClassListModel(
                        accountResponse.bookingsResponseModel)
                    val parse2 =
                        ServiceScheduleResponse2.fromModel(accountResponse.bookingsResponseModel)
                    // Class bookings and service bookings come from the same
                    // bookingsResponseModel, and services are converted to XpassClassModel so both
                    // fit one list.
                    val collection = parse.classes
                    val models = parse2.services.map { model2 ->
                        XpassClassModel.FACTORY.fromScheduleEntry(model2)
                    }
                    // Booked classes and booked services are kept together in one list
                    @Suppress("UNCHECKED_CAST")
                    xpassUserModel.waitlist = collection.plus(models) as MutableList<XpassClassModel>
                    // The user is identified for analytics before it is cached, so a failing
                    // setUser still leaves the identify call made.
                    analyticsManager.identify(xpassUserModel.identifier)
                    cacheManager.setUser(xpassUserModel)
                }
            } catch (ex: Exception) {
                // Any parse or cache failure is logged and the previously cached user stays in
                // place.
                CrashLog.recordException(ex)
            }
        }
        return request
    }

    /**
     * Uses the same endpoint and path as fetchPresale and differs only by sending promo_code.
     */
    suspend fun presaleWithPromo(packageId: String, str: String) = request(
        ApiRequest(
            endpoint = Endpoint.PRESALE,
            path = Endpoint.PRESALE.path.replace("{package_id}", packageId),
            requestMap = hashMapOf("promo_code" to str)))

    suspend fun purchase(packageId: String, paymentAmount: String, str: String): ApiResponse {
        val hashMapOf: HashMap<String, Any> = hashMapOf("payment_amount" to paymentAmount)
        // An empty promo code is left out of the map, so purchase("5", "10.00", "") sends only
        // payment_amount, with the amount as the given string.
        if (str.isNotEmpty()) {
            hashMapOf["promo_code"] = str
        }
        return request(ApiRequest(endpoint = Endpoint.PURCHASE,
            path = Endpoint.PURCHASE.path.replace("{package_id}", packageId),
            requestMap = hashMapOf)).also {
            if (it.isSuccessful) {
                analyticsManager.track(AnalyticsEvent.PURCHASE_SUCCESS)
            }
        }
    }
}
