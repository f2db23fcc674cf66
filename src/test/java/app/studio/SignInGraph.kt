/*
 * Assembles the sign-in services tests need from one chain: gson, a preference store, an HTTP
 * client given an authentication source over that store, Retrofit, and an in-memory Room cache.
 * These feed auth, studio, catalog, profile, booking, package and referral objects, which share
 * that store, database and bus. Retrofit is created in the field initializers, so the tests set
 * the api URL property before constructing a graph.
 */
package app.studio

import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.net.ConnectivityManager
import androidx.room.Room
import app.analytics2.AmplitudeEventTracker
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.GeocoderService
import app.booking3.PackageRepository
import app.booking3.ProfileRepository
import app.booking3.PushSessionManager
import app.booking3.ReferralService
import app.booking3.StudioRepository
import app.booking6.ErrorMapper
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.data.storage.BookingReminderScheduler
import app.main.CommunicationBusImpl
import app.network.DefaultNetworkModule
import app.text.TextMerger
import auth.AuthenticationSource
import auth.ClientHeaders
import com.amplitude.api.Amplitude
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
import network.PackagesApiFactory
import network.ReferApiFactory
import network.RetrofitFactory
import network.StudiosApiFactory
import network.UserApiFactory
import resources.AppStringProvider
import studios.Brand
import javax.inject.Provider

/**
 * The sign-in services joined as the app's graph joins them, the members client pointed by the
 * cyvator.api.url setting (the graph itself waits on other parts). Robolectric has no Android key
 * store, so the stored password is sealed here by a plain reversible cipher instead.
 */
class SignInGraph(app: Application, brand: Brand = Brand.PURE_BARRE) {
    /**
     * A fixed app config in which the brand is the only choice left to the caller. The push
     * session manager and several repositories take it.
     */
    val config = AppConfig("https://members.invalid/", brand, "release", "1", 1, "1", "")
    private val module = DefaultNetworkModule()
    private val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
        { RoomCellConverter() }, { OpeningHoursConverter() }).get()
    /**
     * This one store, under its own preferences file, is handed to the authentication source,
     * authService and several repositories.
     */
    val preferenceStore = PreferenceStore(app.getSharedPreferences("sign-in", Context.MODE_PRIVATE), gson)
    private val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
        { ClientHeaders() }, { AuthenticationSource(preferenceStore, config) })
    /**
     * get() resolves the provider once, so every API factory below is given the same Retrofit
     * instance.
     */
    private val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module) { gson }, Provider { config }).get()
    /**
     * In-memory, so cached rows end with the graph. Main-thread queries are allowed because the
     * tests call the repositories directly from the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, CacheDatabase::class.java).allowMainThreadQueries().build()
    val bus = CommunicationBusImpl()
    val schedulers = SchedulersProvider()
    val analyticsTracker = AmplitudeEventTracker(Amplitude.getInstance(), gson)
    val authService = AuthService(AuthApiFactory.create(module) { retrofit }.get(), database, database.bookingDao(),
        preferenceStore, bus, PlainCipher, analyticsTracker, PushSessionManager(app, config), schedulers)
    private val studiosApi = StudiosApiFactory.create(module) { retrofit }.get()
    private val brandApi = BrandApiFactory.create(module) { retrofit }.get()
    val studioRepository = StudioRepository(studiosApi, preferenceStore, database.bookingDao(), database.notificationDao(),
        authService, config, bus)
    val brandRepository = ClassCatalogRepository(brandApi, config, database.bookingDao(), bus, studioRepository)
    val profileRepository = ProfileRepository(authService, brandRepository, UserApiFactory.create(module) { retrofit }.get(),
        brandApi, database.studioDao(), database.bookingDao(), studiosApi, preferenceStore, database.profileDao(), bus,
        config, analyticsTracker)
    val geocoderService = GeocoderService(Geocoder(app))
    /**
     * The error mapper gets the application's own connectivity service and string resources, so
     * its messages come from the app's strings.
     */
    val errorMessageProvider = ErrorMapper(app.getSystemService(ConnectivityManager::class.java), AppStringProvider(app), gson)
    val bookingRepository = BookingRepository(BookingApiFactory.create(module) { retrofit }.get(), database.bookingsDao(),
        BookingReminderScheduler(database.bookingsDao()), bus, preferenceStore)
    val packageRepository = PackageRepository(PackagesApiFactory.create(module) { retrofit }.get(), authService, bus, analyticsTracker)
    val referralService = ReferralService(ReferApiFactory.create(module) { retrofit }.get(), authService)
}

/**
 * Both methods ignore the first argument and return the second reversed, so applying either twice
 * gives back the original text; merging "abc" yields "cba".
 */
private object PlainCipher : TextMerger {
    override fun merge(first: String, second: String): String? = second.reversed()
    override fun decorate(first: String, second: String): String = second.reversed()
}
