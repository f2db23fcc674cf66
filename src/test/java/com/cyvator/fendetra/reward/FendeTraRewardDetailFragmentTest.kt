package com.cyvator.fendetra.reward

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.rewards3.RewardsTabFragment
import app.testing.AppTestRunner
import app.ui.binding.PanelBaseBinding
import app.ui.binding.PickerBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.fendetra.FendeTraFragment
import com.cyvator.fendetra.alert.FendeTraAlertDialog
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
 * A member opens a reward from the rewards tab of the loyalty screen, which a push message's link
 * opens as the app starts: the retail discount's detail lists
 * its passes, and redeeming one (confirmed in the sheet) spends its points at the backend stand-in,
 * unless the member no longer has them; a guest pass opens the refer-friend popup, which gives it to
 * a friend.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class FendeTraRewardDetailFragmentTest {
    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var navHost: NavHostFragment

    /** Each test starts from the seeded points: the stand-in starts afresh on its port. */
    @Before
    fun reseedBackend() {
        BackendServer.start(BackendServer.port())
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun points() = graph.fendeTraRepository().fetchFendeTra().blockingGet().data.summary.activePoints

    /** Signs in, starts the app from the loyalty programme's push link, opens its rewards tab and taps the named reward. */
    private fun openReward(name: String): View {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        // They agreed to the studio's health check waiver before (else home's alert takes them there first).
        graph.profileRepository().acceptHealthWaiver().blockingGet()
        // Online, the onboarding seen: the splash routes to home, then the link to the programme (no screen links to it).
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val link = Intent(app, MainActivity::class.java).putExtra("deep_link", "fendetra/home")
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.fragments.any { it is FendeTraFragment && it.view != null } }
        val screen = navHost.childFragmentManager.fragments.single { it is FendeTraFragment }
        val tabs = DataBindingUtil.getBinding<PickerBinding>(screen.requireView())!!
        waitUntil { !tabs.hasPendingBindings() }
        tabs.header.thirdRadio.performClick()
        waitUntil { screen.childFragmentManager.fragments.any { it is RewardsTabFragment && name in it.view?.texts().orEmpty() } }
        val rewards = screen.childFragmentManager.fragments.single { it is RewardsTabFragment }.requireView()
        val row = rewards.all().filterIsInstance<TextView>().first { it.text.toString() == name }
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is FendeTraRewardDetailFragment && it.view != null } }
        return navHost.childFragmentManager.fragments.single { it is FendeTraRewardDetailFragment }.requireView()
    }

    /** Taps the first pass that can still be redeemed, then confirms in the sheet. */
    private fun redeemFirstPass(detail: View) {
        val list = detail.findViewById<RecyclerView>(R.id.itemListId)
        list.all().filterIsInstance<Button>().first { it.isEnabled && it.text.toString() == "Redeem" }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is ConfirmRedeemDialog } }
        val sheet = navHost.childFragmentManager.fragments.single { it is ConfirmRedeemDialog } as DialogFragment
        waitUntil { sheet.dialog?.isShowing == true }
        sheet.requireDialog().window!!.decorView.all().filterIsInstance<Button>().first().performClick()
    }

    @Test
    fun redeemingAPassSpendsItsPoints() {
        val detail = openReward("10% off retail")
        val list = detail.findViewById<RecyclerView>(R.id.itemListId)
        waitUntil { list.texts().count { it == "Redeem" } == 4 }
        assertEquals(list.texts().toString(), 4, list.texts().count { it == "Redeem" })

        redeemFirstPass(detail)
        waitUntil { "Redeemed" in list.texts() && list.texts().count { it == "Redeem" } == 3 }
        assertEquals(950, points())
    }

    @Test
    fun redeemingWithTooFewPointsShowsWhyAndSpendsNothing() {
        val detail = openReward("10% off retail")
        val list = detail.findViewById<RecyclerView>(R.id.itemListId)
        waitUntil { list.texts().count { it == "Redeem" } == 4 }
        // Meanwhile the member spends their points on another reward elsewhere.
        graph.fendeTraRepository().redeemReward(11).blockingGet()

        redeemFirstPass(detail)
        val window = detail.rootView
        waitUntil { window.texts().any { it.startsWith("You need") } }
        assertTrue(window.texts().toString(), "You need 50 more points for this reward" in window.texts())
        assertEquals(250, points())
    }

    @Test
    fun aGuestPassOpensTheReferFriendPopup() {
        val detail = openReward("Guest pass")
        val list = detail.findViewById<RecyclerView>(R.id.itemListId)
        waitUntil { "Redeem" in list.texts() }
        list.all().filterIsInstance<Button>().first { it.isEnabled && it.text.toString() == "Redeem" }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is FendeTraReferFriendPopupFragment } }
        val popup = navHost.childFragmentManager.fragments.single { it is FendeTraReferFriendPopupFragment }
        waitUntil { popup.view != null }

        // The member gives the pass to a friend: email, first and last name, phone.
        val form = DataBindingUtil.getBinding<PanelBaseBinding>(popup.requireView())!!
        form.headerPanel.inputView.setText("friend@example.com")
        form.bodyPanel.inputView.setText("Robin")
        form.footerPanel.inputView.setText("Lee")
        form.sidePanel.inputView.setText("2125550199")
        // A usual last name and a 10-digit phone pass their fields' rules, so the form is valid.
        waitUntil { form.secondaryButton.isEnabled }
        assertEquals(null, form.footerPanel.inputLayout.error)
        assertTrue(form.secondaryButton.isEnabled)
        form.primaryButton.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is FendeTraAlertDialog } }
        assertTrue(navHost.childFragmentManager.fragments.toString(),
            navHost.childFragmentManager.fragments.any { it is FendeTraAlertDialog })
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
