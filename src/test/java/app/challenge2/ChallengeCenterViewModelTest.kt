/*
 * Drives ChallengeCenterViewModel through the shared signed-in member from SignedInMember, sending
 * actions and then waiting on its states and navigation. One test follows the order a screen would
 * use: Init for studio 101, then joining the single listed challenge, then switching to the
 * completed tab. Each step is checked only after the view model has settled.
 */
package app.challenge2

import analytics.events.ChallengeOptInSuccess
import android.app.Application
import app.challenges.ChallengeCenterAction
import app.challenges.ChallengeCenterTab
import app.inject.NavigationAction
import app.viewmodel.SignedInMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The challenge centre over the backend stand-in: the studio's running challenges, joining one,
 * and the completed tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeCenterViewModelTest {
    private val member = SignedInMember.start()

    @After
    fun stop() = SignedInMember.stop()

    @Test
    fun theStudiosChallengeIsListedJoinedAndNotYetCompleted() {
        val center = ChallengeCenterViewModel(member.schedulers, member.studios, member.profiles, member.tracker, member.errors)
        member.resume(center)
        // Subscribes a TestObserver before any event is sent, so it records the actions that
        // follow.
        val shown = center.actions.test()

        center.sendEvent(ChallengeCenterAction.Init("101"))
        // single() also asserts that the studio lists exactly one running challenge; awaitState is
        // called inside with(member) because the member object supplies it.
        val challenge = with(member) { center.awaitState { !it.isLoading } }.challenges.single()
        assertEquals("Winter Ride Challenge" to false, challenge.name to challenge.optedIn)

        center.sendEvent(ChallengeCenterAction.JoinChallenge(challenge, 0))
        assertEquals("join-challenge-success", (shown.awaitCount(1).values().single() as NavigationAction.Navigate2).screenName)
        // Asserted on the item read before joining, so joining has to change that same object, not
        // only publish a new list.
        assertTrue(challenge.optedIn)
        assertTrue(member.events.any { it is ChallengeOptInSuccess })

        center.sendEvent(ChallengeCenterAction.FetchChallenges(ChallengeCenterTab.COMPLETED))
        val completed = with(member) { center.awaitState { !it.isLoading && it.selectedTab == ChallengeCenterTab.COMPLETED } }
        // The completed tab comes back empty but still holds studio 101 from Init.
        assertEquals(emptyList<Any>() to "101", completed.challenges to completed.selectedStudioId)
    }
}
