package app.factory

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inject.NavigationAction
import app.studio.LoginEvent
import app.studio.SignInGraph
import app.studio.detail.toStudioDto
import backend.BackendServer
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import factory.LoginViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import studios.Brand

/**
 * Signing in at a studio through the login view model, against the members API stand-in: a wrong
 * password comes back as the prompt that offers the password reset, the seeded member goes home,
 * and a sign-in started from another screen goes back there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    private lateinit var graph: SignInGraph

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        // A brand without promo pushes, so signing in leaves the Airship stand-in's one instance alone.
        graph = SignInGraph(ApplicationProvider.getApplicationContext(), Brand.KINRGY)
    }

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    private fun signIn(password: String, params: NavigationParams? = null): NavigationAction {
        val viewModel = LoginViewModelFactory.newInstance(graph.schedulers, graph.authService, graph.profileRepository,
            graph.errorMessageProvider, graph.analyticsTracker, graph.brandRepository)
        val studio = graph.studioRepository.fetchStudioDetails("101").blockingGet().toStudioDto()
        val actions = viewModel.actions.test()
        viewModel.handleEvent(LoginEvent.Login("member@example.com", password, studio, params))
        val end = System.currentTimeMillis() + 10_000
        while (actions.values().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return actions.values().single()
    }

    @Test
    fun aWrongPasswordOffersTheResetAndTheSeededMemberGoesHome() {
        assertEquals(NavigationAction.ShowError("incorrect_password_reset_prompt"), signIn("Wrong-pass1"))
        assertFalse(graph.authService.isLoggedIn())

        assertEquals("home", (signIn("Passw0rd!") as NavigationAction.Navigate).screenName)
        assertTrue(graph.authService.isLoggedIn())
    }

    @Test
    fun aSignInStartedFromAnotherScreenGoesBackThere() {
        val back = signIn("Passw0rd!", NavigationParams(destination = AuthFlowDestination.PREVIOUS))
        assertEquals("previous", (back as NavigationAction.Navigate).screenName)
    }
}
