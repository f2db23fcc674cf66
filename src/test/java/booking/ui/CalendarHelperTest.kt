package booking.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.studio2.BookingStatus2
import app.testing.AppTestRunner
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.RoomCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A room's free seats are counted over all its rows (the instructor's cell and taken seats left
 * out); a waitlist label shows the member's position, the plain label without one.
 */
@RunWith(AppTestRunner::class)
class CalendarHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun freeSeatsAndWaitlistLabels() {
        val room = Room("r", "Studio A", 2, 2, listOf(
            listOf(RoomCell.Instructor("i"), RoomCell.Seat("1", false, "1")),
            listOf(RoomCell.Seat("2", true, "2"), RoomCell.Seat("3", false, "3"))
        ), null)
        assertEquals("2 seats available", room.formatAvailableSeats(context.resources, context).toString())

        assertEquals("Waitlist #3", BookingStatus2.WAITLISTED.statusLabel(context, 3))
        assertEquals("Waitlisted", BookingStatus2.WAITLISTED.statusLabel(context, null))
    }
}
