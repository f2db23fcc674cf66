package com.cyvator.purchase

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.PurchaseFormBinding2
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.billing.update.UpdateBillingDetailsFragment
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.rating.ClassRatingFragment
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The member buys the monthly membership at checkout (opened from the plans screen, which the
 * account tab's Buy memberships row opens once the app has started on home) with a new card: checkout lists the card on file, prices and the terms; its card row
 * opens the card form, which refuses a card past its expiry month and saves a good one, going
 * back to checkout with it; once the terms are accepted (and the test approves the payment) the
 * buy button buys the membership.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class PurchaseFragmentTest {
    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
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

    /** The row of a list that shows the text: the list's child. */
    private fun Fragment.row(text: (String) -> Boolean): View {
        var view: View = requireView().views().filterIsInstance<TextView>().last { text(it.text.toString()) }
        while ((view.parent as View) !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }

    private fun Fragment.buyButton() = requireView().views().filterIsInstance<Button>().single { it.parent === requireView() && it !is CompoundButton }

    private fun memberships() = graph.packageRepository().fetchPurchases().blockingGet().purchases.count { it.purchasedPackage.id == "p2" }

    @Test
    fun theMemberBuysTheMembershipWithANewCard() {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        // They agreed to the studio's health check waiver before (else home's alert takes them there first).
        graph.profileRepository().acceptHealthWaiver().blockingGet()
        // The app starts online, the onboarding seen: the splash routes to home.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Home asks for a review of the member's last class over itself; the member closes it.
        waitFor { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment && it.dialog?.isShowing == true } }
        navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().single().requireDialog().cancel()
        waitFor { navHost.navController.currentDestination?.id == R.id.my_stats }
        // The tab bar's account tab, then its Buy memberships row.
        activity.findViewById<View>(R.id.accountDetail).performClick()
        fun buyRow() = navHost.childFragmentManager.primaryNavigationFragment?.view?.views().orEmpty()
            .firstOrNull { it is TextView && it.text.toString() == "Buy memberships" }
        waitFor { buyRow() != null }
        generateSequence(buyRow()) { it.parent as? View }.firstNotNullOf { r -> r.views().firstOrNull { it.hasOnClickListeners() } }.performClick()
        val plans = shown<PackagesFragment>()
        waitFor { plans.texts().contains("Unlimited Monthly") }
        plans.row { it == "Unlimited Monthly" }.performClick()

        var checkout = shown<PurchaseFragment>()
        waitFor { checkout.texts().containsAll(listOf("Subtotal", "Tax", "I agree to the terms")) }
        assertFalse(checkout.buyButton().isEnabled)
        checkout.row { it.endsWith("4242") }.views().filterIsInstance<Button>().single { it !is CompoundButton }.performClick()

        val form = shown<UpdateBillingDetailsFragment>()
        fun field(label: String) = form.requireView().views().filterIsInstance<TextView>().single { it.text == label }
            .let { (it.parent as ViewGroup).views().filterIsInstance<EditText>().single() }
        fun enterExpiry(date: LocalDate) = field("Expiry date").setText("%02d/%02d".format(date.monthOfYear, date.year % 100))
        field("Card number").setText("4111111111111111")
        field("Security code").setText("123")
        field("Zip code").setText("10001")
        DataBindingUtil.getBinding<PurchaseFormBinding2>(form.requireView())!!.inputEditText.setText("USA")
        enterExpiry(LocalDate.now().minusMonths(1))
        val save = form.requireView().views().filterIsInstance<Button>().single { it !is CompoundButton }
        waitFor { save.isEnabled }
        save.performClick()
        waitFor { navHost.childFragmentManager.fragments.any { it is CommonAlertDialogFragment } }

        enterExpiry(LocalDate.now().plusYears(1))
        save.performClick()
        checkout = shown<PurchaseFragment>()
        waitFor { checkout.texts().any { it.endsWith("1111") } }

        checkout.row { it == "I agree to the terms" }.views().filterIsInstance<CheckBox>().single().performClick()
        waitFor { checkout.buyButton().isEnabled }
        BackendServer.setPaymentApproved(true)
        val before = memberships()
        checkout.buyButton().performClick()
        waitFor { checkout.parentFragmentManager.findFragmentByTag("dialog_confirmation") != null }
        waitFor { memberships() == before + 1 }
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
