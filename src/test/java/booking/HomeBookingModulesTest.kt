package booking

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.SimpleLayoutBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.home.HomeFragment
import org.joda.time.DateTime
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The home tab of a signed-in member: the booking module lists the classes they have booked for
 * the coming day (more than one), and the purchase-status header counts the classes they have attended, both
 * loaded from the backend stand-in.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h4000dp")
class HomeBookingModulesTest {
    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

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

    @Test
    fun theHomeTabShowsTheMembersUpcomingBookingsAndAttendance() {
        graph.authService().login(LoginRequest("102", "Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        // The member books the open classes of the coming day at their two studios.
        for (studio in listOf("101", "102")) {
            graph.brandRepository().getClassSchedule(studio).blockingGet()
                .filter { !it.isFull && it.startsAt.isAfter(DateTime.now().plusMinutes(5)) && it.startsAt.isBefore(DateTime.now().plusHours(23)) }
                .forEach { runCatching { graph.bookingRepository().makeBooking(studio, it.id, BookingRequest(waitlist = false)).blockingGet() } }
        }

        val home = openHome()
        // The module's rows go between the first two and the last two of its list's fixed views.
        fun rows() = home.all().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? SimpleLayoutBinding }
            .sumOf { it.layout.childCount - 4 }
        waitUntil { rows() >= 2 && "Selected time home remining 1" in home.texts() }
        assertTrue(home.texts().toString(), rows() >= 2)
        assertTrue(home.texts().toString(), "Selected time home remining 1" in home.texts())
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
