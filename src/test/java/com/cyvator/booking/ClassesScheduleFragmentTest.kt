package com.cyvator.booking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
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

/**
 * The class schedule, opened in the main activity through the navigation graph's classes
 * destination (the activity's fragment factory builds it) on tomorrow's date, for the seeded member
 * signed in at studio 101: the list shows tomorrow's classes from the backend stand-in, and its
 * filter action opens the filter screen on the instructors those classes offer.
 */
@RunWith(AppTestRunner::class)
class ClassesScheduleFragmentTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aSignedInMemberSeesTheStudiosClassesOnTheSchedule() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.classes, bundleOf("selected_date" to LocalDate().plusDays(1)))
        navHost.childFragmentManager.executePendingTransactions()
        val schedule = navHost.childFragmentManager.fragments.single { it is ClassesScheduleFragment }

        waitFor { schedule.requireView().texts().any { "Ride 45" in it } }
        assertTrue(schedule.requireView().texts().toString(), schedule.requireView().texts().any { "Ride 45" in it })

        // The schedule's filter action opens the filter screen on the instructors it offers.
        navHost.navController.navigate(R.id.defaultStateAction)
        navHost.childFragmentManager.executePendingTransactions()
        val filters = navHost.childFragmentManager.fragments.single { it is ClassesScheduleFilterFragment }
        waitFor { filters.requireView().texts().any { "Ana Ruiz" in it } }
        assertTrue(filters.requireView().texts().toString(), filters.requireView().texts().any { "Ana Ruiz" in it })
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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
