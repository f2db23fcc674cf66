package app.booking.filters

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.booking2.FilterEvent
import app.booking2.FilterUiState
import app.booking2.ViewAction
import app.booking4.CheckInTracker
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.booking.entities.FilterDto
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The class schedule's view model, built from the application graph, for the seeded member signed
 * in at studio 101: tomorrow's classes come from the backend stand-in, and an instructor picked and
 * saved on the filter screen's view model (which lists the filters the schedule offers) leaves
 * that instructor's class.
 */
@RunWith(AppTestRunner::class)
class ClassesScheduleViewModelTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aMemberSeesTheStudiosClassesAndFiltersThemByInstructor() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val filters = FilterState()
        val viewModel = ClassesScheduleViewModel(CheckInTracker(), graph.preferenceStore(), graph.communicationBus(),
            graph.bookingRepository(), graph.authService(), graph.brandRepository(), graph.errorMessageProvider(),
            graph.stringLookup(), graph.studioRepository(), graph.profileRepository(), graph.analyticsTracker(),
            filters, graph.schedulersProvider())
        val screen = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        viewModel.onResume(screen)
        val tomorrow = LocalDate().plusDays(1)
        viewModel.sendEvent(ViewAction.InitEvent(LocalDate(), tomorrow))
        viewModel.sendEvent(ViewAction.DateSelected(tomorrow, 0))
        waitFor { viewModel.state.classes?.size == 3 }
        assertEquals(listOf("Ana Ruiz", "Ben Okafor", "Ben Okafor"),
            viewModel.state.classes?.map { it.classDetails.instructor?.name })

        val filterScreen = ClassesScheduleFilterViewModel(graph.schedulersProvider(), graph.communicationBus(),
            graph.brandRepository(), graph.authService(), graph.errorMessageProvider(), graph.analyticsTracker(), filters)
        filterScreen.onResume(screen)
        filterScreen.sendEvent(FilterEvent.ApplyFiltersEvent)
        waitFor { filterScreen.state is FilterUiState.Content }
        val offered = (filterScreen.state as FilterUiState.Content).filters
        filterScreen.sendEvent(FilterEvent.FilterToggleEvent(offered.first { it is FilterDto.Instructor && it.name == "Ana Ruiz" }))
        filterScreen.sendEvent(FilterEvent.ResetDateEvent)
        waitFor { viewModel.state.classes?.size == 1 }
        assertEquals(listOf("Ana Ruiz"), viewModel.state.classes?.map { it.classDetails.instructor?.name })
        assertEquals(1, viewModel.state.selectedFilters)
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
