package com.cyvator.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapter.ItemAdapter
import app.testing.AppTestRunner
import app.ui.binding.RecyclerBinding2
import app.ui.home.NoChartItem
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.rating.ClassReview
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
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

/**
 * A member who took a class on each of the last 32 days opens the activity tab: its chart shows
 * the classes of the last month they trained in, and the previous-month arrow shows the month
 * before. A member with no class yet gets the no-chart card.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h4000dp")
class PerformanceActivityFragmentTest {
    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
    private lateinit var screen: PerformanceActivityFragment

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun reseedBackend() {
        BackendServer.start(BackendServer.port())
    }

    /** Signs the member in and taps the activity tab. */
    private fun openActivityTab(studioId: String, email: String, password: String) {
        graph.authService().login(LoginRequest(studioId, "Riverside", email, password)).blockingGet()
        // They have already dismissed the review of their last class (the rating screen is not in the build).
        graph.profileRepository().getReviewQuestions().blockingGet().data.lastCompletedBooking?.let { lastClass ->
            runBlocking { graph.profileRepository().submitClassReview(ClassReview(true, emptyList(), lastClass), true) }
        }
        // They have seen the tab's new features before.
        graph.profileRepository().setSurveyOptOut(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id != R.id.splash }
        activity.findViewById<View>(R.id.activityTab).performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is PerformanceActivityFragment } }
        screen = navHost.childFragmentManager.fragments.single { it is PerformanceActivityFragment } as PerformanceActivityFragment
    }

    private fun list() = screen.requireView().findViewById<RecyclerView>(R.id.listRecycler)

    private fun rows() = (list().adapter as ItemAdapter).map { it.javaClass.simpleName }.toString()

    /** The month card of the chart (month label and arrows), once it shows. */
    private fun monthCard(): RecyclerBinding2? = list().all()
        .firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RecyclerBinding2 }

    /** The classes that the chart's bars add up to. */
    private fun classesCharted(): Int = list().all().filterIsInstance<com.github.mikephil.charting.charts.BarChart>()
        .sumOf { chart -> chart.getData()!!.dataSets.sumOf { set -> set.entries.sumOf { it.y.toInt() } } }

    @Test
    fun theChartShowsTheClassesOfTheChosenMonth() {
        openActivityTab("102", "active@example.com", "Active#32")
        val today = LocalDate.now(DateTimeZone.forID("America/New_York"))
        val classDays = (1..32).map { today.minusDays(it) }
        fun classesIn(month: LocalDate) = classDays.count { it.withDayOfMonth(1) == month.withDayOfMonth(1) }

        // The chart opens on the month after the last class's day: this month.
        waitUntil { monthCard()?.footerView?.text?.toString() == today.toString("MMM yyyy") }
        assertEquals(rows(), today.toString("MMM yyyy"), monthCard()?.footerView?.text?.toString())
        assertEquals(classesIn(today), classesCharted())

        val lastMonth = today.minusMonths(1)
        monthCard()!!.rightIcon.performClick()
        waitUntil { monthCard()?.footerView?.text?.toString() == lastMonth.toString("MMM yyyy") }
        assertEquals(lastMonth.toString("MMM yyyy"), monthCard()!!.footerView.text.toString())
        waitUntil { classesCharted() == classesIn(lastMonth) }
        assertEquals(classesIn(lastMonth), classesCharted())
        assertTrue(classesIn(lastMonth) > 1)
    }

    @Test
    fun aMemberWithNoClassYetGetsTheNoChartCard() {
        openActivityTab("102", "newbie@example.com", "Newbie#0")
        waitUntil { (list().adapter as ItemAdapter).any { it is NoChartItem } }
        assertTrue(rows(), (list().adapter as ItemAdapter).any { it is NoChartItem })
        assertEquals(null, monthCard())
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
