package com.cyvator.fendetra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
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
import java.time.Duration

/**
 * A member of the loyalty programme opens its screen in the main activity through the graph's
 * action and taps through the tab bar: the points tab lists the ways to earn points, the rewards
 * tab the rewards the member has coming, both loaded from the backend stand-in; from there all
 * their rewards.
 */
@RunWith(AppTestRunner::class)
class FendeTraFragmentTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.findViewWithText(text: String): View = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findViewWithText(text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            // The bindings run on the next frame: let the main looper's clock move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun aMemberSeesThePointsAndRewardsTabs() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayHome)
        navHost.navController.navigate(R.id.actionFendetraHome)
        navHost.childFragmentManager.executePendingTransactions()
        val screen = navHost.childFragmentManager.fragments.single { it is FendeTraFragment }
        waitUntil { screen.view != null }
        val tabs = DataBindingUtil.getBinding<PickerBinding>(screen.requireView())!!

        waitUntil { !tabs.hasPendingBindings() }
        tabs.header.secondRadio.performClick()
        waitUntil { screen.childFragmentManager.fragments.any { it is PointsTabFragment && it.view?.texts().orEmpty().contains("Attend a class") } }
        val points = screen.childFragmentManager.fragments.single { it is PointsTabFragment }
        assertTrue(points.requireView().texts().toString(), "Attend a class" in points.requireView().texts())

        tabs.header.thirdRadio.performClick()
        waitUntil { screen.childFragmentManager.fragments.any { it is RewardsTabFragment && it.view?.texts().orEmpty().contains("Free class") } }
        val rewards = screen.childFragmentManager.fragments.single { it is RewardsTabFragment }
        assertTrue(rewards.requireView().texts().toString(), "Free class" in rewards.requireView().texts())

        rewards.requireView().findViewWithText("View all my rewards").performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is MyRewardsFragment } }
        assertTrue(navHost.childFragmentManager.fragments.toString(), navHost.childFragmentManager.fragments.any { it is MyRewardsFragment })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
        }
    }
}
