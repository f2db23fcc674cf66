package com.cyvator.core

import com.cyvator.api.entities.BookingErrorResponse
import com.cyvator.api.entities.CancellationErrorResponse

/**
 * Interface for providing user-facing error messages
 */
interface ErrorMessageProvider {

    /**
     * Returns a user friendly error message given the error type
     */
    fun getErrorMessage(throwable: Throwable, requirePaymentModal: Boolean = false): String

    /**
     * Returns an error title for the given error.
     */
    fun getErrorTitle(throwable: Throwable): String

    /**
     * Returns a short error message.
     */
    fun getShortErrorMessage(throwable: Throwable): String

    /**
     * Returns a detailed error message.
     */
    fun getDetailedErrorMessage(throwable: Throwable, throwMessage: Boolean): String

    /**
     * Returns an error message for retry dialogs.
     */
    fun getRetryErrorMessage(throwable: Throwable, throwMessage: Boolean): String

    /**
     * Returns a basic error message.
     */
    fun getBasicErrorMessage(PostConfirmError: Throwable): String

    /**
     * Retrieves the API error code from an exception.
     *
     * @param error The `Throwable` instance representing the error.
     * @return The error code as a `String`.
     */
    fun getErrorCode(error: Throwable): String

    /**
     * Maps the given [error] to a type-safe [ErrorData] object.
     *
     * @param T The type into which the response body should be deserialized.
     * @param error The thrown [Throwable].
     * @param clazz The [Class] object representing the expected response-body type.
     * @return A [ErrorData] object containing the payload, status code, and message.
     */
    fun <T> getErrorResponse(error: Throwable, clazz: Class<T>): ErrorData<T>

    /**
     * Gets the booking error response data.
     */
    fun getBookingErrorResponse(error: Throwable, defaultEmail: String): ErrorData<BookingErrorResponse>

    /**
     * Gets the booking error response data - Cancellation.
     */
    fun getCancellationErrorResponse(error: Throwable, isPinoted: Boolean): ErrorData<CancellationErrorResponse>
}
