/*
 * Checks the bookings DAO's query for reminders still to fire against a Room database built on the
 * test thread. Four bookings are cached, each failing one condition or none: one due, one in the
 * past, one of another reminder type and one already shown. Only the due one may come back, with
 * its start time and status unchanged.
 */
package com.cyvator.logic.cache

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.studio2.BookingStatus2
import com.cyvator.core.cache.BookingLocation
import com.cyvator.core.cache.UserBooking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cache database as the app opens it: the bookings whose reminders are still due are the
 * future ones of the asked reminder types whose reminder has not been shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheDatabaseTest {
    /**
     * allowMainThreadQueries lets the blocking DAO calls run on the test thread; each test
     * instance builds its own database.
     */
    private val db = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), CacheDatabase::class.java, "cache-database.db"
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Each booking ends one hour after it starts; only the id, start, reminder type and shown flag
     * vary.
     */
    private fun booking(id: String, startsAt: DateTime, type: Int, shown: Boolean = false) = UserBooking(
        id, "Barre", startsAt, startsAt.plusHours(1), "Ann", type, BookingStatus2.BOOKED, shown,
        BookingLocation("s1", "purebarre", "Irvine", "1 Main St", 33.6, -117.8, DateTimeZone.forID("America/Los_Angeles"))
    )

    @Test
    fun remindersDueAreFutureUnshownOfTheAskedTypes() {
        val now = DateTime(2025, 3, 1, 9, 0)
        val dao = db.bookingsDao()
        dao.cacheAll(listOf(
            booking("due", now.plusDays(1), type = 1),
            booking("past", now.minusHours(2), type = 1),
            booking("other type", now.plusDays(1), type = 2),
            booking("shown", now.plusDays(2), type = 1, shown = true),
        ))

        // Asks only for reminder type 1 at the fixed now, so the type-2 booking is left out even
        // though it lies ahead.
        val due = dao.getFutureBookingsNotNotified(now, listOf(1)).blockingGet()

        assertEquals(listOf("due"), due.map { it.bookingId })
        // Compares milliseconds because Joda DateTime equality also compares the chronology and
        // time zone, not only the instant.
        assertEquals(booking("due", now.plusDays(1), type = 1).startsAt.millis, due[0].startsAt.millis)
        assertEquals(BookingStatus2.BOOKED, due[0].bookingStatus)
    }
}
