/*
 * Plain JVM tests without Robolectric. They cover how ClassSearchRequest and NearbySearchRequest
 * become request maps, how XpassEntryType parses a type string, and how PassSummary reads a
 * credits JSON.
 */
package app.xpass

import app.xpass.models.PassSummary
import com.cyvator.xpass.models.common.XpassEntryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.Calendar

/** The rules that the cross-studio pass's class search and balance rest on. */
class XpassSearchRulesTest {

    /**
     * Only the date of day is used for the start: its 17:45:12 is replaced by start hour 9, which
     * gives 2026-03-04T09:00:00.
     */
    private val day = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 4, 17, 45, 12) }.time
    private val later = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 6, 20, 0, 0) }.time

    /**
     * The fixed 9 is the start hour and 2 the minimum credits, as the assertions read them; only
     * endHour, maximumCredits and endDate vary between tests.
     */
    private fun search(endHour: Int = 0, maximumCredits: Int = 100, endDate: java.util.Date? = null) =
        ClassSearchRequest(day, 40.5, -73.25, "cyclebar", "5", 9, endHour, 2, maximumCredits, 1, 20, endDate).toRequestMap()

    @Test
    fun classSearchStartsAtTheChosenHourAndLeavesOutOpenLimits() {
        val body = search()
        assertEquals("2026-03-04T09:00:00", body["start_start_time"])
        // The coordinates go out as strings, while the credit counts stay numbers.
        assertEquals("40.5", body["lat"])
        assertEquals(2, body["minimum_credits"])
        // A maximum of 100 means no upper limit; no end hour and no end date mean no end time.
        assertFalse(body.containsKey("maximum_credits"))
        assertFalse(body.containsKey("end_time"))
    }

    @Test
    fun classSearchEndsAtTheEndDateBeforeTheEndHour() {
        // With no end date, end_time is the start day at endHour, so 21 gives 2026-03-04T21:00:00.
        assertEquals("2026-03-04T21:00:00", search(endHour = 21, maximumCredits = 8)["end_time"])
        assertEquals(8, search(maximumCredits = 8)["maximum_credits"])
        // An end date takes over: later's own 20:00:00 is sent and endHour 21 is not used.
        assertEquals("2026-03-06T20:00:00", search(endHour = 21, endDate = later)["end_time"])
    }

    @Test
    fun nearbySearchSendsLocationsOnlyWhenGiven() {
        assertFalse(NearbySearchRequest(startDate = day, startHour = 9, page = 1, perPage = 20).toRequestMap().containsKey("locations"))
        assertEquals("12,14", NearbySearchRequest(startDate = day, startHour = 9, locations = "12,14", page = 1, perPage = 20).toRequestMap()["locations"])
    }

    @Test
    fun entryTypeMatchesAnyCaseAndFallsBackToSchedule() {
        assertEquals(XpassEntryType.SERVICE, XpassEntryType.fromType("Service"))
        assertEquals(XpassEntryType.SCHEDULE, XpassEntryType.fromType("schedule"))
        // An unrecognised type such as "workshop" maps to SCHEDULE instead of failing.
        assertEquals(XpassEntryType.SCHEDULE, XpassEntryType.fromType("workshop"))
    }

    @Test
    fun balanceReadsCreditsAndCountsMissingOnesAsZero() {
        val summary = PassSummary.parse("""{"xpass_credits": 12}""")
        assertEquals(12, summary.xpassCredits)
        assertEquals(0, summary.freeClasses)
        // The label is built from xpassCredits: 12 gives "12 Points Left".
        assertEquals("12 Points Left", summary.pointsLeftLabel)
    }
}
