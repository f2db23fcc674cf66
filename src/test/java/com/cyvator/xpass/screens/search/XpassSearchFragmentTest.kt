package com.cyvator.xpass.screens.search

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.MotionEvent
import android.widget.CalendarView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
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
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.screens.studio.XpassStudioFragment
import com.cyvator.xpass.screens.xpass.XpassFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * A signed-in member opens the xpass tab's search page from the main activity's tabs and
 * finds the pass's studios and tomorrow's classes from the backend stand-in, searches a city,
 * narrows the results with the filter and opens a studio; a filter that no studio matches shows
 * the search's empty state.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp", shadows = [XpassSearchFragmentTest.CityGeocoder::class])
class XpassSearchFragmentTest {

    /** The device's geocoder, which Robolectric lacks: it finds the city of the seeded studios. */
    @Implements(Geocoder::class)
    class CityGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int, a: Double, b: Double, c: Double, d: Double): List<Address> =
            listOfNotNull(Address(Locale.US).apply { locality = "New York"; adminArea = "NY"; latitude = 40.7128; longitude = -74.006 }
                .takeIf { name == "New York, NY" })
    }

    private val graph get() = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun screen(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

    /** The search page inside the xpass tab, once its pager shows it. */
    private fun search(): View? = (screen() as? XpassFragment)?.childFragmentManager?.fragments
        ?.filterIsInstance<XpassSearchFragment>()?.firstOrNull { it.isResumed }?.view

    private fun texts(view: View?) = view?.all()?.filterIsInstance<TextView>()?.filter { it.isShown }?.map { it.text.toString() }.orEmpty()

    private fun waitUntil(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what(), done())
    }

    /** Waits until the xpass tab's search page lists what the backend found. */
    private fun openSearchPage(expected: String): View {
        waitUntil({ texts(search()).toString() }) { texts(search()).any { expected in it } }
        return search()!!
    }

    private fun tapButtonBeside(view: View, text: String, button: (View) -> Boolean) {
        val label = view.all().filterIsInstance<TextView>().first { it.text.toString() == text }
        generateSequence(label.parent as View) { it.parent as? View }.firstNotNullOf { row -> row.all().firstOrNull(button) }.performClick()
    }

    /** Opens the filter from the search page and ticks the options with these labels, then saves. */
    private fun filter(page: View, vararg options: String) {
        page.findViewById<View>(R.id.saveButton).performClick()
        waitUntil({ "filter" }) { screen().view?.findViewById<RecyclerView>(R.id.rvFilter)?.childCount ?: 0 > 0 }
        val list = screen().requireView().findViewById<RecyclerView>(R.id.rvFilter)
        for (option in options) {
            waitUntil({ texts(list).toString() }) { texts(list).contains(option) || list.apply { scrollBy(0, 300) }.let { false } }
            tapButtonBeside(list, option) { it is CheckBox }
            shadowOf(Looper.getMainLooper()).idle()
        }
        screen().requireView().findViewById<View>(R.id.btnSave).performClick()
    }

    /** Taps tomorrow in the page's calendar: the member scrolls to its week and taps under its weekday. */
    private fun tapTomorrow(page: View) {
        val calendar = page.findViewById<CalendarView>(R.id.calendarView)
        val tomorrow = LocalDate.now().plusDays(1)
        val first = Instant.ofEpochMilli(calendar.minDate).atZone(ZoneId.systemDefault()).toLocalDate()
        val firstColumn = (first.dayOfWeek.value % 7 + 1 - calendar.firstDayOfWeek + 7) % 7
        val weeks = calendar.all().filterIsInstance<ListView>().single()
        weeks.setSelection(((ChronoUnit.DAYS.between(first, tomorrow) + firstColumn) / 7).toInt())
        shadowOf(Looper.getMainLooper()).idle()
        val header = calendar.all().filterIsInstance<LinearLayout>().first { it.childCount == 8 }
        val column = (tomorrow.dayOfWeek.value % 7 + 1 - calendar.firstDayOfWeek + 7) % 7
        val day = (0 until 8).map { header.getChildAt(it) }.filter { it.isShown }.takeLast(7)[column]
        val week = weeks.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            week.dispatchTouchEvent(MotionEvent.obtain(time, time, action, header.left + day.left + day.width / 2f, week.height / 2f, 0))
        }
    }

    @Before
    fun signInAndOpenTheXpassTab() {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        runBlocking {
            val signIn = graph.xpassBackendManager().request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
                requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
            graph.xpassBackendManager().updateAfterLogin(JSONObject(signIn.body).getJSONObject("user").getString("access_token"))
            graph.xpassCacheManager().setShouldShowPromo(false)
        }
        XpassFragment.setLoaded(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The member taps the xpass tab, then its search page's tab once the tab bar shows.
        activity.findViewById<View>(R.id.menu_xpass).performClick()
        waitUntil({ "xpass tab bar" }) { screen().view?.findViewById<TabLayout>(R.id.tabLayoutId)?.isShown == true }
        screen().requireView().findViewById<TabLayout>(R.id.tabLayoutId).getTabAt(2)!!.view.performClick()
    }

    @Test
    fun aMemberSearchesACityNarrowsTheStudiosAndOpensOne() {
        val page = openSearchPage("Cyvator Row Uptown")
        assertTrue(texts(page).toString(), texts(page).contains("Cyvator Cycle Downtown"))

        // The classes section lists the classes of the day that the member taps in the calendar.
        page.findViewById<View>(R.id.optionTwo).performClick()
        tapTomorrow(page)
        waitUntil({ texts(search()).toString() }) { texts(search()).containsAll(listOf("Ride 30 Express", "Ride 45")) }
        search()!!.findViewById<View>(R.id.optionOne).performClick()

        // The city search: what the member types narrows the cities; the picked one is searched around.
        page.findViewById<View>(R.id.headerView).performClick()
        waitUntil({ "city search" }) { screen().view?.findViewById<View>(R.id.ivSearch) != null }
        screen().requireView().findViewById<TextView>(R.id.ivSearch).text = "new y"
        waitUntil({ texts(screen().view).toString() }) { texts(screen().view).contains("New York, NY") }
        tapButtonBeside(screen().requireView(), "New York, NY") { it.id == R.id.autocomplete_button }
        // The city's header shows before its studios load: the test waits for both.
        waitUntil({ texts(search()).toString() }) { texts(search()).containsAll(listOf("New York, NY", "Cyvator Cycle Downtown", "Cyvator Row Uptown")) }
        val city = search()!!

        // Within a mile of the city's place only the downtown studio is left; its book button opens it.
        filter(city, "1 mile or less")
        val near = openSearchPage("Cyvator Cycle Downtown")
        waitUntil({ texts(near).toString() }) { !texts(search()).contains("Cyvator Row Uptown") }
        tapButtonBeside(search()!!, "Cyvator Cycle Downtown") { it.id == R.id.book_button }
        waitUntil({ texts(screen().view).toString() }) { screen() is XpassStudioFragment && texts(screen().view).any { "100 Main St" in it } }
    }

    @Test
    fun aFilterNoStudioMatchesShowsTheEmptyState() {
        val page = openSearchPage("Cyvator Row Uptown")
        filter(page, "Pure Barre", "Row House", "StretchLab")
        val none = openSearchPage("No studios match your search")
        assertFalse(texts(none).toString(), texts(none).any { it.startsWith("Cyvator") })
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
