/*
 * Drives MainActivity under Robolectric against a local BackendServer and checks which address the
 * partner web view loads. openPage builds a fresh activity, waits for home to show a laid-out
 * partner logo, opens the info dialog, taps its link and returns the single WebView inside the
 * WebViewFragment that opens; waitForPage then polls that WebView's shadow until a URL has been
 * loaded. The test calls openPage twice, before and after granting fine location and seeding a GPS
 * fix, so each activity sees the permission state current at its start.
 */
package com.cyvator.webview

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.LaFitnessInfoDialogFragment
import com.cyvator.home.HomeFragment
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

/**
 * The web view, opened in the main activity from a partner studio's info link: the member of the
 * seeded partner studio taps the partner logo of a class on home, then the info dialog's link.
 * Without the location permission it shows the page at the link's address (the backend stand-in's
 * info page), with JavaScript on; with it, at the address followed by the device's location
 * (which the location stand-in reads from the device's location manager).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class WebViewFragmentTest {

    /**
     * Each call builds a new MainActivity and leaves the previous one in place, so a permission
     * granted between calls applies only from the next call on.
     */
    private fun openPage(): WebView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Returns null until a HomeFragment has created its view, which is why every lookup built
        // on it sits inside waitUntil.
        fun home() = navHost.childFragmentManager.fragments.firstOrNull { it is HomeFragment && it.view != null }?.requireView()
        // A class row of the partner studio shows the partner logo.
        fun partnerLogo() = home()?.let(::views)?.firstOrNull { it.id == R.id.side_image && it.isShown && it.width > 0 }
        // The logo counts only once it is shown and measured (width > 0), so a row that is
        // inflated but not yet laid out is not clicked.
        waitUntil { partnerLogo() != null }
        partnerLogo()!!.performClick()
        val link = activity.getString(R.string.la_fitness_information_link)
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<LaFitnessInfoDialogFragment>().firstOrNull()?.dialog
        waitUntil { dialog()?.isShowing == true }
        // The dialog lives in its own window, so its TextViews are searched from the window's
        // decor view; single throws unless exactly one TextView's text equals the link string.
        views(dialog()!!.window!!.decorView).filterIsInstance<TextView>().single { it.text == link }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val screen = navHost.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        return views(screen.requireView()).filterIsInstance<WebView>().single()
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps so work finishing off the main thread
     * can post results, for at most 10 s; the closing assert makes a timeout fail the test.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Unlike waitUntil this does not assert on timeout; if nothing loads, the caller's
     * assertEquals then fails against a null URL.
     */
    private fun waitForPage(webView: WebView) {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePageShowsAtItsAddressAndWithTheDevicesLocation() {
        // The expected address is built from this base, e.g. base + "locations/105/partner_info",
        // with 105 being the studio id used at login.
        val baseUrl = BackendServer.baseUrl()
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("105", "Cyvator Cycle Chelsea Club", "club@example.com", "Club!pass1")).blockingGet()
        // The app starts online, the onboarding seen: the splash routes to home.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)

        val plain = openPage()
        waitForPage(plain)
        assertEquals(baseUrl + "locations/105/partner_info", shadowOf(plain).lastLoadedUrl)
        assertTrue(plain.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, plain.visibility)

        val application = ApplicationProvider.getApplicationContext<Application>()
        // Granted only after the first page, so the first openPage runs without the permission and
        // the second with it.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The expected suffix is the latitude, "+", then the longitude, so 40.7 and -74.0 give
        // "/40.7+-74.0".
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7; longitude = -74.0; time = System.currentTimeMillis() }
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        val located = openPage()
        waitForPage(located)
        assertEquals(baseUrl + "locations/105/partner_info/40.7+-74.0", shadowOf(located).lastLoadedUrl)
        assertEquals(View.VISIBLE, located.visibility)

        // The toolbar's back arrow leaves the page.
        views(located.parent as View).filterIsInstance<ImageButton>().single().performClick()
        // The back arrow pops the web view's screen; the wait ends once the WebView is no longer
        // attached to a window.
        waitUntil { !located.isAttachedToWindow }
    }

    /**
     * Flattens a view tree depth-first: the view itself, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once per class, so the login and both page loads share one server whose URL the
            // app reads from cyvator.api.url.
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            // Clearing the property keeps later test classes from picking up the stopped server's
            // URL.
            System.clearProperty("cyvator.api.url")
        }
    }
}
