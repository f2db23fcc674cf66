/*
 * Runs API requests on the IO dispatcher and wraps each raw result in an ApiResponse. call picks a
 * bearer token, logs a masked copy of the path to CrashLog before and after the request, and
 * dispatches on the endpoint's HTTP method. fetchStudios fills in the STUDIOS path template and
 * then goes through call.
 */
package app.backend

import app.api.ApiResponse
import app.cache.CrashLog
import app.cache.XpassCacheManager
import app.model2.Endpoint
import app.request.CallRequest
import com.cyvator.xpass.base.XpassBaseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XpoBackendManager(
    private val api: XpassBaseApi,
    private val cacheManager: XpassCacheManager
) {

    suspend fun call(iCall: CallRequest): ApiResponse = withContext(Dispatchers.IO) {
        val endpoint = iCall.endpoint
        var path = iCall.path
        val params = iCall.params ?: HashMap()

        // The cached user's token is used first; the standalone cached token is used only when the
        // user or its token is null.
        val accessToken = cacheManager.getUser()?.accessToken
            ?: cacheManager.getAccessToken()
        // For token "abc" the header is "Bearer abc"; an empty token sends no header.
        val header = if (endpoint.isAuthRequired && accessToken?.isNotEmpty() == true) {
            "Bearer $accessToken"
        } else {
            null
        }

        // The assembled path is only used for logging; the token itself is masked
        if (params?.isNotEmpty() == true || endpoint.isAuthRequired) {
            path += "?"
        }

        if (accessToken != null && endpoint.isAuthRequired) {
            path += "access_token=***"
        }

        // With params but no auth, the first separator becomes "?&key=***". Values are masked.
        params?.let { map ->
            map.keys.forEach { key ->
                path += "&$key=***"
            }
        }

        // Example: a GET to "/studios" with auth, a token and params {city} logs
        // "/studios?access_token=***&city=***".
        CrashLog.logMessage("Request: [${endpoint.method.name}] $path")

        val apiResponse = ApiResponse.builder.build(
            when (endpoint.method) {
                // The request gets the plain iCall.path, with params passed separately.
                Endpoint.HttpMethod.POST -> api.post(iCall.path, header, params)
                Endpoint.HttpMethod.GET -> api.get(iCall.path, header, params)
                Endpoint.HttpMethod.PUT -> api.put(iCall.path, header, params)
                Endpoint.HttpMethod.DELETE -> api.delete(iCall.path, header, params)
            }
        )

        CrashLog.logMessage("Response: [${endpoint.method.name}] $path")
        apiResponse
    }

    /**
     * String.format takes only filter, so a template with more than one specifier would throw.
     */
    suspend fun fetchStudios(params: HashMap<String, Any>, filter: String): ApiResponse {
        return call(
            CallRequest(
                Endpoint.STUDIOS,
                String.format(Endpoint.STUDIOS.baseUrlPath, filter),
                params
            )
        )
    }
}
