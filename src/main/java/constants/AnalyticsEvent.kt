package constants

/**
 * The xpass events that SessionManager.track sends to Amplitude under their names.
 */
enum class AnalyticsEvent {
    AUTH_SUCCESS,
    BOOKING_SUCCESS,
    PURCHASE_SUCCESS,
    PACKAGES_TAP_BUY
}
