package com.cyvator.webview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import navigation.BookingNavigationDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The web view, opened in the main activity through the app's navigation graph with the page's
 * address: with no location (none is granted here) it loads nothing until the member retries, and
 * then the address from its arguments, with JavaScript on.
 */
@RunWith(AppTestRunner::class)
class WebViewFragmentTest {

    @After
    fun stop() {
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    @Test
    fun retryLoadsTheAddressFromTheArguments() {
        val baseUrl = BackendServer.start(0)
        System.setProperty("cyvator.api.url", baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navHost.navController.navigate(BookingNavigationDirections.displayWebView(baseUrl + "terms"))
        shadowOf(Looper.getMainLooper()).idle()

        val screen = navHost.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val webView = views(screen.requireView()).filterIsInstance<WebView>().single()
        assertTrue(webView.settings.javaScriptEnabled)
        assertNull(shadowOf(webView).lastLoadedUrl)

        views(screen.requireView()).filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(baseUrl + "terms", shadowOf(webView).lastLoadedUrl)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
