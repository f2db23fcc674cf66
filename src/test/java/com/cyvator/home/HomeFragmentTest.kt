package com.cyvator.home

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
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The home tab, opened in the main activity through the navigation graph's displayHome (the
 * activity's fragment factory builds it), for a guest looking at a studio that is opening soon:
 * the list shows the address of the studio that the studio-info module loads from the backend
 * stand-in.
 */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aGuestAtAStudioOpeningSoonSeesTheStudioOnTheHomeTab() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        // A guest looking at the studio, as the studio selection leaves one.
        graph.studioRepository().storeStudio(graph.studioRepository().fetchStudioDetails("103").blockingGet())
        graph.authService().setSessionFlag(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayHome)
        navHost.childFragmentManager.executePendingTransactions()
        val home = navHost.childFragmentManager.fragments.single { it is HomeFragment }

        val end = System.currentTimeMillis() + 10_000
        while (home.requireView().texts().none { "1 Pier Rd" in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(home.requireView().texts().toString(), home.requireView().texts().any { "1 Pier Rd" in it })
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
