/*
 * Runs ErrorMapper on Retrofit HttpExceptions built in the test and on plain network exceptions,
 * comparing each result with the app's string resources. The mapper gets the system
 * ConnectivityManager, the app's string provider and a Gson built by DefaultNetworkModule, which
 * parses the JSON error bodies. httpError wraps any status and body text into the exception a
 * failed Retrofit call throws.
 */
package app.booking6

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.cyvator.R
import com.cyvator.api.entities.BookingErrorResponse
import app.network.DefaultNetworkModule
import converter.DateTimeConverter
import converter.LocalDateConverter
import converter.OpeningHoursConverter
import converter.RoomCellConverter
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.AppStringProvider
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * How a failed call becomes what the member reads: the server's own message for client errors,
 * the app's message for server and network errors, and a spot taken meanwhile for a booking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMapperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val mapper = ErrorMapper(
        context.getSystemService(ConnectivityManager::class.java)!!,
        AppStringProvider(context as Application),
        DefaultNetworkModule().provideGson(LocalDateConverter(), DateTimeConverter(), RoomCellConverter(), OpeningHoursConverter())
    )

    /**
     * Retrofit's Response.error rejects codes below 400, and every call here uses 400 or above.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun messagesComeFromTheServerOnlyForClientErrors() {
        val serverMessage = """{"error_messages": ["Class is full"]}"""

        // For 422 the first entry of error_messages is returned as is.
        assertEquals("Class is full", mapper.getErrorMessage(httpError(422, serverMessage), false))
        // The same 404 body gives the generic text when the second argument is false and the
        // server's message when it is true.
        assertEquals(context.getString(R.string.request_was_not_successful), mapper.getErrorMessage(httpError(404, serverMessage), false))
        assertEquals("Class is full", mapper.getErrorMessage(httpError(404, serverMessage), true))
        // A 500 gets the app's server-error text even though the body carries a message.
        assertEquals(context.getString(R.string.internal_server_error), mapper.getErrorMessage(httpError(500, serverMessage), false))
        // A failed host lookup maps to the network-settings text, not to any HTTP path.
        assertEquals(context.getString(R.string.please_check_network_settings), mapper.getErrorMessage(UnknownHostException(), false))
    }

    @Test
    fun errorResponsesCarryTheStatusAndThePayload() {
        // The body's message is parsed into the payload and also copied to altMessage.
        val rejected = mapper.getErrorResponse(httpError(400, """{"message": "No credits"}"""), BookingErrorResponse::class.java)
        val timedOut = mapper.getErrorResponse(SocketTimeoutException(), BookingErrorResponse::class.java)

        assertEquals(400, rejected.statusCode)
        assertEquals("No credits", rejected.payload?.message)
        assertEquals("No credits", rejected.altMessage)
        // A timeout has no HTTP status, so the mapper reports -100 along with the timed-out text.
        assertEquals(-100, timedOut.statusCode)
        assertEquals(context.getString(R.string.connection_timed_out), timedOut.altMessage)
    }

    @Test
    fun anEmptyOrUnreadableErrorBodyFallsBackToTheAppsText() {
        // An empty error_messages list leaves nothing to show, so the oops text is used.
        assertEquals(context.getString(R.string.oops), mapper.getShortErrorMessage(httpError(400, """{"error_messages": []}""")))
        // A body that is not JSON still keeps its 400 status but gets the generic request text.
        val unreadable = mapper.getErrorResponse(httpError(400, "Bad Request"), BookingErrorResponse::class.java)
        assertEquals(400, unreadable.statusCode)
        assertEquals(context.getString(R.string.request_was_not_successful), unreadable.altMessage)
    }

    @Test
    fun aBookingForASpotTakenMeanwhileSaysSo() {
        val body = """{"message": "Booking failed", "booking": null}"""
        val taken = """{"message": "Booking failed", "booking": {"id": "b1", "status": "unbooked",
            "schedule_entry": null, "room": {"cells": [[{"seat_id": "7", "reserved": true}]]}}}"""

        // With no booking in the body, the server's message is kept.
        assertEquals("Booking failed", mapper.getBookingErrorResponse(httpError(400, body), "7").altMessage)
        // When the returned booking's room shows the requested seat 7 as reserved, the seat-taken
        // text replaces the server's message.
        assertEquals(context.getString(R.string.seat_no_longer_available), mapper.getBookingErrorResponse(httpError(400, taken), "7").altMessage)
    }
}
