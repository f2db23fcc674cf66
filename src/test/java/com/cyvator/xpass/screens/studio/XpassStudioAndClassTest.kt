package com.cyvator.xpass.screens.studio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import api.response.XpassStudioResponseModel
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.screens.content.XpassContentFragment
import com.cyvator.xpass.screens.klass.XpassClassFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The xpass studio and class screens, opened in the main activity through the graph's xpass_studio
 * and xpass_class destinations with the id they are handed (the activity's fragment factory builds
 * them): each loads its studio or class from the xpass side of the backend stand-in and shows it,
 * and the class's policy button opens its cancellation policy in the content screen.
 */
@RunWith(AppTestRunner::class)
class XpassStudioAndClassTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private lateinit var navHost: NavHostFragment

    private inline fun <reified F : Fragment> open(destination: Int, id: String, expected: String): List<String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(destination, bundleOf("args" to id))
        return shown<F>(expected)
    }

    private inline fun <reified F : Fragment> shown(expected: String): List<String> {
        navHost.childFragmentManager.executePendingTransactions()
        val screen = navHost.childFragmentManager.fragments.single { it is F }
        val end = System.currentTimeMillis() + 10_000
        while (screen.requireView().texts().none { expected in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return screen.requireView().texts()
    }

    @Test
    fun aStudioAndOneOfItsClassesShowWhatTheBackendHolds() {
        val studio = open<XpassStudioFragment>(R.id.xpass_studio, "101", "Cyvator Cycle Downtown")
        assertTrue(studio.toString(), studio.contains("Cyvator Cycle Downtown") && studio.any { "100 Main St" in it })

        val backend = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent.xpassBackendManager()
        val upcoming = XpassStudioResponseModel.fromJson(runBlocking { backend.fetchStudio("101") }.body).upcoming.first()
        val klass = open<XpassClassFragment>(R.id.xpass_class, upcoming.identifier, "Ride 45")
        assertTrue(klass.toString(), klass.contains("Ride 45") && klass.contains("Ana Ruiz"))

        // The class's cancellation policy opens in the content screen.
        navHost.childFragmentManager.fragments.single { it is XpassClassFragment }.requireView()
            .findViewById<View>(R.id.secondary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val policy = shown<XpassContentFragment>("Cancel 12 hours")
        assertTrue(policy.toString(), policy.contains("Cancellation Policy") && policy.any { "Cancel 12 hours before the class" in it })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val url = BackendServer.start(0)
            System.setProperty("cyvator.api.url", url)
            System.setProperty("cyvator.xpass.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
            System.clearProperty("cyvator.xpass.url")
        }
    }
}
