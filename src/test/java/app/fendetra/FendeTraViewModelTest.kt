/*
 * Opens the class points tab through FendeTraViewModel over the shared SignedInMember and reads
 * its modules once loading ends. The balance test redeems a reward through member.fendeTra
 * directly. It then opens a new view model, so the second header reflects the server's balance
 * after the redemption.
 */
package app.fendetra

import android.app.Application
import app.inject.NavigationAction
import app.viewmodel.SignedInMember
import com.cyvator.api.entities.UserReward
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import points.state.PointsEffect
import points.state.PointsState

/**
 * The class points tab's view model over the backend stand-in: the member's balance in its header,
 * and the balance after a reward is redeemed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FendeTraViewModelTest {
    private val member = SignedInMember.start()

    @After
    fun stop() = SignedInMember.stop()

    /**
     * Each call builds and resumes a new view model and sends Dismiss before any state is awaited.
     */
    private fun openTab() = FendeTraViewModel(member.schedulers, member.fendeTra, member.errors, member.tracker, member.profiles).also {
        member.resume(it)
        it.sendEvent(PointsEffect.Dismiss)
    }

    private fun FendeTraViewModel.header() = with(member) {
        // Waits for a loaded state with at least one module; the cast fails if the first module is
        // not the header.
        awaitState { !it.isLoading && it.modules.isNotEmpty() }.modules.first() as PointsState.HeaderModule
    }

    @Test
    fun redeemingARewardLowersTheBalanceTheTabShows() {
        assertEquals(1250, openTab().header().summary?.activePoints)

        // Redeeming reward 11 takes the balance from 1250 to 250, a cost of 1000 points.
        member.fendeTra.redeemReward(11).blockingGet()

        assertEquals(250, openTab().header().summary?.activePoints)
    }

    @Test
    fun theFeaturedWayToEarnFollowsTheHeaderAndOpensItsDetail() {
        val tab = openTab()
        // Waits until exactly two modules are present, header first and the earn module second.
        val earn = with(member) { tab.awaitState { it.modules.size == 2 } }.modules[1] as PointsState.EarnPointsModule
        assertEquals("Attend a class", earn.title)
        // Without tiers the progress is the active points at a multiplier of 1.
        assertEquals(1250, tab.header().nextStatusProgress)
        assertTrue(tab.isRefreshable())

        val shown = tab.actions.test()
        // single() asserts that Retry yields exactly one recorded action, a Navigate2 to the
        // featured detail carrying reward 31.
        tab.sendEvent(PointsEffect.Retry)

        val action = shown.values().single() as NavigationAction.Navigate2
        assertEquals("FEATURED_POINT_DETAIL", action.screenName)
        assertEquals(31L, (action.data as UserReward).id)
    }
}
