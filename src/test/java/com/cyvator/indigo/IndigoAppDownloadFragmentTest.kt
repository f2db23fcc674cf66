/*
 * Drives the whole app, as built, through Robolectric against a local backend server started once
 * for the class: one test walks from onboarding to sign-in and on to the app-download screen, the
 * other opens the xpass download screen directly. Both find their screens through the activity's
 * NavHostFragment and read the views back through recursive helpers that flatten the view tree.
 * Work that runs in the background is waited on by idling the main looper in loops bounded by
 * wall-clock deadlines. The backend's address goes into a system property before any test of the
 * class runs and is removed after the last one.
 */
package com.cyvator.indigo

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
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.InputFormBinding2
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The redirect: a member of a studio live on the member platform (the seed's Cyvator Cycle
 * Eastside) signs in from the start (onboarding, referral splash, e-mail check, sign-in), and
 * home opens the app-download screen for that studio, whose store link opens the studio's app page.
 */
@RunWith(AppTestRunner::class)
class IndigoAppDownloadFragmentTest {

    /**
     * Collects the text of every TextView under this view, depth first, so an assertion can print
     * what the screen actually showed.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Flattens this view and all its descendants into one list, parents before their children.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * The tall screen qualifier gives the layouts room to lay out every child, so views further
     * down can be found and clicked.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun homeForAStudioOnTheMemberPlatformOpensTheAppDownload() {
        // The app starts online, as after install, with the location permission granted.
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Marks the active network as having internet and as validated, so the app treats the
        // device as online from its first screen.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // setup() runs the activity through create, start and resume, which lets the splash begin
        // routing at once.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Reads whichever fragment is on top of the nav host each time it is called, so after each
        // navigation it returns the new screen.
        fun screen() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Each pass advances the main looper's clock by 100 ms so posted and delayed work runs;
        // after up to 20 s the final assertTrue fails at this step instead of at a later, less
        // clear one.
        fun waitUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertTrue(done())
        }
        fun waitFor(destination: Int) = waitUntil { navHost.navController.currentDestination?.id == destination }

        // Onboarding leads to the referral splash, whose sign-in button opens the e-mail check,
        // which finds the member's studio and opens the sign-in at it.
        waitFor(R.id.onboarding)
        // The onboarding's first button in depth-first view order is taken to be the one that
        // moves on.
        screen().all().filterIsInstance<Button>().first().performClick()
        waitFor(R.id.referralSplash)
        // The referral splash's negative button is its sign-in action here, reached through the
        // layout's data binding.
        DataBindingUtil.getBinding<ButtonPanelBinding>(screen())!!.negativeButton.performClick()
        waitFor(R.id.emailCheck)
        screen().findViewById<TextView>(R.id.formInput).text = "east@example.com"
        screen().all().filterIsInstance<Button>().first().performClick()
        // The e-mail check has to find a studio for the address before it opens the sign-in, and
        // the studio it found travels in the "studio" argument of the back-stack entry.
        waitFor(R.id.login)
        assertEquals("Cyvator Cycle Eastside", navHost.navController.currentBackStackEntry!!.arguments!!
            .getParcelable<com.cyvator.core.studio.StudioDto>("studio")!!.name)
        screen().findViewById<TextView>(R.id.descriptionInput).text = "East!pass1"
        // Submitting the form signs in; home then replaces the sign-in and redirects to the
        // download screen.
        DataBindingUtil.getBinding<InputFormBinding2>(screen())!!.submitButton.performClick()

        // Waits for the view as well as the fragment, because requireView on the next line throws
        // until onCreateView has run.
        waitUntil { navHost.childFragmentManager.fragments.any { it is IndigoAppDownloadFragment && it.view != null } }
        val screen = navHost.childFragmentManager.fragments.single { it is IndigoAppDownloadFragment }.requireView()
        assertTrue(screen.texts().toString(), "CYVATOR CYCLE EASTSIDE HAS A NEW APP" in screen.texts())

        screen.findViewById<View>(R.id.indigoOpenStore).performClick()
        // Polls up to 100 times, about 20 ms apart, and keeps the first intent the activity
        // started; after all tries it yields null, and the assertion below then fails with a null
        // value.
        val opened = (0 until 100).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals("https://play.example/store/apps/cyvator.eastside", opened?.data.toString())
    }

    /** The xpass download screen (its graph destination) shows its texts and holds the brands and the reviews. */
    @Test
    fun theXpassDownloadScreenHoldsTheBrandsAndReviews() {
        // Unlike the first test, this one needs no network set-up, no sign-in and no waiting for
        // the splash.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // No screen or link of the app opens this destination, so the test can only navigate to it.
        navHost.navController.navigate(R.id.xpassDownload)
        // Runs the pending fragment transaction right away so the fragment and its view exist on
        // the next line.
        navHost.childFragmentManager.executePendingTransactions()
        val screen = navHost.childFragmentManager.fragments.single { it is com.cyvator.xpassdialog.XpassDownloadFragment }.requireView()
        val reviews = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.SECONDARY_LIST)
        val brands = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.PRIMARY_LIST)
        val end = System.currentTimeMillis() + 10_000
        // The reviews arrive asynchronously, so this loop idles the looper until the list holds
        // five items or 10 s have passed.
        while (reviews.adapter?.itemCount != 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5, reviews.adapter?.itemCount)
        assertTrue((brands.adapter?.itemCount ?: 0) > 1)
        assertTrue(screen.texts().toString(), "Visit the website" in screen.texts())
    }

    /**
     * The backend is shared by both tests: it starts before the first and stops after the last.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // start(0) returns the address that is stored as the cyvator.api.url system property.
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            // Clearing the property keeps test classes that run later from seeing this backend's
            // address.
            System.clearProperty("cyvator.api.url")
        }
    }
}
