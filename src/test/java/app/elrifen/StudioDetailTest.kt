package app.elrifen

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.inject.NavigationAction
import app.studio.detail.ElriFenEvent
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.api.entities.Studio
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The studio detail screen's view model, joined by the application's graph, against the backend
 * stand-in: the studio loads, and closing the screen follows the visitor's standing: one with no
 * account there is offered a call to the studio, one who came through sign-in with an account
 * there is handed back with the studio.
 */
@RunWith(AppTestRunner::class)
class StudioDetailTest {
    private val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent as AppComponent2

    private fun closeAfterLoading(fetch: ElriFenEvent.FetchStudioDetails): NavigationAction {
        val viewModel = ElriFenViewModel(graph.schedulersProvider(), graph.studioRepository(), graph.packageRepository(),
            graph.authService(), graph.brandRepository(), graph.errorMessageProvider(), graph.communicationBus(),
            graph.analyticsTracker())
        val actions = viewModel.actions.test()
        viewModel.handleEvent(fetch)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Cyvator Cycle Riverside", viewModel.state.data.studio?.name)
        viewModel.handleEvent(ElriFenEvent.CloseRequest)
        return actions.values().single()
    }

    @Test
    fun closingOffersACallToAVisitorAndHandsTheStudioBackAfterSignIn() {
        val call = closeAfterLoading(ElriFenEvent.FetchStudioDetails("102")) as NavigationAction.Navigate
        val studio = call.data
        assertEquals("call_studio", call.screenName)

        val signedIn = closeAfterLoading(ElriFenEvent.FetchStudioDetails("102", isLoginFlow = true, isRegistered = true))
        assertEquals(1, (signedIn as NavigationAction.CloseScreenWithResults).status)
        assertEquals("102", (signedIn.data as Studio).id)
        assertEquals((signedIn.data as Studio).phone, studio)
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
