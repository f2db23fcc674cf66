package com.cyvator.xpass.screens.studio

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
import com.cyvator.xpass.screens.content.XpassContentFragment
import com.cyvator.xpass.screens.instructor.XpassInstructorFragment
import com.cyvator.xpass.screens.klass.XpassClassFragment
import com.cyvator.xpass.screens.schedule.XpassScheduleFragment
import com.cyvator.xpass.screens.xpass.XpassFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.home.HomeFragment
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The xpass studio and class screens, reached from the xpass tab as a member does: the home page's
 * studio card opens its studio, the studio's schedule lists a day's classes and a class row opens
 * the class (the activity's fragment factory builds them): each loads its studio or class from the
 * xpass side of the backend stand-in and shows it, and the class's policy button opens its
 * cancellation policy in the content screen. The class's instructor tap opens the instructor screen
 * (graph destination xpass_instructor), which loads the instructor from the stand-in and lists their
 * upcoming classes in the xpass class rows.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp")
class XpassStudioAndClassTest {

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private lateinit var navHost: NavHostFragment

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private inline fun <reified F : Fragment> screen(expected: String): View {
        idleUntil { navHost.childFragmentManager.fragments.any { it is F && it.view?.texts()?.any { t -> expected in t } == true } }
        return navHost.childFragmentManager.fragments.single { it is F }.requireView()
    }

    /** The (innermost) list row that shows the text. */
    private fun View.row(text: String) = all().lastOrNull { it.parent is RecyclerView && text in it.texts() } ?: error(texts().toString())

    /** Taps the day in the schedule's calendar: the member scrolls to its week and taps under its weekday. */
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

    @Before
    fun signIn() = runBlocking {
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val xpass = graph.xpassBackendManager().request(ApiRequest(endpoint = Endpoint.LOGIN, path = Endpoint.LOGIN.path,
            requestMap = hashMapOf("email" to "member@example.com", "password" to "Passw0rd!")))
        graph.xpassBackendManager().updateAfterLogin(JSONObject(xpass.body).getJSONObject("user").getString("access_token"))
        graph.xpassCacheManager().setShouldShowPromo(false)
        XpassFragment.setLoaded(false)
    }

    /**
     * The member's way to a class: the xpass tab's home page, its Downtown studio card (the studio
     * shows what the backend holds), the studio's schedule on the studios' (New York's) day after
     * tomorrow (a day without the member's own booking) and its Ride 30 Express row.
     */
    private fun openTheClass(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.findViewById<View>(R.id.menu_xpass).performClick()
        var home: View? = null
        idleUntil {
            home = navHost.childFragmentManager.fragments.filterIsInstance<XpassFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.firstOrNull { it is HomeFragment }?.view
            home?.all()?.any { it.parent is RecyclerView && "Cyvator Cycle Downtown" in it.texts() } == true
        }
        home!!.row("Cyvator Cycle Downtown").findViewById<View>(R.id.book_button).performClick()
        val studio = screen<XpassStudioFragment>("100 Main St").texts()
        assertTrue(studio.toString(), studio.contains("Cyvator Cycle Downtown") && studio.any { "100 Main St" in it })

        screen<XpassStudioFragment>("100 Main St").findViewById<View>(R.id.button).performClick()
        val schedule = screen<XpassScheduleFragment>("")
        val list = schedule.findViewById<RecyclerView>(R.id.secondListView)
        idleUntil { list.adapter!!.itemCount > 0 }
        schedule.tapDay(ZonedDateTime.now(ZoneId.of("America/New_York")).plusDays(2).toLocalDate())
        idleUntil { list.all().any { it.parent is RecyclerView && "Ride 30 Express" in it.texts() } }
        list.row("Ride 30 Express").performClick()
        return screen<XpassClassFragment>("Ben Okafor")
    }

    @Test
    fun aStudioAndOneOfItsClassesShowWhatTheBackendHolds() {
        val klass = openTheClass().texts()
        assertTrue(klass.toString(), klass.contains("Ride 30 Express") && klass.contains("Ben Okafor"))

        // The class's cancellation policy opens in the content screen.
        screen<XpassClassFragment>("Ben Okafor").findViewById<View>(R.id.secondary_button).performClick()
        val policy = screen<XpassContentFragment>("Cancel 12 hours").texts()
        assertTrue(policy.toString(), policy.contains("Cancellation Policy") && policy.any { "Cancel 12 hours before the class" in it })
    }

    @Test
    fun theClassesInstructorOpensWithTheirUpcomingClasses() {
        openTheClass().findViewById<View>(R.id.right_icon).performClick()
        val instructor = screen<XpassInstructorFragment>("Ride 30 Express").texts()
        assertTrue(instructor.toString(), instructor.contains("Ben Okafor") && instructor.contains("Ride 30 Express"))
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
