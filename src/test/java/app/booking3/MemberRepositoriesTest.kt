/*
 * Builds the repositories by hand from the network and storage factories, against a local backend
 * server and an in-memory Room database, then drives real HTTP calls through them. signIn logs in
 * before any repository is built, and the helpers read spots, credits and reminder rows straight
 * from the APIs and the DAO, so each test can compare state before and after a repository call.
 * stop closes the database, stops the server and clears the URL property.
 */
package app.booking3

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import analytics.events.AnalyticsTracker
import app.analytics2.AmplitudeEventTracker
import app.data.PreferenceStore
import app.data.storage.BookingReminderScheduler
import app.main.CommunicationBusImpl
import app.network.DefaultNetworkModule
import app.text.TextMerger
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import app.studio2.BookingStatus2
import booking.channel.BookingType
import com.amplitude.api.Amplitude
import com.cyvator.api.BrandApi
import com.cyvator.api.PackagesApi
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.rating.ClassReview
import com.cyvator.logic.cache.CacheDatabase
import app.review.toQuestionModel
import kotlinx.coroutines.runBlocking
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
import network.PackagesApiFactory
import network.RetrofitFactory
import network.StudiosApiFactory
import network.UserApiFactory
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import schedulers.SchedulersProviderFactory
import studios.Brand
import javax.inject.Provider

/**
 * The member's repositories against the backend stand-in, signed in through AuthService, all built
 * from the factories and parts the graph uses: a booking takes a spot and a credit, keeps its
 * reminders and lists with its studio, cancelling gives them back; a full class puts the member on
 * its waitlist; a profile update is stored by the server and cached for the next load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberRepositoriesTest {
    /**
     * Robolectric's application context, used for Room, shared preferences and the push session
     * manager.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the blockingGet calls on DAO queries run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).allowMainThreadQueries().build()
    /**
     * lateinit because these are only built in signIn, after the server has started.
     */
    private lateinit var brandApi: BrandApi
    private lateinit var packagesApi: PackagesApi
    private lateinit var bookings: BookingRepository
    private lateinit var profiles: ProfileRepository

    // Robolectric has no AndroidKeyStore, which the graph's KeystoreRsaCipher needs; this stands in
    // for the device's key store when AuthService keeps the password.
    private val deviceKeyStore = object : TextMerger {
        override fun merge(first: String, second: String): String? = null
        override fun decorate(first: String, second: String): String = second
    }

    @Before
    fun signIn() {
        // The server's URL is published as a system property before any network factory is called.
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.CYCLE_BAR_AU, "release", "1", 1, "1", "")
        // GsonFactory takes providers, hence the lambdas; the one Gson it builds is shared by
        // preferences, the JSON converter and the tracker.
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() }).get()
        val prefs = PreferenceStore(context.getSharedPreferences("prefs", Context.MODE_PRIVATE), gson)
        // The same PreferenceStore goes to the authentication source here and to AuthService
        // below, so both work from one store.
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(prefs, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, { gson }), Provider { config })
        val bus = CommunicationBusImpl()
        // The library's shared Amplitude client receives any events tracked during these tests.
        val tracker: AnalyticsTracker = AmplitudeEventTracker(Amplitude.getInstance(), gson)
        val authService = AuthService(AuthApiFactory.create(module, retrofit).get(), db, db.bookingDao(), prefs, bus,
            deviceKeyStore, tracker, PushSessionManager(context as Application, config),
            SchedulersProviderFactory.create().get())
        // Blocking on login makes sign-in finish before any repository is created or called.
        authService.login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        brandApi = BrandApiFactory.create(module, retrofit).get()
        packagesApi = PackagesApiFactory.create(module, retrofit).get()
        val studiosApi = StudiosApiFactory.create(module, retrofit).get()
        // StudioRepository is built only to feed the ClassCatalogRepository that ProfileRepository
        // needs.
        val studios = StudioRepository(studiosApi, prefs, db.bookingDao(), db.notificationDao(), authService, config, bus)
        profiles = ProfileRepository(authService, ClassCatalogRepository(brandApi, config, db.bookingDao(), bus, studios),
            UserApiFactory.create(module, retrofit).get(), brandApi, db.studioDao(), db.bookingDao(), studiosApi, prefs,
            db.profileDao(), bus, config, tracker)
        // bookingsDao, which differs from the bookingDao used above, goes to both the repository
        // and the reminder scheduler, and reminders() reads that same DAO.
        bookings = BookingRepository(BookingApiFactory.create(module, retrofit).get(), db.bookingsDao(),
            BookingReminderScheduler(db.bookingsDao()), bus, prefs)
    }

    @After
    fun stop() {
        db.close()
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    /**
     * Asks studio 101 for today through three days ahead and drops classes that have already
     * started, so no test picks a past class.
     */
    private fun upcoming(): List<ScheduleEntry> =
        brandApi.getClassSchedule("101", LocalDate(), LocalDate().plusDays(3)).blockingGet().scheduleEntries.filter { it.startsAt.isAfterNow }

    /**
     * Re-reads the schedule on each call, so the count reflects the server after a booking or
     * cancel; throws if the class is no longer listed.
     */
    private fun freeSpots(id: String) = upcoming().first { it.id == id }.freeSpots

    /**
     * Credits left across all purchased packages; packages with 3 and 2 remaining give 5, and one
     * booking should leave 4.
     */
    private fun credits() = packagesApi.getPurchasedPackages("101").blockingGet().purchases.sumOf { it.creditCountRemaining }

    /**
     * Each reminder is a booking row tagged with a notification type; the set ignores duplicates
     * and order.
     */
    private fun reminders(bookingId: String) =
        db.bookingsDao().getAllBookings().blockingGet().filter { it.bookingId == bookingId }.map { it.notificationType }.toSet()

    @Test
    fun bookingTakesASpotAndACreditAndCancellingGivesThemBack() {
        // Far enough ahead that cancelling is free.
        val entry = upcoming().first { !it.isFull && it.roomId == null && it.startsAt.isAfter(DateTime.now().plusHours(13)) }
        val spots = entry.freeSpots
        val credits = credits()

        val booking = bookings.makeBooking("101", entry.id, BookingRequest(waitlist = false)).blockingGet()

        assertEquals(BookingStatus.BOOKED, booking.status)
        // A class that showed 5 free spots must now show 4.
        assertEquals(spots - 1, freeSpots(entry.id))
        assertEquals(credits - 1, credits())
        // single fails if the booking is listed twice or not at all.
        val listed = bookings.fetchBookingDtos().blockingGet().single { it.bookingId == booking.id }
        assertEquals(BookingStatus2.BOOKED, listed.status)
        assertEquals("Cyvator Cycle Downtown", listed.location.name)
        // A confirmed booking gets all three reminder types: 24 hours, 1 hour and check-in.
        assertEquals(
            setOf(BookingType.BOOKING_REMINDER_24_HOUR.value, BookingType.BOOKING_REMINDER_1_HOUR.value, BookingType.BOOKING_REMINDER_CHECKIN.value),
            reminders(booking.id),
        )

        bookings.cancelBooking("101", booking.id, sendNotifications = false).blockingGet()

        assertEquals(spots, freeSpots(entry.id))
        assertEquals(credits, credits())
        // Cancelling removes the booking from the list and deletes its reminder rows.
        assertTrue(bookings.fetchBookingDtos().blockingGet().none { it.bookingId == booking.id })
        assertTrue(reminders(booking.id).isEmpty())
    }

    @Test
    fun aFullClassPutsTheMemberOnItsWaitlistWithOnlyTheDayBeforeReminder() {
        // Throws if the server offers no full class in the window.
        val full = upcoming().first { it.isFull }
        val credits = credits()

        val booking = bookings.makeBooking("101", full.id, BookingRequest(waitlist = true)).blockingGet()

        assertEquals(BookingStatus.WAITLISTED, booking.status)
        // Joining a waitlist costs no credit.
        assertEquals(credits, credits())
        // Unlike a booking, a waitlist place keeps only the 24-hour reminder.
        assertEquals(setOf(BookingType.BOOKING_REMINDER_24_HOUR.value), reminders(booking.id))
        assertEquals(BookingStatus2.WAITLISTED, bookings.fetchBookingDtos().blockingGet().single { it.bookingId == booking.id }.status)
    }

    @Test
    fun aProfileUpdateIsStoredByTheServerAndCachedForTheNextLoad() {
        // blockingFirst takes the first emission of the profile stream.
        val profile = profiles.loadUserProfile(false).blockingFirst()

        profiles.updateProfile(profile.copy(firstName = "Robin")).blockingGet()

        assertEquals("Robin", profiles.loadUserProfile(true).blockingFirst().firstName)
        // The cached row is keyed by the login email, so it is found without another server call.
        assertEquals("Robin", db.profileDao().findById("member@example.com").blockingGet()?.firstName)
    }

    @Test
    fun aRatedClassReviewReachesTheServerWhichThenStopsAsking() {
        val data = profiles.getReviewQuestions().blockingGet().data
        assertTrue(data.isRequested)
        // The review is rebuilt from the server's questions, and every question gets five stars
        // before it is submitted.
        val review = ClassReview(true, data.questions!!.map { it.toQuestionModel() }, data.lastCompletedBooking)
        review.questions.forEach { it.userResponseModel.stars = 5f }

        // submitClassReview suspends, so runBlocking waits for its result.
        assertTrue(runBlocking { profiles.submitClassReview(review, false) }.success)
        // Once a review is accepted, the server stops requesting one.
        assertFalse(profiles.getReviewQuestions().blockingGet().data.isRequested)
    }
}
