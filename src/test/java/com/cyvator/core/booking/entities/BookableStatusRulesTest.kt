/*
 * Plain JUnit checks of resolveStatus, which turns a member's booking status, the class's
 * fullness, the waitlist cutoff and the check-in settings into the BookingStatus2 a class row
 * shows. Each test changes one or two inputs over the defaults that the status helper sets.
 */
package com.cyvator.core.booking.entities

import app.studio2.BookingStatus2
import com.cyvator.api.entities.BookingStatus
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What a class row offers the member: a spot, the waitlist, nothing, or check-in, from the
 * member's booking status, the class's fullness and the waitlist cutoff.
 */
class BookableStatusRulesTest {

    /**
     * These times are read from the clock when the test class is built; JUnit builds one instance
     * per test, so each time is relative to that test's start. A start thirty minutes ahead is
     * soon enough for check-in, and a start a day ahead is not.
     */
    private val startsSoon = DateTime.now().plusMinutes(30)
    private val startsTomorrow = DateTime.now().plusDays(1)
    private val cutoffAhead = DateTime.now().plusHours(1)
    private val cutoffPassed = DateTime.now().minusHours(1)

    /**
     * Takes its arguments in the order the tests read best and passes them on by position in
     * resolveStatus's order. The defaults are a waitlist, a start tomorrow, and no geolocation or
     * check-in restriction.
     */
    private fun status(
        status: BookingStatus?,
        isFull: Boolean,
        cutoff: DateTime,
        hasWaitlist: Boolean = true,
        startsAt: DateTime = startsTomorrow,
        requiresGeolocation: Boolean = false,
        checkinsDisabled: Boolean = false,
    ) = resolveStatus(status, isFull, cutoff, requiresGeolocation, checkinsDisabled, startsAt, hasWaitlist)

    @Test
    fun unbookedClassOffersSpotThenWaitlistUntilCutoffThenNothing() {
        assertEquals(BookingStatus2.AVAILABLE, status(null, isFull = false, cutoff = cutoffAhead))
        assertEquals(BookingStatus2.WAITLIST_AVAILABLE, status(null, isFull = true, cutoff = cutoffAhead))
        assertEquals(BookingStatus2.FULL, status(null, isFull = true, cutoff = cutoffPassed))
        // Without a waitlist, a full class is FULL even before the cutoff.
        assertEquals(BookingStatus2.FULL, status(null, isFull = true, cutoff = cutoffAhead, hasWaitlist = false))
    }

    @Test
    fun waitlistedMemberMayBookOnlyAfterCutoffWhenASpotIsFree() {
        // A waitlisted member gets WAITLISTED_CAN_BOOK only when the cutoff has passed and a spot
        // is free; either one alone leaves them WAITLISTED.
        assertEquals(BookingStatus2.WAITLISTED_CAN_BOOK, status(BookingStatus.WAITLISTED, isFull = false, cutoff = cutoffPassed))
        assertEquals(BookingStatus2.WAITLISTED, status(BookingStatus.WAITLISTED, isFull = true, cutoff = cutoffPassed))
        assertEquals(BookingStatus2.WAITLISTED, status(BookingStatus.WAITLISTED, isFull = false, cutoff = cutoffAhead))
    }

    @Test
    fun bookedClassOffersCheckInShortlyBeforeStartUnlessGeolocatedOrDisabled() {
        assertEquals(BookingStatus2.CHECK_IN, status(BookingStatus.BOOKED, false, cutoffAhead, startsAt = startsSoon))
        assertEquals(BookingStatus2.BOOKED, status(BookingStatus.BOOKED, false, cutoffAhead, startsAt = startsTomorrow))
        assertEquals(BookingStatus2.BOOKED, status(BookingStatus.BOOKED, false, cutoffAhead, startsAt = startsSoon, requiresGeolocation = true))
        assertEquals(BookingStatus2.BOOKED, status(BookingStatus.BOOKED, false, cutoffAhead, startsAt = startsSoon, checkinsDisabled = true))
    }

    @Test
    fun cancelledAndPastBookingsAreNotBookable() {
        // The API's status names map onto row states with other names, for example CLUB_CANCELED
        // to STUDIO_CANCELLED and NOSHOW to UNAVAILABLE.
        assertEquals(BookingStatus2.USER_CANCELLED, status(BookingStatus.CANCELLATION_REFUND, false, cutoffAhead))
        assertEquals(BookingStatus2.STUDIO_CANCELLED, status(BookingStatus.CLUB_CANCELED, false, cutoffAhead))
        assertEquals(BookingStatus2.UNAVAILABLE, status(BookingStatus.NOSHOW, false, cutoffAhead))
        assertEquals(BookingStatus2.COMPLETED, status(BookingStatus.COMPLETED, false, cutoffAhead))
    }
}
