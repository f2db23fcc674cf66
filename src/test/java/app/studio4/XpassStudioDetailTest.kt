/*
 * Loads a studio detail through the application's own dependency graph, polling until the hours
 * arrive. It then checks the studio name, and that opening hours are grouped into rows of
 * consecutive days with identical times. The backend is started once for the whole class, and both
 * api URL properties point at it before any test runs.
 */
package app.studio4

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.common.XpassStudioHours
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The xpass studio detail, through the application graph's xpass backend manager and the backend
 * stand-in: the studio loads, and its opening hours show days that share their hours as one row.
 */
@RunWith(AppTestRunner::class)
class XpassStudioDetailTest {

    @Test
    fun theStudioLoadsWithDaysOfEqualHoursInOneRow() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        val viewModel = StudioViewModel(graph.xpassBackendManager()).apply { identifier = "101" }

        viewModel.loadView()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds. Each pass drains the main looper, so main-thread work
        // queued by the load runs, then sleeps 10 ms to let the network threads progress.
        while (viewModel.hoursData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("Cyvator Cycle Downtown", viewModel.studioData.value?.name)
        // Monday to Thursday share identical times and collapse into one row joined with " - ".
        // Friday, Saturday and Sunday each differ and stay in separate rows.
        assertEquals(listOf(
            XpassStudioHours("Monday - Tuesday - Wednesday - Thursday", listOf("06:00", "21:00")),
            XpassStudioHours("Friday", listOf("06:00", "20:00")),
            XpassStudioHours("Saturday", listOf("08:00", "14:00")),
            XpassStudioHours("Sunday", listOf("08:00", "12:00")),
        ), viewModel.hoursData.value)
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
