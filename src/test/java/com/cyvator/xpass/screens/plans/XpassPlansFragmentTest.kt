/*
 * Runs the whole app from MainActivity under Robolectric against a BackendServer shared by the
 * class. Each test starts from openPlansPage, which signs the member in through both the auth
 * service and the xpass backend, then opens the xpass tab's plans page. Screens are never called
 * directly. screen() idles the looper until the newest fragment of a type, found in the nav host
 * or one level below, shows an expected text. Buttons are found by their shown label through a
 * recursive view walk, and typing goes into the single EditText inside an XpassInputView. The
 * purchase test switches the server's payment approval partway through with setPaymentApproved.
 */
package com.cyvator.xpass.screens.plans

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import api.response.CardsResponse
import app.testing.AppTestRunner
import app.xpass.models.Endpoint
import app.xpass.request.ApiRequest
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.screens.xpass.XpassFragment
import com.cyvator.xpass.views.input.XpassInputView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * From the main activity against the backend stand-in: a signed-in xpass member opens the
 * plans page (the xpass tab's fourth page), sees the offered plan beside the plan they hold, buys it,
 * is sent to add a card first, and on the purchase screen sees the payment declined, then, once
 * the stand-in approves payments, the purchase succeed; the card form refuses a malformed number
 * and an expired date.
 */
@RunWith(AppTestRunner::class)
class XpassPlansFragmentTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    /**
     * The view comes first, then each child's subtree in child order. For example, a group holding
     * two TextViews gives [group, first, second].
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /**
     * isShown also needs every ancestor visible, so labels on hidden pages are skipped. Buttons
     * count too, since Button extends TextView.
     */
    private fun View.texts(): List<String> = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Picks the first match in tree order and throws NoSuchElementException when no shown view has
     * exactly this text.
     */
    private fun View.button(text: String): View = all().first { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Polls for up to 40 seconds, idling the main looper for posted UI work and sleeping 20 ms so
     * other threads can finish. On timeout it simply returns, leaving callers' assertions to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs in, starts the app and opens the xpass tab's plans page through its tab bar. */
    private fun openPlansPage(): NavHostFragment {
        // The app's own sign-in comes first; the xpass backend is then signed in separately with
        // the same email and password.
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        runBlocking {
            val backend = graph.xpassBackendManager()
            val signIn = backend.request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
                requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
            // The access_token in the login response's user object becomes the xpass backend's
            // token before its profile loads.
            backend.updateAfterLogin(JSONObject(signIn.body).getJSONObject("user").getString("access_token"))
            backend.profile()
            graph.xpassCacheManager().setShouldShowPromo(false)
        }
        // setLoaded is called on the class, so its state outlives a single activity; it is reset
        // before each new activity is built.
        XpassFragment.setLoaded(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.findViewById<View>(R.id.menu_xpass).performClick()
        var tabs: TabLayout? = null
        // The tab bar is looked up again on each pass, because the nav host's primary fragment and
        // its view exist only after navigation. The lambda keeps what it found for the click
        // below.
        waitUntil { tabs = navHost.childFragmentManager.primaryNavigationFragment?.view?.findViewById(R.id.tabLayoutId); tabs?.isShown == true }
        // Index 3 is the fourth tab.
        tabs!!.getTabAt(3)!!.view.performClick()
        return navHost
    }

    private inline fun <reified F : Fragment> NavHostFragment.screen(expected: String): View {
        var view: View? = null
        waitUntil {
            // Fragments come from the nav host and one level down, since pages can sit in a
            // fragment's child manager. lastOrNull picks the latest of type F, for example the
            // cards screen after returning from the add-card form.
            view = childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.lastOrNull { it is F }?.view
            view?.texts()?.any { expected in it } == true
        }
        // If the text never showed, these assertions fail with the fragment's type and the texts
        // that were visible.
        assertNotNull("${F::class.simpleName} showing $expected", view)
        assertTrue(view!!.texts().toString(), view!!.texts().any { expected in it })
        return view!!
    }

    private fun View.type(input: Int, text: String) {
        // single throws if the input view holds no EditText or more than one.
        findViewById<XpassInputView>(input).all().filterIsInstance<EditText>().single().apply {
            requestFocus()
            setText(text)
        }
    }

    @Test
    fun aMemberBuysAnOfferedPlanAfterAddingACard() {
        val navHost = openPlansPage()
        val plans = navHost.screen<XpassPlansFragment>("XPASS 8")
        // The failure message lists every visible text on the page.
        assertTrue(plans.texts().toString(), plans.texts().containsAll(listOf("XPASS 4", "Cancel plan", "Buy")))

        // Buy leads to the cards screen, which already lists a card ending in 4242.
        plans.button("Buy").performClick()
        val cards = navHost.screen<com.cyvator.xpass.screens.cards.XpassCardsFragment>("Card ending in 4242")
        cards.button("Add new card").performClick()
        val form = navHost.screen<com.cyvator.xpass.screens.cards.XpassAddCardFragment>("member@example.com")
        form.type(R.id.cardNumberInput, "5555 5555 5555 4444")
        form.type(R.id.expirationInput, "08/31")
        form.type(R.id.cvcInput, "123")
        form.type(R.id.zipInput, "10002")
        form.findViewById<Button>(R.id.saveButton).performClick()
        // The list now shows the new card's last four digits, and back returns to the plans page.
        navHost.screen<com.cyvator.xpass.screens.cards.XpassCardsFragment>("Card ending in 4444").findViewById<View>(R.id.backButton).performClick()

        navHost.screen<XpassPlansFragment>("XPASS 8").button("Buy").performClick()
        // The purchase screen names the plan with its monthly price.
        val purchase = navHost.screen<com.cyvator.xpass.screens.purchase.XpassPurchaseFragment>("XPASS 8 - $139.00 a month")
        purchase.findViewById<View>(R.id.check_box).performClick()
        purchase.findViewById<View>(R.id.primary_button).performClick()
        // Payment approval is not yet switched on, so this attempt shows the declined alert, and
        // its secondary button leaves it.
        val declined = navHost.screen<xpass.alert.XpassAlertFragment>("Could not complete this purchase")
        declined.findViewById<View>(R.id.btnSecondary).performClick()

        // The setting changes on the running server, so the next purchase uses it without a
        // restart.
        BackendServer.setPaymentApproved(true)
        // The purchase screen now shows the card just added.
        navHost.screen<com.cyvator.xpass.screens.purchase.XpassPurchaseFragment>("Ending in 4444")
            .findViewById<View>(R.id.primary_button).performClick()
        navHost.screen<xpass.alert.XpassAlertFragment>("Your payment has been successfully processed")
    }

    /** The plans page's no-card hook opens the cards screen instead of closing the page. */
    @Test
    fun theNoCardHookOpensTheCardsScreen() {
        val navHost = openPlansPage()
        navHost.screen<XpassPlansFragment>("XPASS 8")
        // Uses the same lookup as screen(); the cast is needed because last returns a plain
        // Fragment.
        val plans = navHost.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.last { it is XpassPlansFragment }
        (plans as XpassPlansFragment).t1()
        // The cards screen must appear after the call above.
        navHost.screen<com.cyvator.xpass.screens.cards.XpassCardsFragment>("Card ending in 4242")
    }

    /** The plans alert (the booking alert's nav_plans) lists the plans on sale and leads on to the plans page. */
    @Test
    fun thePlansAlertListsThePlansOnSaleAndOpensThePlansPage() {
        // The app opens the plans alert from the booking alert on its view model's plansEvent, which
        // nothing in the built app raises; the test opens it over the xpass tab itself.
        val navHost = openPlansPage().apply { navController.navigate(R.id.nav_plans) }
        // The alert must list both the 5-pack and the 2-pack.
        val alert = navHost.screen<com.cyvator.xpass.screens.pointsalert.XpassPlansAlertFragment>("XPASS 5-pack")
        assertTrue(alert.texts().toString(), "XPASS 2-pack" in alert.texts())
        // The plans page it leads to must show the 2-pack too.
        alert.button("See all plans").performClick()
        navHost.screen<XpassPlansFragment>("XPASS 2-pack")
    }

    @Test
    fun theCardFormRefusesAMalformedNumberAndAnExpiredDate() {
        val navHost = openPlansPage()
        navHost.screen<XpassPlansFragment>("XPASS 8").button("Buy").performClick()
        navHost.screen<com.cyvator.xpass.screens.cards.XpassCardsFragment>("Card ending in").button("Add new card").performClick()
        val form = navHost.screen<com.cyvator.xpass.screens.cards.XpassAddCardFragment>("member@example.com")
        val save = form.findViewById<Button>(R.id.saveButton)
        // This number differs from the one accepted below only in its last digit.
        form.type(R.id.cardNumberInput, "4242 4242 4242 4241")
        form.type(R.id.expirationInput, "08/31")
        form.type(R.id.cvcInput, "123")
        form.type(R.id.zipInput, "10002")
        // Idling lets any validation posted to the looper run before the button and error are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)
        assertEquals("Check the Card number", form.findViewById<XpassInputView>(R.id.cardNumberInput).error)

        form.type(R.id.cardNumberInput, "4242 4242 4242 4242")
        // A month and year already past. The form still enables save, and the date is refused only
        // when save is pressed.
        form.type(R.id.expirationInput, "01/20")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Check the Expiration (MM/YY)", form.findViewById<XpassInputView>(R.id.expirationInput).error?.toString())
        // The server's cards are read back after the refused save, and the card findCard picks
        // must end in 4242.
        val onFile = runBlocking { graph.xpassBackendManager().fetchCards() }.body
        assertEquals("4242", CardsResponse.parse(onFile).findCard()!!.lastDigits)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the system pick a free port, and both base URL properties point at the
            // returned address.
            val url = BackendServer.start(0)
            System.setProperty("cyvator.api.url", url)
            System.setProperty("cyvator.xpass.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stopping the server and clearing both properties keeps later test classes from
            // reaching this address.
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
            System.clearProperty("cyvator.xpass.url")
        }
    }
}
