package app.prinerex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.base.SessionOutcome
import app.inject.NavigationAction
import app.studio.SignInGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Where the onboarding sends the member once they are done with it, through its route handler: a
 * new member signs in, a studio running referrals shows them first, and a signed-in member, even
 * there, goes home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRouteHandlerTest {
    private val graph = SignInGraph(ApplicationProvider.getApplicationContext())

    private fun routeAfterOnboarding(): String {
        val handler = AuthRouteHandler(graph.schedulers, graph.authService, graph.preferenceStore)
        val actions = handler.actions.test()
        handler.handleEvent(SessionOutcome.Idle)
        return (actions.values().single() as NavigationAction.Navigate).screenName
    }

    @Test
    fun aNewMemberSignsInReferralsComeFirstAndASignedInMemberGoesHome() {
        assertEquals("auth", routeAfterOnboarding())

        graph.preferenceStore.isMobileReferralEnabled = true
        assertEquals("refer", routeAfterOnboarding())

        graph.preferenceStore.setAccessToken("t0k3n")
        graph.preferenceStore.setAccessTokenExpiresAt(System.currentTimeMillis() / 1000 + 3600)
        assertEquals("home", routeAfterOnboarding())
    }
}
