/*
 * Intents for the challenge center view model: start with an optional studio id, reset, load one
 * tab's challenges, or join a challenge at a position.
 */
package app.challenges

import challenge.Challenge

sealed class ChallengeCenterAction {
    data class Init(val selectedStudioId: String?) : ChallengeCenterAction()
    object Reset : ChallengeCenterAction()
    data class FetchChallenges(val challengeCenterTab: ChallengeCenterTab) : ChallengeCenterAction()
    data class JoinChallenge(val challenge: Challenge, val position: Int) : ChallengeCenterAction()
}
