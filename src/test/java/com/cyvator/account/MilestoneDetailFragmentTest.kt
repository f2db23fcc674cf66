/*
 * Signs a seeded member in at the local backend, records their last class review as already
 * handled, starts the main activity online and waits for the home tab to show. It then finds the
 * milestone badge by its exact text, taps its nearest clickable ancestor and waits for a
 * MilestoneDetailFragment. The backend starts once per class on a free port, and each test
 * restarts it on that same port. The two tests differ only in the badge label: a reached milestone
 * opens its detail, and one not yet reached leaves none.
 */
package com.cyvator.account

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
import com.cyvator.core.rating.ClassReview
import com.cyvator.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A member who has attended ten classes taps the ten-class milestone among the home tab's goals and
 * sees its detail; a milestone still ahead of them opens nothing.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h4000dp")
class MilestoneDetailFragmentTest {
    /**
     * Resolved when each test instance is built, so it refers to the application's component for
     * that test.
     */
    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var navHost: NavHostFragment

    /**
     * Depth-first: each group comes before its children, and a leaf view yields a list holding
     * just itself.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /**
     * Polls for up to 10 s, running the main looper's queued work every 20 ms. It returns quietly
     * on timeout, so callers that need the condition assert it themselves.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Each test starts from the seeded member: the stand-in starts afresh on its port. */
    @Before
    fun reseedBackend() {
        // Using the port from startBackend keeps the cyvator.api.url property pointing at the
        // server.
        BackendServer.start(BackendServer.port())
    }

    /** Signs the regular in, starts the app on home and taps the milestone badge with this label. */
    private fun tapMilestone(label: String) {
        // blockingGet waits for the login, so the repository calls below run as the signed-in
        // member.
        graph.authService().login(LoginRequest("102", "Riverside", "regular@example.com", "Regular#10")).blockingGet()
        // They have already dismissed the review of their last class (the rating screen is not in the build).
        val lastClass = graph.profileRepository().getReviewQuestions().blockingGet().data.lastCompletedBooking
        // submitClassReview suspends, hence runBlocking; it finishes before the activity is built,
        // so home starts with no review to ask for.
        runBlocking { graph.profileRepository().submitClassReview(ClassReview(true, emptyList(), lastClass), true) }
        // The app starts online, the onboarding seen: the splash routes to home.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        // setup() drives the activity through create, start and resume before returning it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The fragment can exist before its view is created, so the wait also requires a view.
        waitUntil { navHost.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        val home = navHost.childFragmentManager.fragments.single { it is HomeFragment }.requireView()
        // Searched again on each call, because the goals can rebind after loading; only a
        // whole-text match counts.
        fun badge() = home.all().filterIsInstance<TextView>().firstOrNull { it.text.toString() == label }
        waitUntil { badge() != null }
        // Walks up from the badge itself through its parents; first() throws if no view on that
        // path has a click listener.
        generateSequence<View>(badge()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // When nothing opens, this wait runs its full 10 s and returns without failing; the test
        // then checks the result.
        waitUntil { navHost.childFragmentManager.fragments.any { it is MilestoneDetailFragment } }
    }

    @Test
    fun aReachedMilestoneOpensItsDetail() {
        tapMilestone("10 Text classes")
        val detail = navHost.childFragmentManager.fragments.single { it is MilestoneDetailFragment }
        waitUntil { detail.view != null }
        val texts = detail.requireView().all().filterIsInstance<TextView>().map { it.text.toString() }
        // The list of texts is the failure message, so a miss shows everything the detail
        // displayed.
        assertTrue(texts.toString(), texts.any { "10" in it })
    }

    @Test
    fun aMilestoneNotYetReachedOpensNothing() {
        tapMilestone("25 Text classes")
        // Checked only after tapMilestone's wait for a detail has timed out.
        assertFalse(navHost.childFragmentManager.fragments.any { it is MilestoneDetailFragment })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set before any activity starts, so the app reads the server's URL from this
            // property.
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
