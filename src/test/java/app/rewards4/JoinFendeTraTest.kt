/*
 * Drives the birthday opt-in view model for a member who signs in while the fixture is built. It
 * watches two places the result lands: the navigation actions that view model emits, and a class
 * points view model sharing the same bus. The second test clears the stored user data first, so
 * the opt-in is refused and an error action with the server's message comes out instead, along
 * with the failure analytics event.
 */
package app.rewards4

import analytics.events.FendetraOptInFailureEvent
import analytics.events.FendetraOptInSuccessEvent
import android.app.Application
import app.analytics2.ScreenTrackerContract
import app.inject.NavigationAction
import app.main.CommunicationBusImpl
import app.rewards2.OptInEvent
import app.viewmodel.SignedInMember
import com.cyvator.api.entities.request.LoginRequest
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studios.Brand

/**
 * Joining the class points programme with a birthday, as a member who has not joined yet, against
 * the backend stand-in; the class points screen hears of the join on the bus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JoinFendeTraTest {
    /**
     * Logging in while the fixture is built means each test starts signed in.
     */
    private val member = SignedInMember.start().apply {
        authService.login(LoginRequest("101", "Cyvator Cycle Downtown", "sam@example.com", "Rower#2024")).blockingGet()
    }
    private val bus = CommunicationBusImpl()
    private val join = JoinFendeTraBirthdayViewModel(member.schedulers, member.fendeTra, member.profiles, member.authService,
        Brand.KINRGY, member.errors, bus, member.tracker).also(member::resume)
    /**
     * The recorder subscribes before any event is sent, so it is in place for the first action.
     */
    private val shown = join.actions.test()

    @After
    fun stop() = SignedInMember.stop()

    @Test
    fun optingInJoinsTheMemberAndTellsTheClassPointsScreen() {
        // Built before the opt-in and on the same bus, so its opted-in flag can only turn true
        // after the join.
        val screen = FendeTraViewModel(member.schedulers, member.profiles, member.authService, bus, member.tracker,
            object : ScreenTrackerContract { override fun trackScreen(screen: String) {} })
        assertFalse(screen.isOptedIn)

        join.sendEvent(OptInEvent.SubmitOptIn(null, LocalDate(1990, 3, 7)))

        assertEquals("success_send", (shown.awaitCount(1).values().single() as NavigationAction.Navigate2).screenName)
        assertTrue(screen.isOptedIn)
        assertTrue(FendetraOptInSuccessEvent in member.events)

        // After the join, a Load event leaves the class points screen both opted in and
        // refreshing.
        join.sendEvent(OptInEvent.Load)
        assertTrue(screen.state.isFendeTraOptedIn && screen.state.isRefreshing)
    }

    @Test
    fun aRefusedOptInShowsTheServersMessage() {
        // Clearing the stored user data removes the session before the opt-in is sent, so the
        // server refuses it with its sign-in message.
        member.preferences.clearUserData()

        join.sendEvent(OptInEvent.SubmitOptIn("101", LocalDate(1990, 3, 7)))

        assertEquals("Please sign in", (shown.awaitCount(1).values().single() as NavigationAction.ShowError).errorMessage)
        assertFalse(join.state.isLoading)
        assertTrue(FendetraOptInFailureEvent in member.events)
    }
}
