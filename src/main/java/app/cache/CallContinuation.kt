package app.cache

import app.xpass.request.ApiRequest
import app.api.ApiResponse
import app.xpass.models.Endpoint
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [request] through the backend API of [manager] and wraps the HTTP result in an [ApiResponse].
 */
internal class CallContinuation(
    private val request: ApiRequest,
    private val manager: XpassBackendManager
) : suspend (CoroutineScope) -> ApiResponse {

    override suspend fun invoke(scope: CoroutineScope): ApiResponse {
        val endpoint = request.endpoint
        val path = request.path
        // A null params map is treated as empty so the logging loop and API calls always get a
        // map.
        val params = request.requestMap ?: HashMap()
        val accessToken = manager.cacheManager.getAccessToken()

        // The token is sent only for endpoints that require auth and only when it is non-empty.
        val bearer = if (accessToken.isNullOrEmpty() || !endpoint.requiresAuth) null else "Bearer $accessToken"

        // For debugging: builds the url with the query params, the token itself is masked
        var url = path
        // Adds "?" when there are params or auth is required, so the log may end in "?" or show
        // "?&key=v".
        if (params.keys.isNotEmpty() || endpoint.requiresAuth) {
            url += "?"
        }
        // Only a mask is logged, never the token, e.g. "/path?access_token=***&id=***".
        if (accessToken != null && endpoint.requiresAuth) {
            url += "access_token=***"
        }
        for (key in params.keys) {
            url += "&$key=***"
        }
        CrashLog.logMessage("Request: [${endpoint.method.name}] $url")

        // The when covers every HTTP method, so each request goes to exactly one backend call.
        val response = ApiResponse.builder.build(when (endpoint.method) {
            Endpoint.HttpMethod.POST -> manager.api.post(path, bearer, params)
            Endpoint.HttpMethod.GET -> manager.api.get(path, bearer, params)
            Endpoint.HttpMethod.PUT -> manager.api.put(path, bearer, params)
            Endpoint.HttpMethod.DELETE -> manager.api.delete(path, bearer, params)
        })

        // Only the method and the masked url are logged for the response.
        CrashLog.logMessage("Response: [${endpoint.method.name}] $url")

        return response
    }
}
