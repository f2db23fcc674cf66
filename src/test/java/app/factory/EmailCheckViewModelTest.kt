/*
 * Checks where the email step routes each input. Every event gets a new EmailCheckViewModel from
 * its factory, with dependencies from a SignInGraph connected to the local BackendServer. Each
 * event's first navigation action is awaited by pumping the Robolectric main looper. The test then
 * compares screen name and payload for a known member, an unknown email, and the Continue event.
 */
package app.factory

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inject.NavigationAction
import app.studio.AuthEvent
import app.studio.SignInGraph
import backend.BackendServer
import com.cyvator.api.entities.Studio
import factory.EmailCheckViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The email step of signing in, through its view model against the members API stand-in: a
 * member's email goes on to sign in at their first studio, an email with no studios to
 * registration, and going on without one opens the studio list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailCheckViewModelTest {
    private lateinit var graph: SignInGraph

    @Before
    fun startBackend() {
        // The API URL property is set before SignInGraph is built, so the graph's network layer
        // can read the address that BackendServer.start returns.
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        graph = SignInGraph(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stopBackend() {
        // Cleared before stopping the server, so a later test must set it afresh.
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    /**
     * A new view model per call keeps actions from an earlier event out of this observer.
     */
    private fun routeFor(event: AuthEvent): NavigationAction.Navigate {
        val viewModel = EmailCheckViewModelFactory.newInstance(graph.schedulers, graph.analyticsTracker,
            graph.studioRepository, graph.config.brand, graph.errorMessageProvider)
        val actions = viewModel.actions.test()
        viewModel.handleEvent(event)
        val end = System.currentTimeMillis() + 10_000
        // Idling the Robolectric main looper runs work posted to it. The loop repeats every 10 ms
        // until an action is recorded or 10 s pass, and it ends silently on timeout.
        while (actions.values().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single() fails if no action arrived in time or more than one did, and the cast fails on
        // any action other than Navigate.
        return actions.values().single() as NavigationAction.Navigate
    }

    @Test
    fun aMemberSignsInANewEmailRegistersAndNoEmailOpensTheStudioList() {
        val member = routeFor(AuthEvent.CheckEmail("member@example.com", null))
        assertEquals("login", member.screenName)
        assertEquals("101", (member.data as Studio).id)

        val newcomer = routeFor(AuthEvent.CheckEmail("newcomer@example.com", null))
        assertEquals("register", newcomer.screenName)
        // For an unknown email the payload is the email string itself, not a studio.
        assertEquals("newcomer@example.com", newcomer.data)

        val guest = routeFor(AuthEvent.Continue)
        assertEquals("studio_selection", guest.screenName)
        // Going on without an email carries no payload at all.
        assertNull(guest.data)
    }
}
