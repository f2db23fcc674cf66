/*
 * Builds the networking chain by hand: gson converters, a preference store, an HTTP client given
 * an authentication source over that store, and Retrofit. It then signs in against a locally
 * started backend and asks the activity paging source for its first page. The returned access
 * token is saved into the same preference store the authentication source was given before
 * loading. The first page is expected to hold two named entries and no next key.
 */
package app.rewards

import android.app.Application
import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.booking3.FendeTraRepository
import app.data.PreferenceStore
import app.main.CommunicationBusImpl
import app.network.DefaultNetworkModule
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.request.LoginRequest
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import kotlinx.coroutines.runBlocking
import network.AuthApiFactory
import network.ClientConfiguratorFactory
import network.ClassPointsApiFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studios.Brand
import javax.inject.Provider

/**
 * The points activity list's paging source (an RxPagingSource, the paging-rxjava3 stand-in) loads
 * the signed-in member's activity from the backend stand-in as its first page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FendeTraActivityPagingSourceTest {

    @After
    fun stop() {
        BackendServer.stop()
        // Clearing the property after stopping keeps a later test from picking up the URL of a
        // server that is gone.
        System.clearProperty("cyvator.api.url")
    }

    @Test
    fun firstPageHoldsTheMembersActivity() {
        // The URL returned by the server is set as a system property before any client below is
        // built.
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        val context: Context = ApplicationProvider.getApplicationContext()
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.CYCLE_BAR, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() }).get()
        val prefs = PreferenceStore(context.getSharedPreferences("prefs", Context.MODE_PRIVATE), gson)
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(prefs, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, { gson }), Provider { config })
        // blockingGet waits for the login call to finish, so the token is in the store before the
        // paging source runs.
        val session = AuthApiFactory.create(module, retrofit).get()
            .login(LoginRequest("101", null, "member@example.com", "Passw0rd!")).blockingGet().user
        prefs.setAccessToken(session.accessToken)
        val source = FendeTraActivityPagingSource(
            FendeTraRepository(ClassPointsApiFactory.create(module, retrofit).get(), CommunicationBusImpl(), prefs))

        // load is a suspending call, and runBlocking holds the test thread until it returns. A
        // Refresh with a null key asks for the first page, up to 20 items without placeholders.
        // The cast fails the test if an error result comes back instead of a page.
        val page = runBlocking {
            source.load(PagingSource.LoadParams.Refresh(null, 20, false))
        } as PagingSource.LoadResult.Page<Int, UserReward>

        assertEquals(listOf("Class completed", "Referral bonus"), page.data.map { it.name })
        // A null next key means the source reports no page after these two entries.
        assertEquals(null, page.nextKey)
    }
}
