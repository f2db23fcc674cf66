package app.analytics2

import analytics.events.AnalyticsEvent
import analytics.events.BookParams
import analytics.events.BookTap
import android.app.Application
import app.dto.InstructorParams
import app.dto.LocationParams
import com.amplitude.api.AmplitudeClient
import com.google.gson.Gson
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

    private val logged = mutableListOf<Pair<String, JSONObject?>>()

    private val amplitude = object : AmplitudeClient() {
        override fun logEvent(eventType: String, eventProperties: JSONObject?) {
            logged += eventType to eventProperties
        }
    }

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
        assertFalse(properties.has("Class"))
    }

    @Test
    fun eventWithoutParametersIsSentWithoutProperties() {
        tracker.logEvent(object : AnalyticsEvent("home_tap find studio") {})

        assertEquals("home_tap find studio" to null, logged.single())
    }
}
