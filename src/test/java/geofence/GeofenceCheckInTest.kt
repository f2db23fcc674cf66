package geofence

import analytics.events.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.location.Location
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AmplitudeEventTracker
import app.booking2.Direction
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.PushSessionManager
import app.data.PreferenceStore
import app.data.storage.BookingReminderScheduler
import app.main.CommunicationBusImpl
import app.main.UiEvent
import app.network.DefaultNetworkModule
import app.text.TextMerger
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import com.amplitude.api.Amplitude
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.logic.cache.CacheDatabase
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import network.AuthApiFactory
import network.BookingApiFactory
import network.BrandApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import schedulers.SchedulersProviderFactory
import studios.Brand
import javax.inject.Provider

/**
 * A member signed in to a studio whose check-ins need the member on site (Riverside, in the
 * backend stand-in's seed) books a class there; half an hour before it starts the scheduler fetches
 * the booking, and the member's location coming within 0.1 mile of the studio, then leaving, is
 * published as the booking's geofence entry, then exit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeofenceCheckInTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).allowMainThreadQueries().build()

    // Robolectric has no AndroidKeyStore; this stands in for the device's key store.
    private val deviceKeyStore = object : TextMerger {
        override fun merge(first: String, second: String): String? = null
        override fun decorate(first: String, second: String): String = second
    }

    @After
    fun stop() {
        DateTimeUtils.setCurrentMillisSystem()
        db.close()
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    private fun at(latitude: Double, longitude: Double) = Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun comingNearTheStudioBeforeTheClassEntersItsGeofenceAndLeavingExits() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.CYCLE_BAR, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() }).get()
        val prefs = PreferenceStore(context.getSharedPreferences("prefs", Context.MODE_PRIVATE), gson)
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(prefs, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, { gson }), Provider { config })
        val bus = CommunicationBusImpl()
        val tracker: AnalyticsTracker = AmplitudeEventTracker(Amplitude.getInstance(), gson)
        val schedulers = SchedulersProviderFactory.create().get()
        val authService = AuthService(AuthApiFactory.create(module, retrofit).get(), db, db.bookingDao(), prefs, bus,
            deviceKeyStore, tracker, PushSessionManager(context as Application, config), schedulers)
        authService.login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        val bookings = BookingRepository(BookingApiFactory.create(module, retrofit).get(), db.bookingsDao(),
            BookingReminderScheduler(db.bookingsDao()), bus, prefs)
        val entry = BrandApiFactory.create(module, retrofit).get()
            .getClassSchedule("102", LocalDate(), LocalDate().plusDays(3)).blockingGet().scheduleEntries
            .first { !it.isFull && it.startsAt.isAfter(DateTime.now().plusHours(3)) }
        bookings.makeBooking("102", entry.id, BookingRequest(waitlist = false)).blockingGet()
        val triggered = mutableListOf<Map<String, Direction>>()
        bus.getResults().filter { it is UiEvent.GeofencesTriggered }
            .subscribe { triggered += (it as UiEvent.GeofencesTriggered).data }
        BookingClassGeofenceScheduler(bookings, authService, bus, schedulers).scheduleGeofenceUpdates()
        DateTimeUtils.setCurrentMillisFixed(entry.startsAt.minusMinutes(30).millis)

        bus.postResult(UiEvent.UserLocationChange(at(40.8010, -73.9705)))
        bus.postResult(UiEvent.Retry)
        awaitEvents(triggered, 1)
        bus.postResult(UiEvent.UserLocationChange(at(40.7128, -74.0060)))
        awaitEvents(triggered, 2)

        assertEquals(listOf(mapOf(entry.clubreadyId to Direction.ENTER), mapOf(entry.clubreadyId to Direction.EXIT)), triggered)
    }

    private fun awaitEvents(events: List<*>, count: Int) {
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (events.size >= count) return
            Thread.sleep(50)
        }
    }
}
