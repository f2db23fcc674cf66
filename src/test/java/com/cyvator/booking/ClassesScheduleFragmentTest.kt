package com.cyvator.booking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The class schedule, opened in the main activity through the navigation graph's classes
 * destination (the activity's fragment factory builds it) on tomorrow's date, for the seeded member
 * signed in at studio 101: the list shows tomorrow's classes from the backend stand-in; its filter
 * button opens the filter screen on the instructors and class kinds those classes offer, whose
 * footer icon leaves without a change and whose footer title applies the picked filters.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h4000dp")
class ClassesScheduleFragmentTest {
    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private inline fun <reified T : Fragment> shown(): T {
        waitFor { navHost.childFragmentManager.fragments.any { it is T && it.view != null } }
        return navHost.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The titles of the classes the schedule lists. */
    private fun classes(schedule: Fragment) = schedule.requireView().findViewById<View>(R.id.pullRefresh).all().filterIsInstance<RecyclerView>().first().let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).texts().firstOrNull { text -> text in TITLES } }
    }

    /** The schedule's filter button, which shows how many filters are applied. */
    private fun filterButton(schedule: Fragment) = schedule.requireView().all().filterIsInstance<LinearLayout>().first { it.hasOnClickListeners() }

    /** Opens the filter screen from the schedule's filter button and ticks the named filters. */
    private fun pickFilters(schedule: Fragment, vararg names: String): ClassesScheduleFilterFragment {
        filterButton(schedule).performClick()
        val filters = shown<ClassesScheduleFilterFragment>()
        waitFor { filters.requireView().texts().containsAll(listOf("Ana Ruiz", "Ben Okafor", "Ride", "Strength")) }
        names.forEach { name ->
            val label = filters.requireView().all().filterIsInstance<TextView>().single { it.text.toString() == name }
            (label.parent as View).all().filterIsInstance<CompoundButton>().single().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return filters
    }

    @Test
    fun aMemberFiltersTheDaysClassesByInstructorAndKind() {
        val context = ApplicationProvider.getApplicationContext<CyvatorApplication>()
        context.appComponent.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The stand-in's days are the studio's.
        navHost.navController.navigate(R.id.classes, bundleOf("selected_date" to LocalDate(DateTimeZone.forID("America/New_York")).plusDays(1)))
        var schedule: Fragment = shown<ClassesScheduleFragment>()
        waitFor { classes(schedule).size == 3 }
        assertEquals(TITLES, classes(schedule))

        // Left through the footer's icon, the picked filter is dropped.
        pickFilters(schedule, "Ben Okafor").requireView().all().filterIsInstance<TextView>()
            .single { it.text == context.getString(R.string.OPERATOR_FILTER_FOOTER_SUBTITLE) }
            .let { subtitle -> (subtitle.parent as ViewGroup).all().single { it !is TextView && it.hasOnClickListeners() } }.performClick()
        schedule = shown<ClassesScheduleFragment>()
        waitFor { classes(schedule).size == 3 }

        pickFilters(schedule, "Ben Okafor", "Strength").requireView().all().filterIsInstance<TextView>()
            .single { it.text == context.getString(R.string.OPERATOR_FILTER_FOOTER_TITLE) }.performClick()
        schedule = shown<ClassesScheduleFragment>()
        waitFor { classes(schedule) == listOf("Strength 40") }
        assertEquals(listOf("Filter", "2"), filterButton(schedule).texts())
    }

    companion object {
        private val TITLES = listOf("Ride 45", "Ride 30 Express", "Strength 40")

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
