package app.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.studio.SignInGraph
import backend.BackendServer
import booking.PreferenceModule
import com.cyvator.api.entities.request.LoginRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which home modules the home tab loads, by the studio: a guest looking at a studio that is opening
 * soon gets its details, a member signed in at an open studio the brand's modules (the promo cards).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderFilterTest {

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
    }

    @After
    fun stop() {
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    private fun modules(signIn: (SignInGraph) -> Unit): List<Int> {
        val graph = SignInGraph(ApplicationProvider.getApplicationContext())
        signIn(graph)
        val providers = setOf(PreferenceModule(graph.preferenceStore),
            StudioInfoModuleProvider(graph.authService, graph.config.brand, graph.schedulers, graph.studioRepository))
        return ProviderFilter(graph.authService, graph.brandRepository, providers).availableProviders.map { it.layoutId }
    }

    @Test
    fun aGuestAtAStudioOpeningSoonGetsItsDetailsAndAMemberAtAnOpenStudioThePromoCards() {
        assertEquals(listOf(10), modules { graph ->
            graph.studioRepository.storeStudio(graph.studioRepository.fetchStudioDetails("103").blockingGet())
            graph.authService.setSessionFlag(true)
        })
        assertEquals(listOf(6), modules { graph ->
            graph.authService.login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        })
    }
}
