package com.cyvator.schedule

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.home.HomeFragment
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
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
 * The member's schedule, opened by the schedule button in the header of the home where the app
 * lands (online, the onboarding already shown), lists the member's coming classes from the backend
 * stand-in by day: each day's header, then its classes. The list fills the height under the
 * month's calendar: a tall screen lays out all of its rows. A refresh that fails keeps them
 * listed.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp")
class ScheduleFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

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
    fun theMembersScheduleListsTheirComingClassesByDayAndKeepsThemWhenARefreshFails() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        // Besides the seeded booking tomorrow (Ride 45), the member books Strength 40 in three days.
        val inThreeDays = LocalDate(DateTimeZone.forID("America/New_York")).plusDays(3)
        val strength = graph.brandRepository().getClassSchedule("101", inThreeDays, 1).blockingGet().first { it.title == "Strength 40" }
        graph.bookingRepository().makeBooking("101", strength.id, BookingRequest(false)).blockingGet()

        // The app's clock three hours before the seeded ride: with a class within a day, the home's
        // schedule button opens the member's schedule (else the class schedule).
        val ride = graph.brandRepository().getClassSchedule("101", inThreeDays.minusDays(2), 1).blockingGet().first { it.title == "Ride 45" }
        DateTimeUtils.setCurrentMillisFixed(ride.startsAt.minusHours(3).millis)

        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        val home = navHost.childFragmentManager.fragments.single { it is HomeFragment }.requireView()
        // The booking card has loaded the ride; its button (with a booking, to book more classes) is the schedule's.
        waitUntil { home.texts().contains("Ride 45") }
        val bookMore = activity.getString(R.string.text_schedule_book_more)
        waitUntil { home.texts().contains(bookMore) }
        home.all().filterIsInstance<TextView>().single { it.isShown && it.text.toString() == bookMore }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is ScheduleFragment && it.view != null } }
        val schedule = navHost.childFragmentManager.fragments.single { it is ScheduleFragment }
        val list = schedule.requireView().findViewById<View>(R.id.recycler_view)
        waitUntil { list.texts().contains("Strength 40") }

        // Each day's classes follow its header: the seeded ride first, then Strength 40's day.
        val texts = list.texts()
        val header = strength.startsAt.withZone(DateTimeZone.forID("America/New_York")).toString("E MMM dd")
        assertTrue(texts.toString(), texts.indexOf("Ride 45") in 1 until texts.indexOf(header))
        assertTrue(texts.toString(), texts.indexOf(header) < texts.indexOf("Strength 40"))

        // Pulled down with the backend gone, the refresh fails with an error message and the
        // classes already listed stay. (Robolectric runs no view animation, so the refresh listener
        // that the pull's spinner calls at its end is called here.)
        BackendServer.stop()
        val refresh = schedule.requireView().findViewById<SwipeRefreshLayout>(R.id.schedule_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertTrue(list.texts().toString(), list.texts().contains("Strength 40"))
    }

    @After
    fun putClockBack() = DateTimeUtils.setCurrentMillisSystem()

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
