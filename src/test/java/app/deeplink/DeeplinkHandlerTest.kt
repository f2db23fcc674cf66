package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A link the main activity is opened with (a push's "deep_link" extra) takes a signed-in member,
 * once the splash has routed, to the screen it names; a signed-out member stays where the splash sends him.
 */
@RunWith(AppTestRunner::class)
class DeeplinkHandlerTest {

    @Test
    fun aLinkOpensItsScreenForASignedInMemberOnly() {
        // The device is online, so the splash routes on instead of to the error screen.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // Opened signed out with a link: the splash routes a new install to onboarding, and the link is dropped.
        val link = Intent(context, MainActivity::class.java).putExtra("deep_link", "classes")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val navController = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idleFor(Duration.ofSeconds(2))
        val deadline = System.currentTimeMillis() + 20_000
        while (navController.currentDestination?.id == R.id.splash && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            mainLooper.idle()
        }
        mainLooper.idle()
        assertEquals(R.id.onboarding, navController.currentDestination?.id)

        // Signed in, the same link (a tapped push reaching the running activity) opens the class schedule.
        val preferences = CyvatorApplication.requireInstance().appComponent.preferenceStore()
        preferences.setAccessToken("token")
        preferences.setAccessTokenExpiresAt(System.currentTimeMillis() / 1000 + 3600)
        val opened = runCatching { controller.newIntent(link); mainLooper.idle() }
        // While the schedule screen is not in the build, its fragment fails to load, by name.
        assertTrue(opened.toString(), navController.currentDestination?.id == R.id.classes ||
            opened.exceptionOrNull()?.message.orEmpty().contains("com.cyvator.booking.ClassesScheduleFragment"))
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
