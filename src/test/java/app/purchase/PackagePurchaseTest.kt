package app.purchase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.DefaultNetworkModule
import auth.AccessTokenSource
import auth.AuthenticationSource
import auth.ClientHeaders
import backend.BackendServer
import com.cyvator.api.AuthApi
import com.cyvator.api.PackagesApi
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.request.PurchaseRequest
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import fitness.model.AppConfig
import network.AuthApiFactory
import network.ClientConfiguratorFactory
import network.GsonFactory
import network.JsonConverterFactory
import network.OkHttpClientFactory
import network.PackagesApiFactory
import network.RetrofitFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.billing.toBillingDetails
import retrofit2.HttpException
import retrofit2.Retrofit
import studios.Brand
import javax.inject.Provider

/**
 * A member signed in to the backend stand-in sees the studio's packages with their price text,
 * the card on file as billing details, and a purchase that is declined until the test approves
 * the payment, after which the package's credits are added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackagePurchaseTest {
    /**
     * The token source's lambda reads this at request time, so the login in startBackend goes out
     * while it is still null and later calls carry the token.
     */
    private var token: String? = null
    private lateinit var retrofit: Retrofit

    @Before
    fun startBackend() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        val module = DefaultNetworkModule()
        val config = AppConfig("https://members.invalid/", Brand.PURE_BARRE, "release", "1", 1, "1", "")
        val gson = GsonFactory.create(module, { LocalDateConverter() }, { DateTimeConverter() },
            { RoomCellConverter() }, { OpeningHoursConverter() })
        val tokens = object : AccessTokenSource { override fun getAccessToken() = token }
        val client = OkHttpClientFactory.create(module, ClientConfiguratorFactory.create(module),
            { ClientHeaders() }, { AuthenticationSource(tokens, config) })
        // The retrofit is kept so that packagesApi and the payment-source call reuse the same
        // signed client.
        retrofit = RetrofitFactory.create(module, client, JsonConverterFactory.create(module, gson), Provider { config }).get()
        val auth: AuthApi = AuthApiFactory.create(module) { retrofit }.get()
        // Location "101" is the same one whose packages and purchases the test reads.
        token = auth.login(LoginRequest("101", null, "member@example.com", "Passw0rd!")).blockingGet().user.accessToken
    }

    @After
    fun stopBackend() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    private fun packagesApi(): PackagesApi = PackagesApiFactory.create(DefaultNetworkModule()) { retrofit }.get()

    @Test
    fun packagesShowTheirPriceAndAPurchaseAddsCreditsOnlyOnceThePaymentIsApproved() {
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        val api = packagesApi()
        val packages = api.getLocationPackages("101").blockingGet().packages
        val fivePack = packages.first { it.name == "5 Class Pack" }
        // The expected text joins the formatted price and the package description with " - ";
        // formatPrice returns text that needs resources to resolve.
        assertEquals("${fivePack.price.formatted} - Five classes, valid for 90 days.",
            fivePack.formatPrice().resolveString(resources))

        val card = AuthApiFactory.create(DefaultNetworkModule()) { retrofit }.get()
            .getPaymentSource().blockingGet().paymentSources!!.first { it.isDefault }.toBillingDetails()
        assertEquals("4242", card.cardNumber)
        // The expiry comes out as a two-digit month and a four-digit year.
        assertEquals("08/2029", card.expiry)

        // Counting first keeps the check right even if the backend already holds purchases of this
        // pack.
        val before = api.getPurchasedPackages("101").blockingGet().purchases.count { it.purchasedPackage.id == fivePack.id }
        val request = PurchaseRequest(fivePack.price.formatted, null, "101", null, null)
        val declined = runCatching { api.purchasePackage("101", fivePack.id, request).blockingGet() }.exceptionOrNull()
        // Until setPaymentApproved(true), the backend declines with HTTP 402, which blockingGet
        // raises as an HttpException.
        assertEquals(402, (declined as HttpException).code())

        BackendServer.setPaymentApproved(true)
        api.purchasePackage("101", fivePack.id, request).blockingGet()
        val bought = api.getPurchasedPackages("101").blockingGet().purchases.filter { it.purchasedPackage.id == fivePack.id }
        // Exactly one more purchase shows that the declined attempt added nothing, and the new one
        // carries the pack's 5 credits.
        assertEquals(before + 1, bought.size)
        assertTrue(bought.any { it.creditCountRemaining == 5 })
    }
}
