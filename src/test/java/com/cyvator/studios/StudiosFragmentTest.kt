package com.cyvator.studios

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.LaFitnessInfoDialogFragment
import com.cyvator.rating.ClassRatingFragment
import org.junit.AfterClass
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
 * The studio map (find a studio), opened from the account tab's Find studio row of a member signed
 * in at Riverside (a studio on the member platform, such as Downtown, lists no menu rows there).
 * Robolectric draws no Google map, so the screen's list side runs: with no location permission the
 * map loads the studios around the default location for a member who has opted in, and a search
 * by name lists the matching studio's address (the carousel, open with the search, tells how to
 * favourite a studio on the map), and a listed partner-gym studio's info logo opens its partner info. On a tall screen, where the account tab lays out its rows down to
 * Find studio.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StudiosFragmentTest {

    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(view: () -> View, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (view().texts().none { text in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(view().texts().toString(), view().texts().any { text in it })
    }

    /** From home (closing the review it may ask for), the account tab's Find studio row opens the map. */
    private fun openFindStudio(activity: MainActivity): Fragment {
        fun at(vararg ids: Int) = navHost.navController.currentDestination?.id in ids.toList()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { at(R.id.my_stats, R.id.classRating) }
        if (at(R.id.classRating)) {
            waitUntil { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment && it.dialog?.isShowing == true } }
            navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().single().requireDialog().cancel()
            waitUntil { at(R.id.my_stats) }
        }
        activity.findViewById<View>(R.id.accountDetail).performClick()
        val screen = { navHost.childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitUntil { at(R.id.accountDetail) }
        val row = { screen().all().firstOrNull { it is TextView && it !is Button && it.text.toString() == "Find studio" } }
        waitUntil { row() != null }
        generateSequence(row()) { it.parent as? View }
            .firstNotNullOf { row -> row.all().firstOrNull { it.hasOnClickListeners() } }.performClick()
        waitUntil { at(R.id.studios) }
        navHost.childFragmentManager.executePendingTransactions()
        return navHost.childFragmentManager.fragments.single { it is StudiosFragment }
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(navHost.navController.currentDestination.toString(), done())
    }

    @Test
    fun aSearchByNameFindsTheStudio() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        // The device is online (else the splash shows the network error), and a member signed in.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.authService().login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        graph.profileRepository().setEmailOptIn(true)
        // The member has seen the onboarding, so the app opens on home.
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val studios = openFindStudio(activity)

        // The carousel lists the studios shown on the map; once the studios are in, it holds the
        // row that tells how to favourite one (it shows while a search is open).
        val carousel = studios.requireView().all().filterIsInstance<RecyclerView>()
            .single { (it.layoutManager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL }
        val end = System.currentTimeMillis() + 20_000
        while ((carousel.adapter!!.itemCount == 0 || carousel.adapter!!.getItemViewType(0) != R.layout.item_map_message) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        studios.requireView().all().filterIsInstance<EditText>().single().setText("Harbor")
        waitFor(studios::requireView, "1 Pier Rd")
        assertTrue(studios.requireView().texts().any { activity.getString(R.string.map_favorites_instruction_title) in it })

        // Chelsea Club sits in a partner gym with a partner link: its row's info logo opens the info.
        studios.requireView().all().filterIsInstance<EditText>().single().setText("Chelsea")
        waitFor(studios::requireView, "200 W 23rd St")
        val row = studios.requireView().all().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .single { "200 W 23rd St" in it.texts() }
        row.all().single { it !== row && it.hasOnClickListeners() }.performClick()
        waitUntil { studios.parentFragmentManager.fragments.any { it is LaFitnessInfoDialogFragment } }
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
