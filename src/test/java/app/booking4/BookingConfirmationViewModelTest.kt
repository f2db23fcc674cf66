package app.booking4

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.booking.mapping.toRequestParams
import app.booking2.BookingAction
import app.booking2.ScreenAction
import app.inject.NavigationAction
import app.studio.SignInGraph
import backend.BackendServer
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.StudioSwitchDto
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import studios.Brand
import studios.getMaxSlots

/**
 * The booking confirmation screen's view model against the members API stand-in, joined as the
 * graph joins it: a class from the studio's schedule is checked and offered to book, confirming
 * books it (a spot taken, the screen closed with the booking); checked again it is offered to
 * cancel free of charge, and confirming gives the spot back. A full class offers its waitlist; a
 * class at a studio that is not one of the member's offers the switch to that studio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingConfirmationViewModelTest {
    private lateinit var graph: SignInGraph
    private lateinit var viewModel: BookingConfirmationViewModel

    @Before
    fun signIn() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        graph = SignInGraph(ApplicationProvider.getApplicationContext(), Brand.KINRGY)
        graph.authService.login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        viewModel = TopStateFactory.createState(graph.schedulers, graph.brandRepository, graph.authService,
            graph.bookingRepository, graph.packageRepository, graph.profileRepository, graph.bus,
            graph.errorMessageProvider, graph.analyticsTracker)
    }

    @After
    fun stop() {
        System.clearProperty("cyvator.api.url")
        BackendServer.stop()
    }

    private fun upcoming(): List<ScheduleEntry> =
        graph.brandRepository.getClassSchedule("101", days = 3).blockingGet().filter { it.startsAt.isAfterNow }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun check(entry: ScheduleEntry): BookingAction {
        viewModel.handleEvent(ScreenAction.CheckBooking(entry.toRequestParams(), "Class Schedule"))
        idleUntil { !viewModel.state.requestOngoing && viewModel.state.scheduleEntry?.id == entry.id }
        return viewModel.state.actionType
    }

    private fun confirm(): NavigationAction {
        val actions = viewModel.actions.test()
        viewModel.handleEvent(ScreenAction.Reset)
        idleUntil { actions.values().isNotEmpty() }
        return actions.values().single()
    }

    @Test
    fun aClassIsBookedThenCancelledFreeOfCharge() {
        val entry = upcoming().first { !it.isFull && it.roomId == null && it.startsAt.isAfter(DateTime.now().plusDays(1)) }

        assertTrue(check(entry) is BookingAction.Book)
        val booked = (confirm() as NavigationAction.CloseScreenWithResults).data as Booking
        assertEquals(BookingStatus.BOOKED, booked.status)
        assertEquals(entry.freeSpots - 1, upcoming().single { it.id == entry.id }.freeSpots)

        assertEquals(BookingAction.Cancel(booked.id, false, Brand.KINRGY.getMaxSlots()), check(entry))
        assertTrue(confirm() is NavigationAction.Close)
        assertEquals(entry.freeSpots, upcoming().single { it.id == entry.id }.freeSpots)
    }

    @Test
    fun aFullClassOffersItsWaitlistAnotherStudiosClassTheSwitchAndTheFreeCancelLimitFallsBackToTheBrandWindow() {
        val full = upcoming().first { it.isFull && it.hasWaitlist }
        assertEquals(BookingAction.Idle, check(full))

        // A class at a studio that is not one of the member's goes to the studio switch first.
        val elsewhere = graph.brandRepository.getClassSchedule("201", days = 3).blockingGet().first { it.startsAt.isAfterNow }
        val actions = viewModel.actions.test()
        viewModel.handleEvent(ScreenAction.CheckBooking(elsewhere.toRequestParams(), "Class Schedule"))
        idleUntil { actions.values().isNotEmpty() }
        val switch = actions.values().single() as NavigationAction.Navigate
        assertEquals("studio_switch", switch.screenName)
        assertEquals(listOf("101", "201", elsewhere.id), (switch.data as StudioSwitchDto).let {
            listOf(it.currentStudio.id, it.targetStudio.id, it.classId)
        })
        val window = Brand.KINRGY.getMaxSlots()

        // Without a free-cancel limit, the limit is the class start less the brand's window.
        assertTrue(viewModel.isPast(null, DateTime.now().plusHours(window - 1)))
        assertFalse(viewModel.isPast(null, DateTime.now().plusHours(window + 1)))
        // A given limit wins over the start.
        assertTrue(viewModel.isPast(DateTime.now().minusMinutes(1), DateTime.now().plusDays(3)))
    }
}
