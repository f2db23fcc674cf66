package app.viewmodel

import android.app.Application
import app.inject.NavigationAction
import app.performance.StudioAction
import app.studio.detail.toStudioDto
import com.cyvator.api.entities.Studio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Switching the account to another studio: a studio the member signed in to before is entered
 * with the key kept from then, one never signed in to goes to sign-up for that studio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSwitchTest {
    @After
    fun stopBackend() = SignedInMember.stop()

    @Test
    fun aKnownStudioIsEnteredWithItsKeyAndAnotherGoesToSignUp() = with(SignedInMember.start()) {
        val viewModel = AccountSwitchViewModel(schedulers, studios, authService)
        val actions = viewModel.actions.test()
        resume(viewModel)
        val known = Studio.default.copy(id = "101", name = "Cyvator Cycle Downtown").toStudioDto()
        val other = Studio.default.copy(id = "103", name = "Cyvator Cycle Harbor").toStudioDto()

        viewModel.sendEvent(StudioAction.SignInClick(known))
        actions.awaitCount(1)
        viewModel.sendEvent(StudioAction.SignInClick(other))

        val (entered, signUp) = actions.values().map { it as NavigationAction.Navigate2 }
        assertEquals("previous", entered.screenName)
        assertEquals("sign_up" to other, signUp.screenName to signUp.data)
        assertEquals("member@example.com", authService.getCurrentSession()?.email)
    }
}
