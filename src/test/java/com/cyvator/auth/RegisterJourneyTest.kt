/*
 * Walks a new member through registration in the main activity, with the network reported online
 * and fine location granted at first. waitUntil runs the main looper in 100 ms steps for up to 20
 * s of wall time; waitFor adds an assert, so a missed destination fails with the expected and
 * actual IDs. Location is denied just before the studio field is tapped. The studio row is found
 * as a direct child of the list that contains the studio's name. Finishing is checked twice:
 * submit waits for the agree tick, and confirm waits for the waiver tick. The result is read from
 * the auth service.
 */
package com.cyvator.auth

import android.Manifest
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
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.DetailSummaryBinding
import app.ui.binding.ListBinding3
import app.ui.binding.ScheduleFormBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The registration job, from the onboarding that the splash opens: an email the backend does not
 * know opens the registration form from the email check; the member picks their studio from the
 * list, fills in the form, agrees to the studio's waiver (finishing waits for the tick) and is
 * registered at the backend and signed in.
 */
@RunWith(AppTestRunner::class)
class RegisterJourneyTest {

    private lateinit var navHost: NavHostFragment

    /**
     * assertEquals after the wait turns a timeout into a failure naming both destination IDs.
     */
    private fun waitFor(destination: Int) = waitUntil { navHost.navController.currentDestination?.id == destination }
        .also { assertEquals(destination, navHost.navController.currentDestination?.id) }

    private fun waitUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        // One idle pass runs before the first check, so work posted by the last tap has run.
        looper.idleFor(Duration.ofMillis(100))
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * The primary navigation fragment is the current destination's; !! throws if there is none.
     */
    private fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aNewMemberRegistersFromTheEmailCheckAndIsSignedIn() {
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
        // Onboarding, as the splash opens it, leads to the referral splash, whose sign-in button
        // opens the email check.
        waitFor(R.id.onboarding)
        // The first Button in depth-first order is taken as the screen's action button.
        screen().all().filterIsInstance<Button>().first().performClick()
        waitFor(R.id.referralSplash)
        DataBindingUtil.getBinding<ButtonPanelBinding>(screen())!!.negativeButton.performClick()
        waitFor(R.id.emailCheck)
        screen().findViewById<TextView>(R.id.formInput).text = EMAIL
        screen().all().filterIsInstance<Button>().first().performClick()
        waitFor(R.id.register)
        // The register form's header field is expected to carry the email typed on the email
        // check.
        assertEquals(EMAIL, DataBindingUtil.getBinding<ScheduleFormBinding>(screen())!!.headerBinding.inputField.text.toString())

        // The studio field opens the studio list (the member has taken back the location, so the
        // list is sorted from the default location); the studio picked there opens the form with it.
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DataBindingUtil.getBinding<ScheduleFormBinding>(screen())!!.inputField.performClick()
        waitFor(R.id.studioSelection)
        // The member searches the list for their studio.
        DataBindingUtil.getBinding<ListBinding3>(screen())!!.inputField.setText("Downtown")
        waitUntil { screen().texts().contains("Cyvator Cycle Downtown") }
        val list = screen().all().filterIsInstance<RecyclerView>().single()
        // The parent check keeps only the list's own row views, not nested groups inside a row
        // that also hold the text.
        val row = list.all().filterIsInstance<ViewGroup>().firstOrNull { it.parent == list && it.texts().contains("Cyvator Cycle Downtown") }
        // On a miss, reports the screen's texts and the current destination.
        checkNotNull(row) { "list: ${screen().texts()} at ${navHost.navController.currentDestination}" }
        // single() fails if the row has no button or more than one.
        row.all().filterIsInstance<Button>().single().performClick()
        waitFor(R.id.register)

        // Read from the screen shown after the return to register, not reused from the binding
        // read earlier.
        val form = DataBindingUtil.getBinding<ScheduleFormBinding>(screen())!!
        form.footerBinding.inputField.setText("New")
        form.itemBinding.inputField.setText("Rider")
        form.detailBinding.inputField.setText("5551234567")
        form.sectionBinding.inputField.setText("Passw0rd!")
        form.agreeCheck.performClick()
        // waitUntil never fails on its own, so the assert below does the check.
        waitUntil { form.submitButton.isEnabled }
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()
        waitFor(R.id.waiver)

        // A lambda, so every use reads the binding from whatever view is current.
        val waiver = { DataBindingUtil.getBinding<DetailSummaryBinding>(screen())!! }
        waitUntil { screen().texts().any { it.startsWith("I ride at my own risk") } }
        // Finishing waits for the agreement tick.
        assertFalse(waiver().confirmButton.isEnabled)
        waiver().dismissCheck.performClick()
        waitUntil { waiver().confirmButton.isEnabled }
        waiver().confirmButton.performClick()
        val authService = CyvatorApplication.requireInstance().appComponent.authService()
        // Signing in follows the confirm tap asynchronously, so this waits for it before
        // asserting.
        waitUntil { authService.isLoggedIn() }
        assertTrue(authService.isLoggedIn())
        // The studio picked from the searched list becomes the selected studio.
        assertEquals("Cyvator Cycle Downtown", authService.getSelectedStudio()?.name)
    }

    companion object {
        private const val EMAIL = "new.rider@example.com"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Starts before the activity exists, so the app reads this URL from the property.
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
