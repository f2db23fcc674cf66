package app.packages

import android.net.ConnectivityManager
import app.booking6.ErrorMapper
import app.resources.StringLookup
import com.google.gson.Gson
import app.booking3.BookingRepository
import app.booking3.PackageRepository
import app.checkout.CheckoutIntent
import app.checkout.PackagesEffect
import app.data.storage.BookingReminderScheduler
import app.inject.NavigationAction
import app.network.DefaultNetworkModule
import app.viewmodel.SignedInMember
import backend.BackendServer
import billing.update.BillingDetailsNavigation
import billing.update.UpdateBillingDetailsDto
import billing.viewmodel.ListPresenterFactory
import org.joda.time.LocalDate
import com.cyvator.api.entities.Package
import network.BookingApiFactory
import network.PackagesApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The plans screen's view model lists the studio's packages from the backend stand-in; buying one
 * through the checkout view model is declined until the test approves the payment, and the bought
 * pack then shows among the member's purchases when the plans screen reloads on the bus event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PackagesPurchaseTest {
    private lateinit var member: SignedInMember

    @Before
    fun start() {
        member = SignedInMember.start()
    }

    @After
    fun stop() = SignedInMember.stop()

    // ErrorMapper reads R.string ids; the graph's AppStringProvider knows only its own 1..23 codes.
    private fun SignedInMember.checkoutOf(packages: PackageRepository) = PurchaseViewModel(schedulers, packages, catalog,
        authService, bus, ErrorMapper(context.getSystemService(ConnectivityManager::class.java)!!,
            object : StringLookup { override fun getString(resId: Int) = context.getString(resId) }, Gson()), tracker)

    @Test
    fun packagesLoadAndAPurchaseGoesThroughOnlyOnceThePaymentIsApproved() = with(member) {
        val module = DefaultNetworkModule()
        val packagesRepository = PackageRepository(PackagesApiFactory.create(module, retrofit).get(), authService, bus, tracker)
        val bookings = BookingRepository(BookingApiFactory.create(module, retrofit).get(), database.bookingsDao(),
            BookingReminderScheduler(database.bookingsDao()), bus, preferences)
        val plans = PackagesViewModel(schedulers, packagesRepository, preferences, bus, errors, authService, bookings, catalog, tracker)
        val planActions = plans.actions.test()
        plans.handleEvent(PackagesEffect.LoadPackages(null, null, null, null, 0))
        val listed = plans.awaitState { !it.isLoading }
        assertEquals(listOf("Unlimited Monthly"), listed.memberships.map { it.name })
        assertEquals(listOf("5 Class Pack", "First Class Free"), listed.packages.map { it.name })
        assertEquals(listOf("p3"), listed.offers.map { it.packageId })
        assertTrue(listed.canBuyMembership)
        val boughtBefore = listed.purchases.count { it.purchasedPackage.id == "p1" }

        val fivePack = listed.packages.first { it.id == "p1" }
        plans.handleEvent(PackagesEffect.BuyPackage(fivePack, null, true))
        val toCheckout = planActions.values().single() as NavigationAction.Navigate
        assertEquals("purchase", toCheckout.screenName)

        val checkout = checkoutOf(packagesRepository)
        val checkoutActions = checkout.actions.test()
        checkout.handleEvent(CheckoutIntent.FetchPackage((toCheckout.data as Package).id))
        val loaded = checkout.awaitState { !it.isLoading }
        assertEquals("5 Class Pack", loaded.packageDetails!!.packageDetail.name)
        assertEquals("4242", loaded.paymentSource!!.cardNumber)

        checkout.handleEvent(CheckoutIntent.ShowExpiryCardError("card expired"))
        checkoutActions.awaitCount(1).assertValueAt(0) { it == NavigationAction.ShowError("Something went wrong") }
        assertFalse(checkout.state.isProcessing)

        BackendServer.setPaymentApproved(true)
        checkout.handleEvent(CheckoutIntent.ShowExpiryCardError("card expired"))
        checkoutActions.awaitCount(2).assertValueAt(1) { it is NavigationAction.Navigate && it.data == authService.getSelectedStudio() }
        val reloaded = plans.states.filter { s -> s.purchases.count { it.purchasedPackage.id == "p1" } > boughtBefore }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(boughtBefore + 1, reloaded.purchases.count { it.purchasedPackage.id == "p1" })
    }

    /**
     * A card newly made the default on the card form reaches checkout over the bus; one whose
     * month has passed stops the purchase before any request, one expiring this month still pays.
     */
    @Test
    fun aCardPastItsExpiryMonthStopsThePurchaseAndOneExpiringThisMonthPays() = with(member) {
        BackendServer.setPaymentApproved(true)
        val packagesRepository = PackageRepository(PackagesApiFactory.create(DefaultNetworkModule(), retrofit).get(), authService, bus, tracker)
        val checkout = checkoutOf(packagesRepository)
        val actions = checkout.actions.test()
        checkout.handleEvent(CheckoutIntent.FetchPackage("p1"))
        checkout.awaitState { !it.isLoading }
        val cardForm = ListPresenterFactory.newInstance(schedulers, authService, tracker, errors, bus)
        val now = LocalDate.now()
        val before = packagesRepository.fetchPurchases().blockingGet().purchases.size

        val lastMonth = now.minusMonths(1)
        cardForm.handleEvent(BillingDetailsNavigation.UpdateBillingDetails(UpdateBillingDetailsDto(true, "4111111111111111", "123",
            "%02d".format(lastMonth.monthOfYear), lastMonth.year.toString(), "10001", "US"), "Payment Screen", null))
        checkout.awaitState { it.paymentSource?.cardNumber == "1111" }
        checkout.handleEvent(CheckoutIntent.ShowExpiryCardError("card expired"))
        actions.awaitCount(1).assertValueAt(0, NavigationAction.ShowError("card expired"))
        assertEquals(before, packagesRepository.fetchPurchases().blockingGet().purchases.size)

        cardForm.handleEvent(BillingDetailsNavigation.UpdateBillingDetails(UpdateBillingDetailsDto(true, "5555555555554444", "123",
            "%02d".format(now.monthOfYear), now.year.toString(), "10001", "US"), "Payment Screen", null))
        checkout.awaitState { it.paymentSource?.cardNumber == "4444" }
        checkout.handleEvent(CheckoutIntent.ShowExpiryCardError("card expired"))
        actions.awaitCount(2).assertValueAt(1) { it is NavigationAction.Navigate }
        assertEquals(before + 1, packagesRepository.fetchPurchases().blockingGet().purchases.size)
    }
}
