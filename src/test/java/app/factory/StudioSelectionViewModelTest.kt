/*
 * Loads the sign-in studio list for a known member through StudioSelectionViewModel from its
 * factory, then picks one of that member's studios. States and actions are both recorded from
 * before the first event. waitUntil pumps the Robolectric main looper until the last state stops
 * loading. The expected id lists pin down how the server's studios are split into the member's own
 * and the rest, and in what order.
 */
package app.factory

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inject.NavigationAction
import app.studio.SignInGraph
import app.studio.StudioListEvent
import app.studio.StudioListState
import backend.BackendServer
import com.cyvator.core.entities.LatLng
import factory.StudioSelectionViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The studio list of the sign-in screens, through its view model and the studio repository against
 * the members API stand-in: a member sees their own studios apart from the others near them, and
 * picking one of their own hands it back to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudioSelectionViewModelTest {
    private lateinit var graph: SignInGraph

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        graph = SignInGraph(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    /**
     * Checks the condition, idles the main looper and sleeps 10 ms, for at most 10 s. It returns
     * silently on timeout, so the asserts that follow report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aMemberSeesTheirStudiosApartAndPicksOneOfThem() {
        val viewModel = StudioSelectionViewModelFactory.newInstance(graph.schedulers, graph.studioRepository,
            graph.authService, graph.brandRepository, graph.errorMessageProvider, graph.analyticsTracker, graph.geocoderService)
        val states = viewModel.states.test()
        val actions = viewModel.actions.test()

        // Location 0,0 and null for the third argument, with referral, guest and
        // isFendetraSelection all off.
        viewModel.handleEvent(StudioListEvent.LoadStudios("member@example.com", LatLng(0.0, 0.0), null,
            referralModeEnabled = false, guestMode = false, isFendetraSelection = false))
        waitUntil { !states.values().last().isLoading }
        val loaded: StudioListState = states.values().last()
        assertEquals(listOf("101", "102"), loaded.userStudios.map { it.id })
        // The order is asserted as given: 104, 105, then 103, so the other studios are not sorted
        // by id.
        assertEquals(listOf("104", "105", "103"), loaded.otherStudios.map { it.id })

        viewModel.handleEvent(StudioListEvent.AuthNavigation(isRegistered = true, studio = loaded.userStudios[0]))
        // No wait comes before this, so single() proves that picking a studio emits exactly one
        // action at once.
        val picked = actions.values().single() as NavigationAction.CloseScreenWithResults
        assertEquals("101", (picked.data as com.cyvator.api.entities.Studio).id)
    }
}
