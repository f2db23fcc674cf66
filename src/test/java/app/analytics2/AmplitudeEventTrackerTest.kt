/*
 * Checks how AmplitudeEventTracker passes app events and user properties to an AmplitudeClient.
 * The client is an anonymous subclass whose logEvent, identify and setUserId record into the list
 * and field declared beside it, so each test reads back exactly what the tracker sent. Event
 * parameters arrive as a JSONObject serialized through Gson, and a batch of user properties
 * arrives as one Identify.
 */
package app.analytics2

import analytics.events.AnalyticsEvent
import analytics.events.BookParams
import analytics.events.BookTap
import analytics.events.UserProperty
import android.app.Application
import app.dto.InstructorParams
import app.dto.LocationParams
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.google.gson.Gson
import org.joda.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmplitudeEventTrackerTest {

    /**
     * One pair per logEvent call, in call order; single() in the tests fails unless exactly one
     * call was made.
     */
    private val logged = mutableListOf<Pair<String, JSONObject?>>()
    private val identified = mutableListOf<Identify>()
    private var userId: String? = null

    private val amplitude = object : AmplitudeClient() {
        override fun logEvent(eventType: String, eventProperties: JSONObject?) {
            logged += eventType to eventProperties
        }

        override fun identify(identify: Identify) {
            identified += identify
        }

        // Returning the client keeps chained setter calls working.
        override fun setUserId(userId: String?): AmplitudeClient {
            this@AmplitudeEventTrackerTest.userId = userId
            return this
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test starts with empty lists and a
     * null userId.
     */
    private val tracker = AmplitudeEventTracker(amplitude, Gson())

    @Test
    fun loggedEventReachesAmplitudeWithItsPropertiesAsJson() {
        val location = LocationParams("12", "Downtown", false, null, "CA")
        tracker.logEvent(BookTap(BookParams("schedule", location, null, InstructorParams("7", null), null)))

        val (name, properties) = logged.single()
        assertEquals("booking_tap book", name)
        assertEquals("schedule", properties!!.getString("referring screen"))
        assertEquals("Downtown", properties.getJSONObject("Location").getString("locationName"))
        assertEquals("7", properties.getJSONObject("Instructor").getString("instructorId"))
        // The null class in the BookParams leaves the Class key out of the JSON entirely.
        assertFalse(properties.has("Class"))
    }

    @Test
    fun eventWithoutParametersIsSentWithoutProperties() {
        // An event carrying only a name is logged with null properties rather than an empty
        // JSONObject.
        tracker.logEvent(object : AnalyticsEvent("home_tap find studio") {})

        assertEquals("home_tap find studio" to null, logged.single())
    }

    @Test
    fun installDateIsSetOnceWhileOtherPropertiesAreOverwrittenInOneIdentify() {
        tracker.trackEvents(
            UserProperty.AppInstallDate(LocalDate(2026, 3, 5)),
            UserProperty.DateLastUsedApp(LocalDate(2026, 12, 14)),
            UserProperty.UserClubreadyId("cr-9")
        )

        // Identify keeps its operations in a private field, so reflection reads the JSON it built;
        // renaming that field in the library breaks this test.
        val operations = Identify::class.java.getDeclaredField("userPropertiesOperations")
            .apply { isAccessible = true }.get(identified.single()) as JSONObject
        // The dollar is escaped so Kotlin does not read it as a template. The install date goes
        // under $setOnce, which keeps a value already set, while the other properties go under
        // $set, which replaces it.
        assertEquals("2026-03-05", operations.getJSONObject("\$setOnce").getString("app install date"))
        assertEquals("2026-12-14", operations.getJSONObject("\$set").getString("date last used app"))
        assertEquals("cr-9", operations.getJSONObject("\$set").getString("ClubReady ID"))
        // The id property also becomes the client's user id, besides being set as a property.
        assertEquals("cr-9", userId)
    }
}
