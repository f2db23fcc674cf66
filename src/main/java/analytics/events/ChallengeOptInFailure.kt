/*
 * Describes a challenge opt-in failure. It reports the challenge's name, type and end date, plus
 * the join date.
 */
package analytics.events

import challenge.Challenge
import org.joda.time.DateTime

data class ChallengeOptInFailure(private val challenge: Challenge,
                                 private val joinDate: DateTime): AnalyticsEvent("challenge_opt_in_failure"){

    /**
     * Unlike most events in this package, the keys are snake_case and the map is not filtered for
     * nulls.
     */
    override val parameters: Map<String, Any?>
        get() = mapOf("challenge_name" to challenge.name,
            "challenge_type" to challenge.challengeType,
            "join_date" to joinDate,
            "end_date" to challenge.endDate
        )

}
