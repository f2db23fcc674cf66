package com.cyvator.webview

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import navigation.BookingNavigationDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The web view, opened in the main activity through the app's navigation graph with the page's
 * address: without the location permission it shows the page at that address, with JavaScript
 * on; with it, at the address followed by the device's location (which the location stand-in
 * reads from the device's location manager).
 */
@RunWith(AppTestRunner::class)
class WebViewFragmentTest {

    @After
    fun stop() {
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    private fun openPage(url: String): WebView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(BookingNavigationDirections.displayWebView(url))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = navHost.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        return views(screen.requireView()).filterIsInstance<WebView>().single()
    }

    private fun waitForPage(webView: WebView) {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePageShowsAtItsAddressAndWithTheDevicesLocation() {
        val baseUrl = BackendServer.start(0)
        System.setProperty("cyvator.api.url", baseUrl)

        val plain = openPage(baseUrl + "terms")
        waitForPage(plain)
        assertEquals(baseUrl + "terms", shadowOf(plain).lastLoadedUrl)
        assertTrue(plain.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, plain.visibility)

        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7; longitude = -74.0; time = System.currentTimeMillis() }
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        val located = openPage(baseUrl + "terms")
        waitForPage(located)
        assertEquals(baseUrl + "terms/40.7+-74.0", shadowOf(located).lastLoadedUrl)
        assertEquals(View.VISIBLE, located.visibility)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
