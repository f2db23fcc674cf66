/*
 * Immutable snapshot of the challenge center screen: loading and error flags, chosen studio and
 * tab, error text and the challenge list.
 */
package app.challenges

import challenge.Challenge

data class ChallengeCenterViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val selectedStudioId: String? = null,
    val selectedTab: ChallengeCenterTab = ChallengeCenterTab.ACTIVE_CHALLENGES,
    val errorMessage: String? = null,
    val challenges: List<Challenge> = emptyList()
)
