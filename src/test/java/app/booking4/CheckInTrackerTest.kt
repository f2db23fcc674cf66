package app.booking4

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.booking2.Direction
import app.studio.SignInGraph
import app.studio2.BookingStatus2
import backend.BackendServer
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.booking.entities.toScheduleItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studios.Brand

/**
 * The geofence overlay on the schedule's booked classes, on classes the stand-in serves: at a
 * studio whose check-ins need the member on site (Riverside), entering turns a booking into a
 * check-in and leaving turns it back; a studio that needs no geolocation keeps the server's
 * status, and one whose check-ins are disabled never shows a check-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInTrackerTest {
    private lateinit var graph: SignInGraph

    @Before
    fun start() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        graph = SignInGraph(ApplicationProvider.getApplicationContext(), Brand.KINRGY)
    }

    @After
    fun stop() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    private fun classAt(studioId: String, status: BookingStatus2): ScheduleItem =
        graph.brandRepository.getClassSchedule(studioId, days = 3).blockingGet().first().toScheduleItem(null).copy(status = status)

    private fun CheckInTracker.statusOf(item: ScheduleItem) = applyScheduleStatuses(listOf(item))!!.single().status

    @Test
    fun theMembersPlaceTurnsBookingsIntoCheckInsOnlyWhereTheStudioNeedsIt() {
        val tracker = CheckInTracker()
        val riverside = classAt("102", BookingStatus2.BOOKED)
        val key = riverside.classDetails.clubreadyId!!
        assertEquals(BookingStatus2.BOOKED, tracker.statusOf(riverside))

        tracker.putStatuses(mapOf(key to Direction.ENTER))
        assertEquals(BookingStatus2.CHECK_IN, tracker.statusOf(riverside))
        val disabled = riverside.copy(classDetails = riverside.classDetails.copy(
            studio = riverside.studio.copy(disableCheckins = true)))
        assertEquals(BookingStatus2.BOOKED, tracker.statusOf(disabled))

        tracker.putStatuses(mapOf(key to Direction.EXIT))
        assertEquals(BookingStatus2.BOOKED, tracker.statusOf(riverside.copy(status = BookingStatus2.CHECK_IN)))

        // Downtown needs no geolocation: the server's check-in stands whatever the direction.
        val downtown = classAt("101", BookingStatus2.CHECK_IN)
        tracker.putStatuses(mapOf(downtown.classDetails.clubreadyId!! to Direction.EXIT))
        assertEquals(BookingStatus2.CHECK_IN, tracker.statusOf(downtown))
    }
}
