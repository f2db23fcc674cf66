package com.cyvator.booking

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.classes.mapping.toClassDetail
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.classes.ClassDetailFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.widget.SpotsView
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Booking tomorrow's Ride 45 (a class with a room) from its detail goes through spot selection:
 * a taken spot can't be picked, a free one can, and booking it makes the backend stand-in record
 * the booking on that spot.
 */
@RunWith(AppTestRunner::class)
class SpotSelectionFragmentTest {

    /**
     * This is a depth-first walk that lists the view before its children, so a leaf yields just
     * itself and a group yields its whole subtree.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Buttons are TextViews too, so their labels are included; views are not filtered by
     * visibility.
     */
    private fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

    /** A finger's tap (down, then up), which a disabled view ignores. */
    private fun View.tap() {
        // Both events share one down time, and the up comes 50 ms after it, at the view's centre.
        // Going through dispatchTouchEvent keeps the view's own enabled check, which performClick
        // would skip.
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width / 2f, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, width / 2f, height / 2f, 0))
        // On ACTION_UP a view usually posts its click rather than running it, so the looper is
        // drained to deliver it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This polls for up to 10 000 ms in steps of at least 20 ms, so about 500 rounds at most. The
     * condition is asserted once more at the end so that a timeout fails the test.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves Robolectric's clock forward so delayed main-thread posts fire, and the
            // real sleep gives background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun aMemberPicksAFreeSpotAndTheStandInRecordsTheBookingOnIt() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        // The login blocks until done and happens before the activity is built, so the app starts
        // already signed in.
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "alex@example.com", "Alex!pass1")).blockingGet()
        // Tomorrow at the studio, the day of the seeded bookings.
        val tomorrow = LocalDate(DateTimeZone.forID("America/New_York")).plusDays(1)
        // first() throws if the day's schedule has no class with this title.
        val ride = graph.brandRepository().getClassSchedule("101", tomorrow, 1).blockingGet().first { it.title == "Ride 45" }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayClassDetails, Bundle().apply {
            putParcelable("classDetails", ride.toClassDetail())
            putString("scheduleId", ride.id)
        })
        // This runs the navigation's fragment transaction now, so the detail's view exists for the
        // lookup below.
        navHost.childFragmentManager.executePendingTransactions()
        val detail = navHost.childFragmentManager.fragments.single { it is ClassDetailFragment }.requireView()
        // The book button is taken to be the one Button directly under the detail's root; single()
        // fails on zero or several.
        val book = (detail as ViewGroup).all().filterIsInstance<Button>().single { it.parent === detail }
        waitUntil { detail.texts().contains(activity.getString(R.string.class_list_item_book_now)) && book.isEnabled }
        book.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is BookingConfirmationFragment } }
        val sheet = navHost.childFragmentManager.fragments.single { it is BookingConfirmationFragment }
        waitUntil { sheet.view?.texts()?.contains(activity.getString(R.string.book_it)) == true }
        // CompoundButton is excluded because switches and checkboxes are Buttons too; exactly one
        // plain Button must remain.
        sheet.requireView().all().filterIsInstance<Button>().single { it !is CompoundButton }.performClick()

        waitUntil { navHost.childFragmentManager.fragments.any { it is SpotSelectionFragment } }
        val screen = navHost.childFragmentManager.fragments.single { it is SpotSelectionFragment }.requireView()
        val spots = screen.findViewById<SpotsView>(R.id.spotsView)
        val bookSpot = screen.findViewById<Button>(R.id.spotBookButton)
        // The spots are looked up by tag, so this waits until the view has built them.
        waitUntil { spots.findViewWithTag<View>("r1-1-0") != null }
        // The seeded member holds spot r1-1-1 in this class: it is shown taken and a tap picks nothing.
        val taken = spots.findViewWithTag<View>("r1-1-1")
        assertFalse(taken.isEnabled)
        taken.tap()
        assertFalse(taken.isSelected)
        // With nothing picked, the book button stays disabled.
        assertFalse(bookSpot.isEnabled)

        spots.findViewWithTag<View>("r1-1-0").tap()
        // Picking a free spot is what enables booking.
        waitUntil { bookSpot.isEnabled }
        bookSpot.performClick()

        // The spot screen leaving the back stack is the signal that the booking call finished.
        waitUntil { navHost.childFragmentManager.fragments.none { it is SpotSelectionFragment } }
        // The booking is read back from the repository, so the check covers what the backend
        // stored and not just what the UI showed.
        assertEquals("r1-1-0", graph.bookingRepository().fetchBookingForSchedule("101", ride.id).blockingGet().booking?.seatId)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The string returned by start(0) is stored as the system property cyvator.api.url
            // before any test in the class runs.
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The server is stopped and the property cleared after all tests, so the next test
            // class starts without either.
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
        }
    }
}
