package com.cyvator.account

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.notify.NotificationLabelFormatter
import app.testing.AppTestRunner
import app.ui.binding.AccountDetailBinding
import app.ui.binding.FormBinding
import app.ui.binding.InputFormBinding2
import backend.BackendServer
import booking.channel.BookingType
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.rating.ClassRatingFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The account tab of a signed-in member, opened from the main activity's tab bar once the app has
 * started on home (the activity's fragment factory builds each screen), and what it opens: among
 * them the account switch sheet, whose studios sign the member in there, and the logout.
 */
@RunWith(AppTestRunner::class)
class AccountDetailFragmentTest {

    private val graph get() = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var navHost: NavHostFragment
    private lateinit var activity: MainActivity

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

    /** The home asks for a review of the member's last class over itself; the member closes it. */
    private fun closeTheReview() {
        waitUntil { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment && it.dialog?.isShowing == true } }
        navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().single().requireDialog().cancel()
        waitFor(R.id.my_stats)
    }

    private fun findText(text: String) = screen().all().filterIsInstance<TextView>().firstOrNull { it.text == text }

    /** Taps the row showing the text, scrolling the screen's list down until it shows (from the top again at the end: rows load late). */
    private fun tap(text: String) {
        waitUntil { findText(text) != null || screen().all().filterIsInstance<RecyclerView>().onEach { if (it.canScrollVertically(1)) it.scrollBy(0, 300) else it.scrollToPosition(0) }.isEmpty() }
        generateSequence(findText(text) as View) { it.parent as? View }
            .firstNotNullOf { row -> row.all().firstOrNull { it.hasOnClickListeners() } }.performClick()
    }

    @Before
    fun openTheAccountTab() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A member who signed in at Riverside and has seen the onboarding: the app opens on home.
        graph.authService().login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        graph.profileRepository().setSmsOptIn(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        closeTheReview()
        openAccountTab()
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

    /** On a tall screen, where the account tab lays out its rows down to the performance stats. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun performanceStatsListTheClassTheMemberCompleted() {
        tap("Performance stats")
        waitFor(R.id.classHistory)
        waitUntil { findText("Ride 45") != null }
    }

    /** A notification switch that the server fails to save stops loading and shows the settings again. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aNotificationSettingTheServerFailsToSaveShowsTheError() {
        tap("Notifications")
        waitFor(R.id.notificationSettings)
        val label = NotificationLabelFormatter.getLabel(BookingType.BOOKING_CONFIRMATION, activity)
        waitUntil { findText(label) != null }
        val port = BackendServer.port()
        BackendServer.stop()
        try {
            generateSequence(findText(label) as View) { it.parent as? View }
                .firstNotNullOf { row -> row.all().filterIsInstance<CompoundButton>().firstOrNull() }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            waitUntil { findText(label)?.isShown == true && screen().all().none { it is ProgressBar && it.isShown } }
        } finally {
            BackendServer.start(port)
        }
    }

    /** Taps the account tab in the main activity's tab bar. */
    private fun openAccountTab() {
        waitUntil { activity.findViewById<View>(R.id.accountDetail) != null }
        activity.findViewById<View>(R.id.accountDetail).performClick()
        waitFor(R.id.accountDetail)
    }

    /** Taps a control, as a member can only when it is enabled. */
    private fun click(view: View) {
        // The bindings apply the typed text's state on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(view.isEnabled)
        view.performClick()
    }

    /** The email check's continue button. */
    private fun submit() = screen().all().filterIsInstance<Button>().first()

    /** The account switch sheet, opened from the account tab's header. */
    private fun sheet(): View = navHost.childFragmentManager.fragments.filterIsInstance<AccountSwitchFragment>().single().requireView()

    /** Opens the account switch sheet from the header and taps the studio's row in it. */
    private fun switchTo(studio: String) {
        tap("member@example.com")
        waitFor(R.id.accountSwitch)
        waitUntil { sheet().all().filterIsInstance<TextView>().any { it.text == studio } }
        sheet().all().filterIsInstance<ViewGroup>().last { row -> row.all().any { it is TextView && it.text == studio } && row.all().any { it is Button } }
            .all().filterIsInstance<Button>().single().performClick()
    }

    @Test
    fun theAccountSwitchSignsInAtTheMembersOtherStudiosAndLogoutLetsAnotherMemberIn() {
        // The sheet's top line opens the sign-in for a new studio; the member comes back from it.
        tap("member@example.com")
        waitFor(R.id.accountSwitch)
        sheet().all().filterIsInstance<TextView>().single { it.text == activity.getString(R.string.find_new_studio) }.performClick()
        waitFor(R.id.emailCheck)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(R.id.accountDetail)

        // Signed in at Riverside only: the sheet offers Downtown, where the member signs in anew.
        switchTo("Cyvator Cycle Downtown")
        waitFor(R.id.emailCheck)
        // Not an address yet: continue stays disabled until it is one.
        screen().findViewById<TextView>(R.id.formInput).text = "member@example"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(submit().isEnabled)
        screen().findViewById<TextView>(R.id.formInput).text = "member@example.com"
        click(submit())
        waitFor(R.id.login)
        screen().findViewById<TextView>(R.id.descriptionInput).text = "Passw0rd!"
        click(DataBindingUtil.getBinding<InputFormBinding2>(screen())!!.submitButton)
        // Back on home, which may ask again for the review over itself.
        waitUntil { navHost.navController.currentDestination?.id.let { it == R.id.my_stats || it == R.id.classRating } }
        if (navHost.navController.currentDestination?.id == R.id.classRating) closeTheReview()
        assertEquals("Cyvator Cycle Downtown", graph.authService().getSelectedStudio()?.name)
        openAccountTab()
        waitUntil { findText("Cyvator Cycle Downtown") != null }

        // Both studios hold a key now: picking Riverside signs straight in there and closes the sheet.
        switchTo("Cyvator Cycle Riverside")
        waitUntil { navHost.navController.currentDestination?.id == R.id.accountDetail && findText("Cyvator Cycle Riverside") != null }
        assertEquals("Cyvator Cycle Riverside", graph.authService().getSelectedStudio()?.name)

        DataBindingUtil.getBinding<AccountDetailBinding>(screen())!!.retryButton.performClick()
        waitFor(R.id.logout)
        navHost.childFragmentManager.fragments.filterIsInstance<LogoutFragment>().single().requireView().all()
            .first { it.hasOnClickListeners() }.performClick()
        waitUntil { !graph.authService().isLoggedIn() }
        assertFalse(graph.authService().isLoggedIn())

        // Another member signs in on this device: their account tab loads its details without an error.
        waitFor(R.id.emailCheck)
        screen().findViewById<TextView>(R.id.formInput).text = "alex@example.com"
        click(submit())
        waitFor(R.id.login)
        screen().findViewById<TextView>(R.id.descriptionInput).text = "Alex!pass1"
        click(DataBindingUtil.getBinding<InputFormBinding2>(screen())!!.submitButton)
        waitFor(R.id.my_stats)
        openAccountTab()
        waitUntil { findText("alex@example.com") != null && screen().all().none { it is ProgressBar && it.visibility == View.VISIBLE } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(activity.window.decorView.all().any { it is TextView && it.text.startsWith("Internal server error") })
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
