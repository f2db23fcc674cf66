package com.cyvator.challenge

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.rating.ClassRatingFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A signed-in member opens the challenge center from the account tab's Challenges row, sees the
 * studio's running challenge and joins it: the backend stand-in records the join and the success
 * dialog opens. After the Completed tab, the Active tab shows the card again.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class ChallengeCenterFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun aMemberJoinsTheStudiosChallenge() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        // They agreed to the studio's health check waiver before (else home's alert takes them there first).
        graph.profileRepository().acceptHealthWaiver().blockingGet()
        // The app starts online, the onboarding seen: the splash routes to home.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Home asks for a review of the member's last class over itself; the member closes it.
        waitUntil { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment && it.dialog?.isShowing == true } }
        navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().single().requireDialog().cancel()
        waitUntil { navHost.navController.currentDestination?.id == R.id.my_stats }

        // The tab bar's account tab, then its Challenges row.
        activity.findViewById<View>(R.id.accountDetail).performClick()
        fun row() = navHost.childFragmentManager.primaryNavigationFragment?.view?.all().orEmpty()
            .firstOrNull { it is TextView && it.text.toString() == "Challenges" }
        waitUntil { row() != null }
        generateSequence(row()) { it.parent as? View }.firstNotNullOf { r -> r.all().firstOrNull { it.hasOnClickListeners() } }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is ChallengeCenterFragment } }
        val screen = navHost.childFragmentManager.fragments.single { it is ChallengeCenterFragment }
        waitUntil { screen.view?.all().orEmpty().any { it is TextView && it.text.toString() == "Winter Ride Challenge" } }

        screen.requireView().findViewById<View>(R.id.challenge_list).all().filterIsInstance<Button>().single().performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is HomeChallengeDialogFragment } }

        val joined = graph.studioRepository().fetchChallenges("101").blockingGet().challenges!!.single()
        assertEquals(true to true, joined.optedIn to navHost.childFragmentManager.fragments.any { it is HomeChallengeDialogFragment })

        // They close the dialog, tap Completed (none yet), then Active again: the joined card is back.
        navHost.childFragmentManager.fragments.filterIsInstance<HomeChallengeDialogFragment>().single().requireDialog().cancel()
        fun tab(name: String) = screen.requireView().all().single { it is RadioButton && it.text.toString() == name }
        fun shown(text: String) = screen.view?.all().orEmpty().any { it is TextView && it.isShown && it.text.toString() == text }
        tab("Completed").performClick()
        waitUntil { shown("No completed challenges message") }
        tab("Active").performClick()
        waitUntil { shown("Winter Ride Challenge") }
        assertEquals(true, shown("Winter Ride Challenge"))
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
