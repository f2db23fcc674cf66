/*
 * Runs WaiverViewModel from its factory against the local BackendServer, with a SignInGraph built
 * for Brand.KINRGY. The first test loads studio 101's waiver, registers a new email, and then
 * sends the same form again. The second test checks that RegisterProspect reads the referral id
 * and OTP code from the shared PreferenceStore, which RegistrationFormViewModel fills when it
 * loads a studio. Each test reuses one view model across its steps, so action indices count every
 * action emitted so far in that test.
 */
package app.factory

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inject.NavigationAction
import app.studio.RegistrationAction
import app.studio.SignInGraph
import app.studio.WaiverEffect
import app.studio.detail.toStudioDto
import backend.BackendServer
import com.cyvator.core.auth.RegistrationFormDto
import factory.RegistrationFormViewModelFactory
import factory.WaiverViewModelFactory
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
 * The waiver step of registration through its view model, against the members API stand-in: the
 * studio's waiver is shown, accepting it registers the new member and sends them home, an email
 * already taken comes back as an error with the form usable again, and a referred sign-up is sent
 * only with the referral that the registration form stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaiverViewModelTest {
    private lateinit var graph: SignInGraph

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        graph = SignInGraph(ApplicationProvider.getApplicationContext(), Brand.KINRGY)
    }

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    /**
     * Same bounded polling as the other sign-in tests: idle the main looper, sleep 10 ms, give up
     * silently after 10 s.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun acceptingTheWaiverRegistersTheNewMemberOnce() {
        val viewModel = WaiverViewModelFactory.newInstance(graph.schedulers, graph.preferenceStore, graph.studioRepository,
            graph.authService, graph.referralService, graph.profileRepository, graph.errorMessageProvider, graph.analyticsTracker)
        val states = viewModel.states.test()
        val actions = viewModel.actions.test()
        val studio = graph.studioRepository.fetchStudioDetails("101").blockingGet().toStudioDto()

        viewModel.handleEvent(WaiverEffect.LoadWaiver(studio))
        // The waiver text is read only once the last recorded state is no longer loading.
        waitUntil { !states.values().last().isLoading }
        assertEquals("I ride at my own risk and follow the coach's instructions.", states.values().last().waiverText)

        val form = RegistrationFormDto("new.rider@example.com", "New", "Rider", "(555) 123-4567", "Passw0rd!", studio)
        viewModel.handleEvent(WaiverEffect.Register(form, null))
        waitUntil { actions.values().isNotEmpty() }
        // single() also proves that registering emits exactly one action before the duplicate
        // attempt below.
        assertEquals("home", (actions.values().single() as NavigationAction.Navigate).screenName)
        assertTrue(graph.authService.isLoggedIn())

        // Sends the same form again. The first call already created this email, so the second
        // action has to be an error.
        viewModel.handleEvent(WaiverEffect.Register(form, null))
        waitUntil { actions.values().size == 2 }
        assertTrue(actions.values()[1] is NavigationAction.ShowError)
        // Both flags off means the form is usable again after the refusal, rather than left in a
        // loading or registering state.
        assertFalse(states.values().last().isLoading || states.values().last().isRegistering)
    }

    @Test
    fun aReferredSignUpIsSentOnlyWithTheReferralTheFormStored() {
        val viewModel = WaiverViewModelFactory.newInstance(graph.schedulers, graph.preferenceStore, graph.studioRepository,
            graph.authService, graph.referralService, graph.profileRepository, graph.errorMessageProvider, graph.analyticsTracker)
        val actions = viewModel.actions.test()
        val studio = graph.studioRepository.fetchStudioDetails("101").blockingGet().toStudioDto()
        viewModel.handleEvent(WaiverEffect.LoadWaiver(studio))
        // An OTP code is already stored, yet the first prospect attempt still fails because no
        // referral id has been stored.
        graph.preferenceStore.setOtpCode("123456")
        val form = RegistrationFormDto("friend@example.com", "A", "Friend", "5551234567", "Passw0rd!", studio)

        viewModel.handleEvent(WaiverEffect.RegisterProspect(form, null))
        // Asserted without waiting, so this missing-data error is emitted at once, before any
        // request goes out.
        assertEquals(NavigationAction.ShowError("Cannot update prospect user, referralID and/or otpCode not found..."),
            actions.values().single())

        // The registration form keeps the referral of the studio it was opened for; the request
        // then goes out, and the stand-in refuses the code that no phone check issued.
        val referred = studio.copy().apply { referralId = 77 }
        // A separate registration form view model sharing graph.preferenceStore. Loading the copy
        // of the studio with referralId 77 stores the referral where RegisterProspect later reads
        // it.
        RegistrationFormViewModelFactory.newInstance(graph.schedulers, graph.analyticsTracker, graph.preferenceStore,
            graph.brandRepository).handleEvent(RegistrationAction.LoadStudio(form, referred))
        viewModel.handleEvent(WaiverEffect.RegisterProspect(form, null))
        // This time an action comes only after waiting, because the request now goes to the
        // server.
        waitUntil { actions.values().size == 2 }
        assertEquals(NavigationAction.ShowError("The referral or its code is not valid"), actions.values()[1])
        // The refused prospect registration leaves nobody signed in.
        assertFalse(graph.authService.isLoggedIn())
    }
}
