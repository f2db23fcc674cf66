/*
 * A JDK HttpServer on a free loopback port answers one studio-list path with fixed JSON and
 * records each request's Authorization header in arrival order. Each call to studiosApi builds the
 * whole client chain anew with its own token source, so the first request runs unsigned and the
 * second with a token. The recorded headers are then read back by index, with a null entry for a
 * request that arrived without the header.
 */
package app.network

import auth.AccessTokenSource
import auth.AuthenticationSource
import auth.ClientHeaders
import com.sun.net.httpserver.HttpServer
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.RetrofitFactory
import network.StudiosApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import studios.Brand
import java.net.InetSocketAddress
import javax.inject.Provider

/**
 * The members client as the graph's factories build it: the base URL setting points it at a local
 * server, the member's token signs requests only while one is stored, and a studio list comes back
 * as the app's entities, opening hours included.
 */
class MembersClientTest {
    private lateinit var server: HttpServer
    private val authorizations = mutableListOf<String?>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back when the base URL property
        // is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only this path is served, so the request getAllStudios makes for "purebarre" must land
        // exactly here.
        server.createContext("/brands/purebarre/locations") { exchange ->
            authorizations += exchange.requestHeaders.getFirst("Authorization")
            val body = STUDIOS_JSON.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length given must be the body's byte count; the JSON is ASCII, so bytes and
            // characters agree.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Requests reach this server although AppConfig names members.invalid, so this property
        // decides the base URL.
        System.setProperty("cyvator.api.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        System.clearProperty("cyvator.api.url")
        server.stop(0)
    }

    /**
     * A fresh module and factory chain per call binds each API to its own token, so the two calls
     * cannot share a signed client.
     */
    private fun studiosApi(token: String?) = DefaultNetworkModule().let { module ->
        val config = AppConfig("https://members.invalid/", Brand.PURE_BARRE, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() })
        val tokens = object : AccessTokenSource { override fun getAccessToken() = token }
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(tokens, config) })
        val retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, gson), Provider { config })
        StudiosApiFactory.create(module, retrofit).get()
    }

    @Test
    fun studioListComesBackAsStudiosSignedOnlyWithAToken() {
        val studios = studiosApi(token = null).getAllStudios("purebarre", 33.6, -117.8).blockingGet().locations
        // The result is dropped; this call exists only to record a signed request's header.
        studiosApi(token = "t0k3n").getAllStudios("purebarre", 33.6, -117.8).blockingGet()

        assertEquals(listOf("Pure Barre Irvine"), studios.map { it.name })
        val hours = studios[0].openingHours!!.timings
        assertEquals(listOf("monday", "tuesday"), hours.map { it.day })
        // Monday's two ranges keep their order, each as an opening and a closing time.
        assertEquals(listOf(listOf("06:00", "12:00"), listOf("16:00", "20:00")), hours[0].hours)
        assertNull(authorizations[0])
        assertEquals("Bearer t0k3n", authorizations[1])
    }

    private companion object {
        const val STUDIOS_JSON = """{"locations": [{"id": "s1", "brand_id": "purebarre", "name": "Pure Barre Irvine",
            "open_status": "open", "coming_soon": false, "lat": 33.6, "lng": -117.8, "timezone": "America/Los_Angeles",
            "address": "1 Main St", "city": "Irvine", "state": "CA", "zip": "92618", "seq": 1, "waiver_url": "",
            "country_code": "US", "clubready_id": "101", "covid_waiver": null,
            "hours": {"monday": [["06:00", "12:00"], ["16:00", "20:00"]], "tuesday": [["06:00", "20:00"]]}}]}"""
    }
}
