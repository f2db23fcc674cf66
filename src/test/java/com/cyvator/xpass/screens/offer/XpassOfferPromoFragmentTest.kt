/*
 * Drives the offer promo screen under Robolectric against a BackendServer started once for the
 * class. signedIn logs the member into the xpass backend and returns the plan to offer, so it must
 * run before openOffer, which needs that plan. openOffer builds an activity and a nav controller
 * already on the promo destination, then adds the fragment with the plan as its "args" argument.
 * Its view model gets this test's own cache and backend references, so the test can read back what
 * the view model stored. redeem clicks the button and polls until the controller leaves the promo
 * destination.
 */
package com.cyvator.xpass.screens.offer

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import api.response.XpassPlansResponseModel
import app.di2.ViewModelProviderFactory
import app.offer.promo.XpassOfferPromoViewModel
import app.testing.AppTestRunner
import app.xpass.models.Endpoint
import app.xpass.request.ApiRequest
import backend.BackendServer
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.common.XpassPlansListModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xpass.alert.XpassAlertFragment
import javax.inject.Provider

/**
 * The offer that the xpass screen opens: it shows the offered plan, and redeeming it as a signed-in
 * member with no card on file loads the plan's presale from the backend stand-in, keeps it, and
 * goes on to the cards screen; a presale the backend refuses shows its message in the xpass alert.
 */
@RunWith(AppTestRunner::class)
class XpassOfferPromoFragmentTest {

    /**
     * Registered under the name "fragment", this navigator takes the place of the fragment
     * navigator for the graph's fragment destinations, so moving to one changes the current
     * destination without any fragment transaction.
     */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells NavController the move happened, so a back stack entry
         * is pushed whose id and arguments the tests read.
         */
        override fun navigate(destination: NavDestination, args: android.os.Bundle?, navOptions: NavOptions?,
                              navigatorExtras: Extras?) = destination
    }

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    /**
     * The view model in openOffer is handed this same reference, so the first test reads back the
     * purchase the view model cached.
     */
    private val cache = graph.xpassCacheManager()
    private val backend = graph.xpassBackendManager()

    private fun openOffer(plan: XpassPlansListModel): Triple<AppCompatActivity, XpassOfferPromoFragment, NavHostController> {
        // The theme is set on the activity before setup() runs its create step, so views inflate
        // with the app's styles.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            setGraph(R.xml.main_graph)
            // The promo action puts the controller on the xpass_promo_offer destination, which is
            // the id redeem waits to leave.
            navigate(R.id.action_xpass_promo_offer)
        }
        // Attaching the controller to the content view lets the fragment added into that view find
        // it by walking up its view parents.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        val viewModel = Provider { XpassOfferPromoViewModel(graph.xpassSessionManager(), cache, backend, graph.featureToggles()) }
        val fragment = XpassOfferPromoFragment(ViewModelProviderFactory(viewModel)).apply { arguments = bundleOf("args" to plan) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs the work the fragment posted while starting, so its labels are filled before
        // callers read them.
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(activity, fragment, navController)
    }

    private fun redeem(fragment: XpassOfferPromoFragment, navController: NavHostController) {
        fragment.requireView().findViewById<TextView>(R.id.btnRedeemOffer).performClick()
        // Redeeming may finish on other threads, so the loop idles the looper and sleeps until the
        // destination changes or 10 seconds pass. A timeout is not a failure here: the caller's
        // destination assertion fails instead.
        val end = System.currentTimeMillis() + 10_000
        while (navController.currentDestination!!.id == R.id.xpass_promo_offer && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The id from the login response's user.access_token goes to updateAfterLogin, and then the
     * profile loads. The packages response's selectedPlan becomes the offered plan, and the !!
     * throws if none is selected.
     */
    private fun signedIn(): XpassPlansListModel = runBlocking {
        val signIn = backend.request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
            requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
        backend.updateAfterLogin(JSONObject(signIn.body).getJSONObject("user").getString("access_token"))
        backend.profile()
        XpassPlansResponseModel.parse(backend.fetchPackages().body).selectedPlan!!
    }

    @Test
    fun redeemingWithoutACardKeepsThePresaleAndOpensTheCards() {
        val (_, fragment, navController) = openOffer(signedIn())

        assertEquals("XPASS 8", fragment.requireView().findViewById<TextView>(R.id.bodyLabel).text.toString())
        assertEquals("Eight credits a month at any XPASS studio.", fragment.requireView().findViewById<TextView>(R.id.subtitleLabel).text.toString())
        redeem(fragment, navController)

        assertEquals(R.id.cards_screen, navController.currentDestination!!.id)
        assertEquals("x2", runBlocking { cache.getPurchase() }!!.planId)
    }

    @Test
    fun anOfferTheBackendNoLongerHasShowsItsMessageInTheAlert() {
        // Only the id changes, so the offer still shows the same plan while its presale asks the
        // backend for an id it does not have.
        val gone = signedIn().apply { id = "x9" }
        val (activity, fragment, navController) = openOffer(gone)
        redeem(fragment, navController)

        assertEquals(R.id.alert_dialog, navController.currentDestination!!.id)
        // The alert is rebuilt from the back stack entry's arguments and swapped into the content
        // view, so its labels can be read as plain views.
        val alert = XpassAlertFragment().apply { arguments = navController.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, alert).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No such XPASS plan", alert.requireView().findViewById<TextView>(R.id.subtitleLabel).text.toString())
        assertEquals("Error", alert.requireView().findViewById<TextView>(R.id.titleLabel).text.toString())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the system pick a free port, and both base URL properties are set to the
            // address the server returns.
            val url = BackendServer.start(0)
            System.setProperty("cyvator.api.url", url)
            System.setProperty("cyvator.xpass.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
            System.clearProperty("cyvator.xpass.url")
        }
    }
}
