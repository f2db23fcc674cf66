package com.cyvator.gofragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.testing.AppTestRunner
import app.ui.binding.TabPagerBinding
import com.cyvator.MainActivity
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The companion app's onboarding: five slides with a dot each; the last slide's button opens the
 * app's store page.
 */
@RunWith(AppTestRunner::class)
class GoOnboardingFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theLastSlideOpensTheStorePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        // Nothing in the built app opens this screen: home's Go links (openGoTab, a GO promo) open the default screen.
        navHost.navController.navigate(R.id.goOnboarding)
        looper.idleFor(Duration.ofMillis(500))

        val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val binding = DataBindingUtil.getBinding<TabPagerBinding>(screen)!!
        assertEquals(5, binding.tabLayout.tabCount)
        assertEquals(true, screen.all().filterIsInstance<TextView>().any { it.text.toString() == "Go onboarding title1" })

        binding.pager.setCurrentItem(4, false)
        looper.idleFor(Duration.ofMillis(500))
        screen.all().filterIsInstance<Button>().single { it.text.toString() == "Go onboarding download" }.performClick()
        // The view model takes the choice on its own thread and answers on the main looper.
        var started: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            looper.idle()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals("market://details?id=com.cyvator.go", started?.dataString)
    }
}
