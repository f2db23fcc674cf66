/*
 * Drives LogoutViewModel with a started SignedInMember and a Syncable that records being
 * refreshed. It then checks the auth service's login flag, session and stored account id, and the
 * navigation action emitted.
 */
package app.viewmodel

import android.app.Application
import app.inject.NavigationAction
import app.main.Syncable
import app.performance.Effect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The member logs out from the logout sheet's view model: session and token are gone, the xpass
 * side is refreshed, and the screen is sent to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTest {
    @After
    fun stopBackend() = SignedInMember.stop()

    @Test
    fun logoutClearsTheSessionAndGoesToSignIn() {
        val member = SignedInMember.start()
        assertTrue(member.authService.isLoggedIn())
        var xpassRefreshed = false
        val viewModel = LogoutViewModel(member.schedulers, member.authService, object : Syncable {
            override suspend fun refresh() { xpassRefreshed = true }
        })
        // The observer subscribes before the event is sent, so exactly one Navigate2 action is
        // expected.
        val actions = viewModel.actions.test()
        member.resume(viewModel)

        // The assertions read state right after sendEvent returns, so logout must finish on the
        // member's schedulers before control comes back.
        viewModel.sendEvent(Effect.None)

        assertFalse(member.authService.isLoggedIn())
        assertNull(member.authService.getCurrentSession())
        // After logout the stored account id reads as an empty string, not null.
        assertEquals("", member.authService.getStoredAccountId())
        assertTrue(xpassRefreshed)
        assertEquals("LOGIN", (actions.values().single() as NavigationAction.Navigate2).screenName)
    }
}
