package com.cyvator.xpass.screens.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.discover.DiscoverFragment
import app.testing.AppTestRunner
import app.xpass.models.Endpoint
import app.xpass.request.ApiRequest
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.screens.bookingalert.XpassBookingAlertFragment
import com.cyvator.xpass.screens.brand.XpassBrandFragment
import com.cyvator.xpass.screens.schedule.XpassScheduleFragment
import com.cyvator.xpass.screens.studio.XpassStudioFragment
import com.cyvator.xpass.screens.welnorio.XpassWelnoRioFragment
import com.cyvator.xpass.screens.xpass.XpassFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import screens.home.HomeFragment
import xpass.alert.XpassAlertFragment
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The xpass tab, for the seeded member signed in to the studio app and (but for the
 * sign-in link's test) to xpass (3 credits): the tab opens from the bottom navigation on its home
 * page (the member's balance and the stand-in's xpass studios) and its discover page (the brands);
 * a brand lists its studios, a studio opens, its schedule lists a tapped day's classes and one of
 * them is booked through the booking alert, whose OK leads back to the schedule. A full class is refused with the backend's
 * message (its Done leads back too); a stretch studio's schedule offers its service types and
 * lists the sessions of the one tapped. A member whose pass is not linked yet closes the tab's
 * sign-in alert (it stays closed) and comes back from the xpass sign-in page by its link, which
 * opens the studio choice; the tab is then signed in and a class books at once. A link that comes
 * back over the schedule (after its Book's sign-in error) opens the studio choice too and signs in.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h4000dp")
class XpassHomeJourneyTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    private lateinit var activity: ActivityController<MainActivity>

    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The view of the screen (or page) of type F once it shows every expected text. */
    private inline fun <reified F : Fragment> Fragment.shown(vararg expected: String): View {
        idleUntil { childFragmentManager.fragments.any { it is F && it.view?.texts()?.containsAll(expected.toList()) == true } }
        val view = childFragmentManager.fragments.single { it is F }.requireView()
        assertTrue(view.texts().toString(), view.texts().containsAll(expected.toList()))
        return view
    }

    /** Taps the view that takes the tap for the label with this text (the label or a parent). */
    private fun View.tap(text: String) = all().filterIsInstance<TextView>().first { it.isShown && it.text == text }.let { label ->
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the view with this id in the (innermost) list row that shows the text. */
    private fun View.tapInRow(text: String, id: Int) = all().last { row ->
        row.parent is androidx.recyclerview.widget.RecyclerView && row.texts().contains(text)
    }.findViewById<View>(id).performClick()

    /** The studios' (New York's) tomorrow: the seed's day 1, when its full class runs. */
    private fun seedDayOne() = ZonedDateTime.now(ZoneId.of("America/New_York")).plusDays(1).toLocalDate()

    /** Taps the day in the screen's calendar: the member scrolls to its week and taps under its weekday. */
    private fun View.tapDay(date: LocalDate) {
        val calendar = findViewById<CalendarView>(R.id.calendarView)
        val first = Instant.ofEpochMilli(calendar.minDate).atZone(ZoneId.systemDefault()).toLocalDate()
        val firstColumn = (first.dayOfWeek.value % 7 + 1 - calendar.firstDayOfWeek + 7) % 7
        val weeks = calendar.all().filterIsInstance<ListView>().single()
        weeks.setSelection(((ChronoUnit.DAYS.between(first, date) + firstColumn) / 7).toInt())
        shadowOf(Looper.getMainLooper()).idle()
        val header = calendar.all().filterIsInstance<LinearLayout>().first { it.childCount == 8 }
        val column = (date.dayOfWeek.value % 7 + 1 - calendar.firstDayOfWeek + 7) % 7
        val day = (0 until 8).map { header.getChildAt(it) }.filter { it.isShown }.takeLast(7)[column]
        val week = weeks.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            week.dispatchTouchEvent(MotionEvent.obtain(time, time, action, header.left + day.left + day.width / 2f, week.height / 2f, 0))
        }
    }

    /** Taps the day once the schedule lists its first day, then waits until the list shows other rows: the tapped day's. */
    private fun tapScheduleDay(date: LocalDate) {
        val schedule = navHost.shown<XpassScheduleFragment>()
        val list = schedule.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.secondListView)
        idleUntil { list.adapter!!.itemCount > 0 }
        val before = list.texts()
        schedule.tapDay(date)
        idleUntil { list.texts() != before }
    }

    private fun credits() = runBlocking {
        graph.xpassBackendManager().profile()
        graph.xpassCacheManager().getUser()!!.paging.availablePoints
    }

    private fun openActivity() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        navHost = activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /** The schedule of the studio tapped on the xpass tab's home page, through its studio screen. */
    private fun openSchedule(studio: String) {
        linkThePass()
        openXpassTab().shown<HomeFragment>(studio).tapInRow(studio, R.id.book_button)
        navHost.shown<XpassStudioFragment>(studio).findViewById<View>(R.id.button).performClick()
    }

    @Before
    fun signIn() = runBlocking {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        // The pass starts signed out (as the member's sign-out leaves it), whatever a test before linked.
        graph.xpassBackendManager().refresh()
        graph.xpassCacheManager().setShouldShowPromo(false)
        XpassFragment.setLoaded(false)
    }

    /** The token that the stand-in's xpass sign-in issues to the member (the web sign-in's). */
    private fun issuedToken() = runBlocking {
        val xpass = graph.xpassBackendManager().request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
            requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
        JSONObject(xpass.body).getJSONObject("user").getString("access_token")
    }

    /** Links the member's pass, as the xpass sign-in does, for the tests that start on a linked tab. */
    private fun linkThePass() = runBlocking {
        graph.xpassBackendManager().updateAfterLogin(issuedToken())
    }

    @Test
    fun theMemberFindsAStudioOnTheXpassTabAndBooksAClassInItsSchedule() {
        linkThePass()
        val credits = credits()
        val xpass = openXpassTab()
        xpass.shown<HomeFragment>("Points balance label text $credits", "Cyvator Cycle Downtown", "Cyvator Stretch Midtown", "Cyvator Row Uptown")

        xpass.requireView().findViewById<TabLayout>(R.id.tabLayoutId).getTabAt(1)!!.view.performClick()
        xpass.shown<DiscoverFragment>("Cyvator Cycle", "Cyvator Row").tap("Cyvator Cycle")

        val brand = navHost.shown<XpassBrandFragment>("Cyvator Cycle", "Cyvator Cycle Downtown")
        assertTrue(brand.texts().toString(), "Cyvator Row Uptown" !in brand.texts())
        brand.findViewById<View>(R.id.favoriteButton).performClick()
        navHost.shown<XpassStudioFragment>("Cyvator Cycle Downtown", "100 Main St New York, NY").findViewById<View>(R.id.button).performClick()

        tapScheduleDay(seedDayOne())
        navHost.shown<XpassScheduleFragment>("Strength 40", "Ride 30 Express").tapInRow("Strength 40", R.id.buttonBook)
        navHost.shown<XpassBookingAlertFragment>("Xpass booking title").findViewById<View>(R.id.hudActionButton).performClick()
        navHost.shown<XpassAlertFragment>("Xpass booking alert title").findViewById<View>(R.id.btnPrimary).performClick()
        navHost.shown<XpassAlertFragment>("You are booked for Strength 40").findViewById<View>(R.id.btnPrimary).performClick()
        navHost.shown<XpassScheduleFragment>("Strength 40")
        assertEquals(credits - 1, credits())
    }

    @Test
    fun aFullClassIsRefusedWithTheBackendsMessage() {
        openSchedule("Cyvator Cycle Downtown")
        tapScheduleDay(seedDayOne())
        navHost.shown<XpassScheduleFragment>("Ride 30 Express").tapInRow("Ride 30 Express", R.id.buttonBook)
        navHost.shown<XpassBookingAlertFragment>("Xpass booking title").findViewById<View>(R.id.hudActionButton).performClick()
        navHost.shown<XpassAlertFragment>("Xpass booking alert title").findViewById<View>(R.id.btnPrimary).performClick()
        navHost.shown<XpassAlertFragment>("Error", "This class is full").findViewById<View>(R.id.btnPrimary).performClick()
        navHost.shown<XpassScheduleFragment>("Ride 30 Express")
    }

    @Test
    fun aStretchStudiosScheduleOffersItsServiceTypesAndListsTheSessionsOfTheOneTapped() {
        openSchedule("Cyvator Stretch Midtown")
        navHost.shown<XpassScheduleFragment>("Group", "25 mins", "50 mins").tapDay(LocalDate.now().plusDays(1))
        val schedule = navHost.shown<XpassScheduleFragment>("Group")
        schedule.tap("25 mins")
        val sessions = navHost.shown<XpassScheduleFragment>("25 mins 1:1 stretch").texts()
        assertTrue(sessions.toString(), "50 mins 1:1 stretch" !in sessions)
    }

    private fun openXpassTab(): Fragment {
        openActivity()
        navHost.requireActivity().findViewById<View>(R.id.menu_xpass).performClick()
        idleUntil { navHost.childFragmentManager.fragments.any { it is XpassFragment } }
        return navHost.childFragmentManager.fragments.single { it is XpassFragment }
    }

    /** Signed out, the tab's home page asks the member to sign in; OK closes that alert onto the tab. */
    private fun openSignedOutTab(): View {
        openActivity()
        navHost.requireActivity().findViewById<View>(R.id.menu_xpass).performClick()
        navHost.shown<XpassAlertFragment>("Error", "Please sign in").findViewById<View>(R.id.btnPrimary).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is XpassFragment }
        return navHost.childFragmentManager.primaryNavigationFragment!!.shown<HomeFragment>("Cyvator Cycle Downtown")
    }

    /** Book on the tab's Downtown row, then the studio's schedule on the given day. */
    private fun openDowntownSchedule(home: View, day: LocalDate) {
        home.tapInRow("Cyvator Cycle Downtown", R.id.book_button)
        navHost.shown<XpassStudioFragment>("Cyvator Cycle Downtown").findViewById<View>(R.id.button).performClick()
        tapScheduleDay(day)
    }

    /** An xpass sign-in link with the token, as the web sign-in hands it to the app. */
    private fun sendSignInLink(token: String) =
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.studio-portal.example/xpass/login?accessToken=$token")))

    @Test
    fun theSignInLinkTakesTheSignedOutTabToChooseStudioWhoseSearchFindsStudiosAndTheTabIsSignedIn() {
        // The pass is not linked yet: the tab's home page asks the member to sign in; OK closes
        // that alert, which stays closed: the tab shows, signed out.
        openSignedOutTab()
        assertTrue(navHost.childFragmentManager.fragments.none { it is XpassAlertFragment })
        // The sign-in page sends the member back with the token it was issued, while the tab shows.
        sendSignInLink(issuedToken())
        val studios = navHost.shown<XpassWelnoRioFragment>("Choose your studio", "Cyvator Cycle Downtown", "Cyvator Row Uptown")
        studios.findViewById<TextView>(R.id.inputField).text = "row"
        idleUntil { "Cyvator Cycle Downtown" !in studios.texts() }
        assertTrue(studios.texts().toString(), "Cyvator Row Uptown" in studios.texts() && "Cyvator Cycle Downtown" !in studios.texts())

        // Back to the tab, which shows the member's points; a class books at once (no new start).
        val credits = credits()
        studios.findViewById<View>(R.id.actionButton).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is XpassFragment }
        openDowntownSchedule(navHost.childFragmentManager.primaryNavigationFragment!!.shown<HomeFragment>("Points balance label text $credits"), seedDayOne().plusDays(2))
        navHost.shown<XpassScheduleFragment>("Strength 40").tapInRow("Strength 40", R.id.buttonBook)
        navHost.shown<XpassBookingAlertFragment>("Xpass booking title").findViewById<View>(R.id.hudActionButton).performClick()
        navHost.shown<XpassAlertFragment>("Xpass booking alert title").findViewById<View>(R.id.btnPrimary).performClick()
        navHost.shown<XpassAlertFragment>("You are booked for Strength 40")
        assertEquals(credits - 1, credits())
        // Back in the app later (a new start loads the tab anew): still signed in.
        XpassFragment.setLoaded(false)
        openXpassTab().shown<HomeFragment>("Points balance label text ${credits - 1}")
    }

    @Test
    fun aSignInLinkSentWhileTheScheduleShowsAfterItsLoginErrorSignsTheMemberIn() {
        // Signed out, the member closes the tab's sign-in alert and opens a studio's schedule, whose Book asks to sign in.
        openDowntownSchedule(openSignedOutTab(), seedDayOne().plusDays(2))
        navHost.shown<XpassScheduleFragment>("Ride 30 Express").tapInRow("Ride 30 Express", R.id.buttonBook)
        navHost.shown<XpassAlertFragment>("Alert login error title").findViewById<View>(R.id.btnPrimary).performClick()
        // The web sign-in's link comes back while the schedule shows: choose studio takes its token.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is XpassScheduleFragment }
        sendSignInLink(issuedToken())
        navHost.shown<XpassWelnoRioFragment>("Choose your studio", "Cyvator Cycle Downtown").findViewById<View>(R.id.actionButton).performClick()
        // Back on the schedule, Book opens the booking.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is XpassScheduleFragment }
        tapScheduleDay(seedDayOne().plusDays(2))
        navHost.shown<XpassScheduleFragment>("Ride 30 Express").tapInRow("Ride 30 Express", R.id.buttonBook)
        navHost.shown<XpassBookingAlertFragment>("Xpass booking title")
    }

    @Test
    fun aSignInLinkWithATokenTheBackendRefusesShowsItsMessage() {
        linkThePass()
        openXpassTab().shown<HomeFragment>("Cyvator Cycle Downtown")
        sendSignInLink("a-token-no-one-issued")
        navHost.shown<XpassAlertFragment>("Error", "Your session has expired, please sign in again")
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
