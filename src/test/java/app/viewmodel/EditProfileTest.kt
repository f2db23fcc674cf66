/*
 * Runs EditProfileViewModel on the SignedInMember fixture, which supplies schedulers,
 * repositories, strings, error handling, a tracker and the backend that SignedInMember.stop shuts
 * down after each test. Each test first waits for loading to finish and then saves through a
 * shared helper. It checks the resulting state, what the server returns on a fresh fetch, the
 * tracked events and the one action emitted.
 */
package app.viewmodel

import analytics.events.MetricsToggleEvent
import analytics.events.ProfileUpdateFailureTap
import analytics.events.ProfileUpdateSuccessTap
import android.app.Application
import app.inject.NavigationAction
import app.performance.ProfileAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Edit profile loads the member's profile through ProfileRepository, saves an edit to the backend
 * stand-in (read back from the server), and keeps a refused edit pending with the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {
    private val member = SignedInMember.start()
    private val viewModel = EditProfileViewModel(member.schedulers, member.profiles, member.catalog, member.strings,
        member.errors, member.tracker)
    /**
     * The observer subscribes before any event is sent, so actions emitted while loading or saving
     * are caught.
     */
    private val actions = viewModel.actions.test()

    @After
    fun stopBackend() = SignedInMember.stop()

    /**
     * The view model is resumed before the update event is sent. The helper then waits for
     * processing to end and returns that state.
     */
    private fun save(edit: app.mapping.UserProfileEntity) = with(member) {
        resume(viewModel)
        viewModel.sendEvent(ProfileAction.UpdateProfileAction(edit))
        viewModel.awaitState { !it.isProcessing }
    }

    @Test
    fun anEditIsSavedAndReadBackFromTheServer() = with(member) {
        val profile = viewModel.awaitState { !it.isLoading }.userDetails!!
        assertEquals("member@example.com", profile.email)

        // Toggling hideMetrics along with the name lets the test check for a MetricsToggleEvent
        // whose public flag is the old hideMetrics value.
        val state = save(profile.copy(firstName = "Jordan", hideMetrics = !profile.hideMetrics))

        assertEquals("Jordan", state.userDetails?.firstName)
        assertEquals(null, state.updatedUserDetails)
        // fetchProfile reads from the backend again, so this checks what the server stored and not
        // only the view model's state.
        val stored = profiles.fetchProfile().blockingFirst()
        assertEquals("Jordan", stored.firstName)
        assertEquals(!profile.hideMetrics, stored.hideMetrics)
        assertTrue(MetricsToggleEvent(public = profile.hideMetrics) in events)
        assertTrue(ProfileUpdateSuccessTap in events)
        assertTrue(actions.values().single() is NavigationAction.ShowMessage)
    }

    @Test
    fun aRefusedEditStaysPendingAndShowsTheServersReason() = with(member) {
        val profile = viewModel.awaitState { !it.isLoading }.userDetails!!
        val blank = profile.copy(firstName = "")

        val state = save(blank)

        // The refused edit stays in updatedUserDetails while the server keeps the old first name.
        assertEquals(blank, state.updatedUserDetails)
        assertEquals(profile.firstName, profiles.fetchProfile().blockingFirst().firstName)
        assertTrue(ProfileUpdateFailureTap in events)
        assertTrue((actions.values().single() as NavigationAction.ShowError).errorMessage.contains("First name can't be blank"))
    }
}
