package com.cyvator.xpass.screens.accounts

import accounts.AccountStage
import api.response.XpassAccountLookupResponse
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.xpass.models.Endpoint
import app.xpass.request.ApiRequest
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.params.XpassAccountsParamsModel
import com.cyvator.xpass.views.input.XpassInputView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The onboarding that the xpass tab opens shows its pages; a signed-in member's accounts screen sends a code to
 * their e-mail, the code confirmed on the e-mail screen finds their studio accounts (two), one is
 * linked; the xpass sign-in page's link back opens the studio choice, where Book opens the
 * studio's waiver, and the waiver signed connects them at the studio. A wrong code shows the
 * stand-in's message and links nothing.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp")
class XpassAccountsSignUpTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun texts() = screen().all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), done())
    }

    private fun waitFor(destination: Int, shown: String) =
        waitUntil { navHost.navController.currentDestination?.id == destination && texts().any { shown in it } }

    private fun tap(id: Int) = screen().findViewById<View>(id).performClick()

    private fun type(text: String) = (screen().findViewById<XpassInputView>(R.id.input_view).getChildAt(0) as EditText).setText(text)

    /** The token that the stand-in's xpass sign-in issues to the seeded member. */
    private fun signInToken() = runBlocking {
        val signIn = graph.xpassBackendManager().request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
            requestMap = hashMapOf("email" to EMAIL, "password" to "Passw0rd!")))
        JSONObject(signIn.body).getJSONObject("user").getString("access_token")
    }

    /** Signs in to the pass as the seeded member, as the xpass sign-in does. */
    private fun signIn() = runBlocking {
        val backend = graph.xpassBackendManager()
        backend.updateAfterLogin(signInToken())
        backend.profile()
    }

    /** Opens the accounts screen as the booking alert does, with the accounts that the e-mail matches, and sends the code. */
    private fun sendCode() {
        signIn()
        val found = XpassAccountLookupResponse.fromJson(runBlocking { graph.xpassBackendManager().lookupAccount(EMAIL) }.body).accounts
        // The booking alert opens it on its view model's claimEvent, which nothing in the built app raises.
        navHost.navController.navigate(R.id.xpass_accounts, bundleOf("args" to XpassAccountsParamsModel(AccountStage.MATCH, found, EMAIL)))
        waitFor(R.id.xpass_accounts, "Match description")
        tap(R.id.button_submit)
        waitFor(R.id.alert_dialog, "Code sent")
        tap(R.id.btnPrimary)
        waitFor(R.id.xpass_email, "Auth verify title")
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        navHost = activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMemberConfirmsTheCodeLinksAStudioAccountAndSignsTheWaiver() {
        start()
        // The onboarding as the xpass tab opens it (while neither location nor notifications are
        // permitted); the tab shows only to a member signed in to the studio app, and this test's
        // backend starts per test, after the app has built its studio API client, so it can't sign in.
        navHost.navController.navigate(R.id.action_xpass_onboarding)
        waitFor(R.id.xpass_onboarding, "Account tab brands title")
        tap(R.id.primaryButton)
        waitUntil { "Account tab studios title" in texts() && "Account tab studios message" in texts() }
        tap(R.id.actionButton)
        waitUntil { navHost.navController.currentDestination?.id != R.id.xpass_onboarding }

        sendCode()
        type(BackendServer.emailCode(EMAIL)!!)
        tap(R.id.secondary_button)
        waitFor(R.id.alert_dialog, "Email verified")
        tap(R.id.btnPrimary)
        waitFor(R.id.xpass_accounts, "Cyvator Cycle Riverside")
        assertTrue(texts().toString(), texts().any { "Cyvator Cycle Downtown" in it })
        assertFalse(screen().findViewById<View>(R.id.button_submit).isEnabled)
        screen().all().first { it.id == R.id.account_button }.performClick()
        tap(R.id.button_submit)
        waitFor(R.id.alert_dialog, "Linked to your pass: Cyvator Cycle Downtown")

        // The xpass sign-in page's link back opens the studio choice, whose Book opens the studio's waiver.
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.studio-portal.example/xpass/login?accessToken=${signInToken()}")))
        waitUntil { navHost.navController.currentDestination?.id == R.id.xpass_choose_studio && "Cyvator Cycle Downtown" in texts() }
        screen().all().last { row -> row.parent is RecyclerView && row.all().any { it is TextView && it.text.toString() == "Cyvator Cycle Downtown" } }
            .findViewById<View>(R.id.book_button).performClick()
        waitFor(R.id.xpass_waiver, "I ride at my own risk and follow the coach's instructions.")
        tap(R.id.checkBox)
        tap(R.id.button)
        waitUntil { navHost.navController.currentDestination?.id == R.id.my_stats }
        assertEquals("101", graph.authService().getSelectedStudioId())
    }

    @Test
    fun aWrongCodeShowsTheStandInsMessageAndLinksNothing() {
        start()
        sendCode()
        type("12ab")
        assertFalse(screen().findViewById<View>(R.id.secondary_button).isEnabled)
        val code = BackendServer.emailCode(EMAIL)!!
        type(String.format("%06d", (code.toInt() + 1) % 1_000_000))
        tap(R.id.secondary_button)
        waitFor(R.id.alert_dialog, "The code is not valid")
        assertFalse(runBlocking { graph.xpassBackendManager().claim(listOf(1001)) }.isSuccessful)
    }

    @Test
    fun backWhileClaimingAsksAndThePrimaryButtonLeaves() {
        start()
        waitUntil { navHost.navController.currentDestination?.id != R.id.splash }
        navHost.navController.navigate(R.id.xpass_accounts, bundleOf("args" to XpassAccountsParamsModel(AccountStage.CLAIM, emptyList(), EMAIL)))
        waitFor(R.id.xpass_accounts, "Claim hint")
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor(R.id.alert_dialog, "Alert error title")
        tap(R.id.btnPrimary)
        waitUntil { navHost.navController.currentDestination?.id !in listOf(R.id.xpass_accounts, R.id.alert_dialog) }
    }

    @Before
    fun startBackend() {
        val url = BackendServer.start(0)
        System.setProperty("cyvator.api.url", url)
        System.setProperty("cyvator.xpass.url", url)
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
        System.clearProperty("cyvator.xpass.url")
    }

    private companion object {
        const val EMAIL = "member@example.com"
    }
}
