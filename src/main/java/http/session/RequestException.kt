package http.session

/** Thrown by a [RequestSession] when a request cannot be executed. */
public class RequestException(message: String, cause: Throwable? = null) : Exception(message, cause)
