package app.viewmodel

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.UserProperty
import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.booking3.AuthService
import app.booking3.PushSessionManager
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.inject.NavigationAction
import app.main.CommunicationBusImpl
import app.main.Syncable
import app.network.DefaultNetworkModule
import app.performance.Effect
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
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studios.Brand
import javax.inject.Provider

/**
 * A member signed in to the backend stand-in logs out from the logout sheet's view model: the
 * session, token and cached favourites are gone, the xpass side is refreshed, and the screen is
 * sent to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    @Test
    fun logoutClearsTheSessionAndGoesToSignIn() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.KINRGY, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() })
        val preferences = PreferenceStore(context.getSharedPreferences("logout-test", Context.MODE_PRIVATE), gson.get())
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(preferences, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, gson), Provider { config })
        val database = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).allowMainThreadQueries().build()
        val schedulers = object : SchedulersProvider() {
            override fun ioScheduler(): Scheduler = Schedulers.trampoline()
            override fun computationScheduler(): Scheduler = Schedulers.trampoline()
            override fun mainThreadScheduler(): Scheduler = Schedulers.trampoline()
        }
        val tracker = object : AnalyticsTracker {
            override fun trackEvent(name: String, properties: Map<String, Any?>?) {}
            override fun trackEvents(vararg events: UserProperty) {}
            override fun identify(userId: String) {}
            override fun flush() {}
            override fun logEvent(event: AnalyticsEvent) {}
        }
        val keys = object : TextMerger {
            override fun merge(first: String, second: String) = second
            override fun decorate(first: String, second: String) = second
        }
        val authService = AuthService(AuthApiFactory.create(module, retrofit).get(), database, database.bookingDao(),
            preferences, CommunicationBusImpl(), keys, tracker, PushSessionManager(context, config), schedulers)
        authService.login(LoginRequest("101", "Irvine", "member@example.com", "Passw0rd!")).blockingGet()
        assertTrue(authService.isLoggedIn())
        var xpassRefreshed = false
        val viewModel = LogoutViewModel(schedulers, authService, object : Syncable {
            override suspend fun refresh() { xpassRefreshed = true }
        })
        val actions = viewModel.actions.test()
        viewModel.onResume(object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        })

        viewModel.sendEvent(Effect.None)

        assertFalse(authService.isLoggedIn())
        assertNull(authService.getCurrentSession())
        assertEquals("", authService.getStoredAccountId())
        assertTrue(xpassRefreshed)
        assertEquals("LOGIN", (actions.values().single() as NavigationAction.Navigate2).screenName)
    }
}
