/*
 * Persists the signed-in member's token, session, studio choices, notifications and offers in
 * SharedPreferences through a get and set pair per key. Objects and lists go through Gson as JSON
 * strings, written with put and read back with read, and a null value removes the key. Every write
 * uses apply, so the value is in memory at once and reaches disk later. clearUserData removes only
 * the USER_KEYS entries and empties the in-memory notification map.
 */
package app.data

import android.content.SharedPreferences
import app.studio2.LoggedInLocation
import auth.AccessTokenSource
import com.cyvator.api.entities.HomePromoCard
import com.cyvator.api.entities.PromoOffer
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.UserSession
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.notifications.NotificationEntity
import com.google.gson.Gson

/**
 * The app's settings and the signed-in member's state, kept in SharedPreferences; objects are
 * stored as JSON. The build settings (flavor and environment) are read only: unset, the app takes
 * its defaults.
 */
class PreferenceStore(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : AccessTokenSource {

    /** Notification switches by key, for this run only. */
    private val notificationSettings = mutableMapOf<Any, Boolean>()

    override fun getAccessToken(): String? = preferences.getString(ACCESS_TOKEN, null)

    fun setAccessToken(token: String) = put(ACCESS_TOKEN, token)

    /**
     * The unset default of -1, or any other negative value, reads as null; 0 and above come back
     * unchanged.
     */
    fun getAccessTokenExpiresAt(): Long? =
        preferences.getLong(ACCESS_TOKEN_EXPIRES_AT, -1).takeIf { it >= 0 }

    fun setAccessTokenExpiresAt(expiresAt: Long) =
        preferences.edit().putLong(ACCESS_TOKEN_EXPIRES_AT, expiresAt).apply()

    fun getUserEmail(): String? = preferences.getString(USER_EMAIL, null)

    fun setUserEmail(email: String?) = put(USER_EMAIL, email)

    /**
     * Gson parses the stored JSON, and a value that is not valid JSON for UserSession makes
     * fromJson throw.
     */
    fun getUserSession(): UserSession? = read(USER_SESSION, UserSession::class.java)

    /**
     * Passing null removes the session key rather than storing a JSON null.
     */
    fun setUserSession(session: UserSession?) = put(USER_SESSION, session?.let(gson::toJson))

    fun getGuestStudio(): Studio? = read(GUEST_STUDIO, Studio::class.java)

    fun setGuestStudio(studio: Studio) = put(GUEST_STUDIO, gson.toJson(studio))

    fun getLoggedInLocation(): LoggedInLocation? = read(LOGGED_IN_LOCATION, LoggedInLocation::class.java)

    fun setLoggedInLocation(location: LoggedInLocation) = put(LOGGED_IN_LOCATION, gson.toJson(location))

    fun isGuestMode(): Boolean = preferences.getBoolean(GUEST_MODE, false)

    fun setGuestMode(isGuest: Boolean) = preferences.edit().putBoolean(GUEST_MODE, isGuest).apply()

    /**
     * The ids are stored as a JSON array and read back as a String array, so ["a","b"] becomes the
     * list a, b.
     */
    fun getStudioFilters(): List<String>? =
        read(STUDIO_FILTERS, Array<String>::class.java)?.toList()

    fun setStudioFilters(studioIds: List<String>) = put(STUDIO_FILTERS, gson.toJson(studioIds))

    /**
     * 0 when no id was stored.
     */
    fun getUserPushNotificationId(): Int = preferences.getInt(PUSH_NOTIFICATION_ID, 0)

    fun setUserPushNotificationId(id: Int) =
        preferences.edit().putInt(PUSH_NOTIFICATION_ID, id).apply()

    fun getClassScheduleToolbarTitle(): String? = preferences.getString(TOOLBAR_TITLE, null)

    fun setClassScheduleToolbarTitle(title: String) = put(TOOLBAR_TITLE, title)

    fun getFirebaseToken(): String? = preferences.getString(FIREBASE_TOKEN, null)

    fun setFirebaseToken(token: String) = put(FIREBASE_TOKEN, token)

    /**
     * The value is stored unchanged under the caller's key, alongside every other setting.
     */
    fun saveEncryptedPassword(key: String, value: String) = put(key, value)

    fun getStringValue(key: String): String? = preferences.getString(key, null)

    /**
     * Returns the live map, not a copy, so callers' changes last until clearUserData empties it;
     * it is never written to disk.
     */
    fun getNotificationSettings(): MutableMap<Any, Boolean> = notificationSettings

    /**
     * An unset key gives an empty list rather than null.
     */
    fun getBookingNotifications(): List<NotificationEntity.BookingNotification> =
        read(BOOKING_NOTIFICATIONS, Array<NotificationEntity.BookingNotification>::class.java)?.toList().orEmpty()

    fun setBookingNotifications(list: List<NotificationEntity.BookingNotification>) =
        put(BOOKING_NOTIFICATIONS, gson.toJson(list))

    fun getFlag(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun setFlag(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /** Whether the prompt of [action] (a warning or prompt type) was already shown for the studio. */
    fun hasSeenAction(studioId: String, action: Enum<*>): Boolean = getFlag("seen_${action.name}_$studioId", false)

    /**
     * Uses the same key form as hasSeenAction, so action BOOK at studio 42 gives seen_BOOK_42;
     * these keys are not in USER_KEYS and survive clearUserData.
     */
    fun markActionSeen(studioId: String, action: Enum<*>) = setFlag("seen_${action.name}_$studioId", true)

    fun getNumber(key: String, default: Int): Int = preferences.getInt(key, default)

    fun setNumber(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    /**
     * No method in this class writes this key, and unset it reads false.
     */
    fun isBookingsFetchDisabled(): Boolean = preferences.getBoolean(BOOKINGS_FETCH_DISABLED, false)

    fun getBuildFlavor(): String? = preferences.getString(BUILD_FLAVOR, null)

    fun getBuildEnvironment(): String? = preferences.getString(BUILD_ENVIRONMENT, null)

    /** The mobile referral a new member registers through, and the studio it was made at. */
    fun setReferralId(id: String) = put(REFERRAL_ID, id)

    /**
     * Stored next to the referral id, and clearUserData leaves both in place.
     */
    fun setLocationId(id: String) = put(LOCATION_ID, id)

    /** Whether the studio runs mobile referrals, as the last offers load told. */
    var isMobileReferralEnabled: Boolean
        get() = preferences.getBoolean(MOBILE_REFERRAL_ENABLED, false)
        set(value) = preferences.edit().putBoolean(MOBILE_REFERRAL_ENABLED, value).apply()

    var referAFriend: PromoOffer?
        get() = read(REFER_A_FRIEND, PromoOffer::class.java)
        set(value) = put(REFER_A_FRIEND, value?.let(gson::toJson))

    /**
     * Stored as a JSON array; setting null removes the key, and the getter then returns null, not
     * an empty list.
     */
    var homePromoCards: List<HomePromoCard>?
        get() = read(HOME_PROMO_CARDS, Array<HomePromoCard>::class.java)?.toList()
        set(value) = put(HOME_PROMO_CARDS, value?.let(gson::toJson))

    /** The referral and the phone's code of a referred sign-up, sent when the prospect registers. */
    val referralId: String? get() = preferences.getString(REFERRAL_ID, null)

    val otpCode: String? get() = preferences.getString(OTP_CODE, null)

    /**
     * null removes the code.
     */
    fun setOtpCode(otpCode: String?) = put(OTP_CODE, otpCode)

    /** A booking chosen before signing in, to confirm once the member is back on the home screen. */
    var pendingBookingConfirmation: BookingRequestParams?
        get() = read(PENDING_BOOKING_CONFIRMATION, BookingRequestParams::class.java)
        set(value) = put(PENDING_BOOKING_CONFIRMATION, value?.let(gson::toJson))

    /** Signs the member out of the store: their token, email, session and studio choices go. */
    fun clearUserData() {
        // All removals go through one editor and are applied together in a single apply call.
        preferences.edit().apply {
            USER_KEYS.forEach(::remove)
        }.apply()
        // The notification switches live only in memory, so they are cleared here by hand.
        notificationSettings.clear()
    }

    /**
     * Returns null when the key is unset; otherwise the JSON is parsed into type.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * apply writes asynchronously, so a failed disk write is not reported to the caller.
     */
    private fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    private companion object {
        const val ACCESS_TOKEN = "access_token"
        const val ACCESS_TOKEN_EXPIRES_AT = "access_token_expires_at"
        const val USER_EMAIL = "user_email"
        const val USER_SESSION = "user_session"
        const val GUEST_STUDIO = "guest_studio"
        const val GUEST_MODE = "guest_mode"
        const val MOBILE_REFERRAL_ENABLED = "mobile_referral_enabled"
        const val REFERRAL_ID = "referral_id"
        const val LOCATION_ID = "location_id"
        const val LOGGED_IN_LOCATION = "logged_in_location"
        const val STUDIO_FILTERS = "studio_filters"
        const val PUSH_NOTIFICATION_ID = "push_notification_id"
        const val TOOLBAR_TITLE = "class_schedule_toolbar_title"
        const val FIREBASE_TOKEN = "firebase_token"
        const val BOOKINGS_FETCH_DISABLED = "bookings_fetch_disabled"
        const val BUILD_FLAVOR = "build_flavor"
        const val BUILD_ENVIRONMENT = "build_environment"
        const val BOOKING_NOTIFICATIONS = "booking_notifications"
        const val REFER_A_FRIEND = "refer_a_friend"
        const val HOME_PROMO_CARDS = "home_promo_cards"
        const val PENDING_BOOKING_CONFIRMATION = "pending_booking_confirmation"
        const val OTP_CODE = "otp_code"
        // Keys left out of this list, such as the push notification id, firebase token, referral
        // and location ids, OTP code, mobile referral flag, offers, promo cards, pending booking
        // and build settings, survive clearUserData.
        val USER_KEYS = listOf(
            ACCESS_TOKEN, ACCESS_TOKEN_EXPIRES_AT, USER_EMAIL, USER_SESSION, GUEST_STUDIO, GUEST_MODE,
            LOGGED_IN_LOCATION,
            STUDIO_FILTERS, TOOLBAR_TITLE, BOOKING_NOTIFICATIONS
        )
    }
}
