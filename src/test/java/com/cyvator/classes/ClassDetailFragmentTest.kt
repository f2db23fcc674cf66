package com.cyvator.classes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.studio2.BookingStatus2
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.booking.BookingConfirmationFragment
import com.cyvator.booking.ClassesScheduleFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.studio.ElriFenFragment
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A signed-in member waitlists, books and cancels classes from the class schedule and the class
 * detail, as they tap them: a full class's detail offers its waitlist (the class can't be booked)
 * and its sheet puts them on it; a class booked from its detail shows as theirs on a freshly
 * opened schedule, is cancelled from its detail, and its schedule row then offers it again; the
 * class's studio, tapped in its detail, opens the studio's detail.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h4000dp")
class ClassDetailFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<CyvatorApplication>()
    private val graph = context.appComponent
    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private inline fun <reified T : Fragment> shown(): T {
        waitUntil { navHost.childFragmentManager.fragments.any { it is T && it.view != null } }
        return navHost.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The schedule's row (the list's child) that shows the class's title. */
    private fun row(schedule: Fragment, title: String): View? {
        var view: View = schedule.requireView().all().filterIsInstance<TextView>().firstOrNull { it.text.toString() == title } ?: return null
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun rowAction(schedule: Fragment, title: String) = row(schedule, title)?.all()?.filterIsInstance<Button>()?.single()?.text?.toString()

    private fun openSchedule(date: LocalDate): ClassesScheduleFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.classes, bundleOf("selected_date" to date))
        return shown()
    }

    /**
     * Taps the class detail's action button once it shows the label and is enabled, and then the
     * booking sheet's button once it shows the sheet's offer.
     */
    private fun confirmFromDetail(label: Int, offer: Int) {
        val detail = shown<ClassDetailFragment>()
        val action = detail.requireView().all().filterIsInstance<Button>().single { it.parent === detail.requireView() }
        waitUntil { action.isEnabled && action.text == context.getString(label) }
        action.performClick()
        val sheet = shown<BookingConfirmationFragment>()
        val confirm = sheet.requireView().all().filterIsInstance<Button>().single { it !is CompoundButton }
        val metrics = sheet.requireView().all().filterIsInstance<CompoundButton>().single()
        // Before the sheet has loaded it reads as the waitlist's offer; loaded, that offer shows the metrics switch.
        waitUntil { confirm.isEnabled && confirm.text == context.getString(offer) && (offer != R.string.confirm_metrics || metrics.isShown) }
        confirm.performClick()
        waitUntil { navHost.childFragmentManager.fragments.none { it is BookingConfirmationFragment } }
    }

    /** The status of the member's coming booking of the class, as the stand-in has it. */
    private fun myStatus(title: String) = graph.bookingRepository().fetchBookingDtos().blockingGet().singleOrNull { it.title == title }?.status

    @Test
    fun aMemberWaitlistsAFullClassAndCancelsABookingFromTheClassDetail() {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        // The stand-in's days are the studio's.
        val tomorrow = LocalDate(DateTimeZone.forID("America/New_York")).plusDays(1)
        val unavailable = context.getString(R.string.booking_unavailable)
        val bookIt = context.getString(R.string.book_it)

        var schedule: Fragment = openSchedule(tomorrow)
        waitUntil { rowAction(schedule, "Strength 40") != null }
        assertEquals(context.getString(R.string.join_waitlist), rowAction(schedule, "Ride 30 Express"))

        // The full class can't be booked: its detail offers the waitlist instead.
        row(schedule, "Ride 30 Express")!!.performClick()
        confirmFromDetail(R.string.common_waitlist, R.string.confirm_metrics)
        waitUntil { myStatus("Ride 30 Express") == BookingStatus2.WAITLISTED }

        // Two days on (the cancellation is free then), a class booked from its detail shows as the
        // member's on a freshly opened schedule, and is cancelled from its detail.
        val later = tomorrow.plusDays(2)
        schedule = openSchedule(later)
        waitUntil { rowAction(schedule, "Strength 40") == bookIt }
        row(schedule, "Strength 40")!!.performClick()
        confirmFromDetail(R.string.common_event_fullness_label, R.string.confirm_class_booking_notes)
        waitUntil { myStatus("Strength 40") == BookingStatus2.BOOKED }

        schedule = openSchedule(later)
        waitUntil { rowAction(schedule, "Ride 45") != null }
        assertEquals(unavailable, rowAction(schedule, "Strength 40"))
        row(schedule, "Strength 40")!!.performClick()
        confirmFromDetail(R.string.common_event_availability_label, R.string.cancellation_notes)
        waitUntil { myStatus("Strength 40") == null }

        navHost.requireActivity().onBackPressedDispatcher.onBackPressed()
        schedule = shown<ClassesScheduleFragment>()
        waitUntil { rowAction(schedule, "Strength 40") == bookIt }

        // The class's studio, tapped in its detail, opens the studio's detail.
        row(schedule, "Strength 40")!!.performClick()
        val detail = shown<ClassDetailFragment>()
        waitUntil { row(detail, "Cyvator Cycle Downtown") != null }
        row(detail, "Cyvator Cycle Downtown")!!.performClick()
        shown<ElriFenFragment>()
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
