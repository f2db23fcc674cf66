package com.cyvator.xpass.screens.testutility

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.cyvator.xpass.screens.xpass.XpassFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The test-utility screen from the main activity against the backend stand-in: the xpass
 * tab's test tap opens it (its graph destination); it lists the stand-in's xpass studios and
 * classes, while the studio it asks instructors of is unknown to the stand-in, whose refusal the
 * screen drops (its list stays empty); its buttons open the alert, the booking alert and the plans page,
 * and the intro, the studio choice, the filter and the phone screen.
 */
@RunWith(AppTestRunner::class)
class XpassTestUtilityFragmentTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    /**
     * Lists the view and all its descendants depth first, parent before children; a layout holding
     * two TextViews gives three views, the layout first.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /**
     * Only TextViews that are shown count, which requires every ancestor to be visible too; button
     * labels are included because buttons are TextViews.
     */
    private fun View.texts(): List<String> = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Matches the whole label exactly, not a substring, and throws NoSuchElementException if no
     * shown view carries it.
     */
    private fun View.button(text: String): View = all().first { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Sleeping between idles lets work on other threads, such as HTTP replies, post to the main
     * looper; on timeout it returns silently and leaves the verdict to the caller's assertion.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private inline fun <reified F : Fragment> NavHostFragment.screen(expected: String): View {
        var view: View? = null
        waitUntil {
            // The view is read again on every pass and from the last fragment of type F, so a
            // newer instance on the back stack or a recreated view is the one checked.
            view = childFragmentManager.fragments.lastOrNull { it is F }?.view
            view?.texts()?.any { expected in it } == true
        }
        // Fails with the texts actually shown, which makes a timeout readable; once it passes,
        // view is non-null.
        assertTrue("${F::class.simpleName} showing $expected: ${view?.texts()}", view?.texts()?.any { expected in it } == true)
        return view!!
    }

    /** The screen F once it is the one shown, at the graph's destination [destination]. */
    private inline fun <reified F : Fragment> NavHostFragment.opened(destination: Int): View {
        // Only the topmost fragment counts, so an older F lower in the stack does not satisfy the
        // wait.
        waitUntil { childFragmentManager.fragments.lastOrNull().let { it is F && it.view != null } }
        assertEquals(destination, navController.currentDestination!!.id)
        return childFragmentManager.fragments.last().requireView()
    }

    /** Signs the member in to the pass, starts the main activity and taps the xpass tab's test button. */
    private fun openTestUtility(): Pair<MainActivity, NavHostFragment> {
        // The token is stored before the activity is built, so the xpass tab starts out signed in.
        runBlocking {
            val backend = graph.xpassBackendManager()
            val signIn = backend.request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
                requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
            backend.updateAfterLogin(JSONObject(signIn.body).getJSONObject("user").getString("access_token"))
            graph.xpassCacheManager().setShouldShowPromo(false)
        }
        // The flag lives on XpassFragment's companion and outlives each activity, so it is reset
        // here rather than carried over from an earlier test.
        XpassFragment.setLoaded(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.findViewById<View>(R.id.menu_xpass).performClick()

        // The xpass screen's test button shows until the screen has loaded.
        var testTap: View? = null
        val end = System.currentTimeMillis() + 10_000
        // runOneTask checks for the button between single tasks instead of draining the queue, so
        // the short window in which it shows is not skipped; if it never shows, testTap!! throws.
        while (testTap == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            testTap = navHost.childFragmentManager.fragments.lastOrNull { it is XpassFragment }?.view
                ?.findViewById<View>(R.id.buttonId)?.takeIf { it.isShown }
        }
        testTap!!.performClick()
        return activity to navHost
    }

    @Test
    fun theXpassTabsTestTapOpensTheTestUtilityWhoseButtonsOpenTheirScreens() {
        val (activity, navHost) = openTestUtility()
        // Waiting for a studio name ensures the studio list has loaded before the list sizes are
        // read.
        val screen = navHost.screen<XpassTestUtilityFragment>("Cyvator Row Uptown")
        assertEquals(R.id.xpass_test_utility, navHost.navController.currentDestination!!.id)
        val (studios, instructors, classes) = listOf(R.id.studiosList, R.id.instructorsList, R.id.classesList)
            .map { screen.findViewById<RecyclerView>(it).adapter!!.itemCount }
        assertTrue("studios $studios, classes $classes", studios > 1 && classes > 1)
        assertEquals(0, instructors)

        screen.button("Show alert").performClick()
        val alert = navHost.screen<xpass.alert.XpassAlertFragment>("Lorem ipsum dolor sit amet")
        assertTrue(alert.texts().toString(), alert.texts().containsAll(listOf("Alert primary button", "Alert secondary button")))
        alert.button("Alert secondary button").performClick()

        // The tap on the alert's secondary button must bring the test-utility screen back, since
        // this waits for its booking button.
        navHost.screen<XpassTestUtilityFragment>("Show booking alert").button("Show booking alert").performClick()
        navHost.screen<com.cyvator.xpass.screens.bookingalert.XpassBookingAlertFragment>("Xpass booking title")
        // The back press leaves the booking alert and returns to the test-utility screen for the
        // next tap.
        activity.onBackPressedDispatcher.onBackPressed()

        navHost.screen<XpassTestUtilityFragment>("Show plans").button("Show plans").performClick()
        navHost.screen<com.cyvator.xpass.screens.plans.XpassPlansFragment>("XPASS 8")
    }

    @Test
    fun itsIntroStudioChoiceFilterAndPhoneButtonsOpenTheirScreens() {
        val (_, navHost) = openTestUtility()
        // Each tap waits for the named button on the test-utility screen first, so it only happens
        // after the previous screen has closed.
        fun tap(button: String) = navHost.screen<XpassTestUtilityFragment>(button).button(button).performClick()

        tap("Show intro")
        navHost.opened<com.cyvator.xpass.screens.intro.XpassIntroFragment>(R.id.xpass_intro)
            .findViewById<View>(R.id.btnClose).performClick()

        // The studio choice lists the stand-in's xpass studios with the member's session.
        tap("Show studio choice")
        // The destination is checked before the list is loaded, and then the studio name confirms
        // that the list came from the backend.
        navHost.opened<com.cyvator.xpass.screens.welnorio.XpassWelnoRioFragment>(R.id.xpass_choose_studio)
        navHost.screen<com.cyvator.xpass.screens.welnorio.XpassWelnoRioFragment>("Cyvator Cycle Downtown")
            .findViewById<View>(R.id.actionButton).performClick()

        tap("Show filter")
        navHost.opened<com.cyvator.xpass.screens.filter.XpassFilterFragment>(R.id.xpass_filter)
            .findViewById<View>(R.id.btnSave).performClick()

        tap("Show phone")
        navHost.opened<com.cyvator.referral.phone.PhoneFragment>(R.id.phone)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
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
