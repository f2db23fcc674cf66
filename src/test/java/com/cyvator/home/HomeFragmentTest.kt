package com.cyvator.home

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.AfterClass
import performance.PerformanceStatsDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The home tab, where the main activity's splash lands once the app has started (the activity's
 * fragment factory builds it), for a guest looking at a studio that is opening soon:
 * the list shows the address of the studio that the studio-info module loads from the backend
 * stand-in; for a member, the home promo cards and their studio's challenge, and sharing their
 * session stats with another app.
 */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    /** Starts the app on a device online that has shown the onboarding: the splash routes to home. */
    private fun openHome(): View {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        graph.profileRepository().setSmsOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        return navHost.childFragmentManager.fragments.single { it is HomeFragment }.requireView()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun View.waitForText(text: String) {
        waitUntil { texts().any { text in it } }
        assertTrue(texts().toString(), texts().any { text in it })
    }

    @Test
    @Config(qualifiers = "h4000dp")
    fun aGuestAtAStudioOpeningSoonSeesTheStudioOnTheHomeTab() {
        // A guest looking at the studio, as the studio selection leaves one.
        graph.studioRepository().storeStudio(graph.studioRepository().fetchStudioDetails("103").blockingGet())
        graph.authService().setSessionFlag(true)

        openHome().waitForText("1 Pier Rd")
    }

    /**
     * The home promo cards that a visit loads are shown on the next one: the brand's own card with
     * its title, and the Google ad card, whose ad load finds no ad (the Mobile Ads stand-in), hidden.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    fun aMembersPromoCardShowsAndAnAdCardWithoutAnAdIsHidden() {
        graph.authService().login(LoginRequest("102", "Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        graph.studioRepository().storeStudio(graph.studioRepository().fetchStudioDetails("102").blockingGet())
        openHome()
        waitUntil { graph.preferenceStore().homePromoCards != null }

        val home = openHome()
        home.waitForText("Winter challenge")
        val cards = home.all().filter { it.id == R.id.frameContainer }.map { it.parent.parent as View }
        assertEquals(listOf(View.VISIBLE, View.GONE), cards.map { it.visibility })
    }

    /**
     * The challenge module shows the challenges of the member's studio; the greeting's profile icon
     * opens the member's profile, the account tab.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    fun aMemberSeesTheirStudiosChallengeOnTheHomeTab() {
        graph.authService().login(LoginRequest("102", "Riverside", "member@example.com", "Passw0rd!")).blockingGet()

        val home = openHome()
        home.waitForText("Riverside Barre Challenge")

        val navController = home.findNavController()
        val window = home.rootView
        home.all().filterIsInstance<ImageView>()
            .single { it.isShown && it.drawable?.let { d -> shadowOf(d).createdFromResId } == R.drawable.core_account_tab_icon }
            .performClick()
        waitUntil { navController.currentDestination?.id == R.id.accountDetail }
        assertEquals(R.id.accountDetail, navController.currentDestination?.id)
        window.waitForText("Maya Lopez")
    }

    /** With the studio's referral offer on (the stand-in's), Back on a guest's home opens the referral splash. */
    @Test
    fun backOnHomeOpensTheReferralSplash() {
        graph.studioRepository().storeStudio(graph.studioRepository().fetchStudioDetails("103").blockingGet())
        graph.authService().setSessionFlag(true)
        val home = openHome()
        val navController = home.findNavController()
        home.findFragment<HomeFragment>().requireActivity().onBackPressedDispatcher.onBackPressed()
        waitUntil { navController.currentDestination?.id == R.id.referralSplash }
        assertEquals(R.id.referralSplash, navController.currentDestination?.id)
    }

    /**
     * A member shares the stats of their last class: the share sheet hands the other app a content
     * uri of the picture, with leave to read it.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    fun sharedSessionStatsReachTheOtherAppAsAReadableContentUri() {
        graph.authService().login(LoginRequest("102", "Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        val home = openHome().findFragment<HomeFragment>()
        home.onShareClicked(PerformanceStatsDto(className = "Ride 45"), "Maya")
        val started = shadowOf(home.requireActivity())
        waitUntil { started.peekNextStartedActivity() != null }
        val send = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** A member who shares and leaves for the activity tab before the picture is ready gets no share sheet. */
    @Test
    @Config(qualifiers = "h4000dp")
    fun leavingHomeWhileTheSharePictureIsBuiltOpensNoShareSheet() {
        graph.authService().login(LoginRequest("102", "Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        val home = openHome().findFragment<HomeFragment>()
        val activity = home.requireActivity()
        // The picture is built only when the test lets background work run.
        val background = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { background }
        try {
            home.onShareClicked(PerformanceStatsDto(className = "Ride 45"), "Maya")
            activity.findViewById<View>(R.id.activityTab).performClick()
            waitUntil { home.view == null }
            background.triggerActions()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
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
