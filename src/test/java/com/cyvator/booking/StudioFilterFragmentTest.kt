/*
 * The test signs in, opens the class schedule on tomorrow's date, and opens the studio filter by
 * clicking the schedule toolbar's clickable title. It toggles studio rows and watches the apply
 * button's enabled state follow the selection. Each step waits with the same looper-and-sleep
 * polling as the other screen tests. Unlike the others, texts() here keeps only shown TextViews,
 * so the final check that a class has disappeared counts only text a member could see. The h1000dp
 * qualifier gives the screen room to lay out several schedule rows.
 */
package com.cyvator.booking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The class schedule's title opens the studio filter; the member unchecks Downtown (nothing is
 * chosen, so the filter can't be applied), picks Riverside and applies it, and the schedule shows
 * Riverside's classes only. A tall screen lays out more than one class row under the schedule's
 * week strip.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp")
class StudioFilterFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * isShown also needs every ancestor to be visible, so text in hidden rows or collapsed parts
     * is left out.
     */
    private fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun theStudioFilterNarrowsTheScheduleToTheChosenStudio() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The argument key selected_date carries the day the schedule opens on.
        navHost.navController.navigate(R.id.classes, bundleOf("selected_date" to LocalDate().plusDays(1)))
        navHost.childFragmentManager.executePendingTransactions()
        // The schedule is looked up again on each call, so a recreated fragment's view is still
        // found.
        fun schedule() = navHost.childFragmentManager.fragments.single { it is ClassesScheduleFragment }.requireView()
        waitUntil { schedule().texts().contains("Ride 30 Express") }

        // The title is taken to be the first TextView with a click listener inside the first
        // Toolbar.
        schedule().all().filterIsInstance<Toolbar>().first().all().filterIsInstance<TextView>().first { it.hasOnClickListeners() }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is StudioFilterFragment } }
        val filter = navHost.childFragmentManager.fragments.single { it is StudioFilterFragment }.requireView()
        waitUntil { filter.texts().contains("Cyvator Cycle Riverside") }
        val studios = filter.all().filterIsInstance<RecyclerView>().single()
        // Only rows the RecyclerView has currently attached are searched; single() fails if the
        // name is in none or in several.
        fun row(name: String) = (0 until studios.childCount).map(studios::getChildAt).single { name in it.texts() }
        // The apply button is found by its label, so changing that string resource changes the
        // lookup.
        val apply = filter.all().filterIsInstance<Button>().single { it.text == activity.getString(R.string.apply_studio_filter) }

        row("Cyvator Cycle Downtown").performClick()
        // Unchecking the only chosen studio leaves none chosen, and apply must turn disabled.
        waitUntil { !apply.isEnabled }
        row("Cyvator Cycle Riverside").performClick()
        // One chosen studio is enough to enable apply again.
        waitUntil { apply.isEnabled }
        apply.performClick()

        waitUntil { navHost.childFragmentManager.fragments.none { it is StudioFilterFragment } }
        // Both conditions are checked on shown text, so the old class must be gone from view, not
        // just moved off screen.
        waitUntil { schedule().texts().contains("Ride 45") && !schedule().texts().contains("Ride 30 Express") }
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
