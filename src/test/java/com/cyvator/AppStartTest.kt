package com.cyvator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.cyvator.splash.SplashFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import app.testing.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The README's start command: the app starts from its manifest's application and main
 * activity against the backend stand-in, shows the splash, and once the splash's two-second timer
 * has run, a new install lands on onboarding. Each screen is saved as a PNG under target/ and its
 * texts are printed.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun newInstallGoesFromTheSplashToOnboarding() {
        // The device is online: its network reaches the internet.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is SplashFragment)
        show(activity.window.decorView, "splash")

        // The timer and the backend calls run on Rx's own threads; the main looper delivers the result.
        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idleFor(Duration.ofSeconds(2))
        val deadline = System.currentTimeMillis() + 20_000
        while (navHost.navController.currentDestination?.id != R.id.onboarding && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            mainLooper.idle()
        }
        assertEquals(R.id.onboarding, navHost.navController.currentDestination?.id)
        mainLooper.idle()
        assertEquals("com.cyvator.onboarding.OnboardingFragment", navHost.childFragmentManager.primaryNavigationFragment?.javaClass?.name)
        show(activity.window.decorView, "onboarding")
    }

    /** Saves what the window shows as target/start-NAME.png and prints the texts on it. */
    private fun show(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen '$name' saved as ${file.absolutePath}; texts: ${texts(root)}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
