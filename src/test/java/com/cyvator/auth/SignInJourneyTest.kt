package com.cyvator.auth

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.InputFormBinding2
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The sign-in job through the app as it starts: from the onboarding that the splash opens and the
 * referral splash, the email check (the location permission granted) sends the seeded member to sign in at their first
 * studio; the studio row there opens the studio list, where the member picks their other studio,
 * which comes back to the sign-in screen; a wrong password there shows the error with its reset
 * link, and the right one signs them in.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class SignInJourneyTest {

    private lateinit var navHost: NavHostFragment

    private fun waitFor(destination: Int) = waitUntil { navHost.navController.currentDestination?.id == destination }
        .also { assertEquals(destination, navHost.navController.currentDestination?.id) }

    private fun waitUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        looper.idleFor(Duration.ofMillis(100))
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
        }
    }

    private fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theSeededMemberSignsInAtTheStudioTheyPick() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor(R.id.onboarding)

        // The seeded brand offers referrals, so onboarding leads to the referral splash, whose
        // sign-in button opens the email check.
        screen().all().filterIsInstance<Button>().first().performClick()
        waitFor(R.id.referralSplash)
        DataBindingUtil.getBinding<ButtonPanelBinding>(screen())!!.negativeButton.performClick()
        waitFor(R.id.emailCheck)

        screen().findViewById<TextView>(R.id.formInput).text = "member@example.com"
        screen().all().filterIsInstance<Button>().first().performClick()
        waitFor(R.id.login)
        assertEquals("Cyvator Cycle Downtown", navHost.navController.currentBackStackEntry!!.arguments!!
            .getParcelable<com.cyvator.core.studio.StudioDto>("studio")!!.name)

        // The studio row opens the list of studios.
        screen().all().first { it is LinearLayout && it.hasOnClickListeners() }.performClick()
        waitFor(R.id.studioSelection)
        waitUntil { screen().texts().contains("Cyvator Cycle Riverside") }
        val list = screen().all().filterIsInstance<RecyclerView>().single()
        val riverside = list.all().filterIsInstance<ViewGroup>().first { row ->
            row.parent == list && row.texts().contains("Cyvator Cycle Riverside")
        }
        riverside.all().filterIsInstance<Button>().single().performClick()
        waitFor(R.id.login)
        waitUntil { screen().texts().contains("Cyvator Cycle Riverside") }

        // A wrong password first: the error names the reset link, and the member stays to try again.
        screen().findViewById<TextView>(R.id.descriptionInput).text = "Passw0rd?"
        DataBindingUtil.getBinding<InputFormBinding2>(screen())!!.submitButton.performClick()
        val message = "Incorrect password message. Incorrect password reset link"
        waitUntil { activity.window.decorView.texts().contains(message) }
        assertEquals(message, activity.window.decorView.texts().single { it == message })
        assertEquals(R.id.login, navHost.navController.currentDestination?.id)

        screen().findViewById<TextView>(R.id.descriptionInput).text = "Passw0rd!"
        DataBindingUtil.getBinding<InputFormBinding2>(screen())!!.submitButton.performClick()
        val authService = CyvatorApplication.requireInstance().appComponent.authService()
        waitUntil { authService.isLoggedIn() && authService.getSelectedStudio() != null }
        assertEquals("Cyvator Cycle Riverside", authService.getSelectedStudio()?.name)
        // The home, which opens the review of the member's last completed class over itself.
        waitFor(R.id.classRating)
        assertEquals(R.id.my_stats, navHost.navController.previousBackStackEntry?.destination?.id)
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
