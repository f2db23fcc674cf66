package com.cyvator.classes

import android.os.Bundle
import android.os.Looper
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
import com.cyvator.booking.BookingConfirmationFragment
import com.cyvator.core.CyvatorApplication
import org.joda.time.DateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A signed-in member opens a class's detail (the graph's displayClassDetails, as the schedule and
 * home open it) and books it: the detail's action button opens the booking sheet, whose button
 * books the class, and the backend stand-in records the booking (one spot fewer).
 */
@RunWith(AppTestRunner::class)
class ClassDetailFragmentTest {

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

    @Test
    fun aMemberBooksAClassFromItsDetailThroughTheBookingSheet() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        fun upcoming() = graph.brandRepository().getClassSchedule("101", days = 3).blockingGet()
        val entry = upcoming().first { !it.isFull && it.roomId == null && it.startsAt.isAfter(DateTime.now().plusDays(1)) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayClassDetails, Bundle().apply {
            putParcelable("classDetails", entry.toClassDetail())
            putString("scheduleId", entry.id)
        })
        navHost.childFragmentManager.executePendingTransactions()
        val detail = navHost.childFragmentManager.fragments.single { it is ClassDetailFragment }
        waitUntil { detail.requireView().texts().contains(entry.title!!) }
        val book = (detail.requireView() as ViewGroup).all().filterIsInstance<Button>().single { it.parent === detail.requireView() }
        waitUntil { book.isEnabled }
        book.performClick()

        waitUntil { navHost.childFragmentManager.fragments.any { it is BookingConfirmationFragment } }
        val sheet = navHost.childFragmentManager.fragments.single { it is BookingConfirmationFragment }
        waitUntil { sheet.view?.texts()?.contains(activity.getString(R.string.book_it)) == true }
        sheet.requireView().all().filterIsInstance<Button>().single { it !is CompoundButton }.performClick()

        waitUntil { upcoming().single { it.id == entry.id }.freeSpots == entry.freeSpots - 1 }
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
