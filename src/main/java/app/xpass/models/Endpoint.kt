/*
 * Names each server call the app makes and gives, for each one, its URL, its HTTP verb and whether
 * it needs a signed-in session. A client picks a constant, then reads path (url re-based when the
 * cyvator.xpass.url system property is set) and method, and adds auth when requiresAuth is true.
 * Some URLs carry {package_id} or {purchase_id} markers that the caller fills in before sending.
 * Several constants share one URL and differ only in verb.
 */
package app.xpass.models

@Suppress("SpellCheckingInspection")
enum class Endpoint {
    LOGIN,
    CREATE,
    EDIT,
    SEND,
    VISITS,
    VERIFY,
    ACCOUNT_LOOKUP,
    LOOKUP,
    CLAIM,
    MANAGE,
    PURCHASE,
    PRESALE,
    STUDIOS,
    STUDIO,
    CLASSES,
    ENTRY,
    CARDS,
    CARD,
    BRAND,
    INSTRUCTOR,
    BOOKINGS,
    BOOK,
    CANCEL,
    CANCEL_PURCHASE,
    DISCOVER,
    BALANCE,
    PURCHASES,
    USER,
    WAIVERS,
    RESET,
    CONNECT,
    PROFILE,
    SERVICE_BOOK,
    FAVORITE_LOCATIONS,
    SERVICE_AVAILABILITY,
    FAVORITE,
    UNFAVORITE,
    PACKAGES,
    WAIVER,
    SERVICE_TYPES,
    SERVICE_SCHEDULE,
    VERIFY_PHONE,
    SEND_CODE;

    val url get()
        = when (this) {
            BALANCE -> "https://members.classbook.example/api/app/balances"
            // BOOK, BOOKINGS and CANCEL share this URL; only the verb in method (POST, GET or
            // DELETE) tells them apart.
            BOOK -> "https://members.classbook.example/api/app/bookings"
            BOOKINGS -> "https://members.classbook.example/api/app/bookings"
            BRAND -> "https://members.classbook.example/api/app/brands"
            CANCEL -> "https://members.classbook.example/api/app/bookings"
            // The {purchase_id} marker from kPurchaseId is part of the string and passes through
            // path unchanged; callers replace it with a real id.
            CANCEL_PURCHASE -> "https://members.classbook.example/api/app/purchases/$kPurchaseId"
            CARD -> "https://members.classbook.example/api/v2/payment_sources"
            CARDS -> "https://members.classbook.example/api/v2/payment_sources"
            CLAIM -> "https://members.classbook.example/api/app/user_claims"
            CLASSES -> "https://members.classbook.example/api/app/schedule_entries"
            CONNECT -> "https://members.classbook.example/api/app/token_sessions"
            CREATE -> "https://members.classbook.example/api/app/users"
            DISCOVER -> "https://members.classbook.example/api/app/brands"
            EDIT -> "https://members.classbook.example/api/api/user_profile"
            ENTRY -> "https://members.classbook.example/api/app/schedule_entries"
            // Ends in a slash and matches UNFAVORITE's URL; FAVORITE sends PUT and UNFAVORITE
            // sends DELETE.
            FAVORITE -> "https://members.classbook.example/api/favorite_locations/"
            FAVORITE_LOCATIONS -> "https://members.classbook.example/api/favorite_locations"
            INSTRUCTOR -> "https://members.classbook.example/api/app/instructors"
            LOGIN -> "https://members.classbook.example/api/app/sessions"
            LOOKUP -> "https://members.classbook.example/api/app/user_lookups"
            ACCOUNT_LOOKUP -> "https://members.classbook.example/api/app/user_lookups"
            MANAGE -> "https://members.classbook.example/api/app/user_claims"
            PACKAGES -> "https://members.classbook.example/api/app/v2/packages"
            PRESALE -> "https://members.classbook.example/api/app/packages/$kPackageId"
            PROFILE -> "https://members.classbook.example/api/app/mobile/user_details"
            PURCHASE -> "https://members.classbook.example/api/app/packages/$kPackageId/purchases"
            PURCHASES -> "https://members.classbook.example/api/app/purchases"
            RESET -> "https://members.classbook.example/api/app/password_resets"
            SEND -> "https://members.classbook.example/api/verify"
            SERVICE_AVAILABILITY -> "https://members.classbook.example/api/app/service_entries"
            SERVICE_BOOK -> "https://members.classbook.example/api/app/service_bookings"
            SERVICE_SCHEDULE -> "https://members.classbook.example/api/app/service_types"
            SERVICE_TYPES -> "https://members.classbook.example/api/app/service_types"
            STUDIO -> "https://members.classbook.example/api/app/locations"
            // The only URL on another host. path still rewrites it, and since no api/ follows the
            // host here, the result is the property value plus app/aggregated_locations.json.
            STUDIOS -> "https://assets.classbook.example/app/aggregated_locations.json"
            UNFAVORITE -> "https://members.classbook.example/api/favorite_locations/"
            USER -> "https://members.classbook.example/api/app/users"
            VERIFY -> "https://members.classbook.example/api/verify"
            // Ends with an empty otp_code query parameter, so the code has to be appended to the
            // string.
            VERIFY_PHONE -> "https://mock.classbook.example/api/mobile_referrals/phone_verifications?otp_code="
            SEND_CODE -> "https://mock.classbook.example/api/mobile_referrals/phone_verifications"
            VISITS -> "https://members.classbook.example/api/app/dashboard/location_brands"
            WAIVER -> "waiver"
            WAIVERS -> "https://members.classbook.example/api/app/waivers"
        }

    /**
     * This when has no else branch, so every constant must appear here and in url or it stops
     * compiling; adding a constant forces both tables to be updated.
     */
    val method get()
        = when (this) {
            BALANCE -> HttpMethod.GET
            BOOK -> HttpMethod.POST
            BOOKINGS -> HttpMethod.GET
            BRAND -> HttpMethod.GET
            CANCEL -> HttpMethod.DELETE
            CANCEL_PURCHASE -> HttpMethod.DELETE
            CARD -> HttpMethod.PUT
            CARDS -> HttpMethod.GET
            CLAIM -> HttpMethod.POST
            CLASSES -> HttpMethod.GET
            CONNECT -> HttpMethod.POST
            CREATE -> HttpMethod.POST
            DISCOVER -> HttpMethod.GET
            EDIT -> HttpMethod.PUT
            ENTRY -> HttpMethod.GET
            FAVORITE -> HttpMethod.PUT
            FAVORITE_LOCATIONS -> HttpMethod.GET
            INSTRUCTOR -> HttpMethod.GET
            LOGIN -> HttpMethod.POST
            ACCOUNT_LOOKUP -> HttpMethod.POST
            LOOKUP -> HttpMethod.POST
            MANAGE -> HttpMethod.GET
            PACKAGES -> HttpMethod.GET
            PRESALE -> HttpMethod.GET
            PROFILE -> HttpMethod.GET
            PURCHASE -> HttpMethod.POST
            PURCHASES -> HttpMethod.GET
            RESET -> HttpMethod.POST
            SEND -> HttpMethod.POST
            SERVICE_AVAILABILITY -> HttpMethod.GET
            SERVICE_BOOK -> HttpMethod.POST
            SERVICE_SCHEDULE -> HttpMethod.GET
            SERVICE_TYPES -> HttpMethod.GET
            STUDIO -> HttpMethod.GET
            STUDIOS -> HttpMethod.GET
            UNFAVORITE -> HttpMethod.DELETE
            USER -> HttpMethod.GET
            VERIFY -> HttpMethod.GET
            VERIFY_PHONE -> HttpMethod.GET
            SEND_CODE -> HttpMethod.POST
            VISITS -> HttpMethod.GET
            WAIVER -> HttpMethod.GET
            WAIVERS -> HttpMethod.GET
        }

    /**
     * Only CREATE, LOGIN and STUDIOS go without a session; because of the else branch, any
     * constant added later requires auth unless it is listed here.
     */
    val requiresAuth get() = when (this) {
        CREATE -> false
        LOGIN -> false
        STUDIOS -> false
        else -> true
    }

    /**
     * The url as the xpass client calls it. With the cyvator.xpass.url setting (the base URL that
     * AppModule gives the xpass Retrofit), the host and its /api/ prefix give way to that base, so
     * a run talks to the server that the setting names.
     */
    val path get() = System.getProperty("cyvator.xpass.url")?.let { url.replace(Regex("^https://[^/]+/(api/)?"), it) } ?: url

    enum class HttpMethod { GET, POST, PUT, DELETE }

    companion object {
        /**
         * These are compile-time constants, so PRESALE, PURCHASE and CANCEL_PURCHASE get the
         * literal marker text inlined into their URLs.
         */
        const val kPackageId = "{package_id}"
        const val kPurchaseId = "{purchase_id}"
    }
}
