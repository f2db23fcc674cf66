package app.viewmodel

import android.app.Application
import app.inject.NavigationAction
import app.performance.MilestoneAction
import com.cyvator.core.home.entities.Milestone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The milestone detail screen's view model: the first milestone it opens on is remembered as the
 * last one celebrated (a later one is ignored), and sharing hands on the milestone with the
 * member's first name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MilestoneTest {
    @After
    fun stopBackend() = SignedInMember.stop()

    @Test
    fun theMilestoneIsRememberedOnceAndSharedWithTheMembersName() = with(SignedInMember.start()) {
        val viewModel = MilestoneViewModel(schedulers, profiles, authService)
        val actions = viewModel.actions.test()
        resume(viewModel)
        val fifty = Milestone(2, 50, 50)

        viewModel.sendEvent(MilestoneAction.Initialize(fifty, 1_700_000_000_000L, true))
        viewModel.sendEvent(MilestoneAction.Initialize(Milestone(3, 100, 100), 0L, false))
        viewModel.sendEvent(MilestoneAction.ConfirmClick)

        val state = viewModel.states.blockingFirst()
        assertEquals(fifty, state.milestone)
        assertEquals(1_700_000_000_000L, state.date?.millis)
        assertTrue(state.isAutoTriggered && state.isLoading)
        assertEquals(50, profiles.getStoredValue())
        val share = actions.values().single() as NavigationAction.Navigate2
        assertEquals("share" to (fifty to "Maya"), share.screenName to share.data)
    }
}
