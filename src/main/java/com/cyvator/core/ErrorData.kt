package com.cyvator.core

/**
 * Container class to hold error information along with a deserialized error payload.
 *
 * @param T The type of error response payload.
 * @property payload Deserialized error payload, or null.
 * @property statusCode Status code of the error response.
 * @property altMessage Alternative error message.
 */
data class ErrorData<T>(
        val payload: T?,
        val statusCode: Int,
        val altMessage: String
)
