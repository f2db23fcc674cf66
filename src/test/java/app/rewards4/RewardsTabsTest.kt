/*
 * Wires the rewards repository to a backend started per test, signs a member in, then builds the
 * points and rewards tab view models against it. Rx schedulers are replaced with trampolines, so
 * view model work runs on the calling thread. The HTTP responses still arrive on the client's own
 * threads, so each check blocks on a state whose loading flag has dropped. Each test gets a fresh
 * server and its own repository.
 */
package app.rewards4

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.booking3.FendeTraRepository
import app.booking6.ErrorMapper
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.inject.NavigationAction
import app.main.CommunicationBusImpl
import app.network.DefaultNetworkModule
import app.resources.StringLookup
import app.rewards2.HomeEvent
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import com.cyvator.api.entities.request.LoginRequest
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import network.AuthApiFactory
import network.ClassPointsApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studios.Brand
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The points and rewards tabs as the member sees them, loaded from the backend stand-in through
 * the members client: the points dashboard, a redemption that spends points, and a failed load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsTabsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val module = DefaultNetworkModule()
    private val gsonFactory = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
        { RoomCellConverter() }, { OpeningHoursConverter() })
    private val gson = gsonFactory.get()
    private val preferences = PreferenceStore(context.getSharedPreferences("rewards-test", Context.MODE_PRIVATE), gson)
    /**
     * A trampoline runs each scheduled task on the thread that scheduled it. The view models'
     * scheduler switches therefore do not move work off the test thread.
     */
    private val schedulers = object : SchedulersProvider() {
        override fun ioScheduler(): Scheduler = Schedulers.trampoline()
        override fun computationScheduler(): Scheduler = Schedulers.trampoline()
        override fun mainThreadScheduler(): Scheduler = Schedulers.trampoline()
    }
    /**
     * The error mapper gets the application's connectivity service, a string lookup that forwards
     * to the test context's resources, and the same gson.
     */
    private val errors = ErrorMapper(
        context.getSystemService(ConnectivityManager::class.java)!!,
        object : StringLookup { override fun getString(resId: Int) = context.getString(resId) },
        gson
    )
    /**
     * Assigned in startBackend, because it needs the Retrofit built after the freshly started
     * server's URL is set.
     */
    private lateinit var repository: FendeTraRepository

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        val config = AppConfig("https://members.invalid/", Brand.PURE_BARRE, "release", "1", 1, "1", "")
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(preferences, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, gsonFactory), Provider { config })
        repository = FendeTraRepository(ClassPointsApiFactory.create(module, retrofit).get(), CommunicationBusImpl(), preferences)
        val session = AuthApiFactory.create(module, retrofit).get()
            .login(LoginRequest("101", null, "member@example.com", "Passw0rd!")).blockingGet()
        // The token goes into the same preference store the authentication source was given, so
        // later repository calls carry the session.
        preferences.setAccessToken(session.user.accessToken)
    }

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    // The members client answers on its own threads; a tab has loaded once its loading flag drops.
    private fun PointsTabViewModel.loaded() = states.filter { !it.isLoading }.timeout(10, TimeUnit.SECONDS).blockingFirst()
    /**
     * Both helpers block for up to ten seconds for the first state with isLoading false. On
     * timeout, blockingFirst throws, failing the test rather than hanging it.
     */
    private fun RewardsTabViewModel.loaded() = states.filter { !it.isLoading }.timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun pointsTabShowsWaysToEarnAndRecentActivity() {
        val state = PointsTabViewModel(schedulers, repository, errors).loaded()

        assertEquals("Attend a class", state.featuredReward?.name)
        assertEquals("Attend a class", state.pointValues?.first()?.name)
        assertEquals(listOf("Class completed", "Referral bonus"), state.activities?.map { it.name })
    }

    @Test
    fun redeemingARewardSpendsItsPoints() {
        // Builds a fresh tab on each call and maps reward name to redeemable count, so each call
        // reflects the server's current state.
        fun upcoming() = RewardsTabViewModel(schedulers, repository, errors).loaded().upcomingRewards!!
            .associate { it.name to it.redeemableCount }
        assertEquals(1, upcoming()["Free class"])

        // blockingGet makes the redemption complete before any tab reloads.
        repository.redeemReward(11).blockingGet()

        val state = RewardsTabViewModel(schedulers, repository, errors).loaded()
        assertTrue(state.earnedRewards!!.any { it.name == "Free class" })
        // One redemption puts Free class into the earned rewards and drops its upcoming redeemable
        // count from 1 to 0. The next assertion checks that the points tab's newest activity
        // records it.
        assertEquals(0, upcoming()["Free class"])
        assertEquals("Redeemed Free class", PointsTabViewModel(schedulers, repository, errors).loaded().activities?.first()?.name)
    }

    @Test
    fun aFailedRefreshKeepsWhatWasShownAndShowsTheServersMessage() {
        val viewModel = PointsTabViewModel(schedulers, repository, errors)
        // The first load, taken while signed in, is what the failed refresh must leave in place.
        val shownBefore = viewModel.loaded().pointValues
        // Clearing user data drops the token, so the refresh request that follows is refused.
        preferences.clearUserData()
        val shown = viewModel.actions.test()
        viewModel.onResume(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        viewModel.sendEvent(HomeEvent.Refresh)

        shown.awaitCount(1)
        assertEquals("Please sign in", (shown.values().single() as NavigationAction.ShowError).errorMessage)
        // loaded() returns the next non-loading state, which must still carry the point values
        // captured before the failure.
        assertEquals(shownBefore, viewModel.loaded().pointValues)
    }
}
