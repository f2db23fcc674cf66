/*
 * Runs the studio map and studio switch view models on a sign-in graph built fresh per test, after
 * a local server is started and its URL is set. Results arrive on background threads, so waitUntil
 * polls, draining the main looper, until a condition holds or ten seconds pass. The second test
 * posts a Loading event on a private bus before the map has a location. It then checks that a
 * later post on the same bus still sends the map back into loading.
 */
package app.studios

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inject.NavigationAction
import app.main.CommunicationBusImpl
import app.main.UiEvent
import app.performance.SwitchStudioAction
import app.studio.SignInGraph
import app.studio.detail.toStudioDto
import app.studio3.MapStudioEvent
import app.viewmodel.StudioSwitchViewModel
import backend.BackendServer
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.entities.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Finding and switching studios against the members API stand-in: the map loads the brand's
 * studios near the member with the nearest one selected, and a search finds a studio by its name
 * whatever the spaces typed; switching to a studio the member has an
 * account at signs in there with the key kept from before, and one without an account goes to
 * sign-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudiosTest {
    private lateinit var graph: SignInGraph

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        // The graph is built after the property is set, since it creates its HTTP stack in its
        // constructor.
        graph = SignInGraph(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    /**
     * Returns silently on timeout, so the assertion that follows is what reports a condition that
     * did not come true.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theMapFindsNearbyStudiosAndTheMemberSwitchesBetweenThem() = with(graph) {
        authService.login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        // Signing in at 102 and then at 101 means both studios have accounts. The second login, at
        // 101, matches the studio the switches below leave from.
        authService.login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()

        val map = StudiosViewModel(schedulers, studioRepository, authService, profileRepository, brandRepository,
            CommunicationBusImpl(), errorMessageProvider, analyticsTracker, geocoderService)
        map.handleEvent(MapStudioEvent.LoadStudios(LatLng(40.80, -73.97)))
        waitUntil { !map.state.isLoading }
        assertEquals(listOf("101", "102", "103", "104", "105"), map.state.nearbyStudios.map { it.id }.sorted())
        // All five of the brand's studios come back, and 102 is the nearest to the given
        // coordinates.
        assertEquals("102", map.state.nearestStudio?.id)
        // The query splits the name with a space the studio's name lacks, yet 102 alone matches.
        map.handleEvent(MapStudioEvent.SearchTextUpdate("river side"))
        waitUntil { map.state.isSearchResultVisible }
        assertEquals(listOf("102"), map.state.searchItems.map { it.id })

        // Each map entry becomes a switch DTO by copying its id and name onto the default Studio.
        val studios = map.state.nearbyStudios.associate { it.id to Studio.default.copy(id = it.id, name = it.name).toStudioDto() }
        fun switchTo(id: String): NavigationAction.Navigate {
            val switch = StudioSwitchViewModel(schedulers, analyticsTracker, authService, studioRepository)
            val actions = switch.actions.test()
            val states = switch.states.test()
            switch.handleEvent(SwitchStudioAction.Init(id))
            // drop(1) skips the first recorded state, so the wait needs a later state with loading
            // off.
            waitUntil { states.values().drop(1).any { !it.isLoading } }
            switch.handleEvent(SwitchStudioAction.SignInClick(StudioSwitchDto(studios.getValue("101"), studios.getValue(id))))
            waitUntil { actions.values().isNotEmpty() }
            return actions.values().single() as NavigationAction.Navigate
        }

        // Switching to 102, where the member signed in, leads to the previous-studio screen and
        // makes 102 the stored location. Switching to 103, with no account, goes to sign-up and
        // leaves 102 stored.
        assertEquals("previous", switchTo("102").screenName)
        assertEquals("102", studioRepository.observeStudios()?.locationId)
        assertEquals("sign_up", switchTo("103").screenName)
        assertEquals("102", studioRepository.observeStudios()?.locationId)
    }

    @Test
    fun anAccountSwitchLeftOnTheBusBeforeTheMapLoadedStillLetsTheNextOneReload() = with(graph) {
        val bus = CommunicationBusImpl()
        bus.postResult(UiEvent.Loading)
        val map = StudiosViewModel(schedulers, studioRepository, authService, profileRepository, brandRepository,
            bus, errorMessageProvider, analyticsTracker, geocoderService)
        // The map receives the earlier switch before it has a location.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        map.handleEvent(MapStudioEvent.LoadStudios(LatLng(40.80, -73.97)))
        waitUntil { !map.state.isLoading }

        val states = map.states.test()
        // A second Loading post after the load has to move the map back into loading, showing the
        // earlier post did not leave it stuck.
        bus.postResult(UiEvent.Loading)
        waitUntil { states.values().any { it.isLoading } }
        assertTrue(states.values().any { it.isLoading })
    }
}
