/*
 * Builds HomeViewModel by hand from the app's factories and repositories. It uses an in-memory
 * Room cache, a PreferenceStore on a test SharedPreferences file, and network clients that reach
 * the local BackendServer. openHome signs the member in through AuthService, wires the studio,
 * catalog and profile repositories and two module providers, then resumes the view model and sends
 * Init. I/O and main-thread work run on trampoline schedulers, so they happen on the calling
 * thread. Computation work waits on a TestScheduler that the test moves forward 400 ms after each
 * load request.
 */
package app.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import analytics.events.AnalyticsTracker
import app.analytics2.AmplitudeEventTracker
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.booking3.PushSessionManager
import app.booking3.StudioRepository
import app.booking7.HomeEvent
import app.booking7.HomeModule
import app.cache.XpassCacheManager
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.inject.NavigationAction
import app.inject.ViewState
import app.main.CommunicationBusImpl
import app.main.UiEvent
import app.network.DefaultNetworkModule
import app.resources.StringLookup
import app.text.TextMerger
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import booking.PreferenceModule
import com.amplitude.api.Amplitude
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.logic.cache.CacheDatabase
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import network.AuthApiFactory
import network.BrandApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import network.StudiosApiFactory
import network.UserApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studios.Brand
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The home dashboard of a signed-in member, loaded by HomeViewModel from the backend stand-in
 * through the repositories and the module providers: the studio's promo cards and referral offer,
 * and the app download for a studio that has moved to the member platform.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric runs the test on the main thread, and the trampoline schedulers keep database
     * calls there. Room rejects that unless main-thread queries are allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Virtual time: anything put on computationScheduler runs only when advanceTimeBy moves this
     * clock.
     */
    private val clock = TestScheduler()
    private val schedulers = object : SchedulersProvider() {
        override fun ioScheduler(): Scheduler = Schedulers.trampoline()
        override fun computationScheduler(): Scheduler = clock
        override fun mainThreadScheduler(): Scheduler = Schedulers.trampoline()
    }
    /**
     * Its registry is never moved through lifecycle states; it only serves as the argument to
     * onResume.
     */
    private val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
    private lateinit var prefs: PreferenceStore

    // Robolectric has no AndroidKeyStore, which the graph's KeystoreRsaCipher needs; this stands in
    // for the device's key store when AuthService keeps the password.
    private val deviceKeyStore = object : TextMerger {
        // merge always yields null and decorate returns its second argument unchanged, so nothing
        // here touches a key store.
        override fun merge(first: String, second: String): String? = null
        override fun decorate(first: String, second: String): String = second
    }
    private lateinit var viewModel: HomeViewModel
    /**
     * Filled by the subscription in openHome; the app-download test asserts on it directly.
     */
    private val actions = mutableListOf<NavigationAction>()
    /**
     * The same bus goes to AuthService, the repositories and the view model, so posting
     * UiEvent.Opened from the test reaches all of them.
     */
    private val bus = CommunicationBusImpl()

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
    }

    @After
    fun stop() {
        db.close()
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    /** Signs the member in at the studio and opens the home screen's view model. */
    private fun openHome(studioId: String, studioName: String, email: String = "member@example.com", password: String = "Passw0rd!") {
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.CYCLE_BAR_AU, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() }).get()
        // Created before the HTTP client because AuthenticationSource takes it. The first test
        // later polls it for what the home load stored.
        prefs = PreferenceStore(context.getSharedPreferences("home-test", Context.MODE_PRIVATE), gson)
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(prefs, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, { gson }), Provider { config })
        val tracker: AnalyticsTracker = AmplitudeEventTracker(Amplitude.getInstance(), gson)
        val auth = AuthService(AuthApiFactory.create(module, retrofit).get(), db, db.bookingDao(), prefs, bus,
            deviceKeyStore, tracker, PushSessionManager(context as Application, config), schedulers)
        // blockingGet finishes the login before any repository or the view model is created.
        auth.login(LoginRequest(studioId, studioName, email, password)).blockingGet()
        val studiosApi = StudiosApiFactory.create(module, retrofit).get()
        val brandApi = BrandApiFactory.create(module, retrofit).get()
        val studios = StudioRepository(studiosApi, prefs, db.bookingDao(), db.notificationDao(), auth, config, bus)
        val catalog = ClassCatalogRepository(brandApi, config, db.bookingDao(), bus, studios)
        val profiles = ProfileRepository(auth, catalog, UserApiFactory.create(module, retrofit).get(), brandApi, db.studioDao(),
            db.bookingDao(), studiosApi, prefs, db.profileDao(), bus, config, tracker)
        // ProviderFilter chooses only among these two providers.
        val providers = setOf(PreferenceModule(prefs), StudioInfoModuleProvider(auth, config.brand, schedulers, studios))
        viewModel = HomeViewModel(ModuleListHelper(), PublishSubject.create(), ProviderFilter(auth, catalog, providers), schedulers,
            bus, auth, profiles, catalog, object : StringLookup { override fun getString(resId: Int) = context.getString(resId) },
            tracker, XpassCacheManager(context), prefs)
        // Subscribed before onResume and Init, so navigation from the very first load is recorded.
        viewModel.actions.subscribe { actions += it }
        viewModel.onResume(owner)
        viewModel.sendEvent(HomeEvent.Init(null))
        // Moving the TestScheduler 400 ms lets work the view model scheduled on the computation
        // scheduler run now.
        clock.advanceTimeBy(400, TimeUnit.MILLISECONDS)
    }

    @Test
    fun signedInMembersDashboardShowsTheStudiosPromoCardsAndReferralOffer() {
        openHome("102", "Cyvator Cycle Riverside")
        // The promo cards and offers arrive from the network after the first load has drawn the
        // modules; they are kept for the next load, which the bus starts when the screen opens.
        val deadline = System.currentTimeMillis() + 5_000
        // The loop only sleeps and never idles the looper, so these values are written by another
        // thread; the wait is capped at 5 s.
        while ((prefs.homePromoCards == null || !prefs.isMobileReferralEnabled) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The reload reads the promo cards and referral flag that are now held in prefs.
        bus.postResult(UiEvent.Opened)
        clock.advanceTimeBy(400, TimeUnit.MILLISECONDS)

        val state = viewModel.state
        assertEquals("Maya", state.userName)
        assertEquals(false, state.isGuestMode)
        assertEquals("102", state.currentStudio?.id)
        // single() also proves that the promo card module is the only module drawn for this
        // studio.
        val promos = state.modules.single() as HomeModule.HomePromoCardModule
        assertEquals(ViewState.DATA, promos.state)
        // Expected: a titled card not marked googleAd, then an untitled card marked googleAd.
        assertEquals(listOf("Winter challenge" to false, null to true), promos.promos?.map { it.title to it.googleAd })
        assertTrue(prefs.isMobileReferralEnabled)
        // Studio 102 must not trigger the app download.
        assertTrue(actions.none { it is NavigationAction.Navigate && it.screenName == "indigo_app_download" })
    }

    @Test
    fun studioOnTheMemberPlatformSendsTheMemberToTheAppDownloadInsteadOfLoading() {
        // A different seeded member at studio 201. No reload is posted, so only the first load is
        // checked.
        openHome("201", "Cyvator Row Uptown", "row@example.com", "Row!pass1")

        // Exactly one action, the download navigation, and no modules below: the load stops
        // instead of drawing the dashboard.
        val download = actions.single() as NavigationAction.Navigate
        assertEquals("indigo_app_download", download.screenName)
        assertTrue(viewModel.state.modules.isEmpty())
    }
}
