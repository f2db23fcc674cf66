package com.cyvator.billing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.PurchaseFormBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.billing.detail.BillingDetailFragment
import com.cyvator.billing.update.UpdateBankingDetailsFragment
import com.cyvator.billing.update.UpdateBillingDetailsFragment
import com.cyvator.core.CyvatorApplication
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The billing details, opened from the account tab's billing row in the main activity. A member
 * with a saved default bank account opens the bank form from its row's button: each field shows
 * under the caption of what it sends, save stays off while the account number's confirmation
 * differs, and the account saved shows in the billing details. The card row opens the card form,
 * which shows the saved card's expiry as MM/YY, where an expiry typed as digits only gets its
 * slash as it is typed, and the new card saved shows there.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class BillingDetailFragmentTest {
    private lateinit var navHost: NavHostFragment

    private fun View.views(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

    private fun Fragment.texts() = requireView().views().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private inline fun <reified T : Fragment> shown(): T {
        waitFor { navHost.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return navHost.childFragmentManager.fragments.filterIsInstance<T>().single { it.isResumed }
    }

    /** Taps the clickable view of the list row that shows the text, scrolling the list down until it shows. */
    private fun Fragment.tapRow(text: String) {
        waitFor { texts().contains(text) || requireView().views().filterIsInstance<RecyclerView>().onEach { it.scrollBy(0, 300) }.isEmpty() }
        generateSequence(requireView().views().filterIsInstance<TextView>().first { it.text == text } as View) { it.parent as? View }
            .firstNotNullOf { row -> row.views().firstOrNull { it.hasOnClickListeners() } }.performClick()
    }

    /** Signs the member in, opens the account tab's billing row and returns the billing details and their rows. */
    private fun openBilling(studioId: String, studio: String, email: String, password: String): Pair<Fragment, RecyclerView> {
        val context = ApplicationProvider.getApplicationContext<CyvatorApplication>()
        context.appComponent.authService().login(LoginRequest(studioId, studio, email, password)).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.findViewById<View>(R.id.accountDetail).performClick()
        shown<com.cyvator.account.AccountDetailFragment>().tapRow(context.getString(R.string.billing))
        val billing = shown<BillingDetailFragment>()
        return billing to billing.requireView().views().filterIsInstance<RecyclerView>().single()
    }

    private fun field(label: Int, screen: Fragment) = screen.requireView().views().filterIsInstance<TextView>()
        .single { it.text == screen.getString(label) }.let { (it.parent as ViewGroup).views().filterIsInstance<EditText>().single() }

    @Test
    fun theMemberEditsTheirSavedBankAccount() {
        val context = ApplicationProvider.getApplicationContext<CyvatorApplication>()
        var (billing, rows) = openBilling("101", "Cyvator Cycle Downtown", "alex@example.com", "Alex!pass1")
        // The bank row (the saved default account) comes first, with its button.
        waitFor { rows.childCount == 2 && billing.texts().any { it.endsWith("4321") } }
        rows.getChildAt(0).views().filterIsInstance<Button>().single { it !is CompoundButton && it.isShown }.performClick()

        val form = shown<UpdateBankingDetailsFragment>()
        // Each field stands under the caption of what it sends: the saved names and account number in theirs.
        waitFor { field(R.string.first_name, form).text.toString() == "Alex" }
        assertEquals("Kim", field(R.string.last_name, form).text.toString())
        assertEquals("4321", field(R.string.account_number, form).text.toString())
        field(R.string.routing_number, form).setText("021000021")
        field(R.string.account_number, form).setText("000123456789")
        field(R.string.confirm_account_number, form).setText("000123456780")
        DataBindingUtil.getBinding<PurchaseFormBinding>(form.requireView())!!.run {
            emailInput.setText(context.getString(R.string.personal_checking))
            passwordInput.setText("USA")
        }
        val save = form.requireView().views().filterIsInstance<Button>().single { it.parent === form.requireView() && it !is CompoundButton }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)
        field(R.string.confirm_account_number, form).setText("000123456789")
        waitFor { save.isEnabled }
        save.performClick()

        billing = shown<BillingDetailFragment>()
        waitFor { billing.texts().any { it.endsWith("6789") } }
    }

    @Test
    fun theMemberSavesANewCard() {
        var (billing, rows) = openBilling("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")
        waitFor { rows.childCount == 2 && billing.texts().any { it.endsWith("4242") } }
        rows.getChildAt(1).views().first { it.hasOnClickListeners() }.performClick()
        val card = shown<UpdateBillingDetailsFragment>()
        // The saved card's expiry (08/2029 at the stand-in) shows in the field's MM/YY.
        waitFor { field(R.string.expiry_date, card).text.toString() == "08/29" }
        // Each field stands under its own caption: the saved card's number and zip in theirs.
        assertEquals("4242", field(R.string.card_number, card).text.toString())
        assertEquals("10002", field(R.string.zip_code, card).text.toString())
        field(R.string.card_number, card).setText("4111111111111111")
        field(R.string.security_code, card).setText("123")
        field(R.string.zip_code, card).setText("10001")
        val year = (LocalDate.now().year + 2) % 100
        field(R.string.expiry_date, card).setText("12%02d".format(year))
        assertEquals("12/%02d".format(year), field(R.string.expiry_date, card).text.toString())
        card.requireView().views().filterIsInstance<Button>().single { it !is CompoundButton }.performClick()
        billing = shown<BillingDetailFragment>()
        waitFor { billing.texts().any { it.endsWith("1111") } }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
        }
    }
}
