/*
 * Requests a password reset through PasswordResetViewModel from its factory, using a SignInGraph
 * connected to the local BackendServer. The event carries studio 101's details, fetched blocking
 * and converted with toStudioDto. Every emitted state is recorded, and the last one is returned
 * once enough have arrived.
 */
package app.factory

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.studio.PasswordResetAction
import app.studio.PasswordResetViewState
import app.studio.SignInGraph
import app.studio.detail.toStudioDto
import backend.BackendServer
import factory.PasswordResetViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The password reset that the sign-in screen offers, through its view model against the members
 * API stand-in: a member's request goes through and the screen stops waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordResetViewModelTest {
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

    private fun requestReset(email: String): PasswordResetViewState {
        val viewModel = PasswordResetViewModelFactory.newInstance(graph.schedulers, graph.authService,
            graph.errorMessageProvider, graph.analyticsTracker)
        // blockingGet waits for the studio request on the test thread, so the event always carries
        // loaded studio details.
        val studio = graph.studioRepository.fetchStudioDetails("101").blockingGet().toStudioDto()
        val states = viewModel.states.test()
        viewModel.handleEvent(PasswordResetAction.PasswordResetEvent(email, studio))
        val end = System.currentTimeMillis() + 10_000
        // Stops at three recorded states or after 10 s. If fewer than three arrive, last() returns
        // whichever state came last.
        while (states.values().size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return states.values().last()
    }

    @Test
    fun aMembersResetGoesThrough() {
        // Compared with equals against a state whose loading is off and whose error message is
        // null, so a reset still loading or ending in an error fails here.
        assertEquals(PasswordResetViewState(isLoading = false, errorMessage = null), requestReset("member@example.com"))
    }
}
