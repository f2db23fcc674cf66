/*
 * Analytics event for tapping redeem guestpass, sending the entered name, email and phone.
 */
package analytics.events

data class RedeemGuestPassTapEvent(
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String
) : AnalyticsEvent(eventName = "fendetra_tap redeem guestpass") {

    /**
     * Keys are the camelCase field names, unlike the spaced or capitalized keys used by the other
     * events.
     */
    override val parameters get() = mapOf(
            "firstName" to firstName,
            "lastName" to lastName,
            "email" to email,
            "phone" to phone
    )

    override fun toString(): String {
        return "tapRedeemGuestPass(firstName=$firstName, lastName=$lastName, email=$email, phone=$phone)"
    }
}
