package app.billing.detail

import app.inject.NavigationAction
import app.viewmodel.SignedInMember
import billing.BillingState
import billing.update.BankingDetailsNavigation
import billing.update.UpdateBankingDetailsDto
import billing.viewmodel.DetailPresenterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The billing details screen's view model sorts the member's payment sources into the card and the
 * bank account by their type, and a bank account made the default on the bank form arrives over
 * the bus as both rows and the default-payment alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingDetailViewModelTest {
    private lateinit var member: SignedInMember

    @Before
    fun start() {
        member = SignedInMember.start()
    }

    @After
    fun stop() = SignedInMember.stop()

    @Test
    fun cardAndBankAccountAreToldApartByTypeAndANewDefaultBankRaisesTheAlert(): Unit = with(member) {
        val billing = BillingDetailViewModel(schedulers, authService, bus, tracker)
        val actions = billing.actions.test()
        billing.handleEvent(BillingState.Idle)
        val loaded = billing.awaitState { !it.isLoading }
        assertEquals("4242", loaded.billingDetails!!.cardNumber)
        assertNull(loaded.bankingDetails)

        DetailPresenterFactory.newInstance(schedulers, authService, tracker, errors, bus).handleEvent(
            BankingDetailsNavigation.UpdateBankingDetails(UpdateBankingDetailsDto(true, "Maya", "Lopez", "021000021",
                "000123456789", "personal_checking", "US"), "Billing Details Screen", null))
        val both = billing.awaitState { it.bankingDetails != null }
        assertEquals("4242", both.billingDetails!!.cardNumber)
        assertEquals(true, both.bankingDetails!!.isDefault)
        actions.awaitCount(1).assertValueAt(0) { it is NavigationAction.Navigate && it.screenName == "banking_default_alert" }
    }
}
