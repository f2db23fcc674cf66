package com.cyvator.indigo

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job J4's redirect: home, for a member whose studio is live on the member platform (the seed's
 * Cyvator Row Uptown), opens the app-download screen for that studio, whose store link opens
 * the studio's app page.
 */
@RunWith(AppTestRunner::class)
class IndigoAppDownloadFragmentTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun homeForAStudioOnTheMemberPlatformOpensTheAppDownload() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("201", "Uptown", "row@example.com", "Row!pass1")).blockingGet()
        // The app starts online, the onboarding seen: the splash routes to home.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val end = System.currentTimeMillis() + 10_000
        while (navHost.childFragmentManager.fragments.none { it is IndigoAppDownloadFragment } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val screen = navHost.childFragmentManager.fragments.single { it is IndigoAppDownloadFragment }.requireView()
        assertTrue(screen.texts().toString(), "CYVATOR ROW UPTOWN HAS A NEW APP" in screen.texts())

        screen.findViewById<View>(R.id.indigoOpenStore).performClick()
        val opened = (0 until 100).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals("https://play.example/store/apps/cyvator.rowuptown", opened?.data.toString())
    }

    /** The xpass download screen (its graph destination) shows its texts and holds the brands and the reviews. */
    @Test
    fun theXpassDownloadScreenHoldsTheBrandsAndReviews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // No screen or link of the app opens this destination, so the test can only navigate to it.
        navHost.navController.navigate(R.id.xpassDownload)
        navHost.childFragmentManager.executePendingTransactions()
        val screen = navHost.childFragmentManager.fragments.single { it is com.cyvator.xpassdialog.XpassDownloadFragment }.requireView()
        val reviews = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.SECONDARY_LIST)
        val brands = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.PRIMARY_LIST)
        val end = System.currentTimeMillis() + 10_000
        while (reviews.adapter?.itemCount != 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5, reviews.adapter?.itemCount)
        assertTrue((brands.adapter?.itemCount ?: 0) > 1)
        assertTrue(screen.texts().toString(), "Visit the website" in screen.texts())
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
