/*
 * Routes a signed-out user through the splash view model and reads the single navigation action it
 * emits. Computation work runs on a TestScheduler, so the splash timer only fires when the test
 * advances it, while IO and main-thread work run inline. Network state is set through
 * Robolectric's connectivity shadow before each view model is built. The first test reuses one
 * sign-in graph across three routes, so what one route stores in preferences carries into the
 * next.
 */
package app.splash

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.core.utils.SchedulersProvider
import app.home.MilestoneProvider
import app.inject.NavigationAction
import app.studio.SignInGraph
import app.viewmodel.base.ViewEvent
import backend.BackendServer
import connectivity.ConnectivityChangesProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import resources.AppStringProvider
import java.util.concurrent.TimeUnit

/**
 * Where the splash sends a member who is not signed in, once its two-second timer has run against
 * the backend stand-in: offline to the error screen, a new install to onboarding once, then to the
 * referral screen of a studio that runs referrals; the error screen's retry leaves only once online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Virtual clock: nothing scheduled on it runs until advanceTimeBy moves it.
     */
    private val clock = TestScheduler()
    private val schedulers = object : SchedulersProvider() {
        override fun ioScheduler() = Schedulers.trampoline()
        override fun computationScheduler() = clock
        override fun mainThreadScheduler() = Schedulers.trampoline()
    }

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    private val connectivity = app.getSystemService(ConnectivityManager::class.java)

    private fun setOnline(online: Boolean) {
        // Offline is modelled as an empty capabilities set, and online as one holding both
        // internet and validated.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are attached to the shadow's active network, the one a connectivity
        // check asks about.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun route(graph: SignInGraph, online: Boolean): String {
        // Connectivity is set before the view model is built, so whatever it reads at start
        // already reflects this state.
        setOnline(online)
        val viewModel = SplashViewModel(schedulers, ConnectivityChangesProvider(connectivity), graph.authService,
            AppStringProvider(app), graph.profileRepository,
            MilestoneProvider(graph.brandRepository, graph.authService, graph.profileRepository), graph.preferenceStore)
        val actions = viewModel.actions.test()
        // Moving the virtual clock two seconds fires the splash timer. Without it, the wait below
        // runs out with nothing recorded.
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        // The offers call answers on the HTTP client's own thread.
        actions.awaitCount(1)
        // single() fails the route if the splash emitted no action or more than one.
        return (actions.values().single() as NavigationAction.Navigate).screenName
    }

    @Test
    fun offlineShowsTheErrorScreenANewInstallSeesOnboardingOnceThenTheStudiosReferrals() {
        val graph = SignInGraph(app)
        assertEquals("error", route(graph, online = false))
        // The graph is shared, so onboarding shows on the first online route and is not repeated
        // on the next one.
        assertEquals("onboarding", route(graph, online = true))
        // The stand-in's studio runs referrals, so a member who is not signed in sees them first.
        assertEquals("refer", route(graph, online = true))
        assertEquals(true, graph.preferenceStore.isMobileReferralEnabled)
    }

    @Test
    fun aFailedOffersCallShowsTheErrorScreen() {
        // Stopping the server before routing makes the offers call fail even though the device
        // reports being online.
        BackendServer.stop()
        assertEquals("error", route(SignInGraph(app), online = true))
    }

    @Test
    fun theErrorScreensRetryLeavesOnlyOnceOnline() {
        val graph = SignInGraph(app)
        val viewModel = ConnectivityRedirectViewModel(schedulers, ConnectivityChangesProvider(connectivity), graph.authService)
        val actions = viewModel.actions.test()
        setOnline(false)
        // While offline, the retry event produces no action. Once online, the same event navigates
        // to the auth screen.
        viewModel.handleEvent(ViewEvent.NoEvent)
        actions.assertNoValues()
        setOnline(true)
        viewModel.handleEvent(ViewEvent.NoEvent)
        assertEquals("auth", (actions.values().single() as NavigationAction.Navigate).screenName)
    }
}
