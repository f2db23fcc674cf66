package com.cyvator.xpass.screens.xpass

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cache.DialogNavigator
import app.main.UiEvent
import app.testing.AppTestRunner
import app.xpass.models.Endpoint
import app.xpass.request.ApiRequest
import backend.BackendServer
import com.cyvator.core.CyvatorApplication
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The xpass screen's load, through the application's graph and the backend stand-in: a signed-in
 * member's profile is cached and the offered plan comes up; a token the backend refuses ends the
 * session, which locks the signed-in tab.
 */
@RunWith(AppTestRunner::class)
class XpassViewModelTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private val cache = graph.xpassCacheManager()
    private val backend = graph.xpassBackendManager()

    /**
     * The runBlocking block only prepares state and returns the new model; the also block runs the
     * load on it and asserts before the model reaches the test.
     */
    private fun load(token: String): XpassViewModel = runBlocking {
        backend.updateAfterLogin(token)
        cache.setShouldShowPromo(true)
        XpassFragment.setLoaded(false)
        XpassViewModel(graph.communicationBus(), graph.schedulersProvider(), cache, backend)
    }.also { model ->
        val loading = mutableListOf<Boolean>()
        var loaded = false
        // Observers are attached before doLoadView so no emission is missed; observeForever needs
        // no lifecycle owner.
        model.loading.observeForever { loading.add(it) }
        model.loadedEvent.observeForever { loaded = true }
        model.doLoadView()
        val end = System.currentTimeMillis() + 20_000
        while (!loaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(loaded)
        // The model must show exactly one loading cycle, on then off; a missing false or a
        // repeated load fails.
        assertEquals(listOf(true, false), loading)
    }

    @Test
    fun signedInLoadCachesTheProfileAndOffersThePlan() {
        val signIn = runBlocking {
            backend.request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
                requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
        }
        // The token is read from the login reply's user.access_token.
        val model = load(JSONObject(signIn.body).getJSONObject("user").getString("access_token"))

        assertEquals("member@example.com", runBlocking { cache.getUser() }!!.email)
        assertFalse(DialogNavigator.instance.isTabLocked())
        assertEquals("XPASS 8", model.plans.value!!.name)

        var points: Int? = null
        model.availablePoints.observeForever { points = it }
        // points stays null until Done is posted on the shared bus, so the wait of up to five
        // seconds covers the model's reaction to it.
        graph.communicationBus().postResult(UiEvent.Done)
        val end = System.currentTimeMillis() + 5_000
        while (points == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, points)
    }

    @Test
    fun refusedTokenEndsTheSessionAndLocksTheTab() {
        load("not-a-token")

        // isNullOrEmpty accepts the token as cleared whether the cache returns null or an empty
        // string.
        assertTrue(runBlocking { cache.getAccessToken() }.isNullOrEmpty())
        assertNull(runBlocking { cache.getUser() })
        assertTrue(DialogNavigator.instance.isTabLocked())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val url = BackendServer.start(0)
            System.setProperty("cyvator.api.url", url)
            System.setProperty("cyvator.xpass.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
            System.clearProperty("cyvator.xpass.url")
        }
    }
}
