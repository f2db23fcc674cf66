package com.cyvator.booking

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.classes.mapping.toClassDetail
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.classes.ClassDetailFragment
import com.cyvator.core.CyvatorApplication
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class InstructorDetailFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun explore() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val ride = graph.brandRepository().getClassSchedule("101", LocalDate().plusDays(1), 1).blockingGet().first { it.title == "Ride 45" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayClassDetails, Bundle().apply {
            putParcelable("classDetails", ride.toClassDetail())
            putString("scheduleId", ride.id)
        })
        navHost.childFragmentManager.executePendingTransactions()
        val detail = navHost.childFragmentManager.fragments.single { it is ClassDetailFragment }.requireView()
        waitUntil { detail.texts().contains("Ana Ruiz") }
        val list = detail.all().filterIsInstance<RecyclerView>().first { r -> (0 until r.childCount).any { "Ana Ruiz" in r.getChildAt(it).texts() } }
        val row = (0 until list.childCount).map(list::getChildAt).first { "Ana Ruiz" in it.texts() }
        println("ROWCLICK " + row.all().filter { it.hasOnClickListeners() }.map { it.javaClass.simpleName + (it as? TextView)?.text })
        row.all().first { it.hasOnClickListeners() }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is InstructorDetailFragment } }
        val screen = navHost.childFragmentManager.fragments.single { it is InstructorDetailFragment }.requireView()
        waitUntil { screen.texts().count { it == "Ride 45" } > 1 }
        println("TEXTS " + screen.texts())
        println("BUTTONS " + screen.all().filter { it.hasOnClickListeners() && it.isShown }.map { it.javaClass.simpleName + ":" + (it as? TextView)?.text })
        screen.all().filterIsInstance<TextView>().first { it.text == "Booking unavailable" }.performClick()
        Thread.sleep(1500); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(1500); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        println("AFTER " + navHost.childFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.view?.texts() })
    }

    @Test
    fun exploreCheckIn() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val tomorrow = LocalDate(org.joda.time.DateTimeZone.forID("America/New_York")).plusDays(1)
        val ride = graph.brandRepository().getClassSchedule("101", tomorrow, 1).blockingGet().first { it.title == "Ride 45" }
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(ride.startsAt.minusMinutes(30).millis)
        try {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayClassDetails, Bundle().apply {
            putParcelable("classDetails", ride.toClassDetail())
            putString("scheduleId", ride.id)
        })
        navHost.childFragmentManager.executePendingTransactions()
        val detail = navHost.childFragmentManager.fragments.single { it is ClassDetailFragment }.requireView()
        waitUntil { detail.texts().contains("Ana Ruiz") }
        val list = detail.all().filterIsInstance<RecyclerView>().first { r -> (0 until r.childCount).any { "Ana Ruiz" in r.getChildAt(it).texts() } }
        val row = (0 until list.childCount).map(list::getChildAt).first { "Ana Ruiz" in it.texts() }
        row.all().first { it.hasOnClickListeners() }.performClick()
        waitUntil { navHost.childFragmentManager.fragments.any { it is InstructorDetailFragment } }
        val screen = navHost.childFragmentManager.fragments.single { it is InstructorDetailFragment }.requireView()
        waitUntil { screen.texts().count { it == "Ride 45" } > 1 }
        println("CTEXTS " + screen.texts())
        } finally { org.joda.time.DateTimeUtils.setCurrentMillisSystem() }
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
