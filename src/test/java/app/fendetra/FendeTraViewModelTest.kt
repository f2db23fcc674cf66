package app.fendetra

import android.app.Application
import app.booking3.FendeTraRepository
import app.inject.NavigationAction
import app.main.CommunicationBusImpl
import app.network.DefaultNetworkModule
import app.viewmodel.SignedInMember
import auth.AuthenticationSource
import auth.ClientHeaders
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import network.ClassPointsApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import points.state.PointsEffect
import points.state.PointsState
import studios.Brand
import javax.inject.Provider

/**
 * The class points tab's view model over the backend stand-in: the member's balance in its header,
 * and the balance after a reward is redeemed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FendeTraViewModelTest {
    private val member = SignedInMember.start()
    private val fendeTra = run {
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.KINRGY, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() })
        val retrofit = RetrofitFactory.create(module, OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(member.preferences, config) }), JsonConverterFactory.create(module, gson), Provider { config })
        FendeTraRepository(ClassPointsApiFactory.create(module, retrofit).get(), CommunicationBusImpl(), member.preferences)
    }

    @After
    fun stop() = SignedInMember.stop()

    private fun openTab() = FendeTraViewModel(member.schedulers, fendeTra, member.errors, member.tracker, member.profiles).also {
        member.resume(it)
        it.sendEvent(PointsEffect.Dismiss)
    }

    private fun FendeTraViewModel.header() = with(member) {
        awaitState { !it.isLoading && it.modules.isNotEmpty() }.modules.first() as PointsState.HeaderModule
    }

    @Test
    fun redeemingARewardLowersTheBalanceTheTabShows() {
        assertEquals(1250, openTab().header().summary?.activePoints)

        fendeTra.redeemReward(11).blockingGet()

        assertEquals(250, openTab().header().summary?.activePoints)
    }

    @Test
    fun theFeaturedWayToEarnFollowsTheHeaderAndOpensItsDetail() {
        val tab = openTab()
        val earn = with(member) { tab.awaitState { it.modules.size == 2 } }.modules[1] as PointsState.EarnPointsModule
        assertEquals("Attend a class", earn.title)
        // Without tiers the progress is the active points at a multiplier of 1, as a percentage.
        assertEquals(125000, tab.header().nextStatusProgress)
        assertTrue(tab.isRefreshable())

        val shown = tab.actions.test()
        tab.sendEvent(PointsEffect.Retry)

        val action = shown.values().single() as NavigationAction.Navigate2
        assertEquals("FEATURED_POINT_DETAIL", action.screenName)
        assertEquals(31L, (action.data as com.cyvator.api.entities.UserReward).id)
    }
}
