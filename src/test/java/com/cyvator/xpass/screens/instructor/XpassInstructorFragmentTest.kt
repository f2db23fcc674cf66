package com.cyvator.xpass.screens.instructor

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
 * From an xpass class, the instructor's tap opens the instructor screen (graph destination
 * xpass_instructor, built by the activity's fragment factory), which loads the instructor from the
 * backend stand-in and lists their upcoming classes in the xpass class rows.
 */
@RunWith(AppTestRunner::class)
class XpassInstructorFragmentTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private inline fun <reified F : Fragment> NavHostFragment.shown(expected: String): List<String> {
        childFragmentManager.executePendingTransactions()
        val screen = childFragmentManager.fragments.single { it is F }
        val end = System.currentTimeMillis() + 10_000
        while (screen.requireView().texts().none { expected in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return screen.requireView().texts()
    }

    @Test
    fun theClassesInstructorOpensWithTheirUpcomingClasses() {
        val backend = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent.xpassBackendManager()
        val klass = XpassStudioResponseModel.fromJson(runBlocking { backend.fetchStudio("101") }.body).upcoming.first()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.xpass_class, bundleOf("args" to klass.identifier))
        navHost.shown<XpassClassFragment>("Ana Ruiz")

        navHost.childFragmentManager.fragments.single { it is XpassClassFragment }.requireView()
            .findViewById<View>(R.id.right_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val instructor = navHost.shown<XpassInstructorFragment>("Ride 45")
        assertTrue(instructor.toString(), instructor.contains("Ana Ruiz") && instructor.contains("Ride 45"))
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
