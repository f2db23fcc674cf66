package com.cyvator.purchase

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.theme.SnackbarIds
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.rating.ClassRatingFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The plans and purchases screens, opened from the account tab's rows once the app has started on
 * home (the activity's fragment factory builds them) for the seeded member signed in to studio 101,
 * on a tall screen that holds the plans' whole list.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class PackagesFragmentTest {
    private lateinit var navHost: NavHostFragment
    private lateinit var activity: MainActivity

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    @Before
    fun signIn() {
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
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun View.views(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

    private fun Fragment.textViews(text: String): List<TextView> =
        requireView().views().filterIsInstance<TextView>().filter { it.text.toString() == text }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            // Some rows post their text for a moment later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private fun purchases() = graph.packageRepository().fetchPurchases().blockingGet().purchases.filter { it.purchasedPackage.id == "p1" }

    /** The label of the account tab's row showing the text. */
    private fun accountRow(text: String) = navHost.childFragmentManager.primaryNavigationFragment?.view?.views().orEmpty()
        .firstOrNull { it is TextView && it.text.toString() == text }

    /**
     * Closes the review of the member's last class that home asks for over itself, then taps the tab
     * bar's account tab and the tab's row showing the text.
     */
    private inline fun <reified T : Fragment> open(row: String): T {
        waitFor { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment && it.dialog?.isShowing == true } }
        navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().single().requireDialog().cancel()
        waitFor { navHost.navController.currentDestination?.id == R.id.my_stats }
        activity.findViewById<View>(R.id.accountDetail).performClick()
        waitFor { accountRow(row) != null }
        generateSequence(accountRow(row)) { it.parent as? View }.firstNotNullOf { r -> r.views().firstOrNull { it.hasOnClickListeners() } }.performClick()
        waitFor { navHost.childFragmentManager.fragments.any { it is T && it.view != null } }
        return navHost.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * At checkout the pack's rows show (the card on file, promo code, prices, terms): a mistyped
     * promo code is refused and the right one takes its discount off; the stand-in declines the
     * payment until the test approves it, and then the pack is bought.
     */
    @Test
    fun theMemberPicksAPackageFromThePlansAndBuysItAtCheckout() {
        val plans = open<PackagesFragment>("Buy memberships")
        waitFor { plans.textViews("Packages").isNotEmpty() }
        // The purchases' header has no subtitle, so its subtitle line is gone.
        assertEquals(View.GONE, (plans.textViews("Your purchases").single().parent as ViewGroup).getChildAt(1).visibility)
        // The packages come last, after the member's purchases (the pack is among them too).
        val list = plans.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { plans.textViews("5 Class Pack").size == 2 }
        val bought = purchases().size

        // The package row (the recycler's child) takes the tap.
        var row: View = plans.textViews("5 Class Pack").last()
        while ((row.parent as View).id != R.id.recycler_view) row = row.parent as View
        row.performClick()
        waitFor { navHost.childFragmentManager.fragments.any { it is PurchaseFragment && it.view != null } }
        val checkout = navHost.childFragmentManager.fragments.filterIsInstance<PurchaseFragment>().single()
        waitFor { checkout.textViews("Subtotal").isNotEmpty() && checkout.textViews("I agree to the terms").isNotEmpty() }
        assertTrue(checkout.requireView().views().filterIsInstance<TextView>().any { it.text.endsWith("4242") })

        val promo = checkout.requireView().findViewById<View>(R.id.formLabel).parent as ViewGroup
        fun applyPromo(code: String) {
            promo.views().filterIsInstance<EditText>().single().setText(code)
            promo.views().filterIsInstance<Button>().single().performClick()
        }
        applyPromo("WELCOME1")
        waitFor { promo.views().filterIsInstance<TextInputLayout>().single().error == checkout.getString(R.string.promo_code_error) }
        applyPromo("WELCOME10")
        waitFor { checkout.textViews("Discount").isNotEmpty() }
        // The applied code is locked until removed: its apply button is off.
        waitFor { !promo.views().filterIsInstance<Button>().single().isEnabled }

        val buy = checkout.requireView().views().filterIsInstance<Button>().single { it.parent === checkout.requireView() }
        waitFor { buy.isEnabled }
        buy.performClick()
        waitFor { checkout.requireActivity().window.decorView.views().any { it.id == SnackbarIds.snackbarText } }
        assertEquals(bought, purchases().size)

        BackendServer.setPaymentApproved(true)
        buy.performClick()
        waitFor { checkout.parentFragmentManager.findFragmentByTag("dialog_confirmation") != null }
        assertEquals(bought + 1, purchases().size)
    }

    @Test
    fun theMemberSeesTheirPurchasesWithTheCreditsLeft() {
        val purchases = open<MyPurchasesFragment>("My memberships")
        waitFor { purchases.textViews("5 Class Pack").isNotEmpty() }
        val texts = purchases.requireView().views().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.any { it.endsWith("slices remaining") })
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
