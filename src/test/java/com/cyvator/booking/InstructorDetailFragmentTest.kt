package com.cyvator.booking

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.classes.mapping.toClassDetail
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.classes.ClassDetailFragment
import com.cyvator.core.CyvatorApplication
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

/**
 * The instructor detail, opened from a class's detail by its instructor row: the instructor's
 * description and their coming classes at the studio; and checking in there to the member's class
 * (the app's clock half an hour before it): refused while the backend stand-in's clock is before
 * the check-in window, recorded once it is inside. A tall screen lays out more than one class row
 * under the instructor's header.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp")
class InstructorDetailFragmentTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    /** Tomorrow's Ride 45 at Downtown, which the seeded member has booked. */
    private val ride: ScheduleEntry by lazy {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val tomorrow = LocalDate(DateTimeZone.forID("America/New_York")).plusDays(1)
        graph.brandRepository().getClassSchedule("101", tomorrow, 1).blockingGet().first { it.title == "Ride 45" }
    }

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

    /** Opens the class's detail, then its instructor's detail through the instructor row. */
    private fun openInstructor(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayClassDetails, Bundle().apply {
            putParcelable("classDetails", ride.toClassDetail())
            putString("scheduleId", ride.id)
        })
        navHost.childFragmentManager.executePendingTransactions()
        val detail = navHost.childFragmentManager.fragments.single { it is ClassDetailFragment }.requireView()
        waitUntil { detail.texts().contains("Ana Ruiz") }
        val list = detail.all().filterIsInstance<RecyclerView>().first { r -> (0 until r.childCount).any { "Ana Ruiz" in r.getChildAt(it).texts() } }
        (0 until list.childCount).map(list::getChildAt).first { "Ana Ruiz" in it.texts() }.all().first { it.hasOnClickListeners() }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is InstructorDetailFragment } }
        val screen = navHost.childFragmentManager.fragments.single { it is InstructorDetailFragment }.requireView()
        waitUntil { screen.texts().count { it == "Ride 45" } > 1 }
        return screen
    }

    @Test
    fun theInstructorDetailShowsTheDescriptionAndComingClasses() {
        val texts = openInstructor().texts()
        assertTrue(texts.toString(), texts.contains("Ana teaches climbs to a loud playlist."))
        // Ana's coming 7:00 rides at Downtown, a row each.
        assertTrue(texts.toString(), texts.count { it == "Ride 45" } > 1)
    }

    @Test
    fun aCheckInBeforeItsWindowIsRefusedAndOneInsideItIsRecorded() {
        val halfHourBefore = ride.startsAt.minusMinutes(30)
        DateTimeUtils.setCurrentMillisFixed(halfHourBefore.millis)
        val screen = openInstructor()
        val checkIn = screen.context.getString(R.string.check_in)
        fun tapCheckIn() = screen.all().filterIsInstance<TextView>().single { it.text == checkIn }.performClick()

        // The stand-in's clock is still today, before the window opens: the check-in is refused
        // with its reason, and the class can still be checked in to.
        tapCheckIn()
        waitUntil { screen.texts().contains("Check-in opens one hour before the class") }
        assertTrue(screen.texts().contains(checkIn))

        BackendServer.setCheckInClock(Clock.fixed(Instant.ofEpochMilli(halfHourBefore.millis), ZoneOffset.UTC))
        tapCheckIn()
        waitUntil { !screen.texts().contains(checkIn) }
        val again = runCatching { graph.bookingRepository().checkInToClass("101", ride.id).blockingGet() }.exceptionOrNull()!!
        assertEquals("You are already checked in", graph.errorMessageProvider().getErrorMessage(again))
    }

    @After
    fun putClocksBack() {
        DateTimeUtils.setCurrentMillisSystem()
        BackendServer.setCheckInClock(null)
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
