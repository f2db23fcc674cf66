package http.session

import app.timing.isSuccessful

/**
 * The outcome of a request run through [SuspendingRequestSession]: the response's status, parsed
 * value, body and headers, or the exception that ended it.
 */
public class RequestResult<T> private constructor(
    public val status: Int?,
    public val value: T?,
    public val body: String?,
    public val headers: Map<String, String>,
    public val exception: Exception?,
) {
    public constructor(status: Int, value: T?, body: String?, headers: Map<String, String>) :
        this(status, value, body, headers, null)

    public constructor(exception: Exception) : this(null, null, null, emptyMap(), exception)

    /** True for a 2xx response. */
    public val success: Boolean get() = status?.isSuccessful() == true
}
