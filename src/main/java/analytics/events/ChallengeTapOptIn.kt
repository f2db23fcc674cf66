package analytics.events

import challenge.Challenge
import org.joda.time.DateTime

/*
Event Name	challenge_tap opt in
Event detail	Challenge tap opt in occurs anywhere a user may opt into a specific challenge. Challenge information is captured for optimizing challenges for future users.
Parameter 1	challenge_name: String, challenge provided name
Parameter 2	challenge_type: String, type of challenge
Parameter 3	join_date: date/Tme, date challenge was joined
 */


data class ChallengeTapOptIn(val challenge: Challenge, val joinDate: DateTime) : AnalyticsEvent("challenge_tap opt in") {
    /**
     * The header lists three parameters, but end_date is also sent here. The keys match
     * ChallengeOptInSuccess, so the two events carry the same fields.
     */
    override val parameters: Map<String, Any?> get() = mapOf("challenge_name" to challenge.name,
            "challenge_type" to challenge.challengeType,
            "join_date" to joinDate,
            "end_date" to challenge.endDate)
}
