/*
 * Builds by hand the networking, cache and repository objects that the view model tests pass to
 * their view models. It points them at a BackendServer whose URL start() puts in the
 * cyvator.api.url system property before the constructor runs. Construction logs the seeded member
 * in, so each repository starts with a signed-in session. stop() clears the property and shuts the
 * server down, and the tests call it from @After. Every Rx scheduler here is trampoline, so
 * scheduled work runs on the calling thread, and awaitState handles what answers elsewhere.
 */
package app.viewmodel

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.UserProperty
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.FendeTraRepository
import app.booking3.ProfileRepository
import app.booking3.PushSessionManager
import app.booking3.StudioRepository
import app.booking6.ErrorMapper
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.inject.BaseViewModel
import app.main.CommunicationBusImpl
import app.network.DefaultNetworkModule
import app.text.TextMerger
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.logic.cache.CacheDatabase
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import network.AuthApiFactory
import network.BrandApiFactory
import network.ClassPointsApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import network.StudiosApiFactory
import network.UserApiFactory
import resources.AppStringProvider
import studios.Brand
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The seeded member signed in to studio 101 of the backend stand-in (which must be started first),
 * with the repositories as the graph builds them over an in-memory cache.
 */
class SignedInMember {
    val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every AnalyticsEvent logged through tracker is appended here in order.
     */
    val events = mutableListOf<AnalyticsEvent>()
    /**
     * Trampoline runs each task on the thread that subscribes, so subscribeOn and observeOn in the
     * repositories add no thread hops and the tests stay sequential.
     */
    val schedulers = object : SchedulersProvider() {
        override fun ioScheduler(): Scheduler = Schedulers.trampoline()
        override fun computationScheduler(): Scheduler = Schedulers.trampoline()
        override fun mainThreadScheduler(): Scheduler = Schedulers.trampoline()
    }
    /**
     * Only logEvent records anything; trackEvent, trackEvents, identify and flush do nothing.
     */
    val tracker = object : AnalyticsTracker {
        override fun trackEvent(name: String, properties: Map<String, Any?>?) {}
        override fun trackEvents(vararg events: UserProperty) {}
        override fun identify(userId: String) {}
        override fun flush() {}
        override fun logEvent(event: AnalyticsEvent) { events += event }
    }
    private val module = DefaultNetworkModule()
    private val config = AppConfig("https://members.invalid/", Brand.KINRGY, "release", "1", 1, "1", "")
    /**
     * The four converters cover LocalDate, DateTime, RoomCell and OpeningHours. This one provider
     * feeds the preferences, the Retrofit JSON converter and ErrorMapper.
     */
    private val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
        { RoomCellConverter() }, { OpeningHoursConverter() })
    /**
     * A PreferenceStore over the SharedPreferences file "member". The same store goes to
     * AuthenticationSource and to the repositories.
     */
    val preferences = PreferenceStore(context.getSharedPreferences("member", Context.MODE_PRIVATE), gson.get())
    val retrofit = RetrofitFactory.create(module, OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
        { ClientHeaders() }, { AuthenticationSource(preferences, config) }), JsonConverterFactory.create(module, gson), Provider { config })
    /**
     * The Room database lives only in memory, so each SignedInMember starts with an empty cache.
     * allowMainThreadQueries lets DAO calls run on the test thread, where trampoline puts them.
     */
    val database = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).allowMainThreadQueries().build()
    val bus = CommunicationBusImpl()
    /**
     * Both merge and decorate return their second argument.
     */
    private val keys = object : TextMerger {
        override fun merge(first: String, second: String) = second
        override fun decorate(first: String, second: String) = second
    }
    val authService = AuthService(AuthApiFactory.create(module, retrofit).get(), database, database.bookingDao(),
        preferences, bus, keys, tracker, PushSessionManager(context, config), schedulers)
    private val studiosApi = StudiosApiFactory.create(module, retrofit).get()
    private val brandApi = BrandApiFactory.create(module, retrofit).get()
    /**
     * The repositories are built in dependency order: studios takes authService, catalog takes
     * studios, and profiles takes authService and catalog.
     */
    val studios = StudioRepository(studiosApi, preferences, database.bookingDao(), database.notificationDao(), authService, config, bus)
    val catalog = ClassCatalogRepository(brandApi, config, database.bookingDao(), bus, studios)
    val profiles = ProfileRepository(authService, catalog, UserApiFactory.create(module, retrofit).get(), brandApi,
        database.studioDao(), database.bookingDao(), studiosApi, preferences, database.profileDao(), bus, config, tracker)
    val fendeTra = FendeTraRepository(ClassPointsApiFactory.create(module, retrofit).get(), bus, preferences)
    val strings = AppStringProvider(context)
    /**
     * The !! makes construction throw if the context gives no ConnectivityManager.
     */
    val errors = ErrorMapper(context.getSystemService(ConnectivityManager::class.java)!!, strings, gson.get())

    init {
        // blockingGet waits for the login answer and throws if it fails, so a failed sign-in fails
        // the test at construction.
        authService.login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
    }

    /** Lets the view model take events, as its screen does once resumed. */
    fun resume(viewModel: BaseViewModel<*, *>) = viewModel.onResume(object : LifecycleOwner {
        // A fresh registry that is never advanced; the owner only gives onResume an argument.
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    })

    /** The first state that passes the check; the members client answers on its own threads. */
    fun <S : Any> BaseViewModel<S, *>.awaitState(check: (S) -> Boolean): S =
        states.filter(check).timeout(10, TimeUnit.SECONDS).blockingFirst()

    companion object {
        fun start(): SignedInMember {
            // The URL that start returns is set before the constructor runs, so it is in place
            // when the client objects are built and the login in init is made.
            System.setProperty("cyvator.api.url", BackendServer.start(0))
            return SignedInMember()
        }

        fun stop() {
            // The property is cleared before the server stops, so no URL to a stopped server is
            // left for the next test.
            System.clearProperty("cyvator.api.url")
            BackendServer.stop()
        }
    }
}
