/*
 * Drives the class rating sheet end to end in Robolectric against a local backend. Before the
 * test, the companion starts BackendServer with 0 and stores the string it returns under
 * cyvator.api.url. The test then signs in, marks the network online, builds MainActivity and waits
 * for home to show the sheet. Every wait goes through waitUntil, which runs the main looper in
 * small steps. The helpers walk the view tree to read the visible texts and to find the stars,
 * tags and buttons.
 */
package com.cyvator.rating

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.home.HomeFragment
import com.cyvator.widget.CustomRatingBar
import org.junit.AfterClass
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
 * After the member's completed class the home, where the app lands once started (online, the
 * onboarding already shown), opens the class rating sheet: a question can't be
 * passed without stars; with stars and a tag on each question the review is submitted, and the
 * backend stand-in records it (it stops asking for one); the sheet's Close then closes it.
 */
@RunWith(AppTestRunner::class)
class ClassRatingFragmentTest {

    /**
     * Walks the tree depth first, parent before children, so the list includes the root itself and
     * views that are hidden.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Keeps only views with isShown true, so texts in hidden parts of the sheet, such as a
     * question not yet reached, are left out.
     */
    private fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** A finger's tap (down, then up) at the given point, which a disabled view ignores. */
    private fun View.tap(x: Float = width / 2f) {
        // Both events share one down time, the up is stamped 50 ms later, and y is the view's
        // vertical middle; idling the looper afterwards runs whatever the tap posted.
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Advances the main looper 20 ms and sleeps 20 ms between checks, for at most ten seconds of
     * wall time; the final assert checks once more and fails the test if the condition still does
     * not hold.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun aRatedClassWithTagsIsSubmittedAndAnUnratedOneCannotBe() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        // Signs in at studio 102 before the activity is built, so the app starts as this member;
        // blockingGet waits until the login has finished.
        graph.authService().login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        // Gives the active network the internet and validated capabilities, so the app finds
        // itself online when it starts.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.fragments.any { it is HomeFragment } }
        waitUntil { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment } }
        val sheet = navHost.childFragmentManager.fragments.single { it is ClassRatingFragment }
        waitUntil { sheet.view?.texts()?.contains("How was the class?") == true }
        val view = sheet.requireView()
        val primary = view.findViewById<Button>(R.id.ratingPrimary)

        // Without stars the question can't be passed.
        assertFalse(primary.isEnabled)
        // A raw tap rather than performClick, because performClick calls the listener whether or
        // not the view is enabled.
        primary.tap()
        assertTrue(view.texts().contains("How was the class?"))

        fun rate(question: String, tag: String) {
            waitUntil { view.texts().contains(question) }
            // The first shown bar still at zero belongs to the current question; the tap lands one
            // pixel inside its right edge.
            val stars = view.all().filterIsInstance<CustomRatingBar>().first { it.isShown && it.getRating() == 0f }
            stars.tap(stars.width - 1f)
            // The tags and an enabled primary button appear only once stars are set.
            waitUntil { view.texts().contains(tag) && primary.isEnabled }
            view.all().filterIsInstance<Button>().single { it.isShown && it.text == tag }.performClick()
            primary.performClick()
        }
        rate("How was the class?", "Great music")
        rate("How was the instructor?", "Motivating")

        // Asks the backend until the review questions are no longer requested, which shows the
        // submitted review reached the server.
        waitUntil { !graph.profileRepository().getReviewQuestions().blockingGet().data.isRequested }

        // After Submit the button reads Close, and it closes the sheet.
        waitUntil { primary.isShown && primary.isEnabled && primary.text == activity.getString(R.string.close) }
        primary.tap()
        waitUntil { navHost.childFragmentManager.fragments.none { it is ClassRatingFragment } }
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
