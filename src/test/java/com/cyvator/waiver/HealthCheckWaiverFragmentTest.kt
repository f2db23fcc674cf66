package com.cyvator.waiver

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.ActionCardBinding2
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.rating.ClassRatingFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The health check waiver, opened from the alert that the home tab shows once the app has started,
 * for a member of a studio that requires it who has not agreed yet: the screen shows the studio's text, takes the agreement once it is ticked, records it at the
 * backend and goes back to the screen under it.
 */
@RunWith(AppTestRunner::class)
class HealthCheckWaiverFragmentTest {

    private lateinit var navHost: NavHostFragment

    private fun waitUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        looper.idleFor(Duration.ofMillis(100))
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
        }
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aMemberAgreesToTheHealthCheckWaiverFromHome() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        graph.studioRepository().storeStudio(graph.studioRepository().fetchStudioDetails("101").blockingGet())
        // The app starts online, the onboarding seen: the splash routes to home.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Home alerts the member who has not agreed yet, and asks for a review of their last class: the
        // member closes the review, and the alert's button opens the waiver.
        fun alert() = navHost.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().singleOrNull()?.view
        fun review() = navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().singleOrNull()?.dialog
        waitUntil { alert() != null && review()?.isShowing == true }
        review()!!.cancel()
        alert()!!.all().filterIsInstance<Button>().single().performClick()
        waitUntil { navHost.navController.currentDestination?.id == R.id.healthCheckWaiver }
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val binding = DataBindingUtil.getBinding<ActionCardBinding2>(screen)!!
        waitUntil { screen.all().filterIsInstance<TextView>().any { it.text.toString() == "I confirm I have no symptoms of illness today." } }
        assertEquals(true, screen.all().filterIsInstance<TextView>().any { it.text.toString() == "I confirm I have no symptoms of illness today." })

        assertFalse(binding.confirmButton.isEnabled)
        binding.optInCheckBox.performClick()
        waitUntil { binding.confirmButton.isEnabled }
        binding.confirmButton.performClick()
        waitUntil { navHost.navController.currentDestination?.id != R.id.healthCheckWaiver }
        // Back to the screen under it: home.
        assertEquals(R.id.my_stats, navHost.navController.currentDestination?.id)
        assertNotNull(graph.profileRepository().fetchProfile().blockingFirst().healthCheckWaiverAcceptDate)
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
