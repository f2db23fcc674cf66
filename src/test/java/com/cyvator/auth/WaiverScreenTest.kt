package com.cyvator.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.DetailSummaryBinding
import app.studio.detail.toStudioDto
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.auth.RegistrationFormDto
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A new member's filled-in form reaches the waiver screen through the graph's displayWaiver
 * action: the screen shows the studio's waiver from the backend and lets the member finish only
 * once they tick the agreement.
 */
@RunWith(AppTestRunner::class)
class WaiverScreenTest {

    private fun waitUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        looper.idleFor(Duration.ofMillis(100))
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
        }
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theNewMemberFinishesOnlyAfterAgreeingToTheStudiosWaiver() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val studio = CyvatorApplication.requireInstance().appComponent.studioRepository()
            .fetchStudioDetails("101").blockingGet().toStudioDto()
        val form = RegistrationFormDto("new.rider@example.com", "New", "Rider", "(555) 123-4567", "Passw0rd!", studio)

        navHost.navController.navigate(RegistrationDestinations.createDisplayWaiver(studio, form, null, false))
        val screen = { navHost.childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitUntil { screen().all().filterIsInstance<TextView>().any { it.text.toString() == WAIVER } }
        assertEquals(R.id.waiver, navHost.navController.currentDestination?.id)

        val binding = DataBindingUtil.getBinding<DetailSummaryBinding>(screen())!!
        val finish = binding.confirmButton
        assertFalse(finish.isEnabled)
        binding.dismissCheck.performClick()
        waitUntil { finish.isEnabled }
        assertTrue(finish.isEnabled)
    }

    companion object {
        private const val WAIVER = "I ride at my own risk and follow the coach's instructions."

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
