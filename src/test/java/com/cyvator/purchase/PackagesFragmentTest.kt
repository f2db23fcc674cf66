package com.cyvator.purchase

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.account.AccountScreens
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plans and purchases screens, opened in the main activity through the navigation graph (the
 * activity's fragment factory builds them) for the seeded member signed in to studio 101, on a tall
 * screen that holds the plans' whole list.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class PackagesFragmentTest {
    private lateinit var navHost: NavHostFragment

    @Before
    fun signIn() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun View.views(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

    private fun Fragment.textViews(text: String): List<TextView> =
        requireView().views().filterIsInstance<TextView>().filter { it.text.toString() == text }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private inline fun <reified T : Fragment> open(directions: NavDirections): T {
        navHost.navController.navigate(directions)
        navHost.childFragmentManager.executePendingTransactions()
        return navHost.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun theMemberPicksAPackageFromThePlansAndGoesToCheckout() {
        val plans = open<PackagesFragment>(AccountScreens.packagesScreen())
        waitFor { plans.textViews("Packages").isNotEmpty() }
        // The packages come last, after the member's purchases (the pack is among them too).
        val list = plans.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { plans.textViews("5 Class Pack").size == 2 }

        // The package row (the recycler's child) takes the tap.
        var row: View = plans.textViews("5 Class Pack").last()
        while ((row.parent as View).id != R.id.recycler_view) row = row.parent as View
        row.performClick()
        waitFor { navHost.navController.currentDestination?.id == R.id.purchase }
        val checkout = navHost.navController.currentBackStackEntry!!.arguments!!
        assertEquals("5 Class Pack", checkout.getString("package_title"))
    }

    @Test
    fun theMemberSeesTheirPurchasesWithTheCreditsLeft() {
        val purchases = open<MyPurchasesFragment>(AccountScreens.membershipScreen())
        waitFor { purchases.textViews("5 Class Pack").isNotEmpty() }
        val texts = purchases.requireView().views().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.any { it.endsWith("slices remaining") })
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
