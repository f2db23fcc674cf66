/*
 * Sends a request synchronously and parses the reply, throwing RequestException on failure.
 */
package http.session

public interface RequestSession {

    @Throws(RequestException::class)
    public fun <T> execute(request: Request, parser: ResponseParser<T>): Response<T>
}
