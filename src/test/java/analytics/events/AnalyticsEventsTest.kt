/*
 * Checks that the booking, instructor-view and card-failure events turn the objects they are given
 * into an event name and a parameter map under fixed labels. Each test builds its events directly
 * and compares eventName and parameters, so no tracker or network is involved.
 */
package analytics.events

import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventsTest {

    /**
     * Shared fixtures, compared by equality inside the expected maps, so each map value must be
     * these same objects.
     */
    private val location = LocationParams("12", "Downtown", false, null, "CA")
    private val instructor = InstructorParams("7", null)
    private val classDetails = ClassParams(
        "c1", "Flow", null, null, 50, 20, null, null, "2026-12-14", "10:00", null
    )

    @Test
    fun bookingEventsSendOnlyTheGivenBookParams() {
        // With the first argument null, the expected maps below hold only Class, Instructor and
        // Location, with no referring-screen key.
        val params = BookParams(null, location, classDetails, instructor, null)

        val waitlist = ConfirmWaitlist(params)
        val book = BookTap(params)

        assertEquals("waitlist_tap confirm", waitlist.eventName)
        assertEquals(
            mapOf("Class" to classDetails, "Instructor" to instructor, "Location" to location),
            waitlist.parameters
        )
        // The two events differ in name but must build the same map from the same BookParams.
        assertEquals(waitlist.parameters, book.parameters)
    }

    @Test
    fun viewInstructorTellsTheScheduleFromTheClassDetail() {
        val fromSchedule = ViewInstructor(location, instructor)
        // Passing the class changes the event name and adds a Class entry to the map.
        val fromClassDetail = ViewInstructor(location, instructor, classDetails)

        assertEquals("class schedule_view instructor", fromSchedule.eventName)
        assertEquals(mapOf("Location" to location, "Instructor" to instructor), fromSchedule.parameters)
        assertEquals("class detail_tap instructor", fromClassDetail.eventName)
        assertEquals(
            mapOf("Location" to location, "Class" to classDetails, "Instructor" to instructor),
            fromClassDetail.parameters
        )
    }

    @Test
    fun cardFailureWithoutPackageLeavesThePackageKeyOut() {
        // A null package is left out of the map, not stored as a null value, so only two entries
        // remain.
        val event = AddNewCardFailure(location, null, "purchase")

        assertEquals(mapOf("Location" to location, "referring screen" to "purchase"), event.parameters)
    }
}
