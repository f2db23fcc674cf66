package com.cyvator.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.AccountDetailBinding
import app.ui.binding.FormBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The account tab of a signed-in member, opened in the main activity through the graph's tab
 * destination (the activity's fragment factory builds each screen), and what it opens.
 */
@RunWith(AppTestRunner::class)
class AccountDetailFragmentTest {

    private val graph get() = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(screen().all().filterIsInstance<TextView>().map { it.text }.toString(), done())
    }

    private fun waitFor(destination: Int) {
        waitUntil { navHost.navController.currentDestination?.id == destination }
        navHost.childFragmentManager.executePendingTransactions()
    }

    private fun findText(text: String) = screen().all().filterIsInstance<TextView>().firstOrNull { it.text == text }

    /** Taps the row showing the text, scrolling the screen's list down until it shows. */
    private fun tap(text: String) {
        waitUntil { findText(text) != null || screen().all().filterIsInstance<RecyclerView>().onEach { it.scrollBy(0, 300) }.isEmpty() }
        generateSequence(findText(text) as View) { it.parent as? View }
            .firstNotNullOf { row -> row.all().firstOrNull { it.hasOnClickListeners() } }.performClick()
    }

    @Before
    fun openAccountTab() {
        graph.authService().login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.accountDetail)
        waitUntil { findText("member@example.com") != null }
    }

    @Test
    fun theMemberSavesANewFirstNameFromPersonalDetails() {
        tap("Personal details")
        waitFor(R.id.editProfile)
        val form = DataBindingUtil.getBinding<FormBinding>(screen())!!
        waitUntil { form.emailInput.text.toString() == "Maya" }
        form.emailInput.setText("Jordan")
        shadowOf(Looper.getMainLooper()).idle()
        form.submitButton.performClick()
        waitUntil { graph.profileRepository().fetchProfile().blockingFirst().firstName == "Jordan" }
    }

    @Test
    fun performanceStatsListTheClassTheMemberCompleted() {
        tap("Performance stats")
        waitFor(R.id.classHistory)
        waitUntil { findText("Ride 45") != null }
    }

    @Test
    fun theStudioNameOpensTheAccountSwitchAndLogoutSignsOut() {
        tap("member@example.com")
        waitFor(R.id.accountSwitch)
        assertEquals("Cyvator Cycle Riverside", navHost.navController.currentBackStackEntry!!.arguments!!.getString("studio_name"))

        navHost.navController.popBackStack()
        waitFor(R.id.accountDetail)
        DataBindingUtil.getBinding<AccountDetailBinding>(screen())!!.retryButton.performClick()
        waitFor(R.id.logout)
        navHost.childFragmentManager.fragments.filterIsInstance<LogoutFragment>().single().requireView().all()
            .first { it.hasOnClickListeners() }.performClick()
        waitUntil { !graph.authService().isLoggedIn() }
        assertFalse(graph.authService().isLoggedIn())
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
