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
import app.core.utils.SchedulersProvider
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
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import fitness.model.AppConfig
import network.AuthApiFactory
import network.BookingApiFactory
import network.BrandApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import okhttp3.OkHttpClient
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
import studios.Brand
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * A member signed in to a studio whose check-ins need the member on site (Riverside, in the
 * backend stand-in's seed) books a class there; half an hour before it starts the scheduler fetches
 * the booking, and the member's location coming within 0.1 mile of the studio, then leaving, is
 * published as the booking's geofence entry, then exit.
 *
 * The scheduler's debounces run on the computation scheduler, here a test clock moved on by hand;
 * its subscriptions are made on the calling thread (the io scheduler is the trampoline), so no
 * event posted to the bus comes before they are in place. Results arrive on the main looper.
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

    private val clock = TestScheduler().also { clock -> RxJavaPlugins.setComputationSchedulerHandler { clock } }

    @After
    fun stop() {
        RxJavaPlugins.reset()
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
            { ClientHeaders() }, { AuthenticationSource(prefs, config) }).get()
        val retrofit = RetrofitFactory.create(module, Provider { client }, JsonConverterFactory.create(module, { gson }), Provider { config })
        val bus = CommunicationBusImpl()
        val tracker: AnalyticsTracker = AmplitudeEventTracker(Amplitude.getInstance(), gson)
        val schedulers = object : SchedulersProvider() {
            override fun ioScheduler(): Scheduler = Schedulers.trampoline()
        }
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
        settle(client)
        assertEquals(1, triggered.size)
        bus.postResult(UiEvent.UserLocationChange(at(40.7128, -74.0060)))
        settle(client)

        assertEquals(listOf(mapOf(entry.clubreadyId to Direction.ENTER), mapOf(entry.clubreadyId to Direction.EXIT)), triggered)
    }

    /**
     * Lets the debounces' time pass and runs what they hand to the main looper. A bookings request
     * then started runs on the HTTP client's own threads (Retrofit's RxJava 3 adapter calls
     * asynchronously) and hands its reply to the main looper before the call counts as finished, so
     * the looper runs again once no call is running.
     */
    private fun settle(client: OkHttpClient) {
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        repeat(1000) { if (client.dispatcher.runningCallsCount() > 0) Thread.sleep(10) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
