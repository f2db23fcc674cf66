/*
 * Runs a blocking RequestSession on the I/O dispatcher and returns every outcome as a
 * RequestResult instead of throwing.
 */
package http.session

import app.coroutines.AppDispatchers
import kotlinx.coroutines.withContext

public class SuspendingRequestSession(private val requestSession: RequestSession) {

    public suspend fun <T> execute(request: Request, parser: ResponseParser<T>): RequestResult<T> {
        return withContext(AppDispatchers.io()) {
            try {
                val response = requestSession.execute(request, parser)
                RequestResult<T>(
                    status = response.status,
                    value = response.result,
                    body = response.body,
                    headers = response.headers
                )
            } catch (e: Exception) {
                // Any exception from sending or parsing becomes a failed result that carries it.
                RequestResult<T>(e)
            }
        }
    }

    public suspend fun executeWithoutResult(request: Request): RequestResult<Unit> {
        // The parser ignores status, headers and body and always yields Unit.
        return execute(request, ResponseParser { _, _, _ -> Unit })
    }
}
