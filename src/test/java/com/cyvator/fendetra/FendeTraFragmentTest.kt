/*
 * End-to-end Robolectric test of the loyalty screen. It marks the network online and signs in
 * against a local BackendServer whose URL a system property carries. It then starts MainActivity
 * with a deep link extra and drives the tab bar through its data binding. Each step posts work to
 * the main looper, so waitUntil advances the looper's clock and polls a condition before the test
 * reads views, and the text helpers walk the view tree to find what is shown and what to tap.
 */
package com.cyvator.fendetra

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.rewards3.PointsTabFragment
import app.rewards3.RewardsTabFragment
import app.testing.AppTestRunner
import app.ui.binding.PickerBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A member of the loyalty programme opens its screen from a push message's link in the main
 * activity and taps through the tab bar: the points tab lists the ways to earn points and opens all
 * their activity, from which they come back to the tabs; the rewards tab lists the rewards the
 * member has coming, both loaded from the backend stand-in; from there all their rewards.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class FendeTraFragmentTest {

    /**
     * Walks the tree depth-first, so texts come in layout order; a TextView gives its own text.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the first view, in depth-first order, whose text equals the given string exactly, or
     * throws NoSuchElementException when none does.
     */
    private fun View.findViewWithText(text: String): View = when {
        this is TextView && this.text.toString() == text -> this
        // A child subtree without a match throws, and runCatching turns that into null so the
        // search moves on to the next child; firstNotNullOf throws when every child fails.
        this is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findViewWithText(text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    private fun waitUntil(check: () -> Boolean) {
        // Polls for at most ten seconds of wall time. On timeout it returns without failing, and
        // the assertion that follows reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            // The bindings run on the next frame: let the main looper's clock move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep gives work on background threads, such as calls to the backend, time
            // to progress between looper steps.
            Thread.sleep(20)
        }
    }

    @Test
    fun aMemberSeesThePointsAndRewardsTabs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The active network gets internet and validated capabilities, so code that checks
        // connectivity sees the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        // Signs in synchronously before the activity starts, so the screen opens for a signed-in
        // member.
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        graph.profileRepository().setSmsOptIn(true)
        // The programme opens from a push message's link.
        val link = Intent(app, MainActivity::class.java).putExtra("deep_link", "fendetra/home")
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Advances the main looper two seconds so that delayed start-up work posted by the
        // activity runs before the test looks for the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fun screen(): Fragment {
            // Waits until the loyalty fragment has a view; single then throws if the nav host
            // holds more than one instance.
            waitUntil { navHost.childFragmentManager.fragments.any { it is FendeTraFragment && it.view != null } }
            return navHost.childFragmentManager.fragments.single { it is FendeTraFragment }
        }
        // The screen's root view is bound as PickerBinding, and the not-null assertion fails the
        // test if no binding is attached.
        fun tabs() = DataBindingUtil.getBinding<PickerBinding>(screen().requireView())!!

        waitUntil { !tabs().hasPendingBindings() }
        assertTrue(tabs().header.secondRadio.isShown)
        // The second radio of the tab header shows the points tab.
        tabs().header.secondRadio.performClick()
        waitUntil { screen().childFragmentManager.fragments.any { it is PointsTabFragment && it.view?.texts().orEmpty().contains("Attend a class") } }
        val points = screen().childFragmentManager.fragments.single { it is PointsTabFragment }
        assertTrue(points.requireView().texts().toString(), "Attend a class" in points.requireView().texts())

        // The activity's view-all link opens all their activity; back, the programme's tabs are there again.
        points.requireView().findViewWithText("View all4").performClick()
        // Back must return to the loyalty destination in the nav graph, where the tab bar is bound
        // again.
        waitUntil { navHost.childFragmentManager.fragments.any { it is MyActivityFragment && it.view != null } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { navHost.navController.currentDestination?.id == R.id.fendeTra }

        tabs().header.thirdRadio.performClick()
        waitUntil { screen().childFragmentManager.fragments.any { it is RewardsTabFragment && it.view?.texts().orEmpty().contains("Free class") } }
        // Only the instance that has a view is taken, so single still matches one fragment if
        // another RewardsTabFragment without a view is listed.
        val rewards = screen().childFragmentManager.fragments.single { it is RewardsTabFragment && it.view != null }
        assertTrue(rewards.requireView().texts().toString(), "Free class" in rewards.requireView().texts())

        rewards.requireView().findViewWithText("View all my rewards").performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is MyRewardsFragment } }
        assertTrue(navHost.childFragmentManager.fragments.toString(), navHost.childFragmentManager.fragments.any { it is MyRewardsFragment })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the server choose a free port, and the URL it returns goes into the
            // property before any test runs.
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stops the server and clears the property, so later test classes do not read the URL
            // of a stopped server.
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
        }
    }
}
