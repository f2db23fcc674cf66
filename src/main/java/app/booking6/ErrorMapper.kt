/*
 * Turns network and HTTP failures into user-facing text and ErrorData results, reading strings
 * through StringLookup and parsing error bodies with Gson. getErrorResponse is the central
 * classifier. It parses the body of 400 and 405 responses into the caller's payload class. Other
 * HTTP codes keep their code and get their text from getErrorMessage, and transport failures get
 * the negative terminal codes. getErrorMessage chooses between a server-supplied message and a
 * canned string. The detailed, retry, booking, cancellation and short variants build on these two
 * and then replace or refine the text. Connectivity is checked only for socket timeouts.
 */
package app.booking6

import android.net.ConnectivityManager
import app.resources.StringLookup
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.cyvator.R
import com.cyvator.api.entities.BookingErrorResponse
import com.cyvator.api.entities.CancellationErrorResponse
import com.cyvator.api.entities.ErrorListResponse
import com.cyvator.api.entities.ErrorResponse
import com.cyvator.api.entities.RoomCell
import com.cyvator.core.ErrorData
import com.cyvator.core.ErrorMessageProvider
import network.isConnected
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Terminal codes: -100 timed out while connected, -101 no network, -102 any other failure.
class ErrorMapper(
    private val connectivityManager: ConnectivityManager,
    private val stringProvider: StringLookup,
    private val gson: Gson,
) : ErrorMessageProvider {
    /**
     * Malformed JSON leaves payload null but keeps the HTTP code, and the message comes from the
     * same JSON or the generic text. With no response or body, the result carries -102.
     */
    private fun <T> resultFromBody(e: HttpException, c: Class<T>): ErrorData<T> = e.response()?.errorBody()?.string()?.let { jsonString ->
        val body = try {
            gson.fromJson(jsonString, c)
        } catch (ignored: JsonSyntaxException) {
            null
        }
        ErrorData(
            payload = body,
            statusCode = e.code(),
            altMessage = errorMessageFromJson(e, jsonString) ?: resourceString(R.string.request_was_not_successful),
        )
    } ?: ErrorData(payload = null, statusCode = -102, altMessage = getErrorMessage(e))

    private class ErrorResponseType : TypeToken<ErrorResponse>()

    private fun errorMessageFromBody(e: HttpException) = e.response()?.errorBody()?.string()?.let { jsonString ->
        errorMessageFromJson(e, jsonString)
    }

    private fun errorMessageFromJson(e: HttpException, jsonString: String): String? =
        try {
            val body: ErrorResponse = gson.fromJson(jsonString, ErrorResponseType().type)
            // Uses the first of errorMessages, then message, then error, then the exception's own
            // status message. Any parse failure returns null instead of throwing.
            val message = body.errorMessages?.firstOrNull() ?: body.message ?: body.error ?: e.message()
            message
        } catch (ignored: Exception) {
            null
        }

    private fun resourceString(i: Int) = stringProvider.getString(i)

    private fun isNetworkConnected() = connectivityManager.isConnected()

    /**
     * Ignores the throwable and always returns the same generic string.
     */
    override fun getErrorCode(throwable: Throwable) = resourceString(R.string.something_went_wrong)

    override fun getErrorMessage(throwable: Throwable, showServerMessageOnUnknown: Boolean) = when (throwable) {
        is UnknownHostException -> resourceString(R.string.please_check_network_settings)
        is HttpException -> {
            val errorMessage = errorMessageFromBody(throwable)
            // Server text is allowed only for 4xx codes, and for 404 only when
            // showServerMessageOnUnknown is true. For example, 422 with a parsable body shows the
            // server's message, while 500 falls through to the code table below.
            val shouldUseErrorMessage = throwable.code() in 400..499 && when (throwable.code()) {
                404 -> showServerMessageOnUnknown
                else -> true
            }
            if (shouldUseErrorMessage && errorMessage != null) {
                errorMessage
            } else {
                // Reached when server text is disallowed or missing. A 408 with a parsable body
                // therefore shows server text, and without one it shows the timeout string.
                when (throwable.code()) {
                    408 -> resourceString(R.string.request_timed_out)
                    500 -> resourceString(R.string.internal_server_error)
                    501 -> resourceString(R.string.not_implemented)
                    503 -> resourceString(R.string.service_unavailable)
                    504 -> resourceString(R.string.gateway_timeout)
                    else -> resourceString(R.string.request_was_not_successful)
                }
            }
        }
        else -> resourceString(R.string.request_was_not_successful)
    }

    override fun getBasicErrorMessage(throwable: Throwable) = stringProvider.getString(R.string.error)

    override fun <T> getErrorResponse(throwable: Throwable, clazz: Class<T>): ErrorData<T> = when (throwable) {
        is HttpException -> when (throwable.code()) {
            400, 405 -> resultFromBody(throwable, clazz)
            else -> ErrorData(payload = null, statusCode = throwable.code(), altMessage = getErrorMessage(throwable))
        }
        is SocketTimeoutException -> {
            // A SocketTimeoutException becomes -100 when a network is up and -101 otherwise, which
            // separates a slow server from missing connectivity.
            if (isNetworkConnected()) {
                ErrorData(payload = null, statusCode = -100, altMessage = resourceString(R.string.connection_timed_out))
            } else {
                ErrorData(payload = null, statusCode = -101, altMessage = resourceString(R.string.please_check_network_settings))
            }
        }
        is UnknownHostException -> ErrorData(payload = null, statusCode = -101, altMessage = resourceString(R.string.please_check_network_settings))
        else -> ErrorData(payload = null, statusCode = -102, altMessage = resourceString(R.string.request_was_not_successful))
    }

    /**
     * An HTTP body's parsed message becomes the title, and everything else gets a generic title.
     */
    override fun getErrorTitle(throwable: Throwable) = when (throwable) {
        is HttpException -> errorMessageFromBody(throwable)
        else -> null
    } ?: stringProvider.getString(R.string.ops_something_went_wrong)

    override fun getDetailedErrorMessage(throwable: Throwable, showServerMessageOnUnknown: Boolean) = when (throwable) {
        is HttpException -> when (throwable.code()) {
            // For 400 the flag selects a fixed invalid-data text, whereas inside getErrorMessage
            // the same flag only affects 404.
            400 -> if (showServerMessageOnUnknown) {
                resourceString(R.string.invalid_data_entered)
            } else {
                getErrorMessage(throwable)
            }
            else -> getErrorMessage(throwable)
        }
        else -> getErrorMessage(throwable)
    }

    /**
     * When the flag is set, it replaces any throwable-based text with the verification-limit
     * message.
     */
    override fun getRetryErrorMessage(throwable: Throwable, showSmsVerificationLimit: Boolean) = if (showSmsVerificationLimit) {
        resourceString(R.string.verification_code_limit)
    } else {
        getErrorMessage(throwable)
    }

    /**
     * An empty errorMessages list, a null payload or a null list falls back to the generic text.
     */
    override fun getShortErrorMessage(throwable: Throwable) = getErrorResponse(throwable, ErrorListResponse::class.java).payload?.errorMessages?.firstOrNull()
        ?: stringProvider.getString(R.string.oops)

    override fun getBookingErrorResponse(throwable: Throwable, selectedSeatId: String) = getErrorResponse(throwable, BookingErrorResponse::class.java).let {
        // The seat counts as available unless the room grid holds a reserved Seat with
        // selectedSeatId. A null payload, room or cell list therefore leaves it available. The
        // payload is only parsed for 400 or 405.
        val seatAvailable = it.payload?.booking?.room?.cells?.flatten()?.filterIsInstance<RoomCell.Seat>()?.find { cell ->
            cell.seatId == selectedSeatId && cell.isReserved
        } == null

        val message = if (!seatAvailable) {
            resourceString(R.string.seat_no_longer_available)
        } else {
            // Prefers the payload's own message over the derived altMessage.
            it.payload?.message ?: it.altMessage
        }

        it.copy(altMessage = message)
    }

    /**
     * Keeps the code and payload from getErrorResponse but always swaps in one of two fixed
     * cancellation texts.
     */
    override fun getCancellationErrorResponse(throwable: Throwable, throwWithoutError: Boolean) = getErrorResponse(throwable, CancellationErrorResponse::class.java).copy(
        altMessage = resourceString(if (throwWithoutError) R.string.cancellation_error_message_without_error else R.string.cancellation_error_message_with_error)
    )
}
