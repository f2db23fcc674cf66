package analytics.events

import challenge.Challenge
import org.joda.time.DateTime

/*
Event Name	challenge_opt_in_success
Event detail	Challenge opt in success occurs when a user has gone through the challenge registration flow and successfully joined the challenge. Challenge information is captured for optimizing challenges for future users.
Parameter 1	challenge_name: String, challenge provided name
Parameter 2	challenge_type: String, type of challenge
Parameter 3	join_date: date/Tme, date challenge was joined
Parameter 4	end_date: date/Tme, date challenge ends
 */

data class ChallengeOptInSuccess(val challenge: Challenge, val joinDate: DateTime) : AnalyticsEvent("challenge_opt_in_success") {
    /**
     * The header lists four parameters and this map sends exactly those keys. join_date is
     * supplied by the caller, while end_date is read from the challenge each time parameters is
     * accessed.
     */
    override val parameters: Map<String, Any?> get() = mapOf("challenge_name" to challenge.name,
            "challenge_type" to challenge.challengeType,
            "join_date" to joinDate,
            "end_date" to challenge.endDate)
}
