package com.cyvator.fendetra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A member who has not joined the loyalty programme opens the join sheets in the main activity
 * (over the home tab) through the graph's actions: the verify-email sheet shows their email, and on the birthday sheet
 * they agree, pick a birthday in the date picker and join.
 */
@RunWith(AppTestRunner::class)
class JoinFendeTraJourneyTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aMemberVerifiesTheirEmailAndJoinsWithTheirBirthday() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "sam@example.com", "Rower#2024")).blockingGet()
        assertFalse(graph.profileRepository().hasActiveSession())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun <T : Fragment> shown(type: Class<T>): T? {
            navHost.childFragmentManager.executePendingTransactions()
            return navHost.childFragmentManager.fragments.filterIsInstance(type).lastOrNull()
        }

        navHost.navController.navigate(R.id.displayHome)
        // Home routes this studio (on the member platform) to the app download first.
        waitUntil { navHost.navController.currentDestination?.id == R.id.indigoAppDownload }
        navHost.navController.navigate(FendetraNavDirections.toVerifyEmail())
        val verify = shown(JoinFendeTraVerifyEmailFragment::class.java)!!
        waitUntil { verify.view?.texts().orEmpty().any { "sam@example.com" in it } }
        assertTrue(verify.requireView().texts().toString(), verify.requireView().texts().any { "sam@example.com" in it })

        navHost.navController.navigate(JoinFendetraNavDirections.toJoinBirthday("101"))
        val birthday = shown(JoinFendeTraBirthdayFragment::class.java)!!
        waitUntil { birthday.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        val form = birthday.requireView() as ViewGroup
        form.getChildAt(5).performClick() // I agree
        form.getChildAt(2).performClick() // the birthday's month opens the date picker
        birthday.parentFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = birthday.parentFragmentManager.findFragmentByTag("Datepicker") as MaterialDatePicker<*>
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.getChildAt(6).performClick() // join

        waitUntil { graph.profileRepository().hasActiveSession() }
        assertTrue(graph.profileRepository().hasActiveSession())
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
