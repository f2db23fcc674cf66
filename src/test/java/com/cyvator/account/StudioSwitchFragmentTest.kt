package com.cyvator.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.studio.detail.toStudioDto
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.Studio
import com.cyvator.booking.StudioSwitchDirections
import com.cyvator.core.booking.entities.StudioSwitchDto
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The studio switch sheet, opened in the main activity through the app's navigation graph and
 * built by its fragment factory: it names the studio the member is at and the one to switch to.
 */
@RunWith(AppTestRunner::class)
class StudioSwitchFragmentTest {

    @Test
    fun theSheetNamesTheCurrentAndTheTargetStudio() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val current = Studio.default.copy(id = "101", name = "Cyvator Cycle Downtown").toStudioDto()
        val target = Studio.default.copy(id = "102", name = "Cyvator Cycle Riverside").toStudioDto()

        // The app opens the sheet when a member buys a plan or books a class at another studio, which they reach only
        // through the studio map's search and that studio's detail, or the schedule's studio filter: the test opens it directly.
        navHost.navController.navigate(StudioSwitchDirections.toStudioSwitch(StudioSwitchDto(current, target)))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = navHost.childFragmentManager.fragments.filterIsInstance<StudioSwitchFragment>().single()
        val texts = texts(sheet.requireView())
        assertTrue(texts.toString(), texts.any { "Cyvator Cycle Downtown" in it })
        assertTrue(texts.toString(), texts.any { "Cyvator Cycle Riverside" in it })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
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
